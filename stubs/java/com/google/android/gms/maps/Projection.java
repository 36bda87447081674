// Stand-in for Google Maps' Projection: GoogleMap.getProjection returns one; the app calls nothing on it.
package com.google.android.gms.maps;

public final class Projection {
    Projection() {
    }
}
