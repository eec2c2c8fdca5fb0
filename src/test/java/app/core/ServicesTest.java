/*
 * Robolectric tests of the app's outside services. They cover a vendor push click opening
 * MfrMessageActivity, an avatar loaded by Glide from the test server, and device-id lookups with
 * no vendor service present. They also cover the OAID fallback and the Application start that
 * follows privacy consent. waitFor polls wherever the work finishes on another thread.
 */
package app.core;

import static com.tormeza.recorder.app.AppTests.login;
import static com.tormeza.recorder.app.AppTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Binder;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.module.BaseRuntimeData;
import com.app.module.protocol.bean.BaseUser;
import com.bumptech.glide.Glide;
import com.tormeza.recorder.R;
import com.tormeza.recorder.activity.MfrMessageActivity;
import com.tormeza.recorder.app.TestRecorderApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.net.ApiClient;
import app.prefs.PreferenceStore;
import app.util.DeviceUtils;
import deviceid.aidl.DeviceIdInterface;
import oaid.service.OaidFetcher;
import samsung.IdHelper;

/** Push click, device ids, image loading and the analytics/crash/push init. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    @Test
    public void pushClickShowsItsBody() {
        // a Huawei-channel click as the vendor hands it over: the agoo message list in "extras"
        // ("f" 160: flags with encrypted=4, i.e. a plain body); Umeng push parses it for onMessage
        String body = "{\"msg_id\":\"u1\",\"display_type\":\"notification\","
                + "\"body\":{\"title\":\"转写完成\",\"text\":\"您的录音已转写完成\"}}";
        // JSONObject.quote escapes the body so it sits as a string value inside the agoo entry.
        String agoo = "[{\"p\":\"com.tormeza.recorder\",\"i\":\"m1\",\"f\":160,\"t\":\"1\",\"b\":"
                + org.json.JSONObject.quote(body) + "}]";
        Intent click = new Intent(RuntimeEnvironment.getApplication(), MfrMessageActivity.class)
                .putExtra("extras", agoo);
        // setup() runs the activity through create, start and resume.
        MfrMessageActivity activity = Robolectric.buildActivity(MfrMessageActivity.class, click).setup().get();
        TextView text = activity.findViewById(R.id.text);
        // Passes only once the text view shows the body exactly as sent.
        waitFor(() -> text.getText().toString().equals(body));
    }

    @Test
    public void avatarLoadsThroughGlideFromTheServer() {
        String phone = "13900000037";
        // The one-argument login signs in against TestRecorderApplication.server, which the URL
        // check below relies on.
        BaseUser user = login(phone);
        assertTrue(user.getAvatarUrl(), user.getAvatarUrl().startsWith(TestRecorderApplication.server.url() + "/img/"));

        Application app = RuntimeEnvironment.getApplication();
        ImageView avatar = new ImageView(app);
        // The 64x64 layout size gives Glide its target size.
        avatar.setLayoutParams(new ViewGroup.LayoutParams(64, 64));
        try {
            ImageLoaderImpl.getInstance().loadCircleImage(user.getAvatarUrl(), avatar, R.drawable.ic_avatar2);
            // the 48x48 placeholder first, then the served 64x64 PNG
            waitFor(() -> avatar.getDrawable() instanceof BitmapDrawable
                    && ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 64);
            // The height is checked after the wait, which already matched the width.
            assertEquals(64, ((BitmapDrawable) avatar.getDrawable()).getBitmap().getHeight());
        } finally {
            // Tearing Glide down in finally leaves no Glide singleton for later tests, even when
            // the wait fails.
            Glide.tearDown();
        }
    }

    @Test
    public void deviceIdServicesAnswerNothingWithoutAVendorService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // as on a device without Samsung's id service: the bind fails
        shadowOf(app).declareComponentUnbindable(new ComponentName(
                "com.samsung.android.deviceidservice", "com.samsung.android.deviceidservice.DeviceIdService"));
        // With the bind refused, the fetcher gives null instead of an id.
        assertNull(new OaidFetcher().getOaid(app));
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size()); // the failed bind is unbound too
        // a binder with no id service behind it
        DeviceIdInterface zui = DeviceIdInterface.DeviceIdStub.asInterface(new Binder());
        assertNull(zui.getDeviceId());
        assertFalse(zui.isSupported());
        // The same holds for IdHelper: its proxy's call comes back with a null string.
        assertNull(IdHelper.BinderAdapter.asInterface(new Binder()).getDeviceId());
    }

    @Test
    public void startAfterConsentUsesTheDeviceNumberWhenNoOaid() {
        Application app = RuntimeEnvironment.getApplication();
        BaseRuntimeData data = BaseRuntimeData.getInstance();
        // With no vendor OAID, the lookup ends with the device number as dno.
        data.loadOaid();
        waitFor(data::isOaidFinish); // Umeng answers from its worker thread
        // The stored flags show that the lookup ran (getOaid true) and that no OAID is in use
        // (UseOaid false).
        assertTrue(PreferenceStore.of(app).getBoolean("getOaid"));
        assertFalse(PreferenceStore.of(app).getBoolean("UseOaid"));
        assertEquals(DeviceUtils.getDeviceNo(app), data.getDno());

        // the Application start after the privacy consent: init, then initServices (Umeng, global params, push)
        PreferenceStore.of(app).putBoolean("PrivacyPolicy", true);
        // The global params are cleared so the checks below can see only what onCreate set.
        ApiClient.getInstance().setGlobalParams(null);
        app.onCreate();
        // Both dno and the fr channel param must come from this start.
        assertEquals(DeviceUtils.getDeviceNo(app), ApiClient.getInstance().getGlobalParams().getParam("dno").getValue());
        assertEquals("market_wandoujia_01", ApiClient.getInstance().getGlobalParams().getParam("fr").getValue());
        // a second start reads the stored answer instead of asking again
        data.loadOaid();
        assertEquals(DeviceUtils.getDeviceNo(app), data.getDno());
    }
}
