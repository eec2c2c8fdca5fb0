/*
 * Holds one grid entry as resource ids for its name, its icon and its selected icon, plus whether
 * it is selected.
 */
package com.tormeza.recorder.module;

/**
 * One entry of a home, tool or action grid: a string resource for its name and a drawable for its
 * icon. Without a separate selected icon the normal icon is used for both states.
 */
public class HomeItem {

    public int name;
    public int icon;
    public int selectIcon;
    public boolean selected;

    /**
     * The two shorter constructors pass icon twice, so selectIcon equals icon; this one also
     * starts unselected.
     */
    public HomeItem(int name, int icon) {
        this(name, icon, icon, false);
    }

    public HomeItem(int name, int icon, boolean selected) {
        this(name, icon, icon, selected);
    }

    public HomeItem(int name, int icon, int selectIcon, boolean selected) {
        this.name = name;
        this.icon = icon;
        this.selectIcon = selectIcon;
        this.selected = selected;
    }

    public int getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    public int getSelectIcon() {
        return selectIcon;
    }

    public boolean isSelected() {
        return selected;
    }
}
