/*
 * Fills each view field of a CartProductHolder from an inflated cart row by resource id, and
 * clears those fields again on unbind. ButterKnife.bind in the holder's constructor reaches this
 * class, so the constructor runs once per holder, on the UI thread. Every lookup is required: a
 * missing id or a view of another widget type throws, and the quoted field name appears in that
 * error. The target reference is dropped at the start of unbind, so unbind succeeds once and a
 * second call throws IllegalStateException.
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

public class CartProductRowAdapter$CartProductHolder_ViewBinding implements Unbinder {
  /**
   * The one holder this binding filled; unbind uses it to reach the fields and sets it to null.
   */
  private CartProductRowAdapter.CartProductHolder target;

  /**
   * The source must be the root of a layout containing all eighteen ids below; the lookups don't
   * depend on each other, so their order doesn't matter.
   */
  @UiThread
  public CartProductRowAdapter$CartProductHolder_ViewBinding(CartProductRowAdapter.CartProductHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType searches under source, casts to the given widget class, and throws if
    // the id is absent; the quoted text is only used in that error message.
    target.product_name = Utils.findRequiredViewAsType(source, R.id.textview_product_name, "field 'product_name'", TextView.class);
    target.product_img = Utils.findRequiredViewAsType(source, R.id.imageview_product_img, "field 'product_img'", ImageView.class);
    target.product_unit = Utils.findRequiredViewAsType(source, R.id.textview_product_unit, "field 'product_unit'", TextView.class);
    target.product_price = Utils.findRequiredViewAsType(source, R.id.textview_product_price, "field 'product_price'", TextView.class);
    target.textview_product_id = Utils.findRequiredViewAsType(source, R.id.textview_product_id, "field 'textview_product_id'", TextView.class);
    target.category_id = Utils.findRequiredViewAsType(source, R.id.textview_category_id, "field 'category_id'", TextView.class);
    target.brand_name = Utils.findRequiredViewAsType(source, R.id.textview_brand_name, "field 'brand_name'", TextView.class);
    target.discount_price = Utils.findRequiredViewAsType(source, R.id.textview_discount_price, "field 'discount_price'", TextView.class);
    target.in_stock = Utils.findRequiredViewAsType(source, R.id.textview_in_stock, "field 'in_stock'", TextView.class);
    target.image_path = Utils.findRequiredViewAsType(source, R.id.textview_image_path, "field 'image_path'", TextView.class);
    target.product_count = Utils.findRequiredViewAsType(source, R.id.product_count, "field 'product_count'", TextView.class);
    target.add_more_product_linear_layout = Utils.findRequiredViewAsType(source, R.id.add_more_product_linear_layout, "field 'add_more_product_linear_layout'", LinearLayout.class);
    target.add_more_product_image_view = Utils.findRequiredViewAsType(source, R.id.add_more_product_image_view, "field 'add_more_product_image_view'", ImageView.class);
    target.add_product_image_view = Utils.findRequiredViewAsType(source, R.id.add_product_image_view, "field 'add_product_image_view'", ImageView.class);
    target.custom_amount_linear_layout = Utils.findRequiredViewAsType(source, R.id.custom_amount_linear_layout, "field 'custom_amount_linear_layout'", LinearLayout.class);
    target.add_product_linear_layout = Utils.findRequiredViewAsType(source, R.id.add_product_linear_layout, "field 'add_product_linear_layout'", LinearLayout.class);
    target.remove_product_image_view = Utils.findRequiredViewAsType(source, R.id.remove_product_image_view, "field 'remove_product_image_view'", ImageView.class);
    target.remove_product_linear_layout = Utils.findRequiredViewAsType(source, R.id.remove_product_linear_layout, "field 'remove_product_linear_layout'", LinearLayout.class);
  }

  /**
   * With CallSuper, a subclass that overrides unbind must call this one, or the holder fields stay
   * set.
   */
  @Override
  @CallSuper
  public void unbind() {
    CartProductRowAdapter.CartProductHolder target = this.target;
    // A null target means unbind already ran, so a repeated call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before clearing the fields means this binding can't be unbound a
    // second time.
    this.target = null;

    // With these fields null, the holder no longer keeps the row's views alive, and any later use
    // of them through the holder gets null.
    target.product_name = null;
    target.product_img = null;
    target.product_unit = null;
    target.product_price = null;
    target.textview_product_id = null;
    target.category_id = null;
    target.brand_name = null;
    target.discount_price = null;
    target.in_stock = null;
    target.image_path = null;
    target.product_count = null;
    target.add_more_product_linear_layout = null;
    target.add_more_product_image_view = null;
    target.add_product_image_view = null;
    target.custom_amount_linear_layout = null;
    target.add_product_linear_layout = null;
    target.remove_product_image_view = null;
    target.remove_product_linear_layout = null;
  }
}
