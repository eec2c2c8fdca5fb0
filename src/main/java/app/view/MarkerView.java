/*
 * Declares no methods; only what MvpView requires must be implemented.
 */
package app.view;

import mvp.MvpView;

public interface MarkerView extends MvpView {

}
