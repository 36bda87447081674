/*
 * Binds three views of a HomeTab2_Categories to its fields for ButterKnife's Unbinder. The
 * constructor looks up each id in the source view, checks its type and assigns it, failing if a
 * view is absent. unbind clears those fields and may run only once.
 */
package com.garvalio.garvalio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvalio.garvalio.HelperClassLib.GridViewWithHeaderAndFooter;

public class HomeTab2_Categories_ViewBinding implements Unbinder {
  private HomeTab2_Categories target;

  @UiThread
  public HomeTab2_Categories_ViewBinding(HomeTab2_Categories target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.categories_linear_layout = Utils.findRequiredViewAsType(source, R.id.categories_linear_layout, "field 'categories_linear_layout'", LinearLayout.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.category_view_grid, "field 'gridView'", GridViewWithHeaderAndFooter.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTab2_Categories target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the binding itself no longer holds the target.
    this.target = null;

    target.progressBar = null;
    target.categories_linear_layout = null;
    target.gridView = null;
  }
}
