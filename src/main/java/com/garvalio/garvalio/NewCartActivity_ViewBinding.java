/*
 * Connects NewCartActivity's fields and click handlers to views in its layout, and later undoes
 * that connection. The constructor looks up each view by id beneath a root view. It stores
 * thirteen of them directly into the activity's fields. It wires fifteen more views to click
 * handlers on the activity, keeping its own reference to each so the listener can be removed
 * later. unbind can run only once after construction: it clears the activity's fields, removes
 * every listener it installed and drops its references. Six handlers are reachable from two views
 * each, a drawer item view and a matching linear layout.
 */
package com.garvalio.garvalio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NewCartActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and a second unbind detects that null and
   * throws.
   */
  private NewCartActivity target;

  /**
   * These fields keep each view that received a click listener so unbind can remove it. Each
   * listener captures the activity, so a listener left attached keeps the activity reachable from
   * the view tree.
   */
  private View searchViewEditTextView;

  private View showNavBarView;

  private View serviceChargesInfoToggleImgView;

  private View drawerSignoutView;

  private View drawerSignoutLinearLayoutView;

  private View drawerMapView;

  private View drawerMapLinearLayoutView;

  private View drawerPendingOrdersLinearLayoutView;

  private View drawerPendingOrdersView;

  private View drawerProfileLinearLayoutView;

  private View drawerProfileView;

  private View drawerMyOrdersLinearLayoutView;

  private View drawerMyOrdersView;

  private View drawerHomeView;

  private View drawerHomeLinearLayoutView;

  /**
   * Searches the window's decor view, so any view in the activity's window can be found. The
   * content view must already be set, or the required lookups in the other constructor fail.
   */
  @UiThread
  public NewCartActivity_ViewBinding(NewCartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup searches beneath source rather than the whole window, so the same binding works
   * against any root view that contains these ids.
   */
  @UiThread
  public NewCartActivity_ViewBinding(final NewCartActivity target, View source) {
    this.target = target;

    // Reused for each click-bound view in turn. Its value is copied into that view's own field
    // before the next lookup overwrites it.
    View view;
    // Each required lookup throws an exception naming the quoted field when the id is missing or
    // the view is not of the given class. A layout change that drops or retypes one of these views
    // therefore fails at bind time rather than later.
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBar'", AppBarLayout.class);
    target.cartProductsListView = Utils.findRequiredViewAsType(source, R.id.cart_products_list, "field 'cartProductsListView'", ListView.class);
    target.service_charges_pct_heading = Utils.findRequiredViewAsType(source, R.id.service_charges_pct_heading, "field 'service_charges_pct_heading'", TextView.class);
    target.textViewTotalPrice = Utils.findRequiredViewAsType(source, R.id.cart_total_price, "field 'textViewTotalPrice'", TextView.class);
    target.textViewTotalItems = Utils.findRequiredViewAsType(source, R.id.cart_total_items, "field 'textViewTotalItems'", TextView.class);
    target.cartCheckOutButton = Utils.findRequiredViewAsType(source, R.id.cartCheckOutButton, "field 'cartCheckOutButton'", Button.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.delivery_charges_txt = Utils.findRequiredViewAsType(source, R.id.delivery_charges_txt, "field 'delivery_charges_txt'", TextView.class);
    target.service_charges_txt = Utils.findRequiredViewAsType(source, R.id.service_charges_txt, "field 'service_charges_txt'", TextView.class);
    target.cart_sub_total_txt = Utils.findRequiredViewAsType(source, R.id.cart_sub_total_txt, "field 'cart_sub_total_txt'", TextView.class);
    target.cart_inner_linear_layout = Utils.findRequiredViewAsType(source, R.id.cart_inner_linear_layout, "field 'cart_inner_linear_layout'", LinearLayout.class);
    target.cart_linear_layout = Utils.findRequiredViewAsType(source, R.id.cart_linear_layout, "field 'cart_linear_layout'", LinearLayout.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);

    // Clicks go through DebouncingOnClickListener, which ignores clicks arriving in quick
    // succession. A double tap therefore does not run a handler twice.
    view = Utils.findRequiredView(source, R.id.search_view_edit_text, "method 'search_view_edit_text'");
    searchViewEditTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search_view_edit_text(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_nav_bar, "method 'showNavBar'");
    showNavBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showNavBar(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_charges_info_toggle_img, "method 'service_charges_info_toggle_img'");
    serviceChargesInfoToggleImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.service_charges_info_toggle_img(v);
      }
    });
    // Sign-out is bound to two views, the drawer item and its linear layout, so a tap on either
    // calls the same onSignOut. The map, pending-orders, profile, my-orders and home entries below
    // are paired the same way.
    view = Utils.findRequiredView(source, R.id.drawer_signout, "method 'onSignOut'");
    drawerSignoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSignOut(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_signout_linear_layout, "method 'onSignOut'");
    drawerSignoutLinearLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSignOut(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_map, "method 'onMap'");
    drawerMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMap(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_map_linear_layout, "method 'onMap'");
    drawerMapLinearLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMap(v);
      }
    });
    // Here the linear layout is bound before the item view. The order has no effect, because each
    // view gets its own listener instance.
    view = Utils.findRequiredView(source, R.id.drawer_pending_orders_linear_layout, "method 'pendingOrders'");
    drawerPendingOrdersLinearLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pendingOrders(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_pending_orders, "method 'pendingOrders'");
    drawerPendingOrdersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pendingOrders(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_profile_linear_layout, "method 'onProfile'");
    drawerProfileLinearLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onProfile(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_profile, "method 'onProfile'");
    drawerProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onProfile(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_myorders_linear_layout, "method 'onMyOrders'");
    drawerMyOrdersLinearLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMyOrders(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_myorders, "method 'onMyOrders'");
    drawerMyOrdersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMyOrders(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_home, "method 'home'");
    drawerHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.home(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_home_linear_layout, "method 'home'");
    drawerHomeLinearLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.home(v);
      }
    });
  }

  /**
   * Releases everything the constructor attached. target is cleared first, so a second call stops
   * at the null check instead of calling into view fields that are already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewCartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's bound fields are null, so activity code must not touch these views
    // once unbind has run.
    target.mAppBar = null;
    target.cartProductsListView = null;
    target.service_charges_pct_heading = null;
    target.textViewTotalPrice = null;
    target.textViewTotalItems = null;
    target.cartCheckOutButton = null;
    target.progressBar = null;
    target.delivery_charges_txt = null;
    target.service_charges_txt = null;
    target.cart_sub_total_txt = null;
    target.cart_inner_linear_layout = null;
    target.cart_linear_layout = null;
    target.drawer = null;

    // Each listener is removed before its view reference is dropped. The listener's closure holds
    // the activity and would otherwise stay attached to the view.
    searchViewEditTextView.setOnClickListener(null);
    searchViewEditTextView = null;
    showNavBarView.setOnClickListener(null);
    showNavBarView = null;
    serviceChargesInfoToggleImgView.setOnClickListener(null);
    serviceChargesInfoToggleImgView = null;
    drawerSignoutView.setOnClickListener(null);
    drawerSignoutView = null;
    drawerSignoutLinearLayoutView.setOnClickListener(null);
    drawerSignoutLinearLayoutView = null;
    drawerMapView.setOnClickListener(null);
    drawerMapView = null;
    drawerMapLinearLayoutView.setOnClickListener(null);
    drawerMapLinearLayoutView = null;
    drawerPendingOrdersLinearLayoutView.setOnClickListener(null);
    drawerPendingOrdersLinearLayoutView = null;
    drawerPendingOrdersView.setOnClickListener(null);
    drawerPendingOrdersView = null;
    drawerProfileLinearLayoutView.setOnClickListener(null);
    drawerProfileLinearLayoutView = null;
    drawerProfileView.setOnClickListener(null);
    drawerProfileView = null;
    drawerMyOrdersLinearLayoutView.setOnClickListener(null);
    drawerMyOrdersLinearLayoutView = null;
    drawerMyOrdersView.setOnClickListener(null);
    drawerMyOrdersView = null;
    drawerHomeView.setOnClickListener(null);
    drawerHomeView = null;
    drawerHomeLinearLayoutView.setOnClickListener(null);
    drawerHomeLinearLayoutView = null;
  }
}
