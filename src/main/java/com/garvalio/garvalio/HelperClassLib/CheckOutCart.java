package com.garvalio.garvalio.HelperClassLib;

/**
 * One cart line as the order calls send it; both values travel as strings.
 */
public class CheckOutCart {
    private String ProductId;
    private String Quantity;

    public void setProductId(String ProductId) {
        this.ProductId = ProductId;
    }

    public void setQuantity(String Quantity) {
        this.Quantity = Quantity;
    }
}
