/*
 * Holds a version check answer on top of BaseProtocol's fields: whether a newer version exists,
 * whether installing it is mandatory, its version name, the address of its install file and a
 * description of its features.
 */
package com.app.module.protocol.bean;

import com.app.module.BaseProtocol;

/** Answer of /api/setting/versionUpdate. */
public class Update extends BaseProtocol {
    private boolean hasNewVersion;
    /**
     * A flag independent of hasNewVersion in this class; nothing here ties one to the other.
     */
    private boolean forceUpdate;
    private String versionName;
    private String fileUrl;
    private String feature;

    public boolean isHasNewVersion() {
        return hasNewVersion;
    }

    public void setHasNewVersion(boolean hasNewVersion) {
        this.hasNewVersion = hasNewVersion;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFeature() {
        return feature;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }
}
