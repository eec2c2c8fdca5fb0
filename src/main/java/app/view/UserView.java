package app.view;

import com.app.module.protocol.bean.BaseUser;

import mvp.MvpView;

public interface UserView extends MvpView {

    void onBegin();

    void onEnd();

    void showUserInfo(BaseUser user);
}
