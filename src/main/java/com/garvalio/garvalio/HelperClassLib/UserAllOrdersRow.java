/*
 * Carries one order's summary in six private fields that have getters but no setters or
 * constructor. Values can reach them only from within this class or by reflection, and otherwise
 * they stay 0 or null.
 */
package com.garvalio.garvalio.HelperClassLib;

import java.util.Date;

/**
 * One row of the user's orders list.
 */
public class UserAllOrdersRow {
    private int orderId;
    private Date orderTime;
    private int total;
    private int discount;
    private String paymentMethod;
    private String status;

    public int getOrderId() {
        return orderId;
    }

    public Date getOrderTime() {
        return orderTime;
    }

    public int getTotal() {
        return total;
    }

    public int getDiscount() {
        return discount;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public String getStatus() {
        return status;
    }
}
