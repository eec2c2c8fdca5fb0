/*
 * Single view callback receiving a clicked HomeItem, with the same shape as HomeItemPickView.
 */
package app.view;

import com.tormeza.recorder.module.HomeItem;

import mvp.MvpView;

public interface HomeItemView extends MvpView {

    void onItemClick(HomeItem homeItem);
}
