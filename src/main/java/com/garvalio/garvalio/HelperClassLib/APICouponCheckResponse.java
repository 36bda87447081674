/*
 * Result of a coupon check: coupon id and code, discount, and total after discount, all as whole
 * numbers.
 */
package com.garvalio.garvalio.HelperClassLib;

public class APICouponCheckResponse {
    public int couponId;
    public int disountPrice;
    public int totalAmountAfterDiscount;
    public String couponCode;
}
