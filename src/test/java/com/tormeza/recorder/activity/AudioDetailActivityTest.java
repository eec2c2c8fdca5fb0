package com.tormeza.recorder.activity;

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
import com.app.module.protocol.bean.BaseUser;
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

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.function.BooleanSupplier;

import app.api.ServiceLocator;
import app.audio.FileLibraryPresenter;
import app.core.AppRouterImpl;
import app.dialog.ConfirmDialog;
import app.dialog.DialectDialog;
import app.net.DataCallback;
import app.prefs.PreferenceStore;
import app.util.FileUtil;
import app.view.UpdateView;
import server.StubServer;

/** Jobs 12-14: one audio's detail, its conversion to text through the stand-in server, editing the lines. */
@RunWith(RobolectricTestRunner.class)
public class AudioDetailActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final StubServer server = TestRecorderApplication.server;
    private FileLibraryPresenter poller;

    @Before
    public void setUp() {
        // as after the agreement on the splash screen
        PreferenceStore.of(app).putBoolean("PrivacyPolicy", true);
        BaseRuntimeData.getInstance().initTwo(app);
        BaseRuntimeData.getInstance().setCurrentActivity(null);
        AudioMapper.dbOperator().delete(query -> { });
    }

    @After
    public void tearDown() {
        if (poller != null) {
            poller.detach();
        }
    }

    private static void waitFor(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out: " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private void login(String phone) {
        boolean[] sent = new boolean[1];
        ServiceLocator.getUserApi().resetPassword(phone, "login", new DataCallback<com.app.module.BaseProtocol>() {
            @Override
            public void onDeliver(com.app.module.BaseProtocol data) {
                sent[0] = true;
            }
        });
        waitFor("sms code", () -> sent[0]);
        BaseUser[] user = new BaseUser[1];
        ServiceLocator.getUserApi().updateUserInfo(phone, server.lastSmsCode(phone), new DataCallback<BaseUser>() {
            @Override
            public void onDeliver(BaseUser data) {
                user[0] = data;
            }
        });
        waitFor("login", () -> user[0] != null);
        assertTrue(user[0].getErrorReason(), BaseRuntimeData.getInstance().isLogin());
    }

    /** The example audio (6.4 s) as a recording of the user, saved as the library saves one. */
    private Audio recording(String userId) throws Exception {
        File file = new File(FileUtil.getRecordDir(), "example_" + System.nanoTime() + ".mp3");
        try (InputStream in = app.getAssets().open("example_audio.mp3")) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        Audio audio = new Audio("会议录音", file.getPath(), file.length(), 6408, "mp3");
        audio.setUserId(userId);
        audio.setCreateTime(System.currentTimeMillis());
        AudioMapper.dbOperator().create(audio);
        return audio;
    }

    /** Opens a page with the audio as its form, the way the library does, and starts it. */
    private <T extends Activity> ActivityController<T> open(Activity from, Class<T> page, Audio audio) {
        if (from == null) {
            AppRouterImpl.getInstance().openPage(page, audio);
        }
        Intent intent = from == null ? shadowOf(app).getNextStartedActivity() : shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(page.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(page, intent).setup();
    }

    private void convertFrom(ActivityController<AudioDetailActivity> detail) {
        detail.get().findViewById(R.id.btn_convert).performClick();
        ActivityController<ConvertToTextActivity> convert = open(detail.get(), ConvertToTextActivity.class, null);
        convert.get().findViewById(R.id.btn_convert).performClick();
        waitFor("task submitted", () -> convert.get().isFinishing());
        convert.pause().stop().destroy();
        detail.pause().resume();
    }

    private static String lineText(AudioDetailActivity detail, int index) {
        ViewGroup lines = detail.findViewById(R.id.lines_layout);
        return ((EditText) lines.getChildAt(index).findViewById(R.id.line_text)).getText().toString();
    }

    @Test
    public void convertedLinesArriveByPollingAndAnEditedLineIsSaved() throws Exception {
        String phone = "13900000001";
        server.grantBalance(phone, 600);
        login(phone);
        Audio audio = recording(BaseRuntimeData.getInstance().getUser().getId());
        ActivityController<AudioDetailActivity> detail = open(null, AudioDetailActivity.class, audio);
        AudioDetailActivity page = detail.get();
        assertEquals(View.VISIBLE, page.findViewById(R.id.btn_convert).getVisibility());

        // first conversion: uploaded (OSS PUT + /api/audio/create), submitted, then cancelled
        server.setTranscriptDelayMs(60_000);
        convertFrom(detail);
        Audio current = page.detailPresenter.getCurrentAudio();
        assertEquals(1, current.getTaskState());
        String serverId = current.getId();
        assertFalse(serverId.isEmpty());
        assertNotNull(server.storedObject(current.getFileUrl().replaceAll("^.*/recorder/", "")));
        assertEquals(View.VISIBLE, page.findViewById(R.id.btn_cancel_convert).getVisibility());
        page.findViewById(R.id.btn_cancel_convert).performClick();
        waitFor("task cancelled", () -> page.findViewById(R.id.btn_convert).getVisibility() == View.VISIBLE);
        assertEquals(0, ServiceLocator.getAudioTaskApi().findAudio(serverId).getTaskState());
        assertEquals(0, AudioMapper.dbOperator().findFirstById(audio.getLocalId()).getTaskState());

        // second conversion (already on the server): the main page's presenter polls until it is done
        server.setTranscriptDelayMs(100);
        convertFrom(detail);
        poller = new FileLibraryPresenter(new UpdateView() {
            public void showUpdateInfo(com.app.module.protocol.bean.Update update) { }
            public void showToast(String text) { }
            public void showToastRes(int resId) { }
        });
        poller.attach(app);
        ViewGroup lines = page.findViewById(R.id.lines_layout);
        waitFor("lines after polling", () -> lines.getChildCount() > 0);
        assertEquals(9, current.getTaskState());
        assertTrue(lineText(page, 0).contains("替身转写"));
        assertEquals(page.getString(R.string.detail_edit), ((TextView) page.findViewById(R.id.tv_title_right)).getText().toString());

        // edit the first line and save it (/api/audio/edit)
        page.findViewById(R.id.tv_title_right).performClick();
        EditText first = lines.getChildAt(0).findViewById(R.id.line_text);
        assertTrue(first.isEnabled());
        first.setText("第一句已改正");
        page.findViewById(R.id.tv_title_right).performClick();
        waitFor("saved", () -> !page.editing);
        assertEquals("第一句已改正", lineText(page, 0));
        assertFalse(((EditText) lines.getChildAt(0).findViewById(R.id.line_text)).isEnabled());
        assertTrue(ServiceLocator.getAudioTaskApi().findAudio(serverId).getConvertText().contains("第一句已改正"));
        assertTrue(AudioMapper.dbOperator().findFirstById(audio.getLocalId()).getConvertText().contains("第一句已改正"));
    }

    @Test
    public void userWithoutBalanceGetsTheBalanceDialogAndNothingIsUploaded() throws Exception {
        login("13900000002");
        Audio audio = recording(BaseRuntimeData.getInstance().getUser().getId());
        ActivityController<ConvertToTextActivity> convert = open(null, ConvertToTextActivity.class, audio);
        RecyclerView languages = convert.get().findViewById(R.id.language_list);
        shadowOf(Looper.getMainLooper()).idle();
        languages.getChildAt(2).performClick();
        assertEquals("dialect", convert.get().convertPresenter.getSelectedLanguage().getKey());
        languages.getChildAt(2).findViewById(R.id.arrow).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialectDialog);
        assertEquals(24, ((DialectDialog) ShadowDialog.getLatestDialog()).adapter.getItemCount());
        ShadowDialog.getLatestDialog().dismiss();

        convert.get().findViewById(R.id.btn_convert).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        TextView tip = ShadowDialog.getLatestDialog().findViewById(R.id.title);
        assertEquals(convert.get().getString(R.string.task_audio_empty), tip.getText().toString());
        assertTrue(audio.getId() == null || audio.getId().isEmpty());
        assertFalse(convert.get().isFinishing());
    }
}
