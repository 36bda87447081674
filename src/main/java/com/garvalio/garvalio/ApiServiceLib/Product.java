/*
 * Read-only product record that Gson fills from the product list replies, matching fields by name;
 * with no setters, the values come only from the JSON.
 */
package com.garvalio.garvalio.ApiServiceLib;

/**
 * One product of api/Product/GetProducts and GetProductsByName.
 */
public class Product {
    private int productId;
    private String productName;
    /**
     * Prices are whole numbers; a key missing from the reply leaves 0, as it does for every int
     * field here.
     */
    private int productPrice;
    private int productDiscountPrice;
    private String productMeasuringUnit;
    private int productInStock;
    private String productBrandName;
    private int categoryId;
    private String productImagePath;

    public int getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public int getProductPrice() {
        return productPrice;
    }

    public int getProductDiscountPrice() {
        return productDiscountPrice;
    }

    public String getProductMeasuringUnit() {
        return productMeasuringUnit;
    }

    public int getProductInStock() {
        return productInStock;
    }

    public String getProductBrandName() {
        return productBrandName;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getProductImagePath() {
        return productImagePath;
    }
}
