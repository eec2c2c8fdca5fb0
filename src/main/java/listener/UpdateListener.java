/*
 * The single callback gets the Dialog whose confirm button was pressed.
 */
package listener;

import android.app.Dialog;

/** The update dialog's confirm button. */
public interface UpdateListener {
    void onConfirm(Dialog dialog);
}
