/*
 * Drives the login, phone-binding, profile-editing, logout and account-cancellation screens
 * against the StubServer held by TestRecorderApplication. Each test starts logged out, builds an
 * activity with Robolectric and types into it and clicks it through type and click. It then uses
 * AppTests.waitFor for asynchronous results before checking BaseRuntimeData's login state and
 * user, and the server's recorded state. requestCode takes verification codes straight from the
 * server. Each test uses its own phone number, so accounts that the shared server keeps from other
 * tests do not meet.
 */
package com.tormeza.recorder.activity;

import static com.tormeza.recorder.app.AppTests.login;
import static com.tormeza.recorder.app.AppTests.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.app.dao.mapper.AudioMapper;
import com.app.dao.module.Audio;
import com.app.dao.module.AudioDao;
import com.app.module.BaseRuntimeData;
import com.app.module.User;
import com.app.module.protocol.bean.BaseUser;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.tormeza.recorder.R;
import com.tormeza.recorder.app.AppTests;
import com.tormeza.recorder.app.TestRecorderApplication;

import app.api.ServiceLocator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import server.StubServer;

/** Login, profile and settings screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * This is a static instance on the application class, so accounts, codes and stored objects
     * persist from one test to the next.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestRecorderApplication.server;
        // Every test begins unauthenticated, whatever the previous test left in the runtime data.
        BaseRuntimeData.getInstance().logout("");
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Idling runs the handlers the click posted to the main looper before the caller goes on. Work
     * on other threads still needs waitFor.
     */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Asks for a code on the page's send button and waits for the one the server printed. */
    String requestCode(Activity activity, String phone) {
        // The code that existed before the click is kept so that a stale one is not returned. The
        // wait ends only once the server's last code for this phone is non-null and differs from
        // it.
        String old = server.lastSmsCode(phone);
        type(activity, R.id.phone_et, phone);
        click(activity, R.id.send_code_tv);
        waitFor(() -> server.lastSmsCode(phone) != null && !server.lastSmsCode(phone).equals(old));
        // The send button turning disabled shows that the page has handled the server's reply
        // before the code is handed back.
        waitFor(() -> !activity.findViewById(R.id.send_code_tv).isEnabled());
        return server.lastSmsCode(phone);
    }

    @Test
    public void smsLoginRefusesWrongCodeThenLogsIn() {
        String phone = "13900000001";
        Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // U-Verify stand-in: one-click login unavailable, the SMS form stays
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("手机号登录", ((TextView) activity.findViewById(R.id.tv_title_center)).getText().toString());
        String code = requestCode(activity, phone);

        // The wrong code always differs from the real one: if the server issued 000000, 111111 is
        // typed, otherwise 000000.
        type(activity, R.id.code_et, code.equals("000000") ? "111111" : "000000");
        click(activity, R.id.login_tv);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code must leave the page open and the runtime data logged out.
        assertFalse(activity.isFinishing());
        assertFalse(BaseRuntimeData.getInstance().isLogin());

        type(activity, R.id.code_et, code);
        click(activity, R.id.login_tv);
        // The page finishing is the signal that the login went through.
        waitFor(activity::isFinishing);
        assertTrue(BaseRuntimeData.getInstance().isLogin());
        assertEquals(phone, BaseRuntimeData.getInstance().getUser().getPhone());
    }

    @Test
    public void unboundWeixinAccountBindsPhoneThenLogsIn() {
        String phone = "13900000002";
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        User weixin = new User();
        weixin.setWeixinToken("wx-open-2");
        weixin.setWeixinUnionid("wx-union-2");
        weixin.setNickname("微信用户");
        // This skips the WeChat SDK by handing the presenter a User that carries only a weixin
        // token, a unionid and a nickname. bindMode turning true shows that the server found no
        // phone for that account.
        activity.presenter.signUp("weixin", weixin);
        waitFor(() -> activity.bindMode);
        assertEquals("绑定手机号", ((TextView) activity.findViewById(R.id.tv_title_center)).getText().toString());

        String code = requestCode(activity, phone);
        type(activity, R.id.code_et, code);
        click(activity, R.id.login_tv);
        waitFor(activity::isFinishing);
        BaseUser user = BaseRuntimeData.getInstance().getUser();
        assertTrue(BaseRuntimeData.getInstance().isLogin());
        assertEquals(phone, user.getPhone());
        // The logged-in user keeps the weixin token, so the phone was bound to the WeChat account
        // rather than to a separate user.
        assertEquals("wx-open-2", user.getWeixinToken());
    }

    @Test
    public void editsNicknameAndUploadsAvatar() throws Exception {
        login(server, "13900000003");
        EditUserActivity activity = Robolectric.buildActivity(EditUserActivity.class).setup().get();
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.png");
        // These seven bytes are written as the avatar file. The last assertion compares them byte
        // for byte with what the server stored.
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        Files.write(image.toPath(), bytes);
        ArrayList<LocalMedia> selected = new ArrayList<>();
        selected.add(LocalMedia.generateLocalMedia(RuntimeEnvironment.getApplication(), image.getPath()));
        // What PictureSelector answers to the avatar tap (its screen cannot open here: the library's
        // resources are not in the build)
        activity.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, selected));
        type(activity, R.id.nickname_et, "新昵称");
        click(activity, R.id.save_tv);
        waitFor(activity::isFinishing);

        BaseUser user = BaseRuntimeData.getInstance().getUser();
        assertEquals("新昵称", user.getNickname());
        // The avatar URL is the server URL, then /recorder/, then an object key under avatar/.
        // Cutting off that prefix leaves the key that storedObject looks up.
        String prefix = server.url() + "/recorder/";
        assertTrue(user.getAvatarUrl(), user.getAvatarUrl().startsWith(prefix + "avatar/"));
        assertArrayEquals(bytes, server.storedObject(user.getAvatarUrl().substring(prefix.length())));
    }

    @Test
    public void bindsThenChangesPhone() {
        login(server, "13900000004");
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The code and phone fields are found through the activity, so the binding form opened by
        // this click lives in SettingActivity's own view hierarchy.
        click(activity, R.id.bind_phone_tv);
        type(activity, R.id.code_et, requestCode(activity, "13900000005"));
        click(activity, R.id.confirm_tv);
        // The phone update arrives asynchronously, so the test waits on the runtime user rather
        // than asserting right away.
        waitFor(() -> "13900000005".equals(BaseRuntimeData.getInstance().getUser().getPhone()));

        click(activity, R.id.change_phone_tv);
        type(activity, R.id.code_et, requestCode(activity, "13900000006"));
        click(activity, R.id.confirm_tv);
        waitFor(() -> "13900000006".equals(BaseRuntimeData.getInstance().getUser().getPhone()));
        assertEquals("当前手机号：13900000006", ((TextView) activity.findViewById(R.id.phone_tv)).getText().toString());
    }

    /**
     * The latest dialog is cast to the androidx AlertDialog. A dialog of any other type makes this
     * throw ClassCastException. Idling afterwards runs the work the positive button posted.
     */
    private static void confirmLatestDialog() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void logsOut() {
        String userId = login(server, "13900000007").getId();
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(activity, R.id.logout_tv);
        confirmLatestDialog();
        waitFor(activity::isFinishing);
        assertFalse(BaseRuntimeData.getInstance().isLogin());
        // Logging in again with the same phone yields the same id, which shows logout kept the
        // account on the server.
        assertEquals(userId, login(server, "13900000007").getId());
    }

    @Test
    public void cancelsAccountAndDeletesItsLocalAudios() {
        String userId = login(server, "13900000008").getId();
        // There are two local rows, one owned by the logged-in user and one by another id.
        // Cancellation must remove rows by owner only.
        Audio mine = new Audio("mine", "/sdcard/mine.mp3", 10, 1000, "mp3");
        mine.setUserId(userId);
        Audio other = new Audio("other", "/sdcard/other.mp3", 10, 1000, "mp3");
        other.setUserId("someone-else");
        AudioMapper.dbOperator().create(mine);
        AudioMapper.dbOperator().create(other);
        // await turns the callback API into a return value. The server id of the uploaded row is
        // kept to check later that the server dropped it.
        String onServer = AppTests.<Audio>await(cb -> ServiceLocator.getAudioTaskApi().uploadAudio(mine, cb)).getId();

        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(activity, R.id.cancel_account_tv);
        confirmLatestDialog();
        waitFor(activity::isFinishing);
        assertFalse(BaseRuntimeData.getInstance().isLogin());
        // No local row with the cancelled user's id may remain.
        assertTrue(AudioMapper.dbOperator().findBy(q -> q.where(AudioDao.Properties.UserId.eq(userId))).isEmpty());
        List<Audio> left = AudioMapper.dbOperator().findBy(q -> q.where(AudioDao.Properties.UserId.eq("someone-else")));
        assertEquals(1, left.size());
        // The other owner's row that this test created is removed again.
        AudioMapper.dbOperator().delete(left.get(0));

        // the server forgot the account: the same phone makes a new user, the old audio is gone
        assertNotEquals(userId, login(server, "13900000008").getId());
        // After cancellation, the detail request for the uploaded audio must come back
        // unsuccessful.
        assertFalse(AppTests.<Audio>await(cb -> ServiceLocator.getAudioTaskApi().getAudioDetail(onServer, cb)).isSuccess());
    }
}
