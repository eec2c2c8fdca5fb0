/*
 * Holds the Order items of a list answer beside BaseProtocol's status fields; list stays null
 * until set.
 */
package com.app.module.protocol;

import com.app.module.BaseListProtocol;
import com.app.module.protocol.bean.Order;
import java.util.List;

/** A list answer: Order items in "list". */
public class OrderListP extends BaseListProtocol {
    private List<Order> list;

    public List<Order> getList() {
        return list;
    }

    public void setList(List<Order> list) {
        this.list = list;
    }
}
