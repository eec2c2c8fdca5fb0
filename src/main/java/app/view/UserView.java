/*
 * View callbacks for phone login: code send failed, code sent, and the logged-in BaseUser.
 */
package app.view;

import com.app.module.protocol.bean.BaseUser;

import mvp.MvpView;

public interface UserView extends MvpView {

    void onSendCodeFailed();

    void onCodeSent();

    void onPhoneLogin(BaseUser user);
}
