/*
 * Binds CategoriesActivity's search view, app bar and grid from a root view through ButterKnife's
 * required lookups, which throw if an id is missing, and clears those three fields in unbind.
 */
package com.garvalio.garvalio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.garvalio.garvalio.HelperClassLib.GridViewWithHeaderAndFooter;

public class CategoriesActivity_ViewBinding implements Unbinder {
  private CategoriesActivity target;

  /**
   * Uses the window's decor view as the root, so the views can only be found after setContentView.
   */
  @UiThread
  public CategoriesActivity_ViewBinding(CategoriesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategoriesActivity_ViewBinding(CategoriesActivity target, View source) {
    this.target = target;

    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.floating_search_view, "field 'mSearchView'", FloatingSearchView.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBar'", AppBarLayout.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.category_view_grid, "field 'gridView'", GridViewWithHeaderAndFooter.class);
  }

  /**
   * Nulling target first makes a second unbind throw IllegalStateException rather than clear the
   * fields again.
   */
  @Override
  @CallSuper
  public void unbind() {
    CategoriesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchView = null;
    target.mAppBar = null;
    target.gridView = null;
  }
}
