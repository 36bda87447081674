package com.garvalio.garvalio;

/**
 * One product line of an order's details.
 */
public class APISingleOrderDetail {
    public int productId;
    public String name;
    public String measuringUnit;
    public String imageUrl;
    public int quantity;
    public int totalPrice;
}
