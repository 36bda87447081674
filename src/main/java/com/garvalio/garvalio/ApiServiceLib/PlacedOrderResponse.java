/*
 * Gson fills this by field name; the getters give the product and its requested and available
 * quantities.
 */
package com.garvalio.garvalio.ApiServiceLib;

/**
 * One out-of-stock line of a 409 reply of api/Orders/PlaceOrder.
 */
public class PlacedOrderResponse {
    private String productName;
    private int quantityAvailable;
    private int requestQuantity;

    public String getProductName() {
        return productName;
    }

    public int getQuantityAvailable() {
        return quantityAvailable;
    }

    public int getRequestQuantity() {
        return requestQuantity;
    }
}
