/*
 * View callbacks to select an Anchor, report list emptiness, and start or stop playback by index.
 */
package app.view;

import com.app.module.protocol.bean.Anchor;

import mvp.MvpView;

public interface AnchorView extends MvpView {

    void selectAnchor(Anchor anchor);

    void onDataLoaded(boolean empty);

    void playAnchor(int position);

    void stopAnchor(int index);
}
