/*
 * Forwards a chosen HomeItem to the HomeItemView and keeps no state beyond the view.
 */
package app.audio;

import app.ui.BaseView;
import app.ui.VipFeatureBase;
import app.view.HomeItemView;
import com.tormeza.recorder.module.HomeItem;

public class HomeItemPresenter extends VipFeatureBase {

    public HomeItemView view;

    public HomeItemPresenter(HomeItemView homeItemView) {
        view = homeItemView;
    }

    public void selectHomeItem(HomeItem item) {
        view.onItemClick(item);
    }

    @Override
    public BaseView getView() {
        return view;
    }
}
