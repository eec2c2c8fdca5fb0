/*
 * Routes urls and shows confirm dialogs on the router's current Activity. route first lets
 * handleUrl claim wallet and pay links, then maps the VIP route and http(s) links to the web page,
 * and logs anything else. Pages are opened by class name through reflection, so a missing class
 * only logs an error. Dialog buttons feed back into route or openPage.
 */
package app.ui;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.text.TextUtils;

import com.app.module.BaseRuntimeData;
import com.app.module.WebForm;
import com.app.module.form.Form;

import app.callback.DialogCallback;
import app.dialog.ConfirmDialog;
import app.util.ActivityUtil;
import app.util.Logger;
import wechat.pay.WeChatPay;

/**
 * The app's FunctionRouter (AppConfig.appFunctionRouter): app:// routes and web pages, the login,
 * limit and error dialogs on the current page, WeChat pay and the "recorder" database.
 */
public class AppFunctionRouter extends SchemeUrlHandler {

    /**
     * Pages opened by name (the router is built before any page class is needed).
     */
    public static final String LOGIN_PAGE = "com.tormeza.recorder.activity.LoginActivity";
    /**
     * These names are loaded with Class.forName in openPage, so a renamed page class shows up only
     * at runtime, as a logged error.
     */
    public static final String WEB_PAGE = "com.tormeza.recorder.activity.WebviewActivity";
    /**
     * 会员页
     */
    public static final String VIP_PATH = "/vip?showWeixin=true";

    public Application application;

    public AppFunctionRouter(Application application) {
        this.application = application;
    }

    /**
     * Runs inside RuntimeData.init; the router reads that runtime data, so it is handed over first
     * when the Application has not done it yet.
     */
    @Override
    public void init() {
        // The runtime data is handed over before the database is opened, so later router calls
        // find it set.
        if (getRouter().getRuntimeData() == null) {
            getRouter().setRuntimeData(BaseRuntimeData.getInstance());
        }
        openRecorderDatabase();
    }

    @Override
    public void route(String url) {
        // Blank urls are dropped, and urls claimed by handleUrl stop here.
        if (isBlankUrl(url) || handleUrl(url)) {
            return;
        }
        if (url.startsWith("app://recharge/vip")) {
            // The VIP route opens the web page at the address getData gives for VIP_PATH; anything
            // after the route prefix is ignored.
            openWebPage(getRouter().getData(VIP_PATH));
        } else if (url.startsWith("http://") || url.startsWith("https://")) {
            openWebPage(url);
        } else {
            Logger.debug("未处理的链接:" + url);
        }
    }

    @Override
    public void showLoginDialog(String tip) {
        Activity activity = getRouter().getCurrentActivity();
        // When the current page is invalid, the prompt is skipped without notice.
        if (ActivityUtil.isActivityInvalid(activity)) {
            return;
        }
        // An empty tip falls back to the default login text.
        String text = TextUtils.isEmpty(tip) ? "请先登录" : tip;
        new ConfirmDialog(activity, text, new DialogCallback() {
            @Override
            public void onAction(Dialog dialog) {
                openPage(LOGIN_PAGE, null);
            }
        }).show();
    }

    @Override
    public void showLimitDialog(String tip, String url) {
        // Limit and error prompts share the same one-button dialog.
        showTipDialog(tip, url);
    }

    @Override
    public void showErrorDialog(String reason, String url) {
        showTipDialog(reason, url);
    }

    /**
     * The message with one button that opens the url, or the VIP page when there is none.
     */
    public void showTipDialog(String message, final String url) {
        Activity activity = getRouter().getCurrentActivity();
        if (ActivityUtil.isActivityInvalid(activity)) {
            return;
        }
        new ConfirmDialog(activity, message, new DialogCallback() {
            @Override
            public void onAction(Dialog dialog) {
                // A blank url becomes the VIP route, which route then maps to the web page.
                route(isBlankUrl(url) ? "app://recharge/vip" : url);
            }
        }).show();
    }

    @Override
    public void startWeixinPay(String orderId) {
        WeChatPay.getInstance().startPayment(orderId);
    }

    public void openWebPage(String url) {
        openPage(WEB_PAGE, new WebForm(url));
    }

    public void openPage(String className, Form form) {
        try {
            // asSubclass rejects classes that are not Activities with ClassCastException; only
            // ClassNotFoundException is caught here.
            getRouter().openPage(Class.forName(className).asSubclass(Activity.class), form);
        } catch (ClassNotFoundException e) {
            Logger.error("router", "页面不存在:" + className);
        }
    }
}
