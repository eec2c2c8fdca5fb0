/*
 * Tests the paying and browsing pages against the stub server: buying a card through WeChat, the
 * recharge and conversion records, the recommended-app list, the agreement and VIP web pages, and
 * feedback. List rows are read through laidOut, which gives the page's RecyclerView a 1080x1920
 * layout so its child views exist. Pages reached through a route are built from the next started
 * intent by followToWebPage. setUp clears the WeChatPay singleton and the started-activity queue,
 * so no payment state or intent carries over from one test to the next.
 */
package com.tormeza.recorder.activity;

import static com.tormeza.recorder.app.AppTests.await;
import static com.tormeza.recorder.app.AppTests.login;
import static com.tormeza.recorder.app.AppTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.dao.module.Audio;
import com.app.module.BaseRuntimeData;
import com.app.module.protocol.bean.Order;
import com.tormeza.recorder.R;
import com.tormeza.recorder.app.TestRecorderApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.api.ServiceLocator;
import app.dialog.AgreementDialog;
import server.StubServer;
import wechat.pay.WeChatPay;

/** Cards and payment, recharge and conversion records, recommended apps, web pages, feedback. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseAndPagesTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = TestRecorderApplication.server;
        // With the singleton cleared, the wait on wxApi below sees only this test's payment.
        WeChatPay.instance = null;
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    @Test
    public void cardOrderViaWeChatStaysUnpaidInRechargeRecords() {
        login("13900000027");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MachineConvertCardActivity.class).putExtra("str", "convertText");
        MachineConvertCardActivity cards = Robolectric.buildActivity(MachineConvertCardActivity.class, open).setup().get();
        // Waits for both card types to load before the list is laid out.
        waitFor(() -> cards.presenter.getOrderTypes().size() == 2);
        RecyclerView list = laidOut(cards);
        assertEquals("转写时长10小时", ((TextView) list.getChildAt(0).findViewById(R.id.name_tv)).getText().toString());
        // Pay on the first card opens the channel dialog.
        list.getChildAt(0).findViewById(R.id.pay_tv).performClick();
        // OrderTypeDialog: WeChat is the preselected channel
        ShadowDialog.getLatestDialog().findViewById(R.id.pay_btn).performClick();
        // wxApi is set once the order reaches the WeChat step.
        waitFor(() -> WeChatPay.getInstance().wxApi != null);
        // Sign=WXPay is the package value a WeChat pay request carries.
        assertEquals("Sign=WXPay", WeChatPay.getInstance().payInfo.getPackageValue());
        // No WeChat app is installed under Robolectric, so the payment never completes.
        assertFalse(WeChatPay.getInstance().wxApi.isWXAppInstalled());

        RechargeRecordActivity records = Robolectric.buildActivity(RechargeRecordActivity.class).setup().get();
        waitFor(() -> !records.presenter.getOrderList().isEmpty());
        Order order = records.presenter.getOrder(0);
        assertEquals("转写时长10小时", order.getName());
        // State 0 is the unpaid order the test name refers to.
        assertEquals(0, order.getState());
        assertEquals("¥20", ((TextView) laidOut(records).getChildAt(0).findViewById(R.id.amount_btn)).getText().toString());
    }

    @Test
    public void conversionTaskRecordsListTheUsersTasks() {
        String phone = "13900000029";
        login(phone);
        // The empty view shows while no task exists.
        ConvertRecordActivity empty = Robolectric.buildActivity(ConvertRecordActivity.class).setup().get();
        waitFor(() -> empty.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);

        // The balance is granted first, so the conversion request below is accepted.
        server.grantBalance(phone, 600);
        Audio uploaded = await(cb -> ServiceLocator.getAudioTaskApi().uploadAudio(new Audio("会议", "", 1000, 90_000, "audio/wav"), cb));
        Audio converting = await(cb -> ServiceLocator.getAudioTaskApi().convertToText(uploaded.getId(), "xunfei", 0, "cn", "", cb));
        // The failure reason becomes the assertion message.
        assertTrue(converting.getErrorReason(), converting.isSuccess());
        ConvertRecordActivity records = Robolectric.buildActivity(ConvertRecordActivity.class).setup().get();
        waitFor(() -> records.presenter.tasks.size() == 1);
        assertEquals(View.GONE, records.findViewById(R.id.empty_layout).getVisibility());
        // The single task points at the uploaded audio.
        assertEquals(uploaded.getId(), records.presenter.tasks.get(0).getAudioId());
        String state = ((TextView) laidOut(records).getChildAt(0).findViewById(R.id.state_tv)).getText().toString();
        // Either state passes, since the conversion may or may not be finished when the page
        // loads.
        assertTrue(state, state.equals("转写中") || state.equals("已转写"));
    }

    @Test
    public void recommendedAppsOpenTheStoreOrTheInstalledApp() {
        AppListActivity apps = Robolectric.buildActivity(AppListActivity.class).setup().get();
        waitFor(() -> apps.presenter.getAppList().size() == 3); // the server leaves out this app itself
        TextView button = laidOut(apps).getChildAt(0).findViewById(R.id.install);
        // While the package is not installed, the button offers a download and opens its store
        // page.
        assertEquals("下载", button.getText().toString());
        button.performClick();
        Intent store = shadowOf(apps).getNextStartedActivity();
        assertEquals("market://details?id=com.example.scanner", store.getDataString());

        ShadowPackageManager pm = shadowOf(apps.getPackageManager());
        ComponentName main = new ComponentName("com.example.scanner", "com.example.scanner.Main");
        // Registering a launcher activity for the package makes the app count as installed.
        pm.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, launcher);
        // Re-binds the rows so the button shows the new install state.
        apps.adapter.notifyDataSetChanged();
        button = laidOut(apps).getChildAt(0).findViewById(R.id.install);
        assertEquals("打开", button.getText().toString());
        button.performClick();
        // The open button starts the package's launcher activity.
        assertEquals(main, shadowOf(apps).getNextStartedActivity().getComponent());
    }

    @Test
    public void agreementLinkOpensTheAgreementPageFromTheServer() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AgreementDialog dialog = new AgreementDialog(host);
        dialog.show();
        // Calls the span's click handler, as a tap on the linked text would.
        dialog.userAgreementSpan.onClick(dialog.contentView);
        Intent page = shadowOf(host).getNextStartedActivity();
        WebviewActivity web = Robolectric.buildActivity(WebviewActivity.class, page).setup().get();
        String url = shadowOf(web.webView).getLastLoadedUrl();
        // The agreement page on the server, with the app's channel parameter.
        assertEquals(server.url() + "/recorder/api/web/userAgreement?fr=market_wandoujia_01", url);
        // The page is fetched over HTTP to confirm the server serves it.
        assertTrue(fetch(url).contains("<h2>用户协议</h2>"));
    }

    @Test
    public void vipPageAppLinksGoToTheRouter() throws Exception {
        login("13900000031");
        Robolectric.buildActivity(RechargeRecordActivity.class).setup(); // the page the route starts from
        BaseRuntimeData.getInstance().getAppConfig().appFunctionRouter.route("app://recharge/vip");
        WebviewActivity vip = followToWebPage();
        String html = fetch(shadowOf(vip.webView).getLastLoadedUrl());
        WebView webView = vip.webView;
        // Finds the Alipay wap link on the VIP page, with any order type id.
        Matcher alipay = Pattern.compile("href=\"(app://pay/vip\\?pay_type=alipay_wap&orderTypeId=\\d+)\"").matcher(html);
        assertTrue(html, alipay.find());
        // An ordinary http link is left to the WebView, so the client returns false.
        assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, server.url() + "/help_android.html"));

        // Alipay wap link -> SchemeUrlHandler -> PayManager: an order is created, the payment does not complete
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, alipay.group(1)));
        waitFor(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));

        Matcher recharge = Pattern.compile("href=\"(app://recharge/vip)\"").matcher(html);
        assertTrue(recharge.find());
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, recharge.group(1)));
        // This time the url carries showWeixin=true.
        assertTrue(shadowOf(followToWebPage().webView).getLastLoadedUrl().contains("/vip?showWeixin=true"));
    }

    @Test
    public void feedbackRefusesEmptyContentAndSendsTheText() {
        FeedbackActivity page = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // Empty content is refused with a toast and the page stays open.
        page.findViewById(R.id.send).performClick();
        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());

        ((EditText) page.findViewById(R.id.content_input)).setText("转写结果希望能导出为Word");
        ((EditText) page.findViewById(R.id.contact_input)).setText("13900000032");
        page.findViewById(R.id.send).performClick();
        // The page finishes as soon as it sends; the server log is checked afterwards.
        assertTrue(page.isFinishing());
        // The stub server logs the content and the contact together as one event.
        waitFor(() -> server.loggedEvents().contains("feedback:转写结果希望能导出为Word contact:13900000032"));
    }

    private WebviewActivity followToWebPage() {
        // Reads the application-wide queue of started intents rather than one activity's queue.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(WebviewActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(WebviewActivity.class, next).setup().get();
    }

    private static RecyclerView laidOut(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Exact 1080x1920 specs give the list a screen-sized area, so its first rows get created.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static String fetch(String url) throws Exception {
        // try-with-resources closes the stream even when reading fails.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
