/*
 * Binds the progress bar and the products layout of a TabbedProductsFragment to its fields for
 * ButterKnife's Unbinder. The constructor fails if either id is absent from the source view.
 * unbind nulls both fields and may run only once.
 */
package com.garvalio.garvalio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TabbedProductsFragment_ViewBinding implements Unbinder {
  private TabbedProductsFragment target;

  @UiThread
  public TabbedProductsFragment_ViewBinding(TabbedProductsFragment target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.products_linear_layout = Utils.findRequiredViewAsType(source, R.id.products_linear_layout, "field 'products_linear_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabbedProductsFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.products_linear_layout = null;
  }
}
