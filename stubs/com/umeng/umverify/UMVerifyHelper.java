// Stand-in for Umeng U-Verify (one-click carrier login, com.umeng.umsdk:verify, not served on Maven Central):
// the calls the login page makes. No carrier gateway can be reached here, so one-click login reports itself
// unavailable (no mobile network) and the page falls back to SMS login; the auth page is never shown.
package com.umeng.umverify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.umverify.listener.UMAuthUIControlClickListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.model.UMTokenRet;
import com.umeng.umverify.view.UMAuthRegisterXmlConfig;
import com.umeng.umverify.view.UMAuthUIConfig;

public class UMVerifyHelper {
    public static final int SERVICE_TYPE_AUTH = 1;
    public static final int SERVICE_TYPE_LOGIN = 2;

    private UMTokenResultListener authListener;
    private UMAuthUIControlClickListener uiClickListener;
    private UMAuthRegisterXmlConfig xmlConfig;
    private UMAuthUIConfig uiConfig;

    private UMVerifyHelper(UMTokenResultListener listener) {
        authListener = listener;
    }

    public static UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        return new UMVerifyHelper(listener);
    }

    /**
     * This stub ignores the secret, while the SDK keeps it to authenticate its carrier requests.
     */
    public void setAuthSDKInfo(String secret) {
    }

    public void setAuthListener(UMTokenResultListener listener) {
        authListener = listener;
    }

    public void setUIClickListener(UMAuthUIControlClickListener listener) {
        uiClickListener = listener;
    }

    /** Answers through the auth listener, as the SDK does: here always "no mobile network". */
    public void checkEnvAvailable(int serviceType) {
        fail();
    }

    /**
     * This stub never uses the timeout and posts a failure at once, whereas the SDK asks the
     * carrier and shows its auth page to hand back a login token.
     */
    public void getLoginToken(Context context, int timeoutMs) {
        fail();
    }

    public void addAuthRegisterXmlConfig(UMAuthRegisterXmlConfig config) {
        xmlConfig = config;
    }

    public void removeAuthRegisterXmlConfig() {
        xmlConfig = null;
    }

    public void removeAuthRegisterViewConfig() {
    }

    public void setAuthUIConfig(UMAuthUIConfig config) {
        uiConfig = config;
    }

    public void quitLoginPage() {
    }

    private void fail() {
        final UMTokenResultListener listener = authListener;
        if (listener == null) {
            return;
        }
        final String ret = new UMTokenRet(UMResultCode.CODE_ERROR_NO_MOBILE_NETWORK_FAIL, "一键登录不可用（无移动网络），请使用短信验证码登录", "").toJsonString();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onTokenFailed(ret);
            }
        });
    }
}
