/*
 * Supplies an EmptyView as the BaseView that VipFeatureBase obtains through getView, and adds no
 * other behaviour.
 */
package app.audio;

import app.ui.BaseView;
import app.ui.VipFeatureBase;
import app.view.EmptyView;

public class ViewPresenter2 extends VipFeatureBase {

    public EmptyView view;

    public ViewPresenter2(EmptyView view) {
        this.view = view;
    }

    @Override
    public BaseView getView() {
        return view;
    }
}
