/*
 * Carries the data for opening a web page and sharing it: the page url and title, a share title, a
 * share description, a share image url and thumbnail bytes. It extends Form, so it can go wherever
 * a Form is expected. The constructors fill url, then title, then the two share texts. thumbData
 * and shareImageUrl are set only through their setters.
 */
package com.tormeza.recorder.module;

import com.app.module.form.Form;

public class WebForm extends Form {
    public String url;
    public String title;
    public String shareTitle;
    public String shareDescription;
    /**
     * The array is stored and returned as the same reference, so changes made to it after
     * setThumbData show up through getThumbData.
     */
    public byte[] thumbData;
    public String shareImageUrl;

    /**
     * Leaves every field null.
     */
    public WebForm() {
    }


    public String getShareDescription() {
        return shareDescription;
    }

    public String getShareImageUrl() {
        return shareImageUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public byte[] getThumbData() {
        return thumbData;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setShareDescription(String shareDescription) {
        this.shareDescription = shareDescription;
    }

    public void setShareImageUrl(String shareImageUrl) {
        this.shareImageUrl = shareImageUrl;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setThumbData(byte[] thumbData) {
        this.thumbData = thumbData;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
    public WebForm(String url) {
        this.url = url;
    }
    public WebForm(String url, String title) {
        this.url = url;
        this.title = title;
    }

    /**
     * There is no constructor taking the share image url or thumbnail; set those afterwards with
     * their setters.
     */
    public WebForm(String url, String title, String shareTitle, String shareDescription) {
        this.url = url;
        this.title = title;
        this.shareTitle = shareTitle;
        this.shareDescription = shareDescription;
    }

}
