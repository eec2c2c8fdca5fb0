/*
 * View callbacks receiving an AliToken, a composed file path with its duration, and Anchor
 * details.
 */
package app.view;

import com.app.module.protocol.bean.AliToken;
import com.app.module.protocol.bean.Anchor;

import mvp.MvpView;

public interface AnchorTokenView extends MvpView {

    void showToken(AliToken token);

    void onComposed(String path, int duration);

    void showAnchorInfo(Anchor anchor);
}
