// Stand-in for Google Maps' GoogleMap: no tiles, only the state the app uses (camera, markers, the one
// open info window, style) and its listeners. SupportMapFragment shows the markers.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap implements Marker.Owner {
    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowCloseListener {
        void onInfoWindowClose(Marker marker);
    }

    final List<Marker> markers = new ArrayList<>();
    Runnable onMarkersChanged; // set by SupportMapFragment to redraw its marker list
    private final Handler main = new Handler(Looper.getMainLooper());
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 0);
    private OnCameraIdleListener cameraIdleListener;
    private OnMarkerClickListener markerClickListener;
    private OnInfoWindowCloseListener infoWindowCloseListener;
    private MapStyleOptions style;

    GoogleMap() {
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    /** Sets the camera at once; the camera-idle listener runs next on the main thread. */
    public void moveCamera(CameraUpdate update) {
        camera = update.position;
        main.post(() -> {
            if (cameraIdleListener != null) cameraIdleListener.onCameraIdle();
        });
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnInfoWindowCloseListener(OnInfoWindowCloseListener listener) {
        infoWindowCloseListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        changed();
        return marker;
    }

    public boolean setMapStyle(MapStyleOptions style) {
        this.style = style;
        return style != null;
    }

    /** No my-location layer to draw here (and, unlike the real map, no permission check). */
    public void setMyLocationEnabled(boolean enabled) {
    }

    public Projection getProjection() {
        return new Projection();
    }

    /** A tap on a marker: the listener decides; if it does not consume it, the info window opens. */
    void click(Marker marker) {
        if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) marker.showInfoWindow();
    }

    /** A tap on the map off the markers closes the open info window. */
    void clickMap() {
        for (Marker marker : new ArrayList<>(markers)) marker.hideInfoWindow();
    }

    @Override
    public void onMarkerChanged(Marker marker) {
        if (marker.isInfoWindowShown()) {
            for (Marker other : new ArrayList<>(markers)) if (other != marker) other.hideInfoWindow();
        }
        changed();
    }

    @Override
    public void onInfoWindowClosed(Marker marker) {
        if (infoWindowCloseListener != null) infoWindowCloseListener.onInfoWindowClose(marker);
        changed();
    }

    @Override
    public void onMarkerRemoved(Marker marker) {
        markers.remove(marker);
        changed();
    }

    private void changed() {
        if (onMarkersChanged != null) onMarkersChanged.run();
    }
}
