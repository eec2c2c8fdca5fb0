/*
 * Holds the AppList items of a list answer beside BaseProtocol's status fields; list stays null
 * until it is set.
 */
package com.app.module.protocol;

import com.app.module.BaseListProtocol;
import com.app.module.protocol.bean.AppList;
import java.util.List;

/** A list answer: AppList items in "list". */
public class AppListListP extends BaseListProtocol {
    private List<AppList> list;

    public List<AppList> getList() {
        return list;
    }

    public void setList(List<AppList> list) {
        this.list = list;
    }
}
