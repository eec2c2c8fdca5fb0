/*
 * Holds the WeChat pay fields returned for a new order, beside BaseProtocol's status fields. All
 * fields are kept as strings, exactly as received, with getters and setters and nothing derived
 * from them.
 */
package com.app.module.bean;

import com.app.module.BaseProtocol;

/** WeChat pay parameters of a new order (/api/order/create). */
public class PayInfo extends BaseProtocol {
    private String appId;
    private String noncestr;
    /**
     * Named packageValue because package is a reserved word in Java and cannot be a field name.
     */
    private String packageValue;
    private String sign;
    private String partnerid;
    private String prepayid;
    /**
     * Kept as a string, not a number, so it stays exactly as the answer sent it.
     */
    private String timestamp;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        return "PayInfo{appId=" + appId + ", partnerid=" + partnerid + ", prepayid=" + prepayid + ", noncestr=" + noncestr
                + ", timestamp=" + timestamp + ", packageValue=" + packageValue + ", sign=" + sign + "}";
    }
}
