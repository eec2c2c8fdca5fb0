/*
 * Sends two kinds of sign-in to the user API and routes each response to the view. loginWithToken
 * performs a one-click login with a token. registerUser binds a third-party account, and one error
 * code there makes the view ask for phone binding instead of showing an error. Both show loading
 * before the call and hide it as soon as a response arrives, before checkResponse decides whether
 * to go on.
 */
package app.audio;

import app.api.ServiceLocator;
import app.api.UserApi;
import app.util.Logger;
import app.net.DataCallback;
import app.ui.BaseView;
import app.ui.VipFeatureBase;
import app.view.UserListView;
import com.app.module.User;
import com.app.module.protocol.bean.BaseUser;

public class LoginPresenter2 extends VipFeatureBase {
    public UserApi userApi;
    public UserListView view;

    public LoginPresenter2(UserListView view) {
        this.view = view;
        userApi= ServiceLocator.getUserApi();
    }

    public void loginWithToken(String token) {
        view.showLoading();
        userApi.onceClickLogin(token, new DataCallback<BaseUser>() {
            @Override
            public void onDeliver(BaseUser user) {
                view.hideLoading();
                // A response rejected by checkResponse causes no view callback beyond hiding the
                // loading state.
                if (checkResponse(user)) {
                    if (user.isSuccess()) {
                        view.onOneClickLogin(user);
                    } else {
                        view.showError(user.getErrorReason());
                    }
                }
            }
        });
    }

    public void registerUser(final String thirdType,final User user) {
        this.view.showLoading();
        userApi.bindAccount(thirdType, user, "", new DataCallback<BaseUser>() {
            @Override
            public void onDeliver(BaseUser baseUser) {
                view.hideLoading();
                if (checkResponse(baseUser)) {
                    // Error code -103 is checked before isSuccess. It asks for a phone to bind
                    // with the submitted user and third-party type instead of an error.
                    if (baseUser.getErrorCode()==-103){
                        view.onBindPhoneNeeded(user,thirdType);
                    }else if (baseUser.isSuccess()) {
                        view.onThirdLogin(baseUser);
                    } else {
                        Logger.debug("显示Toast");
                        view.showError(baseUser.getErrorReason());
                    }
                }
            }
        });
    }

    @Override
    public BaseView getView() {
        return view;
    }
}
