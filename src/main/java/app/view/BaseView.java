/*
 * Declares nothing beyond MvpView; implementers satisfy only the inherited contract.
 */
package app.view;

import mvp.MvpView;

public interface BaseView extends MvpView {

}
