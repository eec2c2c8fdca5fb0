package app.callback;

import android.app.Dialog;

/**
 * A dialog callback
 */
public abstract class DialogCallback {
    /**
     * @param dialog the dialog
     */
    public abstract void onAction(final Dialog dialog);

    /**
     * Does nothing by default.
     *
     * @param dialog the dialog
     */
    public void onShow(final Dialog dialog) {
    }
}
