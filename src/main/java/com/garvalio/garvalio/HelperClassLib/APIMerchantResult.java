/*
 * Describes one merchant: identity, image, location and distance, hours, delivery radius, charges,
 * discount cap, and whether card payment is accepted.
 */
package com.garvalio.garvalio.HelperClassLib;

public class APIMerchantResult {
    public int merchantId;
    public String name;
    public String userId;
    public String imageURI;
    /**
     * Boxed, unlike the other numeric fields, so it can be null.
     */
    public Double distance;
    public int minOrderAmount;
    public String merchantCategory;
    public String latLong;
    public String openingTiming;
    public String closingTiming;
    public float radius;
    public int deliveryCharges;
    public float serviceCharges;
    public float maxDiscount;
    public boolean cardPayment;
    public String minDeliveryTime;
}
