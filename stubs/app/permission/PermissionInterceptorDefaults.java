package app.permission;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for XXPermissions' IPermissionInterceptor default bodies (the desugared companion the app's
 * interceptor calls): launching asks the system through an invisible PermissionFragment; finishing does nothing.
 */
public final class PermissionInterceptorDefaults {

    public static void launchPermissionRequest(PermissionInterceptor interceptor, Activity activity, List<String> permissions,
                                               PermissionCallback callback) {
        PermissionFragment.request(activity, new ArrayList<>(permissions), interceptor, callback);
    }

    public static void finishPermissionRequest(PermissionInterceptor interceptor, Activity activity, List<String> permissions,
                                               boolean skipRequest, PermissionCallback callback) {
    }
}
