package app.view;

import mvp.MvpView;

public interface ProgressView extends MvpView {

    void setSpeed(int progress);

    void setLocked(boolean enabled);
}
