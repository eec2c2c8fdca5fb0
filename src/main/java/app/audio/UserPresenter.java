/*
 * Deletes the current user's account on the server. Once the server confirms, it removes that
 * user's audio records from the local database and then tells the view.
 */
package app.audio;

import app.api.ServiceLocator;
import app.api.UserApi;
import app.net.DataCallback;
import app.ui.BaseView;
import app.ui.VipFeatureBase;
import app.view.OpenView;
import com.app.dao.mapper.AudioMapper;
import com.app.dao.module.AudioDao;
import com.app.module.BaseProtocol;
import dao.QueryAction;

public class UserPresenter extends VipFeatureBase {
    public OpenView view;
    public UserApi userApi;

    public UserPresenter(OpenView view) {
        this.view = view;
        userApi = ServiceLocator.getUserApi();
    }

    public void deleteAccount() {
        // The id is read before the request, so the local deletion targets the removed account
        // even if the current user changes before the callback.
        final String userId = getUser().getId();
        userApi.deleteAccount(new DataCallback<BaseProtocol>() {
            @Override
            public void onDeliver(BaseProtocol protocol) {
                view.hideLoading();
                if (checkResponse(protocol)) {
                    if (protocol.isSuccess()) {
                        deleteUserAudios(userId);
                        view.onConfirm();
                    } else {
                        view.showError(protocol.getErrorReason());
                    }
                }
            }
        });
    }

    public void deleteUserAudios(final String userId) {
        AudioMapper.dbOperator().delete(new QueryAction() {
            @Override
            public void build(org.greenrobot.greendao.query.QueryBuilder query) {
                // Only rows whose user id equals the given one are removed; rows with a null user
                // id are kept.
                query.where(AudioDao.Properties.UserId.eq(userId));
            }
        });
    }

    @Override
    public BaseView getView() {
        return view;
    }
}
