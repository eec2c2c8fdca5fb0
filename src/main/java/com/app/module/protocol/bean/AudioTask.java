/*
 * Carries the state of one conversion task as a mutable BaseProtocol bean: server and task ids,
 * the converted text in convertText and convertTextEn, platform, audioId, language, an int
 * taskState and durationType, a failMsg and a creation time. Only localId is a boxed Long, so it
 * alone of the non-String fields can be null; the ints, long and boolean start at 0 or false.
 */
package com.app.module.protocol.bean;

import com.app.module.BaseProtocol;

public class AudioTask extends BaseProtocol {
    /**
     * Boxed Long, so getLocalId may return null, and unboxing that into a long would throw
     * NullPointerException.
     */
    private Long localId;
    private int userId;
    private String pd;
    private String id;
    private String taskId;
    private String convertText;
    private String convertTextEn;
    private String platform;
    private String audioId;
    /**
     * language is a String here, whereas AudioCompose keeps language as an int, so values cannot
     * be copied between the two directly.
     */
    private String language;
    private int taskState;
    private int durationType;
    private boolean hasSeperate;
    private String failMsg;
    private long createTime;

    public String getAudioId() {
        return audioId;
    }

    public String getConvertText() {
        return convertText;
    }

    public String getConvertTextEn() {
        return convertTextEn;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getDurationType() {
        return durationType;
    }

    public String getFailMsg() {
        return failMsg;
    }

    /**
     * getHasSeperate and isHasSeperate both return the same hasSeperate field, so either name
     * reads the same value.
     */
    public boolean getHasSeperate() {
        return hasSeperate;
    }

    public String getId() {
        return id;
    }

    public String getLanguage() {
        return language;
    }

    public Long getLocalId() {
        return localId;
    }

    public String getPd() {
        return pd;
    }

    public String getPlatform() {
        return platform;
    }

    public String getTaskId() {
        return taskId;
    }

    public int getTaskState() {
        return taskState;
    }

    public int getUserId() {
        return userId;
    }

    public boolean isHasSeperate() {
        return hasSeperate;
    }

    public void setAudioId(String audioId) {
        this.audioId = audioId;
    }

    public void setConvertText(String convertText) {
        this.convertText = convertText;
    }

    public void setConvertTextEn(String convertTextEn) {
        this.convertTextEn = convertTextEn;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDurationType(int durationType) {
        this.durationType = durationType;
    }

    public void setFailMsg(String failMsg) {
        this.failMsg = failMsg;
    }

    public void setHasSeperate(boolean hasSeperate) {
        this.hasSeperate = hasSeperate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLocalId(Long localId) {
        this.localId = localId;
    }

    public void setPd(String pd) {
        this.pd = pd;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTaskState(int taskState) {
        this.taskState = taskState;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
