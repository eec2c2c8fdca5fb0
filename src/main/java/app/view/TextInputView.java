/*
 * View callbacks reporting a third-party account bound or unbound, identified by its type string.
 */
package app.view;

import mvp.MvpView;

public interface TextInputView extends MvpView {

    void onThirdBound(String thirdType);

    void onThirdUnbound(String thirdType);
}
