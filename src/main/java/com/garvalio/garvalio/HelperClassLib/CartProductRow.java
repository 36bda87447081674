package com.garvalio.garvalio.HelperClassLib;

/**
 * A product row as the stored cart keeps it.
 */
public class CartProductRow extends ProductRow {
}
