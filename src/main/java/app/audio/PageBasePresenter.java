/*
 * Minimal presenter that holds a StatusView and returns it from getView for the shared base-class
 * behaviour.
 */
package app.audio;

import app.ui.BaseView;
import app.ui.VipFeatureBase;
import app.view.StatusView;

public class PageBasePresenter extends VipFeatureBase {
    public StatusView view;

    public PageBasePresenter(StatusView view) {
        this.view = view;
    }

    @Override
    public BaseView getView() {
        return view;
    }
}
