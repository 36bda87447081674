/*
 * Declares a single callback, doBack, for handling back navigation.
 */
package com.garvalio.garvalio;

public interface OnBackPressedListener {
    public void doBack();
}
