/*
 * Connects TabbedProductsActivity to its layout, and unbind reverses every step. The constructor
 * assigns the two annotated fields and finds fifteen click targets in the given view tree. It
 * gives each target a listener that calls the matching activity method. Each target view is kept
 * in a field so unbind can detach its listener. Several pairs of views call the same handler. All
 * clicks pass through DebouncingOnClickListener, which filters rapid repeated clicks.
 */
package com.garvalio.garvalio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TabbedProductsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null marks the bindings as already cleared.
   */
  private TabbedProductsActivity target;

  /**
   * This and the other View fields exist only so unbind can remove their listeners.
   */
  private View searchViewEditTextView;

  private View showNavBarView;

  private View showCartImgView;

  private View drawerMapView;

  private View drawerMapLinearLayoutView;

  private View drawerPendingOrdersLinearLayoutView;

  private View drawerPendingOrdersView;

  private View drawerSignoutView;

  private View drawerSignoutLinearLayoutView;

  private View drawerProfileLinearLayoutView;

  private View drawerProfileView;

  private View drawerMyOrdersLinearLayoutView;

  private View drawerMyOrdersView;

  private View drawerHomeView;

  private View drawerHomeLinearLayoutView;

  @UiThread
  public TabbedProductsActivity_ViewBinding(TabbedProductsActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TabbedProductsActivity_ViewBinding(final TabbedProductsActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view has another type; the quoted name appears in the
    // error message.
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBar'", AppBarLayout.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    // The quoted text names the handler the view is required for, and it appears in the error if
    // the view is missing.
    view = Utils.findRequiredView(source, R.id.search_view_edit_text, "method 'search_view_edit_text'");
    searchViewEditTextView = view;
    // The anonymous listener holds target, and the clicked view p0 is passed straight to the
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search_view_edit_text(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_nav_bar, "method 'showNavBar'");
    showNavBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showNavBar(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_cart_img, "method 'showCart'");
    showCartImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCart(p0);
      }
    });
    // This view and drawer_map_linear_layout both call onMap, so a click on either starts the map
    // screen.
    view = Utils.findRequiredView(source, R.id.drawer_map, "method 'onMap'");
    drawerMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMap(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_map_linear_layout, "method 'onMap'");
    drawerMapLinearLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMap(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_pending_orders_linear_layout, "method 'pendingOrders'");
    drawerPendingOrdersLinearLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pendingOrders(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_pending_orders, "method 'pendingOrders'");
    drawerPendingOrdersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pendingOrders(p0);
      }
    });
    // Both sign-out views call onSignOut, so either one clears the stored user data.
    view = Utils.findRequiredView(source, R.id.drawer_signout, "method 'onSignOut'");
    drawerSignoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignOut(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_signout_linear_layout, "method 'onSignOut'");
    drawerSignoutLinearLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignOut(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_profile_linear_layout, "method 'onProfile'");
    drawerProfileLinearLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfile(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_profile, "method 'onProfile'");
    drawerProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfile(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_myorders_linear_layout, "method 'onMyOrders'");
    drawerMyOrdersLinearLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyOrders(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_myorders, "method 'onMyOrders'");
    drawerMyOrdersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyOrders(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_home, "method 'home'");
    drawerHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.home(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_home_linear_layout, "method 'home'");
    drawerHomeLinearLayoutView = view;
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
    // A second unbind throws here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the check above trips on any later call.
    this.target = null;

    // Drops the activity's references to its bound views.
    target.mAppBar = null;
    target.drawer = null;

    // Each listener is removed before its field is cleared, so the views no longer hold the
    // anonymous listeners, which reference the activity.
    searchViewEditTextView.setOnClickListener(null);
    searchViewEditTextView = null;
    showNavBarView.setOnClickListener(null);
    showNavBarView = null;
    showCartImgView.setOnClickListener(null);
    showCartImgView = null;
    drawerMapView.setOnClickListener(null);
    drawerMapView = null;
    drawerMapLinearLayoutView.setOnClickListener(null);
    drawerMapLinearLayoutView = null;
    drawerPendingOrdersLinearLayoutView.setOnClickListener(null);
    drawerPendingOrdersLinearLayoutView = null;
    drawerPendingOrdersView.setOnClickListener(null);
    drawerPendingOrdersView = null;
    drawerSignoutView.setOnClickListener(null);
    drawerSignoutView = null;
    drawerSignoutLinearLayoutView.setOnClickListener(null);
    drawerSignoutLinearLayoutView = null;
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
