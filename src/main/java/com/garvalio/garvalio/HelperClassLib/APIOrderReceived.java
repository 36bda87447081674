/*
 * Body for confirmOrderReceived: the order id and a numeric pin.
 */
package com.garvalio.garvalio.HelperClassLib;

public class APIOrderReceived {

    public int orderId;
    public int pin;
}
