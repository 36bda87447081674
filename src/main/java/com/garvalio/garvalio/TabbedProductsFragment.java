/*
 * Lists the products of one category inside a page of TabbedProductsActivity and warns when the
 * cart is below the merchant's minimum order. onCreateView attaches a ProductRowAdapter and an
 * empty footer to the list. Each onResume reloads the category through the API using the category
 * id passed under "position". It marks each product row with the quantity already in the cart,
 * which is read from JSON in shared preferences. After a 200 response it sums the cart and
 * compares the sum with minOrderAmount from the stored merchant JSON, then shows or dismisses a
 * Snackbar. showProgress swaps the list for a spinner while the request runs.
 */
package com.garvalio.garvalio;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.garvalio.garvalio.ApiServiceLib.APIInterface;
import com.garvalio.garvalio.ApiServiceLib.Product;
import com.garvalio.garvalio.ApiServiceLib.RetrofitClient;
import com.garvalio.garvalio.HelperClassLib.APIMerchantResult;
import com.garvalio.garvalio.HelperClassLib.Cart;
import com.garvalio.garvalio.HelperClassLib.CartProductRow;
import com.garvalio.garvalio.HelperClassLib.ProductRow;
import com.garvalio.garvalio.HelperClassLib.ProductRowAdapter;
import com.garvalio.garvalio.HelperClassLib.Util;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TabbedProductsFragment extends Fragment {

    @BindView(R.id.progressbar) ProgressBar progressBar;
    @BindView(R.id.products_linear_layout) LinearLayout products_linear_layout;
    /**
     * Assigned in onCreateView; showProgress uses it, so it must not run before the view exists.
     */
    ListView listView;
    private ProductRowAdapter productRowAdapter;
    // The minimum-order warning last shown by onResume, dismissed once the cart reaches the minimum.
    private Snackbar snackbar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_tabbed_products, container, false);
        ButterKnife.bind(this,rootView);
        // The adapter gets a layout found in the hosting activity, not in this fragment's view, so
        // the activity layout must contain tabbed_products_linear_layout.
        LinearLayout linearLayout = (LinearLayout)getActivity().findViewById(R.id.tabbed_products_linear_layout);
        productRowAdapter = new ProductRowAdapter(getContext(), R.layout.layout_products_row, linearLayout);
        listView = (ListView) rootView.findViewById(R.id.tabbed_products_listview);
        listView.setAdapter(productRowAdapter);
        // Inflated without a parent and added as a footer, so an empty row always follows the last
        // product.
        View footer = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty_footer, null);
        listView.addFooterView(footer);

        return rootView;
    }

    @Override
    public void onResume() {
        // Hides the list and shows the spinner until a callback ends with showProgress(false).
        showProgress(true);
        // A client is built on every resume with the access token currently stored.
        APIInterface apiInterface = RetrofitClient.getClient(getString(R.string.baseUrl), Util.getAccessTokenFromSharedPrefAccessTokenObj(getActivity().getApplicationContext()));

        Bundle bundle = this.getArguments();
        // Holds the category id put there by SectionsPagerAdapter.getItem, not the page index.
        // getArguments() is null if the fragment was created without arguments.
        int categoryId = bundle.getInt("position");

        String json = getActivity().getApplicationContext().getSharedPreferences(getString(R.string.userInfoPref), Context.MODE_PRIVATE)
                .getString(getString(R.string.cart),"");
        Gson gson = new Gson();

        // The cart is read once, when the request starts, so cart changes made before the response
        // arrives are not seen. It is final so the callback can read it, and the null checks below
        // cover an absent cart.
        final Cart cart = gson.fromJson(json, Cart.class);

        Call<List<Product>> call = apiInterface.getProducts(categoryId);
        // enqueue returns at once, so super.onResume below runs before either callback.
        call.enqueue(new Callback<List<Product>>() {
            @Override
            public void onResponse(Call<List<Product>> call, Response<List<Product>> response) {
                // The fragment may have been detached while the request was in flight, and
                // getString and getActivity need it attached.
                if (isAdded()) {
                    // A code other than 200 shows the no_products background and leaves the
                    // adapter's current rows in place.
                    if (response.code() == 200) {
                        List<Product> products = response.body();
                        // Clearing first keeps rows from piling up across repeated resumes.
                        productRowAdapter.clear();
                        productRowAdapter.notifyDataSetChanged();
                        // An empty list shows the no_products image as the background instead of
                        // rows; the else branch removes it with resource 0.
                        if (products.size() == 0) {
                            products_linear_layout.setBackgroundResource(R.drawable.no_products);
                        }
                        else {
                            products_linear_layout.setBackgroundResource(0);
                            for (int i = 0; i < products.size(); i++) {
                                Product product = products.get(i);
                                ProductRow productRow = new ProductRow();
                                // Builds imagesUrl + path + "/index.jpg"; for example, path "p/12"
                                // gives imagesUrl followed by "p/12/index.jpg".
                                String imagePathString = getString(R.string.imagesUrl) + product.getProductImagePath() + "/index.jpg";
                                Uri uri = Uri.parse(imagePathString);
                                productRow.setProduct_img_url(uri.toString());
                                productRow.setProduct_name(product.getProductName());
                                productRow.setProduct_unit(product.getProductMeasuringUnit());
                                productRow.setProduct_price(product.getProductPrice());
                                productRow.setIn_stock(product.getProductInStock());
                                productRow.setBrand_name(product.getProductBrandName());
                                productRow.setCategory_id(product.getCategoryId());
                                productRow.setDiscount_price(product.getProductDiscountPrice());

                                productRow.setProduct_id(product.getProductId());

                                // Scans the whole cart for each product. If the cart holds the
                                // product more than once, the last entry's quantity wins, and
                                // products not in the cart keep ProductRow's default quantity.
                                if (cart != null) {
                                    for (int c = 0; c < cart.cartProductList.size(); c++) {
                                        if (cart.cartProductList.get(c).getProduct_id() == productRow.getProduct_id())
                                            productRow.setQuantityInCart(cart.cartProductList.get(c).getQuantityInCart());
                                    }
                                }
                                productRowAdapter.add(productRow);
                            }
                        }
                        // Read on every 200 response, including an empty list, so the warning is
                        // updated even when a category has no products.
                        SharedPreferences preferences = getActivity().getSharedPreferences(getString(R.string.userInfoPref), Context.MODE_PRIVATE);
                        String apiMerchantResultString = preferences.getString(getString(R.string.APIMerchantResult), "");
                        Gson gsonAPIMerchantResult = new Gson();
                        APIMerchantResult apiMerchantResult = gsonAPIMerchantResult.fromJson(apiMerchantResultString, APIMerchantResult.class);
                        if (cart != null) {
                            if (cart.cartProductList.size() > 0) {
                                // Sums discount price times quantity over entries with a positive
                                // quantity. For example, 2 × 50.0 plus 1 × 30.0 gives 130.0; with
                                // minOrderAmount 200.0 the message shows 70.0 INR left.
                                double sumCartPrice = 0;
                                for (int i = 0; i < cart.cartProductList.size(); i++) {
                                    CartProductRow cartProductRow = cart.cartProductList.get(i);
                                    if (cartProductRow.getQuantityInCart() > 0) {
                                        sumCartPrice = sumCartPrice + (cartProductRow.getDiscount_price() * cartProductRow.getQuantityInCart());
                                    }
                                }
                                // True only when the sum is below the minimum; a sum equal to it
                                // counts as reached.
                                if (!((sumCartPrice - apiMerchantResult.minOrderAmount) >= 0)) {
                                    String msg = "Minimum Amount Required to Order Left: " + Double.toString(apiMerchantResult.minOrderAmount - sumCartPrice) + " INR";
                                    // LENGTH_INDEFINITE keeps the bar up until it is dismissed.
                                    // The field keeps the latest bar so a later resume can dismiss
                                    // it.
                                    snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), msg, Snackbar.LENGTH_INDEFINITE);
                                    View snackbarView = snackbar.getView();
                                    snackbarView.setBackgroundColor(Color.parseColor("#A60808"));
                                    TextView textView = (TextView)snackbarView.findViewById(R.id.snackbar_text);
                                    textView.setTextSize(14);
                                    snackbar.show();
                                } else if (snackbar != null) {
                                    snackbar.dismiss();
                                }
                            } else {
                                // The cart exists but has no entries, so the whole minimum is
                                // shown as the amount left.
                                String msg = "Minimum Amount Required to Order Left: " + Double.toString(apiMerchantResult.minOrderAmount) + " INR";
                                snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), msg, Snackbar.LENGTH_INDEFINITE);
                                View snackbarView = snackbar.getView();
                                snackbarView.setBackgroundColor(Color.parseColor("#A60808"));
                                TextView textView = (TextView)snackbarView.findViewById(R.id.snackbar_text);
                                textView.setTextSize(14);
                                snackbar.show();
                            }
                        }
                        else {
                            // No cart is stored, so this branch shows the same full-minimum
                            // message as an empty cart.
                            String msg = "Minimum Amount Required to Order Left: " + Double.toString(apiMerchantResult.minOrderAmount) + " INR";
                            snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), msg, Snackbar.LENGTH_INDEFINITE);
                            View snackbarView = snackbar.getView();
                            snackbarView.setBackgroundColor(Color.parseColor("#A60808"));
                            TextView textView = (TextView)snackbarView.findViewById(R.id.snackbar_text);
                            textView.setTextSize(14);
                            snackbar.show();
                        }
                    } else
                        products_linear_layout.setBackgroundResource(R.drawable.no_products);
                }
                // Runs whether or not the fragment is attached, and showProgress itself does
                // nothing once it is detached.
                showProgress(false);
            }

            @Override
            public void onFailure(Call<List<Product>> call, Throwable t) {
                // Any network or conversion failure shows the no_products background and hides the
                // spinner.
                products_linear_layout.setBackgroundResource(R.drawable.no_products);
                showProgress(false);
            }
        });
        super.onResume();
    }

    /**
     * show = true hides the list and shows the spinner; false does the reverse.
     */
    private void showProgress(final boolean show) {
        // On Honeycomb MR2 we have the ViewPropertyAnimator APIs, which allow
        // for very easy animations. If available, use these APIs to fade-in
        // the progress spinner.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2
            && this.isAdded()) {
            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

            // Visibility is set immediately and set again when the fade ends, so the view's final
            // state matches show once the animation stops.
            listView.setVisibility(show ? View.GONE : View.VISIBLE);
            listView.animate().setDuration(shortAnimTime).alpha(
                    show ? 0 : 1).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    listView.setVisibility(show ? View.GONE : View.VISIBLE);
                }
            });

            // The spinner fades the opposite way to the list, using the same short system
            // duration.
            progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
            progressBar.animate().setDuration(shortAnimTime).alpha(
                    show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
                }
            });
        } else if (this.isAdded()){
            // The ViewPropertyAnimator APIs are not available, so simply show
            // and hide the relevant UI components.
            progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
            // When the fragment is not attached, neither branch runs and the views keep their
            // current state.
            listView.setVisibility(show ? View.GONE : View.VISIBLE);
        }
    }
}
