/*
 * Holds one entry of an app list as four strings; AppListListP carries a list of them, and every
 * field stays null until it is set.
 */
package com.app.module.protocol.bean;

/** One recommended app of /api/public/getAppList. */
public class AppList {
    private String icon;
    private String name;
    private String detail;
    /**
     * The app's Android package name, the id under which the app is known on a device.
     */
    private String packageName;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
