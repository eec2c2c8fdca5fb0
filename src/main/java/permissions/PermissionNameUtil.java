/*
 * Maps an Android permission string to a short Chinese label, and falls back to the part after the
 * last dot.
 */
package permissions;

import android.Manifest;

/**
 * Names of permissions as the system settings show them.
 */
public class PermissionNameUtil {

    public String getPermissionName(String permission) {
        // A null gives an empty name instead of failing in the switch on a String.
        if (permission == null) {
            return "";
        }
        switch (permission) {
            case Manifest.permission.RECORD_AUDIO:
                return "麦克风";
            case Manifest.permission.CAMERA:
                return "相机";
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            // All the legacy and per-media storage permissions share one label, so they show as a
            // single item.
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
            case Manifest.permission.READ_MEDIA_AUDIO:
            case Manifest.permission.READ_MEDIA_IMAGES:
            case Manifest.permission.READ_MEDIA_VIDEO:
                return "存储";
            case Manifest.permission.READ_PHONE_STATE:
                return "电话";
            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                return "位置信息";
            default:
                // For example, android.permission.BODY_SENSORS gives BODY_SENSORS. A string with
                // no dot comes back whole, since lastIndexOf gives -1.
                return permission.substring(permission.lastIndexOf('.') + 1);
        }
    }

    public String getSettingItemName() {
        return "权限";
    }
}
