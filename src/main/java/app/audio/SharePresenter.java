/*
 * Loads share text and a link from SystemApi and shows them in a ShareView. When no reply object
 * arrives, it builds a fallback ShareInfo from a fixed URL and app-name string resources and shows
 * that instead, so sharing still opens; a reply with success false shows its error reason.
 */
package app.audio;

import com.app.module.protocol.bean.ShareInfo;
import com.tormeza.recorder.R;

import app.api.ServiceLocator;
import app.api.SystemApi;
import app.api.UserApi;
import app.net.DataCallback;
import app.ui.BaseView;
import app.ui.VipFeatureBase;
import app.view.ShareView;

public class SharePresenter extends VipFeatureBase {

    public ShareView view;

    public UserApi userApi;

    public SystemApi configApi;

    public SharePresenter(ShareView view) {
        this.view = view;
        userApi = ServiceLocator.getUserApi();
        configApi = ServiceLocator.getSystemApi();
    }

    public void loadShareInfo() {
        configApi.getShareInfo(new DataCallback<ShareInfo>() {
            @Override
            public void onDeliver(ShareInfo response) {
                // A null reply is checked here directly rather than through isResponseValid, so it
                // leads to the fallback share instead of being dropped.
                if (response == null) {
                    response = new ShareInfo();
                    response.setUrl("https://api.sample-service.example");
                    response.setTitle(getContext().getString(R.string.app_name));
                    response.setContent(getContext().getString(2131755568, getContext().getString(R.string.app_name)));
                    view.showShare(response);
                    return;
                }
                if (response.isSuccess()) {
                    view.showShare(response);
                } else {
                    view.showErrorMessage(response.getErrorReason());
                }
            }
        });
    }

    @Override
    public BaseView getView() {
        return view;
    }
}
