package app.permission;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for XXPermissions.startPermissionActivity: opens the app's settings page and, when the user comes
 * back, reports whether the permissions are now granted.
 */
public final class PermissionRequester {

    public static void request(Activity activity, List<String> permissions, PermissionRequestListener listener) {
        PermissionFragment.openSettings(activity, new ArrayList<>(permissions), listener);
    }
}
