/*
 * Serves a settings screen: checks for app updates and keeps the newest one found, loads share
 * data with a locally built fallback, refreshes the current user, and forwards category clicks.
 * Each network reply is routed to one UserInfoView callback or to showError.
 */
package app.audio;

import app.api.ServiceLocator;
import app.api.SystemApi;
import app.api.UserApi;
import app.net.DataCallback;
import app.ui.IView;
import app.ui.VipFeatureBase;
import app.view.UserInfoView;
import com.app.module.protocol.bean.BaseUser;
import com.app.module.protocol.bean.ShareInfo;
import com.app.module.protocol.bean.Update;
import com.tormeza.recorder.module.Category;
import com.tormeza.recorder.R;

public class SettingsPresenter extends VipFeatureBase {

    private UserInfoView view;
    private UserApi userApi;
    private SystemApi commonApi;
    /**
     * Set only when a check finds a new version; otherwise it stays null or keeps the earlier
     * result, so getUpdate returns the last positive check.
     */
    private Update update;

    public SettingsPresenter(UserInfoView v) {
        view = v;
        userApi = ServiceLocator.getUserApi();
        commonApi = ServiceLocator.getSystemApi();
    }


    @Override
    public IView getView() {
        return view;
    }

    /**
     * 检测更新，跟服务器通信
     */
    public void checkUpdate() {
        commonApi.checkUpdate(new DataCallback<Update>() {
            @Override
            public void onDeliver(Update resp) {
                // Loading is hidden first, so it disappears even when checkResponse fails.
                view.hideLoading();
                if (checkResponse(resp)) {
                    if (resp.isSuccess()) {
                        if (resp.isHasNewVersion()) {
                            update = resp;
                            view.showUpdateDialog(resp);
                        } else {
                            view.showMessage(R.string.latest_version);
                        }
                    } else {
                        view.showError(resp.getErrorReason());
                    }
                }
            }
        });
    }

    public void loadShareInfo() {
        commonApi.getShareInfo(new DataCallback<ShareInfo>() {
            @Override
            public void onDeliver(ShareInfo resp) {
                // A null reply skips checkResponse here and is replaced by share data built from a
                // fixed URL and the app-name strings, so the view still receives something to
                // share.
                if (resp == null) {
                    ShareInfo shareInfo = new ShareInfo();
                    shareInfo.setUrl("https://api.recorder.example");
                    shareInfo.setTitle(getContext().getString(R.string.app_name));
                    shareInfo.setContent(getContext().getString(R.string.share_message,getContext().getString(R.string.app_name)));
                    view.shareApp(shareInfo);
                } else {
                    // A non-null reply goes straight to isSuccess without checkResponse.
                    if (resp.isSuccess()) {
                        view.shareApp(resp);
                    } else {
                        view.showError(resp.getErrorReason());
                    }
                }
            }
        });
    }

    public Update getUpdate() {
        return update;
    }

    /**
     * 刷新账号
     */
    public void refreshUser() {
        // The result is only passed to the view; nothing is stored in this presenter.
        userApi.getCurrentUser(new DataCallback<BaseUser>() {
            @Override
            public void onDeliver(BaseUser resp) {
                if (checkResponse(resp)) {
                    if (resp.isSuccess()) {
                        view.showUserInfo(resp);
                    } else {
                        view.showError(resp.getErrorReason());
                    }
                }
            }
        });
    }

    /**
     * 打开分类列表
     */
    public void openCategory(Category category) {
        view.onCategoryClick(category);
    }
}
