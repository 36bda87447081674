/*
 * Holds one product's fields as plain values. Every field is public and also has a getter and
 * setter that read or write it unchanged, so callers may use either. No method checks, converts or
 * derives a value, so whoever fills a row decides what each field holds.
 */
package com.garvalio.garvalio.HelperClassLib;

/**
 * One product row of the lists; quantityInCart is what the stored cart holds of it.
 */
public class ProductRow {
    public int product_id;
    public String product_name;
    public String product_img_url;
    public int product_price;
    public int discount_price;
    public String product_unit;
    public String brand_name;
    public int in_stock;
    public int category_id;
    /**
     * This count is kept apart from quantity below, and nothing in this class keeps the two in
     * step.
     */
    public int quantityInCart;
    public int quantity;
    /**
     * This total is only stored. Nothing here computes it from quantity and a price, so it matches
     * them only if the filler sets all three together.
     */
    public int total_price;

    public int getProduct_id() {
        return product_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getProduct_img_url() {
        return product_img_url;
    }

    public void setProduct_img_url(String product_img_url) {
        this.product_img_url = product_img_url;
    }

    public int getProduct_price() {
        return product_price;
    }

    public void setProduct_price(int product_price) {
        this.product_price = product_price;
    }

    public int getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(int discount_price) {
        this.discount_price = discount_price;
    }

    public String getProduct_unit() {
        return product_unit;
    }

    public void setProduct_unit(String product_unit) {
        this.product_unit = product_unit;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public int getIn_stock() {
        return in_stock;
    }

    public void setIn_stock(int in_stock) {
        this.in_stock = in_stock;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public int getQuantityInCart() {
        return quantityInCart;
    }

    /**
     * There is no range check, so zero or a negative count is stored as given.
     */
    public void setQuantityInCart(int quantityInCart) {
        this.quantityInCart = quantityInCart;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getTotal_price() {
        return total_price;
    }

    public void setTotal_price(int total_price) {
        this.total_price = total_price;
    }
}
