/*
 * Opens MainActivity with only the example audio, taps its row in the library and drives the
 * detail page's convert, cancel, poll and edit flows against the StubServer. Pages are started by
 * the code under test and rebuilt by next from the captured intent, so their extras arrive exactly
 * as sent. Converted lines reach the detail page through MainActivity's presenter, so main stays
 * alive for the whole test and is torn down afterwards. grantBalance and setTranscriptDelayMs
 * shape what the server answers.
 */
package com.tormeza.recorder.activity;

import static com.tormeza.recorder.app.AppTests.login;
import static com.tormeza.recorder.app.AppTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.dao.mapper.AudioMapper;
import com.app.dao.module.Audio;
import com.app.module.BaseRuntimeData;
import com.tormeza.recorder.R;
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

import app.api.ServiceLocator;
import app.dialog.ConfirmDialog;
import app.dialog.DialectDialog;
import app.fragment.FileLibraryFragment;
import app.prefs.PreferenceStore;
import server.StubServer;

/** One audio's detail, its conversion to text through the stand-in server, editing the lines. */
@RunWith(RobolectricTestRunner.class)
public class AudioDetailActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final StubServer server = TestRecorderApplication.server;
    /**
     * This is assigned in openDetailFromLibrary, and tearDown relies on every test having called
     * it.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        // as after the agreement on the splash screen; a first open copies the example audio
        PreferenceStore.of(app).putBoolean("PrivacyPolicy", true);
        PreferenceStore.of(app).putBoolean("firstOpen", true);
        BaseRuntimeData.getInstance().initServices(app);
        // A delete whose query adds no condition clears the audio table. The library count of 1
        // waited for later then means the example audio alone.
        AudioMapper.dbOperator().delete(query -> { });
    }

    @After
    public void tearDown() {
        // MainActivity's presenter stops polling
        main.pause().stop().destroy();
    }

    private static View item(RecyclerView list, int position) {
        // The RecyclerView is measured at an exact width of 1080 and at most 1920 high, then laid
        // out, so that it binds view holders. A position that was not laid out gives a null
        // holder, and reading its itemView throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The page the last one started, as the code started it (the form travels through AppRouterImpl). */
    private static <T extends Activity> ActivityController<T> next(Activity from, Class<T> page) {
        // getNextStartedActivity consumes the intent, so each call sees the next start in order.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(page.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(page, intent).setup();
    }

    /** The main page, then the detail of the example audio from its row in the library. */
    private ActivityController<AudioDetailActivity> openDetailFromLibrary() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        FileLibraryFragment lib = main.get().homeFragment.fileLibrary;
        // The example audio is copied asynchronously on a first open, so the test waits for
        // exactly one library entry before tapping row 0.
        waitFor("example audio in the library", () -> lib.libraryPresenter.getAudioList().size() == 1);
        item(lib.recyclerView, 0).performClick();
        return next(main.get(), AudioDetailActivity.class);
    }

    private void convertFrom(ActivityController<AudioDetailActivity> detail) {
        // The convert page's button submits the task. Once it finishes, it is destroyed, and the
        // detail page is paused and resumed so its resume callbacks run as they would on returning
        // to it.
        detail.get().findViewById(R.id.btn_convert).performClick();
        ActivityController<ConvertToTextActivity> convert = next(detail.get(), ConvertToTextActivity.class);
        convert.get().findViewById(R.id.btn_convert).performClick();
        waitFor("task submitted", () -> convert.get().isFinishing());
        convert.pause().stop().destroy();
        detail.pause().resume();
    }

    private static String lineText(AudioDetailActivity detail, int index) {
        ViewGroup lines = detail.findViewById(R.id.lines_layout);
        // index counts the children of lines_layout, and each child holds its own line_text field.
        return ((EditText) lines.getChildAt(index).findViewById(R.id.line_text)).getText().toString();
    }

    @Test
    public void convertedLinesArriveByPollingAndAnEditedLineIsSaved() {
        String phone = "13900000001";
        // The phone is given a balance so the conversion is allowed. The second test skips this
        // and gets the balance dialog instead.
        server.grantBalance(phone, 600);
        login(phone);
        ActivityController<AudioDetailActivity> detail = openDetailFromLibrary();
        AudioDetailActivity page = detail.get();
        Audio audio = page.detailPresenter.getCurrentAudio();
        assertEquals(View.VISIBLE, page.findViewById(R.id.btn_convert).getVisibility());

        // first conversion: uploaded (OSS PUT + /api/audio/create), submitted, then cancelled
        server.setTranscriptDelayMs(60_000);
        convertFrom(detail);
        // The expected task states read on this Audio are 1 after submission, 0 after cancelling,
        // and 9 once the lines have arrived.
        Audio current = page.detailPresenter.getCurrentAudio();
        assertEquals(1, current.getTaskState());
        String serverId = current.getId();
        assertFalse(serverId.isEmpty());
        // Stripping the file URL up to /recorder/ leaves the storage key. A non-null stored object
        // shows that the upload happened.
        assertNotNull(server.storedObject(current.getFileUrl().replaceAll("^.*/recorder/", "")));
        assertEquals(View.VISIBLE, page.findViewById(R.id.btn_cancel_convert).getVisibility());
        page.findViewById(R.id.btn_cancel_convert).performClick();
        waitFor("task cancelled", () -> page.findViewById(R.id.btn_convert).getVisibility() == View.VISIBLE);
        // The cancel must show both on the server's record and in the local database row.
        assertEquals(0, ServiceLocator.getAudioTaskApi().findAudio(serverId).getTaskState());
        assertEquals(0, AudioMapper.dbOperator().findFirstById(audio.getLocalId()).getTaskState());

        // second conversion (already on the server): MainActivity's presenter polls until it is done
        server.setTranscriptDelayMs(100);
        convertFrom(detail);
        ViewGroup lines = page.findViewById(R.id.lines_layout);
        waitFor("lines after polling", () -> lines.getChildCount() > 0);
        // current is the same object fetched before the first conversion. The check relies on the
        // presenter updating that instance in place.
        assertEquals(9, current.getTaskState());
        assertTrue(lineText(page, 0).contains("替身转写"));
        assertEquals(page.getString(R.string.detail_edit), ((TextView) page.findViewById(R.id.tv_title_right)).getText().toString());

        // edit the first line and save it (/api/audio/edit)
        page.findViewById(R.id.tv_title_right).performClick();
        EditText first = lines.getChildAt(0).findViewById(R.id.line_text);
        assertTrue(first.isEnabled());
        first.setText("第一句已改正");
        page.findViewById(R.id.tv_title_right).performClick();
        // editing turning false marks that the save reply has been handled. The fields are then
        // disabled again.
        waitFor("saved", () -> !page.editing);
        assertEquals("第一句已改正", lineText(page, 0));
        assertFalse(((EditText) lines.getChildAt(0).findViewById(R.id.line_text)).isEnabled());
        // The edited text must be in both the server's record and the local database row.
        assertTrue(ServiceLocator.getAudioTaskApi().findAudio(serverId).getConvertText().contains("第一句已改正"));
        assertTrue(AudioMapper.dbOperator().findFirstById(audio.getLocalId()).getConvertText().contains("第一句已改正"));
    }

    @Test
    public void userWithoutBalanceGetsTheBalanceDialogAndNothingIsUploaded() {
        // No balance is granted, so this new phone starts with none.
        login("13900000002");
        ActivityController<AudioDetailActivity> detail = openDetailFromLibrary();
        Audio audio = detail.get().detailPresenter.getCurrentAudio();
        detail.get().findViewById(R.id.btn_convert).performClick();
        ActivityController<ConvertToTextActivity> convert = next(detail.get(), ConvertToTextActivity.class);
        RecyclerView languages = convert.get().findViewById(R.id.language_list);
        // Row 2 of the language list is the dialect entry. Its arrow opens DialectDialog, whose
        // adapter lists 22 dialects.
        item(languages, 2).performClick();
        assertEquals("dialect", convert.get().convertPresenter.getSelectedLanguage().getKey());
        item(languages, 2).findViewById(R.id.arrow).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialectDialog);
        assertEquals(22, ((DialectDialog) ShadowDialog.getLatestDialog()).adapter.getItemCount());
        ShadowDialog.getLatestDialog().dismiss();

        convert.get().findViewById(R.id.btn_convert).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Without a balance, the convert button shows a ConfirmDialog titled with task_audio_empty
        // instead of submitting.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        TextView tip = ShadowDialog.getLatestDialog().findViewById(R.id.title);
        assertEquals(convert.get().getString(R.string.task_audio_empty), tip.getText().toString());
        // The audio still has no server id, so nothing was uploaded, and the convert page stays
        // open.
        assertTrue(audio.getId() == null || audio.getId().isEmpty());
        assertFalse(convert.get().isFinishing());
    }
}
