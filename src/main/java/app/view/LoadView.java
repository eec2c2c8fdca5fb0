/*
 * Single view callback signalling that the user has been logged out.
 */
package app.view;

import mvp.MvpView;

public interface LoadView extends MvpView {

    void onLoggedOut();
}
