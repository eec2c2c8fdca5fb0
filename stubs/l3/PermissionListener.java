package l3;

import app.permission.PermissionCallback;

/**
 * Stands in for XXPermissions' OnPermissionCallback under the name the screens use (same type as
 * app.permission.PermissionCallback, which interceptors receive).
 */
public interface PermissionListener extends PermissionCallback {
}
