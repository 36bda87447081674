package com.garvalio.garvalio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds ProductsActivity's three view fields and twelve click targets, and releases them in
 * unbind.
 */
public class ProductsActivity_ViewBinding implements Unbinder {
  private ProductsActivity target;

  /**
   * One field per clickable view, so unbind can remove each listener. Drawer entries come in pairs
   * that share a handler.
   */
  private View view2131296759;

  private View view2131296756;

  private View view2131296400;

  private View view2131296401;

  private View view2131296390;

  private View view2131296391;

  private View view2131296397;

  private View view2131296396;

  private View view2131296393;

  private View view2131296392;

  private View view2131296386;

  private View view2131296387;

  @UiThread
  public ProductsActivity_ViewBinding(ProductsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductsActivity_ViewBinding(final ProductsActivity target, View source) {
    this.target = target;

    View view;
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBar'", AppBarLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.products_listview, "field 'listView'", ListView.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    // Click-only views have no field on the activity. The fields here are the only references kept
    // to them.
    view = Utils.findRequiredView(source, R.id.show_nav_bar, "method 'showNavBar'");
    view2131296759 = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so one tap burst starts one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showNavBar(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_cart_img, "method 'showCart'");
    view2131296756 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCart(p0);
      }
    });
    // The sign-out text and its layout both call onSignOut.
    view = Utils.findRequiredView(source, R.id.drawer_signout, "method 'onSignOut'");
    view2131296400 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignOut(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_signout_linear_layout, "method 'onSignOut'");
    view2131296401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignOut(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_map, "method 'onMap'");
    view2131296390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMap(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_map_linear_layout, "method 'onMap'");
    view2131296391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMap(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_profile_linear_layout, "method 'onProfile'");
    view2131296397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfile(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_profile, "method 'onProfile'");
    view2131296396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfile(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_myorders_linear_layout, "method 'onMyOrders'");
    view2131296393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyOrders(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_myorders, "method 'onMyOrders'");
    view2131296392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyOrders(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_home, "method 'home'");
    view2131296386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.home(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_home_linear_layout, "method 'home'");
    view2131296387 = view;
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
    // this.target is cleared first, so a second unbind throws instead of running twice.
    ProductsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppBar = null;
    target.listView = null;
    target.drawer = null;

    // Listeners are detached so the views no longer hold the activity through the anonymous
    // listener classes.
    view2131296759.setOnClickListener(null);
    view2131296759 = null;
    view2131296756.setOnClickListener(null);
    view2131296756 = null;
    view2131296400.setOnClickListener(null);
    view2131296400 = null;
    view2131296401.setOnClickListener(null);
    view2131296401 = null;
    view2131296390.setOnClickListener(null);
    view2131296390 = null;
    view2131296391.setOnClickListener(null);
    view2131296391 = null;
    view2131296397.setOnClickListener(null);
    view2131296397 = null;
    view2131296396.setOnClickListener(null);
    view2131296396 = null;
    view2131296393.setOnClickListener(null);
    view2131296393 = null;
    view2131296392.setOnClickListener(null);
    view2131296392 = null;
    view2131296386.setOnClickListener(null);
    view2131296386 = null;
    view2131296387.setOnClickListener(null);
    view2131296387 = null;
  }
}
