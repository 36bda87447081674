// Stand-in for Google Places' PlaceAutocomplete: the intent of the place picker (PlaceAutocompleteActivity)
// and the reading of its result.
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLng;

public final class PlaceAutocomplete {
    public static final int MODE_FULLSCREEN = 1;
    public static final int RESULT_ERROR = Activity.RESULT_FIRST_USER + 1;
    static final String EXTRA_LAT = "place_lat";
    static final String EXTRA_LNG = "place_lng";
    static final String EXTRA_STATUS = "status_message";

    private PlaceAutocomplete() {
    }

    public static class IntentBuilder {
        /**
         * The mode is ignored here, while the real builder picks a fullscreen or overlay look from
         * it, and build never throws its declared exceptions.
         */
        public IntentBuilder(int mode) {
        }

        public Intent build(Activity activity)
                throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
            return new Intent(activity, PlaceAutocompleteActivity.class);
        }
    }

    /** The place of a RESULT_OK result. */
    public static Place getPlace(Context context, Intent data) {
        return new Place(new LatLng(data.getDoubleExtra(EXTRA_LAT, 0), data.getDoubleExtra(EXTRA_LNG, 0)));
    }

    /** The error of a RESULT_ERROR result. */
    public static Status getStatus(Context context, Intent data) {
        return new Status(CommonStatusCodes.ERROR, data.getStringExtra(EXTRA_STATUS));
    }
}
