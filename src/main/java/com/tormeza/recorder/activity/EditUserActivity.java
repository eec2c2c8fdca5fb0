/*
 * Edits the signed-in user's nickname and avatar. UserProfilePresenter supplies the user being
 * edited, and the page fills its fields from it. A picked image's local path and the trimmed
 * nickname are written back through getEditUser, and saveProfile is called. The presenter answers
 * with onProfileSaved, which closes the page.
 */
package com.tormeza.recorder.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.app.base.BaseActivity;
import com.app.module.protocol.bean.BaseUser;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tormeza.recorder.R;

import java.util.List;

import app.audio.UserProfilePresenter;
import app.core.ImageLoaderImpl;
import app.media.PictureSelectorHelper;
import app.ui.BasePresenter;
import app.view.DismissView;

/**
 * 编辑资料：头像（从相册选择，保存时先上传）和昵称
 */
public class EditUserActivity extends BaseActivity implements DismissView {
    public UserProfilePresenter presenter;
    public ImageView avatarIv;
    public EditText nicknameEt;

    @Override
    public BasePresenter getPresenter() {
        presenter = new UserProfilePresenter(this);
        return presenter;
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_edit_user);
        super.onCreateContent(savedInstanceState);
        setTitle(R.string.account_edit_user_title);
        avatarIv = findViewById(R.id.avatar_iv);
        nicknameEt = findViewById(R.id.nickname_et);
        // Edits go through getEditUser each time rather than a copy kept here, so saveProfile
        // works on whatever the presenter holds.
        BaseUser user = presenter.getEditUser();
        nicknameEt.setText(user.getNickname());
        // The same loader call is used in onActivityResult for a picked file, so a remote URL and
        // a local path are shown the same way.
        ImageLoaderImpl.getInstance().loadCircleImage(user.getAvatarUrl(), avatarIv, R.mipmap.avatar_default);
        setIconButton(R.id.iv_title_left, R.drawable.ic_arrow_back_white_24dp, clickListener);
        setViewOnClickListener(R.id.view_title_left, clickListener);
        setViewOnClickListener(R.id.avatar_view, clickListener);
        setViewOnClickListener(R.id.save_tv, clickListener);
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.avatar_view) {
                // Opens the picker for a single image; its answer comes back in onActivityResult
                // under PictureConfig.CHOOSE_REQUEST.
                PictureSelectorHelper.launchPictureSelector(SelectMimeType.ofImage(), 1, false, true, false, PictureConfig.CHOOSE_REQUEST);
            } else if (v.getId() == R.id.save_tv) {
                // The text is trimmed first, so a nickname of only spaces is rejected like an
                // empty one.
                String nickname = nicknameEt.getText().toString().trim();
                if (TextUtils.isEmpty(nickname)) {
                    showToastRes(R.string.account_nickname_hint);
                    return;
                }
                presenter.getEditUser().setNickname(nickname);
                // The page does not close here; it closes only in onProfileSaved.
                presenter.saveProfile();
            } else {
                // The back icon and view_title_left are the other views on this listener, and both
                // close the page without saving.
                finish();
            }
        }
    };

    /**
     * 选中的图片作为新头像（本地路径，保存时上传）
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other requests, a cancelled pick or a missing intent are ignored, so the current avatar
        // stays.
        if (requestCode != PictureConfig.CHOOSE_REQUEST || resultCode != RESULT_OK || data == null) {
            return;
        }
        List<LocalMedia> selectList = PictureSelectorHelper.getSelectedMedia(data);
        if (selectList.isEmpty()) {
            return;
        }
        // Only the first selected item is used, matching the picker's limit of one.
        String path = selectList.get(0).getRealPath();
        presenter.getEditUser().setAvatarUrl(path);
        ImageLoaderImpl.getInstance().loadCircleImage(path, avatarIv, R.mipmap.avatar_default);
    }

    /**
     * 资料已保存
     */
    @Override
    public void onProfileSaved() {
        showToastRes(R.string.account_save_success);
        finish();
    }
}
