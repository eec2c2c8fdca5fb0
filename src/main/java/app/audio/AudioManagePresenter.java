/*
 * Links and unlinks third-party login accounts for the current user through UserApi, taken from
 * ServiceLocator in the constructor. Each reply hides the view's loading, is dropped if
 * isResponseValid rejects it, and then passes either thirdType to the view's bound or unbound
 * callback or the server's error reason to showErrorMessage.
 */
package app.audio;

import com.app.module.BaseProtocol;

import app.api.ServiceLocator;
import app.api.UserApi;
import app.net.DataCallback;
import app.ui.BaseView;
import app.ui.VipFeatureBase;
import app.view.TextInputView;

public class AudioManagePresenter extends VipFeatureBase {

    public TextInputView view;

    public UserApi userApi;

    public AudioManagePresenter(TextInputView view) {
        this.view = view;
        this.userApi = ServiceLocator.getUserApi();
    }

    /**
     * openId and unionId are sent as given; only thirdType is echoed back to onThirdBound.
     */
    public void bindThirdAuth(final String thirdType, final String openId, String unionId) {
        userApi.bindThirdAuth(thirdType, openId, unionId, new DataCallback<BaseProtocol>() {
            @Override
            public void onDeliver(BaseProtocol response) {
                view.hideLoading();
                if (!isResponseValid(response)) {
                    return;
                }
                if (response.isSuccess()) {
                    view.onThirdBound(thirdType);
                } else {
                    view.showErrorMessage(response.getErrorReason());
                }
            }
        });
    }

    public void unbindThirdAuth(final String thirdType) {
        userApi.unbindThirdAuth(thirdType, new DataCallback<BaseProtocol>() {
            @Override
            public void onDeliver(BaseProtocol response) {
                view.hideLoading();
                if (!isResponseValid(response)) {
                    return;
                }
                if (response.isSuccess()) {
                    view.onThirdUnbound(thirdType);
                } else {
                    view.showErrorMessage(response.getErrorReason());
                }
            }
        });
    }

    @Override
    public BaseView getView() {
        return view;
    }
}
