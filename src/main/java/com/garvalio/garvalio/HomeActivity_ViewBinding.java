/*
 * Connects the home screen's view fields and click handlers to views found under a root view, and
 * later detaches them. The constructor looks up each required view by id, stores typed views
 * straight into the activity's fields, and wraps each click target in a debouncing listener that
 * forwards to a handler method on the activity. Click targets are also kept in this object's own
 * fields so that unbind can take their listeners off. Bind once, then call unbind at most once;
 * the target field doubles as the "still bound" flag.
 */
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

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; unbind checks it to refuse a second call.
   */
  private HomeActivity target;

  /**
   * Views that only get a click listener are remembered here, not on the activity, so unbind can
   * still reach them to clear the listener.
   */
  private View searchViewEditTextView;

  private View drawerHomeView;

  private View drawerHomeLinearLayoutView;

  private View drawerShareView;

  private View drawerShareLinearLayoutView;

  private View drawerMapView;

  private View drawerMapLinearLayoutView;

  private View showNavBarView;

  private View drawerSignoutView;

  private View showCartImgView;

  private View drawerSignoutLinearLayoutView;

  private View drawerProfileLinearLayoutView;

  private View drawerProfileView;

  private View drawerPendingOrdersLinearLayoutView;

  private View drawerPendingOrdersView;

  private View drawerMyOrdersLinearLayoutView;

  private View drawerMyOrdersView;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Uses the window's decor view as the search root, so every id below must already be in the
    // activity's content when this runs, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent or the view has another type; the quoted
    // text only names the member in that error.
    target.min_order_amount_linear_layout = Utils.findRequiredViewAsType(source, R.id.min_order_amount_linear_layout, "field 'min_order_amount_linear_layout'", LinearLayout.class);
    target.min_order_amount_txt = Utils.findRequiredViewAsType(source, R.id.min_order_amount_txt, "field 'min_order_amount_txt'", TextView.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBar'", AppBarLayout.class);
    // This view is both a field and a click target, so it is found once untyped, then cast for the
    // field, and the raw view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.search_view_edit_text, "field 'search_view_edit_text' and method 'search_view_edit_text'");
    target.search_view_edit_text = Utils.castView(view, R.id.search_view_edit_text, "field 'search_view_edit_text'", TextView.class);
    searchViewEditTextView = view;
    // The debouncing listener drops a click that comes right after another, so a quick double tap
    // runs the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search_view_edit_text(p0);
      }
    });
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    // Drawer entries come in pairs, an inner view and its enclosing linear layout, each wired to
    // the same handler, so a tap on either one runs home.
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
    view = Utils.findRequiredView(source, R.id.drawer_share, "method 'onShare'");
    drawerShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShare(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_share_linear_layout, "method 'onShare'");
    drawerShareLinearLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShare(p0);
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
    // The nav bar and cart triggers are single views, not drawer pairs, so each has one listener.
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
    // Sign-out is wired the same way as the other drawer pairs; both views call onSignOut, so that
    // method may run from either source view.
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
    // Here the layout is wired before the inner view, the reverse of the earlier pairs; the order
    // has no effect since each view gets its own listener.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and clearing target first makes a second unbind throw instead of clearing the fields
    // twice.
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields this class assigned on the activity are nulled; the drawer pairs never
    // touched the activity's fields.
    target.min_order_amount_linear_layout = null;
    target.min_order_amount_txt = null;
    target.mAppBar = null;
    target.search_view_edit_text = null;
    target.drawer = null;

    // Each anonymous listener holds the activity through the captured target, so removing it cuts
    // the link from the views back to the activity before the view references are dropped.
    searchViewEditTextView.setOnClickListener(null);
    searchViewEditTextView = null;
    drawerHomeView.setOnClickListener(null);
    drawerHomeView = null;
    drawerHomeLinearLayoutView.setOnClickListener(null);
    drawerHomeLinearLayoutView = null;
    drawerShareView.setOnClickListener(null);
    drawerShareView = null;
    drawerShareLinearLayoutView.setOnClickListener(null);
    drawerShareLinearLayoutView = null;
    drawerMapView.setOnClickListener(null);
    drawerMapView = null;
    drawerMapLinearLayoutView.setOnClickListener(null);
    drawerMapLinearLayoutView = null;
    showNavBarView.setOnClickListener(null);
    showNavBarView = null;
    showCartImgView.setOnClickListener(null);
    showCartImgView = null;
    drawerSignoutView.setOnClickListener(null);
    drawerSignoutView = null;
    drawerSignoutLinearLayoutView.setOnClickListener(null);
    drawerSignoutLinearLayoutView = null;
    drawerProfileLinearLayoutView.setOnClickListener(null);
    drawerProfileLinearLayoutView = null;
    drawerProfileView.setOnClickListener(null);
    drawerProfileView = null;
    drawerPendingOrdersLinearLayoutView.setOnClickListener(null);
    drawerPendingOrdersLinearLayoutView = null;
    drawerPendingOrdersView.setOnClickListener(null);
    drawerPendingOrdersView = null;
    drawerMyOrdersLinearLayoutView.setOnClickListener(null);
    drawerMyOrdersLinearLayoutView = null;
    drawerMyOrdersView.setOnClickListener(null);
    drawerMyOrdersView = null;
  }
}
