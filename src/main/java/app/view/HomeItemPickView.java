/*
 * Single view callback receiving the HomeItem that was clicked.
 */
package app.view;

import com.tormeza.recorder.module.HomeItem;

import mvp.MvpView;

public interface HomeItemPickView extends MvpView {

    void onHomeItemClick(HomeItem homeItem);
}
