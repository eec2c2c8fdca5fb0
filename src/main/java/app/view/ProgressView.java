/*
 * View callbacks to open composition for a position and report list emptiness.
 */
package app.view;

import mvp.MvpView;

public interface ProgressView extends MvpView {

    void openCompose(int position);

    void setListEmpty(boolean empty);
}
