/*
 * Tools page: a four-column grid of tool items that open audio screens, plus a VIP label that
 * opens the VIP web page or the login screen. HomeItemPresenter is created in createPresenter,
 * feeds the HomeAdapter, and logs an event for each item click. initTitleBar builds the grid and
 * onAfterInit attaches the VIP label's listener.
 */
package com.tormeza.recorder.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.base.BaseFragment;
import com.app.module.WebForm;
import com.tormeza.recorder.R;
import com.tormeza.recorder.activity.AudioComposeActivity;
import com.tormeza.recorder.activity.AudioMergeActivity;
import com.tormeza.recorder.activity.FormatConvertActivity;
import com.tormeza.recorder.activity.LoginActivity;
import com.tormeza.recorder.activity.SelectFileActivity;
import com.tormeza.recorder.activity.WebviewActivity;
import app.adapter.HomeAdapter;
import com.tormeza.recorder.module.HomeItem;

import app.view.HomeItemView;

import app.util.Logger;

import app.audio.HomeItemPresenter;

import app.ui.VipFeatureBase;

/**
 * 工具
 */
public class ToolFragment extends BaseFragment implements HomeItemView {

    /**
     * Created lazily and shared by the adapter, the click handlers and event logging.
     */
    public HomeItemPresenter toolPresenter;
    public HomeAdapter adapter;

    @Override
    public VipFeatureBase createPresenter() {
        if (toolPresenter == null) {
            toolPresenter = new HomeItemPresenter(this);
        }
        return toolPresenter;
    }

    @Override
    public void onItemClick(HomeItem item) {
        // Items are matched by their name string resource. Crop and noise reduction both open
        // SelectFileActivity and differ only in the data string passed.
        if (item.getName() == R.string.music_synthesis) {
            navigateTo(AudioComposeActivity.class);
        } else if (item.getName() == R.string.audio_merge) {
            navigateTo(AudioMergeActivity.class);
        } else if (item.getName() == R.string.format_convert) {
            navigateTo(FormatConvertActivity.class);
        } else if (item.getName() == R.string.audio_crop) {
            navigateWithData(SelectFileActivity.class, "SelectCropFile");
        } else if (item.getName() == R.string.audio_reduction) {
            navigateWithData(SelectFileActivity.class, "audioReduction");
        }
        // Logged for every click, matched or not; the event joins a fixed prefix with the item's
        // localized name, so the text depends on the device language.
        toolPresenter.logEvent("工具->" + getString(item.getName()));
    }

    public View.OnClickListener vipLabelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the VIP label is handled, with the same login check and VIP page as the person
            // page.
            if (v.getId() == R.id.vip_label_view) {
                if (toolPresenter.isUserLoggedIn()) {
                    navigateWithForm(WebviewActivity.class, new WebForm(toolPresenter.getAppContext().getData("/vip?showWeixin=true")));
                } else {
                    navigateTo(LoginActivity.class);
                }
            }
        }
    };

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Visibility changes are only logged here; nothing is reloaded.
        Logger.log(getClass().getSimpleName() + " onHiddenChanged hidden：" + hidden);
    }

    @Override
    public void initTitleBar(Bundle args) {
        setContentLayout(R.layout.fragment_tool);
        super.initTitleBar(args);
        RecyclerView toolList = findViewInRoot(R.id.list);
        toolList.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // The adapter gets the context as well as the presenter, which must already exist here.
        adapter = new HomeAdapter(getContext(), toolPresenter);
        toolList.setAdapter(adapter);
    }

    @Override
    public void onAfterInit() {
        setViewClickListener(R.id.vip_label_view, vipLabelClickListener);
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
