/*
 * View callbacks for a phone change: code send failure, code sent, and phone changed.
 */
package app.view;

import mvp.MvpView;

public interface ReloadView extends MvpView {

    void onChangeCodeFailed();

    void onChangeCodeSent();

    void onPhoneChanged();
}
