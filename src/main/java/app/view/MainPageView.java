package app.view;

public interface MainPageView extends MainView {

    void setFocus(int index);

    void setTab(int index);
}
