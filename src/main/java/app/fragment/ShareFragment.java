package com.tormeza.recorder.fragment;

import com.app.base.BaseFragment;
import com.app.module.User;
import com.app.module.WebForm;
import com.tormeza.recorder.R;
import com.tormeza.recorder.adapter.ShareAdapter;
import com.tormeza.recorder.module.ShareItem;

import util.ActivityUtils;

import wechat.WechatApi;

import share.ShareView;

import qq.QqApi;

/**
 * Every share branch reads shareForm, so a subclass must set it before any item can be clicked.
 */
public abstract class ShareFragment extends BaseFragment implements ShareAdapter.ShareListener, ShareView {

    public WebForm shareForm;
    public WechatApi wechatApi;
    public QqApi qqApi;

    @Override
    public void onShareItemClick(ShareItem shareItem) {
        if (shareItem.isCopyLink()) {
            ActivityUtils.copyText(getActivity(), shareForm.getUrl());
        } else if (shareItem.isWechat()) {
            // Each SDK client is created on first use and then reused for later shares.
            if (wechatApi == null) {
                wechatApi = WechatApi.create(getActivity());
            }
            // If the app is not installed, a toast is shown and nothing is shared.
            if (!wechatApi.isInstalled()) {
                showToastById(R.string.no_wechat);
                return;
            }
            wechatApi.shareWeb(false, shareForm);
        } else if (shareItem.isWechatMoment()) {
            if (wechatApi == null) {
                wechatApi = WechatApi.create(getActivity());
            }
            if (!wechatApi.isInstalled()) {
                showToastById(R.string.no_wechat);
                return;
            }
            wechatApi.shareWeb(true, shareForm);
        } else if (shareItem.isQQFriend()) {
            if (qqApi == null) {
                qqApi = new QqApi(getActivity(), this);
            }
            if (!qqApi.isInstalled(getActivity())) {
                showToastById(R.string.no_qq);
                return;
            }
            qqApi.shareToFriend(shareForm);
        } else if (shareItem.isQQZone()) {
            if (qqApi == null) {
                qqApi = new QqApi(getActivity(), this);
            }
            if (!qqApi.isInstalled(getActivity())) {
                showToastById(R.string.no_qq);
                return;
            }
            qqApi.shareToZone(shareForm);
        }
    }

    /**
     * Intentionally empty. This fragment ignores user changes and text shares.
     */
    @Override
    public void onUserInfoChanged(User user) {

    }

    @Override
    public void onShareText(String text) {

    }
}
