/*
 * Each callback gets the shown Dialog, so the handler can act on it.
 */
package listener;

import android.app.Dialog;

/**
 * The two buttons of CoreActivity.showConfirmDialog.
 */
public interface DialogClickListener {
    void onConfirm(Dialog dialog);

    void onCancel(Dialog dialog);
}
