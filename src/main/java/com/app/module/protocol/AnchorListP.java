/*
 * Holds the Anchor items of a list answer beside BaseProtocol's status fields; list stays null
 * until it is set.
 */
package com.app.module.protocol;

import com.app.module.BaseListProtocol;
import com.app.module.protocol.bean.Anchor;
import java.util.List;

/** A list answer: Anchor items in "list". */
public class AnchorListP extends BaseListProtocol {
    private List<Anchor> list;

    public List<Anchor> getList() {
        return list;
    }

    public void setList(List<Anchor> list) {
        this.list = list;
    }
}
