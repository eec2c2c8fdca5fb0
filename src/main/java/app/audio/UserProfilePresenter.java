/*
 * Edits a profile on a separate BaseUser built in the constructor from the current user's id,
 * summary, nickname, avatar URL, sex and phone, so edits through getEditUser change that copy.
 * saveProfile checks the avatar URL: when it names an existing local file, the file is uploaded
 * first and the URL replaced by the returned server path. Either way, the profile is then sent
 * through saveBaseUser by uploadProfile. Progress shown by saveProfile is hidden in every
 * callback, and a failed upload ends without saving the profile.
 */
package app.audio;

import android.text.TextUtils;

import app.api.ServiceLocator;
import app.api.SystemApi;
import app.api.TickCallback;
import app.api.UserApi;
import app.net.DataCallback;
import app.ui.BaseView;
import app.ui.VipFeatureBase;
import app.view.DismissView;
import com.app.module.protocol.bean.BaseUser;
import com.tormeza.recorder.R;

import java.io.File;

public class UserProfilePresenter extends VipFeatureBase {

    public DismissView view;
    public UserApi userApi;
    public SystemApi fileApi;
    /**
     * The copy that edits go into; fields not copied in the constructor keep BaseUser's defaults
     * when saved.
     */
    public BaseUser user;

    public UserProfilePresenter(DismissView view) {
        this.view = view;
        userApi = ServiceLocator.getUserApi();
        fileApi = ServiceLocator.getSystemApi();
        //复制一份
        user = new BaseUser();
        user.setId(getCurrentUser().getId());
        user.setSummary(getCurrentUser().getSummary());
        user.setNickname(getCurrentUser().getNickname());
        user.setAvatarUrl(getCurrentUser().getAvatarUrl());
        user.setSex(getCurrentUser().getSex());
        user.setPhone(getCurrentUser().getPhone());
    }

    public void saveProfile() {
        if (user == null) {
            return;
        }
        view.showProgress();
        // With no avatar URL, the profile is saved directly without any upload.
        if (TextUtils.isEmpty(user.getAvatarUrl())) {
            uploadProfile();
            return;
        }
        String path = user.getAvatarUrl();
        //判断是本地地址还是远程地址
        File file = new File(path);
        // An existing file means a local path that must be uploaded; otherwise the value is
        // treated as already remote and saved as it is.
        if (file.exists()) {
            //上传到服务端
            view.showProgressDialog(R.string.upload_avatar, false, true);
            // onUploaded carries the server path.
            fileApi.uploadFile(user.getAvatarUrl(), "avatar", new TickCallback() {
                @Override
                public void onFailure(String message) {
                    // On upload failure the profile is not saved and the local path stays in the
                    // copy.
                    view.hideProgress();
                    view.showToastRes(R.string.file_error);
                }

                @Override
                public void onUploaded(String fileName) {
                    view.hideProgress();
                    view.showToastRes(R.string.file_upload_success);
                    //变更为服务端地址
                    user.setAvatarUrl(fileName);
                    uploadProfile();
                }
            });
            return;
        }
        uploadProfile();
    }

    /**
     * onProfileSaved runs only when the server accepts the profile.
     */
    public final void uploadProfile() {
        userApi.saveBaseUser(user, new DataCallback<BaseUser>() {
            @Override
            public void onDeliver(BaseUser baseUser) {
                view.hideProgress();
                if (!checkCallbackData(baseUser)) {
                    return;
                }
                if (baseUser.isSuccess()) {
                    view.onProfileSaved();
                } else {
                    view.showToast(baseUser.getErrorReason());
                }
            }
        });
    }

    /**
     * Returns the editable copy, not the current user object.
     */
    public BaseUser getEditUser() {
        return user;
    }

    @Override
    public BaseView getView() {
        return view;
    }
}
