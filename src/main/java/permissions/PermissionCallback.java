/*
 * Every answer carries the caller's request code, so one callback can tell several requests apart.
 */
package permissions;

import java.util.List;

/**
 * Answer to a PermissionManager request, tagged with its request code.
 */
public interface PermissionCallback {

    void onGranted(int requestCode);

    void onDenied(int requestCode, List<PermissionInfo> deniedList);

    void onCancel(int requestCode);
}
