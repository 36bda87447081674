package com.garvalio.garvalio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Connects the activity's two view fields and fifteen click targets to its handler methods, and
 * detaches them again in unbind.
 */
public class TabbedProductsActivity_ViewBinding implements Unbinder {
  private TabbedProductsActivity target;

  private View view2131296742;

  private View view2131296759;

  private View view2131296756;

  private View view2131296390;

  private View view2131296391;

  private View view2131296395;

  private View view2131296394;

  private View view2131296400;

  private View view2131296401;

  private View view2131296397;

  private View view2131296396;

  private View view2131296393;

  private View view2131296392;

  private View view2131296386;

  private View view2131296387;

  @UiThread
  public TabbedProductsActivity_ViewBinding(TabbedProductsActivity target) {
    // Using the decor view as the source means lookups search the whole window, including the
    // drawer.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TabbedProductsActivity_ViewBinding(final TabbedProductsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is absent or of another type, and the quoted text
    // names the field in that error.
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBar'", AppBarLayout.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.search_view_edit_text, "method 'search_view_edit_text'");
    // Each clicked view is kept in its own field so unbind can remove exactly the listeners set
    // here.
    view2131296742 = view;
    // The debouncing listener drops repeat clicks until the current one is handled, so a double
    // tap does not start an activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search_view_edit_text(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_nav_bar, "method 'showNavBar'");
    view2131296759 = view;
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
    // Each drawer entry is bound twice, once for its icon and once for its row, and both call the
    // same handler.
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
    view = Utils.findRequiredView(source, R.id.drawer_pending_orders_linear_layout, "method 'pendingOrders'");
    view2131296395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pendingOrders(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_pending_orders, "method 'pendingOrders'");
    view2131296394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pendingOrders(p0);
      }
    });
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
    TabbedProductsActivity target = this.target;
    // A second unbind call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a concurrent or repeated unbind sees null and stops.
    this.target = null;

    target.mAppBar = null;
    target.drawer = null;

    view2131296742.setOnClickListener(null);
    view2131296742 = null;
    view2131296759.setOnClickListener(null);
    view2131296759 = null;
    view2131296756.setOnClickListener(null);
    view2131296756 = null;
    view2131296390.setOnClickListener(null);
    view2131296390 = null;
    view2131296391.setOnClickListener(null);
    view2131296391 = null;
    view2131296395.setOnClickListener(null);
    view2131296395 = null;
    view2131296394.setOnClickListener(null);
    view2131296394 = null;
    view2131296400.setOnClickListener(null);
    view2131296400 = null;
    view2131296401.setOnClickListener(null);
    view2131296401 = null;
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
