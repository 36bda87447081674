/*
 * Connects LoginActivity's fields and click handlers to views in its layout, and undoes that
 * connection later. The constructor finds each required view by id under a root view, which is the
 * window's decor view by default. It assigns the four fields and attaches debounced click
 * listeners that forward to buttonClickLogin, forgotPassword and buttonClickSignUpNow. The clicked
 * views are kept so that unbind can detach their listeners and null every reference. unbind works
 * once only.
 */
package com.garvalio.garvalio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View loginButtonView;
  private View forgotPasswordView;
  private View signUpNowView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the decor view as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.editTextUsername = Utils.findRequiredViewAsType(source, R.id.edittext_username, "field 'editTextUsername'", EditText.class);
    target.editTextPassword = Utils.findRequiredViewAsType(source, R.id.edittext_password, "field 'editTextPassword'", EditText.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    // A single lookup serves both the loginButton field and the login click target; the view is
    // then cast to Button.
    view = Utils.findRequiredView(source, R.id.button_login_login, "field 'loginButton' and method 'buttonClickLogin'");
    target.loginButton = Utils.castView(view, R.id.button_login_login, "field 'loginButton'", Button.class);
    loginButtonView = view;
    // ButterKnife's listener filters out rapid repeated clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonClickLogin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_login_forgot_password, "method 'forgotPassword'");
    forgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgotPassword(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_login_sign_up_now, "method 'buttonClickSignUpNow'");
    signUpNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonClickSignUpNow(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // The first call nulls target, so a second call throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextUsername = null;
    target.editTextPassword = null;
    target.progressBar = null;
    target.loginButton = null;

    // Detaching the listeners stops the views from holding references to this binding and, through
    // it, to the activity.
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    forgotPasswordView.setOnClickListener(null);
    forgotPasswordView = null;
    signUpNowView.setOnClickListener(null);
    signUpNowView = null;
  }
}
