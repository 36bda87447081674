/*
 * Pairs an order id with a numeric pin, the same two fields that APIOrderReceived carries.
 */
package com.garvalio.garvalio.HelperClassLib;

public class APIOrderReceivedViewModel {
    public int orderId;
    public int pin;
}
