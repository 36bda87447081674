// Stand-in for Google Maps' Marker: a point on a GoogleMap with a title, snippet, icon and info window.
package com.google.android.gms.maps.model;

public final class Marker {
    /** The map holding a marker hears of its changes (stand-in plumbing, not part of the real API). */
    public interface Owner {
        void onMarkerChanged(Marker marker);

        void onInfoWindowClosed(Marker marker);

        void onMarkerRemoved(Marker marker);
    }

    private final Owner owner;
    private final String title;
    private final String snippet;
    private LatLng position;
    private BitmapDescriptor icon;
    private boolean visible = true;
    private boolean infoWindowShown;

    public Marker(Owner owner, MarkerOptions options) {
        this.owner = owner;
        title = options.title;
        snippet = options.snippet;
        position = options.position;
        icon = options.icon;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        owner.onMarkerChanged(this);
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    /** Opens this marker's info window, closing any other one on the map. */
    public void showInfoWindow() {
        infoWindowShown = true;
        owner.onMarkerChanged(this);
    }

    public void hideInfoWindow() {
        if (!infoWindowShown) return;
        infoWindowShown = false;
        owner.onInfoWindowClosed(this);
    }

    public void remove() {
        hideInfoWindow();
        owner.onMarkerRemoved(this);
    }
}
