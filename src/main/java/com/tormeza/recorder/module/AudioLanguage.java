/*
 * Holds one entry of a language list: the key is a String, name and icon are resource ids, and
 * selected marks the current pick.
 */
package com.tormeza.recorder.module;

/**
 * A recognition language: the key sent to the server, a string resource for its name and an icon.
 */
public class AudioLanguage {

    public String key;
    public int name;
    public int icon;
    public boolean selected;

    /**
     * New languages start unselected; the list's owner flips selected with setSelected.
     */
    public AudioLanguage(String key, int name, int icon) {
        this(key, name, icon, false);
    }

    public AudioLanguage(String key, int name, int icon, boolean selected) {
        this.key = key;
        this.name = name;
        this.icon = icon;
        this.selected = selected;
    }

    public String getKey() {
        return key;
    }

    public int getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
