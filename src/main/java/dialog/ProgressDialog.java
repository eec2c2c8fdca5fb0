/*
 * Builds a white panel with a message, a horizontal bar and a percent label, and keeps every shown
 * instance in the static openDialogs list. show adds a dialog only when its activity is still
 * valid, and the dismiss listener removes it again, so the list holds the dialogs on screen. The
 * static setProgress and dismissAll act on that list, so background work can report progress
 * without a reference. Calls belong on the main thread, as the list has no lock.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import app.util.ActivityUtil;
import app.util.DisplayUtil;

/**
 * A dialog with a message and a percentage bar for downloads and uploads. setProgress updates every
 * open one and dismissAll closes them all, so callers need not keep the instance.
 */
public class ProgressDialog extends Dialog {

    /**
     * 用户取消进度框时回调
     */
    public interface Listener {
        void onCancel();
    }

    /**
     * Shared by all instances; entries come only from show and leave on dismiss or dismissAll.
     */
    public static final List<ProgressDialog> openDialogs = new ArrayList<>();

    public Activity activity;
    public TextView messageView;
    public ProgressBar progressBar;
    public TextView percentView;

    public ProgressDialog(Activity activity, final Listener listener) {
        super(activity);
        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = DisplayUtil.dp2px(activity, 20);

        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        layout.setMinimumWidth(DisplayUtil.dp2px(activity, 240));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(DisplayUtil.dp2px(activity, 8));
        layout.setBackground(background);

        messageView = new TextView(activity);
        messageView.setTextColor(Color.BLACK);
        messageView.setGravity(Gravity.CENTER);
        layout.addView(messageView);

        progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        // A maximum of 100 makes the bar's value a percentage, matching the text showPercent
        // writes.
        progressBar.setMax(100);
        layout.addView(progressBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        percentView = new TextView(activity);
        percentView.setTextColor(Color.GRAY);
        percentView.setGravity(Gravity.CENTER);
        layout.addView(percentView);
        // Starts at 0 so the label reads "0%" before the first update.
        showPercent(0);

        setContentView(layout);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
        // Only a dialog whose caller listens can be cancelled with back.
        setCancelable(listener != null);
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Runs after any dismissal, a cancel included, so a closed dialog stops getting
                // progress updates.
                openDialogs.remove(ProgressDialog.this);
            }
        });
    }

    public static ProgressDialog create(Activity activity, Listener listener) {
        return new ProgressDialog(activity, listener);
    }

    /**
     * 进度条颜色，传入颜色资源ID
     */
    public void setProgressColor(int colorRes) {
        progressBar.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, colorRes)));
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    /**
     * No clamping happens here. ProgressBar keeps the bar between 0 and 100, but the text shows
     * the number as given, so 120 gives a full bar and "120%".
     */
    public void showPercent(int progress) {
        progressBar.setProgress(progress);
        percentView.setText(progress + "%");
    }

    @Override
    public void show() {
        // A page that is closing cannot show a dialog.
        if (ActivityUtil.isActivityInvalid(activity)) {
            return;
        }
        super.show();
        // Added only after a successful show, so a dialog skipped for a closing page never
        // receives updates.
        openDialogs.add(this);
    }

    /**
     * 更新所有进度框的进度（0-100）
     */
    public static void setProgress(int progress) {
        // Iterates a copy, so a dialog removed while the loop runs cannot break the iteration.
        for (ProgressDialog dialog : new ArrayList<>(openDialogs)) {
            dialog.showPercent(progress);
        }
    }

    /**
     * 关闭所有进度框
     */
    public static void dismissAll() {
        // The copy matters here, because a dismissal can remove entries from openDialogs through
        // the dismiss listener.
        for (ProgressDialog dialog : new ArrayList<>(openDialogs)) {
            if (!dialog.activity.isDestroyed()) {
                dialog.dismiss();
            }
        }
        // Clearing also drops dialogs that were skipped because their activity was destroyed.
        openDialogs.clear();
    }
}
