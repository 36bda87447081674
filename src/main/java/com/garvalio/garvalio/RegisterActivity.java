/*
 * Runs user sign-up. A form is checked field by field, the phone number is confirmed through
 * Firebase phone authentication with an SMS code typed into a dialog, and only after the Firebase
 * sign-in succeeds is the form re-read, checked again and posted to the registration endpoint on a
 * background task. The sign-up handler starts verification and shows the dialog. The verification
 * callbacks store the verification ID and resend token that verifyCode and resendCode later read,
 * so those two depend on onCodeSent having run first. On a 200 response carrying an access token,
 * the user info preferences are cleared and the login screen opens with the registered email and
 * password.
 */
package com.garvalio.garvalio;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApiNotAvailableException;
import com.google.firebase.FirebaseException;
import com.google.firebase.FirebaseTooManyRequestsException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthException;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.gson.Gson;
import com.garvalio.garvalio.ApiServiceLib.AccessToken;
import com.garvalio.garvalio.ApiServiceLib.Register;
import com.garvalio.garvalio.HelperClassLib.ExceptionHandler;
import com.garvalio.garvalio.HelperClassLib.Util;
import com.garvalio.garvalio.WebAPIConnection.HttpContext;
import com.garvalio.garvalio.WebAPIConnection.HttpResponse;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends AppCompatActivity {

    /**
     * Form views injected by ButterKnife in onCreate. Their text is read when sign-up is pressed
     * and read again, fresh, after the phone sign-in succeeds.
     */
    @BindView(R.id.edittext_register_email)
    EditText editTextRegisterEmail;
    @BindView(R.id.edittext_register_name) EditText editTextRegisterName;
    @BindView(R.id.edittext_register_password)
    EditText editTextRegisterPassword;
    @BindView(R.id.edittext_register_confirm_password)
    EditText editTextRegisterConfirmPassword;
    @BindView(R.id.register_progress_bar)
    ProgressBar register_progress_bar;
    @BindView(R.id.edittext_register_phone)
    EditText edittext_register_phone;
    @BindView(R.id.edittext_register_address)
    EditText edittext_register_address;

    /**
     * Obtained in onCreate and used only to sign in with the phone credential; a successful
     * sign-in is what starts the registration request.
     */
    private FirebaseAuth fbAuth;

    /**
     * Disabled and hidden while the registration request runs, then shown and enabled again in
     * onPostExecute whatever the outcome.
     */
    @BindView(R.id.button_register_sign_up)
    Button button_register_sign_up;
    /**
     * Must be checked before any field is validated; otherwise only a toast is shown.
     */
    @BindView(R.id.terms_conditions_chkbx)
    CheckBox terms_conditions_chkbx;
    /**
     * registeredEmail and registeredPassword are set on each sign-up press, again from the form that
     * is sent once the phone is verified, and later handed to the login screen.
     */
    String registeredEmail;
    String registeredPassword;
    /**
     * Preferences file named by a string resource. The editor is created once in onCreate and used
     * to clear the file after a successful registration.
     */
    SharedPreferences userInfoPref;
    SharedPreferences.Editor userInfoPrefEditor;

    //for verifying phone number via firebase
    private static final String TAG = "PhoneAuth";
    /**
     * Stays null until onCodeSent runs; verifyCode passes it straight to
     * PhoneAuthProvider.getCredential together with the typed code.
     */
    private String phoneVerificationId;
    /**
     * Stored by onCodeSent and handed back by resendCode so that Firebase sends a new SMS for the
     * same number.
     */
    private PhoneAuthProvider.ForceResendingToken resendToken;
    /**
     * Rebuilt by setUpVerificationCallbacks before every verifyPhoneNumber call, both in sendCode
     * and in resendCode.
     */
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks verificationCallbacks;

    /**
     * The dialog and its three views are built in onCreate with findViewById on the dialog,
     * because they live in the dialog's layout and are not bound by ButterKnife.
     */
    Dialog verifyPhoneDialog;
    TextView verify_phone_resend_pin_txt;
    Button verify_phone_btn;
    EditText verify_phone_pin_edit_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The crash handler is installed before the layout is set, so failures during the rest of
        // setup also reach it. ButterKnife.bind has to follow setContentView because it looks up
        // views in the activity's content.
        super.onCreate(savedInstanceState);

        // Setup the crash handler
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));

        setContentView(R.layout.activity_register);

        ButterKnife.bind(this);

        // One dialog instance is reused for every verification attempt; it is shown by the sign-up
        // handler and dismissed on sign-in success or on verification failure.
        verifyPhoneDialog = new Dialog(this);
        verifyPhoneDialog.setContentView(R.layout.layout_verify_phone_number_dialog);

        verify_phone_resend_pin_txt = verifyPhoneDialog.findViewById(R.id.verify_phone_resend_pin_txt);
        verify_phone_btn = verifyPhoneDialog.findViewById(R.id.verify_phone_btn);
        verify_phone_pin_edit_text = verifyPhoneDialog.findViewById(R.id.verify_phone_pin_edit_text);

        verify_phone_resend_pin_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resendCode(v);
            }
        });

        // An empty PIN is ignored, so getCredential is never called with a blank code from this
        // button.
        verify_phone_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!verify_phone_pin_edit_text.getText().toString().equals("")) {
                    verifyCode(v);
                }
            }
        });

//        Initialize firebase authentication link
        fbAuth = FirebaseAuth.getInstance();

        // The preferences file name comes from a string resource so that other screens using the
        // same resource open the same file.
        userInfoPref = getSharedPreferences(getString(R.string.userInfoPref), Context.MODE_PRIVATE);
        userInfoPrefEditor = userInfoPref.edit();

    }

    /**
     * Checks, in this order: email, name, password, confirmation, that the two passwords match,
     * phone present, phone length, and address. The first failure sets an error on that field,
     * focuses it and returns, so only one error shows at a time. For example, a 9-digit phone
     * passes the empty check, stops at the length check, and no SMS is sent.
     */
    @OnClick(R.id.button_register_sign_up)
    public void buttonClickSignUp(View v) {
        if (terms_conditions_chkbx.isChecked()) {

            // registeredEmail and registeredPassword are assigned before their own checks run, so
            // they keep the typed text even when a later check fails.
            registeredEmail = editTextRegisterEmail.getText().toString();
            if (registeredEmail.equals("")) {
                editTextRegisterEmail.setError("Can't be left empty.");
                editTextRegisterEmail.requestFocus();
                return;
            }
            String name = editTextRegisterName.getText().toString();
            if (name.equals("")) {
                editTextRegisterName.setError("Can't be left empty.");
                editTextRegisterName.requestFocus();
                return;
            }
            registeredPassword = editTextRegisterPassword.getText().toString();
            if (registeredPassword.equals("")) {
                editTextRegisterPassword.setError("Can't be left empty.");
                editTextRegisterPassword.requestFocus();
                return;
            }
            String passwordConfirm = editTextRegisterConfirmPassword.getText().toString();
            if (passwordConfirm.equals("")) {
                editTextRegisterConfirmPassword.setError("Can't be left empty.");
                editTextRegisterConfirmPassword.requestFocus();
                return;
            }
            // A mismatch is reported on the password field, not on the confirmation field.
            if (!registeredPassword.equals(passwordConfirm)) {
                editTextRegisterPassword.setError("Passwords must match.");
                editTextRegisterPassword.requestFocus();
                return;
            }

            String phone = edittext_register_phone.getText().toString();
            if (phone.equals("")) {
                edittext_register_phone.setError("Can't be left empty.");
                edittext_register_phone.requestFocus();
                return;
            }
            // Exactly 10 characters are required. The text is later passed to Firebase unchanged,
            // with nothing added in front of it.
            if (phone.length() != 10) {
                edittext_register_phone.setError("Invalid Phone #.");
                edittext_register_phone.requestFocus();
                return;
            }
            if (edittext_register_address.getText().toString().equals("")) {
                edittext_register_address.setError("Can't be left empty.");
                edittext_register_address.requestFocus();
                return;
            }

            // Verification starts before the dialog is shown. onCodeSent later enables the verify
            // button and the resend text.
            sendCode(v);
            verifyPhoneDialog.show();
        } else {
            Toast.makeText(RegisterActivity.this, "You must agree to our Terms & Conditions.", Toast.LENGTH_LONG).show();
        }


    }

    /**
     * Opens the login screen with no extras, unlike the navigation after a successful
     * registration.
     */
    @OnClick(R.id.textview_register_already_signed_up_login)
    public void buttonClickAlreadySignedUpLogin(View v) {
        startActivity(new Intent(getApplicationContext(), LoginActivity.class));
    }

    /**
     * Builds fresh callbacks first, so this request reports to the current set. Firebase may wait
     * up to 60 seconds to retrieve the code automatically, and the callbacks are bound to this
     * activity.
     */
    public void sendCode(View view) {
        String phoneNumber = edittext_register_phone.getText().toString();
        setUpVerificationCallbacks();
        PhoneAuthProvider.getInstance().verifyPhoneNumber(
                phoneNumber,        // Phone number to verify
                60L,                 // Timeout duration
                TimeUnit.SECONDS,   // Unit of timeout
                this,               // Activity (for callback binding)
                verificationCallbacks); // OnVerificationStateChangedCallbacks
    }


    /**
     * Creates the listener for the three outcomes of a verification request: automatic completion,
     * failure, and code sent. Both sendCode and resendCode call this before requesting.
     */
    private void setUpVerificationCallbacks() {
        verificationCallbacks =
                new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

                    // Called when Firebase confirms the number without the typed code. It signs in
                    // directly, which then runs the same registration path that a typed code does.
                    @Override
                    public void onVerificationCompleted(
                            PhoneAuthCredential credential) {
                        signInWithPhoneAuthCredential(credential);
                    }

                    @Override
                    public void onVerificationFailed(FirebaseException e) {
                        verifyPhoneDialog.dismiss();
                        if (e instanceof FirebaseAuthInvalidCredentialsException) {
                            // Invalid request
                            Toast.makeText(RegisterActivity.this, "Invalid Credentials. Please make sure you entered the correct phone number.", Toast.LENGTH_SHORT).show();

                        } else if (e instanceof FirebaseTooManyRequestsException) {
                            // The SMS quota for the project has been exceeded
                            Toast.makeText(RegisterActivity.this, "SMS quota has been exceeded.", Toast.LENGTH_SHORT).show();
                        } else if (e instanceof FirebaseAuthException) {
                            Toast.makeText(RegisterActivity.this, "The app is not authorized to use Firebase Authentication", Toast.LENGTH_SHORT).show();
                        } else if (e instanceof FirebaseApiNotAvailableException) {
                            Toast.makeText(RegisterActivity.this, "This api is called on a device the does not have Google Play Services", Toast.LENGTH_SHORT).show();
                        }
                    }

                    /**
                     * The SMS verification code has been sent to the provided phone number, we
                     * now need to ask the user to enter the code and then construct a credential
                     * by combining the code with a verification ID.
                     *
                     * @param verificationId  The verification ID that will be used in conjunction with the user's
                     *                        verification code to construct the Phone Auth credential.
                     * @param token The token that can be used to resend the verification code.
                     */
                    @Override
                    public void onCodeSent(String verificationId,
                                           PhoneAuthProvider.ForceResendingToken token) {

                        // Save verification ID and resending token so we can use them later
                        phoneVerificationId = verificationId;
                        resendToken = token;

                        // Lets the user submit or resend a PIN once a verification ID and resend
                        // token exist.
                        verify_phone_btn.setEnabled(true);
                        verify_phone_resend_pin_txt.setClickable(true);
                    }
                };
    }

    /**
     * Submit the supplied SMS verification code to Firebase Authentication.
     */
    public void verifyCode(@SuppressWarnings("unused") View view) {
        String code = verify_phone_pin_edit_text.getText().toString();

        PhoneAuthCredential credential =
                PhoneAuthProvider.getCredential(phoneVerificationId, code);

        signInWithPhoneAuthCredential(credential);
    }

    /**
     * The completion listener is bound to this activity, so Firebase removes it when the activity
     * stops. On success, every form check is repeated on the current field text before a Register
     * object is built and sent.
     */
    private void signInWithPhoneAuthCredential(PhoneAuthCredential credential) {
        fbAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            verifyPhoneDialog.dismiss();
                            // Sign in success, validate the form again and submit the registration


                            String email = editTextRegisterEmail.getText().toString();
                            String name = editTextRegisterName.getText().toString();
                            String password = editTextRegisterPassword.getText().toString();
                            String passwordConfirm = editTextRegisterConfirmPassword.getText().toString();
                            String phone = edittext_register_phone.getText().toString();
                            String address = edittext_register_address.getText().toString();
                            if (email.equals("")) {
                                editTextRegisterEmail.setError("Can't be left empty.");
                                editTextRegisterEmail.requestFocus();
                                return;
                            }
                            if (name.equals("")) {
                                editTextRegisterName.setError("Can't be left empty.");
                                editTextRegisterName.requestFocus();
                                return;
                            }
                            if (password.equals("")) {
                                editTextRegisterPassword.setError("Can't be left empty.");
                                editTextRegisterPassword.requestFocus();
                                return;
                            }
                            if (passwordConfirm.equals("")) {
                                editTextRegisterConfirmPassword.setError("Can't be left empty.");
                                editTextRegisterConfirmPassword.requestFocus();
                                return;
                            }
                            if (!password.equals(passwordConfirm)) {
                                editTextRegisterPassword.setError("Passwords must match.");
                                editTextRegisterPassword.requestFocus();
                                return;
                            }
                            if (phone.equals("")) {
                                edittext_register_phone.setError("Can't be left empty.");
                                edittext_register_phone.requestFocus();
                                return;
                            }
                            if (phone.length() != 10) {
                                edittext_register_phone.setError("Invalid Phone #.");
                                edittext_register_phone.requestFocus();
                                return;
                            }
                            if (address.equals("")) {
                                edittext_register_address.setError("Can't be left empty.");
                                edittext_register_address.requestFocus();
                                return;
                            }

                            // The button is disabled and hidden so a second request cannot start
                            // while this one runs; onPostExecute restores it.
                            button_register_sign_up.setEnabled(false);
                            register_progress_bar.setVisibility(View.VISIBLE);
                            button_register_sign_up.setVisibility(View.GONE);

                            Register register = new Register();
                            register.setRegisterName(name);
                            register.setRegisterEmail(email);
                            register.setRegisterPassword(password);
                            register.setRegisterConfirmPassword(passwordConfirm);
                            register.setRegisterPhoneNumber(phone);
                            register.setRegisterAddress(address);
                            // Overwrites the values captured at the sign-up press with the ones
                            // actually sent, so the login screen receives what was registered.
                            registeredEmail = email;
                            registeredPassword = password;

                            new TaskRegisterAsync().execute(register);


                        } else {
                            // Sign in failed
                            if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                                // The verification code entered was invalid
                                Toast.makeText(RegisterActivity.this, "Invalid code. Please try again.", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    /**
     * Same as sendCode, but passes the token from the latest onCodeSent so Firebase resends to the
     * same number.
     */
    public void resendCode(View view) {
        String phoneNumber = edittext_register_phone.getText().toString();

        setUpVerificationCallbacks();

        PhoneAuthProvider.getInstance().verifyPhoneNumber(
                phoneNumber,        // Phone number to verify
                60L,                 // Timeout duration
                TimeUnit.SECONDS,   // Unit of timeout
                this,               // Activity (for callback binding)
                verificationCallbacks,         // OnVerificationStateChangedCallbacks
                resendToken);             // ForceResendingToken from callbacks
    }

    /**
     * Sends the registration off the main thread. doInBackground does the network call, and
     * onPostExecute updates the views on the main thread.
     */
    public class TaskRegisterAsync extends AsyncTask<Register, Void, HttpResponse> {

        @Override
        protected HttpResponse doInBackground(Register... params) {
            try {
                HttpContext httpContext = new HttpContext();
                httpContext.setRoot(getString(R.string.baseUrl));

                Map<String, String> authorization = new ArrayMap<String, String>();
                // The bearer header carries whatever access token Util reads from shared
                // preferences for this context.
                authorization.put("Authorization", "Bearer " + Util.getAccessTokenFromSharedPrefAccessTokenObj(getApplicationContext()));

                return httpContext.doPostRequest("/api/Account/Register", params[0], authorization);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        /**
         * The progress bar and button are restored before the response is inspected, so every
         * outcome, including null, leaves the form usable again.
         */
        @Override
        protected void onPostExecute(HttpResponse httpResponse) {
            register_progress_bar.setVisibility(View.GONE);
            button_register_sign_up.setVisibility(View.VISIBLE);

            button_register_sign_up.setEnabled(true);
            if (httpResponse == null) {
                Toast.makeText(RegisterActivity.this, "Check Internet", Toast.LENGTH_SHORT).show();
            } else {
                if (httpResponse.getResponseCode() == 200) {
                    // Success requires both a 200 code and the substring access_token in the body.
                    // A 200 without it shows the generic error toast.
                    if (httpResponse.getResponse().contains("access_token")) {
                        try {

                            // A missing access_token or userName key throws JSONException, which
                            // is only logged; in that case no toast is shown and no navigation
                            // happens.
                            JSONObject jsonObject = new JSONObject(httpResponse.getResponse());
                            AccessToken accessTokenObj = new AccessToken();
                            accessTokenObj.setAccess_token(jsonObject.getString("access_token"));
                            accessTokenObj.setUserName(jsonObject.getString("userName"));

                            Gson gson = new Gson();
                            String jsonAccessTokenObject = gson.toJson(accessTokenObj);

                            // commit writes synchronously and removes every key in the user info
                            // preferences file.
                            userInfoPrefEditor.clear().commit();

                            Toast.makeText(RegisterActivity.this, "Sucessfully Registered. Login to proceed.", Toast.LENGTH_SHORT).show();

                            // The login screen receives the email, the password and a true "reg"
                            // flag.
                            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                            // The email and password that were registered are passed on, with
                            // "reg" set to true.
                            intent.putExtra("email", registeredEmail);
                            intent.putExtra("password", registeredPassword);
                            intent.putExtra("reg", true);
                            startActivity(intent);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(RegisterActivity.this, "An unexpected error occurred. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                } else {

                    // For a non-200 code, a message is shown only when the body contains the text
                    // errors; otherwise nothing is shown.
                    if (httpResponse.getResponse() != null) {
                        if (httpResponse.getResponse().contains("errors")) {
                            JSONArray jsonArray = null;
                            try {
                                JSONObject jsonObject = new JSONObject(httpResponse.getResponse());
                                JSONObject modelStateJSONObj = new JSONObject(jsonObject.get("").toString());
                                jsonArray = new JSONArray(modelStateJSONObj.getString("errors"));
                                // Shows errorMessage from the last array entry. With three errors,
                                // only the third one's message appears.
                                Toast.makeText(RegisterActivity.this, jsonArray.getJSONObject(jsonArray.length() - 1).get("errorMessage").toString(), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(httpResponse.getResponse());
                            JSONObject modelStateJSONObj = new JSONObject(jsonObject.get("").toString());
                            JSONArray jsonArray = new JSONArray(modelStateJSONObj.getString("errors"));
                            Toast.makeText(RegisterActivity.this, jsonArray.getJSONObject(jsonArray.length() - 1).get("errorMessage").toString(), Toast.LENGTH_LONG).show();
                        } catch (JSONException | NullPointerException e) {
                            e.printStackTrace();
                        }
                    }

                }


            }
        }
    }

    /**
     * Bound to two views, so either info icon shows the same password rules.
     */
    @OnClick({R.id.password_info, R.id.password_info2})
    public void password_info(View view) {
        Toast.makeText(RegisterActivity.this, "Password must be at least 6 characters long and must contain 1 Uppercase Letter (A-Z), One Lowercase Letter (a-z) and 1 digit (0-9) e.g., Test123", Toast.LENGTH_LONG).show();
    }
    /**
     * Opens the terms page in whatever app handles ACTION_VIEW for that web address.
     */
    @OnClick(R.id.terms_conditions_txt)
        public void terms_conditions_txt(View view){
        startActivity(new Intent(Intent.ACTION_VIEW ,Uri.parse("http://retailer.example/terms.html")));

    }
}
