package app.view;

import mvp.MvpView;

public interface CommonView extends MvpView {

    void setPageIndex(int pageIndex);

    void setCurrent(int current);

    void onBack();
}
