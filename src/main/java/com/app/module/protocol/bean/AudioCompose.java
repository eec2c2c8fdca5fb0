/*
 * Holds the parameters and result of one audio synthesis job: text, platform, volume, speed,
 * sample rate, language and codec, plus the produced audioUrl, taskId and taskState. The
 * composeFinish flag starts false and is set true only through setComposeFinish. setSpeed,
 * setVolume, setCodec and setLanguage clear the flag whenever the new value differs from the
 * current one. A caller that marks a job finished must therefore do so after its last change to
 * those four settings.
 */
package com.app.module.protocol.bean;

import android.text.TextUtils;

import com.app.module.BaseProtocol;

/**
 * 合成音频
 */
public class AudioCompose extends BaseProtocol {
    private int userId;
    private String id;
    private String platform;
    private String text;
    /**
     * Defaults are volume 1, speed 1, sampleRate 16000, language 1 and codec "wav", so a fresh
     * instance already has a full parameter set.
     */
    private float volume=1f;
    private float speed=1f;
    private int sampleRate=16000;
    private int language=1;
    private String codec="wav";
    private long createTime;
    private String audioUrl;
    private String taskId;
    private int taskState;
    private String linkId;
    private boolean composeFinish=false;

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        // Exact float comparison: setSpeed(1f) on the default keeps composeFinish, while
        // setSpeed(1.05f) clears it.
        if(speed!=this.speed){
            composeFinish=false;
        }
        this.speed = speed;
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        if(volume!=this.volume){
            composeFinish=false;
        }
        this.volume = volume;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getCodec() {
        return codec;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public int getLanguage() {
        return language;
    }

    public String getLinkId() {
        return linkId;
    }

    public String getPlatform() {
        return platform;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public String getTaskId() {
        return taskId;
    }

    public int getTaskState() {
        return taskState;
    }

    public String getText() {
        return text;
    }

    public int getUserId() {
        return userId;
    }

    public boolean isComposeFinish() {
        return composeFinish;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setCodec(String codec) {
        // TextUtils.equals handles null, so setCodec(null) on the default "wav" clears
        // composeFinish, while setCodec("wav") again keeps it.
        if(!TextUtils.equals(this.codec,codec )){
            composeFinish=false;
        }
        this.codec = codec;
    }

    public void setComposeFinish(boolean composeFinish) {
        this.composeFinish = composeFinish;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLanguage(int language) {
        if(language!=this.language){
            composeFinish=false;
        }
        this.language = language;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    /**
     * Unlike speed, volume, codec and language, changing the sample rate leaves composeFinish as
     * it is; setText and setPlatform behave the same way.
     */
    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTaskState(int taskState) {
        this.taskState = taskState;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
