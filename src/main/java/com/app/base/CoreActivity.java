/*
 * Base page for the app. It registers itself as BaseRuntimeData's current activity on create and
 * on every resume, and clears that only if it is still the registered page when destroyed.
 * Activity results are passed on, after the framework's own handling, to a single listener set
 * from outside. It also offers a string toast and a confirm dialog with a title, a message and two
 * buttons.
 */
package com.app.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.app.module.BaseRuntimeData;

import app.callback.ActivityResultListener;
import listener.DialogClickListener;

/**
 * Base of every page: while it is in front it is RuntimeData's current activity (pages, payments
 * and permission requests start from it), it hands activity results to the listener a helper set
 * (the permission settings page), and it shows toasts and a confirm dialog.
 */
public class CoreActivity extends AppCompatActivity {

    /**
     * One listener at a time. Setting a new one replaces the old, and setting null stops the
     * forwarding.
     */
    public ActivityResultListener activityResultListener;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate as well as onResume, so code that runs while the page is being built
        // already finds it.
        BaseRuntimeData.getInstance().setCurrentActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back to this page after another one has closed makes it current again.
        BaseRuntimeData.getInstance().setCurrentActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the page that is still registered clears itself; a newer page stays current.
        if (BaseRuntimeData.getInstance().getCurrentActivity() == this) {
            BaseRuntimeData.getInstance().setCurrentActivity(null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (activityResultListener != null) {
            // Gets every result of this page whatever its requestCode, so the listener must pick
            // out its own.
            activityResultListener.onActivityResult(requestCode, resultCode, data);
        }
    }

    public ActivityResultListener getActivityResultListener() {
        return activityResultListener;
    }

    public void setActivityResultListener(ActivityResultListener activityResultListener) {
        this.activityResultListener = activityResultListener;
    }

    /**
     * 显示文字，传入真实的字符串
     */
    public void showToast(String text) {
        // An empty or null text shows nothing.
        if (!TextUtils.isEmpty(text)) {
            Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 显示文字，传入文字资源ID
     */
    public void showToast(@StringRes int resId) {
        // Also serves as IView.showToast(int) for subclasses that implement IView.
        showToast(getString(resId));
    }

    /**
     * 确认框：ok调用onConfirm，cancel或返回键调用onCancel
     */
    public void showConfirmDialog(String title, String message, String ok, String cancel, final DialogClickListener listener) {
        // A dialog cannot be shown on a page that is closing, so the call is dropped and the
        // listener is never told.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // A one-element array lets the button listeners, which are made before the dialog exists,
        // reach it once create has run.
        final AlertDialog[] dialog = new AlertDialog[1];
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // listener must not be null, since it is called without a check.
                        listener.onConfirm(dialog[0]);
                    }
                })
                .setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.onCancel(dialog[0]);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface d) {
                        // A button tap dismisses the dialog without cancelling it, so this does
                        // not fire after onConfirm or the negative button's onCancel.
                        listener.onCancel(dialog[0]);
                    }
                });
        // An empty title leaves the dialog without a title.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        dialog[0] = builder.create();
        dialog[0].show();
    }
}
