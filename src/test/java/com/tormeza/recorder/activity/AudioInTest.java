/*
 * Exercises the ways audio enters the library from MainActivity's home page. These are live
 * recording fed by a synthetic microphone, importing from a MediaStore backed by MediaProvider,
 * extracting the audio of a video picked through PictureSelector, and the crop picker's duration
 * rule. setUp builds MainActivity on a first open and waits until the example audio is the only
 * library entry, so the counts below start at one. Output files are checked by running ffmpeg and
 * ffprobe as processes, so both must be found on the PATH. Each path ends in openDetail, which
 * expects a detail page for the new audio.
 */
package com.tormeza.recorder.activity;

import static com.tormeza.recorder.app.AppTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.dao.mapper.AudioMapper;
import com.app.dao.module.Audio;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tormeza.recorder.R;
import com.zlw.main.recorderlib.recorder.RecordHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.api.ServiceLocator;
import app.fragment.FileLibraryFragment;
import app.prefs.PreferenceStore;
import app.util.FileUtil;

/** From MainActivity's home page: record, import an audio of the device, video to audio. */
@RunWith(RobolectricTestRunner.class)
public class AudioInTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private FileLibraryFragment library;

    /** The device's media store holding one song: a file placed on the device. */
    public static class MediaProvider extends ContentProvider {
        /**
         * This field is static because Robolectric creates the provider itself. The test sets it
         * before registering the provider.
         */
        static File song;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Whatever uri, projection or selection is asked for, the cursor always holds the same
            // single row.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.MIME_TYPE,
                    MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DURATION,
                    MediaStore.Audio.Media.SIZE});
            // The row holds id 7, the MIME type, the display name, the file's path, a duration of
            // 3000 ms and the real file length. The import test later expects the name song,
            // without its extension, and the duration 3000.
            cursor.addRow(new Object[]{7, "audio/x-wav", "song.wav", song.getPath(), 3000, song.length()});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // The uri and mode are ignored. The file always opens read-only.
            return ParcelFileDescriptor.open(song, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return "audio/x-wav";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not supported: insert returns null, and delete and update report zero
            // rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        // With firstOpen set, MainActivity copies the example audio into the library.
        PreferenceStore.getInstance(RuntimeEnvironment.getApplication()).putBool("firstOpen", true);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        library = main.homeFragment.fileLibrary;
        // the example audio of a first open
        waitFor(() -> library.libraryPresenter.getAudioList().size() == 1);
    }

    @After
    public void tearDown() {
        // Destroying MainActivity stops its presenter's work before the next test.
        controller.pause().stop().destroy();
    }

    /** The microphone: a 440 Hz tone, delivered in real time as a device's blocking read is. */
    private static void microphone() {
        // A one-element array lets the anonymous source advance the sample counter across reads.
        // The sine phase therefore stays continuous from one read to the next.
        long[] sent = {0};
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                try {
                    // The read sleeps as long as the requested bytes would take to arrive, at two
                    // bytes per sample. At a sample rate of 16000 Hz, a 3200-byte read would sleep
                    // 3200*1000/32000 = 100 ms. An interrupt returns 0 bytes, so stopping the
                    // recorder does not hang.
                    Thread.sleep(size * 1000L / (RecordHelper.SAMPLE_RATE * 2));
                } catch (InterruptedException e) {
                    return 0;
                }
                // Each 16-bit sample is written little-endian, low byte first. An odd trailing
                // byte is left untouched, yet the full size is still reported as read.
                for (int i = 0; i + 1 < size; i += 2, sent[0]++) {
                    short v = (short) (8000 * Math.sin(2 * Math.PI * 440 * sent[0] / RecordHelper.SAMPLE_RATE));
                    data[offset + i] = (byte) v;
                    data[offset + i + 1] = (byte) (v >> 8);
                }
                return size;
            }
        });
    }

    @Test
    public void recordsAPlayableFileIntoTheLibrary() throws Exception {
        microphone();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        main.findViewById(R.id.tv_record).performClick();
        Intent open = next(LiveRecordingActivity.class);
        LiveRecordingActivity recorder = Robolectric.buildActivity(LiveRecordingActivity.class, open).setup().get();
        recorder.findViewById(R.id.btn_record).performClick();
        // Once the level bar shows input, two more seconds are recorded so that the file's
        // duration falls between 2 and 5 seconds.
        waitFor(() -> recorder.levelBar.getProgress() > 0);
        Thread.sleep(2000);
        // a 440 Hz tone of amplitude 8000: about 75 dB, and a waveform off the centre line
        assertEquals("75 dB", recorder.levelView.getText().toString());
        // At least one waveform point must lie off the centre line midY.
        assertTrue(recorder.waveformView.points.stream().anyMatch(p -> p.y != recorder.waveformView.midY));
        recorder.findViewById(R.id.btn_record).performClick();
        waitFor(recorder::isFinishing);

        Audio audio = recorder.presenter.getAudio();
        // pcm_s16le is 16-bit little-endian PCM. The stored duration must match ffprobe's within
        // 50 ms.
        assertEquals("pcm_s16le", probe(audio.getPath(), "stream=codec_name"));
        double seconds = Double.parseDouble(probe(audio.getPath(), "format=duration"));
        assertTrue("" + seconds, seconds > 2 && seconds < 5);
        assertEquals(seconds * 1000, audio.getDuration(), 50);
        // The new recording must be the library's first entry, ahead of the example audio.
        assertEquals(audio.getPath(), library.libraryPresenter.getAudioList().get(0).getPath());
        assertEquals(audio.getLocalId(), AudioMapper.dbOperator().findFirstById(audio.getLocalId()).getLocalId());
        openDetail(audio);
    }

    @Test
    public void deniedRecordAudioKeepsTheRecorderClosed() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        main.findViewById(R.id.tv_record).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.RECORD_AUDIO, asked.requestedPermissions[0]);
        // The request is answered with -1, which is PERMISSION_DENIED, as if the user refused.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{-1});
        shadowOf(Looper.getMainLooper()).idle();
        // Every start that was recorded is drained. None may target LiveRecordingActivity, and
        // intents without a component are allowed.
        for (Intent started; (started = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertTrue(started.getComponent() == null
                    || !started.getComponent().getClassName().equals(LiveRecordingActivity.class.getName()));
        }
    }

    @Test
    public void importsAnAudioPlacedOnTheDevice() throws Exception {
        File song = tmp.newFile("song.wav");
        // The file holds a short ASCII marker, not real audio. The copy is checked by comparing
        // these exact bytes.
        Files.write(song.toPath(), "RIFF-song".getBytes(StandardCharsets.US_ASCII));
        MediaProvider.song = song;
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Denying storage first makes the importer ask for it while its list is created.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // the home page's import button, and the grid's "add audio", both ask for the import page
        main.findViewById(R.id.tv_upload).performClick();
        // Both entry points use request code 104. Row 3 of the home grid is its add-audio item.
        assertEquals(104, shadowOf(main).getNextStartedActivityForResult().requestCode);
        item(main.findViewById(R.id.rv_home), 3).performClick();
        ShadowActivity.IntentForResult open = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ImportFileActivity.class.getName(), open.intent.getComponent().getClassName());
        assertEquals(104, open.requestCode);

        ImportFileActivity importer = Robolectric.buildActivity(ImportFileActivity.class, open.intent).setup().get();
        // storage is asked while the list is created; the user allows it
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(importer).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // 0 is PERMISSION_GRANTED. The grant is recorded before the result is delivered, so the
        // importer's recheck passes.
        importer.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0});
        RecyclerView list = importer.findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        item(list, 0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(importer).getResultCode());

        // The result is delivered with null data. The assertions below show that the new audio
        // still reaches the library without anything in the result intent.
        shadowOf(main).receiveResult(open.intent, Activity.RESULT_OK, null);
        Audio audio = library.libraryPresenter.getAudioList().get(0);
        assertEquals("song", audio.getName());
        assertEquals(3000, audio.getDuration());
        // copied into the app's own folder
        assertTrue(audio.getPath(), audio.getPath().startsWith(FileUtil.getAudioDir()));
        assertEquals("RIFF-song", new String(Files.readAllBytes(new File(audio.getPath()).toPath()), StandardCharsets.US_ASCII));
        openDetail(audio);
    }

    @Test
    public void turnsAVideoIntoAnAudio() throws Exception {
        File video = tmp.newFile("clip.mp4");
        // This generates a 2-second mpeg4 test pattern at 64x48 and 10 fps, with a sine audio
        // track. -shortest ends the file with the shorter stream.
        sh("ffmpeg", "-y", "-f", "lavfi", "-i", "testsrc=duration=2:size=64x48:rate=10", "-f", "lavfi",
                "-i", "sine=duration=2", "-c:v", "mpeg4", "-shortest", video.getPath());
        // PictureSelector ignores a launch within 600 ms of the device's start (its double-click guard)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        // Row 0 of the home grid opens the picker with request code 102.
        item(main.findViewById(R.id.rv_home), 0).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(102, picker.requestCode);

        // the picked video, as PictureSelector hands it back after copying it into its sandbox
        LocalMedia media = new LocalMedia();
        // All three paths point to the same file, so whichever one the app reads finds the video.
        // The duration is 2000 ms.
        media.setPath(video.getPath());
        media.setRealPath(video.getPath());
        media.setSandboxPath(video.getPath());
        media.setDuration(2000);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        // Extraction runs asynchronously, so the test waits until the library holds the example
        // audio plus one new entry.
        waitFor(() -> library.libraryPresenter.getAudioList().size() == 2);

        Audio audio = library.libraryPresenter.getAudioList().get(0);
        assertEquals("audio", probe(audio.getPath(), "stream=codec_type"));
        // ffprobe must report 2.0 seconds within 0.1.
        assertEquals(2.0, Double.parseDouble(probe(audio.getPath(), "format=duration")), 0.1);
        assertEquals(2000, audio.getDuration());
        openDetail(audio);

        // a file that is no video: the failure is told, and no audio is added
        String broken = tmp.newFile("broken.mp4").getPath();
        media.setPath(broken);
        media.setRealPath(broken);
        media.setSandboxPath(broken);
        // The clock is advanced again so that the second launch also clears the picker's 600 ms
        // guard.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        item(main.findViewById(R.id.rv_home), 0).performClick();
        picker = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        waitFor(() -> main.getString(R.string.audio_convert_fail).equals(ShadowToast.getTextOfLatestToast()));
        // The library count stays at 2 after the failure.
        assertEquals(2, library.libraryPresenter.getAudioList().size());
    }

    @Test
    public void cropPickNeedsTwoSecondsOfOwnRecording() {
        for (long duration : new long[]{1500, 3000}) {
            Audio audio = new Audio("clip" + duration, tmp.getRoot() + "/clip.wav", 10, duration, "wav");
            audio.setFolder(false);
            // The creation times are near Long.MAX_VALUE yet cannot overflow: the 1500 ms row gets
            // MAX-2500 and the 3000 ms row gets MAX-1000. The assertions below find the 3000 ms
            // row at position 0 and the 1500 ms row at position 1. Both rows share one path.
            audio.setCreateTime(Long.MAX_VALUE - 4000 + duration);
            AudioMapper.dbOperator().create(audio);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent open = new Intent(main, SelectFileActivity.class).putExtra("str", "SelectCropFile");
        SelectFileActivity activity = Robolectric.buildActivity(SelectFileActivity.class, open).setup().get();
        // The list is taken from the first page of the view pager.
        RecyclerView list = activity.viewPager.getChildAt(0).findViewById(R.id.list);
        item(list, 1).performClick();
        // The 1500 ms row is refused with audio_time_must_greater, and no page is started.
        assertEquals(main.getString(R.string.audio_time_must_greater), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        item(list, 0).performClick();
        assertEquals(CropAudioActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The audio handed on to cropping is read back through ServiceLocator's app context and
        // must be the 3000 ms row.
        assertEquals("clip3000", ServiceLocator.getAppContext().<Audio>parseResult(null).getName());
    }

    /** The next page started from the home page must be the given one; it opens in detail with its name. */
    private Intent next(Class<?> page) {
        // This consumes the intent, so each call checks the next page that MainActivity started.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private void openDetail(Audio audio) {
        // The start is taken from the application's record, so the detail start is found whichever
        // page made it.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AudioDetailActivity.class.getName(), open.getComponent().getClassName());
        AudioDetailActivity detail = Robolectric.buildActivity(AudioDetailActivity.class, open).setup().get();
        assertEquals(audio.getName(), detail.getTitle().toString());
    }

    private static View item(RecyclerView list, int position) {
        // Unlike the detail test's helper, the height is exact, so the list always lays out a full
        // 1080x1920 area.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String probe(String path, String entry) throws Exception {
        // csv=p=0 prints bare values without the section name. Only the first output line is
        // returned.
        return sh("ffprobe", "-v", "error", "-show_entries", entry, "-of", "csv=p=0", path).split("\n")[0];
    }

    private static String sh(String... cmd) throws Exception {
        // stderr is merged into stdout, so an error message comes back as the output. All output
        // is read before waitFor, so a full pipe cannot block the process. The exit code is not
        // checked.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
        p.waitFor();
        return out;
    }
}
