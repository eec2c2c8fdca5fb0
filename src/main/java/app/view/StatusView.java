/*
 * No callbacks beyond MvpView; implementers need supply nothing extra.
 */
package app.view;

import mvp.MvpView;

public interface StatusView extends MvpView {

}
