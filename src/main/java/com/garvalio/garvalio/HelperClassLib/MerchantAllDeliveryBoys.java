/*
 * Public fields for one delivery boy entry: id, name, status, latlong text and phone number.
 */
package com.garvalio.garvalio.HelperClassLib;

public class MerchantAllDeliveryBoys {
    public int deliveryBoyId;
    public String name;
    public String status;
    public String latlong;
    public String phoneNumber;
}
