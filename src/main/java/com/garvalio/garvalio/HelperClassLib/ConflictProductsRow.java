/*
 * Pairs a product name with its requested and available counts, which ConflictProductsAdapter
 * shows in one row. The setters do no checks, so any int is accepted, including negatives.
 */
package com.garvalio.garvalio.HelperClassLib;

public class ConflictProductsRow {

    String productName;
    int productsRequested;
    int productsAvailable;
    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getProductsRequested() {
        return productsRequested;
    }

    public void setProductsRequested(int productsRequested) {
        this.productsRequested = productsRequested;
    }

    public int getProductsAvailable() {
        return productsAvailable;
    }

    public void setProductsAvailable(int productsAvailable) {
        this.productsAvailable = productsAvailable;
    }
}
