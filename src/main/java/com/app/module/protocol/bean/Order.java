/*
 * Records one order with an int state, a long createTime, an int amount, a name and an int
 * orderTypeId. Here amount is an int, while OrderType keeps its amount as a String; orderTypeId is
 * an int, while OrderType.id is a String.
 */
package com.app.module.protocol.bean;

public class Order {
    private int state;
    private long createTime;
    private int amount;
    private String name;
    private int orderTypeId;

    public int getAmount() {
        return amount;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getName() {
        return name;
    }

    public int getOrderTypeId() {
        return orderTypeId;
    }

    public int getState() {
        return state;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderTypeId(int orderTypeId) {
        this.orderTypeId = orderTypeId;
    }

    public void setState(int state) {
        this.state = state;
    }
}
