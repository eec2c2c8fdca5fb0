/*
 * View callbacks for one-click and third-party login results as BaseUser, and for a required phone
 * binding carrying User and the third-party type.
 */
package app.view;

import com.app.module.User;
import com.app.module.protocol.bean.BaseUser;

import mvp.MvpView;

public interface UserListView extends MvpView {

    void onOneClickLogin(BaseUser user);

    void onThirdLogin(BaseUser user);

    void onBindPhoneNeeded(User user, String thirdType);

}
