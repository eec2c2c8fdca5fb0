package app.audio;

import com.app.module.BaseProtocol;

import app.api.ServiceLocator;
import app.api.UserApi;
import app.net.DataCallback;
import app.ui.BaseView;
import app.ui.VipFeatureBase;
import app.view.TextInputView;

public class AudioManagePresenter extends VipFeatureBase {

    public TextInputView view;

    public UserApi audioApi;

    public AudioManagePresenter(TextInputView view) {
        this.view = view;
        this.audioApi = ServiceLocator.getUserApi();
    }

    public void renameAudioRemote(final String audioId, final String name, String parentId) {
        audioApi.changePassword(audioId, name, parentId, new DataCallback<BaseProtocol>() {
            @Override
            public void onDeliver(BaseProtocol response) {
                view.hideLoading();
                if (!isResponseValid(response)) {
                    return;
                }
                if (response.isSuccess()) {
                    view.onThirdBound(audioId);
                } else {
                    view.showErrorMessage(response.getErrorReason());
                }
            }
        });
    }

    public void deleteAudioRemote(final String audioId) {
        audioApi.sendSmsCode(audioId, new DataCallback<BaseProtocol>() {
            @Override
            public void onDeliver(BaseProtocol response) {
                view.hideLoading();
                if (!isResponseValid(response)) {
                    return;
                }
                if (response.isSuccess()) {
                    view.onThirdUnbound(audioId);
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
