/*
 * Single view callback signalling a confirmation, adding one method to MvpView.
 */
package app.view;

import mvp.MvpView;

public interface OpenView extends MvpView {

    void onConfirm();

}
