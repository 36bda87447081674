/*
 * Full view of one order: merchant, order and payment status, money breakdown in whole numbers,
 * coupon code, assigned delivery boy, billing and shipping addresses, and product lines.
 */
package com.garvalio.garvalio.HelperClassLib;

import com.garvalio.garvalio.APISingleOrderDetail;

import java.util.List;

public class APIOrderDetailResponse {
    public String merchantName;
    public String orderStatus;
    public String paymentMethod;
    public String paymentStatus;
    public int total;
    public int subTotal;
    public int gstAmount;
    public int serviceCharges;
    public String couponCode;
    public int discount;
    public int deliveryCharges;
    public MerchantAllDeliveryBoys deliveryBoy;

    public APIAddressViewModel billingAddress;
    public APIAddressViewModel shippingAddress;

    public List<APISingleOrderDetail> products;
}
