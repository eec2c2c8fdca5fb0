/*
 * Binds the stored user under the stored thirdType value through UserApi.bindAccount, using a
 * verification code that requestCode asks for with purpose "bindphone". setBindTarget fills the
 * user and thirdType fields that bindPhoneAndLogin later reads. Both requests are asynchronous,
 * and each response arrives in DataCallback.onDeliver. There it is checked with checkCallbackData
 * before its success flag or error reason is read, and the outcome goes to the UserView.
 */
package app.audio;

import app.api.ServiceLocator;
import app.api.UserApi;
import app.net.DataCallback;
import app.ui.BaseView;
import app.ui.VipFeatureBase;
import app.view.UserView;
import com.app.module.BaseProtocol;
import com.app.module.User;
import com.app.module.protocol.bean.BaseUser;
import com.tormeza.recorder.R;

public class AccountPresenter extends VipFeatureBase {

    public UserView view;
    public UserApi userApi;
    public User user;
    /**
     * Passed as the first argument of bindAccount; null until setBindTarget runs.
     */
    public String thirdType;

    public AccountPresenter(UserView view) {
        this.view = view;
        // The API is looked up once, so every call on this presenter uses the same UserApi
        // instance.
        userApi = ServiceLocator.getUserApi();
    }


    /**
     * Must run before bindPhoneAndLogin, because bindAccount reads these two fields.
     */
    public void setBindTarget(User user, String thirdType) {
        this.user = user;
        this.thirdType = thirdType;
    }


    public void bindPhoneAndLogin(String code) {
        // The progress hidden at the top of the callback is shown here, so it closes on every
        // response, including unusable ones.
        view.showProgress();
        userApi.bindAccount(thirdType, user, code, new DataCallback<BaseUser>() {
            @Override
            public void onDeliver(BaseUser baseUser) {
                view.hideProgress();
                // An unusable response ends the callback silently here, whereas requestCode toasts
                // a generic failure in the same case.
                if (!checkCallbackData(baseUser)) {
                    return;
                }
                if (baseUser.isSuccess()) {
                    view.onPhoneLogin(baseUser);
                } else {
                    view.showToast(baseUser.getErrorReason());
                }
            }
        });
    }

    public User getBindUser() {
        return user;
    }

    /**
     * onCodeSent follows a successful send, and every other outcome calls onSendCodeFailed.
     */
    public void requestCode(String phone) {
        userApi.sendAuthCode(phone, "bindphone", new DataCallback<BaseProtocol>() {
            @Override
            public void onDeliver(BaseProtocol protocol) {
                if (!checkCallbackData(protocol)) {
                    view.showToastRes(R.string.load_data_fail);
                    view.onSendCodeFailed();
                    return;
                }
                if (protocol.isSuccess()) {
                    // The server's reason text is toasted on success as well as on failure.
                    view.showToast(protocol.getErrorReason());
                    view.onCodeSent();
                } else {
                    view.showToast(protocol.getErrorReason());
                    view.onSendCodeFailed();
                }
            }
        });
    }


    @Override
    public BaseView getView() {
        return view;
    }
}
