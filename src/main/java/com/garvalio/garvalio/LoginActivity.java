/*
 * Signs a user in against a web API and stores the results before moving on to the map screen. The
 * login handler checks that both fields are filled and sends the credentials. It saves the
 * returned token as JSON in private shared preferences, builds an authorized client with that
 * token, fetches the user's profile, saves it as well, and starts MapsActivity. A forgot-password
 * dialog runs in two steps: first confirm the email, then submit the reset code and the new
 * password. showProgress swaps the login button for a spinner while a login request is in flight.
 * When started with a true "reg" extra, the screen fills both fields from the extras and logs in
 * at once.
 */
package com.garvalio.garvalio;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.garvalio.garvalio.ApiServiceLib.APIInterface;
import com.garvalio.garvalio.ApiServiceLib.AccessToken;
import com.garvalio.garvalio.ApiServiceLib.RetrofitClient;
import com.garvalio.garvalio.HelperClassLib.ExceptionHandler;
import com.garvalio.garvalio.HelperClassLib.ForgotPassword;
import com.garvalio.garvalio.HelperClassLib.UserInfoViewModel;
import com.garvalio.garvalio.HelperClassLib.Util;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LoginActivity extends AppCompatActivity {

    /**
     * These four fields are filled by ButterKnife.bind in onCreate and stay null until then.
     */
    @BindView(R.id.edittext_username)
    EditText editTextUsername;
    @BindView(R.id.edittext_password)
    EditText editTextPassword;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    @BindView(R.id.button_login_login)
    Button loginButton;

    /**
     * Preference file named by a string resource; it holds the access token JSON and the user info
     * JSON written during login.
     */
    SharedPreferences userInfoPref;
    /**
     * A single editor is shared by every callback below, and each write through it is followed by
     * commit.
     */
    SharedPreferences.Editor userInfoPrefEditor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Makes ExceptionHandler the default for uncaught exceptions on any thread that has no
        // handler of its own, not just for this screen.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(LoginActivity.this));

        setContentView(R.layout.activity_login);
        // Must follow setContentView, because binding looks the views up in the inflated layout.
        ButterKnife.bind(this);

        userInfoPref = getSharedPreferences(getString(R.string.userInfoPref), Context.MODE_PRIVATE);
        userInfoPrefEditor = userInfoPref.edit();
        /*
        * when the intent carries the username and password,
        * fill them in and log in right away
        * */
        if (getIntent().hasExtra("reg")){
            Bundle extras = getIntent().getExtras();
            // hasExtra only checks that the key is present; a "reg" extra set to false skips the
            // auto-login.
            if (extras.getBoolean("reg")){
                editTextUsername.setText(extras.getString("email"));
                editTextPassword.setText(extras.getString("password"));
                Toast.makeText(this, "Logging you in", Toast.LENGTH_SHORT).show();
                // The view argument is never read by buttonClickLogin, so passing null behaves the
                // same as a tap on the button.
                buttonClickLogin(null);
            }
        }
    }

    @OnClick(R.id.textview_login_forgot_password)
    public void forgotPassword(View view) {
        // Each tap builds a fresh dialog, fresh view lookups and a fresh API client; nothing
        // carries over between openings.
        final Dialog forgotPasswordDialog = new Dialog(LoginActivity.this);
        forgotPasswordDialog.setContentView(R.layout.layout_forgot_password_dialog);
        forgotPasswordDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        final EditText forgotPasswordConfirmEmailEditText = forgotPasswordDialog.findViewById(R.id.forgot_password_confirm_email_edittxt);
        final EditText forgotPasswordResetCodeEditText = forgotPasswordDialog.findViewById(R.id.forgot_password_reset_code_edittxt);
        final EditText forgotPasswordNewPasswordEditText = forgotPasswordDialog.findViewById(R.id.forgot_password_password_edittxt);
        final EditText forgotPasswordNewPassword2EditText = forgotPasswordDialog.findViewById(R.id.forgot_password_password2_edittxt);

        final Button forgotPasswordCancelBtn = forgotPasswordDialog.findViewById(R.id.forgot_password_cancel_btn);
        final Button forgotPasswordConfirmBtn = forgotPasswordDialog.findViewById(R.id.forgot_password_confirm_btn);
        final Button forgotPasswordResetBtn = forgotPasswordDialog.findViewById(R.id.forgot_password_reset_btn);

        final ProgressBar forgotPasswordProgressBar = forgotPasswordDialog.findViewById(R.id.progress_bar);
        final LinearLayout forgotPasswordBtnLL = forgotPasswordDialog.findViewById(R.id.forgot_password_btn_ll);
        final LinearLayout forgotPasswordResetLL = forgotPasswordDialog.findViewById(R.id.forgot_password_reset_ll);

        // This client uses Retrofit's default OkHttp settings and a plain Gson converter, unlike
        // the login client with its custom timeouts and date format.
        final APIInterface apiInterface = new Retrofit.Builder()
                .baseUrl(getString(R.string.baseUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(APIInterface.class);

        forgotPasswordCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forgotPasswordDialog.dismiss();
            }
        });

        View.OnClickListener confirmListener;
        forgotPasswordConfirmBtn.setOnClickListener(confirmListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The buttons are hidden before validation, so every exit path below must make
                // them visible again.
                forgotPasswordBtnLL.setVisibility(View.GONE);
                forgotPasswordProgressBar.setVisibility(View.VISIBLE);

                String email = forgotPasswordConfirmEmailEditText.getText().toString();

                // On an empty email the buttons and spinner are restored before returning; without
                // that the dialog would be left with no buttons.
                if (email.equals("")){
                    forgotPasswordConfirmEmailEditText.setError("Can't be left empty");
                    forgotPasswordConfirmEmailEditText.requestFocus();

                    forgotPasswordBtnLL.setVisibility(View.VISIBLE);
                    forgotPasswordProgressBar.setVisibility(View.GONE);

                    return;
                }

                final ForgotPassword forgotPassword = new ForgotPassword();
                forgotPassword.Email = email;

                Call<Void> confirmEmailCall = apiInterface.confirmEmailForgotPassword(forgotPassword);
                confirmEmailCall.enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        forgotPasswordBtnLL.setVisibility(View.VISIBLE);
                        forgotPasswordProgressBar.setVisibility(View.GONE);

                        // Only an exact 200 counts as success; any other status, for example 404
                        // or 500, is reported as an unregistered email.
                        if (response.code()==200){
                            Toast.makeText(LoginActivity.this, "We emailed you the new password. Please use it to login next time.", Toast.LENGTH_LONG).show();

                            // The reset section (code and new password fields) appears only after
                            // the email is confirmed.
                            forgotPasswordResetLL.setVisibility(View.VISIBLE);
                        } else {
                            Toast.makeText(LoginActivity.this, "This email is not registered.", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        forgotPasswordBtnLL.setVisibility(View.VISIBLE);
                        forgotPasswordProgressBar.setVisibility(View.GONE);

                        Toast.makeText(LoginActivity.this, "Unexpected error occurred. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

        forgotPasswordResetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The email is read again from the first field at reset time, so an edit made
                // after confirmation is the value that gets sent.
                String email = forgotPasswordConfirmEmailEditText.getText().toString();
                String resetCode = forgotPasswordResetCodeEditText.getText().toString();
                String password = forgotPasswordNewPasswordEditText.getText().toString();
                String confirmPassword = forgotPasswordNewPassword2EditText.getText().toString();

                // Checks run in order, and only the first empty field gets the error and focus; no
                // request is sent.
                if (resetCode.equals("")){
                    forgotPasswordResetCodeEditText.setError("Can't be left empty");
                    forgotPasswordResetCodeEditText.requestFocus();
                    return;
                }
                if (password.equals("")){
                    forgotPasswordNewPasswordEditText.setError("Can't be left empty");
                    forgotPasswordNewPasswordEditText.requestFocus();
                    return;
                }
                if (confirmPassword.equals("")){
                    forgotPasswordNewPassword2EditText.setError("Can't be left empty");
                    forgotPasswordNewPassword2EditText.requestFocus();
                    return;
                }
                // Runs only after all three fields are filled; for example "abc" against "abd"
                // flags the second password field.
                if (!password.equals(confirmPassword)){
                    forgotPasswordNewPassword2EditText.setError("Passwords don't match");
                    forgotPasswordNewPassword2EditText.requestFocus();
                    return;
                }

                // Unlike the confirm step, the buttons are hidden only after validation passes, so
                // the failed checks above need no restore.
                forgotPasswordBtnLL.setVisibility(View.GONE);
                forgotPasswordProgressBar.setVisibility(View.VISIBLE);

                ForgotPassword forgotPassword = new ForgotPassword();
                forgotPassword.Email = email;
                forgotPassword.Code = resetCode;
                forgotPassword.Password = password;
                forgotPassword.ConfirmPassword = confirmPassword;

                Call<Void> resetPasswordCall = apiInterface.resetPassword(forgotPassword);
                resetPasswordCall.enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        forgotPasswordBtnLL.setVisibility(View.VISIBLE);
                        forgotPasswordProgressBar.setVisibility(View.GONE);

                        if (response.code()==200){
                            Toast.makeText(LoginActivity.this, "Password successfully changed.", Toast.LENGTH_SHORT).show();
                            // The dialog closes only on success; on any other status it stays open
                            // with its fields intact for a retry.
                            forgotPasswordDialog.dismiss();
                        } else {
                            Toast.makeText(LoginActivity.this, "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        forgotPasswordBtnLL.setVisibility(View.VISIBLE);
                        forgotPasswordProgressBar.setVisibility(View.GONE);

                        Toast.makeText(LoginActivity.this, "Unexpected error occurred. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

        forgotPasswordDialog.show();
    }

    @OnClick(R.id.button_login_login)
    public void buttonClickLogin(View v) {

        // The username is checked before the password, so when both are empty only the username
        // gets the error.
        if (editTextUsername.getText().toString().equals("")) {
            editTextUsername.setError("Can't be left empty");
            editTextUsername.requestFocus();
        } else if (editTextPassword.getText().toString().equals("")) {
            editTextPassword.setError("Can't be left empty");
            editTextPassword.requestFocus();
        } else {

            showProgress(true);

            // Dates in this client's responses are parsed with this pattern.
            Gson gson = new GsonBuilder()
                    .setDateFormat("EEE, d MMM yyyy HH:mm:ss")
                    .create();

            // Timeouts: one minute to connect, 30 seconds to read, 15 seconds to write.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(1, TimeUnit.MINUTES)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .build();

            final Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(getString(R.string.baseUrl))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();

            APIInterface apiInterface = retrofit.create(APIInterface.class);

            // The third argument is the fixed literal "password", sent alongside the typed
            // username and password.
            Call<AccessToken> accessTokenCall = apiInterface.authenticate(
                    editTextUsername.getText().toString(),
                    editTextPassword.getText().toString(),
                    "password"
            );

            accessTokenCall.enqueue(new Callback<AccessToken>() {
                @Override
                public void onResponse(Call<AccessToken> call, Response<AccessToken> response) {
                    // Any status other than 200, including server errors, is shown to the user as
                    // invalid credentials.
                    if (response.code() == 200) {
                        AccessToken accessToken = response.body();

                        Gson gson = new Gson();
                        String jsonAccessToken = gson.toJson(accessToken);
                        userInfoPrefEditor.putString(getString(R.string.access_token), jsonAccessToken);
                        // commit writes synchronously, so the saved token is in place before the
                        // authorized client is built from it below.
                        userInfoPrefEditor.commit();

                        final APIInterface authorizedApiInterface = RetrofitClient.getClient(LoginActivity.this.getString(R.string.baseUrl), Util.getAccessTokenFromSharedPrefAccessTokenObj(getApplicationContext()));
                        Call<UserInfoViewModel> userInfoViewModelCall = authorizedApiInterface.getUserInfo();
                        // The spinner is already showing from the first request; calling this
                        // again keeps it visible through the second request.
                        showProgress(true);
                        userInfoViewModelCall.enqueue(new Callback<UserInfoViewModel>() {
                            @Override
                            public void onResponse(Call<UserInfoViewModel> call, Response<UserInfoViewModel> response) {

                                if (response.code() == 200) {
                                    UserInfoViewModel userInfoViewModel;
                                    userInfoViewModel = response.body();

                                    String jsonUserInfoViewModel;
                                    Gson userInfoViewModelGson = new Gson();
                                    jsonUserInfoViewModel = userInfoViewModelGson.toJson(userInfoViewModel);

                                    // The profile is stored as JSON next to the token. finish then
                                    // removes this screen, so Back from the map screen does not
                                    // return to login.
                                    userInfoPrefEditor.putString(getString(R.string.UserInfoViewModel), jsonUserInfoViewModel).commit();

                                    Intent intent = new Intent(getApplicationContext(), MapsActivity.class);
                                    startActivity(intent);

                                    finish();
                                } else {
                                    // clear removes every key in this preference file, including
                                    // the token just saved, so a failed profile fetch leaves no
                                    // partial login state.
                                    userInfoPrefEditor.clear().commit();
                                    Toast.makeText(LoginActivity.this, "Unexpected error occurred.", Toast.LENGTH_SHORT).show();
                                }

                                // Runs on both branches, so the button is restored after a
                                // successful navigation as well as after an error.
                                showProgress(false);
                            }

                            @Override
                            public void onFailure(Call<UserInfoViewModel> call, Throwable t) {
                                showProgress(false);
                                userInfoPrefEditor.clear().commit();
                                Toast.makeText(LoginActivity.this, "Unexpected error occurred. Please try again.", Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        // The spinner is hidden only here and in the failure path, because the
                        // success path hands it on to the profile request.
                        Toast.makeText(LoginActivity.this, "Invalid username or password. Please try again.", Toast.LENGTH_LONG).show();
                        showProgress(false);
                    }
                }

                @Override
                public void onFailure(Call<AccessToken> call, Throwable t) {
                    Toast.makeText(LoginActivity.this, "Unexpected error occurred. Please try again.", Toast.LENGTH_SHORT).show();
                    showProgress(false);
                }
            });

        }
    }

    @OnClick(R.id.textview_login_sign_up_now)
    public void buttonClickSignUpNow(View v) {
        // This activity is not finished, so Back from registration returns to the login screen.
        Intent intent = new Intent(getApplicationContext(), RegisterActivity.class);
        startActivity(intent);
    }

    /**
     * Shows the progress UI and hides the login form.
     */
    private void showProgress(final boolean show) {

        // On Honeycomb MR2 we have the ViewPropertyAnimator APIs, which allow
        // for very easy animations. If available, use these APIs to fade-in
        // the progress spinner.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            // The platform's short animation duration is used for both fades.
            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

            // Visibility is set at once and again when the fade ends, while alpha moves to 0 when
            // hiding and 1 when showing; for show=true the button fades out and the spinner fades
            // in.
            loginButton.setVisibility(show ? View.GONE : View.VISIBLE);
            loginButton.animate().setDuration(shortAnimTime).alpha(
                    show ? 0 : 1).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    loginButton.setVisibility(show ? View.GONE : View.VISIBLE);
                }
            });

            progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
            progressBar.animate().setDuration(shortAnimTime).alpha(
                    show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
                }
            });
        } else {
            // The ViewPropertyAnimator APIs are not available, so simply show
            // and hide the relevant UI components.
            progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
            // Below API 13 the views switch instantly, with no fade.
            loginButton.setVisibility(show ? View.GONE : View.VISIBLE);
        }
    }
}
