/*
 * Shared view contract for stopping or starting playback by position and refreshing the list.
 */
package app.view;

import mvp.MvpView;

public interface CommonView extends MvpView {

    void stopPlay(int position);

    void playAudio(int position);

    void refreshList();
}
