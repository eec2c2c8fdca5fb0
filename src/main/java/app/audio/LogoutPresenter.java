/*
 * Sends a logout request through the user API and, after hiding loading, calls onLoggedOut on
 * success or shows the server's error reason.
 */
package app.audio;

import app.api.ServiceLocator;
import app.api.UserApi;
import app.net.DataCallback;
import app.ui.IView;
import app.ui.VipFeatureBase;
import app.view.LoadView;
import com.app.module.BaseProtocol;

public class LogoutPresenter extends VipFeatureBase {

    private LoadView view;
    private UserApi userApi;
    public LogoutPresenter(LoadView v) {
        view = v;
        userApi = ServiceLocator.getUserApi();
    }


    @Override
    public IView getView() {
        return view;
    }


    public void logout() {
        userApi.logout(new DataCallback<BaseProtocol>() {
            @Override
            public void onDeliver(BaseProtocol resp) {
                // Loading is hidden before checkResponse, so a reply that fails the check clears
                // the indicator and triggers no other callback.
                view.hideLoading();
                if (checkResponse(resp)) {
                    if (resp.isSuccess()) {
                        view.onLoggedOut();
                    } else {
                        view.showError(resp.getErrorReason());
                    }
                }
            }
        });
    }
}
