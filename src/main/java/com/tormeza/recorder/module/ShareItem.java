/*
 * Describes one entry of a share or export panel: a type key, a text, two icons and whether it is
 * enabled. Each of the is… methods compares the type with one fixed key, so callers branch on them
 * instead of on the raw string.
 */
package com.tormeza.recorder.module;

import android.text.TextUtils;

/**
 * A share target or action, told apart by its type key. The adapters draw getSelectImageRes() when
 * the item is selected (enabled) and getImageRes() otherwise.
 */
public class ShareItem {

    public String type;
    public int imageRes;
    public int selectImageRes;
    public int textRes;
    public boolean selected;

    public ShareItem(String type, int imageRes, int textRes) {
        // Passing imageRes for both icons makes a three-argument item look the same in either
        // state; it starts unselected.
        this(type, imageRes, textRes, false, imageRes);
    }

    /**
     * The second argument is the icon of the enabled item and the fifth the icon drawn while it is
     * not selected (the gray one), so an enabled item is not drawn gray.
     */
    public ShareItem(String type, int selectImageRes, int textRes, boolean selected, int imageRes) {
        this.type = type;
        this.selectImageRes = selectImageRes;
        this.textRes = textRes;
        this.selected = selected;
        this.imageRes = imageRes;
    }

    public String getType() {
        return type;
    }

    public int getImageRes() {
        return imageRes;
    }

    public int getSelectImageRes() {
        return selectImageRes;
    }

    public int getTextRes() {
        return textRes;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isShareLink() {
        // TextUtils.equals accepts null, so an item with a null type answers false to every check
        // instead of throwing. Keys match case-sensitively, so "Link" is not a link.
        return TextUtils.equals(type, "link");
    }

    public boolean isCopyLink() {
        return TextUtils.equals(type, "copylink");
    }

    public boolean isExportWord() {
        return TextUtils.equals(type, "word");
    }

    public boolean isExportTxt() {
        return TextUtils.equals(type, "txt");
    }

    public boolean isWechat() {
        return TextUtils.equals(type, "wechatfriend");
    }

    public boolean isWechatMoment() {
        return TextUtils.equals(type, "wechatmoment");
    }

    public boolean isQQFriend() {
        return TextUtils.equals(type, "qqfriend");
    }

    public boolean isQQZone() {
        return TextUtils.equals(type, "qqzone");
    }
}
