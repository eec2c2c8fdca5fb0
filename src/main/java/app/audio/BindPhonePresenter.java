/*
 * Binds a phone number to the account in two asynchronous steps against UserApi. requestBindCode
 * asks for a verification code, and bindPhone then submits the phone with that code. Each response
 * is reported to a RefreshView.
 */
package app.audio;

import app.api.ServiceLocator;
import app.api.UserApi;
import app.net.DataCallback;
import app.ui.BaseView;
import app.ui.VipFeatureBase;
import app.view.RefreshView;
import com.app.module.BaseProtocol;
import com.app.module.User;
import com.tormeza.recorder.R;

public class BindPhonePresenter extends VipFeatureBase {

    public RefreshView view;
    public UserApi userApi;

    public BindPhonePresenter(RefreshView view) {
        this.view = view;
        userApi = ServiceLocator.getUserApi();
    }

    public void bindPhone(String phone, String code) {
        userApi.bindPhone(phone, code, new DataCallback<User>() {
            @Override
            public void onDeliver(User user) {
                // Unlike the other callbacks, this one checks the response with
                // handleProtocolResult(user, true), and a false result ends the callback with no
                // view call.
                if (!handleProtocolResult(user, true)) {
                    return;
                }
                // onPhoneBound runs only when the server reports success; otherwise its reason is
                // toasted.
                if (user.isSuccess()) {
                    view.onPhoneBound();
                } else {
                    view.showToast(user.getErrorReason());
                }

            }
        });
    }

    /**
     * Sends a code with purpose "bindphone". onBindCodeSent follows a successful send, and every other
     * outcome, including an unusable response, calls onBindCodeFailed.
     */
    public void requestBindCode(String phone) {
        userApi.sendAuthCode(phone, "bindphone", new DataCallback<BaseProtocol>() {
            @Override
            public void onDeliver(BaseProtocol protocol) {
                if (!checkCallbackData(protocol)) {
                    // An unusable response gets the generic load_data_fail text, since there is no
                    // server reason to show.
                    view.showToastRes(R.string.load_data_fail);
                    view.onBindCodeFailed();
                    return;
                }
                if (protocol.isSuccess()) {
                    // The server's reason text is toasted on success too, before onBindCodeSent.
                    view.showToast(protocol.getErrorReason());
                    view.onBindCodeSent();
                } else {
                    view.showToast(protocol.getErrorReason());
                    view.onBindCodeFailed();
                }
            }
        });
    }

    @Override
    public BaseView getView() {
        return view;
    }
}
