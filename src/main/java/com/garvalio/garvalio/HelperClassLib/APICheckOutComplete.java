/*
 * Gathers one checkout: cart lines, merchant, payment method, billing and shipping addresses,
 * notes, an optional coupon, transaction data and order time.
 */
package com.garvalio.garvalio.HelperClassLib;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class APICheckOutComplete {
    public List<CheckOutCart> products = new ArrayList<>();

    public int merchantId;
    public String paymentMethod;

    public APIAddressViewModel billingAddress = new APIAddressViewModel();
    public APIAddressViewModel shippingAddress = new APIAddressViewModel();

    public String orderNotes;

    /**
     * Boxed so that it can be null when no coupon applies.
     */
    public Integer couponId;
    public String transactionData;
    public Date orderTime;
}
