// Stand-in for Google Places' autocomplete screen: a text field (android.R.id.edit) and a button
// (android.R.id.button1). The text is a place as "lat,lng" or a name that the platform Geocoder knows;
// the button returns it as RESULT_OK, or RESULT_ERROR with a status message when it is neither.
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class PlaceAutocompleteActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EditText query = new EditText(this);
        query.setId(android.R.id.edit);
        query.setHint("lat,lng or a place name");
        Button pick = new Button(this);
        pick.setId(android.R.id.button1);
        pick.setText("Pick");
        pick.setOnClickListener(v -> pick(query.getText().toString().trim()));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(query);
        root.addView(pick);
        setContentView(root);
    }

    private void pick(String text) {
        Address place = find(text);
        Intent data = new Intent();
        if (place == null) {
            setResult(PlaceAutocomplete.RESULT_ERROR,
                    data.putExtra(PlaceAutocomplete.EXTRA_STATUS, "No place found for \"" + text + "\""));
        } else {
            setResult(RESULT_OK, data.putExtra(PlaceAutocomplete.EXTRA_LAT, place.getLatitude())
                    .putExtra(PlaceAutocomplete.EXTRA_LNG, place.getLongitude()));
        }
        finish();
    }

    /** "lat,lng" as typed, else the Geocoder's first match for the name, else null. */
    private Address find(String text) {
        String[] parts = text.split(",");
        if (parts.length == 2) {
            try {
                Address typed = new Address(Locale.getDefault());
                typed.setLatitude(Double.parseDouble(parts[0].trim()));
                typed.setLongitude(Double.parseDouble(parts[1].trim()));
                return typed;
            } catch (NumberFormatException notNumbers) {
                // a name with a comma: look it up
            }
        }
        try {
            List<Address> found = new Geocoder(this).getFromLocationName(text, 1);
            return found == null || found.isEmpty() ? null : found.get(0);
        } catch (IOException | IllegalArgumentException lookupFailed) {
            return null;
        }
    }
}
