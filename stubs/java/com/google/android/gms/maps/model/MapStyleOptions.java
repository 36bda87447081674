// Stand-in for Google Maps' MapStyleOptions: a map style JSON text.
package com.google.android.gms.maps.model;

import android.content.Context;

import java.util.Scanner;

public final class MapStyleOptions {
    private final String json;

    public MapStyleOptions(String json) {
        this.json = json;
    }

    /** Reads the raw resource's text; throws Resources.NotFoundException for a missing one. */
    public static MapStyleOptions loadRawResourceStyle(Context context, int resourceId) {
        try (Scanner in = new Scanner(context.getResources().openRawResource(resourceId), "UTF-8")) {
            in.useDelimiter("\\A");
            return new MapStyleOptions(in.hasNext() ? in.next() : "");
        }
    }

    @Override
    public String toString() {
        return json;
    }
}
