/*
 * Carries the full detail of one order as public fields. These cover customer and merchant
 * contacts, the shipping and billing addresses, the money breakdown, product lines, status
 * strings, ratings and reviews, and the assigned delivery person. Money values are ints, so they
 * hold whole amounts only.
 */
package com.garvalio.garvalio.HelperClassLib;

import com.garvalio.garvalio.APISingleOrderDetail;

import java.util.List;

public class CompleteOrderDetailResponse {
    public int orderId;
    public String customerName;
    public APIAddressViewModel shippingAddress;
    public String deliveryAddress;
    public String orderStatus;
    public int total;
    public int subTotal;
    public int discount;
    public int deliveryCharges;
    public int serviceCharges;
    public int gstAmount;
    public String couponCode;
    public List<APISingleOrderDetail> products;
    public String customerPhone;
    public APIAddressViewModel billingAddress;
    public String merchantName;
    public String orderDate;
    public String orderReceivedStatus;
    public String paymentStatus;
    /**
     * Ratings are floats, unlike the int money fields.
     */
    public float deliveryBoyRating;
    public float userRating;
    public String userReview;
    public String deliveryBoyReview;
    public String merchantPhone;
    public MerchantAllDeliveryBoys deliveryBoy;
    public String paymentMethod;
}
