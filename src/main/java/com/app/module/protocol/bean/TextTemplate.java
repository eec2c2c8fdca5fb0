/*
 * Holds one ready-made text, with its identifier, a title to list it by and the content that is
 * put into the text field when the template is chosen.
 */
package com.app.module.protocol.bean;

/** A ready-made text for text to speech (/api/audioCompose/textTemplateList). */
public class TextTemplate {
    private String id;
    private String title;
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
