/*
 * Connects the four view fields of SearchProductsActivity to their layout views and clears them
 * again. The one-argument constructor looks the views up in the activity's decor view. unbind
 * nulls the fields and clears the stored target, so a second call throws.
 */
package com.garvalio.garvalio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SearchProductsActivity_ViewBinding implements Unbinder {
  private SearchProductsActivity target;

  @UiThread
  public SearchProductsActivity_ViewBinding(SearchProductsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchProductsActivity_ViewBinding(SearchProductsActivity target, View source) {
    // The target is kept so unbind can later null the same fields.
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.search_products_list_view, "field 'listView'", ListView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.search_products_progress_bar, "field 'progressBar'", ProgressBar.class);
    target.search_products_linear_layout = Utils.findRequiredViewAsType(source, R.id.search_products_linear_layout, "field 'search_products_linear_layout'", LinearLayout.class);
    target.search_products_edit_text = Utils.findRequiredViewAsType(source, R.id.search_products_edit_text, "field 'search_products_edit_text'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchProductsActivity target = this.target;
    // The target is set to null after the first unbind, which is how a repeated call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.progressBar = null;
    target.search_products_linear_layout = null;
    target.search_products_edit_text = null;
  }
}
