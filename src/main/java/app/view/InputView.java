/*
 * Standalone contract, not an MvpView, with one method accepting submitted text.
 */
package app.view;

public interface InputView {

    void submitText(String text);
}
