/*
 * Draws a small spinner panel in code and tracks at most one such dialog in the static current
 * field. showLoading finds the Activity behind the given context, closes the tracked dialog, then
 * builds, fills and shows a new one. dismissLoading clears current before closing, so repeated
 * calls do nothing. Calls belong on the main thread, since Android dialogs require it and the
 * shared field has no lock.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.util.ActivityUtil;
import app.util.DisplayUtil;

/**
 * The one waiting dialog of the app: a spinner with an optional message. Showing it again
 * replaces the one on screen; dismissLoading closes it from anywhere.
 */
public class LoadingDialog extends Dialog {

    /**
     * The dialog showLoading last put on screen, or null; only the static methods here set it.
     */
    public static LoadingDialog current;

    public TextView messageView;

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = DisplayUtil.dp2px(context, 20);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        layout.setMinimumWidth(DisplayUtil.dp2px(context, 110));
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(DisplayUtil.dp2px(context, 8));
        layout.setBackground(background);

        layout.addView(new ProgressBar(context));

        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(0, padding / 2, 0, 0);
        // Hidden until setMessage gets text, so a plain spinner takes no room for an empty
        // message.
        messageView.setVisibility(View.GONE);
        layout.addView(messageView);

        setContentView(layout);
        // A transparent window background leaves only the rounded panel visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
    }

    public void setMessage(String message) {
        messageView.setText(message);
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    /**
     * 显示等待框，页面无效时不显示
     */
    public static void showLoading(Context context, String message, boolean cancelable) {
        // A dialog needs an Activity window; an application context unwraps to null here.
        Activity activity = findActivity(context);
        if (ActivityUtil.isActivityInvalid(activity)) {
            return;
        }
        // Closing the old dialog first keeps a single waiting dialog; otherwise the old one would
        // stay on screen with no way to reach it through current.
        dismissLoading();
        current = new LoadingDialog(activity);
        current.setMessage(message);
        current.setCancelable(cancelable);
        current.show();
    }

    /**
     * 关闭等待框
     */
    public static void dismissLoading() {
        LoadingDialog dialog = current;
        current = null;
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        Activity activity = findActivity(dialog.getContext());
        // A dialog of a destroyed activity is left alone; current is already cleared either way.
        if (activity != null && activity.isDestroyed()) {
            return;
        }
        dialog.dismiss();
    }

    public static Activity findActivity(Context context) {
        // Walks the wrapper chain through getBaseContext until it meets an Activity; a context
        // that is not a wrapper ends the walk with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
