/*
 * Shows update notes in a full-screen themed dialog with confirm and cancel buttons, and hands a
 * confirm to the UpdateListener.
 */
package dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tormeza.recorder.R;

import app.ui.ThemedDialog;
import listener.UpdateListener;

/** Shows what a new version brings; confirm starts the update, a forced update cannot be put off. */
public class UpdateDialog extends ThemedDialog implements View.OnClickListener {
    public UpdateListener listener;
    public boolean force;

    public UpdateDialog(Context context, String feature, UpdateListener listener) {
        super(context, R.style.TersurDialogFullscreen);
        this.listener = listener;
        setContentView(R.layout.dialog_update);
        ((TextView) findViewById(R.id.update_content)).setText(feature);
        findViewById(R.id.update_ok).setOnClickListener(this);
        findViewById(R.id.update_cancel).setOnClickListener(this);
    }

    /**
     * Call after construction: a forced update hides cancel and ignores back, and force starts
     * false.
     */
    public void setForceUpdate(boolean force) {
        this.force = force;
        setCancelable(!force);
        findViewById(R.id.update_cancel).setVisibility(force ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Confirm passes the dialog itself, since a forced dialog stays open after this click and
        // only the listener can close it.
        if (v.getId() == R.id.update_ok) {
            listener.onConfirm(this);
        }
        if (!force) {
            dismiss();
        }
    }
}
