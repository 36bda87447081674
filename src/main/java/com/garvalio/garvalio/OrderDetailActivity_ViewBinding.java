/*
 * Connects an order-detail screen's fields to the views in a view tree, and routes taps on two
 * views to the activity's showProducts and showOnMap handlers. The one-argument constructor uses
 * the activity window's decor view as the tree. The two-argument constructor looks each id up in
 * the source it is given, so every id must be present there or the lookup throws. The binding
 * keeps the activity and the two clickable views so that unbind can later null the activity's view
 * fields and detach both listeners. unbind may run only once.
 */
package com.garvalio.garvalio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Holds the bound activity until unbind clears it; a null value marks the binding as already
 * released.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener from the products button.
   */
  private View orderDetailsShowProductsBtnView;

  /**
   * The map view has no matching field on the activity, so this reference is the only handle
   * unbind has for removing its listener.
   */
  private View orderDetailsShowDeliveryBoyOnMapView;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Searches the whole window content, so the activity's layout must already be set or none of
    // the ids will be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup searches source for the id and casts the view to the requested class. The quoted
    // text names the field in the exception raised when the id is absent or the type does not
    // match.
    target.merchantNameTxt = Utils.findRequiredViewAsType(source, R.id.order_details_merchant_name, "field 'merchantNameTxt'", TextView.class);
    target.order_details_delivery_latlng = Utils.findRequiredViewAsType(source, R.id.order_details_delivery_latlng, "field 'order_details_delivery_latlng'", TextView.class);
    target.order_details_billing_latlng = Utils.findRequiredViewAsType(source, R.id.order_details_billing_latlng, "field 'order_details_billing_latlng'", TextView.class);
    target.orderStatusTxt = Utils.findRequiredViewAsType(source, R.id.order_details_order_status, "field 'orderStatusTxt'", TextView.class);
    target.paymentMethodTxt = Utils.findRequiredViewAsType(source, R.id.order_details_payment_method, "field 'paymentMethodTxt'", TextView.class);
    target.paymentStatusTxt = Utils.findRequiredViewAsType(source, R.id.order_details_payment_status, "field 'paymentStatusTxt'", TextView.class);
    target.totalPriceTxt = Utils.findRequiredViewAsType(source, R.id.order_details_total_price, "field 'totalPriceTxt'", TextView.class);
    target.discountPriceTxt = Utils.findRequiredViewAsType(source, R.id.order_details_discount_price, "field 'discountPriceTxt'", TextView.class);
    target.couponCodeTxt = Utils.findRequiredViewAsType(source, R.id.order_details_coupon_code, "field 'couponCodeTxt'", TextView.class);
    target.deliveryNameTxt = Utils.findRequiredViewAsType(source, R.id.order_details_delivery_name, "field 'deliveryNameTxt'", TextView.class);
    target.deliveryAddressTxt = Utils.findRequiredViewAsType(source, R.id.order_details_delivery_address, "field 'deliveryAddressTxt'", TextView.class);
    target.deliveryPhoneTxt = Utils.findRequiredViewAsType(source, R.id.order_details_delivery_phone, "field 'deliveryPhoneTxt'", TextView.class);
    target.deliveryCityTxt = Utils.findRequiredViewAsType(source, R.id.order_details_delivery_city, "field 'deliveryCityTxt'", TextView.class);
    target.deliveryCountryTxt = Utils.findRequiredViewAsType(source, R.id.order_details_delivery_country, "field 'deliveryCountryTxt'", TextView.class);
    target.billingNameTxt = Utils.findRequiredViewAsType(source, R.id.order_details_billing_name, "field 'billingNameTxt'", TextView.class);
    target.billingAddressTxt = Utils.findRequiredViewAsType(source, R.id.order_details_billing_address, "field 'billingAddressTxt'", TextView.class);
    target.billingPhoneTxt = Utils.findRequiredViewAsType(source, R.id.order_details_billing_phone, "field 'billingPhoneTxt'", TextView.class);
    target.billingCityTxt = Utils.findRequiredViewAsType(source, R.id.order_details_billing_city, "field 'billingCityTxt'", TextView.class);
    target.billingCountryTxt = Utils.findRequiredViewAsType(source, R.id.order_details_billing_country, "field 'billingCountryTxt'", TextView.class);
    // This view is both a field and a click target, so it is found once without a cast, then cast
    // for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.order_details_show_products_btn, "field 'showProductsBtn' and method 'showProducts'");
    target.showProductsBtn = Utils.castView(view, R.id.order_details_show_products_btn, "field 'showProductsBtn'", Button.class);
    orderDetailsShowProductsBtnView = view;
    // The debouncing listener filters rapid repeated taps before doClick forwards the tapped view
    // to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showProducts(p0);
      }
    });
    target.order_details_progress_bar = Utils.findRequiredViewAsType(source, R.id.order_details_progress_bar, "field 'order_details_progress_bar'", ProgressBar.class);
    target.order_details_linear_layout = Utils.findRequiredViewAsType(source, R.id.order_details_linear_layout, "field 'order_details_linear_layout'", LinearLayout.class);
    // Only a click handler is attached here; the activity gets no field for this view.
    view = Utils.findRequiredView(source, R.id.order_details_show_delivery_boy_on_map, "method 'showOnMap'");
    orderDetailsShowDeliveryBoyOnMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showOnMap(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading the field into a local before clearing it lets the cleanup finish, while a second
    // call finds null and throws.
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to the views, so the view tree is not
    // held after unbinding.
    target.merchantNameTxt = null;
    target.order_details_delivery_latlng = null;
    target.order_details_billing_latlng = null;
    target.orderStatusTxt = null;
    target.paymentMethodTxt = null;
    target.paymentStatusTxt = null;
    target.totalPriceTxt = null;
    target.discountPriceTxt = null;
    target.couponCodeTxt = null;
    target.deliveryNameTxt = null;
    target.deliveryAddressTxt = null;
    target.deliveryPhoneTxt = null;
    target.deliveryCityTxt = null;
    target.deliveryCountryTxt = null;
    target.billingNameTxt = null;
    target.billingAddressTxt = null;
    target.billingPhoneTxt = null;
    target.billingCityTxt = null;
    target.billingCountryTxt = null;
    target.showProductsBtn = null;
    target.order_details_progress_bar = null;
    target.order_details_linear_layout = null;

    // Each listener is removed before its reference is dropped, because the anonymous listeners
    // capture the activity and the views would otherwise keep holding them.
    orderDetailsShowProductsBtnView.setOnClickListener(null);
    orderDetailsShowProductsBtnView = null;
    orderDetailsShowDeliveryBoyOnMapView.setOnClickListener(null);
    orderDetailsShowDeliveryBoyOnMapView = null;
  }
}
