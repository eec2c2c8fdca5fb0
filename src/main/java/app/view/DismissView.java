/*
 * Single view callback signalling that a profile was saved.
 */
package app.view;

import mvp.MvpView;

public interface DismissView extends MvpView {

    void onProfileSaved();

}
