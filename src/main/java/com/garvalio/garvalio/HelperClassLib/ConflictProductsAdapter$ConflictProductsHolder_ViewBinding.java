/*
 * Finds the three text views of a product conflict row and stores them on a
 * ConflictProductsHolder, then sets them back to null on unbind. The constructor does the binding,
 * and unbind may run only once per instance.
 */
package com.garvalio.garvalio.HelperClassLib;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvalio.garvalio.R;

public class ConflictProductsAdapter$ConflictProductsHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, so a second unbind throws IllegalStateException.
   */
  private ConflictProductsAdapter.ConflictProductsHolder target;

  @UiThread
  public ConflictProductsAdapter$ConflictProductsHolder_ViewBinding(
      ConflictProductsAdapter.ConflictProductsHolder target, View source) {
    this.target = target;

    // Throws when the id is missing or is not a TextView, naming the field in the message.
    target.availableProductsTxt = Utils.findRequiredViewAsType(source, R.id.available_products_conflict_list, "field 'availableProductsTxt'", TextView.class);
    target.requestedProductsTxt = Utils.findRequiredViewAsType(source, R.id.requested_products_conflict_list, "field 'requestedProductsTxt'", TextView.class);
    target.productNameTxt = Utils.findRequiredViewAsType(source, R.id.product_name_conflict_list, "field 'productNameTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConflictProductsAdapter.ConflictProductsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.availableProductsTxt = null;
    target.requestedProductsTxt = null;
    target.productNameTxt = null;
  }
}
