package app.view;

import mvp.MvpView;

public interface ToggleView extends MvpView {

    void setVisible(boolean visible);
}
