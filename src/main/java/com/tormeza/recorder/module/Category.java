/*
 * Holds one entry of a local menu as two resource ids plus a select flag, which starts false and
 * changes only through the public field.
 */
package com.tormeza.recorder.module;

/**
 * A local menu entry (not the server's category): a string resource and an icon resource.
 */
public class Category {

    public int nameResId;
    public int iconResId;
    public boolean select;

    public Category(int nameResId, int iconResId) {
        this.nameResId = nameResId;
        this.iconResId = iconResId;
    }

    public int getNameResId() {
        return nameResId;
    }

    public int getIconResId() {
        return iconResId;
    }

    public boolean isSelect() {
        return select;
    }
}
