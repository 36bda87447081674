/*
 * Displays the shopping cart stored as JSON in SharedPreferences, keeps its totals current and
 * submits it as an order. onCreate binds the views, wires the checkout button and sends the user
 * to login when no user info is stored. onResume registers a broadcast receiver, rebuilds the list
 * adapter from the stored cart and recomputes totals, and onPause unregisters the receiver. The
 * same pricing rule is repeated in the receiver, in onResume and in the conflict path of
 * TaskCheckOut: the discounted price times the quantity, a percentage service charge capped at 30,
 * rounding, and then the merchant's delivery charge. Checkout runs TaskCheckOut off the main
 * thread. A 409 reply opens a stock-conflict dialog, and a 200 reply stores the order amount and
 * opens the address screen.
 */
package com.garvalio.garvalio;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garvalio.garvalio.ApiServiceLib.PlacedOrderResponse;
import com.garvalio.garvalio.HelperClassLib.APIMerchantResult;
import com.garvalio.garvalio.HelperClassLib.APIOrderAmount;
import com.garvalio.garvalio.HelperClassLib.Cart;
import com.garvalio.garvalio.HelperClassLib.CartProductRow;
import com.garvalio.garvalio.HelperClassLib.CartProductRowAdapter;
import com.garvalio.garvalio.HelperClassLib.CheckOutCart;
import com.garvalio.garvalio.HelperClassLib.ConflictProductsAdapter;
import com.garvalio.garvalio.HelperClassLib.ConflictProductsRow;
import com.garvalio.garvalio.HelperClassLib.UserInfoViewModel;
import com.garvalio.garvalio.HelperClassLib.Util;
import com.garvalio.garvalio.WebAPIConnection.HttpContext;
import com.garvalio.garvalio.WebAPIConnection.HttpResponse;

import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NewCartActivity extends AppCompatActivity {

    /**
     * Replaced with a new instance in onResume and after a 409 reply, so other code must read this
     * field and not keep its own reference to an older adapter.
     */
    CartProductRowAdapter cartProductRowAdapter;

    @BindView(R.id.cartCheckOutButton)
    Button cartCheckOutButton;
    @BindView(R.id.cart_products_list)
    ListView cartProductsListView;
    @BindView(R.id.cart_inner_linear_layout)
    LinearLayout cart_inner_linear_layout;
    @BindView(R.id.cart_linear_layout)
    LinearLayout cart_linear_layout;
    @BindView(R.id.cart_sub_total_txt)
    TextView cart_sub_total_txt;
    @BindView(R.id.service_charges_txt)
    TextView service_charges_txt;
    @BindView(R.id.delivery_charges_txt)
    TextView delivery_charges_txt;
    @BindView(R.id.service_charges_pct_heading)
    TextView service_charges_pct_heading;
    @BindView(R.id.cart_total_items)
    TextView textViewTotalItems;
    @BindView(R.id.cart_total_price)
    TextView textViewTotalPrice;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;
    @BindView(R.id.appbar)
    AppBarLayout mAppBar;

    /**
     * This receiver recomputes the item count and all charges from the cart stored in
     * SharedPreferences whenever the "UpdateCartTotalPriceGarvaLio" broadcast arrives. It reads
     * storage each time rather than using the adapter's rows.
     */
    public BroadcastReceiver updateTotalPricesBroadcastReceiver = new BroadcastReceiver() {
        // Runs on the main thread for each broadcast while registered, so it can update the text
        // views directly.
        @Override
        public void onReceive(Context context, Intent intent) {

            SharedPreferences sharedPreferences =  getSharedPreferences(
                    getString(R.string.userInfoPref),Context.MODE_PRIVATE);

            String cart_json = sharedPreferences.getString(getString(R.string.cart), "");

            Gson gson = new Gson();
            // Gson returns null for an empty string, so when no cart is stored the whole update is
            // skipped and the previous figures stay on screen.
            Cart cart = gson.fromJson(cart_json, Cart.class);

            if (cart != null) {

                int total_qty = 0;
                double total_price = 0;

                textViewTotalItems.setText((Integer.toString(cart.cartProductList.size()) + " Items"));

                for (int i = 0; i < cart.cartProductList.size(); i++) {
                    CartProductRow c = cart.cartProductList.get(i);
                    total_qty += c.getQuantityInCart();
                    // Rows with quantity zero add nothing to either the item count or the
                    // subtotal.
                    total_price += (c.getDiscount_price() * c.getQuantityInCart());
                }

                textViewTotalItems.setText(Integer.toString(total_qty) + " Items");
                cart_sub_total_txt.setText("INR " + Double.toString(total_price));

                String apiMerchantResult_json = getSharedPreferences(
                        getString(R.string.userInfoPref),
                        MODE_PRIVATE
                ).getString(getString(R.string.APIMerchantResult), "");

                Gson gson1 = new Gson();
                APIMerchantResult apiMerchantResult = gson1.fromJson(apiMerchantResult_json, APIMerchantResult.class);

                // This is a percentage of the unrounded subtotal. For example, a rate of 5 on a
                // subtotal of 1000 gives 50, which the cap below cuts to 30, while 5 on 400 gives
                // 20, which stays.
                double serviceCharge = apiMerchantResult.serviceCharges*total_price/100;

                if(serviceCharge>30)
                {
                    serviceCharge=30;
                }

                // Adding 0.5 before the int cast rounds a non-negative value to the nearest whole
                // amount: 12.4 becomes 12 and 12.5 becomes 13.
                serviceCharge = (int) (serviceCharge  + 0.5);

                // The subtotal is rounded only after the service charge has been taken from it,
                // and only for the grand total. The subtotal text above keeps the unrounded sum.
                total_price = (int) (total_price + 0.5);

                service_charges_txt.setText("INR " + Double.toString(serviceCharge));

                // Example: a subtotal of 399.6 rounds to 400; with a service charge of 20 and a
                // delivery charge of 25 the label shows INR 445.0, because Double.toString always
                // prints a decimal part.
                textViewTotalPrice.setText("INR " + Double.toString(total_price + serviceCharge + apiMerchantResult.deliveryCharges));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_drawer_new_cart);

        // Binding must happen before any @BindView field is used, including in the click listener
        // and the adapter set up below.
        ButterKnife.bind(this);

        // The cart and merchant settings are read again from storage on each click, so checkout
        // sees any change made since the screen was drawn.
        cartCheckOutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //We are fetching them from SharedPreference

                String cart_json = getSharedPreferences(
                        getString(R.string.userInfoPref),
                        MODE_PRIVATE
                ).getString(getString(R.string.cart), "");

                Gson gson = new Gson();
                Cart cart = gson.fromJson(cart_json, Cart.class);

                String apiMerchantResult_json = getSharedPreferences(
                        getString(R.string.userInfoPref),
                        MODE_PRIVATE
                ).getString(getString(R.string.APIMerchantResult), "");

                Gson gson1 = new Gson();
                APIMerchantResult apiMerchantResult = gson1.fromJson(apiMerchantResult_json, APIMerchantResult.class);

                double subTotalAmount = 0;

                if (cart != null) {
                    // A cart whose product list is empty falls through every branch below, with no
                    // message and no request.
                    if(cart.cartProductList.size()>0) {
                        for (int i = 0; i < cart.cartProductList.size(); i++) {
                            CartProductRow c = cart.cartProductList.get(i);
                            // Only rows with a positive quantity count toward the minimum-order
                            // check.
                            if (c.getQuantityInCart() > 0) {
                                subTotalAmount = subTotalAmount + (c.getDiscount_price() * c.getQuantityInCart());
                                int quantityRequired = c.getQuantityInCart();

                            }
                        }

                        // Example: a subtotal of 180 against a minimum of 200 gives -20, so the
                        // else branch reports 20.0 INR still needed.
                        if (subTotalAmount - apiMerchantResult.minOrderAmount >= 0) {
                            // Hides the checkout button and shows the spinner;
                            // TaskCheckOut.onPostExecute reverses this when the request finishes.
                            showProgress(true);

                            List<CheckOutCart> checkOutCartList = new ArrayList<>();

                            int checkOutQuantity = 0;

                            // Unlike the subtotal loop, this loop sends every row, including rows
                            // with quantity zero. Ids and quantities are sent as strings.
                            for (int i = 0; i < cart.cartProductList.size(); i++) {
                                CheckOutCart checkOutCart = new CheckOutCart();
                                checkOutCart.setProductId(Integer.toString(cart.cartProductList.get(i).getProduct_id()));
                                checkOutCart.setQuantity(Integer.toString(cart.cartProductList.get(i).getQuantityInCart()));

                                checkOutQuantity += cart.cartProductList.get(i).getQuantityInCart();

                                checkOutCartList.add(checkOutCart);
                            }
                            // Reached with a zero total quantity only when the subtotal is 0 and
                            // the minimum is 0 or less. In that case the message below reports the
                            // minimum minus 0.
                            if (checkOutQuantity > 0) {

                                NewCartActivity.TaskCheckOut taskCheckOut = new NewCartActivity.TaskCheckOut();
                                taskCheckOut.execute(checkOutCartList);

                            } else {
                                showProgress(false);
                                Snackbar snackbar =
                                        Snackbar.make(
                                                cart_inner_linear_layout,
                                                "Minimum Amount Required to Order Left: " +
                                                        Double.toString(apiMerchantResult.minOrderAmount - subTotalAmount) + " INR",
                                                Snackbar.LENGTH_INDEFINITE
                                        );
                                View sbView = snackbar.getView();
                                // Every snackbar in this class uses the same fixed background
                                // color and 14-point text, found through the support library's
                                // snackbar text id.
                                sbView.setBackgroundColor(Color.parseColor("#A60808"));
                                TextView textView = (TextView) sbView.findViewById(android.support.design.R.id.snackbar_text);
                                textView.setTextSize(14);
                                snackbar.show();
                            }
                        } else {
                            Snackbar snackbar =
                                    Snackbar.make(cart_inner_linear_layout,
                                            "Minimum Amount Required to Order Left: " +
                                                    Double.toString(apiMerchantResult.minOrderAmount - subTotalAmount) + " INR",
                                            Snackbar.LENGTH_INDEFINITE
                                    );
                            View sbView = snackbar.getView();
                            sbView.setBackgroundColor(Color.parseColor("#A60808"));
                            TextView textView = (TextView) sbView.findViewById(android.support.design.R.id.snackbar_text);
                            textView.setTextSize(14);
                            snackbar.show();
                        }
                    }
                } else {
                    // With no stored cart, the full minimum order amount is reported as still
                    // needed.
                    Snackbar snackbar =
                            Snackbar.make(cart_inner_linear_layout,
                                    "Minimum Amount Required to Order Left: " +
                                            Double.toString(apiMerchantResult.minOrderAmount) + " INR",
                                    Snackbar.LENGTH_INDEFINITE);

                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(Color.parseColor("#A60808"));
                    TextView textView = (TextView) sbView.findViewById(android.support.design.R.id.snackbar_text);
                    textView.setTextSize(14);
                    snackbar.show();
                }
            }
        });

        // Starts with an empty adapter, which onResume replaces with one filled from storage. The
        // adapter is given the item-count, subtotal, total and service-charge views and the inner
        // layout.
        cartProductRowAdapter = new CartProductRowAdapter(
                getApplicationContext(),
                R.layout.layout_cart_products,
                textViewTotalItems,
                cart_sub_total_txt,
                textViewTotalPrice,
                cart_inner_linear_layout,
                service_charges_txt
        );


        cartProductsListView.setAdapter(cartProductRowAdapter);

        String userInfoViewModel_json = getSharedPreferences(
                getString(R.string.userInfoPref),
                MODE_PRIVATE
        ).getString(getString(R.string.UserInfoViewModel), "");

        // With no stored user info, every preference is wiped and login opens in a new task with
        // the back stack cleared. The return skips the rest of setup, which would otherwise read
        // merchant data.
        if(userInfoViewModel_json.equals(""))
        {
            //Remove All Preference

            getSharedPreferences(
                    getString(R.string.userInfoPref),
                    MODE_PRIVATE
            ).edit().clear().commit();

            Intent loginIntent = new Intent(getApplicationContext(), LoginActivity.class);
            loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(loginIntent);
            finish();
            return;
        }

        Gson gson1 = new Gson();
        UserInfoViewModel userInfoViewModel = gson1.fromJson(userInfoViewModel_json, UserInfoViewModel.class);


        // Fills the navigation header with the stored name and email when the user info parses.
        if(userInfoViewModel!=null) {
            NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
            TextView user_name = (TextView) navigationView.findViewById(R.id.user_name_txt_nav_header);
            TextView user_email = (TextView) navigationView.findViewById(R.id.user_email_txt_nav_header);
            user_name.setText(userInfoViewModel.name);
            user_email.setText(userInfoViewModel.email);
        }


        String apiMerchantResult_json = getSharedPreferences(
                getString(R.string.userInfoPref),
                MODE_PRIVATE
        ).getString(getString(R.string.APIMerchantResult), "");

        Gson gson = new Gson();
        APIMerchantResult apiMerchantResult = gson.fromJson(apiMerchantResult_json, APIMerchantResult.class);

        // The delivery-charge label is set only here, from the merchant settings read at creation;
        // the totals elsewhere read these settings again each time.
        delivery_charges_txt.setText("INR "+Integer.toString(apiMerchantResult.deliveryCharges));
        // This explanation line starts in whatever visibility the layout gives it, and
        // service_charges_info_toggle_img switches it on and off.
        service_charges_pct_heading.setText(Float.toString(apiMerchantResult.serviceCharges) + "% or INR 30. Whichever is lower.");
    }

    /**
     * Opens product search when this view is tapped.
     */
    @OnClick(R.id.view34)
    public void search_view_edit_text(View v)
    {
        Intent intent= new Intent(getApplicationContext(), SearchProductsActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onResume() {

        // Receive data
        registerReceiver(updateTotalPricesBroadcastReceiver, new IntentFilter("UpdateCartTotalPriceGarvaLio"));

        SharedPreferences sharedPreferences = getSharedPreferences(
                getString(R.string.userInfoPref), MODE_PRIVATE);

        String cart_json = sharedPreferences.getString(getString(R.string.cart), "");

        Gson gson = new Gson();
        Cart cart = gson.fromJson(cart_json, Cart.class);

        if (cart != null) {

            if (cart.cartProductList.size() > 0) {

                int total_qty = 0;
                double total_price = 0;

                textViewTotalItems.setText((Integer.toString(cart.cartProductList.size()) + " Items"));
                // The old adapter is emptied and detached, and a new one is attached before rows
                // are added. This way the list is rebuilt from the stored cart on each resume.
                cartProductRowAdapter.clear();
                cartProductRowAdapter.notifyDataSetChanged();

                cartProductsListView.setAdapter(null);

                cartProductRowAdapter = new CartProductRowAdapter(
                        getApplicationContext(),
                        R.layout.layout_cart_products,
                        textViewTotalItems,
                        cart_sub_total_txt,
                        textViewTotalPrice,
                        cart_inner_linear_layout,
                        service_charges_txt
                );

                cartProductsListView.setAdapter(cartProductRowAdapter);

                for (int i = 0; i < cart.cartProductList.size(); i++) {
                    CartProductRow c = cart.cartProductList.get(i);
                    // Rows with quantity zero are left out of the list as well as the totals.
                    if (c.getQuantityInCart() > 0) {
                        cartProductRowAdapter.add(c);
                        total_price = total_price + (c.getDiscount_price() * c.getQuantityInCart());
                        total_qty += c.getQuantityInCart();
                    }
                }

                String apiMerchantResult_json = getSharedPreferences(
                        getString(R.string.userInfoPref),
                        MODE_PRIVATE
                ).getString(getString(R.string.APIMerchantResult), "");

                Gson gson1 = new Gson();
                APIMerchantResult apiMerchantResult = gson1.fromJson(apiMerchantResult_json, APIMerchantResult.class);

                // Below the minimum, a snackbar anchored to the content view appears on each
                // resume and stays until it is dismissed or replaced.
                if (!(total_price - apiMerchantResult.minOrderAmount>= 0)) {

                    Snackbar snackbar =
                            Snackbar.make(this.findViewById(android.R.id.content),
                                    "Minimum Amount Required to Order Left: "
                                            + Double.toString(apiMerchantResult.minOrderAmount - total_price) + " INR",
                                    Snackbar.LENGTH_INDEFINITE);

                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(Color.parseColor("#A60808"));
                    TextView textView = (TextView) sbView.findViewById(android.support.design.R.id.snackbar_text);
                    textView.setTextSize(14);
                    snackbar.show();
                }

                textViewTotalItems.setText(Integer.toString(total_qty) + " Items");
                cart_sub_total_txt.setText("INR " + Double.toString(total_price));

                double serviceCharge = apiMerchantResult.serviceCharges*total_price/100;

                if(serviceCharge>30)
                {
                    serviceCharge=30;
                }

                serviceCharge = (int) (serviceCharge  + 0.5);

                total_price = (int) (total_price + 0.5);

                service_charges_txt.setText("INR " + Double.toString(serviceCharge));

                textViewTotalPrice.setText("INR " + Double.toString(total_price + serviceCharge + apiMerchantResult.deliveryCharges));
            } else {
                // An empty product list hides the totals panel and shows the empty-cart
                // background, the same as when no cart is stored.
                cart_inner_linear_layout.setVisibility(LinearLayout.GONE);
                cart_linear_layout.setBackgroundResource(R.drawable.empty_cart);
            }
        } else {
            cart_inner_linear_layout.setVisibility(LinearLayout.GONE);
            cart_linear_layout.setBackgroundResource(R.drawable.empty_cart);
        }
        // The superclass call comes after the receiver is registered and the list is rebuilt.
        super.onResume();
    }


    /**
     * Posts the checkout list to the order endpoint on a background thread and handles the reply
     * on the main thread. As an inner class it uses the activity's views, adapter and preferences
     * directly.
     */
    public class TaskCheckOut extends AsyncTask<List<CheckOutCart>, Void, HttpResponse> {

        @Override
        protected HttpResponse doInBackground(List<CheckOutCart>... checkOutCarts) {

            try {
                // Create Rest Request
                HttpContext httpContext = new HttpContext();
                httpContext.setRoot(getString(R.string.baseUrl));

                Map<String, String> requestMap = new ArrayMap<>();
                // The bearer token comes from the stored access-token object, and JSON headers are
                // added for the request and reply.
                requestMap.put("Authorization", "Bearer "+Util.getAccessTokenFromSharedPrefAccessTokenObj(getApplicationContext()));
                requestMap.put("Accept", "application/json");
                requestMap.put("Content-Type", "application/json");

                // Only the first list passed to execute is sent.
                return httpContext.doPostRequest(URLEncoder.encode("/api/Orders/PlaceOrder", "UTF-8"), checkOutCarts[0], requestMap);

            } catch (Exception ex) {
                // Any failure is printed and becomes a null result, which onPostExecute reports as
                // a connection problem.
                ex.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(final HttpResponse response) {

            if (response == null) {
                Toast.makeText(getApplicationContext(), "Failed to load data. Check Internet", Toast.LENGTH_SHORT).show();

            } else {

                int responseCode = response.getResponseCode();

                // 409 means the server reports stock conflicts. The body is read as a list of
                // product name, available quantity and requested quantity.
                if (responseCode == 409) {
                    //error is 409, there is a conflict somewhere

                    //Display conflict stuff here

                    if(!response.getResponse().equals(""))
                    {

                        Gson gson = new Gson();

                        // The TypeToken keeps the list's element type at runtime, so Gson builds
                        // PlacedOrderResponse objects rather than generic maps.
                        Type conflictListType = new TypeToken<List<PlacedOrderResponse>>() {
                        }.getType();

                        List<PlacedOrderResponse> placedOrdersResponse = gson.fromJson(response.getResponse(), conflictListType);

                        // The dialog uses the activity as its context because a dialog needs an
                        // activity window; the adapters elsewhere get the application context.
                        final Dialog dialog = new Dialog(NewCartActivity.this);
                        dialog.setTitle("Out of Stock");
                        dialog.setContentView(R.layout.layout_products_conflict_dialog);
                        ListView conflictedProductsList = (ListView) dialog.findViewById(R.id.conflicted_products_listview);

                        Button conflictOkButton = (Button) dialog.findViewById(R.id.conflict_ok_button);

                        conflictOkButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    // Dismissing only closes the dialog; the cart shown behind it
                                    // has already been reloaded below.
                                    dialog.dismiss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                        ConflictProductsAdapter conflictProductsAdapter = new ConflictProductsAdapter(
                                getApplicationContext(),
                                R.layout.layout_conflicted_products_row
                        );

                        conflictedProductsList.setAdapter(conflictProductsAdapter);

                        for (int i = 0; i < placedOrdersResponse.size(); i++) {
                            ConflictProductsRow c = new ConflictProductsRow();
                            c.setProductName(placedOrdersResponse.get(i).getProductName());
                            c.setProductsAvailable(placedOrdersResponse.get(i).getQuantityAvailable());
                            c.setProductsRequested(placedOrdersResponse.get(i).getRequestQuantity());
                            conflictProductsAdapter.add(c);
                        }

                        conflictedProductsList.setAdapter(conflictProductsAdapter);

                        // Reload the local cart into the Cart Activity
                        //We are fetching them from SharedPreference

                        String cart_json = getSharedPreferences(
                                getString(R.string.userInfoPref),
                                MODE_PRIVATE
                        ).getString(getString(R.string.cart), "");

                        Gson gson1 = new Gson();
                        Cart cart = gson1.fromJson(cart_json, Cart.class);

                        if (cart != null) {

                            if (cart.cartProductList.size() > 0) {

                                int total_qty = 0;
                                double total_price = 0;

                                textViewTotalItems.setText((Integer.toString(cart.cartProductList.size()) + " Items"));
                                cartProductRowAdapter.clear();
                                cartProductRowAdapter.notifyDataSetChanged();

                                cartProductsListView.setAdapter(null);

                                // A new adapter again replaces the old one, so the field points at
                                // the instance attached to the list.
                                cartProductRowAdapter = new CartProductRowAdapter(
                                        getApplicationContext(),
                                        R.layout.layout_cart_products,
                                        textViewTotalItems,
                                        cart_sub_total_txt,
                                        textViewTotalPrice,
                                        service_charges_txt
                                );

                                cartProductsListView.setAdapter(cartProductRowAdapter);

                                for (int i = 0; i < cart.cartProductList.size(); i++) {
                                    CartProductRow c = cart.cartProductList.get(i);
                                    if (c.getQuantityInCart() > 0) {
                                        cartProductRowAdapter.add(c);
                                        total_price = total_price + (c.getDiscount_price() * c.getQuantityInCart());
                                        total_qty += c.getQuantityInCart();
                                    }
                                }

                                String apiMerchantResult_json = getSharedPreferences(
                                        getString(R.string.userInfoPref),
                                        MODE_PRIVATE
                                ).getString(getString(R.string.APIMerchantResult), "");

                                Gson gson2 = new Gson();
                                APIMerchantResult apiMerchantResult = gson2.fromJson(apiMerchantResult_json, APIMerchantResult.class);

                                textViewTotalItems.setText(Integer.toString(total_qty) + " Items");
                                cart_sub_total_txt.setText("INR " + Double.toString(total_price));

                                double serviceCharge = apiMerchantResult.serviceCharges*total_price/100;

                                // Same cap and rounding as in the receiver: for example, a service
                                // charge of 31.2 becomes 30, and 17.6 becomes 18.
                                if(serviceCharge>30)
                                {
                                    serviceCharge=30;
                                }

                                serviceCharge = (int) (serviceCharge  + 0.5);

                                total_price = (int) (total_price + 0.5);

                                service_charges_txt.setText("INR " + Double.toString(serviceCharge));

                                textViewTotalPrice.setText("INR " + Double.toString(total_price + serviceCharge + apiMerchantResult.deliveryCharges));
                            } else {
                                cart_inner_linear_layout.setVisibility(LinearLayout.GONE);
                                cart_linear_layout.setBackgroundResource(R.drawable.empty_cart);
                            }
                        } else {
                            cart_inner_linear_layout.setVisibility(LinearLayout.GONE);
                            cart_linear_layout.setBackgroundResource(R.drawable.empty_cart);
                        }
                        // Shown last, on top of the refreshed cart. If a 409 reply has an empty
                        // body, neither the dialog nor the reload happens.
                        dialog.show();
                    }
                } else if (responseCode == 200) {
                    //success
                    Gson gson1 = new Gson();
                    // The reply is parsed as an order amount and stored again as JSON. commit
                    // writes synchronously, so the value is saved before the address screen
                    // starts.
                    APIOrderAmount apiOrderAmount = gson1.fromJson(response.getResponse(), APIOrderAmount.class);
                    getSharedPreferences(
                            getString(R.string.userInfoPref),
                            MODE_PRIVATE
                    ).edit().putString(
                            getString(R.string.place_order_response), gson1.toJson(apiOrderAmount)
                    ).commit();

                    Intent addressActivityIntent = new Intent(getApplicationContext(), AddressActivity.class);
                    startActivity(addressActivityIntent);
                }
            }
            // Runs for every outcome, including null and unhandled status codes, so the checkout
            // button always comes back.
            showProgress(false);
        }
    }

    @Override
    protected void onPause() {
        // Must stay paired with the registration in onResume, because unregistering a receiver
        // that is not registered throws.
        unregisterReceiver(updateTotalPricesBroadcastReceiver);
        super.onPause();
    }

    /**
     * Swaps the checkout button and the spinner. On API 13 and later, visibility is set at once
     * and set again when the short system-length alpha fade ends; on older versions, visibility is
     * only toggled.
     */
    private void showProgress(final boolean show) {
        if (Build.VERSION.SDK_INT >=
                Build.VERSION_CODES.HONEYCOMB_MR2) {

            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

            cartCheckOutButton.setVisibility(show ? View.GONE : View.VISIBLE);
            cartCheckOutButton.animate().setDuration(shortAnimTime).alpha(show ? 0 : 1).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    cartCheckOutButton.setVisibility(show ? View.GONE : View.VISIBLE);
                }
            });

            progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
            progressBar.animate().setDuration(shortAnimTime).alpha(show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
                }
            });
        } else {
            // The ViewPropertyAnimator APIs are not available, so simply show
            // and hide the relevant UI components.
            progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
            cartCheckOutButton.setVisibility(show ? View.GONE : View.VISIBLE);
        }
    }

    @OnClick(R.id.imgButton)
    public void service_charges_info_toggle_img(View view)
    {
        if(service_charges_pct_heading.getVisibility()==TextView.VISIBLE)
        {
            // INVISIBLE rather than GONE keeps the line's layout space, so nearby views do not
            // shift when it toggles.
            service_charges_pct_heading.setVisibility(TextView.INVISIBLE);
        }
        else
        {
            service_charges_pct_heading.setVisibility(TextView.VISIBLE);
        }
    }

    //NAVIGATION DRAWER
    @OnClick(R.id.imgbtnmap)
    public void showNavBar(View view){
        drawer.openDrawer(Gravity.START);
    }
    /**
     * The map and pending-orders actions close the drawer after starting their screen; home,
     * profile and my-orders leave it as it is.
     */
    @OnClick({R.id.navMap, R.id.menuMap})
    public void onMap(View view) {
        Intent i = new Intent(getApplicationContext(), MapsActivity.class);
        startActivity(i);
        drawer.closeDrawer(Gravity.START);
    }
    @OnClick({R.id.navHome, R.id.menuHome})
    public void home(View view){
        Intent i = new Intent(getApplicationContext(), HomeActivity.class);
        startActivity(i);
    }
    @OnClick({R.id.navEditProfile, R.id.menuEditProfile})
    public void onProfile(View view) {
        Intent i = new Intent(getApplicationContext(), ProfileActivity.class);
        startActivity(i);
    }
    @OnClick({R.id.navPendingOrders, R.id.menuUserPendingOrders})
    public void pendingOrders(View view) {
        Intent i = new Intent(getApplicationContext(), UserPendingOrders.class);
        startActivity(i);
        drawer.closeDrawer(Gravity.START);
    }
    @OnClick({R.id.navSignOut, R.id.menuSignOut})
    public void onSignOut(View view) {
        // Signing out wipes every stored preference, including the cart and merchant data. Login
        // then opens in a cleared task, so back cannot return here.
        SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.userInfoPref), MODE_PRIVATE);
        sharedPreferences.edit().clear().commit();
        Intent i = new Intent(getApplicationContext(), LoginActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        finish();
    }
    @OnClick({R.id.navMyOrders, R.id.menuMyOrders})
    public void onMyOrders(View view) {
        Intent i = new Intent(getApplicationContext(), AllOrdersActivity.class);
        startActivity(i);
    }
}
