/*
 * Minimal presenter that holds a PlainView and returns it from getView for the base class.
 */
package app.audio;

import app.ui.BaseView;
import app.ui.VipFeatureBase;
import app.view.PlainView;

public class SplashPresenter extends VipFeatureBase {
    public PlainView view;

    public SplashPresenter(PlainView view) {
        this.view = view;
    }

    @Override
    public BaseView getView() {
        return view;
    }
}
