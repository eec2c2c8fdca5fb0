/*
 * Loads one web page from a WebForm in a JavaScript-enabled WebView. The form is read from the
 * intent first, and a missing form or URL closes the page at once. Link clicks pass through
 * openAppUrl, which keeps http and https in the view and routes other schemes. Back walks the page
 * history before leaving.
 */
package com.tormeza.recorder.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.app.base.BaseActivity;
import com.app.module.AppConfig;
import com.app.module.BaseRuntimeData;
import com.app.module.WebForm;
import com.tormeza.recorder.R;

import app.api.ServiceLocator;

/**
 * Shows the WebForm's page (agreement, privacy, help, share, VIP). The form comes from the router's
 * "intentParam"; fixed hosts are resolved through AppConfig; app:// and wallet links go to the
 * app's FunctionRouter.
 */
public class WebviewActivity extends BaseActivity {
    public WebView webView;
    public WebForm webForm;

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_webview);
        super.onCreateContent(savedInstanceState);
        webForm = ServiceLocator.getAppContext().parseResult(getIntent());
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return openAppUrl(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The page's own title is used only when the form gave none, so a title from the
                // form is never replaced.
                if (webForm != null && TextUtils.isEmpty(webForm.getTitle()) && !TextUtils.isEmpty(view.getTitle())) {
                    setTitle(view.getTitle());
                }
            }
        });
        if (webForm == null || TextUtils.isEmpty(webForm.getUrl())) {
            finish();
            return;
        }
        if (!TextUtils.isEmpty(webForm.getTitle())) {
            setTitle(webForm.getTitle());
        }
        AppConfig config = BaseRuntimeData.getInstance().getAppConfig();
        webView.loadUrl(config.resolveFixedHost(webForm.getUrl()));
    }

    /** Web links load in the page; any other scheme (app://, weixin://, alipays://) goes to the router. */
    public boolean openAppUrl(String url) {
        // Returning false lets the WebView load the link itself; true means the router took it and
        // the view stays on the current page.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        BaseRuntimeData.getInstance().getAppConfig().appFunctionRouter.route(url);
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the page history; only at the first page does it close the
        // activity.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
