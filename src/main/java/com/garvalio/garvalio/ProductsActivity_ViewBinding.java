/*
 * Connects the products screen's app bar, list and drawer fields to views in a view tree, and
 * routes taps on twelve views to the screen's handlers. Five of the seven handlers are reached
 * from two views each, a label and its row. The nav-bar view and the cart view each reach one
 * handler. Every clickable view is kept in its own field so unbind can remove its listener. unbind
 * also nulls the three view fields and throws if called twice.
 */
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

public class ProductsActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated call is detected.
   */
  private ProductsActivity target;

  /**
   * One field per clickable view, because none of these views is also stored on the activity.
   */
  private View showNavBarView;

  private View showCartImgView;

  private View drawerSignoutView;

  private View drawerSignoutLinearLayoutView;

  private View drawerMapView;

  private View drawerMapLinearLayoutView;

  private View drawerProfileLinearLayoutView;

  private View drawerProfileView;

  private View drawerMyOrdersLinearLayoutView;

  private View drawerMyOrdersView;

  private View drawerHomeView;

  private View drawerHomeLinearLayoutView;

  @UiThread
  public ProductsActivity_ViewBinding(ProductsActivity target) {
    // Searches the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductsActivity_ViewBinding(final ProductsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view is not of the given
    // class.
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBar'", AppBarLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.products_listview, "field 'listView'", ListView.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    // The quoted text names the method in the exception raised if the view is missing.
    view = Utils.findRequiredView(source, R.id.show_nav_bar, "method 'showNavBar'");
    showNavBarView = view;
    // Taps pass through the debouncing filter. The anonymous listener captures target, which is
    // why unbind removes it.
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
    // Sign-out is wired to both the label and its row, so the whole row responds. Each view gets
    // its own listener and field.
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
    // Copied to a local and then cleared, so the cleanup still runs while a repeated call throws.
    ProductsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppBar = null;
    target.listView = null;
    target.drawer = null;

    // Each listener is removed before its view reference is dropped, releasing the activity that
    // the listener captured.
    showNavBarView.setOnClickListener(null);
    showNavBarView = null;
    showCartImgView.setOnClickListener(null);
    showCartImgView = null;
    drawerSignoutView.setOnClickListener(null);
    drawerSignoutView = null;
    drawerSignoutLinearLayoutView.setOnClickListener(null);
    drawerSignoutLinearLayoutView = null;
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
  }
}
