/*
 * Single view callback receiving Update information to display.
 */
package app.view;

import com.app.module.protocol.bean.Update;

import mvp.MvpView;

public interface UpdateView extends MvpView {

    void showUpdateInfo(Update update);
}
