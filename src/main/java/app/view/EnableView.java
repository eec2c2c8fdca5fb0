/*
 * Single view callback reporting whether the shown list is empty.
 */
package app.view;

import mvp.MvpView;

public interface EnableView extends MvpView {

    void setListEmpty(boolean empty);
}
