// Stand-in for Google Maps' SupportMapFragment: a support Fragment whose view lists the map's visible
// markers, one TextView row each (title and snippet, tagged with its Marker, selected while its info
// window is open). A tap on a row is a tap on that marker; a tap on the list itself is a tap on the map.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;

public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();
    private LinearLayout list;

    /** Hands the map to the callback on the main thread. */
    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setOnClickListener(v -> map.clickMap());
        map.onMarkersChanged = this::showMarkers;
        showMarkers();
        return list;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        map.onMarkersChanged = null;
        list = null;
    }

    private void showMarkers() {
        list.removeAllViews();
        for (Marker marker : map.markers) {
            if (!marker.isVisible()) continue;
            TextView row = new TextView(list.getContext());
            String title = marker.getTitle(), snippet = marker.getSnippet();
            row.setText(title == null ? snippet : snippet == null ? title : title + "\n" + snippet);
            row.setTag(marker);
            row.setSelected(marker.isInfoWindowShown());
            row.setOnClickListener(v -> map.click(marker));
            list.addView(row);
        }
    }
}
