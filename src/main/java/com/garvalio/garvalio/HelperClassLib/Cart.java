/*
 * Wraps a list of CartProductRow entries; the list has no initialiser, so it starts null.
 */
package com.garvalio.garvalio.HelperClassLib;

import java.util.List;

public class Cart {
    public List<CartProductRow> cartProductList;
}
