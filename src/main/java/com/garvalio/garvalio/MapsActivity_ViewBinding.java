/*
 * Connects a MapsActivity to the views of its layout. The constructor looks up six views by
 * resource id and stores them in fields of the activity. It then looks up seventeen clickable
 * views and gives each a listener that forwards the click to one of the activity's handler
 * methods. Each drawer entry is wired twice, once on the item and once on its enclosing linear
 * layout, and both reach the same handler. The clickable views are kept in fields so that unbind
 * can later detach their listeners and clear the activity's view fields, and that release can
 * happen only once per binding.
 */
package com.garvalio.garvalio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MapsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is non-null from construction until unbind, which uses null to
   * mean the bindings are already cleared.
   */
  private MapsActivity target;

  /**
   * Each of the following View fields holds a view that received a click listener, kept only so
   * that unbind can remove that listener again.
   */
  private View showNavBarView;

  private View drawerSignoutView;

  private View drawerSignoutLinearLayoutView;

  private View drawerPendingOrdersLinearLayoutView;

  private View drawerPendingOrdersView;

  private View drawerShareView;

  private View drawerShareLinearLayoutView;

  private View drawerMapView;

  private View drawerMapLinearLayoutView;

  private View drawerProfileLinearLayoutView;

  private View drawerProfileView;

  private View drawerMyOrdersLinearLayoutView;

  private View drawerMyOrdersView;

  private View drawerHomeView;

  private View drawerHomeLinearLayoutView;

  private View confirmMapLocationButtonOrderNowView;

  private View mapSearchAddressLlView;

  @UiThread
  public MapsActivity_ViewBinding(MapsActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapsActivity_ViewBinding(final MapsActivity target, View source) {
    this.target = target;

    // Reused for each clickable view in turn, and copied into that view's own field before its
    // listener is set.
    View view;
    // findRequiredViewAsType throws an exception naming the described field if the id is absent
    // from the source hierarchy or the view has another type, so the activity's fields are never
    // left silently null or mistyped.
    target.merchant_delivery_time_txt = Utils.findRequiredViewAsType(source, R.id.merchant_delivery_time_txt, "field 'merchant_delivery_time_txt'", TextView.class);
    target.merchant_min_order_amount_txt = Utils.findRequiredViewAsType(source, R.id.merchant_min_order_amount_txt, "field 'merchant_min_order_amount_txt'", TextView.class);
    target.orderNowCardView = Utils.findRequiredViewAsType(source, R.id.order_now_card_view, "field 'orderNowCardView'", CardView.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.textViewCurrentCameraPosAddress = Utils.findRequiredViewAsType(source, R.id.current_camera_pos_address_txt, "field 'textViewCurrentCameraPosAddress'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    // findRequiredView likewise throws when the id is missing. The description string names the
    // handler method in that message.
    view = Utils.findRequiredView(source, R.id.show_nav_bar, "method 'showNavBar'");
    showNavBarView = view;
    // DebouncingOnClickListener ignores further clicks until the re-enable it posts after the
    // first one has run on the main thread. A fast double tap therefore calls the handler once.
    // The anonymous listener captures the final target, so the activity stays reachable from this
    // view until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showNavBar(clicked);
      }
    });
    // The sign-out item and its linear layout below both call onSignOut. The clicked view passed
    // along is the only way the handler can tell which one was touched.
    view = Utils.findRequiredView(source, R.id.drawer_signout, "method 'onSignOut'");
    drawerSignoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSignOut(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_signout_linear_layout, "method 'onSignOut'");
    drawerSignoutLinearLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSignOut(clicked);
      }
    });
    // The pending-orders layout and item both route to pendingOrders. The same paired pattern
    // repeats for share, map, profile, my orders and home.
    view = Utils.findRequiredView(source, R.id.drawer_pending_orders_linear_layout, "method 'pendingOrders'");
    drawerPendingOrdersLinearLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.pendingOrders(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_pending_orders, "method 'pendingOrders'");
    drawerPendingOrdersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.pendingOrders(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_share, "method 'onShare'");
    drawerShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onShare(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_share_linear_layout, "method 'onShare'");
    drawerShareLinearLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onShare(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_map, "method 'onMap'");
    drawerMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMap(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_map_linear_layout, "method 'onMap'");
    drawerMapLinearLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMap(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_profile_linear_layout, "method 'onProfile'");
    drawerProfileLinearLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onProfile(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_profile, "method 'onProfile'");
    drawerProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onProfile(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_myorders_linear_layout, "method 'onMyOrders'");
    drawerMyOrdersLinearLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMyOrders(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_myorders, "method 'onMyOrders'");
    drawerMyOrdersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMyOrders(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_home, "method 'home'");
    drawerHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.home(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_home_linear_layout, "method 'home'");
    drawerHomeLinearLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.home(clicked);
      }
    });
    // The only binding for the confirm button, whose handler receives the button itself.
    view = Utils.findRequiredView(source, R.id.confirm_map_location_button_order_now, "method 'confirmCurrentLocation'");
    confirmMapLocationButtonOrderNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.confirmCurrentLocation(clicked);
      }
    });
    // The address search row calls a handler whose name matches the view id.
    view = Utils.findRequiredView(source, R.id.map_search_address_ll, "method 'map_search_address_ll'");
    mapSearchAddressLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.map_search_address_ll(clicked);
      }
    });
  }

  /**
   * Releases everything bound by the constructor. Callers overriding it must call this
   * implementation, as CallSuper requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the field can be cleared before the activity's fields are touched.
    MapsActivity target = this.target;
    // A second call finds target already null and throws IllegalStateException instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity no longer references these views, and any later use of these fields
    // by the activity will meet null.
    target.merchant_delivery_time_txt = null;
    target.merchant_min_order_amount_txt = null;
    target.orderNowCardView = null;
    target.drawer = null;
    target.textViewCurrentCameraPosAddress = null;
    target.progressBar = null;

    // Removing each listener drops the anonymous class's captured reference to the activity.
    // Nulling the field then releases the view from this binding object. Every view stored by the
    // constructor is handled here, so adding a new click binding needs a matching pair of lines.
    showNavBarView.setOnClickListener(null);
    showNavBarView = null;
    drawerSignoutView.setOnClickListener(null);
    drawerSignoutView = null;
    drawerSignoutLinearLayoutView.setOnClickListener(null);
    drawerSignoutLinearLayoutView = null;
    drawerPendingOrdersLinearLayoutView.setOnClickListener(null);
    drawerPendingOrdersLinearLayoutView = null;
    drawerPendingOrdersView.setOnClickListener(null);
    drawerPendingOrdersView = null;
    drawerShareView.setOnClickListener(null);
    drawerShareView = null;
    drawerShareLinearLayoutView.setOnClickListener(null);
    drawerShareLinearLayoutView = null;
    drawerMapView.setOnClickListener(null);
    drawerMapView = null;
    drawerMapLinearLayoutView.setOnClickListener(null);
    drawerMapLinearLayoutView = null;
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
    confirmMapLocationButtonOrderNowView.setOnClickListener(null);
    confirmMapLocationButtonOrderNowView = null;
    // The last listener removal. After it, no view bound here can still call into the activity.
    mapSearchAddressLlView.setOnClickListener(null);
    mapSearchAddressLlView = null;
  }
}
