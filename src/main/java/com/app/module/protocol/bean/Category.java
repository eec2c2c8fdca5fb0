/*
 * Carries a category's identifier and display name as a plain bean, both strings read and written
 * through plain getters and setters.
 */
package com.app.module.protocol.bean;

/** A server category of anchors or text templates (/api/public/categoryList?type=anchor|textTemplate). */
public class Category {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
