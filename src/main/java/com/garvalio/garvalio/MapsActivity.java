/*
 * Shows a map where the user picks a delivery point and a merchant, then sends that choice to the
 * web API. Each time the camera stops, two background tasks run: one fetches merchants near the
 * camera centre and one reverse-geocodes the centre into an address line. The merchant fetch keeps
 * the map markers in step with the response through the `markers` list and the `merchantMarkers`
 * lookup. It also merges the result into a JSON list cached in `userInfoPref`, which a marker
 * click reads to fill the order card and to store the chosen merchant. Confirming posts the camera
 * centre and chosen merchant id, resets the cart when the merchant has changed, and opens
 * `HomeActivity` on HTTP 200. Centring on the device needs both the map and the `GoogleApiClient`,
 * so `onConnected` and `onMapReady` each cover the case where the other finished first.
 */
package com.garvalio.garvalio;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garvalio.garvalio.ApiServiceLib.APIInterface;
import com.garvalio.garvalio.ApiServiceLib.RetrofitClient;
import com.garvalio.garvalio.HelperClassLib.APIMerchantResult;
import com.garvalio.garvalio.HelperClassLib.ExceptionHandler;
import com.garvalio.garvalio.HelperClassLib.FBTokenModel;
import com.garvalio.garvalio.HelperClassLib.UserInfoViewModel;
import com.garvalio.garvalio.HelperClassLib.Util;
import com.garvalio.garvalio.WebAPIConnection.HttpContext;
import com.garvalio.garvalio.WebAPIConnection.HttpResponse;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own map-ready and Play Services connection callback, so all of its state is
 * read and written on the main thread from these callbacks and from the `AsyncTask`
 * `onPostExecute` methods.
 */
public class MapsActivity extends AppCompatActivity implements OnMapReadyCallback,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener  {

    /**
     * `showProgress` swaps this spinner with the order card below: one is visible while the other
     * is hidden.
     */
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    @BindView(R.id.order_now_card_view)
    CardView orderNowCardView;

    /**
     * Filled from the cached merchant list when a marker is clicked, and refreshed after each
     * successful merchant fetch when the selected merchant is in the cache.
     */
    @BindView(R.id.merchant_min_order_amount_txt)
    TextView merchant_min_order_amount_txt;
    @BindView(R.id.merchant_delivery_time_txt)
    TextView merchant_delivery_time_txt;

    /**
     * Null until `onMapReady` runs. `confirmCurrentLocation` and `onActivityResult` call it
     * directly, so those paths rely on the map having been delivered first.
     */
    private GoogleMap mMap;
    /**
     * Built once, on the first `onResume`, and reconnected on every later resume.
     */
    private GoogleApiClient mGoogleApiClient = null;
    @BindView(R.id.current_camera_pos_address_txt) TextView textViewCurrentCameraPosAddress;
    @BindView(R.id.drawer_layout) DrawerLayout drawer;

    /**
     * Shared store for the signed-in user's JSON profile, `merchant_id`, `cart`, `user_lat_lng`,
     * the selected merchant JSON and the cached merchant list (`allMercantsListOnMap`). Sign-out
     * and HTTP 401 clear all of it.
     */
    SharedPreferences userInfoPref;

    /**
     * Every marker added to this list is put into `merchantMarkers` in the same callback, and
     * removed from both together, so `merchantMarkers.get(marker)` is expected to find an entry
     * for each listed marker.
     */
    List<Marker> markers;
    /**
     * Maps each marker to its merchant. Marker clicks use it to find the merchant id, and the sync
     * in `TaskGetMerchantsInRadius` uses it to compare markers by merchant id.
     */
    public HashMap<Marker, APIMerchantResult> merchantMarkers; //for info window popup;
    // Picasso holds its targets weakly, so the icon loads are kept here until they finish.
    List<Target> markerIconTargets = new ArrayList<>();

    private int merchantId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        //to catch uncaught exceptions.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));

        // `ButterKnife.bind` looks up views in the current content view, so the layout must be set
        // first.
        setContentView(R.layout.layout_drawer_maps);

        // Binding data.
        ButterKnife.bind(this);

        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // Returns at once; `onMapReady` is called later with the map.
        mapFragment.getMapAsync(this);

        userInfoPref = getSharedPreferences(getString(R.string.userInfoPref), MODE_PRIVATE);

        // Snapshot of the merchant selected when this screen opened, then of the last one
        // confirmed. confirmCurrentLocation compares it with the current value to detect a
        // change. -1 means no merchant was stored.
        merchantId = userInfoPref.getInt(getString(R.string.merchant_id), -1);

        // markers currently shown on the map and the merchant behind each one.
        markers = new ArrayList<Marker>();
        merchantMarkers = new HashMap<Marker, APIMerchantResult>();

        // alert : Use your current location for this service
        buildAlertMsgForLocation();


        // sets the values to user info view.
        // Name and email address.
        String userInfoViewJson = userInfoPref.getString(getString(R.string.UserInfoViewModel), "");
        // An empty profile JSON means no one is signed in. All preferences are cleared and Login
        // is opened with flags that clear the task, so Back cannot return here.
        if (userInfoViewJson.equals("")) {
            userInfoPref.edit().clear().commit(); // clear alll preferences and sign out.
            // Go to Sign in.
            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
        // Parsed from the stored JSON; the views below are filled only when parsing yields an
        // object.
        UserInfoViewModel userInfoViewModel = new Gson().fromJson(userInfoViewJson, UserInfoViewModel.class);
        if (userInfoViewModel != null) {
            // Starts with the stored profile address. `TaskGetGeoLocation` replaces it with the
            // geocoded camera centre once the camera settles.
            textViewCurrentCameraPosAddress.setText(userInfoViewModel.address);

            // setting nav header name and email address.
            NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
            TextView name_txt = (TextView) navigationView.findViewById(R.id.user_name_txt_nav_header);
            name_txt.setText(userInfoViewModel.name);
            TextView email_txt = (TextView) navigationView.findViewById(R.id.user_email_txt_nav_header);
            email_txt.setText(userInfoViewModel.email);
        }

        //update the FB-Token in the user account.

        String fb_token = FirebaseInstanceId.getInstance().getToken();

        // Sends the Firebase token without waiting for an outcome. Both callbacks are empty, and
        // an exception while building the client is only printed, so screen setup carries on
        // either way.
        try {
            // create the client.
            APIInterface apiInterface = RetrofitClient.getClient(getString(R.string.baseUrl),
                    Util.getAccessTokenFromSharedPrefAccessTokenObj(getApplicationContext()));
            // call the webAPI to update the fb_token
            FBTokenModel fbTokenModel = new FBTokenModel();
            // The Firebase token is tagged with the platform.
            fbTokenModel.Device = "android";
            fbTokenModel.FbToken = fb_token;

            Call<Void> call = apiInterface.updateFbToken(fbTokenModel);
            call.enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {

                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

        // startup the FB service.
        Intent intent = new Intent(this, FirebaseMessagingService.class);
        // Starts the Firebase messaging service alongside the map screen.
        startService(intent);

    }

    // handle the nav bar buttons.
    @OnClick(R.id.show_nav_bar)
    public void showNavBar(View view) {
        // Opens the side drawer from the start edge; each drawer item below closes it after
        // acting.
        drawer.openDrawer(Gravity.START);
    }

    @OnClick({R.id.drawer_signout, R.id.drawer_signout_linear_layout})
    public void onSignOut(View view) {
        //clear everything from the userInfoPref
        SharedPreferences userInfoPref = getSharedPreferences(getString(R.string.userInfoPref), MODE_PRIVATE);
        // Clears every stored value, including the cart, the selected merchant and the cached
        // merchant list, before returning to Login.
        userInfoPref.edit().clear().commit();
        // Go to Sign in.
        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();

        drawer.closeDrawer(Gravity.START);
    }

    @OnClick({R.id.drawer_pending_orders_linear_layout, R.id.drawer_pending_orders})
    public void pendingOrders(View view) {
        // Each drawer entry is bound to both its text and its row layout, so tapping either does
        // the same thing.
        Intent intent = new Intent(getApplicationContext(), UserPendingOrders.class);
        startActivity(intent);
        drawer.closeDrawer(Gravity.START);
    }

    @OnClick({R.id.drawer_share, R.id.drawer_share_linear_layout})
    public void onShare(View view) {
        // Hands plain text to any app that accepts `ACTION_SEND`.
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        String text = "Hey check out this amazing app at: " + "https://short-link.example/app";
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        shareIntent.setType("text/plain");
        startActivity(shareIntent);
        drawer.closeDrawer(Gravity.START);
    }

    @OnClick({R.id.drawer_map, R.id.drawer_map_linear_layout})
    public void onMap(View view) {
        // The map is already showing, so this entry only closes the drawer.
        drawer.closeDrawer(Gravity.START);
    }

    @OnClick({R.id.drawer_profile_linear_layout, R.id.drawer_profile})
    public void onProfile(View view) {
        Intent intent = new Intent(getApplicationContext(), ProfileActivity.class);
        startActivity(intent);
        drawer.closeDrawer(Gravity.START);
    }

    @OnClick({R.id.drawer_myorders_linear_layout, R.id.drawer_myorders})
    public void onMyOrders(View view) {
        Intent intent = new Intent(getApplicationContext(), AllOrdersActivity.class);
        startActivity(intent);
        drawer.closeDrawer(Gravity.START);
    }

    @OnClick({R.id.drawer_home, R.id.drawer_home_linear_layout})
    public void home(View view) {
        // Home is reached by confirming a location with a merchant selected, through
        // `TaskUpdateLocation`; this entry only shows a hint.
        Toast.makeText(this,"Select a merchant first",Toast.LENGTH_SHORT).show();
        drawer.closeDrawer(Gravity.START);
    }

        @Override
    protected void onResume() {
        // Connecting triggers `onConnected`, which moves the camera to the last known location.
        // Every resume also re-checks GPS and resets the cached merchant list to an empty string,
        // so the next merchant fetch rebuilds the cache.
        super.onResume();
        //register a connection calback
        if (mGoogleApiClient == null) {
            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
        }
        if (mGoogleApiClient != null) {
            mGoogleApiClient.connect();
        }

        // check and display gps.
        final LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE );
        // The GPS prompt is shown again on every resume while the GPS provider is off.
        if ( !manager.isProviderEnabled( LocationManager.GPS_PROVIDER ) ) {
            buildAlertMessageNoGps();
        }

        // clear the merchants list in the userInfoPref
        userInfoPref.edit().putString(getString(R.string.allMercantsListOnMap), "").commit();
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        //get current location
        try {
            // `getLastLocation` can return null when no fix is known. A missing location
            // permission throws `SecurityException`, which is swallowed, so the camera simply
            // stays where it is.
            Location lastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
            // Before the map is ready, onMapReady calls this again once it is.
            if (lastLocation != null && mMap != null) {
                LatLng latLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
                // Zoom 15 is used here and after a place search, so both paths show the same level
                // of detail.
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f));
            }
        } catch (SecurityException e) {

        }
    }

    /**
     * Suspension and failure are ignored; the camera just isn't moved to the device location.
     */
    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * The progress spinner replaces the order card until `TaskUpdateLocation.onPostExecute` hides
     * it again, whatever the outcome.
     */
    @OnClick(R.id.confirm_map_location_button_order_now)
    public void confirmCurrentLocation(View view) {
        showProgress(true);
        // Get map center position
        CameraPosition cameraPosition = mMap.getCameraPosition();
        // The camera centre, not the device location, is what gets stored and sent as the user's
        // location.
        LatLng target = cameraPosition.target;
        // store the selected location

        userInfoPref.edit().putString(getString(R.string.user_lat_lng), target.latitude + "," + target.longitude).commit();

        // if changing to another marchant.
        if(merchantId != userInfoPref.getInt(getString(R.string.merchant_id), -1)){
            // The cart is reset when the merchant chosen by a marker click differs from the
            // snapshot. For example, with snapshot 5, clicking merchant 8 stores 8, so 8 ≠ 5
            // clears the cart and the snapshot becomes 8; confirming again with 8 keeps the cart.
            userInfoPref.edit().putString(getString(R.string.cart), "").commit(); //reset cart
            merchantId = userInfoPref.getInt(getString(R.string.merchant_id), -1);
        }

        //Send the info to Web API.
        new TaskUpdateLocation().execute(target.latitude + "," + target.longitude);
    }

    @OnClick(R.id.map_search_address_ll)
    public void map_search_address_ll(View view) {
        // Opens the full-screen place search; the chosen place comes back through
        // `onActivityResult` under request code 1. If Play Services is missing or needs repair,
        // the exception is swallowed and nothing opens.
        try {
            Intent intent =
                    new PlaceAutocomplete.IntentBuilder(PlaceAutocomplete.MODE_FULLSCREEN).build(this);
            startActivityForResult(intent, PLACE_AUTOCOMPLETE_REQUEST_CODE);
        } catch (GooglePlayServicesRepairableException e) {

        } catch (GooglePlayServicesNotAvailableException e) {

        }
    }

    /**
     * Instance fields are set when the activity is constructed, so this value is in place before
     * any click can use it.
     */
    int PLACE_AUTOCOMPLETE_REQUEST_CODE = 1;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Moving the camera to the chosen place makes it go idle there, which starts the merchant
        // fetch and address lookup for the new centre.
        if (requestCode == PLACE_AUTOCOMPLETE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                Place place = PlaceAutocomplete.getPlace(this, data);
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(place.getLatLng(), 15f));
            } else if (resultCode == PlaceAutocomplete.RESULT_ERROR) {
                PlaceAutocomplete.getStatus(this, data);
            }
        }
    }

    /**
     * The dialog can't be cancelled and has only one button, so the only way to dismiss it is to
     * open the location settings screen.
     */
    private void buildAlertMessageNoGps() {
        final AlertDialog.Builder builder = new AlertDialog.Builder( this );
        builder.setMessage( "Your GPS seems to be disabled, do you want to enable it?" )
                .setCancelable( false )
                .setPositiveButton( "Turn GPS On", new DialogInterface.OnClickListener() {
                    public void onClick(@SuppressWarnings("unused") final DialogInterface dialog, @SuppressWarnings("unused") final int id) {

                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                } );
        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Shown once per `onCreate`. Choosing current location just dismisses it, since `onConnected`
     * already centres the camera. Choosing search opens the place search; the card view is passed
     * only to satisfy the click method's `View` parameter.
     */
    private void buildAlertMsgForLocation() {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog
                .setMessage("Use your current location for this service?")
                .setTitle("Pick Your Location")
                .setCancelable(true)
                .setPositiveButton("Use Current Location",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        })
                .setNegativeButton("Search address",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                //open autocomplete activity to select the address
                                map_search_address_ll(orderNowCardView);
                            }
                        });

        final AlertDialog alert = alertDialog.create();
        alert.show();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        // The map is assigned before `onConnected` is called, because `onConnected` skips the
        // camera move while `mMap` is null.
        mMap = googleMap;
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            onConnected(null);
        }

        // Every time the camera stops, two independent background tasks start, so several may be
        // running at once after quick pans.
        mMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                CameraPosition cameraPosition = mMap.getCameraPosition();
                LatLng center = cameraPosition.target;
                // A latitude or longitude of exactly 0 counts as no position. For example, the
                // map's initial target of (0,0) before any move starts no fetch.
                if (center == null || center.latitude == 0 || center.longitude == 0) {
                    //no position, do nothing.
                } else {
                    //retrive all the markers in the circle for current camera position.async
                    TaskGetMerchantsInRadius task = new TaskGetMerchantsInRadius();
                    task.execute(center);

                    //get the location name, set current location
                    TaskGetGeoLocation taskGetGeoLocation = new TaskGetGeoLocation();
                    taskGetGeoLocation.execute(center);
                }
            }
        });

        //set the map style from json raw file.
        MapStyleOptions style = MapStyleOptions.loadRawResourceStyle(this, R.raw.map_style);
        mMap.setMapStyle(style);

        // show the my-location layer
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // The my-location layer is enabled only if fine-location permission is already
            // granted; this screen does not ask for it.
            mMap.setMyLocationEnabled(true);
        }

        //select the merchant when its marker is clicked
        mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            // Stores the clicked merchant's id as the selection, then finds that merchant in the
            // cached list to fill the card and store its JSON as the selected merchant. Returning
            // true suppresses the default click handling, which is why the info window is opened
            // explicitly.
            @Override
            public boolean onMarkerClick(Marker marker) {
                // select the merchant
                userInfoPref.edit().putInt(getString(R.string.merchant_id), merchantMarkers.get(marker).merchantId).commit();
                marker.showInfoWindow();
                orderNowCardView.setVisibility(View.VISIBLE);

                String allMercantsListJson = userInfoPref.getString(getString(R.string.allMercantsListOnMap), "");
                java.lang.reflect.Type type = new TypeToken<List<APIMerchantResult>>() {}.getType();
                List<APIMerchantResult> apiMerchantResults = new Gson().fromJson(allMercantsListJson, type);
                // If the id is not found, `position` stays 0 and the first cached merchant is
                // shown. For example, with cached ids [3, 7, 9], clicking merchant 7 gives
                // position 1, and `i` is set to the size to end the loop.
                int position = 0;
                if (apiMerchantResults != null) {
                    for (int i = 0; i < apiMerchantResults.size(); i++) {
                        if (apiMerchantResults.get(i).merchantId == merchantMarkers.get(marker).merchantId) {
                            position = i;
                            i = apiMerchantResults.size(); //force stop.
                        }
                    }
                    merchant_delivery_time_txt.setText(apiMerchantResults.get(position).minDeliveryTime + " Min");
                    merchant_min_order_amount_txt.setText(Integer.toString(apiMerchantResults.get(position).minOrderAmount) + " INR");
                    //store in the userInfoPreferences. in APIMerchantResult Object.
                    userInfoPref.edit().putString(getString(R.string.APIMerchantResult), new Gson().toJson(apiMerchantResults.get(position))).commit();
                }
                // Consumes the click.
                return true;
            }
        });

        // if the infoWindow is closed.
        mMap.setOnInfoWindowCloseListener(new GoogleMap.OnInfoWindowCloseListener() {
            @Override
            public void onInfoWindowClose(Marker marker) {
                // Closing the info window hides the order card, so the card only shows while a
                // merchant is selected on the map.
                orderNowCardView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Request body for the location update; its field names are the JSON keys the server receives.
     */
    public class APIInputLocation {
        public String LatLong;
        public int MerchantId;
    }

    /**
     * Runs the POST on a background thread; `onPostExecute` runs on the main thread with the
     * response, or with null if any exception occurred.
     */
    public class TaskUpdateLocation extends AsyncTask<String, Void, HttpResponse> {
        @Override
        protected HttpResponse doInBackground(String... latLongs) {
            try {
                HttpContext httpContext = new HttpContext();

                httpContext.setRoot(getString(R.string.baseUrl));

                ArrayMap<String, String> headers = new ArrayMap<String, String>();
                headers.put("Authorization", "Bearer " + Util.getAccessTokenFromSharedPrefAccessTokenObj(getApplicationContext()));
                APIInputLocation model = new APIInputLocation();
                model.LatLong = latLongs[0];
                // Falls back to 0 when no merchant is stored, unlike the -1 used for the snapshot
                // in `onCreate`.
                model.MerchantId = userInfoPref.getInt(getString(R.string.merchant_id), 0);
                return httpContext.doPostRequest("/api/Locations/UpdateMerchantLocations", model, headers);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(HttpResponse httpResponse) {
            // Only HTTP 200 leads on to `HomeActivity`; other codes and a null response show a
            // toast and leave the user on the map. The spinner is hidden in every case.
            if (httpResponse == null)
                Toast.makeText(MapsActivity.this, "Failed to update your location. Please check your internet connection.", Toast.LENGTH_SHORT).show();
            else if (httpResponse.getResponseCode() == 200){
                //success, got to merchant menu
                Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                startActivity(intent);
            }
            else {
                Toast.makeText(MapsActivity.this, "Failed to update location. Please check your connection.", Toast.LENGTH_SHORT).show();
            }
            showProgress(false);
        }
    }

    /**
     * Shows the progress UI and hides the order-now card, or the reverse.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    private void showProgress(final boolean show) {
        // On Honeycomb MR2 we have the ViewPropertyAnimator APIs, which allow
        // for very easy animations. If available, use these APIs to fade-in
        // the progress spinner.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            // Each view's visibility is set at once and again when its fade ends, with the card
            // fading to alpha 0 while the spinner fades to 1, or the reverse.
            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

            // Because visibility is set before animating, a view being hidden goes `GONE`
            // immediately and only a view being shown actually fades in; the alpha change on the
            // hidden view readies it for its next fade-in.
            orderNowCardView.setVisibility(show ? View.GONE : View.VISIBLE);
            orderNowCardView.animate().setDuration(shortAnimTime).alpha(
                    show ? 0 : 1).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    orderNowCardView.setVisibility(show ? View.GONE : View.VISIBLE);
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
            // Below that API level, the swap is an instant visibility change.
            orderNowCardView.setVisibility(show ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Reverse-geocodes the camera centre to at most one address in the device locale. An
     * exception, such as no geocoder backend or network, yields null and leaves the text
     * unchanged; an empty list shows "No GPS".
     */
    public class TaskGetGeoLocation extends AsyncTask<LatLng, Void, List<Address>> {
        @Override
        protected List<Address> doInBackground(LatLng... centers) {
            Geocoder geocoder;
            List<Address> addresses = null;
            geocoder = new Geocoder(MapsActivity.this, Locale.getDefault());
            try {
                addresses = geocoder.getFromLocation(centers[0].latitude, centers[0].longitude, 1);
            } catch (Exception e) {
                e.printStackTrace();
                addresses = null;
            }
            return addresses;
        }

        @Override
        protected void onPostExecute(List<Address> addresses) {
            if (addresses != null) {
                if (addresses.size() > 0) {
                    // Only the first address line is displayed.
                    String address = addresses.get(0).getAddressLine(0);
                    String city = addresses.get(0).getLocality();
                    String state = addresses.get(0).getAdminArea();
                    String country = addresses.get(0).getCountryName();
                    String postalCode = addresses.get(0).getPostalCode();
                    String knownName = addresses.get(0).getFeatureName();

                    //set the text
                    textViewCurrentCameraPosAddress.setText(address);
                } else {
                    textViewCurrentCameraPosAddress.setText("No GPS");
                }
            }
        }
    }

    /**
     * Fetches the merchants near the camera centre. On HTTP 200, it adds markers for merchants not
     * yet shown, removes markers whose merchants were not returned, and merges amounts and
     * delivery times into the cached list. HTTP 401, 403 and 405 clear all preferences and open
     * Login.
     */
    public class TaskGetMerchantsInRadius extends AsyncTask<LatLng, Void, HttpResponse> {
        @Override
        protected HttpResponse doInBackground(LatLng... centers) {
            try {
                HttpContext httpContext = new HttpContext();

                httpContext.setRoot(getString(R.string.baseUrl));

                ArrayMap<String, String> headers = new ArrayMap<String, String>();
                headers.put("Authorization", "Bearer " +
                        Util.getAccessTokenFromSharedPrefAccessTokenObj(getApplicationContext()));
                //the camera center as "lat,lng"
                String location = centers[0].latitude + "," + centers[0].longitude;

                // The centre is sent as a raw "lat,lng" query value, for example "12.97,77.59".
                return httpContext.doGetRequest("/api/Locations/GetMerchants?latLong="+ location, headers);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(HttpResponse httpResponse) {

            if (httpResponse == null)
                Toast.makeText(MapsActivity.this, "Unable to fetch merchants list. Please check your connection.", Toast.LENGTH_SHORT).show();
            else if (httpResponse.getResponseCode() == 200) {
                String jsonResponse = httpResponse.getResponse();

                try {

                    Gson gson = new Gson();
                    java.lang.reflect.Type type = new TypeToken<List<APIMerchantResult>>() {}.getType();
                    // Any parsing or marker error in this block is caught by the catch at the end,
                    // which prints it and drops the rest of the sync for this response.
                    List<APIMerchantResult> apiMerchantResultList = gson.fromJson(jsonResponse, type);

                    //sync the map markers with the returned merchants.
                    //if exists, keep the marker

                    for (int i = 0; i < apiMerchantResultList.size(); i++) {
                        final APIMerchantResult apiMerchantResult = apiMerchantResultList.get(i);
                        // `latLong` is expected as "lat,lng"; a value without a comma or with a
                        // non-number throws, which ends the sync through the catch below.
                        String[] latLong = apiMerchantResult.latLong.split(",");
                        final LatLng location = new LatLng(Double.parseDouble(latLong[0]), Double.parseDouble(latLong[1]));
                        //check if item already exists

                        boolean isNewMerchant = true;
                        // Merchants are matched by id, not by position, so a merchant already on
                        // the map keeps its existing marker even if its coordinates changed.
                        for (int j = 0; j < markers.size(); j++) {
                            if (apiMerchantResult.merchantId == merchantMarkers.get(markers.get(j)).merchantId) {
                                isNewMerchant = false;
                            }
                        }
                        // The marker is created only inside the Picasso callback, so it appears,
                        // and joins `markers`, once the icon load has finished or failed.
                        if (isNewMerchant) {
                            // add the marker on the map
                            Target target = new Target() {
                                @Override
                                public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                                    // On success, the downloaded bitmap becomes the marker icon.
                                    Marker marker = mMap.addMarker(new MarkerOptions().position(location).title(apiMerchantResult.name)
                                            .snippet("Category: " + apiMerchantResult.merchantCategory));
                                    marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
                                    //add marker to markers list
                                    markers.add(marker);
                                    merchantMarkers.put(marker, apiMerchantResult);
                                }

                                @Override
                                public void onBitmapFailed(Drawable errorDrawable) {
                                    // On failure, the marker is still added, with the default
                                    // icon.
                                    Marker marker = mMap.addMarker(new MarkerOptions().position(location).title(apiMerchantResult.name)
                                            .snippet("Category: " + apiMerchantResult.merchantCategory));
                                    markers.add(marker);
                                    merchantMarkers.put(marker, apiMerchantResult);
                                }

                                @Override
                                public void onPrepareLoad(Drawable placeHolderDrawable) {

                                }
                            };

                            // The icon URL is `imagesUrl` + `imageURI` + "/icon.jpg". The target
                            // is added to `markerIconTargets` before loading so it isn't discarded
                            // mid-load.
                            markerIconTargets.add(target);
                            Picasso.with(getApplicationContext()).load(Uri.parse(getString(R.string.imagesUrl) + apiMerchantResult.imageURI + "/icon.jpg"))
                                    .into(target);

                        }
                    }

                    //check the old markers in the new markers
                    for (int i = 0; i < markers.size(); i++) {
                        // A marker stays only if its merchant id appears in this response. For
                        // example, with markers [A, B, C] where B's merchant is missing, index 1
                        // is removed, `i` drops back to 0, and the next step checks C at its new
                        // index 1.
                        boolean stillReturned = false;
                        for (int j = 0; j < apiMerchantResultList.size(); j++) {
                            if (apiMerchantResultList.get(j).merchantId == merchantMarkers.get(markers.get(i)).merchantId) {
                                stillReturned = true; //exists break;
                            }
                        }
                        if (!stillReturned) { //remove the old non-exists marker from the google maps and from the markers.
                            // The marker is taken off the map and out of the lookup before it is
                            // dropped from the list, because both steps look it up through
                            // `markers.get(i)`.
                            markers.get(i).remove();
                            //remove on the dictionary
                            merchantMarkers.remove(markers.get(i));
                            //remove from the list
                            markers.remove(i);
                            //the next marker moved into this index
                            i--;
                        }
                    }

                    //also set the most recent min order amount and delivery time for all merchants
                    String jsonAPIMerchantList = userInfoPref.getString(getString(R.string.allMercantsListOnMap), "");
                    java.lang.reflect.Type apiMerchantListType = new TypeToken<List<APIMerchantResult>>() {}.getType();
                    // A missing or empty cache parses to null and starts as an empty list.
                    List<APIMerchantResult> allapiMerchantResultList = gson.fromJson(jsonAPIMerchantList, apiMerchantListType);
                    if (allapiMerchantResultList == null)
                        allapiMerchantResultList = new ArrayList<APIMerchantResult>();

                    // selectedMerchantShown limits the card text to one update per response, taken
                    // from the first cached entry whose id matches the selected merchant_id (0 when
                    // none is stored).
                    boolean selectedMerchantShown = false;
                    //show the info of the currently selected merchant once.
                    for (int i = 0; i < apiMerchantResultList.size(); i++) {
                        // For each returned merchant, every cached entry with the same id gets the
                        // latest amount and delivery time. A merchant with no cached entry is
                        // appended. Merchants no longer returned stay in the cache.
                        boolean alreadyCached = false;
                        for (int j = 0; j < allapiMerchantResultList.size(); j++) {
                            if (apiMerchantResultList.get(i).merchantId == allapiMerchantResultList.get(j).merchantId) {
                                allapiMerchantResultList.get(j).minOrderAmount = apiMerchantResultList.get(i).minOrderAmount;
                                allapiMerchantResultList.get(j).minDeliveryTime = apiMerchantResultList.get(i).minDeliveryTime;
                                alreadyCached = true;
                            }
                            if (!selectedMerchantShown) {
                                // For example, if `merchant_id` is 8 and a cached entry has id 8,
                                // the card shows that entry's amount and time, and no later entry
                                // changes it in this response.
                                if (userInfoPref.getInt(getString(R.string.merchant_id), 0) == allapiMerchantResultList.get(j).merchantId) {
                                    merchant_min_order_amount_txt.setText(Integer.toString(allapiMerchantResultList.get(j).minOrderAmount) + " INR");
                                    merchant_delivery_time_txt.setText(allapiMerchantResultList.get(j).minDeliveryTime + " Min");
                                    selectedMerchantShown = true;
                                }
                            }
                        }
                        if (!alreadyCached) {
                            //add new merchant
                            allapiMerchantResultList.add(apiMerchantResultList.get(i));
                        }
                    }
                    //store in the userInfo preferences.
                    userInfoPref.edit().putString(getString(R.string.allMercantsListOnMap), new Gson().toJson(allapiMerchantResultList)).commit();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else if (httpResponse.getResponseCode() == 401) {
                // Clears every stored preference and opens Login. This activity is not finished,
                // and the intent adds no task-clearing flags.
                try {
                    Toast.makeText(MapsActivity.this, "Unauthorized. Please sign in.", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Go to Sign in.
                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                userInfoPref.edit().clear().commit();
                startActivity(intent);
            }
            else if (httpResponse.getResponseCode() == 403 || httpResponse.getResponseCode() == 405 ||
                    httpResponse.getResponseCode() == 401
                    ) {
                // Same sign-out path as above, with the status code included in the message.
                try {
                    Toast.makeText(MapsActivity.this, "Unexpected error " + httpResponse.getResponseCode() + " occurred. Please sign in.", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Go to Sign in.
                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                userInfoPref.edit().clear().commit();
                startActivity(intent);
            }
        }
    }
}
