/*
 * Holds one option of a rate or format list as its text value and a select flag; the one-argument
 * constructor starts it unselected.
 */
package com.tormeza.recorder.module;

/**
 * A sample rate (in kHz) or format choice with its selected flag.
 */
public class Khz {

    public String value;
    public boolean select;

    public Khz(String value) {
        this(value, false);
    }

    public Khz(String value, boolean select) {
        this.value = value;
        this.select = select;
    }

    public String getValue() {
        return value;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
