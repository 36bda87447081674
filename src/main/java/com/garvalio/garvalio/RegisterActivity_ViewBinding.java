/*
 * Connects RegisterActivity's fields and click handlers to the views of its layout. The
 * constructor looks up each view under a root view, assigns the activity's fields, and attaches
 * debouncing click listeners that forward to the activity's handler methods. unbind reverses this
 * by nulling those fields and detaching the listeners, and it may run only once.
 */
package com.garvalio.garvalio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a second unbind call sees null and throws.
   */
  private RegisterActivity target;

  /**
   * The clickable views are kept only so unbind can detach their listeners.
   */
  private View buttonRegisterSignUpView;

  private View alreadySignedUpLoginView;

  private View passwordInfoView;

  private View passwordInfo2View;

  private View termsConditionsView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the search root, so views from the activity's content are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has the wrong type. The
    // description string names the field in that error.
    target.editTextRegisterEmail = Utils.findRequiredViewAsType(source, R.id.edittext_register_email, "field 'editTextRegisterEmail'", EditText.class);
    target.editTextRegisterName = Utils.findRequiredViewAsType(source, R.id.edittext_register_name, "field 'editTextRegisterName'", EditText.class);
    target.editTextRegisterPassword = Utils.findRequiredViewAsType(source, R.id.edittext_register_password, "field 'editTextRegisterPassword'", EditText.class);
    target.editTextRegisterConfirmPassword = Utils.findRequiredViewAsType(source, R.id.edittext_register_confirm_password, "field 'editTextRegisterConfirmPassword'", EditText.class);
    target.register_progress_bar = Utils.findRequiredViewAsType(source, R.id.register_progress_bar, "field 'register_progress_bar'", ProgressBar.class);
    target.edittext_register_phone = Utils.findRequiredViewAsType(source, R.id.edittext_register_phone, "field 'edittext_register_phone'", EditText.class);
    target.edittext_register_address = Utils.findRequiredViewAsType(source, R.id.edittext_register_address, "field 'edittext_register_address'", EditText.class);
    // The sign-up button is both a field and a click target, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.button_register_sign_up, "field 'button_register_sign_up' and method 'buttonClickSignUp'");
    target.button_register_sign_up = Utils.castView(view, R.id.button_register_sign_up, "field 'button_register_sign_up'", Button.class);
    buttonRegisterSignUpView = view;
    // DebouncingOnClickListener suppresses repeat clicks in quick succession before calling
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonClickSignUp(p0);
      }
    });
    target.terms_conditions_chkbx = Utils.findRequiredViewAsType(source, R.id.terms_conditions_chkbx, "field 'terms_conditions_chkbx'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.textview_register_already_signed_up_login, "method 'buttonClickAlreadySignedUpLogin'");
    alreadySignedUpLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonClickAlreadySignedUpLogin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.password_info, "method 'password_info'");
    passwordInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.password_info(p0);
      }
    });
    // The second info view forwards to the same password_info method as the first.
    view = Utils.findRequiredView(source, R.id.password_info2, "method 'password_info'");
    passwordInfo2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.password_info(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.terms_conditions_txt, "method 'terms_conditions_txt'");
    termsConditionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.terms_conditions_txt(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // Guards against double unbinding before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextRegisterEmail = null;
    target.editTextRegisterName = null;
    target.editTextRegisterPassword = null;
    target.editTextRegisterConfirmPassword = null;
    target.register_progress_bar = null;
    target.edittext_register_phone = null;
    target.edittext_register_address = null;
    target.button_register_sign_up = null;
    target.terms_conditions_chkbx = null;

    // Listeners are removed so the views no longer hold references to the activity.
    buttonRegisterSignUpView.setOnClickListener(null);
    buttonRegisterSignUpView = null;
    alreadySignedUpLoginView.setOnClickListener(null);
    alreadySignedUpLoginView = null;
    passwordInfoView.setOnClickListener(null);
    passwordInfoView = null;
    passwordInfo2View.setOnClickListener(null);
    passwordInfo2View = null;
    termsConditionsView.setOnClickListener(null);
    termsConditionsView = null;
  }
}
