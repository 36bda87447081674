/*
 * Connects a CompletedOrderActivity to the views of its layout and to its click handlers. The
 * constructor looks up each required view by id, casts it into the matching activity field, and
 * attaches click listeners that forward to activity methods. Six clickable views are also kept in
 * private fields so that unbind can detach their listeners later. A missing or wrongly typed view
 * makes the lookup throw during construction. Construct once after the layout is set, then call
 * unbind exactly once; a second unbind throws.
 */
package com.garvalio.garvalio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CompletedOrderActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it stays non-null until unbind, and null afterwards marks
   * the bindings as cleared.
   */
  private CompletedOrderActivity target;

  /**
   * Each clickable view is held here so unbind can remove its listener, including views that have
   * no field on the activity.
   */
  private View viewMerchantPhone;

  private View viewTrackOrder;

  private View viewDeliveryAddress;

  private View viewSaveReview;

  private View viewOrderReceived;

  private View viewProductDetailImg;

  @UiThread
  public CompletedOrderActivity_ViewBinding(CompletedOrderActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompletedOrderActivity_ViewBinding(final CompletedOrderActivity target, View source) {
    this.target = target;

    // Scratch reference reused for every clickable view, which needs both a typed field and a
    // listener from the same lookup.
    View view;
    target.order_details_progress_bar = Utils.findRequiredViewAsType(source, R.id.order_details_progress_bar, "field 'order_details_progress_bar'", ProgressBar.class);
    target.order_details_scroll_view = Utils.findRequiredViewAsType(source, R.id.order_details_scroll_view, "field 'order_details_scroll_view'", ScrollView.class);
    target.order_details_merchant_name = Utils.findRequiredViewAsType(source, R.id.order_details_merchant_name, "field 'order_details_merchant_name'", TextView.class);
    // The description string is only used in the error message thrown when the id is not found in
    // the source hierarchy.
    view = Utils.findRequiredView(source, R.id.order_details_merchant_phone, "field 'order_details_merchant_phone' and method 'order_details_merchant_phone'");
    target.order_details_merchant_phone = Utils.castView(view, R.id.order_details_merchant_phone, "field 'order_details_merchant_phone'", TextView.class);
    viewMerchantPhone = view;
    // Debouncing drops a click that arrives before the previous click has been reset, so a quick
    // double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.order_details_merchant_phone(p0);
      }
    });
    target.order_details_payment_method = Utils.findRequiredViewAsType(source, R.id.order_details_payment_method, "field 'order_details_payment_method'", TextView.class);
    target.order_details_customer_name = Utils.findRequiredViewAsType(source, R.id.order_details_customer_name, "field 'order_details_customer_name'", TextView.class);
    target.order_details_date = Utils.findRequiredViewAsType(source, R.id.order_details_date, "field 'order_details_date'", TextView.class);
    target.order_details_product_items = Utils.findRequiredViewAsType(source, R.id.order_details_product_items, "field 'order_details_product_items'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_details_track_order, "field 'order_details_track_order' and method 'trackOrder'");
    target.order_details_track_order = Utils.castView(view, R.id.order_details_track_order, "field 'order_details_track_order'", TextView.class);
    viewTrackOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.trackOrder(p0);
      }
    });
    target.order_completed_order_completed_txt = Utils.findRequiredViewAsType(source, R.id.order_completed_order_completed_txt, "field 'order_completed_order_completed_txt'", TextView.class);
    target.order_details_amount = Utils.findRequiredViewAsType(source, R.id.order_details_amount, "field 'order_details_amount'", TextView.class);
    // The delivery address text forwards to trackOrder, the same handler as the track order view,
    // so tapping either starts the same action.
    view = Utils.findRequiredView(source, R.id.order_details_delivery_address, "field 'order_details_delivery_address' and method 'trackOrder'");
    target.order_details_delivery_address = Utils.castView(view, R.id.order_details_delivery_address, "field 'order_details_delivery_address'", TextView.class);
    viewDeliveryAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.trackOrder(p0);
      }
    });
    target.order_details_customer_phone = Utils.findRequiredViewAsType(source, R.id.order_details_customer_phone, "field 'order_details_customer_phone'", TextView.class);
    target.order_details_delivery_boy_phone = Utils.findRequiredViewAsType(source, R.id.order_details_delivery_boy_phone, "field 'order_details_delivery_boy_phone'", TextView.class);
    target.order_details_delivery_boy = Utils.findRequiredViewAsType(source, R.id.order_details_delivery_boy, "field 'order_details_delivery_boy'", TextView.class);
    target.order_details_rating = Utils.findRequiredViewAsType(source, R.id.order_details_rating, "field 'order_details_rating'", RatingBar.class);
    target.order_details_order_id = Utils.findRequiredViewAsType(source, R.id.order_details_order_id, "field 'order_details_order_id'", TextView.class);
    target.order_details_review_txt = Utils.findRequiredViewAsType(source, R.id.order_details_review_txt, "field 'order_details_review_txt'", TextView.class);
    target.order_details_delivery_rating = Utils.findRequiredViewAsType(source, R.id.order_details_delivery_rating, "field 'order_details_delivery_rating'", RatingBar.class);
    target.order_details_delivery_review_txt = Utils.findRequiredViewAsType(source, R.id.order_details_delivery_review_txt, "field 'order_details_delivery_review_txt'", TextView.class);
    target.order_details_review_linear_layout = Utils.findRequiredViewAsType(source, R.id.order_details_review_linear_layout, "field 'order_details_review_linear_layout'", LinearLayout.class);
    target.order_details_edit_txt = Utils.findRequiredViewAsType(source, R.id.order_details_edit_txt, "field 'order_details_edit_txt'", EditText.class);
    target.confirm_order_received_linear_layout = Utils.findRequiredViewAsType(source, R.id.confirm_order_received_linear_layout, "field 'confirm_order_received_linear_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.order_received_btn, "field 'order_received_btn' and method 'order_received_btn'");
    target.order_received_btn = Utils.castView(view, R.id.order_received_btn, "field 'order_received_btn'", Button.class);
    viewOrderReceived = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.order_received_btn(p0);
      }
    });
    // No activity field receives this view; it is bound only for its click method, so this private
    // reference is the only way to detach it.
    view = Utils.findRequiredView(source, R.id.product_detail_img, "method 'product_detail_img'");
    viewProductDetailImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.product_detail_img(p0);
      }
    });
    // Like the product image, the save review control has no field and is kept only for listener
    // removal.
    view = Utils.findRequiredView(source, R.id.order_details_save_review, "method 'order_details_save_review'");
    viewSaveReview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.order_details_save_review(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fields can be nulled while the instance field is already cleared.
    CompletedOrderActivity target = this.target;
    // Guards against a double unbind, which would otherwise null the activity fields twice and
    // call methods on listener views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer refers to the views once they are
    // released.
    target.order_details_progress_bar = null;
    target.order_details_scroll_view = null;
    target.order_details_merchant_name = null;
    target.order_details_merchant_phone = null;
    target.order_details_payment_method = null;
    target.order_details_customer_name = null;
    target.order_details_date = null;
    target.order_details_product_items = null;
    target.order_details_track_order = null;
    target.order_completed_order_completed_txt = null;
    target.order_details_amount = null;
    target.order_details_delivery_address = null;
    target.order_details_customer_phone = null;
    target.order_details_delivery_boy_phone = null;
    target.order_details_delivery_boy = null;
    target.order_details_rating = null;
    target.order_details_order_id = null;
    target.order_details_review_txt = null;
    target.order_details_delivery_rating = null;
    target.order_details_delivery_review_txt = null;
    target.order_details_review_linear_layout = null;
    target.order_details_edit_txt = null;
    target.confirm_order_received_linear_layout = null;
    target.order_received_btn = null;

    // Each anonymous listener captures the final target, so leaving it on a view would keep the
    // activity reachable from that view.
    viewMerchantPhone.setOnClickListener(null);
    viewMerchantPhone = null;
    viewTrackOrder.setOnClickListener(null);
    viewTrackOrder = null;
    viewDeliveryAddress.setOnClickListener(null);
    viewDeliveryAddress = null;
    viewOrderReceived.setOnClickListener(null);
    viewOrderReceived = null;
    viewProductDetailImg.setOnClickListener(null);
    viewProductDetailImg = null;
    viewSaveReview.setOnClickListener(null);
    viewSaveReview = null;
  }
}
