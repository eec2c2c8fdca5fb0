/*
 * Bundles an auth flag, VIP expiry and level, a BaseUser, several per-feature counters and an
 * image cloud address into one BaseProtocol bean with plain getters and setters.
 */
package com.app.module.protocol.bean;

import com.app.module.BaseProtocol;

public class Init extends BaseProtocol {
    /**
     * auth starts false and vipExpireAt starts 0 unless their setters run.
     */
    private boolean auth;
    private long vipExpireAt;
    /**
     * Null until setUser is called, so a caller reading getUser().getMaxUploadFileSize() must
     * check for null first.
     */
    private BaseUser user;
    /**
     * cropNumber, shareNumber, formatNumber and mergeNumber start at 1, while videoExtractNumber
     * and vipLevel have no initializer and start at 0. An instance built without calling their
     * setters therefore reports 1 for the first four and 0 for the last two.
     */
    private int cropNumber=1;
    private int shareNumber=1;
    private int formatNumber=1;
    private int mergeNumber=1;
    private int videoExtractNumber;
    private int vipLevel;
    private String imageCloudAddress;

    public int getCropNumber() {
        return cropNumber;
    }

    public int getFormatNumber() {
        return formatNumber;
    }

    public String getImageCloudAddress() {
        return imageCloudAddress;
    }

    public int getMergeNumber() {
        return mergeNumber;
    }

    public int getShareNumber() {
        return shareNumber;
    }

    public BaseUser getUser() {
        return user;
    }

    public int getVideoExtractNumber() {
        return videoExtractNumber;
    }

    public long getVipExpireAt() {
        return vipExpireAt;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public boolean isAuth() {
        return auth;
    }

    public void setAuth(boolean auth) {
        this.auth = auth;
    }

    public void setCropNumber(int cropNumber) {
        this.cropNumber = cropNumber;
    }

    public void setFormatNumber(int formatNumber) {
        this.formatNumber = formatNumber;
    }

    public void setImageCloudAddress(String imageCloudAddress) {
        this.imageCloudAddress = imageCloudAddress;
    }

    public void setMergeNumber(int mergeNumber) {
        this.mergeNumber = mergeNumber;
    }

    public void setShareNumber(int shareNumber) {
        this.shareNumber = shareNumber;
    }

    public void setUser(BaseUser user) {
        this.user = user;
    }

    public void setVideoExtractNumber(int videoExtractNumber) {
        this.videoExtractNumber = videoExtractNumber;
    }

    public void setVipExpireAt(long vipExpireAt) {
        this.vipExpireAt = vipExpireAt;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }
}
