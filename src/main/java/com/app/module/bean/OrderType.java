/*
 * Holds one purchasable order option as a mutable bean of strings and numbers, plus a local
 * selected flag that starts false. The four is* predicates classify the option by exact,
 * case-sensitive comparison of orderType against fixed strings. At most one of them is true for an
 * instance, and all are false when orderType is null or matches none of them.
 */
package com.app.module.bean;

import android.text.TextUtils;

public class OrderType {
    private String id;
    private String name;
    private String code;
    private String des;
    private String amount;
    private String oldAmount;
    private int give;
    private long value;
    private String orderType;
    private long createTime;
    /**
     * Starts false, and only setSelected changes it; no other method reads or writes it.
     */
    private boolean selected=false;

    public String getAmount() {
        return amount;
    }

    public String getCode() {
        return code;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDes() {
        return des;
    }

    public int getGive() {
        return give;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getOldAmount() {
        return oldAmount;
    }

    public String getOrderType() {
        return orderType;
    }

    public long getValue() {
        return value;
    }

    /**
     * TextUtils.equals handles null, so a null orderType gives false here rather than an
     * exception; the same holds for isVip, isConvertText and isSms.
     */
    public boolean isAudioCompose(){
        return TextUtils.equals("audioCompose",orderType);
    }
    /**
     * Case-sensitive: orderType "vip" gives true, while "VIP" or " vip" gives false.
     */
    public boolean isVip(){
        return TextUtils.equals("vip",orderType);
    }

    public boolean isConvertText(){
        return TextUtils.equals("convertText",orderType);
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isSms(){
        return TextUtils.equals("sms",orderType);
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setGive(int give) {
        this.give = give;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOldAmount(String oldAmount) {
        this.oldAmount = oldAmount;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setValue(long value) {
        this.value = value;
    }
}
