/*
 * Runs the account settings page: bind or change the phone number, bind or unbind WeChat and QQ,
 * log out and delete the account. One click listener handles every button and sends each action to
 * its own presenter. The presenters report back through the view callbacks below, most of which
 * redraw the account state with showAccount. The phone form serves both bind and change, and the
 * bindPhoneMode flag, set when the form opens, decides which presenter gets the code request and
 * the confirmation.
 */
package com.tormeza.recorder.activity;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.base.BaseActivity;
import com.app.module.BaseRuntimeData;
import com.app.module.protocol.bean.BaseUser;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tormeza.recorder.R;

import app.audio.AudioManagePresenter;
import app.audio.BindPhonePresenter;
import app.audio.LogoutPresenter;
import app.audio.PhoneChangePresenter;
import app.audio.UserPresenter;
import app.ui.BasePresenter;
import app.view.LoadView;
import app.view.OpenView;
import app.view.RefreshView;
import app.view.ReloadView;
import app.view.TextInputView;
import listener.DialogClickListener;

/**
 * 设置：绑定/更换手机号、绑定/解绑微信和QQ、退出登录、注销账号
 */
public class SettingActivity extends BaseActivity implements RefreshView, ReloadView, TextInputView, LoadView, OpenView {
    public LogoutPresenter presenter;
    public BindPhonePresenter bindPhonePresenter;
    public PhoneChangePresenter phoneChangePresenter;
    public AudioManagePresenter thirdAuthPresenter;
    public UserPresenter userPresenter;
    public View phoneForm;
    public EditText phoneEt;
    public EditText codeEt;
    public TextView sendCodeTv;
    /**
     * 手机号表单的用途：true绑定手机号，false更换手机号
     */
    public boolean bindPhoneMode;

    @Override
    public BasePresenter getPresenter() {
        // Five presenters are created, but only the logout presenter is returned. The others are
        // only used through these fields.
        presenter = new LogoutPresenter(this);
        bindPhonePresenter = new BindPhonePresenter(this);
        phoneChangePresenter = new PhoneChangePresenter(this);
        thirdAuthPresenter = new AudioManagePresenter(this);
        userPresenter = new UserPresenter(this);
        return presenter;
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting);
        super.onCreateContent(savedInstanceState);
        setTitle(R.string.setting);
        phoneForm = findViewById(R.id.phone_form);
        phoneEt = findViewById(R.id.phone_et);
        codeEt = findViewById(R.id.code_et);
        sendCodeTv = findViewById(R.id.send_code_tv);
        // The back icon and every button share clickListener, which tells them apart by view id.
        setIconButton(R.id.iv_title_left, R.drawable.ic_arrow_back_white_24dp, clickListener);
        for (int id : new int[]{R.id.view_title_left, R.id.bind_phone_tv, R.id.change_phone_tv, R.id.send_code_tv,
                R.id.confirm_tv, R.id.weixin_tv, R.id.qq_tv, R.id.logout_tv, R.id.cancel_account_tv}) {
            setViewOnClickListener(id, clickListener);
        }
        showAccount();
    }

    /**
     * 显示当前账号的手机号和第三方绑定状态
     */
    public void showAccount() {
        // The user from BaseRuntimeData must be non-null here. An empty token shows as unbound and
        // any other value as bound.
        BaseUser user = BaseRuntimeData.getInstance().getUser();
        ((TextView) findViewById(R.id.phone_tv)).setText(getString(R.string.account_current_phone, user.getPhone()));
        ((TextView) findViewById(R.id.weixin_tv)).setText(getString(R.string.account_weixin_state,
                getString(TextUtils.isEmpty(user.getWeixinToken()) ? R.string.account_unbound : R.string.account_bound)));
        ((TextView) findViewById(R.id.qq_tv)).setText(getString(R.string.account_qq_state,
                getString(TextUtils.isEmpty(user.getQqToken()) ? R.string.account_unbound : R.string.account_bound)));
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            BaseUser user = BaseRuntimeData.getInstance().getUser();
            // The phone is read on every click, even where it is not needed.
            String phone = phoneEt.getText().toString().trim();
            if (v.getId() == R.id.bind_phone_tv || v.getId() == R.id.change_phone_tv) {
                // The button that opened the form fixes the mode for the send-code and confirm
                // steps that follow. Clearing the fields avoids reusing an earlier attempt.
                bindPhoneMode = v.getId() == R.id.bind_phone_tv;
                phoneEt.setText("");
                codeEt.setText("");
                phoneForm.setVisibility(View.VISIBLE);
            } else if (v.getId() == R.id.send_code_tv) {
                // An empty phone only shows the hint toast. The send button stays enabled and no
                // request is sent.
                if (TextUtils.isEmpty(phone)) {
                    showToastRes(R.string.account_phone_hint);
                    return;
                }
                // The button is disabled before the request. It becomes enabled again only on a
                // failure callback or after onPhoneDone, which prevents duplicate code requests.
                sendCodeTv.setEnabled(false);
                if (bindPhoneMode) {
                    bindPhonePresenter.requestBindCode(phone);
                } else {
                    phoneChangePresenter.requestEditCode(phone);
                }
            } else if (v.getId() == R.id.confirm_tv) {
                String code = codeEt.getText().toString().trim();
                // When both fields are empty, the phone hint is shown first.
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
                    showToastRes(TextUtils.isEmpty(phone) ? R.string.account_phone_hint : R.string.account_code_hint);
                    return;
                }
                if (bindPhoneMode) {
                    bindPhonePresenter.bindPhone(phone, code);
                } else {
                    // Only a phone change shows the progress indicator. Binding starts without
                    // one.
                    showProgress();
                    phoneChangePresenter.changePhone(phone, code);
                }
            } else if (v.getId() == R.id.weixin_tv) {
                // An empty token starts client authorization. Otherwise the account is unbound
                // after a loading indicator. QQ below follows the same rule.
                if (TextUtils.isEmpty(user.getWeixinToken())) {
                    authorizeWeixin();
                } else {
                    showLoading();
                    thirdAuthPresenter.unbindThirdAuth("weixin");
                }
            } else if (v.getId() == R.id.qq_tv) {
                if (TextUtils.isEmpty(user.getQqToken())) {
                    authorizeQq();
                } else {
                    showLoading();
                    thirdAuthPresenter.unbindThirdAuth("qq");
                }
            } else if (v.getId() == R.id.logout_tv) {
                // Logout and account deletion both run only after the user confirms. A cancel does
                // nothing.
                confirm(R.string.account_logout_confirm, new Runnable() {
                    @Override
                    public void run() {
                        showLoading();
                        presenter.logout();
                    }
                });
            } else if (v.getId() == R.id.cancel_account_tv) {
                confirm(R.string.account_cancel_account_confirm, new Runnable() {
                    @Override
                    public void run() {
                        showLoading();
                        userPresenter.deleteAccount();
                    }
                });
            } else if (v.getId() == R.id.view_title_left || v.getId() == R.id.iv_title_left) {
                finish();
            }
        }
    };

    /**
     * The dialog has an empty title. The action runs only from the confirm button.
     */
    public void confirm(int message, final Runnable action) {
        showConfirmDialog("", getString(message), getString(R.string.account_confirm), getString(R.string.cancel), new DialogClickListener() {
            @Override
            public void onConfirm(Dialog dialog) {
                action.run();
            }

            @Override
            public void onCancel(Dialog dialog) {
            }
        });
    }

    /**
     * 绑定微信需要微信客户端授权，授权结果交给thirdAuthPresenter.bindThirdAuth绑定
     */
    public void authorizeWeixin() {
        // The app id comes from the runtime config. The same id is used to create the API and to
        // register the app.
        String appId = BaseRuntimeData.getInstance().getAppConfig().wechatAppId;
        IWXAPI api = WXAPIFactory.createWXAPI(this, appId, true);
        // Without the WeChat client no request is sent; only a toast is shown.
        if (!api.isWXAppInstalled()) {
            showToastRes(R.string.no_wechat);
            return;
        }
        api.registerApp(appId);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The state value "bind" is sent with the request and can be returned with the
        // authorization reply.
        req.state = "bind";
        api.sendReq(req);
    }

    /**
     * 绑定QQ需要QQ客户端授权
     */
    public void authorizeQq() {
        try {
            // Checks only whether the QQ package is installed, and shows a toast when it is
            // missing.
            getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
        } catch (PackageManager.NameNotFoundException e) {
            showToastRes(R.string.no_qq);
        }
    }

    /**
     * 绑定手机号：验证码发送失败
     */
    @Override
    public void onBindCodeFailed() {
        // Lets the user request a new code after a failed send.
        sendCodeTv.setEnabled(true);
    }

    /**
     * 绑定手机号：验证码已发送
     */
    @Override
    public void onBindCodeSent() {
        // Keeps the button disabled once the code has been sent.
        sendCodeTv.setEnabled(false);
    }

    /**
     * 绑定手机号成功
     */
    @Override
    public void onPhoneBound() {
        showToastRes(R.string.bind_success);
        onPhoneDone();
    }

    /**
     * 更换手机号：验证码发送失败
     */
    @Override
    public void onChangeCodeFailed() {
        sendCodeTv.setEnabled(true);
    }

    /**
     * 更换手机号：验证码已发送
     */
    @Override
    public void onChangeCodeSent() {
        sendCodeTv.setEnabled(false);
    }

    /**
     * 更换手机号成功
     */
    @Override
    public void onPhoneChanged() {
        onPhoneDone();
    }

    /**
     * Shared end of both phone flows: hides the form, lets a new code be requested and redraws the
     * account.
     */
    public void onPhoneDone() {
        phoneForm.setVisibility(View.GONE);
        sendCodeTv.setEnabled(true);
        showAccount();
    }

    /**
     * 第三方账号绑定成功
     */
    @Override
    public void onThirdBound(String thirdType) {
        showToastRes(R.string.bind_success);
        // The redraw reads the user from BaseRuntimeData again, so it shows the new binding state
        // only if that user was updated.
        showAccount();
    }

    /**
     * 第三方账号解绑成功
     */
    @Override
    public void onThirdUnbound(String thirdType) {
        showToastRes(R.string.untying_success);
        showAccount();
    }

    /**
     * 已退出登录
     */
    @Override
    public void onLoggedOut() {
        // The page closes after logout with no message.
        finish();
    }

    /**
     * 账号已注销，本机的录音已删除
     */
    @Override
    public void onConfirm() {
        // Called after the account deletion finishes. It shows a success toast and closes the
        // page.
        showToastRes(R.string.account_cancel_account_success);
        finish();
    }
}
