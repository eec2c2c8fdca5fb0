/*
 * Single view callback reporting whether the displayed list is empty.
 */
package app.view;

import mvp.MvpView;

public interface ToggleView extends MvpView {

    void setListEmpty(boolean empty);
}
