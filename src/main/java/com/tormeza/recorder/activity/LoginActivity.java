/*
 * Signs the user in through one-click number verification, an SMS code or WeChat, and switches
 * into bind-phone mode when a third-party account needs a phone. Three presenters share the page:
 * LoginPresenter answers through the separate smsView, LoginPresenter2 handles one-click tokens,
 * and AccountPresenter handles binding. Every successful path ends in onLoginSuccess, which
 * returns RESULT_OK. The send-code button is disabled on tap and enabled again by stopCountDown,
 * when the 60-second countdown ends, sending fails or bind mode begins. bindMode decides which
 * presenter gets the code request and the login tap.
 */
package com.tormeza.recorder.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.base.BaseActivity;
import com.app.module.BaseRuntimeData;
import com.app.module.User;
import com.app.module.protocol.bean.BaseUser;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tormeza.recorder.R;
import com.umeng.umverify.UMResultCode;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.model.UMTokenRet;

import app.audio.AccountPresenter;
import app.audio.LoginPresenter;
import app.audio.LoginPresenter2;
import app.core.AppRouterImpl;
import app.ui.BasePresenter;
import app.util.Logger;
import app.view.UserActionView;
import app.view.UserListView;
import app.view.UserView;
import login.ui.LoginActionListener;
import login.ui.OneClickLoginPage;

/**
 * 登录：本机号码一键登录（不可用时退回短信验证码登录）、短信验证码登录、微信/QQ登录；
 * 第三方账号未绑定手机号时（-103）先绑定手机号再登录。
 */
public class LoginActivity extends BaseActivity implements UserListView, UserView, LoginActionListener {
    public LoginPresenter presenter;
    public LoginPresenter2 oneClickPresenter;
    public AccountPresenter accountPresenter;
    public UMVerifyHelper verifyHelper;
    public OneClickLoginPage oneClickPage;
    public EditText phoneEt;
    public EditText codeEt;
    public TextView sendCodeTv;
    public TextView loginTv;
    /**
     * Non-null only while a countdown runs; stopCountDown cancels it and clears the field, so at
     * most one timer is alive.
     */
    public CountDownTimer countDown;
    /**
     * 第三方登录待绑定手机号
     */
    public boolean bindMode;

    /**
     * LoginPresenter's view: its onStart/onStop would clash with the activity's lifecycle, so it is a
     * separate object.
     */
    public UserActionView smsView = new UserActionView() {
        @Override
        public void onThirdLogin(BaseUser user) {
            // Both LoginPresenter success paths share onLoginSuccess with the activity's own
            // callbacks.
            onLoginSuccess();
        }

        @Override
        public void onSmsLogin(BaseUser user) {
            onLoginSuccess();
        }

        @Override
        public void onBindPhoneNeeded(User user, String thirdType) {
            showBindPhone(user, thirdType);
        }

        @Override
        public void onSendCodeFailed() {
            // Sending failed, so the button disabled on tap is enabled again and its label
            // restored.
            stopCountDown();
        }

        @Override
        public void onCodeSent() {
            startCountDown();
        }

        @Override
        public void showToast(String text) {
            LoginActivity.this.showToast(text);
        }

        @Override
        public void showToastRes(int resId) {
            LoginActivity.this.showToastRes(resId);
        }

        @Override
        public void showLoading() {
            LoginActivity.this.showLoading();
        }

        @Override
        public void hideLoading() {
            LoginActivity.this.hideLoading();
        }
    };

    @Override
    public BasePresenter getPresenter() {
        // LoginPresenter gets smsView, while the other two presenters take the activity itself;
        // all three must exist before onCreateContent uses them.
        presenter = new LoginPresenter(smsView);
        oneClickPresenter = new LoginPresenter2(this);
        accountPresenter = new AccountPresenter(this);
        return presenter;
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
        super.onCreateContent(savedInstanceState);
        phoneEt = findViewById(R.id.phone_et);
        codeEt = findViewById(R.id.code_et);
        sendCodeTv = findViewById(R.id.send_code_tv);
        loginTv = findViewById(R.id.login_tv);
        setTitle(R.string.account_login_title);
        setIconButton(R.id.iv_title_left, R.drawable.ic_arrow_back_white_24dp, clickListener);
        setViewOnClickListener(R.id.view_title_left, clickListener);
        sendCodeTv.setOnClickListener(clickListener);
        loginTv.setOnClickListener(clickListener);
        setViewOnClickListener(R.id.tv_weixin, clickListener);
        setViewOnClickListener(R.id.tv_qq, clickListener);
        // Started last, after the SMS form is wired, so that form stays usable if one-click login
        // is unavailable.
        startOneClickLogin();
    }

    /**
     * 先检查本机号码一键登录的环境，可用时显示授权页并取号，否则留在短信登录页
     */
    public void startOneClickLogin() {
        verifyHelper = UMVerifyHelper.getInstance(this, tokenListener);
        // The SDK secret from the runtime config is set before the environment check below.
        verifyHelper.setAuthSDKInfo(BaseRuntimeData.getInstance().getAppConfig().umengOneKeySecret);
        // The agreement and privacy-policy addresses are looked up through the router and handed
        // to the authorization page.
        oneClickPage = new OneClickLoginPage(this, verifyHelper,
                AppRouterImpl.getInstance().getData("/api/web/userAgreement"),
                AppRouterImpl.getInstance().getData("/privacypolicy.html"));
        oneClickPage.setListener(this);
        oneClickPage.setWeixinShown(true);
        // The answer arrives in tokenListener as either an environment-check success or a failure.
        verifyHelper.checkEnvAvailable(UMVerifyHelper.SERVICE_TYPE_LOGIN);
    }

    public UMTokenResultListener tokenListener = new UMTokenResultListener() {
        @Override
        public void onTokenSuccess(String ret) {
            UMTokenRet tokenRet = UMTokenRet.fromJson(ret);
            // onTokenSuccess is reached twice in turn: first for the environment check, which
            // shows the page and asks for a token with a 5000 ms timeout, then for the token
            // itself.
            if (TextUtils.equals(tokenRet.getCode(), UMResultCode.CODE_ERROR_ENV_CHECK_SUCCESS)) {
                oneClickPage.configureLayout(R.layout.layout_one_click_login);
                verifyHelper.getLoginToken(LoginActivity.this, 5000);
            } else if (TextUtils.equals(tokenRet.getCode(), UMResultCode.CODE_GET_TOKEN_SUCCESS)) {
                // The authorization page is closed before the token login starts; LoginPresenter2
                // was built on this activity, so its results come to the callbacks here.
                verifyHelper.quitLoginPage();
                oneClickPresenter.loginWithToken(tokenRet.getToken());
            }
        }

        @Override
        public void onTokenFailed(String ret) {
            // 一键登录不可用：使用短信验证码登录
            Logger.d("一键登录不可用:" + UMTokenRet.fromJson(ret).getMsg());
            // Only the one-click page is released; the SMS form already on screen stays in use.
            oneClickPage.release();
        }
    };

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Read once for every click, though only the send and login branches use it.
            String phone = phoneEt.getText().toString().trim();
            if (v.getId() == R.id.send_code_tv) {
                if (TextUtils.isEmpty(phone)) {
                    showToastRes(R.string.account_phone_hint);
                    return;
                }
                // Disabled before the request, so a second tap cannot send again; onCodeSent then
                // starts the countdown, and onSendCodeFailed enables the button again.
                sendCodeTv.setEnabled(false);
                if (bindMode) {
                    // In bind mode the code is requested through AccountPresenter for the phone
                    // that is about to be bound.
                    accountPresenter.requestCode(phone);
                } else {
                    presenter.sendVerifyCode(phone);
                }
            } else if (v.getId() == R.id.login_tv) {
                String code = codeEt.getText().toString().trim();
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
                    showToastRes(TextUtils.isEmpty(phone) ? R.string.account_phone_hint : R.string.account_code_hint);
                    return;
                }
                if (bindMode) {
                    // The phone goes into the bind target first, because bindPhoneAndLogin
                    // receives only the code.
                    accountPresenter.getBindUser().setPhone(phone);
                    accountPresenter.bindPhoneAndLogin(code);
                } else {
                    // Loading is shown here only for the SMS login path.
                    showLoading();
                    presenter.login(phone, code);
                }
            } else if (v.getId() == R.id.tv_weixin) {
                onWeixinClick();
            } else if (v.getId() == R.id.tv_qq) {
                onQqClick();
            } else if (v.getId() == R.id.view_title_left || v.getId() == R.id.iv_title_left) {
                finish();
            }
        }
    };

    /**
     * 微信授权登录需要微信客户端
     */
    @Override
    public void onWeixinClick() {
        String appId = BaseRuntimeData.getInstance().getAppConfig().wechatAppId;
        IWXAPI api = WXAPIFactory.createWXAPI(this, appId, true);
        // Without the WeChat app installed, no authorization request is sent.
        if (!api.isWXAppInstalled()) {
            showToastRes(R.string.no_wechat);
            return;
        }
        api.registerApp(appId);
        SendAuth.Req req = new SendAuth.Req();
        // The scope asks WeChat for the user's profile, and the state value comes back with the
        // response.
        req.scope = "snsapi_userinfo";
        req.state = "login";
        api.sendReq(req);
    }

    /**
     * QQ授权登录需要QQ客户端
     */
    @Override
    public void onQqClick() {
        try {
            getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
        } catch (PackageManager.NameNotFoundException e) {
            showToastRes(R.string.no_qq);
        }
    }

    @Override
    public void onSwitchClick() {
        // Leaving one-click for the SMS form: the authorization page is closed and the one-click
        // page released.
        verifyHelper.quitLoginPage();
        oneClickPage.release();
    }

    /**
     * 第三方账号（LoginPresenter.signUp / LoginPresenter2.registerUser）未绑定手机号时（-103）：
     * 同一页面改为绑定模式，绑定后登录
     */
    public void showBindPhone(User user, String thirdType) {
        // Nothing on this page resets bindMode, so from here on every send and login tap goes
        // through AccountPresenter until the page closes.
        bindMode = true;
        accountPresenter.setBindTarget(user, thirdType);
        setTitle(R.string.account_bind_phone_title);
        loginTv.setText(R.string.account_bind_and_login);
        // The third-party buttons are hidden because the account to bind has already been chosen.
        findViewById(R.id.third_login_view).setVisibility(View.GONE);
        codeEt.setText("");
        // Any countdown from an earlier SMS request is stopped, so a code for the binding can be
        // requested at once.
        stopCountDown();
    }

    public void startCountDown() {
        // Cancelling any earlier timer first keeps only one countdown running, even if onCodeSent
        // arrives twice.
        stopCountDown();
        sendCodeTv.setEnabled(false);
        // Sixty seconds in all, ticking once per second.
        countDown = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction, so 59400 ms left shows 59.
                sendCodeTv.setText(getString(R.string.account_resend_code, (int) (millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                stopCountDown();
            }
        }.start();
    }

    public void stopCountDown() {
        if (countDown != null) {
            countDown.cancel();
            countDown = null;
        }
        // The button is always enabled and its label restored, even when no timer ran, which is
        // why the failure and bind-mode paths call this.
        sendCodeTv.setEnabled(true);
        sendCodeTv.setText(R.string.account_send_code);
    }

    public void onLoginSuccess() {
        showToastRes(R.string.account_login_success);
        // RESULT_OK tells the opener that the user is now signed in.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onOneClickLogin(BaseUser user) {
        onLoginSuccess();
    }

    @Override
    public void onThirdLogin(BaseUser user) {
        onLoginSuccess();
    }

    @Override
    public void onBindPhoneNeeded(User user, String thirdType) {
        showBindPhone(user, thirdType);
    }

    @Override
    public void onSendCodeFailed() {
        stopCountDown();
    }

    @Override
    public void onCodeSent() {
        startCountDown();
    }

    @Override
    public void onPhoneLogin(BaseUser user) {
        onLoginSuccess();
    }

    @Override
    protected void onDestroy() {
        stopCountDown();
        // Released on destroy whether or not the one-click page was ever shown.
        oneClickPage.release();
        super.onDestroy();
    }
}
