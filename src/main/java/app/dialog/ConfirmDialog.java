/*
 * Shows a full-width confirmation dialog that puts the given message in its title view. Tapping OK
 * calls the callback's onAction and then dismisses the dialog unless it is busy, while the close
 * icon only dismisses. The back key can cancel the dialog, but touches outside it are ignored.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.callback.DialogCallback;
import app.ui.ThemedDialog;

import com.tormeza.recorder.R;

public class ConfirmDialog extends ThemedDialog implements View.OnClickListener {
    private TextView titleView;
    private TextView messageView;
    private ImageView closeButton;
    private ImageView icon;

    private DialogCallback listener;
    /**
     * Read right after onAction returns, so the callback can call setBusy(true) to keep the dialog
     * open.
     */
    private boolean busy;

    public ConfirmDialog(Context context, String message, DialogCallback listener) {
        super(context, R.style.ChoiceDialog);

        setContentView(R.layout.dialog_with_title_and_message);
        this.listener = listener;

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        setCancelable(true);
        setCanceledOnTouchOutside(false);

        icon = findViewById(R.id.icon);

        findViewById(R.id.ok).setOnClickListener(this);

        titleView = findViewById(R.id.title);
        titleView.setText(message);

        messageView = findViewById(R.id.message);

        closeButton = findViewById(R.id.close);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ok) {
            listener.onAction(this);
            if (!busy) {
                dismiss();
            }
        } else if (v.getId() == R.id.close) {
            dismiss();
        }
    }

    /**
     * Setting busy to true hides the close icon and turns off both back-key and outside-touch
     * cancel. Setting it to false only clears the flag and leaves those settings as they are.
     */
    public void setBusy(boolean busy) {
        this.busy = busy;
        if (busy) {
            closeButton.setVisibility(View.GONE);

            setCancelable(false);
            setCanceledOnTouchOutside(false);
        }
    }
}
