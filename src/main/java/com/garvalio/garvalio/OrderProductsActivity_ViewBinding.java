/*
 * Attaches seven views from a view tree to the order-products activity's fields, and releases them
 * again. Lookups go through the supplied source view, which defaults to the window's decor view. A
 * lookup throws if its id is absent or the view has another type. unbind nulls the fields and
 * refuses a second call.
 */
package com.garvalio.garvalio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * No click listeners are set up, so unbind has only fields to clear.
 */
public class OrderProductsActivity_ViewBinding implements Unbinder {
  private OrderProductsActivity target;

  @UiThread
  public OrderProductsActivity_ViewBinding(OrderProductsActivity target) {
    // The content view must already be set, since this searches the window's current views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderProductsActivity_ViewBinding(OrderProductsActivity target, View source) {
    this.target = target;

    // The quoted description names the field in the exception raised when the lookup fails.
    target.order_products_list_view = Utils.findRequiredViewAsType(source, R.id.order_products_list_view, "field 'order_products_list_view'", ListView.class);
    target.order_details_service_charges = Utils.findRequiredViewAsType(source, R.id.order_details_service_charges, "field 'order_details_service_charges'", TextView.class);
    target.order_details_products_quantity = Utils.findRequiredViewAsType(source, R.id.order_details_products_quantity, "field 'order_details_products_quantity'", TextView.class);
    target.order_details_products_sub_total_price = Utils.findRequiredViewAsType(source, R.id.order_details_products_sub_total_price, "field 'order_details_products_sub_total_price'", TextView.class);
    target.order_details_gst = Utils.findRequiredViewAsType(source, R.id.order_details_gst, "field 'order_details_gst'", TextView.class);
    target.order_details_delivery_charges = Utils.findRequiredViewAsType(source, R.id.order_details_delivery_charges, "field 'order_details_delivery_charges'", TextView.class);
    target.order_details_grand_total = Utils.findRequiredViewAsType(source, R.id.order_details_grand_total, "field 'order_details_grand_total'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared first, so any later call to unbind throws instead of repeating the
    // cleanup.
    OrderProductsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.order_products_list_view = null;
    target.order_details_service_charges = null;
    target.order_details_products_quantity = null;
    target.order_details_products_sub_total_price = null;
    target.order_details_gst = null;
    target.order_details_delivery_charges = null;
    target.order_details_grand_total = null;
  }
}
