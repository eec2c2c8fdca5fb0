/*
 * Carries a list of TextTemplate items on top of BaseListProtocol; getList returns null until
 * setList has been called.
 */
package com.app.module.protocol;

import com.app.module.BaseListProtocol;
import com.app.module.protocol.bean.TextTemplate;

import java.util.List;

public class TextTemplateListP extends BaseListProtocol {
    private List<TextTemplate> list;

    public List<TextTemplate> getList() {
        return list;
    }

    public void setList(List<TextTemplate> list) {
        this.list = list;
    }
}
