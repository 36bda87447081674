/*
 * Finds the promotion image and title views of a home grid row and stores them on a
 * HomeGridRowHolder, then nulls them on unbind. The constructor binds, and unbind may run only
 * once per instance.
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

public class HomeGridRowAdapter$HomeGridRowHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is null after unbind, which makes a repeated unbind throw.
   */
  private HomeGridRowAdapter.HomeGridRowHolder target;

  @UiThread
  public HomeGridRowAdapter$HomeGridRowHolder_ViewBinding(HomeGridRowAdapter.HomeGridRowHolder target,
      View source) {
    this.target = target;

    // Throws if the id is absent or is not an ImageView, naming the field.
    target.promotion_background_img = Utils.findRequiredViewAsType(source, R.id.promotion_background_img, "field 'promotion_background_img'", ImageView.class);
    target.promotion_title_txt = Utils.findRequiredViewAsType(source, R.id.promotion_title_txt, "field 'promotion_title_txt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeGridRowAdapter.HomeGridRowHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.promotion_background_img = null;
    target.promotion_title_txt = null;
  }
}
