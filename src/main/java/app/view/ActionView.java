/*
 * View callbacks for loading state, home navigation, and unauthorized or activation-failure
 * outcomes.
 */
package app.view;

import mvp.MvpView;

public interface ActionView extends MvpView {

    void showLoading();

    void hideLoading();

    void openHome();

    void onUnauthorized();

    void onActivationFailed();

}
