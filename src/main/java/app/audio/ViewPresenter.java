package app.audio;

import app.ui.IView;
import app.ui.VipFeatureBase;
import app.view.BaseView;

/**
 * Holds a BaseView and returns it from getView, adding nothing else to VipFeatureBase.
 */
public class ViewPresenter extends VipFeatureBase {

    private BaseView view;

    public ViewPresenter(BaseView v) {
        view = v;
    }


    @Override
    public IView getView() {
        return view;
    }
}
