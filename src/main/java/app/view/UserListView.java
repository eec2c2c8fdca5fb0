package app.view;

import com.app.module.User;
import com.app.module.protocol.bean.BaseUser;

import mvp.MvpView;

public interface UserListView extends MvpView {

    void showUserDetail(BaseUser user);

    void showUserCard(BaseUser user);

    void showUserName(User user, String name);

}
