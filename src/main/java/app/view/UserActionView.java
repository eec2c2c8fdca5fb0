/*
 * Login-flow callbacks: third-party and SMS login results as BaseUser, a required phone binding
 * carrying User and the third-party type, and code-send outcomes.
 */
package app.view;

import com.app.module.User;
import com.app.module.protocol.bean.BaseUser;

import mvp.MvpView;

public interface UserActionView extends MvpView {

    void onThirdLogin(BaseUser user);

    void onSmsLogin(BaseUser user);

    void onBindPhoneNeeded(User user, String thirdType);

    void onSendCodeFailed();

    void onCodeSent();
}
