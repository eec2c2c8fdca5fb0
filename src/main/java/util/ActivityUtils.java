/*
 * A static helper that opens system pages and routes their result back through CoreActivity.
 */
package util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.app.base.CoreActivity;

import app.callback.ActivityResultListener;

/**
 * Opens the system pages a helper needs an answer from.
 */
public class ActivityUtils {

    /**
     * Opens this app's settings page; the page's result goes to the listener (through CoreActivity) under
     * requestCode.
     */
    public static void openAppSettings(Activity activity, ActivityResultListener listener, int requestCode) {
        // Any other Activity still opens the page, but no listener is set, so the result reaches
        // only that activity's own onActivityResult.
        if (activity instanceof CoreActivity) {
            ((CoreActivity) activity).setActivityResultListener(listener);
        }
        // The URI package:<this app's package> makes the settings open on this app's details page.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, requestCode);
    }
}
