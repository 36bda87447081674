/*
 * Breaks an order's total into subtotal, GST, discount, delivery and service charges, with
 * per-product totals in Products.
 */
package com.garvalio.garvalio.HelperClassLib;

import java.util.List;

public class APIOrderAmount {
    public int orderId;
    public int total;
    public int subTotal;
    public int gst;
    public int discount;
    public int deliveryCharges;
    public int serviceCharges;
    public List<APISingleOrderAmount> Products;
}
