/*
 * Abstract base fragment that acts on a selected share item. It either copies the form's URL to
 * the clipboard or sends the web form to a WeChat chat, WeChat Moments, a QQ friend or QQ Zone.
 * The WeChat and QQ clients are created lazily on first use and kept in fields, so later shares
 * reuse them. Before any WeChat or QQ share, the matching app's install check runs, and a toast
 * replaces the share when the app is missing. The user-info and text callbacks are left empty.
 */
package app.fragment;

import com.app.module.User;
import com.app.module.WebForm;
import com.tormeza.recorder.R;
import app.adapter.ShareDialogAdapter;
import com.tormeza.recorder.module.ShareItem;
import app.ui.TitleBarFragment;

import app.util.ActivityUtil;

import wechat.WechatApi;

import share.ShareView;

import qq.QqApi;

/**
 * Every share branch reads webForm, so a subclass must set it before any item can be clicked.
 */
public abstract class ShareFragment extends TitleBarFragment implements ShareDialogAdapter.ShareListener, ShareView {

    public WebForm webForm;
    /**
     * Created on the first WeChat or Moments selection and then reused by both branches; being
     * public, a subclass may also set it beforehand.
     */
    public WechatApi wechatApi;
    /**
     * Built with this fragment as its second argument on the first QQ friend or Zone selection,
     * then reused by both QQ branches.
     */
    public QqApi qqApi;

    @Override
    public void onShareItemSelected(ShareItem shareItem) {
        // Branches are tested in order, so an item reporting several kinds takes the first match;
        // an item matching none does nothing.
        if (shareItem.isCopyLink()) {
            ActivityUtil.copyText(getActivity(), webForm.getUrl());
        } else if (shareItem.isWechat()) {
            if (wechatApi == null) {
                wechatApi = WechatApi.create(getActivity());
            }
            if (!wechatApi.isInstalled()) {
                showToastRes(R.string.no_wechat);
                return;
            }
            // The boolean is the only difference between the two WeChat paths: false here, true in
            // the Moments branch below.
            wechatApi.shareWeb(false, webForm);
        } else if (shareItem.isWechatMoment()) {
            if (wechatApi == null) {
                wechatApi = WechatApi.create(getActivity());
            }
            if (!wechatApi.isInstalled()) {
                showToastRes(R.string.no_wechat);
                return;
            }
            wechatApi.shareWeb(true, webForm);
        } else if (shareItem.isQQFriend()) {
            if (qqApi == null) {
                qqApi = new QqApi(getActivity(), this);
            }
            // Unlike the WeChat check, this one takes the activity; when QQ is missing, the call
            // ends after the toast and nothing is shared.
            if (!qqApi.isInstalled(getActivity())) {
                showToastRes(R.string.no_qq);
                return;
            }
            qqApi.shareToFriend(webForm);
        } else if (shareItem.isQQZone()) {
            if (qqApi == null) {
                qqApi = new QqApi(getActivity(), this);
            }
            if (!qqApi.isInstalled(getActivity())) {
                showToastRes(R.string.no_qq);
                return;
            }
            qqApi.shareToZone(webForm);
        }
    }

    @Override
    public void onUserInfoChanged(User user) {

    }

    @Override
    public void onShareText(String text) {

    }
}
