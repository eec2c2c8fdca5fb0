/*
 * View callbacks to show a BaseUser's info, react to a Category click, show an Update dialog and
 * share the app using ShareInfo.
 */
package app.view;

import com.app.module.protocol.bean.BaseUser;
import com.app.module.protocol.bean.ShareInfo;
import com.app.module.protocol.bean.Update;
import com.tormeza.recorder.module.Category;

import mvp.MvpView;

public interface UserInfoView extends MvpView {

    void showUserInfo(BaseUser user);

    void onCategoryClick(Category category);

    void showUpdateDialog(Update update);

    void shareApp(ShareInfo share);
}
