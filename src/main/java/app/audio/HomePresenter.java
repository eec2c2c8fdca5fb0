/*
 * Presenter for a home screen that forwards a picked HomeItem to its view and returns that view
 * from getView; its audio list is created empty and never filled here.
 */
package app.audio;

import app.ui.BaseView;
import app.ui.VipFeatureBase;
import app.view.HomeItemPickView;
import com.app.dao.module.Audio;
import com.tormeza.recorder.module.HomeItem;

import java.util.ArrayList;
import java.util.List;

public class HomePresenter extends VipFeatureBase {
    public HomeItemPickView view;
    public List<Audio> audios;

    public HomePresenter(HomeItemPickView view) {
        this.view = view;
        audios = new ArrayList<>();
    }

    public void onHomeItemSelected(HomeItem item){
        view.onHomeItemClick(item);
    }

    @Override
    public BaseView getView() {
        return view;
    }
}
