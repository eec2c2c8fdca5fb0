package app.view;

import mvp.MvpView;

public interface TextInputView extends MvpView {

    void showTip(String message);

    void showMessage(String message);
}
