/*
 * Connects the home tab's grid field to its view in the given root and clears it on unbind, which
 * may run only once.
 */
package com.garvalio.garvalio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvalio.garvalio.HelperClassLib.GridViewWithHeaderAndFooter;

public class HomeTab1_Home_ViewBinding implements Unbinder {
  private HomeTab1_Home target;

  @UiThread
  public HomeTab1_Home_ViewBinding(HomeTab1_Home target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or holds another view type there.
    target.home_view_grid = Utils.findRequiredViewAsType(source, R.id.home_view_grid, "field 'home_view_grid'", GridViewWithHeaderAndFooter.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTab1_Home target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.home_view_grid = null;
  }
}
