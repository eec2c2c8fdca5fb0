/*
 * A plain holder with public fields and no checks. Unset extra permissions and the suffix stay
 * null, and needSettings stays false.
 */
package permissions;

/**
 * One permission to ask for: the permission, up to two more asked together with it, a suffix for its shown
 * name, and whether a permanent denial must send the user to the settings page.
 */
public class PermissionInfo {
    public String permission;
    public String extraPermission;
    public String secondExtraPermission;
    public String nameSuffix;
    public boolean needSettings;
}
