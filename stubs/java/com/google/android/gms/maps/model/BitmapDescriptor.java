// Stand-in for Google Maps' BitmapDescriptor: a marker icon (a drawable id or a Bitmap).
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    final Object image;

    BitmapDescriptor(Object image) {
        this.image = image;
    }
}
