/*
 * Defines the audio conversion task record that AudioTaskDao stores as one row of the AUDIO_TASK
 * table, with one column per public field. The fields are plain public state with getters and
 * setters, and AudioTaskDao reads and writes them through those accessors. The class extends
 * BaseDbOperator and answers dao() with the session's AudioTaskDao. One shared instance, reached
 * through dbOperator(), serves as the DbOperator for this type.
 */
package com.app.dao.module;

import com.app.dao.DaoManager;

import e.e.a.BaseDbOperator;
import e.e.a.DbOperator;

import org.greenrobot.greendao.AbstractDao;

public class AudioTask extends BaseDbOperator<AudioTask>{
    // 任务唯一ID
    public String id;

    /**
     * Local row key, stored in the "_id" primary key column; it stays null until
     * AudioTaskDao.updateKeyAfterInsert copies the row id of a new insert into it.
     */
    public Long localId;

    // 音频唯一ID
    public String audioId;

    /**
     * Stored in a NOT NULL integer column, so it is always written, with 0 when never set.
     */
    public int userId;
    // 转换任务Id
    public String taskId;
    // 任务状态
    public int taskState;
    // 任务失败信息
    public String failMsg;
    // 时长类型
    public int durationType;
    // 转换平台
    public String platform;
    // true 当前转换会按说话人纬度分段
    public boolean hasSeperate;
    // 当前audio的翻译语言
    public String language;
    // 发音表达格式
    public String pd;
    // 语音转换后的文字
    public String convertText;
    /**
     * Stored in CONVERT_TEXT_EN; a null value is left unbound and stored as NULL.
     */
    public String convertTextEn;
    /**
     * Stored in a NOT NULL integer column; an AudioTask built with the no-argument constructor
     * writes 0 unless this is set.
     */
    public long createTime;

    /**
     * Parameters follow the column ordinals 0 to 14, which AudioTaskDao.readEntity relies on when
     * it builds an entity from a cursor row.
     */
    public AudioTask(String id, Long localId, String audioId, int userId,
            String taskId, int taskState, String failMsg, int durationType,
            String platform, boolean hasSeperate, String language, String pd,
            String convertText, String convertTextEn, long createTime) {
        this.id = id;
        this.localId = localId;
        this.audioId = audioId;
        this.userId = userId;
        this.taskId = taskId;
        this.taskState = taskState;
        this.failMsg = failMsg;
        this.durationType = durationType;
        this.platform = platform;
        this.hasSeperate = hasSeperate;
        this.language = language;
        this.pd = pd;
        this.convertText = convertText;
        this.convertTextEn = convertTextEn;
        this.createTime = createTime;
    }

    /**
     * Leaves every field at its Java default: null for the objects and localId, 0 for the numbers,
     * false for hasSeperate.
     */
    public AudioTask() {
    }

    /**
     * The nested holder is initialized only when dbOperator() first reads it, so the shared empty
     * AudioTask is made once, on first use.
     */
    public static class DBInstanceHolder{
        public static DbOperator<AudioTask> dbOperator = new AudioTask();
    }
    /**
     * Looks up the DAO from DaoManager's session on every call rather than keeping it in a field.
     */
    @Override
    public AbstractDao dao(){
        return DaoManager.getInstance().getDaoSession().getAudioTaskDao();


    }
    /**
     * Returns the one shared holder instance, not a new AudioTask on each call.
     */
    public static DbOperator<AudioTask> dbOperator(){
        return DBInstanceHolder.dbOperator;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Long getLocalId() {
        return this.localId;
    }

    public void setLocalId(Long localId) {
        this.localId = localId;
    }

    public String getAudioId() {
        return this.audioId;
    }

    public void setAudioId(String audioId) {
        this.audioId = audioId;
    }

    public int getUserId() {
        return this.userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getTaskId() {
        return this.taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public int getTaskState() {
        return this.taskState;
    }

    public void setTaskState(int taskState) {
        this.taskState = taskState;
    }

    public String getFailMsg() {
        return this.failMsg;
    }

    public void setFailMsg(String failMsg) {
        this.failMsg = failMsg;
    }

    public int getDurationType() {
        return this.durationType;
    }

    public void setDurationType(int durationType) {
        this.durationType = durationType;
    }

    public String getPlatform() {
        return this.platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    /**
     * AudioTaskDao calls this getter when binding the value as 1 or 0 into HAS_SEPERATE.
     */
    public boolean getHasSeperate() {
        return this.hasSeperate;
    }

    public void setHasSeperate(boolean hasSeperate) {
        this.hasSeperate = hasSeperate;
    }

    public String getLanguage() {
        return this.language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getPd() {
        return this.pd;
    }

    public void setPd(String pd) {
        this.pd = pd;
    }

    public String getConvertText() {
        return this.convertText;
    }

    public void setConvertText(String convertText) {
        this.convertText = convertText;
    }

    public String getConvertTextEn() {
        return this.convertTextEn;
    }

    public void setConvertTextEn(String convertTextEn) {
        this.convertTextEn = convertTextEn;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * Returns the same field as getHasSeperate().
     */
    public boolean isHasSeperate() {
        return this.hasSeperate;
    }
}
