package mvp;

import app.ui.BaseView;

/**
 * The base of every app.view interface; all members come from IView.
 */
public interface MvpView extends BaseView {
}
