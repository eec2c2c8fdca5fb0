/*
 * Holds the image address of a single banner picture as a plain bean.
 */
package com.app.module.protocol.bean;

/** One banner picture. */
public class Banner {
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
