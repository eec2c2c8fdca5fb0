/*
 * Single view callback receiving ShareInfo to present for sharing.
 */
package app.view;

import com.app.module.protocol.bean.ShareInfo;

import mvp.MvpView;

public interface ShareView extends MvpView {

    void showShare(ShareInfo share);
}
