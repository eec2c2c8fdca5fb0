/*
 * Minimal presenter that holds a MarkerView and returns it from getView for the base class.
 */
package app.audio;

import app.ui.BaseView;
import app.ui.VipFeatureBase;
import app.view.MarkerView;

public class PrivacyPresenter extends VipFeatureBase {
    public MarkerView view;

    public PrivacyPresenter(MarkerView view) {
        this.view = view;
    }

    @Override
    public BaseView getView() {
        return view;
    }
}
