/*
 * Holds the OrderType items of a list answer beside BaseProtocol's status fields; list is null
 * until set.
 */
package com.app.module;

import com.app.module.bean.OrderType;
import java.util.List;

/** A list answer: OrderType items in "list". */
public class OrderTypeListP extends BaseListProtocol {
    private List<OrderType> list;

    public List<OrderType> getList() {
        return list;
    }

    public void setList(List<OrderType> list) {
        this.list = list;
    }
}
