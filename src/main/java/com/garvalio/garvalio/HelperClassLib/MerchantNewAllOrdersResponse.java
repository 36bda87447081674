/*
 * Summarises one order: its id, customer, int total and discount, address text, order time as a
 * Date, and status, delivery and payment strings.
 */
package com.garvalio.garvalio.HelperClassLib;

import java.util.Date;

public class MerchantNewAllOrdersResponse {
    public int orderId;
    public String customerName;
    public int total;
    public String shippingAddress;
    public Date orderTime;
    public String status;
    public String deliveryStatus;
    public String paymentMethod;
    public String paymentStatus;
    public int discount;
}
