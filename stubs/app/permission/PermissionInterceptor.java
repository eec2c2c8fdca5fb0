package app.permission;

import android.app.Activity;

import java.util.List;

/**
 * Stands in for XXPermissions' IPermissionInterceptor: the steps of one request, each with the library's
 * default body (launch the system prompt, pass grants and denials to the callback).
 */
public interface PermissionInterceptor {

    default void launchPermissionRequest(Activity activity, List<String> allPermissions, PermissionCallback callback) {
        PermissionInterceptorDefaults.launchPermissionRequest(this, activity, allPermissions, callback);
    }

    default void grantedPermissionRequest(Activity activity, List<String> allPermissions, List<String> grantedPermissions,
                                          boolean allGranted, PermissionCallback callback) {
        if (callback != null) {
            callback.onGranted(grantedPermissions, allGranted);
        }
    }

    default void deniedPermissionRequest(Activity activity, List<String> allPermissions, List<String> deniedPermissions,
                                         boolean doNotAskAgain, PermissionCallback callback) {
        if (callback != null) {
            callback.onDenied(deniedPermissions, doNotAskAgain);
        }
    }

    default void finishPermissionRequest(Activity activity, List<String> allPermissions, boolean skipRequest,
                                         PermissionCallback callback) {
        PermissionInterceptorDefaults.finishPermissionRequest(this, activity, allPermissions, skipRequest, callback);
    }
}
