/*
 * Adds no methods to MvpView, so implementing it requires nothing further.
 */
package app.view;

import mvp.MvpView;

public interface EmptyView extends MvpView {

}
