/*
 * Binds the six order TextViews of one order row to a UserAllOrdersAdapter.UserAllProductsHolder,
 * and releases them once through unbind.
 */
package com.garvalio.garvalio.HelperClassLib;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvalio.garvalio.R;

public class UserAllOrdersAdapter$UserAllProductsHolder_ViewBinding implements Unbinder {
  /**
   * The holder receiving the views. It becomes null after unbind, which marks the bindings as
   * cleared.
   */
  private UserAllOrdersAdapter.UserAllProductsHolder target;

  @UiThread
  public UserAllOrdersAdapter$UserAllProductsHolder_ViewBinding(
      UserAllOrdersAdapter.UserAllProductsHolder target, View source) {
    this.target = target;

    // Each lookup is required. A missing id or a non-TextView view throws, naming the quoted
    // field.
    target.orderDiscount = Utils.findRequiredViewAsType(source, R.id.user_all_products_order_discount, "field 'orderDiscount'", TextView.class);
    target.paymentMethod = Utils.findRequiredViewAsType(source, R.id.user_all_products_order_payment_method, "field 'paymentMethod'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.user_all_products_order_status, "field 'status'", TextView.class);
    target.orderTime = Utils.findRequiredViewAsType(source, R.id.user_all_products_order_time, "field 'orderTime'", TextView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.user_all_products_order_total, "field 'total'", TextView.class);
    target.orderId = Utils.findRequiredViewAsType(source, R.id.user_all_products_order_id, "field 'orderId'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAllOrdersAdapter.UserAllProductsHolder target = this.target;
    // A second unbind throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The holder's view fields are set to null, so the holder no longer keeps the row's views.
    target.orderDiscount = null;
    target.paymentMethod = null;
    target.status = null;
    target.orderTime = null;
    target.total = null;
    target.orderId = null;
  }
}
