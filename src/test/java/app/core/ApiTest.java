/*
 * Each test starts a StubServer and builds an AppConfig that points both the main and the fixed
 * host at it. It then starts the runtime data and services before calling the app's APIs. Callback
 * APIs are turned into return values with AppTests.await, or polled with waitFor. The tests cover
 * sign-in and session, the audio lifecycle, file upload and download, page routing and a dead
 * transport.
 */
package app.core;

import static com.tormeza.recorder.app.AppTests.await;
import static com.tormeza.recorder.app.AppTests.login;
import static com.tormeza.recorder.app.AppTests.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import com.app.dao.module.Audio;
import com.app.module.AppConfig;
import com.app.module.BaseProtocol;
import com.app.module.BaseRuntimeData;
import com.app.module.protocol.AppListListP;
import com.app.module.protocol.bean.BaseUser;
import com.tormeza.recorder.activity.LoginActivity;
import com.tormeza.recorder.activity.SettingActivity;
import com.tormeza.recorder.app.AppTests;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

import app.api.AudioTaskApi;
import app.api.ServiceLocator;
import app.api.TickCallback;
import app.net.ApiClient;
import app.net.DownloadCallback;
import app.ui.FunctionRouter;
import server.StubServer;

/** The app's API classes (through ServiceLocator) against the stand-in server, set up as the Application does. */
@RunWith(RobolectricTestRunner.class)
public class ApiTest {
    private static final String PHONE = "13800138000";
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own server, which tearDown stops.
        server = StubServer.start(0);
        Application app = RuntimeEnvironment.getApplication();
        AppConfig config = new AppConfig();
        config.url = server.url();
        config.fixedHostUrl = server.url();
        config.code = "recorder";
        config.push = false;
        // Every router hook is a no-op, so a login, limit or error prompt from the client opens no
        // UI during a test. Only isBlankUrl answers: true for null or empty.
        config.appFunctionRouter = new FunctionRouter() {
            public void init() { }
            public void route(String url) { }
            public void showLoginDialog(String tip) { }
            public void showLimitDialog(String tip, String url) { }
            public void showErrorDialog(String reason, String url) { }
            public boolean handleUrl(String url) { return false; }
            public void openRecorderDatabase() { }
            public boolean isBlankUrl(String url) { return url == null || url.isEmpty(); }
        };
        // The config goes in first, then the router gets the runtime data, then the services
        // start.
        BaseRuntimeData.getInstance().init(app, config);
        AppRouterImpl.getInstance().setRuntimeData(BaseRuntimeData.getInstance());
        BaseRuntimeData.getInstance().initServices(app);
    }

    @After
    public void tearDown() {
        // Null when a test has already stopped the server and cleared the field.
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void loginWithTheIssuedSmsCodeStoresTheSession() {
        // A code the server never issued is refused and carries an error reason.
        BaseUser refused = await(cb -> ServiceLocator.getUserApi().login(PHONE, "000000", cb));
        assertFalse(refused.isSuccess());
        assertNotNull(refused.getErrorReason());

        // Signs in through AppTests.login. Success must set the runtime user and the client's
        // session token.
        BaseUser user = login(server, PHONE);
        assertTrue(user.getErrorReason(), user.isSuccess());
        assertTrue(BaseRuntimeData.getInstance().isLogin());
        assertEquals(PHONE, BaseRuntimeData.getInstance().getUser().getPhone());
        // The client's session token is the sid from the login answer.
        assertEquals(user.getSid(), ApiClient.getInstance().getSession().getToken());
        // the sid now travels in the query of every request
        BaseUser me = await(cb -> ServiceLocator.getUserApi().getCurrentUser(cb));
        // Fetching the current user shows the token is accepted: the id matches the signed-in
        // user.
        assertEquals(user.getId(), me.getId());
    }

    @Test
    public void audioCreatedRenamedMovedAndDeleted() {
        login(server, PHONE);
        AudioTaskApi api = ServiceLocator.getAudioTaskApi();
        // The folder is uploaded first, so that moving by the name 会议 can find it.
        Audio folder = new Audio("会议", "", 0, 0, "");
        folder.setFolder(true);
        Audio folderOnServer = await(cb -> api.uploadAudio(folder, cb));
        Audio local = new Audio("录音1", "/sdcard/a.m4a", 2048, 3000, "m4a");
        Audio created = await(cb -> api.uploadAudio(local, cb));
        assertTrue(created.getErrorReason(), created.isSuccess());
        String id = created.getId();

        // The explicit type argument is needed because await's result type cannot be inferred when
        // a method is called on it inline.
        assertTrue(AppTests.<BaseProtocol>await(cb -> api.renameAudio(id, "录音2", false, cb)).isSuccess());
        assertEquals("录音2", api.findAudio(id).getName());
        // Moving by folder name gives the item that folder's server id as its parent.
        Audio moved = await(cb -> api.moveAudio(id, "会议", cb));
        assertEquals(folderOnServer.getId(), moved.getParentId());
        assertTrue(AppTests.<BaseProtocol>await(cb -> api.delete(id, cb)).isSuccess());

        // After delete, the detail call fails with the server's not-found message.
        Audio gone = await(cb -> api.getAudioDetail(id, cb));
        assertFalse(gone.isSuccess());
        assertEquals("录音不存在", gone.getErrorReason());
    }

    @Test
    public void uploadPutsTheBytesOnTheServerThroughOssAndDownloadGetsThemBack() throws Exception {
        File file = File.createTempFile("clip", ".wav");
        byte[] bytes = "RIFF stand-in audio bytes".getBytes("UTF-8");
        Files.write(file.toPath(), bytes);
        // Slot 0 gets the uploaded name and slot 1 an error. Either one ends the wait below.
        String[] result = new String[2];
        ServiceLocator.getSystemApi().uploadFile(file.getPath(), "audioConverText", new TickCallback() {
            @Override
            public void onFailure(String error) {
                result[1] = error;
            }

            @Override
            public void onUploaded(String uploadFilename) {
                result[0] = uploadFilename;
            }
        });
        waitFor(() -> result[0] != null || result[1] != null);
        assertNull(result[1]);
        // The bytes the server holds under that name must equal the ones written.
        assertArrayEquals(bytes, server.storedObject(result[0]));

        // and back: the app's download of the stored object
        File copy = new File(file.getParent(), "copy/" + file.getName());
        File[] got = new File[1];
        // The download address is the server URL, then /recorder/, then the uploaded name.
        ServiceLocator.getSystemApi().downloadFile(server.url() + "/recorder/" + result[0], copy.getPath(),
                new DownloadCallback() {
                    @Override
                    public void onSuccess(File f) {
                        got[0] = f;
                    }

                    @Override
                    public void onProgress(int percent) {
                    }
                });
        waitFor(() -> got[0] != null);
        assertArrayEquals(bytes, Files.readAllBytes(got[0].toPath()));
    }

    @Test
    public void openPageAndCloseForResultStartsThePageForItsResult() {
        Activity page = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The started SettingActivity is the page asked to start LoginActivity with request code
        // 7.
        AppRouterImpl.getInstance().openPageAndCloseForResult(LoginActivity.class, 7);
        ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(7, started.requestCode);
        // Zero means the intent gets no extra launch flags.
        assertEquals(0, started.intent.getFlags());
    }

    @Test
    public void fixedAppListHostReachesTheServerAndAFailedTransportDeliversNull() {
        // Before the stop, the app list comes back successful with at least one entry.
        AppListListP apps = await(cb -> ServiceLocator.getSystemApi().getAppList("com.tormeza.recorder", cb));
        assertTrue(apps.isSuccess());
        assertFalse(apps.getList().isEmpty());

        // With the server down, the callback still fires, but with null instead of a protocol
        // object.
        server.stop();
        assertNull(AppTests.<AppListListP>await(cb -> ServiceLocator.getSystemApi().getAppList("com.tormeza.recorder", cb)));
        // Cleared so tearDown does not stop the server a second time.
        server = null;
    }
}
