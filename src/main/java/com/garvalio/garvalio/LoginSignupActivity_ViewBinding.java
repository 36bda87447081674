/*
 * Attaches debounced click listeners to the two buttons of LoginSignupActivity's layout,
 * forwarding them to buttonClickSignIn and buttonClickSignUp. There are no fields to bind. The
 * constructor looks up each required view under the decor view by default and keeps it for unbind.
 * unbind detaches the listeners and drops the references.
 */
package com.garvalio.garvalio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginSignupActivity_ViewBinding implements Unbinder {
  private LoginSignupActivity target;

  private View signInView;
  private View signUpView;

  @UiThread
  public LoginSignupActivity_ViewBinding(LoginSignupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginSignupActivity_ViewBinding(final LoginSignupActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.button_login_sign_up_sign_in, "method 'buttonClickSignIn'");
    signInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonClickSignIn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_login_sign_up_sign_up, "method 'buttonClickSignUp'");
    signUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonClickSignUp(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target makes any later call throw, so the listeners are removed only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    signInView.setOnClickListener(null);
    signInView = null;
    signUpView.setOnClickListener(null);
    signUpView = null;
  }
}
