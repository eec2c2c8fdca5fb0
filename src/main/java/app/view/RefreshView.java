/*
 * View callbacks for phone binding: code send failure, code sent, and phone bound.
 */
package app.view;

import mvp.MvpView;

public interface RefreshView extends MvpView {

    void onBindCodeFailed();

    void onBindCodeSent();

    void onPhoneBound();
}
