/*
 * View callbacks to show an order type by position and report list emptiness.
 */
package app.view;

import mvp.MvpView;

public interface VolumeView extends MvpView {

    void showOrderType(int position);

    void setListEmpty(boolean empty);
}
