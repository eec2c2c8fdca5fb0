package app.permission;

import java.util.List;

/**
 * Stands in for XXPermissions' OnPermissionCallback: the answer to one permission request.
 */
public interface PermissionCallback {

    void onGranted(List<String> permissions, boolean allGranted);

    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
