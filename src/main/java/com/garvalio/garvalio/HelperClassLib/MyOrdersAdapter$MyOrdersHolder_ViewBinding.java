/*
 * Finds the five text views of an order row and stores them on a MyOrdersHolder, then clears them
 * on unbind. The constructor binds. unbind works once per instance, because a later call finds
 * target null and throws.
 */
package com.garvalio.garvalio.HelperClassLib;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvalio.garvalio.R;

public class MyOrdersAdapter$MyOrdersHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is set to null by unbind, so that a second unbind is detected.
   */
  private MyOrdersAdapter.MyOrdersHolder target;

  @UiThread
  public MyOrdersAdapter$MyOrdersHolder_ViewBinding(MyOrdersAdapter.MyOrdersHolder target, View source) {
    this.target = target;

    // Throws if the id is missing or is not a TextView, with the field name in the message.
    target.total_amount_txt = Utils.findRequiredViewAsType(source, R.id.total_amount_txt, "field 'total_amount_txt'", TextView.class);
    target.address_txt = Utils.findRequiredViewAsType(source, R.id.address_txt, "field 'address_txt'", TextView.class);
    target.customer_initials_txt = Utils.findRequiredViewAsType(source, R.id.customer_initials_txt, "field 'customer_initials_txt'", TextView.class);
    target.pending_order_id_txt = Utils.findRequiredViewAsType(source, R.id.pending_order_id_txt, "field 'pending_order_id_txt'", TextView.class);
    target.time_txt = Utils.findRequiredViewAsType(source, R.id.time_txt, "field 'time_txt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrdersAdapter.MyOrdersHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.total_amount_txt = null;
    target.address_txt = null;
    target.customer_initials_txt = null;
    target.pending_order_id_txt = null;
    target.time_txt = null;
  }
}
