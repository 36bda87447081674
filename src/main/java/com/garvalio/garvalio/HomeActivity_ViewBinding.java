package com.garvalio.garvalio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds HomeActivity's views and click handlers and reverses both in unbind. Each clickable view
 * is kept in a field so unbind can detach its listener.
 */
public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  private View view7f0900ee;

  private View view7f090087;

  private View view7f090087CD;

  private View view7f0900edCD;

  private View view7f0900ce;

  private View view7f0900ceCD;

  private View view7f09009a;

  private View view7f09009aCD;

  private View view7f0900c3;

  private View view7f0900c3CD;

  private View view7f090097CD;

  private View view7f090097;

  private View view7f0900a2CD;

  private View view7f0900a2;

  private View view7f0900bfCD;

  private View view7f0900bf;

  private View view7f0900b0;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Looks ids up in the window's decor view, so every bound id must exist somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    // Reused for each lookup, so each result is copied into its own field before the next lookup
    // overwrites it.
    View view;
    target.min_order_amount_linear_layout = Utils.findRequiredViewAsType(source, R.id.min_order_amount_linear_layout, "field 'min_order_amount_linear_layout'", LinearLayout.class);
    target.min_order_amount_txt = Utils.findRequiredViewAsType(source, R.id.min_order_amount_txt, "field 'min_order_amount_txt'", TextView.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBar'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.search_view_edit_text, "field 'search_view_edit_text' and method 'search_view_edit_text'");
    target.search_view_edit_text = Utils.castView(view, R.id.search_view_edit_text, "field 'search_view_edit_text'", TextView.class);
    view7f0900ee = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // across all views bound this way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search_view_edit_text(p0);
      }
    });
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.drawer_home, "method 'home'");
    view7f090087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.home(p0);
      }
    });
    // The drawer item and its row both call home, so a tap on the label or on the surrounding row
    // does the same thing. Share, map, sign-out, profile, pending orders and my orders are wired
    // in the same pairs.
    view = Utils.findRequiredView(source, R.id.drawer_home_linear_layout, "method 'home'");
    view7f090087CD = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.home(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_share, "method 'onShare'");
    view7f0900edCD = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShare(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_share_linear_layout, "method 'onShare'");
    view7f0900ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShare(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_map, "method 'onMap'");
    view7f0900ceCD = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMap(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_map_linear_layout, "method 'onMap'");
    view7f09009a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMap(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_nav_bar, "method 'showNavBar'");
    view7f09009aCD = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showNavBar(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_cart_img, "method 'showCart'");
    view7f0900c3CD = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCart(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_signout, "method 'onSignOut'");
    view7f0900c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignOut(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_signout_linear_layout, "method 'onSignOut'");
    view7f090097CD = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignOut(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_profile_linear_layout, "method 'onProfile'");
    view7f090097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfile(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_profile, "method 'onProfile'");
    view7f0900a2CD = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfile(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_pending_orders_linear_layout, "method 'pendingOrders'");
    view7f0900a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pendingOrders(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_pending_orders, "method 'pendingOrders'");
    view7f0900bfCD = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pendingOrders(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_myorders_linear_layout, "method 'onMyOrders'");
    view7f0900bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyOrders(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_myorders, "method 'onMyOrders'");
    view7f0900b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyOrders(p0);
      }
    });
  }

  /**
   * Works once: target is cleared before anything else, so a second call throws before touching
   * any field.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so it no longer holds views after unbind.
    target.min_order_amount_linear_layout = null;
    target.min_order_amount_txt = null;
    target.mAppBar = null;
    target.search_view_edit_text = null;
    target.drawer = null;

    // The anonymous listeners capture target, so they are detached before each field is dropped.
    view7f0900ee.setOnClickListener(null);
    view7f0900ee = null;
    view7f090087.setOnClickListener(null);
    view7f090087 = null;
    view7f090087CD.setOnClickListener(null);
    view7f090087CD = null;
    view7f0900edCD.setOnClickListener(null);
    view7f0900edCD = null;
    view7f0900ce.setOnClickListener(null);
    view7f0900ce = null;
    view7f0900ceCD.setOnClickListener(null);
    view7f0900ceCD = null;
    view7f09009a.setOnClickListener(null);
    view7f09009a = null;
    view7f09009aCD.setOnClickListener(null);
    view7f09009aCD = null;
    view7f0900c3CD.setOnClickListener(null);
    view7f0900c3CD = null;
    view7f0900c3.setOnClickListener(null);
    view7f0900c3 = null;
    view7f090097CD.setOnClickListener(null);
    view7f090097CD = null;
    view7f090097.setOnClickListener(null);
    view7f090097 = null;
    view7f0900a2CD.setOnClickListener(null);
    view7f0900a2CD = null;
    view7f0900a2.setOnClickListener(null);
    view7f0900a2 = null;
    view7f0900bfCD.setOnClickListener(null);
    view7f0900bfCD = null;
    view7f0900bf.setOnClickListener(null);
    view7f0900bf = null;
    view7f0900b0.setOnClickListener(null);
    view7f0900b0 = null;
  }
}
