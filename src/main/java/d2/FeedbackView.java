/*
 * View side of the feedback screen; closePage asks it to close.
 */
package d2;

import mvp.MvpView;

public interface FeedbackView extends MvpView {

    void closePage();
}
