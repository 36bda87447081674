/*
 * Builds the home tab: a grid whose header holds a banner image and an image carousel, filled from
 * one promotions request. The reply is split by each promotion's type: "Slider" images are
 * downloaded into carouselBitmaps and shown by the carousel, "Banner" images go into the header
 * image, and "Grid" items become adapter rows. carouselBitmaps is shared between the download
 * task, which appends to it, and imageListener, which reads it by page position. Downloads run on
 * background tasks and update views only if the fragment is still attached.
 */
package com.garvalio.garvalio;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvalio.garvalio.ApiServiceLib.RetrofitClient;
import com.garvalio.garvalio.HelperClassLib.AllPromotionViewModel;
import com.garvalio.garvalio.HelperClassLib.GridViewWithHeaderAndFooter;
import com.garvalio.garvalio.HelperClassLib.HomeGridRowAdapter;
import com.garvalio.garvalio.HelperClassLib.Util;
import com.synnapps.carouselview.CarouselView;
import com.synnapps.carouselview.ImageListener;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeTab1_Home extends Fragment {
    @BindView(R.id.home_view_grid)
    GridViewWithHeaderAndFooter home_view_grid;
    ImageView home_banner_img;
    CarouselView carouselView;


    int[] sampleImages = {R.drawable.fruit1, R.drawable.isle1, R.drawable.snacks1};

    HomeGridRowAdapter homeGridRowAdapter;
    /**
     * Grows only on the main thread in onPostExecute; the carousel page count is always set to its
     * size, so page positions stay valid indexes.
     */
    List<Bitmap> carouselBitmaps;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_hometab1_home, container, false);
        ButterKnife.bind(this, v);

        // The header's banner and carousel are looked up inside the header layout, since they are
        // not part of the fragment's own layout that ButterKnife bound.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_home_grid_view_header, null);
        home_banner_img = headerView.findViewById(R.id.home_banner_img);
        carouselView = headerView.findViewById(R.id.carouselView);
        home_view_grid.addHeaderView(headerView);

        carouselBitmaps = new ArrayList<>();

        // The listener is installed before any page count is set, so the carousel has no pages to
        // ask for until the first slider image arrives.
        carouselView.setImageListener(imageListener);

        homeGridRowAdapter = new HomeGridRowAdapter(getContext(), R.layout.layout_home_grid_row);
        home_view_grid.setAdapter(homeGridRowAdapter);


        // The request uses the base URL from resources and the access token stored in shared
        // preferences; Retrofit delivers the callback on the main thread, so the adapter is
        // touched directly.
        Call<List<AllPromotionViewModel>> call = RetrofitClient.getClient(getString(R.string.baseUrl), Util.getAccessTokenFromSharedPrefAccessTokenObj(getActivity().getApplicationContext())).getAllPromotions();
        call.enqueue(new Callback<List<AllPromotionViewModel>>() {
            @Override
            public void onResponse(Call<List<AllPromotionViewModel>> call, Response<List<AllPromotionViewModel>> response) {
                int code = response.code();

                // Only a 200 reply is read; any other code leaves the header and grid empty.
                if (code == 200) {
                    List<AllPromotionViewModel> allPromotionViewModels = response.body();

                    for (int i = 0; i < allPromotionViewModels.size(); i++) {
                        final AllPromotionViewModel promotion = allPromotionViewModels.get(i);

                        // Types are matched exactly and with case, so a promotion of any other
                        // type is skipped.
                        if (promotion.type.equals("Slider")) {
                            // Carousel pages appear in the order downloads finish, not list order.
                            new TaskLoadCarouselImage().execute(promotion.imageUrl);
                        } else if (promotion.type.equals("Banner")) {
                            // With several banners, the last to finish stays shown.
                            new TaskLoadBannerImage().execute(promotion.imageUrl);
                        } else if (promotion.type.equals("Grid")) {
                            homeGridRowAdapter.add(promotion);
                            homeGridRowAdapter.notifyDataSetChanged();
                        }
                    }
                }

            }

            // A failed request is ignored, leaving the screen with an empty grid and header.
            @Override
            public void onFailure(Call<List<AllPromotionViewModel>> call, Throwable t) {

            }
        });


        return v;
    }

    /**
     * Sets the grid's height to fit all items: each item is measured and the heights summed, then
     * 90 is added once for each item after the first. For 3 items of height 200: 600 + 2 × 90 =
     * 780. With no adapter the height is left unchanged.
     */
    public static void setGridViewHeightBasedOnChildren(GridViewWithHeaderAndFooter gridView) {
        ListAdapter listAdapter = gridView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }

        int desiredWidth = View.MeasureSpec.makeMeasureSpec(gridView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        int totalHeight = 0;
        View view = null;

        for (int i = 0; i < listAdapter.getCount(); i++) {
            // The previous item's view is passed back as the reusable view, so the adapter may
            // recycle a single view for the measurement.
            view = listAdapter.getView(i, view, gridView);
            if (i == 0)
                view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

            view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += view.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height = totalHeight + ((listAdapter.getCount() - 1) * 90);
        gridView.setLayoutParams(params);
    }


    ImageListener imageListener = new ImageListener() {
        @Override
        public void setImageForPosition(int position, ImageView imageView) {
            // Called by the carousel for positions below its page count, which equals
            // carouselBitmaps' size, so the index is in range.
            imageView.setImageBitmap(carouselBitmaps.get(position));
        }
    };


    public class TaskLoadCarouselImage extends AsyncTask<String, Void, Bitmap> {


        @Override
        protected Bitmap doInBackground(String... params) {
            // getString below needs the fragment attached; a detached fragment returns null, and
            // onPostExecute then skips it.
            if (!isAdded()) return null;
            try {
                // Image path is appended to the images base URL, and only spaces are encoded as
                // %20; other characters go through unchanged.
                String src = getString(R.string.imagesUrl) + params[0];
                URL url = new URL(src.replaceAll(" ", "%20"));
                URLConnection connection = url.openConnection();
                connection.setRequestProperty("User-agent", "Mozilla/4.0");


                connection.connect();
                InputStream input = connection.getInputStream();
                // decodeStream returns null when the data is not an image, which onPostExecute
                // also skips.
                Bitmap bmp = BitmapFactory.decodeStream(input);
                input.close();
                return bmp;
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e2) {
                e2.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap != null && getActivity() != null) {
                // The bitmap is appended before the page count is raised, so the carousel never
                // asks for a position not yet in the list.
                carouselBitmaps.add(bitmap);
                carouselView.setPageCount(carouselBitmaps.size());
            }
        }
    }

    public class TaskLoadBannerImage extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... params) {
            // Same download as the carousel task, with the attached check wrapped around it
            // instead of an early return.
            if (isAdded()) {
                try {
                    String src = getString(R.string.imagesUrl) + params[0];
                    URL url = new URL(src.replaceAll(" ", "%20"));
                    URLConnection connection = url.openConnection();
                    connection.setRequestProperty("User-agent", "Mozilla/4.0");


                    connection.connect();
                    InputStream input = connection.getInputStream();
                    Bitmap bmp = BitmapFactory.decodeStream(input);
                    input.close();
                    return bmp;
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // isAdded is checked again because the fragment may have been detached while the
            // download ran.
            if (isAdded() && bitmap != null && getActivity() != null) {
                home_banner_img.setImageBitmap(bitmap);
            }
        }
    }


}
