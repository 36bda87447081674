/*
 * Shows a promotional carousel of three bundled drawables, filling each page from sampleImages
 * inside the home tab's layout.
 */
package com.garvalio.garvalio;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.synnapps.carouselview.CarouselView;
import com.synnapps.carouselview.ImageListener;

public class HomeTab3_Promotions extends Fragment{
    CarouselView carouselView;
    /**
     * Page positions index straight into this array; the page count is its length, so every
     * position stays in range.
     */
    int[] sampleImages = {R.drawable.fruit1, R.drawable.isle1, R.drawable.snacks1};

    ImageListener imageListener=new ImageListener() {
        @Override
        public void setImageForPosition(int position, ImageView imageView) {
            imageView.setImageResource(sampleImages[position]);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the home tab layout, which supplies the carousel view.
        View rootView= inflater.inflate(R.layout.layout_hometab1_home, container, false);
        carouselView=(CarouselView) rootView.findViewById(R.id.carouselView);
        carouselView.setPageCount(sampleImages.length);
        // The listener is set after the page count so each page gets its drawable by position.
        carouselView.setImageListener(imageListener);
        return rootView;
    }
}
