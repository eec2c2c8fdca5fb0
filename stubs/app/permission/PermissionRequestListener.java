package app.permission;

/**
 * Stands in for XXPermissions' OnPermissionPageCallback: the answer after the user comes back from the
 * app's permission settings page.
 */
public interface PermissionRequestListener {

    void onGranted();

    default void onDenied() {
    }
}
