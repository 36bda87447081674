/*
 * Shows a delivery person's position on a map for one order and refreshes it every 20 seconds.
 * onCreate starts a location client connection and asks for the map; whichever of onConnected and
 * onMapReady finishes second runs the setup that places the shipping marker and starts a Timer.
 * Each timer tick runs TaskGetDeliveryCoordinates, whose onPostExecute places the delivery marker
 * on the first fix and moves it with animateMarker afterwards. The order id, shipping coordinates
 * and delivery name come from intent extras, and onDestroy stops the timer and disconnects the
 * client.
 */
package com.garvalio.garvalio;

import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.ArrayMap;
import android.view.MenuItem;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.garvalio.garvalio.HelperClassLib.ExceptionHandler;
import com.garvalio.garvalio.HelperClassLib.Util;
import com.garvalio.garvalio.WebAPIConnection.HttpContext;
import com.garvalio.garvalio.WebAPIConnection.HttpResponse;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class ShowDeliveryBoyOnMapActivity extends AppCompatActivity implements OnMapReadyCallback,
        GoogleApiClient.ConnectionCallbacks ,GoogleApiClient.OnConnectionFailedListener{
    /**
     * Null until onMapReady runs; the setup in onConnected and every marker update use it.
     */
    private GoogleMap mMap;
    private GoogleApiClient mGoogleApiClient = null;
    /**
     * Null until the first valid coordinates arrive; the later updates move this marker instead of
     * adding another.
     */
    Marker deliveryBoyMarker;
    /**
     * Polling timer, created in onConnected and cancelled in onDestroy.
     */
    Timer timer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //This block handles the un-handled exceptions
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(ShowDeliveryBoyOnMapActivity.this));
        setContentView(R.layout.activity_show_delivery_boy_on_map);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The client is built with the location API because onConnected reads the last known
        // device location from it.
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
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // mMap is set only in onMapReady, which runs onConnected again if the client connected
        // first. onConnected and onPostExecute both use it.
        mapFragment.getMapAsync(this);


    }

    //connects with the map and provides a timely based update of marker with packet with id passed from intent
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        try {
            // Without location permission this throws SecurityException, which is caught below, so
            // no markers are placed and no polling starts.
            android.location.Location lastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
            if (lastLocation != null && mMap != null) {
                //Getting current location
                LatLng currentLocation = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
                // The ShippingLatLng extra is read as "latitude,longitude"; for example
                // "12.5,77.6" becomes latitude 12.5 and longitude 77.6.
                LatLng shippingLatLng = new LatLng(Double.parseDouble(getIntent().getExtras().getString("ShippingLatLng").split(",")[0]), Double.parseDouble(getIntent().getExtras().getString("ShippingLatLng").split(",")[1]));
                mMap.addMarker(new MarkerOptions().position(shippingLatLng).snippet("Ship Here")).showInfoWindow();
                // The camera first centres on the device's own position at zoom 15, not on the
                // shipping point.
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 15));

                timer=new Timer();
                // The first run starts immediately with delay 0, then repeats every 20000 ms on
                // the timer's own thread until the timer is cancelled.
                timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                new TaskGetDeliveryCoordinates().execute(Integer.toString(getIntent().getExtras().getInt("orderId")));
            }
        }, 0, 20000);
                }
        }catch (SecurityException se){

        }


    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // The settings item is consumed here; every other item goes to the superclass.
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    //task gets updated coordinates of the moving user and updates the marker
    public class TaskGetDeliveryCoordinates extends AsyncTask<String,Void, HttpResponse> {
        @Override
        protected HttpResponse doInBackground(String... params) {
            try
            {
                HttpContext httpContext=new HttpContext();
                httpContext.setRoot(getString(R.string.baseUrl));
                Map<String, String> headers = new ArrayMap<>();
                headers.put("Authorization", "Bearer " + Util.getAccessTokenFromSharedPrefAccessTokenObj(getApplicationContext()));
                // The order id from the intent is appended to the path, with the saved access
                // token as a bearer header.
                return httpContext.doGetRequest("api/Orders/DeliveryBoyLatLong/"+params[0] , headers);
            }catch (Exception ex) {
                return null;
            }
        }
        @Override
        protected void onPostExecute(HttpResponse response) {
            if(response!=null) {
                // A reply counts only if it is HTTP OK, is not exactly "0" and contains no "null";
                // other non-null replies are ignored without a message.
                if (response.getResponseCode() == HttpURLConnection.HTTP_OK && !response.getResponse().equals("0") && !response.getResponse().contains("null")) {
                    // The first character and the last three are dropped before splitting; for a
                    // 12-character body this keeps indices 1 to 8.
                    String latlngstr = response.getResponse().substring(1,response.getResponse().length()-3);
                    if(!latlngstr.equals("")) {
                        LatLng latLng = new LatLng(Double.parseDouble(latlngstr.split(",")[0]), Double.parseDouble(latlngstr.split(",")[1]));
                        // The first valid fix adds the marker, opens its info window and centres
                        // the camera at zoom 15.
                        if (deliveryBoyMarker == null) {
                            deliveryBoyMarker = mMap.addMarker(new MarkerOptions().position(latLng).title(getIntent().getExtras().getString("deliveryBoyName")).snippet("Delivery Boy Id: " + Integer.toString(getIntent().getExtras().getInt("deliveryBoyName"))).icon(BitmapDescriptorFactory.fromResource(R.drawable.ccc)));
                            deliveryBoyMarker.showInfoWindow();
                            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
                        } else {
                            // Later fixes zoom the camera out to 10 and move the existing marker
                            // through animateMarker.
                            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 10));
                            List<LatLng> polyLineList = new ArrayList<LatLng>();
                            polyLineList.add(latLng);
                            animateMarker(mMap, deliveryBoyMarker, polyLineList, false);
                        }
                    }
                }
            }
            else{
                // Only a null response, meaning the request threw, shows the connection toast.
                Toast.makeText(ShowDeliveryBoyOnMapActivity.this, "Error in connection.", Toast.LENGTH_SHORT).show();
            }
        }
    }
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // The map style is loaded from a raw resource before any marker is added.
        googleMap.setMapStyle(
                MapStyleOptions.loadRawResourceStyle(
                        this, R.raw.map_style));
        // If the client connected before the map was ready, onConnected found mMap null and did
        // nothing, so it is run again here.
        if (mGoogleApiClient.isConnected()) {
            onConnected(null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            // Cancelling the timer stops further polls once the screen is gone.
            timer.cancel();
        }
        mGoogleApiClient.disconnect();
    }
    //an animation function that moves marker throughout the polyline provided to create an animation effect
    private static void animateMarker(GoogleMap mMap, final Marker marker, final List<LatLng> directionPoint,
                                      final boolean hideMarker) {
        // The Handler is created on the calling thread, the UI thread in onPostExecute, so all
        // marker changes happen there.
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        mMap.getProjection();
        // The animation lasts 30000 ms; with 16 ms frames that is about 1875 runs of the runnable.
        final long duration = (long) (2.5 * 12000);

        final Interpolator interpolator = new LinearInterpolator();

        handler.post(new Runnable() {
            // Index of the next point to show; each frame shows one point, and any later frames
            // only wait.
            int i = 0;

            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                // With a linear interpolator t is simply elapsed over duration, so t reaches 1.0
                // after 30 seconds.
                float t = interpolator.getInterpolation((float) elapsed
                        / duration);
                // With the single-point list used in onPostExecute, the marker jumps to the new
                // position on the first frame and stays there.
                if (i < directionPoint.size())
                    marker.setPosition(directionPoint.get(i));

                i++;

                // Each call starts its own runnable, and earlier runnables keep posting until
                // their own 30 seconds have passed.
                if (t < 1.0) {
                    // Post again 16ms later.
                    handler.postDelayed(this, 16);
                } else {
                    // When time runs out, the marker is left hidden or visible according to
                    // hideMarker.
                    if (hideMarker) {
                        marker.setVisible(false);
                    } else {
                        marker.setVisible(true);
                    }
                }
            }
        });
    }




}
