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
    public void signUp(String code1, User account2) {
        // Loading shown here is hidden as the first step of the callback.
        view.showLoading();
        userApi.bindAccount(code1, account2, "", new DataCallback<BaseUser>() {
            @Override
            public void onDeliver(BaseUser resp) {
                view.hideLoading();
                if (checkResponse(resp)) {
                    // Error code -103 is checked before isSuccess and sends the account and code
                    // back to the view instead of an error.
                    if (resp.getErrorCode() == -103) {
                        view.onBindPhoneNeeded(account2,code1);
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
     * 修改密码
     */
    public void changePassword(String code, String verify) {
        userApi.updateUserInfo(code, verify, new DataCallback<BaseUser>() {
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
    public void sendVerifyCode(String ssss) {

        // Success ends with onStop; a failed request or a failed checkResponse ends with onStart.
        userApi.resetPassword(ssss, "login", new DataCallback<BaseProtocol>() {
            @Override
            public void onDeliver(BaseProtocol resp) {
                if (checkResponse(resp)) {
                    if (resp.isSuccess()) {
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
