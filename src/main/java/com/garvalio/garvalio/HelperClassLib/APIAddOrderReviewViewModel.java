/*
 * Serves as both the request and the response body for addReview: an order id, review text and a
 * rating.
 */
package com.garvalio.garvalio.HelperClassLib;

public class APIAddOrderReviewViewModel {
    public int orderId;
    public String review;
    public float rating;
}
