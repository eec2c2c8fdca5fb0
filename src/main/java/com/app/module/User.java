/*
 * Holds a user profile bean with membership data. getVipDay and isPermanentVip derive the
 * remaining membership from vipLevel and vipExpireAt; the other members are plain accessors.
 * RuntimeData copies most of these fields to and from preferences.
 */
package com.app.module;

public class User extends BaseProtocol {
    private String  avatarUrl;//*头像地址
    /**
     * Defaults to "" so getId returns a non-null value before any setId.
     */
    private String  id = "";//*用户唯一标识
    private String  name;//账号名
    private String  nickname;//昵称
    private String  password;//密码
    private String  phone;//手机号码
    private int     sex;//用户性别
    private String  summary;//简介
    private String  qqToken;//qq授权信息
    private String  weixinToken;// 微信授权信息
    private String  weixinUnionid;// 微信unionId

    private boolean firstRegister;//是否是第一次注册

    private int  vipLevel;//会员等级（大于0为会员）
    /**
     * Compared against System.currentTimeMillis, so it holds epoch milliseconds.
     */
    private long vipExpireAt;//会员过期日期

    /**
     * Returns whole days left, truncated toward zero. An expiry 36 hours ahead gives 1. An expiry
     * 30 hours past, with vipLevel still above 0, gives -1.
     */
    public long getVipDay() {
        if (!isVip()) {
            return 0;
        } else {
            long now = System.currentTimeMillis();
            // 1000 * 3600 * 24 = 86,400,000, which fits in an int; the long difference is divided
            // by it.
            return (vipExpireAt - now) / (1000 * 3600 * 24);
        }
    }

    //永久会员
    public boolean isPermanentVip() {
        // 50 * 365 = 18,250 days, so only memberships with more than about fifty years left count
        // as permanent.
        long day = 50 * 365;
        if (getVipDay() > day) {
            return true;
        }
        return false;
    }

    /**
     * Checks the level only; the expiry date is not consulted here.
     */
    public boolean isVip() {
        return vipLevel > 0;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }

    public String getQqToken() {
        return qqToken;
    }

    public int getSex() {
        return sex;
    }

    public String getSummary() {
        return summary;
    }

    public long getVipExpireAt() {
        return vipExpireAt;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public String getWeixinToken() {
        return weixinToken;
    }

    public String getWeixinUnionid() {
        return weixinUnionid;
    }

    public boolean isFirstRegister() {
        return firstRegister;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setFirstRegister(boolean firstRegister) {
        this.firstRegister = firstRegister;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setQqToken(String qqToken) {
        this.qqToken = qqToken;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setVipExpireAt(long vipExpireAt) {
        this.vipExpireAt = vipExpireAt;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setWeixinToken(String weixinToken) {
        this.weixinToken = weixinToken;
    }

    public void setWeixinUnionid(String weixinUnionid) {
        this.weixinUnionid = weixinUnionid;
    }
}
