/*
 * Binds each view field of a ProductHolder to the view with the matching id inside a product row,
 * and later clears those fields again. The constructor fills every field from the row view it is
 * given. unbind() sets the same fields back to null and drops its reference to the holder, so the
 * row's views are no longer held through it. The order is construct once, then unbind at most
 * once; a second unbind throws.
 */
package com.garvalio.garvalio.HelperClassLib;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvalio.garvalio.R;

/**
 * Each field set in the constructor has a matching null assignment in unbind, so any view added to
 * one list must be added to the other.
 */
public class ProductRowAdapter$ProductHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. It becomes null after unbind, and that null is how a
   * repeated unbind is detected.
   */
  private ProductRowAdapter.ProductHolder target;

  /**
   * Runs on the UI thread and takes the inflated row as source. Every lookup is required, so a
   * layout missing any of these ids fails here rather than leaving a null field.
   */
  @UiThread
  public ProductRowAdapter$ProductHolder_ViewBinding(ProductRowAdapter.ProductHolder target,
      View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the id is absent or the view is not
    // of the given class.
    target.product_name = Utils.findRequiredViewAsType(source, R.id.textview_product_name, "field 'product_name'", TextView.class);
    target.product_img = Utils.findRequiredViewAsType(source, R.id.imageview_product_img, "field 'product_img'", ImageView.class);
    target.product_unit = Utils.findRequiredViewAsType(source, R.id.textview_product_unit, "field 'product_unit'", TextView.class);
    target.product_price = Utils.findRequiredViewAsType(source, R.id.textview_product_price, "field 'product_price'", TextView.class);
    target.product_id = Utils.findRequiredViewAsType(source, R.id.textview_product_id, "field 'product_id'", TextView.class);
    target.category_id = Utils.findRequiredViewAsType(source, R.id.textview_category_id, "field 'category_id'", TextView.class);
    target.brand_name = Utils.findRequiredViewAsType(source, R.id.textview_brand_name, "field 'brand_name'", TextView.class);
    target.discount_price = Utils.findRequiredViewAsType(source, R.id.textview_discount_price, "field 'discount_price'", TextView.class);
    target.in_stock = Utils.findRequiredViewAsType(source, R.id.textview_in_stock, "field 'in_stock'", TextView.class);
    target.image_path = Utils.findRequiredViewAsType(source, R.id.textview_image_path, "field 'image_path'", TextView.class);
    target.remove_product_image_view_ll = Utils.findRequiredViewAsType(source, R.id.remove_product_image_view_ll, "field 'remove_product_image_view_ll'", LinearLayout.class);
    target.add_product_linear_layout = Utils.findRequiredViewAsType(source, R.id.add_product_linear_layout, "field 'add_product_linear_layout'", LinearLayout.class);
    target.remove_product_image_view = Utils.findRequiredViewAsType(source, R.id.remove_product_image_view, "field 'remove_product_image_view'", ImageView.class);
    target.product_count = Utils.findRequiredViewAsType(source, R.id.product_count, "field 'product_count'", TextView.class);
    target.add_product_image_view = Utils.findRequiredViewAsType(source, R.id.add_product_image_view, "field 'add_product_image_view'", ImageView.class);
    target.add_more_product_image_view = Utils.findRequiredViewAsType(source, R.id.add_more_product_image_view, "field 'add_more_product_image_view'", ImageView.class);
    target.add_more_product_image_view_ll = Utils.findRequiredViewAsType(source, R.id.add_more_product_image_view_ll, "field 'add_more_product_image_view_ll'", LinearLayout.class);
    target.product_info_linear_layout = Utils.findRequiredViewAsType(source, R.id.product_info_linear_layout, "field 'product_info_linear_layout'", LinearLayout.class);
    target.custom_amount_linear_layout = Utils.findRequiredViewAsType(source, R.id.custom_amount_linear_layout, "field 'custom_amount_linear_layout'", LinearLayout.class);
  }

  /**
   * Callable once per binding. It clears the holder's view fields so the holder stops referencing
   * the row's views.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProductRowAdapter.ProductHolder target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the state counts as unbound even while the
    // holder's fields are still being nulled.
    this.target = null;

    target.product_name = null;
    target.product_img = null;
    target.product_unit = null;
    target.product_price = null;
    target.product_id = null;
    target.category_id = null;
    target.brand_name = null;
    target.discount_price = null;
    target.in_stock = null;
    target.image_path = null;
    target.remove_product_image_view_ll = null;
    target.add_product_linear_layout = null;
    target.remove_product_image_view = null;
    target.product_count = null;
    target.add_product_image_view = null;
    target.add_more_product_image_view = null;
    target.add_more_product_image_view_ll = null;
    target.product_info_linear_layout = null;
    target.custom_amount_linear_layout = null;
  }
}
