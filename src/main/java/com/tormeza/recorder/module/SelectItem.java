/*
 * Holds one list row as two Strings: text for display and value for the caller.
 */
package com.tormeza.recorder.module;

/**
 * A row of a choice list: the text shown and the value handed back when it is picked.
 */
public class SelectItem {

    public String text;
    public String value;

    public SelectItem(String text, String value) {
        this.text = text;
        this.value = value;
    }

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }
}
