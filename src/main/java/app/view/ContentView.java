/*
 * Declares no methods of its own; only the MvpView contract applies.
 */
package app.view;

import mvp.MvpView;

public interface ContentView extends MvpView {

}
