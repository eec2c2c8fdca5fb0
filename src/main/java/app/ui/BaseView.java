package app.ui;

/**
 * A page's view as presenters return it from getView(); all members come from IView.
 */
public interface BaseView extends IView {
}
