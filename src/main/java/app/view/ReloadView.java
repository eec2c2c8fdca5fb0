package app.view;

import mvp.MvpView;

public interface ReloadView extends MvpView {

    void onShow();

    void onHide();

    void onLoad();
}
