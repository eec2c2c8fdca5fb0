/*
 * Describes a web page to open, carrying a URL, a title and share data: share title, description,
 * image URL and thumbnail bytes. Its constructors fill progressively more of these fields, and the
 * rest of the class is plain accessors.
 */
package com.app.module;

import com.app.module.form.Form;

public class WebForm extends Form {
    public WebForm() {
        super();
    }

    public WebForm(String url) {
        this.url=url;
    }

    public WebForm(String url, String title) {
        this.url=url;
        this.title=title;
    }

    public WebForm(String url, String title, String shareTitle, String shareDescription) {
        this.url=url;
        this.title=title;
        this.shareTitle=shareTitle;
        this.shareDescription=shareDescription;
    }

    private String  title;
    private String  url;
    private String  shareTitle;// 分享标题
    private String  shareDescription;// 分享内容
    private String  shareImageUrl;
    /**
     * Holds the array reference passed to setThumbData; the getter returns that same array, so
     * later changes to it show through.
     */
    private byte[] thumbData;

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
}
