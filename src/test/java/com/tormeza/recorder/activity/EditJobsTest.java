/*
 * Drives the crop, format-convert, merge and noise-reduction pages end to end under Robolectric,
 * with real ffmpeg and ffprobe processes making the source audio and measuring the results. Each
 * test first makes WAVs with clip, which runs an ffmpeg lavfi source and stores the file as an
 * audio row. It then taps through the page's list, and limitThenRun checks the daily quota both
 * ways before letting the job finish. saved reads back the newest row with the job's file-name
 * prefix, and probe or sh measures that file's real length or loudness. The @Before step logs in
 * and publishes the init config, whose count of 3 limitThenRun relies on.
 */
package com.tormeza.recorder.activity;

import static com.tormeza.recorder.app.AppTests.await;
import static com.tormeza.recorder.app.AppTests.login;
import static com.tormeza.recorder.app.AppTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.dao.mapper.AudioMapper;
import com.app.dao.module.Audio;
import com.app.module.BaseRuntimeData;
import com.app.module.protocol.bean.Init;
import com.tormeza.recorder.R;
import com.tormeza.recorder.app.TestRecorderApplication;
import com.tormeza.recorder.fragment.SelectFileFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

import app.adapter.FragmentTabAdapter;
import app.api.ServiceLocator;
import app.audio.ViewPresenter;
import app.prefs.PreferenceStore;
import app.util.DateUtils;
import app.util.FileUtil;

/** Crop (with the crop picker SelectCropFileActivity), format convert and merge through their pages, FFmpeg (Debian) and the daily limits; noise reduction from the tools page. */
@RunWith(RobolectricTestRunner.class)
public class EditJobsTest {
    /**
     * Single account every test in the class logs in with.
     */
    private static final String PHONE = "13900139015";
    /**
     * Built with a null argument and used only for saveAudioPath, which turns a file path and a
     * duration in ms into a stored Audio row.
     */
    private final ViewPresenter app = new ViewPresenter(null);

    @Before
    public void logInAndReadLimits() {
        // Logging in comes first, so the init request below is made for this user.
        login(PHONE);
        // As the main page's FileLibraryPresenter.fetchInit keeps it: the daily counts (3 for non-VIP).
        Init init = await(cb -> ServiceLocator.getSystemApi().getInitConfig(cb));
        // Needed because the tests open the edit pages directly and never go through the main page
        // that would otherwise store it.
        BaseRuntimeData.getInstance().setInit(init);
        // limitThenRun hard-codes 3 as the limit, so this checks that assumption before any test
        // runs.
        assertEquals(3, init.getCropNumber());
    }

    /**
     * Runs an external command with stderr merged into stdout and returns the whole output,
     * trimmed; the exit code is not read, so a failing command shows up only through later
     * assertions.
     */
    private static String sh(String... cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // The output is read to its end before waiting, so a process writing a lot cannot block on
        // a full pipe.
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
        p.waitFor();
        return out;
    }

    /**
     * Asks ffprobe for one field (e.g. format=duration) as bare CSV, giving just a number such as
     * 2.000000; only the first line is kept, since a stream entry prints one line per stream.
     */
    private static String probe(String path, String entry) throws Exception {
        return sh("ffprobe", "-v", "error", "-show_entries", entry, "-of", "csv=p=0", path).split("\n")[0];
    }

    /** A WAV of the given source (e.g. sine=duration=5) in the audio folder, saved as the app saves audio rows. */
    private Audio clip(String name, String lavfi, long ms) throws Exception {
        // The file is written into the app's audio folder, the same place the pages look for
        // recordings.
        String path = FileUtil.getAudioDir() + "/" + name + ".wav";
        // -y overwrites an existing file, which matters because tone2 and quiet3 are made in two
        // different tests.
        sh("ffmpeg", "-y", "-f", "lavfi", "-i", lavfi, path);
        // The duration is passed in, not measured, so it must match the lavfi duration; the merge
        // test's 5000 and 6500 are sums of these values.
        return app.saveAudioPath(path, ms);
    }

    /** Newest audio row whose file name starts with prefix. */
    private static Audio saved(String prefix) {
        // Newest first by creation time, so a prefix used twice (merge_ in the merge test's second
        // visit) yields the latest job's row.
        for (Audio audio : AudioMapper.dbOperator().findBy(q -> q.orderDesc(com.app.dao.module.AudioDao.Properties.CreateTime))) {
            if (audio.getName().startsWith(prefix)) {
                return audio;
            }
        }
        throw new AssertionError("no audio " + prefix);
    }

    /** Taps the list row that shows the audio's file. */
    private static void tap(RecyclerView rows, java.util.List<Audio> shown, Audio audio) {
        // Matches by path rather than position, because the list order is not fixed.
        for (int i = 0; i < shown.size(); i++) {
            if (shown.get(i).getPath().equals(audio.getPath())) {
                // findViewHolderForAdapterPosition only finds rows that are laid out, so the
                // target must be among the visible rows.
                rows.findViewHolderForAdapterPosition(i).itemView.performClick();
                // Idling the main looper runs the click's posted work (toasts, started activities)
                // before the caller asserts.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("not listed: " + audio.getPath());
    }

    /** With the day's count used, the button shows the limit dialog; with one left, the job runs and counts it. */
    private static void limitThenRun(Activity page, int button, String feature, int message) {
        // The counter key is the feature name plus today's date key, so each day has its own
        // count.
        String key = feature + DateUtils.getDateKey();
        // A count equal to the limit of 3 makes the next tap refuse the job.
        PreferenceStore.getInstance(page).putInt(key, 3);
        page.findViewById(button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The title is the feature's message string formatted with the limit 3.
        assertEquals(page.getString(message, 3), ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        dialog.dismiss();
        // With 2 used, one run remains.
        PreferenceStore.getInstance(page).putInt(key, 2);
        page.findViewById(button).performClick();
        // The page finishing marks that the job ended and its output was saved.
        waitFor(page::isFinishing);
        // The run raised the count from 2 to 3.
        assertEquals(3, PreferenceStore.getInstance(page).getInt(key, 0));
    }

    @Test
    public void cropsOneToThreeSecondsOfAPickedRecordingAndRefusesOneUnderTwo() throws Exception {
        // 5 s is long enough to crop; the 1.5 s clip is below the picker's minimum.
        Audio five = clip("five", "sine=duration=5", 5000);
        Audio shortClip = clip("short", "sine=duration=1.5", 1500);
        // The picker's first tab lists own recordings.
        SelectCropFileActivity picker = Robolectric.buildActivity(SelectCropFileActivity.class).setup().get();
        // The tabs are titles without icons, the selected one in the app's colour on the white strip.
        assertEquals(View.GONE, picker.tabLayout.getIconView(0).getVisibility());
        assertEquals(picker.getColor(R.color.colorPrimary), picker.tabLayout.getTitleView(0).getCurrentTextColor());
        ViewPager pager = picker.findViewById(R.id.id_crop_viewpager);
        SelectFileFragment mine = (SelectFileFragment) ((FragmentTabAdapter) pager.getAdapter()).fragments.get(0);
        RecyclerView rows = mine.getView().findViewById(R.id.list);
        // The local-audio tab has asked for storage access; nothing else has been opened.
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        // With the started-activity queue drained, any activity found after this tap comes from
        // the tap itself.
        tap(rows, mine.selectPresenter.getAudios(), shortClip);
        // The short clip only toasts and opens no page.
        assertEquals(picker.getString(R.string.audio_time_must_greater), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        // The 5 s clip makes the picker start the crop page.
        tap(rows, mine.selectPresenter.getAudios(), five);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The crop page is built from the picker's own intent, so the extras must carry the chosen
        // file.
        CropAudioActivity page = Robolectric.buildActivity(CropAudioActivity.class, intent).setup().get();
        assertEquals("five.wav", ((TextView) page.findViewById(R.id.name_tv)).getText().toString());
        ((SeekBar) page.findViewById(R.id.start_bar)).setProgress(1000);
        ((SeekBar) page.findViewById(R.id.end_bar)).setProgress(3000);
        // The bars were set to 1000 and 3000 ms, so the crop keeps 3000 - 1000 = 2000 ms.
        limitThenRun(page, R.id.crop_btn, "crop", R.string.no_vip_crop_count);
        Audio cropped = saved("crop_");
        assertEquals(2000, cropped.getDuration());
        // ffprobe confirms that the file itself is 2 s long, within 50 ms.
        assertEquals(2.0, Double.parseDouble(probe(cropped.getPath(), "format=duration")), 0.05);
    }

    @Test
    public void convertsAWavPickedFromTheLibraryToMp3() throws Exception {
        // The returned row is not kept; the dialog's first entry below is expected to be this
        // clip.
        clip("tone", "sine=duration=5", 5000);
        // The tools page opens it without a form; the audio is picked from the library's list.
        FormatConvertActivity page = Robolectric.buildActivity(FormatConvertActivity.class).setup().get();
        // Tapping convert before a file is chosen only toasts.
        page.findViewById(R.id.convert_btn).performClick();
        assertEquals(page.getString(R.string.select_audio_file), ShadowToast.getTextOfLatestToast());
        // Tapping the name opens a dialog that lists library audio.
        page.findViewById(R.id.name_tv).performClick();
        RecyclerView items = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview);
        // The dialog's list has no child views until it is measured and laid out; a 1000 px square
        // is enough for the first row.
        items.measure(0, 0);
        items.layout(0, 0, 1000, 1000);
        items.getChildAt(0).performClick();
        assertEquals("tone.wav", ((TextView) page.findViewById(R.id.name_tv)).getText().toString());
        // Counted under the formatConvert key.
        limitThenRun(page, R.id.convert_btn, "formatConvert", R.string.no_vip_format_count);
        Audio mp3 = saved("convert_");
        // Both the row's mime type and ffprobe's codec report mp3.
        assertEquals("mp3", mp3.getMimeType());
        assertEquals("mp3", probe(mp3.getPath(), "stream=codec_name"));
        // Conversion keeps the 5 s length, within 0.1 s.
        assertEquals(5.0, Double.parseDouble(probe(mp3.getPath(), "format=duration")), 0.1);
    }

    @Test
    public void mergesTwoClipsInTheOrderTapped() throws Exception {
        // A 2 s tone and 3 s of silence, so the order of the parts can be measured in the output.
        Audio tone = clip("tone2", "sine=duration=2", 2000);
        Audio quiet = clip("quiet3", "anullsrc=duration=3", 3000);
        AudioMergeActivity page = Robolectric.buildActivity(AudioMergeActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.list);
        // With nothing picked, the merge button only toasts.
        page.findViewById(R.id.merge_btn).performClick();
        assertEquals(page.getString(R.string.merge_select_two), ShadowToast.getTextOfLatestToast());
        // The silent clip is tapped first although the list shows it first or second by creation time.
        tap(list, page.presenter.getAudioList(), quiet);
        tap(list, page.presenter.getAudioList(), tone);
        limitThenRun(page, R.id.merge_btn, "merge", R.string.no_vip_merge_count);
        Audio merged = saved("merge_");
        // 5000 = 3000 + 2000.
        assertEquals(5000, merged.getDuration());
        assertEquals(5.0, Double.parseDouble(probe(merged.getPath(), "format=duration")), 0.1);
        // The first 3 s are the silent clip, the rest the tone.
        String head = sh("ffmpeg", "-t", "2.5", "-i", merged.getPath(), "-af", "volumedetect", "-f", "null", "-");
        String tail = sh("ffmpeg", "-ss", "3.5", "-i", merged.getPath(), "-af", "volumedetect", "-f", "null", "-");
        // Silence reports max_volume as -91 dB or -inf; the head must, and the tail must not.
        assertTrue(head, head.contains("max_volume: -91") || head.contains("max_volume: -inf"));
        assertFalse(tail, tail.contains("max_volume: -91") || tail.contains("max_volume: -inf"));

        // A second visit starts with nothing picked: only its own two taps are merged.
        Audio one = clip("one1", "sine=duration=1", 1000);
        // Resets the merge count to 0, because limitThenRun left it at the limit of 3.
        PreferenceStore.getInstance(page).putInt("merge" + DateUtils.getDateKey(), 0);
        // A new activity instance is the second visit.
        AudioMergeActivity again = Robolectric.buildActivity(AudioMergeActivity.class).setup().get();
        RecyclerView rows = again.findViewById(R.id.list);
        tap(rows, again.presenter.getAudioList(), quiet);
        tap(rows, again.presenter.getAudioList(), one);
        again.findViewById(R.id.merge_btn).performClick();
        waitFor(again::isFinishing);
        // 4000 = 3000 + 1000, so only this visit's two picks were merged.
        assertEquals(4000, saved("merge_").getDuration());
    }

    @Test
    public void mergeWaitsForAPickedClipStillOnTheServer() throws Exception {
        // A row with a server URL and no local path set, so the merge has to download it.
        Audio remote = new Audio();
        remote.setName("remote.wav");
        remote.setDuration(1500);
        remote.setUserId(BaseRuntimeData.getInstance().getUser().getId());
        remote.setFileUrl(TestRecorderApplication.server.url() + "/media/anchor/103.wav");
        // Stored directly, so the merge page lists it with the local clips.
        AudioMapper.dbOperator().create(remote);
        Audio tone = clip("tone2", "sine=duration=2", 2000);
        Audio quiet = clip("quiet3", "anullsrc=duration=3", 3000);
        AudioMergeActivity page = Robolectric.buildActivity(AudioMergeActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.list);
        tap(list, page.presenter.getAudioList(), quiet);
        tap(list, page.presenter.getAudioList(), tone);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        // the server-only clip, listed last, is fetched first; nothing is merged yet
        page.findViewById(R.id.merge_btn).performClick();
        // A null outputPath shows the first tap started no merge.
        assertNull(page.outputPath);
        // The second tap is made only after the download has finished.
        waitFor(() -> "音频下载成功，请继续合并".equals(ShadowToast.getTextOfLatestToast()));
        page.findViewById(R.id.merge_btn).performClick();
        waitFor(page::isFinishing);
        // 6500 = 3000 + 2000 + 1500, so all three picks were merged, including the downloaded one.
        assertEquals(6500, saved("merge_").getDuration());
    }

    @Test
    public void reducesNoiseOfAClipPickedInTheToolsPageAndToastsAFailedRun() throws Exception {
        // A lavfi graph that mixes a sine tone with white noise of amplitude 0.1, both 4 s long.
        Audio noisy = clip("noisy", "sine=duration=4[a];anoisesrc=amplitude=0.1:duration=4[b];[a][b]amix[out0]", 4000);
        String broken = FileUtil.getAudioDir() + "/broken.wav";
        // A file of plain text under a .wav name, saved as a 4 s row, so reducing its noise fails.
        java.nio.file.Files.write(java.nio.file.Paths.get(broken), "not audio".getBytes(StandardCharsets.UTF_8));
        Audio bad = app.saveAudioPath(broken, 4000);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opening the menu adds the tools page with its list.
        main.findViewById(R.id.iv_menu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView tools = main.findViewById(R.id.list);
        // Finds the tools entry by its label, since positions are not fixed.
        for (int i = 0; i < tools.getChildCount(); i++) {
            if ("降噪".equals(((TextView) tools.getChildAt(i).findViewById(R.id.item_name_tv)).getText().toString())) {
                tools.getChildAt(i).performClick();
            }
        }
        // The tools entry starts SelectFileActivity, and its intent is replayed to build the
        // picker.
        SelectFileActivity picker = Robolectric.buildActivity(SelectFileActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ViewPager pager = picker.findViewById(R.id.id_crop_viewpager);
        SelectFileFragment mine = (SelectFileFragment) ((FragmentTabAdapter) pager.getAdapter()).fragments.get(0);
        RecyclerView rows = mine.getView().findViewById(R.id.list);
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        // In this mode each row's bottom button shows the noise-reduction label.
        assertEquals("噪音消除", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bottom_iv)).getText().toString());
        // The button is not clickable itself: a tap on it is the row's.
        tap(rows, mine.selectPresenter.getAudios(), bad);
        // A failed run toasts and leaves the picker open.
        waitFor(() -> picker.getString(R.string.audio_convert_fail).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(picker.isFinishing());
        tap(rows, mine.selectPresenter.getAudios(), noisy);
        // A good run finishes the picker.
        waitFor(picker::isFinishing);
        Audio reduced = saved("denoise_");
        assertTrue(new java.io.File(reduced.getPath()).exists());
        // The output keeps the 4 s length, within 50 ms.
        assertEquals(4.0, Double.parseDouble(probe(reduced.getPath(), "format=duration")), 0.05);
        // The noise (above the 440 Hz tone) is at least 6 dB quieter.
        assertTrue(noise(reduced.getPath()) < noise(noisy.getPath()) - 6);
        // The picker then opens the result in the detail page, titled with the new row's name.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AudioDetailActivity detail = Robolectric.buildActivity(AudioDetailActivity.class, open).setup().get();
        assertEquals(reduced.getName(), detail.getTitle().toString());
    }

    /** Mean level in dB above 2 kHz. */
    private static double noise(String path) throws Exception {
        // The 2 kHz high-pass removes the tone, which lies far below that, and leaves mostly the
        // noise.
        String out = sh("ffmpeg", "-i", path, "-af", "highpass=f=2000,volumedetect", "-f", "null", "-");
        // Pulls the mean_volume number out of volumedetect's report; (?s) lets .* span the
        // report's many lines.
        return Double.parseDouble(out.replaceAll("(?s).*mean_volume: (\\S+) dB.*", "$1"));
    }
}
