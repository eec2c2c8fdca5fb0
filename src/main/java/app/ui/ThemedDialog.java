/*
 * Dialog that only forwards a context and theme resource to BaseDialog.
 */
package app.ui;

import android.content.Context;

import androidx.annotation.NonNull;

public class ThemedDialog extends BaseDialog {

    public ThemedDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

}
