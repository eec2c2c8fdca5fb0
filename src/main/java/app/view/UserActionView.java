package app.view;

import com.app.module.User;
import com.app.module.protocol.bean.BaseUser;

import mvp.MvpView;

public interface UserActionView extends MvpView {

    void onUser(BaseUser user);

    void onUserUpdate(BaseUser user);

    void onUserName(User user, String name);

    void onStart();

    void onStop();
}
