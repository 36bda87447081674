package com.garvalio.garvalio;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.google.gson.Gson;
import com.garvalio.garvalio.ApiServiceLib.RetrofitClient;
import com.garvalio.garvalio.HelperClassLib.ErrorLogViewModel;
import com.garvalio.garvalio.HelperClassLib.Util;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * After a 2 s pause, asks for location permission. Once it is granted, sends any pending error
 * report and opens the map or the login screen, depending on the stored access token.
 */
public class Splash extends AppCompatActivity {
    SharedPreferences userSharedPreferences;
    SharedPreferences.Editor userSharedPreferencesEditor;
    /**
     * Must match the case in onRequestPermissionsResult.
     */
    private final int REQUEST_PERMISSION_FINE_LOCATION = 2;
    Util util;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // util and the preferences are created here. The permission callback and
        // checkLoginAndProceed use them, so this must run before the request.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                util = new Util();
                userSharedPreferences = getSharedPreferences(Splash.this.getString(R.string.userInfoPref), Context.MODE_PRIVATE);
                userSharedPreferencesEditor = userSharedPreferences.edit();
                //check if the permission is granted, and if not prompt user to grant
                util.askPermission(Splash.this, Manifest.permission.ACCESS_FINE_LOCATION, REQUEST_PERMISSION_FINE_LOCATION, "Permission Required", "We need your permission to access your location so we can provide our services efficiently.");
            }
        },2000);

    }
    //this is called when user gives permission, or denies the permission
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            //user has given permission for location
            case REQUEST_PERMISSION_FINE_LOCATION: {

                // An empty result, as when the request is cancelled, counts as a denial.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkLoginAndProceed();
                } else {
                    //single permission checked
                    if (ActivityCompat.checkSelfPermission(Splash.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Asks again only when a rationale is due. Otherwise the splash screen
                        // stays with nothing further happening.
                        if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                            util.askPermission(Splash.this, Manifest.permission.ACCESS_FINE_LOCATION, REQUEST_PERMISSION_FINE_LOCATION, "Permission Required", "We need your permission to access your location so we can provide our services efficiently.");
                        }
                    }
                }
                break;
            }
        }
    }

    //this method is called to check whether there is a `Access Token` available or not and according to
    //that the user's login session is maintained so the user doesn't have to login everytime.
    public void checkLoginAndProceed(){
        // The ErrorReport extra is ErrorLogViewModel JSON. Routing then waits for the report call
        // to finish.
        if(getIntent().getStringExtra("ErrorReport")!=null){
            Gson gson=new Gson();
            ErrorLogViewModel errorLogViewModel=gson.fromJson(getIntent().getStringExtra("ErrorReport"),ErrorLogViewModel.class);
            // The access token is read here, before the preferences are cleared below.
            Call<Void> errorReportCall = RetrofitClient.getClient(getString(R.string.baseUrl), Util.getAccessTokenFromSharedPrefAccessTokenObj(getApplicationContext())).addError(errorLogViewModel);
            errorReportCall.enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    // A non-200 reply only skips the toast; routing still happens.
                    if (response.code() == 200) {
                        Toast.makeText(getApplicationContext(), "Error reported successfully.", Toast.LENGTH_SHORT).show();
                    }
                    //user is logged in, proceed to main activity
                    if (!userSharedPreferences.getString(Splash.this.getString(R.string.access_token), "").equals("")) {

                        Intent intent = new Intent(Splash.this.getApplicationContext(), MapsActivity.class);
                        startActivity(intent);
                        finish();
                    }
                    //user has not logged in or token has expired.
                    else {
                        Intent intent = new Intent(Splash.this.getApplicationContext(), LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    //user is logged in, proceed to main activity
                    if(!userSharedPreferences.getString(Splash.this.getString(R.string.access_token), "").equals("")) {

                        Intent intent = new Intent(Splash.this.getApplicationContext(), MapsActivity.class);
                        startActivity(intent);
                        finish();
                    }
                    //user has not logged in or token has expired.
                    else{
                        Intent intent=new Intent(Splash.this.getApplicationContext(), LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            });
                // Runs right after enqueue, before either callback, so both callbacks find no
                // access token and open LoginActivity.
                getSharedPreferences(Splash.this.getString(R.string.userInfoPref), Context.MODE_PRIVATE).edit().clear().commit();
        }
        else {
            //user is logged in, proceed to main activity
            if (!userSharedPreferences.getString(Splash.this.getString(R.string.access_token), "").equals("")) {

                Intent intent = new Intent(Splash.this.getApplicationContext(), MapsActivity.class);
                startActivity(intent);
                finish();
            }
            //user has not logged in or token has expired.
            else {
                Intent intent = new Intent(Splash.this.getApplicationContext(), LoginActivity.class);
                startActivity(intent);
                finish();
            }
        }
    }
}
