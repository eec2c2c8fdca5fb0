package app.view;

import mvp.MvpView;

public interface RefreshView extends MvpView {

    void onStartLoad();

    void onStopLoad();

    void hideAll();
}
