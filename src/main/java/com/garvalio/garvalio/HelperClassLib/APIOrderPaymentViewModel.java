/*
 * Body for confirmOrderPayment: an order id plus a string of payment data.
 */
package com.garvalio.garvalio.HelperClassLib;

public class APIOrderPaymentViewModel {
    public int orderId;
    public String data;
}
