package app.view;

import mvp.MvpView;

public interface VolumeView extends MvpView {

    void setProgressValue(int value);

    void setShow(boolean visible);
}
