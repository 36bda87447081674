// Stand-in for Google Play services' LocationServices: the fused location API answers with the platform
// LocationManager's last known location (GPS, then network), or null.
package com.google.android.gms.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public final class LocationServices {
    public static final Api API = new Api();
    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();

    private LocationServices() {
    }

    public static final class FusedLocationProviderApi {
        FusedLocationProviderApi() {
        }

        public Location getLastLocation(GoogleApiClient client) {
            if (!client.isConnected()) throw new IllegalStateException("GoogleApiClient is not connected yet.");
            Context context = client.getContext();
            if (!granted(context, Manifest.permission.ACCESS_FINE_LOCATION)
                    && !granted(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                throw new SecurityException("Needs ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION permission.");
            }
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            // The real fused provider keeps its own last fix; this returns only what the platform
            // GPS or network provider has cached, else null.
            return last != null ? last : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }

        private static boolean granted(Context context, String permission) {
            return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        }
    }
}
