package app.view;

import mvp.MvpView;

public interface ToggleIntView extends MvpView {

    void setChecked(boolean checked);

    void setMode(int mode);
}
