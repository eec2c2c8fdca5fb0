/*
 * Empty extension of MvpView that adds no callbacks of its own.
 */
package app.view;

import mvp.MvpView;

public interface PlainView extends MvpView {

}
