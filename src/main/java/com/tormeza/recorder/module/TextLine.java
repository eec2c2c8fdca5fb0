/*
 * Holds one line of text with its int values bg and ed, the string onebest and an int speaker.
 * Fields are public and the getters and setters read or write them directly.
 */
package com.tormeza.recorder.module;

public class TextLine {

    public int bg;
    public int ed;
    public String onebest;
    public int speaker;

    public int getBg() {
        return bg;
    }

    public int getEd() {
        return ed;
    }

    public String getOnebest() {
        return onebest;
    }

    public int getSpeaker() {
        return speaker;
    }

    public void setBg(int bg) {
        this.bg = bg;
    }

    public void setEd(int ed) {
        this.ed = ed;
    }

    public void setOnebest(String onebest) {
        this.onebest = onebest;
    }

    public void setSpeaker(int speaker) {
        this.speaker = speaker;
    }

    @Override
    public String toString() {
        // onebest is wrapped in single quotes, so a null value prints as onebest='null' and an
        // empty one as onebest=''.
        return "TextLine{" +
                "bg=" + bg +
                ", ed=" + ed +
                ", onebest='" + onebest + '\'' +
                ", speaker=" + speaker +
                '}';
    }
}
