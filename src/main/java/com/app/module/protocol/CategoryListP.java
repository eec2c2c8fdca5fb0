/*
 * Holds the Category items of a list answer beside BaseProtocol's status fields; list stays null
 * until it is set.
 */
package com.app.module.protocol;

import com.app.module.BaseListProtocol;
import com.app.module.protocol.bean.Category;
import java.util.List;

/** A list answer: Category items in "list". */
public class CategoryListP extends BaseListProtocol {
    private List<Category> list;

    public List<Category> getList() {
        return list;
    }

    public void setList(List<Category> list) {
        this.list = list;
    }
}
