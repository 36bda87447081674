/*
 * Shows the signed-in user's profile from a JSON snapshot kept in shared preferences, and lets the
 * user change their password or update address and phone. Both edit paths check the form fields in
 * a fixed order and stop at the first bad field with an inline error and focus. A password change
 * runs as an AsyncTask that posts to the account API with a bearer token read through Util. A
 * profile update goes through a Retrofit call, and a 200 reply body overwrites the stored
 * snapshot, so the next onCreate shows the new values. With no stored snapshot the user is sent to
 * the login screen.
 */
package com.garvalio.garvalio;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.ArrayMap;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.garvalio.garvalio.ApiServiceLib.RetrofitClient;
import com.garvalio.garvalio.HelperClassLib.ExceptionHandler;
import com.garvalio.garvalio.HelperClassLib.UserInfoUpdateViewModel;
import com.garvalio.garvalio.HelperClassLib.UserInfoViewModel;
import com.garvalio.garvalio.HelperClassLib.Util;
import com.garvalio.garvalio.WebAPIConnection.HttpContext;
import com.garvalio.garvalio.WebAPIConnection.HttpResponse;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileActivity extends AppCompatActivity {

    /**
     * These fields are assigned by ProfileActivity_ViewBinding when onCreate calls
     * ButterKnife.bind, so they must stay non-private, and each id must exist in activity_profile.
     * They are null before bind and after unbind.
     */
    @BindView(R.id.profile_name)
    TextView nameTxt;
    @BindView(R.id.profile_email)
    TextView emailTxt;
    @BindView(R.id.profile_current_password)
    EditText currentPasswordTxt;
    @BindView(R.id.profile_change_password_button)
    Button changePasswordButton;
    @BindView(R.id.profile_address)
    EditText profile_address;
    @BindView(R.id.profile_phone)
    EditText profile_phone;
    @BindView(R.id.profile_update_profile)
    Button profile_update_profile;
    @BindView(R.id.profile_new_password)
    EditText newPasswordTxt;
    @BindView(R.id.profile_new_new_password)
    EditText confirmPasswordTxt;
    @BindView(R.id.progressbar_update_profile)
    ProgressBar progressbar_update_profile;

    /**
     * Checks current, new, then confirm for emptiness, returning at the first empty one, so only
     * one error shows at a time.
     */
    @OnClick(R.id.profile_change_password_button)
    public void changePassword(View view){
        if(currentPasswordTxt.getText().toString().equals("")){
            currentPasswordTxt.setError("Can't be left empty.");
            currentPasswordTxt.requestFocus();
            return;
        }
        if(newPasswordTxt.getText().toString().equals("")){
            newPasswordTxt.setError("Can't be left empty.");
            newPasswordTxt.requestFocus();
            return;
        }
        if(confirmPasswordTxt.getText().toString().equals("")){
            confirmPasswordTxt.setError("Can't be left empty.");
            confirmPasswordTxt.requestFocus();
            return;
        }
        // The comparison is exact and case-sensitive with no trimming, so "abc " and "abc" count
        // as different.
        if(!confirmPasswordTxt.getText().toString().equals(newPasswordTxt.getText().toString())){
            confirmPasswordTxt.setError("Passwords don't match.");
            confirmPasswordTxt.requestFocus();
            return;
        }

        // The holder is filled only after every check passes. A fresh task is created per click
        // because an AsyncTask instance can be executed only once.
        ChangePassword changePassword = new ChangePassword();
        changePassword.OldPassword = currentPasswordTxt.getText().toString();
        changePassword.NewPassword = newPasswordTxt.getText().toString();
        changePassword.ConfirmPassword = confirmPasswordTxt.getText().toString();

        new TaskChangePassword().execute(changePassword);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the app's ExceptionHandler the process-wide default for uncaught exceptions, on
        // every creation of this activity.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));

        setContentView(R.layout.activity_profile);
        // Must come after setContentView, because binding looks the ids up in the inflated layout
        // and throws if a required view is missing.
        ButterKnife.bind(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Non-null here because setSupportActionBar was just called; the up arrow is handled in
        // onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Same preferences file and key that a successful profile update writes.
        String userJson = getSharedPreferences(getString(R.string.userInfoPref), Context.MODE_PRIVATE).getString(getString(R.string.UserInfoViewModel),"");
        // The empty string is the default when nothing is stored. The flags clear the task so back
        // cannot return here. finish() does not end this method, so the lines below still run with
        // the empty string.
        if(userJson.equals("")){
            Intent loginIntent = new Intent(getApplicationContext(), LoginActivity.class);
            loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(loginIntent);
            finish();
        }

        // Gson returns null for an empty input, which is why the result is checked before the
        // views are filled.
        final UserInfoViewModel userInfo = new Gson().fromJson(userJson, UserInfoViewModel.class);

        if(userInfo!=null){
            nameTxt.setText(userInfo.name);
            emailTxt.setText(userInfo.email);
            profile_address.setText(userInfo.address);
            profile_phone.setText(userInfo.phoneNumber);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Up opens MapsActivity as a new start instead of finishing this activity. Every item,
        // known or not, is reported as handled by returning true.
        if(id == android.R.id.home){
            Intent backtoMapIntent = new Intent(getApplicationContext(), MapsActivity.class);
            startActivity(backtoMapIntent);
        }

        return true;
    }

    /**
     * Plain holder for the three strings read in changePassword. TaskChangePassword passes it as
     * the body of the POST.
     */
    public class ChangePassword{
        public String NewPassword;
        public String OldPassword;
        public String ConfirmPassword;
    }

    /**
     * Runs a GET for the user info on a background thread with the stored bearer token. Any
     * exception becomes null, which onPostExecute reports as a connection problem.
     */
    public class TaskGetUserInfo extends AsyncTask<Void, Void, HttpResponse> {
        @Override
        protected HttpResponse doInBackground(Void... voids) {

            try{
                HttpContext http = new HttpContext();
                http.setRoot(getString(R.string.baseUrl));
                Map<String, String> headers = new ArrayMap<>();

                headers.put("Authorization", "Bearer " + Util.getAccessTokenFromSharedPrefAccessTokenObj(getApplicationContext()));
                return http.doGetRequest("/api/Account/UserInfo",headers);
            }
            catch (Exception e){
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(HttpResponse httpResponse) {
            if(httpResponse == null){
                Toast.makeText(ProfileActivity.this, "Error trying to connect. Check connection.", Toast.LENGTH_SHORT).show();
            }
            else{
                // Only a 200 reply is read, and other codes show nothing. A body without "name" or
                // "email" throws JSONException, which is only logged. If "name" was present it has
                // already been set by then.
                if(httpResponse.getResponseCode() == 200){
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(httpResponse.getResponse());
                        nameTxt.setText(jsonObject.get("name").toString());
                        emailTxt.setText(jsonObject.get("email").toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public class TaskChangePassword extends AsyncTask<ChangePassword, Void, HttpResponse> {

        @Override
        protected HttpResponse doInBackground(ChangePassword... changePasswords) {
            try{
                HttpContext http = new HttpContext();
                http.setRoot(getString(R.string.baseUrl));
                Map<String, String> headers = new ArrayMap<>();

                // The token is read from shared preferences through Util on the background thread.
                // Content-Type marks the body as JSON.
                headers.put("Authorization", "Bearer " + Util.getAccessTokenFromSharedPrefAccessTokenObj(getApplicationContext()));
                headers.put("Content-Type", "application/json");
                // Only the first argument is sent, and changePassword always passes exactly one
                // object.
                return http.doPostRequest("/api/Account/ChangePassword", changePasswords[0], headers);
            }
            catch (Exception e){
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(HttpResponse httpResponse) {
            if(httpResponse == null){
                Toast.makeText(ProfileActivity.this, "Error trying to connect. Please check connection.", Toast.LENGTH_SHORT).show();
            }
            else{
                // On 200 all three password fields are cleared. Any other status shows the
                // invalid-password message, whatever the server's reason was.
                if(httpResponse.getResponseCode() == 200){
                    currentPasswordTxt.setText("");
                    confirmPasswordTxt.setText("");
                    newPasswordTxt.setText("");

                    Toast.makeText(ProfileActivity.this, "Successful", Toast.LENGTH_SHORT).show();
                }
                else {
                    Toast.makeText(ProfileActivity.this, "Invalid Password. Please use A-Z, a-z, 0-9 in your password", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @OnClick(R.id.profile_update_profile)
    public void clickprofile_update_profile(View view){

        String address = profile_address.getText().toString();
        String phone = profile_phone.getText().toString();

        if(address.equals("")){
            profile_address.setError("Can't be left empty.");
            profile_address.requestFocus();
            return;
        }
        if(phone.equals("")){
            profile_phone.setError("Can't be left empty.");
            profile_phone.requestFocus();
            return;
        }

        // The length must be exactly 10 characters, and only the count is checked here, not that
        // they are digits. For example, "123456789" has 9 and is rejected.
        if(phone.length()!=10){
            profile_phone.setError("Phone# is invalid.");
            profile_phone.requestFocus();
            return;
        }

        // Hides the button while the request runs so it can't be pressed again. Both callbacks
        // below restore it.
        progressbar_update_profile.setVisibility(View.VISIBLE);
        profile_update_profile.setVisibility(View.GONE);

        UserInfoUpdateViewModel userInfoUpdateViewModel = new UserInfoUpdateViewModel();
        userInfoUpdateViewModel.Address = address;
        userInfoUpdateViewModel.PhoneNumber = phone;

        // A client is requested per call with the base URL and the current token.
        Call<UserInfoViewModel> updateCall = RetrofitClient.getClient(getString(R.string.baseUrl),
                Util.getAccessTokenFromSharedPrefAccessTokenObj(getApplicationContext())
        ).updateAddressPhone(userInfoUpdateViewModel);

        // enqueue runs the request off the main thread. Retrofit on Android delivers these
        // callbacks on the main thread, so they can touch the views directly.
        updateCall.enqueue(new Callback<UserInfoViewModel>() {
            @Override
            public void onResponse(Call<UserInfoViewModel> call, Response<UserInfoViewModel> response) {
                progressbar_update_profile.setVisibility(View.GONE);
                profile_update_profile.setVisibility(View.VISIBLE);
                int code = response.code();
                if(code==200){
                    Toast.makeText(ProfileActivity.this, "Updated Successfully", Toast.LENGTH_SHORT).show();

                    // update shared preference
                    UserInfoViewModel userInfoViewModel = response.body();
                    String userInfoJson = new Gson().toJson(userInfoViewModel);

                    getSharedPreferences(
                            getString(R.string.userInfoPref), MODE_PRIVATE).edit()
                            .putString(getString(R.string.UserInfoViewModel), userInfoJson)
                            .commit();
                }
                else{
                    // A non-200 status and a failed call show the same message.
                    Toast.makeText(ProfileActivity.this, "Some error occurred. Please try again.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<UserInfoViewModel> call, Throwable t) {
                // Reached on network or conversion failure, with no response code available.
                progressbar_update_profile.setVisibility(View.GONE);
                profile_update_profile.setVisibility(View.VISIBLE);
                Toast.makeText(ProfileActivity.this, "Some error occurred. Please try again.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick(R.id.password_info)
    public void password_info(View view){
        // This only displays the rules. Nothing in this class checks the new password against
        // them; the server's reply decides.
        Toast.makeText(this, "Password must be at least 6 characters long and must contain 1 Uppercase Letter (A-Z), One Lowercase Letter (a-z) and 1 digit (0-9) e.g., Test123", Toast.LENGTH_LONG).show();
    }
}
