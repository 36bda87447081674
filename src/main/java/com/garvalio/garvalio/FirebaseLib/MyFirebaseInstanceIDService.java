/*
 * When Firebase issues a new instance ID token, onTokenRefresh reads it and passes it to
 * registerToken. registerToken posts the token, tagged with the device type "android", to the
 * server's updateFbToken endpoint. The request carries the access token kept in shared
 * preferences. Both callbacks are empty, so this service neither reports nor retries a failed
 * upload.
 */
package com.garvalio.garvalio.FirebaseLib;

import com.garvalio.garvalio.ApiServiceLib.RetrofitClient;
import com.garvalio.garvalio.HelperClassLib.FBTokenModel;
import com.garvalio.garvalio.HelperClassLib.Util;
import com.garvalio.garvalio.R;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static String TAG = "Registration";

    public MyFirebaseInstanceIDService() {
    }

    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        registerToken(refreshedToken);
    }

    private void registerToken(String token)
    {
        // Fire-and-forget, as MapsActivity sends it.
        FBTokenModel fbTokenModel = new FBTokenModel();
        fbTokenModel.Device = "android";
        fbTokenModel.FbToken = token;
        // A new client is built for this call from the baseUrl string resource and the stored
        // access token, then the request is enqueued off the main thread.
        RetrofitClient.getClient(getString(R.string.baseUrl),
                Util.getAccessTokenFromSharedPrefAccessTokenObj(getApplicationContext()))
                .updateFbToken(fbTokenModel).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
            }
        });
    }

}
