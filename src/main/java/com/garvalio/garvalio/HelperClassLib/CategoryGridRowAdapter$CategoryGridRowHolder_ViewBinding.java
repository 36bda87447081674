/*
 * Finds the five views of one category grid row inside a root view and stores them on a
 * CategoryGridRowHolder, then clears those fields again on unbind. The constructor does the
 * binding. unbind can succeed only once per instance, because a second call finds target already
 * null and throws.
 */
package com.garvalio.garvalio.HelperClassLib;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvalio.garvalio.R;

public class CategoryGridRowAdapter$CategoryGridRowHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it is set to null by unbind, and that is how a repeated unbind is
   * detected.
   */
  private CategoryGridRowAdapter.CategoryGridRowHolder target;

  @UiThread
  public CategoryGridRowAdapter$CategoryGridRowHolder_ViewBinding(
      CategoryGridRowAdapter.CategoryGridRowHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, and puts
    // the quoted field name in the message.
    target.name = Utils.findRequiredViewAsType(source, R.id.cat_row_name, "field 'name'", TextView.class);
    target.childCount = Utils.findRequiredViewAsType(source, R.id.cat_row_child_count, "field 'childCount'", TextView.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.cat_row_parent, "field 'parent'", TextView.class);
    target.id = Utils.findRequiredViewAsType(source, R.id.cat_row_id, "field 'id'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.cat_row_img, "field 'img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryGridRowAdapter.CategoryGridRowHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.childCount = null;
    target.parent = null;
    target.id = null;
    target.img = null;
  }
}
