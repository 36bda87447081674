/*
 * Binds CartActivity's views and click handlers through ButterKnife's Utils lookups against a root
 * view, and undoes that binding in unbind. The constructor writes seven view references straight
 * into the activity's fields. It also wires fourteen clickable views to activity methods, keeping
 * each one in a private field so unbind can later detach its listener. Each of the six drawer
 * entries is bound twice, once for the entry view and once for its surrounding LinearLayout, and
 * both call the same activity method, so a tap anywhere on the row has one effect. unbind may run
 * once per instance: it clears the activity fields, removes every listener and drops the
 * references.
 */
package com.garvalio.garvalio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CartActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private CartActivity target;

  /**
   * Each clickable view is kept in a field only so unbind can remove the listener attached in the
   * constructor; without these references the views would keep pointing at the activity after
   * unbind.
   */
  private View searchViewEditText;

  private View showNavBar;

  private View drawerSignout;

  private View drawerSignoutLinearLayout;

  private View drawerMap;

  private View drawerMapLinearLayout;

  private View drawerPendingOrdersLinearLayout;

  private View drawerPendingOrders;

  private View drawerProfileLinearLayout;

  private View drawerProfile;

  private View drawerMyOrdersLinearLayout;

  private View drawerMyOrders;

  private View drawerHome;

  private View drawerHomeLinearLayout;

  /**
   * Uses the window's decor view as the lookup root, so it must run after the activity has called
   * setContentView; before that the ids are not in the hierarchy and the required-view lookups
   * throw.
   */
  @UiThread
  public CartActivity_ViewBinding(CartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CartActivity_ViewBinding(final CartActivity target, View source) {
    this.target = target;

    // view is reused for each lookup below, and the same object is then stored in its own field.
    View view;
    // findRequiredViewAsType throws an exception naming the quoted field if the id is absent or
    // the view is not of the given class, so a layout missing any of these ids cannot be bound.
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBar'", AppBarLayout.class);
    target.cart_linear_layout = Utils.findRequiredViewAsType(source, R.id.cart_linear_layout, "field 'cart_linear_layout'", LinearLayout.class);
    target.cart_inner_linear_layout = Utils.findRequiredViewAsType(source, R.id.cart_inner_linear_layout, "field 'cart_inner_linear_layout'", LinearLayout.class);
    target.cartProductsListView = Utils.findRequiredViewAsType(source, R.id.cart_products_list, "field 'cartProductsListView'", ListView.class);
    target.textViewTotalPrice = Utils.findRequiredViewAsType(source, R.id.cart_total_price, "field 'textViewTotalPrice'", TextView.class);
    target.textViewTotalItems = Utils.findRequiredViewAsType(source, R.id.cart_total_items, "field 'textViewTotalItems'", TextView.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
    // handled, so rapid repeated taps call the activity method once.
    view = Utils.findRequiredView(source, R.id.search_view_edit_text, "method 'search_view_edit_text'");
    searchViewEditText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search_view_edit_text(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_nav_bar, "method 'showNavBar'");
    showNavBar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showNavBar(p0);
      }
    });
    // The sign-out icon and its row LinearLayout both go to onSignOut; the same pairing repeats
    // below for map, pending orders, profile, my orders and home, so changing one drawer action
    // means changing both bindings of its pair.
    view = Utils.findRequiredView(source, R.id.drawer_signout, "method 'onSignOut'");
    drawerSignout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignOut(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_signout_linear_layout, "method 'onSignOut'");
    drawerSignoutLinearLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignOut(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_map, "method 'onMap'");
    drawerMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMap(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_map_linear_layout, "method 'onMap'");
    drawerMapLinearLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMap(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_pending_orders_linear_layout, "method 'pendingOrders'");
    drawerPendingOrdersLinearLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pendingOrders(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_pending_orders, "method 'pendingOrders'");
    drawerPendingOrders = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pendingOrders(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_profile_linear_layout, "method 'onProfile'");
    drawerProfileLinearLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfile(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_profile, "method 'onProfile'");
    drawerProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfile(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_myorders_linear_layout, "method 'onMyOrders'");
    drawerMyOrdersLinearLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyOrders(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_myorders, "method 'onMyOrders'");
    drawerMyOrders = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyOrders(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_home, "method 'home'");
    drawerHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.home(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_home_linear_layout, "method 'home'");
    drawerHomeLinearLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.home(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity no longer holds these views, and any activity code that reads these
    // fields later gets null.
    target.mAppBar = null;
    target.cart_linear_layout = null;
    target.cart_inner_linear_layout = null;
    target.cartProductsListView = null;
    target.textViewTotalPrice = null;
    target.textViewTotalItems = null;
    target.drawer = null;

    // Each listener is removed before its field is nulled, because the anonymous listeners capture
    // the activity and would otherwise keep it reachable from the views.
    searchViewEditText.setOnClickListener(null);
    searchViewEditText = null;
    showNavBar.setOnClickListener(null);
    showNavBar = null;
    drawerSignout.setOnClickListener(null);
    drawerSignout = null;
    drawerSignoutLinearLayout.setOnClickListener(null);
    drawerSignoutLinearLayout = null;
    drawerMap.setOnClickListener(null);
    drawerMap = null;
    drawerMapLinearLayout.setOnClickListener(null);
    drawerMapLinearLayout = null;
    drawerPendingOrdersLinearLayout.setOnClickListener(null);
    drawerPendingOrdersLinearLayout = null;
    drawerPendingOrders.setOnClickListener(null);
    drawerPendingOrders = null;
    drawerProfileLinearLayout.setOnClickListener(null);
    drawerProfileLinearLayout = null;
    drawerProfile.setOnClickListener(null);
    drawerProfile = null;
    drawerMyOrdersLinearLayout.setOnClickListener(null);
    drawerMyOrdersLinearLayout = null;
    drawerMyOrders.setOnClickListener(null);
    drawerMyOrders = null;
    drawerHome.setOnClickListener(null);
    drawerHome = null;
    drawerHomeLinearLayout.setOnClickListener(null);
    drawerHomeLinearLayout = null;
  }
}
