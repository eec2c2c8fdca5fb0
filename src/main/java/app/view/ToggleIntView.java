/*
 * View callbacks for list emptiness and for opening an app by list position.
 */
package app.view;

import mvp.MvpView;

public interface ToggleIntView extends MvpView {

    void setListEmpty(boolean empty);

    void openApp(int position);
}
