/*
 * Handles sign-in for a UserActionView: third-party binding through signUp, code login through
 * login, and code requests through sendVerifyCode. Each method calls the user API and routes the
 * reply to a view callback after checkResponse. A reply that fails the check ends with no further
 * view call, except in sendVerifyCode, which then shows a network-error message.
 */
package app.audio;

import app.api.ServiceLocator;
import app.api.UserApi;
import app.net.DataCallback;
import app.ui.IView;
import app.ui.VipFeatureBase;
import app.view.UserActionView;
import com.app.module.BaseProtocol;
import com.app.module.User;
import com.app.module.protocol.bean.BaseUser;
import com.tormeza.recorder.R;

public class LoginPresenter extends VipFeatureBase {

    private UserActionView view;
    private UserApi userApi;

    public LoginPresenter(UserActionView v) {
        view = v;
        userApi = ServiceLocator.getUserApi();
    }

    @Override
    public IView getView() {
        return view;
    }


    /**
     * 注册&登录
     */
    public void signUp(String thirdType, User user) {
        // Passes an empty string as the third bindAccount argument. Loading is hidden before any
        // branch runs.
        view.showLoading();
        userApi.bindAccount(thirdType, user, "", new DataCallback<BaseUser>() {
            @Override
            public void onDeliver(BaseUser resp) {
                view.hideLoading();
                if (checkResponse(resp)) {
                    // Error code -103 is checked before isSuccess and sends the user and third-party type
                    // back to the view instead of an error.
                    if (resp.getErrorCode() == -103) {
                        view.onBindPhoneNeeded(user,thirdType);
                    } else if (resp.isSuccess()) {
                        view.onThirdLogin(resp);
                    } else {
                        view.showError(resp.getErrorReason());
                    }
                }
            }
        });
    }

    /**
     * 验证码登录
     */
    public void login(String phone, String code) {
        // hideLoading runs on every reply, so any loading indicator the caller showed is cleared.
        userApi.login(phone, code, new DataCallback<BaseUser>() {
            @Override
            public void onDeliver(BaseUser resp) {
                view.hideLoading();
                if (checkResponse(resp)) {
                    if (resp.isSuccess()) {
                        view.onSmsLogin(resp);
                    } else {
                        view.showError(resp.getErrorReason());
                    }
                }
            }
        });
    }


    /**
     * 发送验证码
     */
    public void sendVerifyCode(String phone) {

        // Success ends with onCodeSent; a failed request or a failed checkResponse ends with onSendCodeFailed.
        userApi.sendAuthCode(phone, "login", new DataCallback<BaseProtocol>() {
            @Override
            public void onDeliver(BaseProtocol resp) {
                if (checkResponse(resp)) {
                    if (resp.isSuccess()) {
                        // The server's reason text is passed to showError on success as well,
                        // before onCodeSent.
                        view.showError(resp.getErrorReason());
                        view.onCodeSent();
                    } else {
                        view.showError(resp.getErrorReason());
                        view.onSendCodeFailed();
                    }
                } else {
                    view.showMessage(R.string.net_error_and_try_again);
                    view.onSendCodeFailed();
                }
            }
        });
    }
}
