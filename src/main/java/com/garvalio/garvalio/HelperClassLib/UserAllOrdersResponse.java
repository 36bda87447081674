/*
 * Plain holder for one order's values, with public mutable fields and no logic. The order time is
 * a java.util.Date, while total and discount are whole ints.
 */
package com.garvalio.garvalio.HelperClassLib;

import java.util.Date;

public class UserAllOrdersResponse {
    public int orderId;
    public Date orderTime;
    public int total;
    public int discount;
    public String paymentMethod;
    public String status;
    public String paymentStatus;
    public String deliveryStatus;
    public String shippingAddress;
    public String customerName;
    public String deliveryBoyName;
}
