/*
 * Describes one anchor entry as a mutable bean extending BaseProtocol: identifiers and category, a
 * platform string, an int type, name, linkId, detail, and URLs for audio and an avatar. Every
 * field except isPlay is a plain value with a matching getter and setter; isPlay is a local flag
 * that only setPlay changes.
 */
package com.app.module.protocol.bean;

import com.app.module.BaseProtocol;

public class Anchor extends BaseProtocol {
    /**
     * id and categoryId are Strings here, while AnchorCategory stores anchorId and categoryId as
     * long, so matching the two needs a conversion.
     */
    private String id;
    private String categoryId;
    private String categoryName;
    private String platform;
    private int type;
    private String name;
    private String linkId;
    private String audioUrl;
    private String detail;
    private String avatarUrl;
    private long createTime;
    /**
     * Starts false for each new instance; the getter shares the field's name isPlay, which Java
     * allows because fields and methods live in separate namespaces, and the setter is setPlay.
     */
    private boolean isPlay=false;

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDetail() {
        return detail;
    }

    public String getId() {
        return id;
    }

    public String getLinkId() {
        return linkId;
    }

    public String getName() {
        return name;
    }

    public String getPlatform() {
        return platform;
    }

    public int getType() {
        return type;
    }

    public boolean isPlay() {
        return isPlay;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setPlay(boolean play) {
        isPlay = play;
    }

    public void setType(int type) {
        this.type = type;
    }
}
