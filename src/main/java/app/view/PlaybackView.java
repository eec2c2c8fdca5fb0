package app.view;

import mvp.MvpView;

public interface PlaybackView extends MvpView {

    void setPosition(int position);

    void showName(String name);

    void clearList();
}
