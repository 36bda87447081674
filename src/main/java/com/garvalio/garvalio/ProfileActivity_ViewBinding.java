/*
 * Connects ProfileActivity's annotated fields and click handlers to views in its layout. The
 * constructor looks up each id in the source view and casts it to the field's type, throwing with
 * a message that names the field if the view is missing. It wires three views to activity methods
 * through debouncing listeners and keeps those views so unbind can detach them. unbind then nulls
 * the activity's fields, and a second unbind throws.
 */
package com.garvalio.garvalio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProfileActivity_ViewBinding implements Unbinder {
  private ProfileActivity target;

  private View profileChangePasswordButtonView;

  private View profileUpdateProfileView;

  private View passwordInfoView;

  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    View view;
    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.profile_name, "field 'nameTxt'", TextView.class);
    target.emailTxt = Utils.findRequiredViewAsType(source, R.id.profile_email, "field 'emailTxt'", TextView.class);
    target.currentPasswordTxt = Utils.findRequiredViewAsType(source, R.id.profile_current_password, "field 'currentPasswordTxt'", EditText.class);
    // The same local view is reused for each clickable view, because it is needed both as a field
    // value and as the listener holder.
    view = Utils.findRequiredView(source, R.id.profile_change_password_button, "field 'changePasswordButton' and method 'changePassword'");
    target.changePasswordButton = Utils.castView(view, R.id.profile_change_password_button, "field 'changePasswordButton'", Button.class);
    profileChangePasswordButtonView = view;
    // The debouncing listener ignores further clicks until a re-enable posted to the main thread
    // runs, so a fast double tap calls changePassword once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePassword(p0);
      }
    });
    target.profile_address = Utils.findRequiredViewAsType(source, R.id.profile_address, "field 'profile_address'", EditText.class);
    target.profile_phone = Utils.findRequiredViewAsType(source, R.id.profile_phone, "field 'profile_phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.profile_update_profile, "field 'profile_update_profile' and method 'clickprofile_update_profile'");
    target.profile_update_profile = Utils.castView(view, R.id.profile_update_profile, "field 'profile_update_profile'", Button.class);
    profileUpdateProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickprofile_update_profile(p0);
      }
    });
    target.newPasswordTxt = Utils.findRequiredViewAsType(source, R.id.profile_new_password, "field 'newPasswordTxt'", EditText.class);
    target.confirmPasswordTxt = Utils.findRequiredViewAsType(source, R.id.profile_new_new_password, "field 'confirmPasswordTxt'", EditText.class);
    target.progressbar_update_profile = Utils.findRequiredViewAsType(source, R.id.progressbar_update_profile, "field 'progressbar_update_profile'", ProgressBar.class);
    // This view has no field, only a click handler, so it is stored just for unbind.
    view = Utils.findRequiredView(source, R.id.password_info, "method 'password_info'");
    passwordInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.password_info(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileActivity target = this.target;
    // The target is nulled first, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTxt = null;
    target.emailTxt = null;
    target.currentPasswordTxt = null;
    target.changePasswordButton = null;
    target.profile_address = null;
    target.profile_phone = null;
    target.profile_update_profile = null;
    target.newPasswordTxt = null;
    target.confirmPasswordTxt = null;
    target.progressbar_update_profile = null;

    // Detaching the listeners stops these views from keeping the activity reachable through the
    // anonymous listeners.
    profileChangePasswordButtonView.setOnClickListener(null);
    profileChangePasswordButtonView = null;
    profileUpdateProfileView.setOnClickListener(null);
    profileUpdateProfileView = null;
    passwordInfoView.setOnClickListener(null);
    passwordInfoView = null;
  }
}
