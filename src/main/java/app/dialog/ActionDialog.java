/*
 * Shows a full-width contact dialog over an activity that displays the contact email. Its buttons
 * copy that email and open the contact URI, start TextToSpeechNew, or close the dialog. One shared
 * listener dispatches by view id.
 */
package app.dialog;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tormeza.recorder.R;
import com.tormeza.recorder.app.AppConstants;

import app.util.ActivityUtil;
import app.tts.TextToSpeechNew;
import app.ui.ThemedDialog;
import app.media.AudioUtils;

public class ActionDialog extends ThemedDialog {
    /**
     * Kept for the click listener, which needs the activity for string lookup, clipboard copy,
     * opening the URI and starting TextToSpeechNew.
     */
    public Activity activity;

    public ActionDialog(@NonNull Activity activity) {
        super(activity, R.style.TersurDialogFullscreen);
        setContentView(R.layout.dialog_action);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        this.activity = activity;
        TextView lineTv = findViewById(R.id.line2_tv);
        lineTv.setText(activity.getString(R.string.contact_eamil) + "");
        // buttonListener is a field initializer, so it is already assigned when this constructor
        // body runs, even though it is declared below.
        findViewById(R.id.copy_btn).setOnClickListener(buttonListener);
        findViewById(R.id.answer_layout).setOnClickListener(buttonListener);
        findViewById(R.id.close_btn).setOnClickListener(buttonListener);
    }

    public View.OnClickListener buttonListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Copying also opens the contact URI after the toast, so one tap both copies the email
            // and launches the URI.
            if (view.getId() == R.id.copy_btn) {
                ActivityUtil.copyText(activity, activity.getString(R.string.contact_eamil));
                showToastRes(R.string.contact_copy_succ);
                AudioUtils.openUri(activity, AppConstants.CONTACT_URI);
            } else if (view.getId() == R.id.answer_layout) {
                TextToSpeechNew.with(activity).start();
            } else if (view.getId() == R.id.close_btn) {
                dismiss();
            }
        }
    };
}
