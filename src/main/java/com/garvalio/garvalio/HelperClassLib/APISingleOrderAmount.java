/*
 * One product's total within an order, as listed in APIOrderAmount.Products.
 */
package com.garvalio.garvalio.HelperClassLib;

public class APISingleOrderAmount {
    public int productId;
    public int total;
}
