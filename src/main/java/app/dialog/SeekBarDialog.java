/*
 * Shows a bottom sheet with a BubbleSeekBar and reports the chosen value. Cancel just dismisses.
 * Select dismisses and then passes the bar's current progress to the listener set through
 * setListener, if there is one.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.tormeza.recorder.R;
import com.xw.repo.BubbleSeekBar;

import app.ui.ThemedDialog;

public class SeekBarDialog extends ThemedDialog {
    public BubbleSeekBar seekBar;
    /**
     * Set after construction through setListener and may stay null.
     */
    public ProgressListener listener;

    public SeekBarDialog(@NonNull Context context) {
        this(context, R.style.TersurDialogFullscreen2);
    }

    public SeekBarDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_seekbar);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        window.setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setAttributes(layoutParams);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        seekBar = findViewById(R.id.seekbar);
        findViewById(R.id.cancel_btn).setOnClickListener(clickListener);
        findViewById(R.id.select_btn).setOnClickListener(clickListener);
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.cancel_btn) {
                dismiss();
            } else if (v.getId() == R.id.select_btn) {
                // The progress is read right after dismiss, from a view that still exists, so it
                // is the value the user left on the bar.
                dismiss();
                int progress = seekBar.getProgress();
                // The listener is optional; without setListener the selected value is dropped.
                if (listener != null) {
                    listener.onProgressSelected(progress);
                }
            }
        }
    };

    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    public interface ProgressListener {
        void onProgressSelected(int progress);
    }
}
