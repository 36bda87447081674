/*
 * Fixed payment-gateway request parameters shared as static constants.
 */
package com.garvalio.garvalio.Paytm;

public class Constants {
    public static final String M_ID = "YOUR_PAYTM_MERCHANT_ID";
    public static final String CHANNEL_ID = "WAP";
    public static final String INDUSTRY_TYPE_ID = "Retail109";
    public static final String WEBSITE = "APPPROD";
    /**
     * Ends with an empty ORDER_ID value; the order identifier goes directly after it.
     */
    public static final String CALLBACK_URL = "https://securegw.paytm.in/theia/paytmCallback?ORDER_ID=";
}
