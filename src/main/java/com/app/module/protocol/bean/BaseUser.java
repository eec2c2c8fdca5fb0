/*
 * Extends User with an audio list and long counters for fileSize, duration, monthDuration and
 * textLength, and derives an upload size limit from the inherited isVip().
 */
package com.app.module.protocol.bean;

import com.app.dao.module.Audio;
import com.app.module.User;

import java.util.List;

public class BaseUser extends User{
    private List<Audio>audioList;
    private long fileSize;
    private long duration;
    private long monthDuration;
    private long textLength;

    public List<Audio> getAudioList() {
        return audioList;
    }

    public long getDuration() {
        return duration;
    }

    public long getFileSize() {
        return fileSize;
    }

    public long getMaxUploadFileSize() {
        // VIP gives 5 * 1024^3 = 5,368,709,120, otherwise 10 * 1024^2 = 10,485,760; the L suffix
        // makes the multiplication long, since 5,368,709,120 exceeds Integer.MAX_VALUE and int
        // arithmetic would overflow.
        if (isVip()) {
            return 5L * 1024 * 1024 * 1024;
        }
        return 10L * 1024 * 1024;
    }

    public long getMonthDuration() {
        return monthDuration;
    }

    public long getTextLength() {
        return textLength;
    }

    public void setAudioList(List<Audio> audioList) {
        this.audioList = audioList;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setMonthDuration(long monthDuration) {
        this.monthDuration = monthDuration;
    }

    public void setTextLength(long textLength) {
        this.textLength = textLength;
    }
}
