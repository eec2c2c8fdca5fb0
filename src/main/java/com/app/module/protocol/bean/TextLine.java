/*
 * Holds one line with int bg and ed, a String onebest and an int speaker, and renders all four
 * through toString.
 */
package com.app.module.protocol.bean;

public class TextLine {
    private int bg;
    private int ed;
    private String onebest;
    private int speaker;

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
        // Concatenates all four fields with onebest in single quotes, so bg=0, ed=1500, onebest
        // "hi", speaker=1 gives TextLine{bg=0, ed=1500, onebest='hi', speaker=1}, and a null
        // onebest prints as 'null'.
        return "TextLine{" +
                "bg=" + bg +
                ", ed=" + ed +
                ", onebest='" + onebest + '\'' +
                ", speaker=" + speaker +
                '}';
    }
}
