/*
 * Holds one order record as private fields with plain getters and setters; the int fields start at
 * 0 when never set.
 */
package com.callevex.tvseries.model;

public class OrderInfoEntity {
    /**
     * enable and state are raw ints; this class gives their values no meaning and does no range
     * checks.
     */
    private int enable;
    private int id;
    private String orderSn;
    private int orderType;
    /**
     * Stored as an int with no unit or scale applied; whatever number is set comes back unchanged.
     */
    private int price;
    private int state;
    /**
     * Typed Object, so it can hold any value shape; callers must check its runtime type before
     * casting.
     */
    private Object updated_date;
    private int userId;

    public int getEnable() {
        return enable;
    }

    public int getId() {
        return id;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public int getOrderType() {
        return orderType;
    }

    public int getPrice() {
        return price;
    }

    public int getState() {
        return state;
    }

    public Object getUpdated_date() {
        return updated_date;
    }

    public int getUserId() {
        return userId;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setUpdated_date(Object updated_date) {
        this.updated_date = updated_date;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
