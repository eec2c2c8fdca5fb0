/*
 * Changes the account's phone number in two asynchronous steps against UserApi. requestEditCode
 * asks for a code, and changePhone submits the new phone and code through editPhone. Each response
 * is reported to a ReloadView, and server failures toast the returned reason.
 */
package app.audio;

import app.api.ServiceLocator;
import app.api.UserApi;
import app.net.DataCallback;
import app.ui.BaseView;
import app.ui.VipFeatureBase;
import app.view.ReloadView;
import com.app.module.BaseProtocol;
import com.app.module.User;
import com.tormeza.recorder.R;

public class PhoneChangePresenter extends VipFeatureBase {

    public ReloadView view;
    public UserApi userApi;

    public PhoneChangePresenter(ReloadView view) {
        this.view = view;
        userApi = ServiceLocator.getUserApi();
    }

    /**
     * The SMS code is sent through editPhone as its second argument. onPhoneChanged runs only on
     * success.
     */
    public void changePhone(String phone, String code) {
        userApi.editPhone(phone, code, new DataCallback<User>() {
            @Override
            public void onDeliver(User user) {
                // Progress is hidden before any check, so it closes on every response, including
                // unusable ones.
                view.hideProgress();
                // An unusable response ends here without a toast, unlike requestEditCode.
                if (!checkCallbackData(user)) {
                    return;
                }
                if (user.isSuccess()) {
                    view.onPhoneChanged();
                } else {
                    view.showToast(user.getErrorReason());
                }
            }
        });
    }

    /**
     * The "editphone" purpose keeps these codes apart from "bindphone" ones. onChangeCodeSent follows a
     * successful send, and every other outcome calls onChangeCodeFailed.
     */
    public void requestEditCode(String phone) {
        userApi.sendAuthCode(phone, "editphone", new DataCallback<BaseProtocol>() {
            @Override
            public void onDeliver(BaseProtocol protocol) {
                if (!checkCallbackData(protocol)) {
                    // The generic load_data_fail text is used because an unusable response carries
                    // no server reason.
                    view.showToastRes(R.string.load_data_fail);
                    view.onChangeCodeFailed();
                    return;
                }
                if (protocol.isSuccess()) {
                    // The server's reason text is toasted on success as well.
                    view.showToast(protocol.getErrorReason());
                    view.onChangeCodeSent();
                } else {
                    view.showToast(protocol.getErrorReason());
                    view.onChangeCodeFailed();
                }
            }
        });
    }


    @Override
    public BaseView getView() {
        return view;
    }
}
