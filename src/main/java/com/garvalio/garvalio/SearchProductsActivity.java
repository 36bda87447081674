/*
 * Implements a search-as-you-type product list that waits until typing pauses, then fetches
 * matching products from the server and shows them with the quantities already in the saved cart.
 * Each text edit cancels the pending check and schedules a new one on a shared Handler, with the
 * time of the edit stored in last_text_edit. When the check fires it clears the list, cancels any
 * running search and starts a new TaskSearchProductsByName. That task's onPostExecute turns the
 * JSON product list into ProductRow items, matches them against the cart kept in shared
 * preferences, and adds them to the adapter.
 */
package com.garvalio.garvalio;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garvalio.garvalio.ApiServiceLib.Product;
import com.garvalio.garvalio.HelperClassLib.Cart;
import com.garvalio.garvalio.HelperClassLib.ExceptionHandler;
import com.garvalio.garvalio.HelperClassLib.ProductRow;
import com.garvalio.garvalio.HelperClassLib.ProductRowAdapter;
import com.garvalio.garvalio.HelperClassLib.Util;
import com.garvalio.garvalio.WebAPIConnection.HttpContext;
import com.garvalio.garvalio.WebAPIConnection.HttpResponse;

import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

public class SearchProductsActivity extends AppCompatActivity {
    @BindView(R.id.search_products_list_view) ListView listView;
    @BindView(R.id.search_products_progress_bar) ProgressBar progressBar;
    @BindView(R.id.search_products_linear_layout) LinearLayout search_products_linear_layout;
    @BindView(R.id.search_products_edit_text)  EditText search_products_edit_text;
    /**
     * Holds the rows shown in listView; it is emptied before each search and refilled only in
     * onPostExecute.
     */
    private ProductRowAdapter productRowAdapter;
    /**
     * Only the most recent search task is kept here, so the next search can cancel it.
     */
    TaskSearchProductsByName taskSearchProductsByName;
    long delay = 1000; // 1 second after user stops typing
    /**
     * Time in milliseconds of the last non-empty edit; input_finish_checker compares against it to
     * decide whether typing has paused.
     */
    long last_text_edit = 0;
    /**
     * Created on the UI thread, so posted checkers run there and may touch the views directly.
     */
    Handler handler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //This block handles the un-handled exceptions
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(SearchProductsActivity.this));
        setContentView(R.layout.activity_search_products);
        ButterKnife.bind(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        productRowAdapter = new ProductRowAdapter(getApplicationContext(), R.layout.layout_products_row);
        listView.setAdapter(productRowAdapter);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //checks whether the user has typed something or not and updates search based on query
        search_products_edit_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke drops the pending checker, so only the checker posted after the
                // final edit survives.
                handler.removeCallbacks(input_finish_checker);

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field posts no checker, so clearing the text cancels any pending search
                // and leaves the current results on screen.
                if (s.length() > 0) {
                    last_text_edit = System.currentTimeMillis();
                    handler.postDelayed(input_finish_checker, delay);
                }
            }
        });


    }
    //function checks when user has typed all his input
    private Runnable input_finish_checker = new Runnable() {
        public void run() {
            // The checker is posted delay ms after the edit, so the test normally passes: an edit
            // at 0 posts the checker for 1000, and 1000 is greater than 0 + 1000 - 500.
            if (System.currentTimeMillis() > (last_text_edit + delay - 500)) {
                progressBar.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                // Clear all existing entries
                productRowAdapter.clear();
                productRowAdapter.notifyDataSetChanged();
                // A search still running is cancelled, so its results never reach the cleared list.
                if (taskSearchProductsByName != null) taskSearchProductsByName.cancel(true);
                taskSearchProductsByName=new TaskSearchProductsByName();
                // The current field text is read when the check fires, not when the edit was made.
                taskSearchProductsByName.execute(search_products_edit_text.getText().toString());
            }
        }
    };
    //gets called when up button is pressed from action bar
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only the up button is handled; the method returns true for every item, so no other item
        // reaches the superclass.
        if (id == android.R.id.home) {
            super.onBackPressed();
        }

        return true;
    }

    //task interacts with server to update product list for a particular user based on his text.
    public class TaskSearchProductsByName extends AsyncTask<String, Void, HttpResponse> {
        @Override
        protected HttpResponse doInBackground(String... params) {
            try {
                HttpContext httpContext = new HttpContext();
                httpContext.setRoot(getString(R.string.baseUrl));
                Map<String, String> headers = new ArrayMap<>();
                // The saved access token is sent as a bearer token with the request.
                headers.put("Authorization", "Bearer " + Util.getAccessTokenFromSharedPrefAccessTokenObj(getApplicationContext()));
                // params[0] is the search text, encoded as the query value.
                return httpContext.doGetRequest("api/Product/GetProductsByName?ProductName="+URLEncoder.encode(params[0], "UTF-8"), headers);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // Returning null on any exception is how onPostExecute tells a network failure apart
            // from a server reply.
            return null;
        }

        @Override
        protected void onPostExecute(HttpResponse response) {
            // The spinner is hidden and the list shown again for every outcome, including
            // failures.
            progressBar.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            if (response == null) {
                Toast.makeText(SearchProductsActivity.this, "Check Connection", Toast.LENGTH_SHORT).show();
            } else {
                // A non-OK reply adds nothing, so the list stays empty after the earlier clear.
                if (response.getResponseCode() == HttpURLConnection.HTTP_OK) {

                    Gson gson = new Gson();
                    Type type = new TypeToken<List<Product>>() {
                    }.getType();
                    List<Product> productList = gson.fromJson(response.getResponse(), type);
                    //get cart information
                    SharedPreferences userSharedPreferences = getApplicationContext().getSharedPreferences(getString(R.string.userInfoPref), Context.MODE_PRIVATE);
                    // The cart is stored as a JSON string under the cart key; if it is missing or
                    // parses to null, the rows keep their default quantity.
                    String cartString = userSharedPreferences.getString(getString(R.string.cart), "");
                    Cart cart = gson.fromJson(cartString, Cart.class);
                    for (int i = 0; i < productList.size(); i++) {
                        Product product = productList.get(i);
                        ProductRow productRow = new ProductRow();
                        // The image address is imagesUrl, then the product's image path, then
                        // "/index.jpg"; for example, path "p/12" becomes imagesUrl +
                        // "p/12/index.jpg".
                        productRow.setProduct_img_url(Uri.parse(getString(R.string.imagesUrl) + product.getProductImagePath() + "/index.jpg").toString());
                        productRow.setProduct_name(product.getProductName());
                        productRow.setProduct_unit(product.getProductMeasuringUnit());
                        productRow.setProduct_price(product.getProductPrice());
                        productRow.setIn_stock(product.getProductInStock());
                        productRow.setBrand_name(product.getProductBrandName());
                        productRow.setCategory_id(product.getCategoryId());
                        productRow.setDiscount_price(product.getProductDiscountPrice());
                        productRow.setProduct_id(product.getProductId());
                        if (cart != null) {
                            // Each product scans the whole cart list; if several cart entries
                            // share its id, the quantity from the last one wins.
                            for (int j = 0; j < cart.cartProductList.size(); j++) {
                                if (cart.cartProductList.get(j).getProduct_id() == productRow.getProduct_id()) {
                                    productRow.setQuantityInCart(cart.cartProductList.get(j).getQuantityInCart());
                                }
                            }
                        }
                        productRowAdapter.add(productRow);
                    }

                }
            }
        }
    }

}
