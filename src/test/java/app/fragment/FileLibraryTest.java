/*
 * Drives the file library embedded in MainActivity's home page through Robolectric by tapping real
 * views. After each step it checks the presenter's list, the database, the files on disk and the
 * toasts. setUp marks a first open so that the activity seeds one example audio, and every test
 * starts from that single row; tearDown destroys the activity. The static helpers lay out a
 * RecyclerView and fetch a row (item), flush the main looper and read the latest dialog (dialog),
 * or click a row by its label (tapRow). menu and share chain these to open a row's dialog and pick
 * an entry. Work the app posts is only visible after the main looper is idled or polled with idle.
 */
package app.fragment;

import static com.tormeza.recorder.app.AppTests.idle;
import static com.tormeza.recorder.app.AppTests.login;
import static com.tormeza.recorder.app.AppTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.dao.mapper.AudioMapper;
import com.app.dao.module.Audio;
import com.app.module.BaseRuntimeData;
import com.tormeza.recorder.R;
import com.tormeza.recorder.activity.ImportFileActivity;
import com.tormeza.recorder.activity.MainActivity;
import com.tormeza.recorder.app.TestRecorderApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.zip.ZipFile;

import app.player.AudioPlayer;
import app.prefs.PreferenceStore;
import app.util.DateUtils;
import app.util.FileUtil;
import dialog.LoadingDialog;

/** The file library embedded in the home page of MainActivity, and the whole library (type 0). */
@RunWith(RobolectricTestRunner.class)
public class FileLibraryTest {
    ActivityController<MainActivity> controller;
    MainActivity activity;
    /**
     * These are set fresh by setUp for each test; lib is the library inside the home fragment, not
     * the whole-library page that openSearch adds.
     */
    FileLibraryFragment lib;

    @Before
    public void setUp() {
        // a first open: the example audio is copied into the library
        PreferenceStore.getInstance(RuntimeEnvironment.getApplication()).putBool("firstOpen", true);
        // setup() runs create, start and resume, so the home fragment and its library have views
        // before the test touches them.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        lib = activity.homeFragment.fileLibrary;
        // Polls until the list holds exactly one entry, the seeded example; every test assumes
        // this starting state, and asserting earlier could see an empty list.
        idle(() -> lib.libraryPresenter.getAudioList().size() == 1);
    }

    @After
    public void tearDown() {
        // Walks the activity down through its lifecycle so that the next setUp builds a new one
        // from scratch.
        controller.pause().stop().destroy();
    }

    /**
     * Robolectric does not lay views out by itself, so the list is measured at exactly 1080 px
     * wide and at most 1920 px high, then laid out. findViewHolderForAdapterPosition gives null
     * for a row that was not bound, which makes the itemView access throw, so only rows that fit
     * within that height can be fetched.
     */
    static View item(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static Dialog dialog() {
        // Flushing the main looper first runs whatever the preceding tap posted; getLatestDialog
        // then returns the most recent dialog Robolectric recorded, even if it is no longer
        // showing.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the row of a bottom list dialog or popup whose text is the given string. */
    static void tapRow(RecyclerView list, int textRes) {
        // Rows are matched on the exact text of their name_tv against the resource string, so only
        // lists whose rows contain that view can be used here.
        String text = list.getContext().getString(textRes);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = item(list, i);
            TextView name = row.findViewById(R.id.name_tv);
            if (text.equals(name.getText().toString())) {
                row.performClick();
                return;
            }
        }
        // Reaching the end without a match fails the test and names the text that was looked for.
        throw new AssertionError("no row " + text);
    }

    /**
     * The row's check view opens a dialog whose recyclerview lists the actions, and the row with
     * the given label is tapped; for example, menu(lib, 1, R.string.menu_rename) opens the rename
     * dialog for the second row.
     */
    void menu(FileLibraryFragment f, int position, int action) {
        item(f.recyclerView, position).findViewById(R.id.check).performClick();
        tapRow(dialog().findViewById(R.id.recyclerview), action);
    }

    @Test
    public void folderRenameMoveSearchPlayDelete() throws Exception {
        // While the root holds only the example, it sits at index 0. Once the folder is created,
        // the folder takes index 0 and the audio moves to index 1, which is why the later steps
        // use position 1.
        Audio example = lib.libraryPresenter.getAudio(0);
        String oldPath = example.getPath();
        // the home list has no search box; the example lasts as long as the library says
        assertNull(lib.searchEdit);
        // ffprobe must be on the PATH of the machine running the test. It prints the duration in
        // seconds, which is scaled by 1000 and compared with the library's millisecond duration
        // within 200 ms.
        Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", oldPath).start();
        assertEquals(example.getDuration(), Double.parseDouble(new String(probe.getInputStream().readAllBytes()).trim()) * 1000, 200);
        // new folder from the title bar's "+" popup, named by the dialog's default
        lib.rightView.performClick();
        tapRow(lib.categoryPopup.categoryList, R.string.new_folder);
        Dialog folderDialog = dialog();
        // The pre-filled default name is read back so that the duplicate check and the later steps
        // use exactly the same folder name.
        String folderName = ((EditText) folderDialog.findViewById(R.id.edit_text)).getText().toString();
        // search_btn serves as this dialog's confirm button; the dialog closing and a folder at
        // index 0 together show that creation happened.
        folderDialog.findViewById(R.id.search_btn).performClick();
        assertFalse(folderDialog.isShowing());
        assertTrue(lib.libraryPresenter.getAudio(0).isFolder());
        assertNotNull(lib.libraryPresenter.findFolderByName(folderName, true));
        // the same name again is refused
        lib.rightView.performClick();
        tapRow(lib.categoryPopup.categoryList, R.string.new_folder);
        ((EditText) dialog().findViewById(R.id.edit_text)).setText(folderName);
        // Each dialog() call flushes the looper and re-reads the latest dialog, so these lines all
        // reach the same new-folder dialog.
        dialog().findViewById(R.id.search_btn).performClick();
        // The refusal shows only a toast and leaves the dialog open, so it is dismissed by hand
        // before the next menu opens another one.
        assertEquals(activity.getString(R.string.file_name_exists), ShadowToast.getTextOfLatestToast());
        dialog().dismiss();

        // rename the audio: file and row follow
        menu(lib, 1, R.string.menu_rename);
        Dialog rename = dialog();
        ((EditText) rename.findViewById(R.id.edit_text)).setText("meeting");
        rename.findViewById(R.id.search_btn).performClick();
        // The rename finishes asynchronously, so the test polls for the new name before it asserts
        // on the dialog, the toast and the files.
        idle(() -> "meeting".equals(lib.libraryPresenter.getAudio(1).getName()));
        assertFalse(rename.isShowing());
        assertEquals(activity.getString(R.string.file_name_edit_success), ShadowToast.getTextOfLatestToast());
        // The old path must be gone and the new path must exist, which shows the file was renamed
        // on disk and not only in the row.
        assertFalse(new File(oldPath).exists());
        assertTrue(new File(lib.libraryPresenter.getAudio(1).getPath()).exists());

        // move it into the folder
        menu(lib, 1, R.string.menu_move);
        // The move dialog's menu_list has two entries, and the new folder is taken to be the one
        // at position 1.
        RecyclerView folders = dialog().findViewById(R.id.menu_list);
        assertEquals(2, folders.getAdapter().getItemCount());
        item(folders, 1).performClick();
        idle(() -> folderName.equals(lib.libraryPresenter.getAudio(1).getParentName()));
        // Reads the row straight from the database through AudioMapper, so the move is checked as
        // stored and not only as held in the presenter's list.
        assertEquals(folderName, AudioMapper.dbOperator().findFirstById(lib.libraryPresenter.getAudio(1).getLocalId()).getParentName());

        // the whole library: the folder at the root, the audio inside it, found by search
        activity.openSearch();
        shadowOf(Looper.getMainLooper()).idle();
        // The whole-library FileLibraryFragment is taken to be the second fragment in the
        // activity's manager once openSearch has run.
        FileLibraryFragment all = (FileLibraryFragment) activity.getSupportFragmentManager().getFragments().get(1);
        // Only the folder remains at the root, because the audio now sits inside it.
        assertEquals(1, all.libraryPresenter.getAudioList().size());
        // Tapping the folder row enters it, and the current path becomes the folder's name.
        item(all.recyclerView, 0).performClick();
        idle(() -> folderName.equals(all.libraryPresenter.getCurrentPath()));
        assertEquals("meeting", all.libraryPresenter.getAudio(0).getName());
        // The search runs on the IME search action, not while typing; "meet" matches "meeting" as
        // a substring, while "nothing" matches no row and brings up the ll_empty view.
        all.searchEdit.setText("meet");
        all.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(1, all.libraryPresenter.getAudioList().size());
        all.searchEdit.setText("nothing");
        all.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(0, all.libraryPresenter.getAudioList().size());
        assertEquals(View.VISIBLE, all.getView().findViewById(R.id.ll_empty).getVisibility());
        // leftView goes back up to the root, where the current path is the empty string.
        all.leftView.performClick();
        assertEquals("", all.libraryPresenter.getCurrentPath());

        // play and stop on the home list
        View toggle = item(lib.recyclerView, 1).findViewById(R.id.toggle);
        // Robolectric's media player can only prepare sources registered with addMediaInfo; this
        // one gets a 51000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(lib.libraryPresenter.getAudio(1).getPath()), new ShadowMediaPlayer.MediaInfo(51000, 0));
        toggle.performClick();
        // The row flag and the play position are checked right after the tap, but the player's
        // state is checked only after the looper has been flushed.
        assertTrue(lib.libraryPresenter.getAudio(1).isPlay());
        assertEquals(1, lib.libraryPresenter.getPlayPosition());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AudioPlayer.getInstance().player.isPlaying());
        // A second tap on the same row's toggle stops playback, so both the row flag and the
        // player must report that it is not playing.
        item(lib.recyclerView, 1).findViewById(R.id.toggle).performClick();
        assertFalse(lib.libraryPresenter.getAudio(1).isPlay());
        assertFalse(AudioPlayer.getInstance().player.isPlaying());

        // delete after confirming
        String path = lib.libraryPresenter.getAudio(1).getPath();
        menu(lib, 1, R.string.menu_delete);
        dialog().findViewById(R.id.ok).performClick();
        // Confirming shrinks the list back to the folder alone, and the file is removed from disk
        // as well.
        idle(() -> lib.libraryPresenter.getAudioList().size() == 1);
        assertFalse(new File(path).exists());

        // into the folder on the home list (no search box) and back out
        assertTrue(lib.libraryPresenter.getAudio(0).isFolder());
        item(lib.recyclerView, 0).performClick();
        // On the home list, entering the folder is asserted without any waiting, and the centre
        // title switches between the folder's name and file_library.
        assertEquals(folderName, lib.libraryPresenter.getCurrentPath());
        assertEquals(folderName, lib.centerTitle.getText().toString());
        lib.leftView.performClick();
        assertEquals("", lib.libraryPresenter.getCurrentPath());
        assertEquals(activity.getString(R.string.file_library), lib.centerTitle.getText().toString());
    }

    /** Taps the share icon of a row and then the n-th item of the share dialog. */
    Dialog share(int item) {
        // toggle_menu on row 0 opens the share dialog. The tests use entry 0 for the system share,
        // 1 for a link and 2 for a text export.
        item(lib.recyclerView, 0).findViewById(R.id.toggle_menu).performClick();
        Dialog shareDialog = dialog();
        item(shareDialog.findViewById(R.id.share_list), item).performClick();
        return shareDialog;
    }

    @Test
    public void shareCountsAgainstTheDailyLimitLinkTextAndFolder() throws Exception {
        // The daily limit comes from the init data; the test waits until it reads 3 before relying
        // on it.
        idle(() -> BaseRuntimeData.getInstance().getInit().getShareNumber() == 3);
        // The counter key is "share" plus today's date key. Setting it to 2 makes the next share
        // the third of the day, which is still within the limit, and the share raises the counter
        // to 3.
        String counter = "share" + DateUtils.getDateKey();
        PreferenceStore.getInstance(activity).putInt(counter, 2);
        // the third share of the day goes to the system share sheet and is counted
        share(0);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(3, PreferenceStore.getInstance(activity).getInt(counter, 0));
        // the fourth: sign in first
        Dialog shareDialog = share(0);
        assertTrue(shareDialog.isShowing());
        assertEquals("请先登录", ((TextView) dialog().findViewById(R.id.title)).getText().toString());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        // signed in but not VIP: the limit dialog
        login("13800138111");
        share(0);
        // A signed-in user without VIP gets the limit dialog, whose title is formatted with the
        // limit of 3.
        assertEquals(activity.getString(R.string.no_vip_share_count, 3), ((TextView) dialog().findViewById(R.id.title)).getText().toString());

        // a converted audio: its link goes to WeChat or QQ, neither installed here
        Audio audio = lib.libraryPresenter.getAudio(0);
        // The id, the task state and convertText are set only on the object the presenter returns,
        // without saving it, and the link and text entries use them.
        audio.setId("a1");
        audio.setTaskState(9);
        audio.setConvertText("[{\"onebest\":\"大家好\"}]");
        share(1);
        Dialog channels = dialog();
        item(channels.findViewById(R.id.share_list), 0).performClick();
        // Neither app is installed under Robolectric, so each channel tap ends in a toast. The web
        // form already holds the share URL carrying the audio's id.
        assertEquals(activity.getString(R.string.no_wechat), ShadowToast.getTextOfLatestToast());
        assertTrue(lib.webForm.getUrl().contains("/api/web/shareAudio?id=a1"));
        share(1);
        item(dialog().findViewById(R.id.share_list), 3).performClick();
        assertEquals(activity.getString(R.string.no_qq), ShadowToast.getTextOfLatestToast());
        // its text exported to a file
        share(2);
        // The text export is written to the cache dir as the audio's name plus ".txt". Its content
        // ends with the onebest text followed by CRLF, and a chooser then opens.
        File txt = new File(FileUtil.getCacheDir(), audio.getName() + ".txt");
        assertTrue(new String(Files.readAllBytes(txt.toPath()), "UTF-8").endsWith("大家好\r\n"));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());

        // a VIP shares a folder as a zip, made afresh when a recording was added
        TestRecorderApplication.server.grantVip("13800138111", 30);
        // The VIP grant is made on the test server, and logging in again lets the app see it.
        login("13800138111");
        lib.libraryPresenter.createFolder("box");
        File zip = new File(FileUtil.getCacheDir(), "box.zip");
        // Each pass copies the example into a new wav, saves it into box with a duration of 51000
        // ms, then shares the folder, which shareFolder taps as row 0. The zip must hold 1 entry
        // after the first pass and 2 after the second, so a zip left over from the first pass
        // would fail.
        for (int i = 1; i <= 2; i++) {
            File clip = new File(FileUtil.getAudioDir(), "clip" + i + ".wav");
            Files.copy(new File(audio.getPath()).toPath(), clip.toPath());
            lib.libraryPresenter.saveAudioPathWithParent(clip.getPath(), 51000L, "box");
            shareFolder(zip, i);
        }
        // a recording only on the server whose download fails: the waiting dialog closes
        Audio remote = new Audio();
        remote.setName("remote");
        remote.setParentName("box");
        remote.setFileUrl(TestRecorderApplication.server.url() + "/media/anchor/999.wav");
        // This row is stored directly through AudioMapper with only a file URL, so sharing box has
        // to download it, and that download fails.
        AudioMapper.dbOperator().create(remote);
        item(lib.recyclerView, 0).findViewById(R.id.toggle_menu).performClick();
        // current is read right after the tap, so it is the waiting dialog that tap opened;
        // waitFor then blocks until it closes.
        LoadingDialog waiting = LoadingDialog.current;
        assertTrue(waiting.isShowing());
        waitFor(() -> !waiting.isShowing());
    }

    /** Taps the share icon of the folder in the first row and checks the shared zip holds the given number of recordings. */
    void shareFolder(File zip, int entries) throws Exception {
        item(lib.recyclerView, 0).findViewById(R.id.toggle_menu).performClick();
        // The chooser must already have started by the time the zip is opened.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        // try-with-resources closes the ZipFile before the next pass shares the folder again.
        try (ZipFile zipFile = new ZipFile(zip)) {
            assertEquals(entries, zipFile.size());
        }
    }

    /**
     * Checks only that the import row starts ImportFileActivity for a result with request code
     * 104; what that activity returns is not exercised.
     */
    @Test
    public void importFromCategoryPopup() {
        lib.rightView.performClick();
        tapRow(lib.categoryPopup.categoryList, R.string.import_file);
        org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ImportFileActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(104, next.requestCode);
    }
}
