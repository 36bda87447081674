/*
 * Pairs a Product with a quantity; both start set, and quantity defaults to one.
 */
package com.garvalio.garvalio.HelperClassLib;

import com.garvalio.garvalio.ApiServiceLib.Product;

public class CartProduct {

    public Product product = new Product();
    public int quantity = 1;
}
