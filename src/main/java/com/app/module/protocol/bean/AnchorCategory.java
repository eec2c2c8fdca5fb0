/*
 * Links an anchor to a category through two long ids, with its own String id and a long
 * createTime; unlike most beans here it extends nothing, and unset longs read as 0.
 */
package com.app.module.protocol.bean;

public class AnchorCategory {
    private String id;
    private long anchorId;
    private long categoryId;
    private long createTime;

    public long getAnchorId() {
        return anchorId;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public void setAnchorId(long anchorId) {
        this.anchorId = anchorId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }
}
