/*
 * Personal-center page that shows the user's profile, VIP state and storage use, and routes taps
 * on its buttons and two function grids to other screens or presenter calls. createPresenter
 * builds a SettingsPresenter with this fragment as its view, plus the image loader. initTitleBar
 * sets the layout, binds the views and builds both grids over that presenter, and onAfterInit
 * attaches the shared button listener. Each time the page resumes or is shown again,
 * refreshUserInfo redraws the user section. Actions that need an account send logged-out users to
 * the login screen instead.
 */
package com.tormeza.recorder.fragment;

import dialog.UpdateDialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.base.BaseFragment;
import com.app.module.WebForm;
import com.app.module.protocol.bean.BaseUser;
import com.app.module.protocol.bean.ShareInfo;
import com.app.module.protocol.bean.Update;
import com.tormeza.recorder.R;
import com.tormeza.recorder.activity.AppListActivity;
import com.tormeza.recorder.activity.EditUserActivity;
import com.tormeza.recorder.activity.FeedbackActivity;
import com.tormeza.recorder.activity.LoginActivity;
import com.tormeza.recorder.activity.MachineConvertCardActivity;
import com.tormeza.recorder.activity.RechargeRecordActivity;
import com.tormeza.recorder.activity.SettingActivity;
import com.tormeza.recorder.activity.TtsRecordActivity;
import com.tormeza.recorder.activity.WebviewActivity;
import app.adapter.CategoryAdapter;
import com.tormeza.recorder.module.Category;

import listener.UpdateListener;

import app.view.UserInfoView;

import app.media.ContextChecker;
import app.util.Logger;
import app.util.DateUtils;
import util.UpdateUtils;

import app.audio.SettingsPresenter;

import app.media.MediaFiles;

import app.api.ImageLoader;
import app.core.ImageLoaderImpl;
import app.ui.VipFeatureBase;

/**
 * 个人中心
 */
public class PersonFragment extends BaseFragment implements UserInfoView {

    /**
     * Created lazily in createPresenter and used by both grid adapters, the click handlers and the
     * update listener; every one of these reads it without a null check.
     */
    public SettingsPresenter settingsPresenter;
    /**
     * The ImageLoaderImpl singleton, used only to load the avatar in showUserInfo.
     */
    public ImageLoader imageLoader;
    public ImageView avatarView;
    /**
     * For VIP users it is filled in raw file-size units; otherwise it is reset to 0 of 100.
     */
    public ProgressBar capacityProgress;
    public RecyclerView functionGrid;
    public RecyclerView vipGrid;

    @Override
    public void onAfterInit() {
        // All four buttons share one listener that tells them apart by view id.
        findViewInRoot(R.id.login_button).setOnClickListener(clickListener);
        findViewInRoot(R.id.convert_card_button).setOnClickListener(clickListener);
        findViewInRoot(R.id.buy_vip_button).setOnClickListener(clickListener);
        setViewClickListener(R.id.user_edit_button, clickListener);
    }

    @Override
    public VipFeatureBase createPresenter() {
        // The null guards make repeated calls return the same presenter and keep the first loader.
        if (settingsPresenter == null) {
            settingsPresenter = new SettingsPresenter(this);
        }
        if (imageLoader == null) {
            imageLoader = ImageLoaderImpl.getInstance();
        }
        return settingsPresenter;
    }

    public final void refreshUserInfo() {
        Logger.log("刷新个人中心");
        // A logged-in user's cached data is drawn at once and a refresh is then requested from the
        // presenter; a logged-out state draws the null layout.
        if (settingsPresenter.isUserLoggedIn()) {
            showUserInfo(settingsPresenter.getUser());
            settingsPresenter.refreshUser();
        } else {
            showUserInfo(null);
        }
    }

    /**
     * A null user means logged out. avatarView and capacityProgress must already be bound by
     * initTitleBar.
     */
    @Override
    public void showUserInfo(BaseUser user) {
        if (user == null) {
            setViewText(R.id.duration_view, "00:00:00");
            avatarView.setImageResource(R.mipmap.avatar_default);
            setViewVisibility(R.id.user_name_view, View.INVISIBLE);
            setViewVisibility(R.id.user_edit_icon, View.INVISIBLE);
            setViewVisibility(R.id.user_id_view, View.INVISIBLE);
            setViewVisibility(R.id.login_view, View.VISIBLE);
            setViewVisibility(R.id.login_button, View.VISIBLE);
        } else {
            // Name, ID and avatar are only written in this branch; in the null branch the old name
            // and ID text stay in their views but are hidden.
            setViewText(R.id.duration_view, DateUtils.formatDuration(user.getDuration()));
            setViewVisibility(R.id.user_name_view, View.VISIBLE);
            setViewVisibility(R.id.user_edit_icon, View.VISIBLE);
            setViewVisibility(R.id.login_view, View.INVISIBLE);
            setViewVisibility(R.id.login_button, View.INVISIBLE);
            setViewVisibility(R.id.user_id_view, View.VISIBLE);
            setViewText(R.id.user_id_view, "ID：" + user.getId());
            imageLoader.loadImage(user.getAvatarUrl(), avatarView, R.mipmap.avatar_default);
            setViewText(R.id.user_name_view, user.getNickname());
        }
        // The VIP section is decided apart from the profile section: a null user and a non-VIP
        // user get the same reset, so the capacity reads "0" "B" with an empty bar.
        if (user == null || !user.isVip()) {
            setViewTextResource(R.id.vip_name_view, R.string.be_vip_now);
            setViewTextResource(R.id.duration_label_view, R.string.month_audio_duration);
            capacityProgress.setMax(100);
            capacityProgress.setProgress(0);
            setViewText(R.id.capacity_view, "0");
            setViewText(R.id.capacity_uint_view, "B");
            setViewText(R.id.voice_duration_view, "00:00:00");
            setViewVisibility(R.id.vip_expire_view, View.INVISIBLE);
            setViewVisibility(R.id.capacity_label_view, View.INVISIBLE);
            setViewVisibility(R.id.be_vip_view, View.VISIBLE);
        } else {
            setViewVisibility(R.id.vip_expire_view, View.VISIBLE);
            // The expiry line is the vip_expire_time string filled with the user's VIP day value.
            setViewText(R.id.vip_name_view, getString(R.string.vip_expire_time, user.getVipDay()));
            setViewVisibility(R.id.capacity_label_view, View.VISIBLE);
            setViewVisibility(R.id.be_vip_view, View.INVISIBLE);
            setViewText(R.id.voice_duration_view, DateUtils.formatDuration(user.getMonthDuration()));
            // Both branches set the same label resource.
            setViewTextResource(R.id.duration_label_view, R.string.month_audio_duration);
            Logger.log("最大size:" + user.getMaxUploadFileSize() + " 进度:" + user.getFileSize());
            // Both sizes are cast to int for the ProgressBar; for example, 250 used of 1000
            // allowed draws the bar a quarter full.
            capacityProgress.setMax((int) user.getMaxUploadFileSize());
            capacityProgress.setProgress((int) user.getFileSize());
            // formatFileSize returns a pair. Element 0 is the number text and element 1 is the unit
            // label.
            String[] sizeInfo = MediaFiles.formatFileSize(user.getFileSize());
            setViewText(R.id.capacity_view, sizeInfo[0]);
            setViewText(R.id.capacity_uint_view, sizeInfo[1]);
        }
    }

    /**
     * Edit, buy-VIP and convert-card need an account and otherwise open the login screen; the
     * login button opens it directly, and any other id is ignored.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.user_edit_button) {
                if (settingsPresenter.isUserLoggedIn()) {
                    navigateTo(EditUserActivity.class);
                } else {
                    navigateTo(LoginActivity.class);
                }
            } else if (view.getId() == R.id.buy_vip_button) {
                if (settingsPresenter.isUserLoggedIn()) {
                    // The relative VIP path goes through the app context's getData, and the result
                    // is wrapped in a WebForm for the web view screen.
                    navigateWithForm(WebviewActivity.class, new WebForm(settingsPresenter.getAppContext().getData("/vip?showWeixin=true")));
                } else {
                    navigateTo(LoginActivity.class);
                }
            } else if (view.getId() == R.id.convert_card_button) {
                if (settingsPresenter.isUserLoggedIn()) {
                    // The card screen receives the fixed data value convertText.
                    navigateWithData(MachineConvertCardActivity.class, "convertText");
                } else {
                    navigateTo(LoginActivity.class);
                }
            } else if (view.getId() == R.id.login_button) {
                navigateTo(LoginActivity.class);
            }
        }
    };

    @Override
    public void onCategoryClick(Category category) {
        int id = category.getNameResId();
        if (id == R.string.common_problem_title) {
            settingsPresenter.navigateTo("/help_android.html");
        } else if (id == R.string.message) {
            navigateTo(FeedbackActivity.class);
        } else if (id == R.string.check_version) {
            settingsPresenter.checkUpdate();
        } else if (id == R.string.person_share) {
            settingsPresenter.loadShareInfo();
        } else if (id == R.string.setting) {
            navigateTo(SettingActivity.class);
        } else if (id == R.string.recharge_record) {
            if (settingsPresenter.isUserLoggedIn()) {
                navigateTo(RechargeRecordActivity.class);
            } else {
                navigateTo(LoginActivity.class);
            }
        } else if (id == R.string.convert_text_record) {
            if (settingsPresenter.isUserLoggedIn()) {
                navigateTo(TtsRecordActivity.class);
            } else {
                navigateTo(LoginActivity.class);
            }
        } else if (id == R.string.app_list_title) {
            navigateTo(AppListActivity.class);
        }
    }

    /**
     * On confirm it reads the update back from the presenter rather than from the dialog. It
     * therefore relies on the presenter still holding the update that showUpdateDialog displayed,
     * and passes its file URL, version name and force flag to the download.
     */
    public UpdateListener updateListener = new UpdateListener() {
        @Override
        public void onConfirm(Dialog dialog) {
            Update update = settingsPresenter.getUpdate();
            UpdateUtils.downloadUpdate(getActivity(), update.getFileUrl(), update.getVersionName(), update.isForceUpdate());
        }
    };

    @Override
    public void showUpdateDialog(Update update) {
        // The dialog shows the update's feature text, and the force flag is passed to it.
        UpdateDialog updateDialog = new UpdateDialog(getContext(), update.getFeature(), updateListener);
        updateDialog.setForceUpdate(update.isForceUpdate());
        updateDialog.show();
    }

    @Override
    public void shareApp(ShareInfo info) {
        // Sharing is skipped when the host activity is gone, because startActivity below needs a
        // live host.
        if (ContextChecker.isActivityGone(getActivity())) {
            return;
        }
        // A plain-text ACTION_SEND started without a chooser, so the system decides which app
        // receives the share string.
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, info.getShareString());
        startActivity(shareIntent);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.log("onHiddenChanged hidden：" + hidden);
        // Showing the fragment again after a hide does not go through onResume, so the user
        // section is refreshed here too.
        if (!hidden) {
            refreshUserInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.log("onResume");
        // Covers returning from other screens, such as login or profile editing.
        refreshUserInfo();
    }

    @Override
    public void initTitleBar(Bundle args) {
        setContentLayout(R.layout.fragment_me);
        super.initTitleBar(args);
        // Views are looked up only after super.initTitleBar, so they come from the layout set just
        // above.
        avatarView = findViewInRoot(R.id.avatar_view);
        capacityProgress = findViewInRoot(R.id.capacity_progress_bar);
        functionGrid = findViewInRoot(R.id.home_grid);
        // Both grids use five columns, and their adapters differ only in the second argument: 1
        // for the function grid, 2 for the VIP grid. settingsPresenter must already exist at this
        // point.
        functionGrid.setLayoutManager(new GridLayoutManager(getContext(), 5));
        functionGrid.setAdapter(new CategoryAdapter(settingsPresenter, 1));
        vipGrid = findViewInRoot(R.id.home_grid2);
        vipGrid.setLayoutManager(new GridLayoutManager(getContext(), 5));
        vipGrid.setAdapter(new CategoryAdapter(settingsPresenter, 2));
    }

    @Override
    public void showToast(String text) {
        showToastMessage(text);
    }

    @Override
    public void showToastRes(int resId) {
        showToastById(resId);
    }
}
