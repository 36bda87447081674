/*
 * Runs the shopping-cart screen. It reads the cart and the merchant settings as JSON from the
 * userInfoPref shared preferences, lists the cart rows with a footer of charges, and sends the
 * order to the PlaceOrder endpoint. onCreate wires the footer and the drawer, or sends the user to
 * login when no user info is stored. onResume registers the totals receiver and rebuilds the list
 * from the stored cart, and onPause unregisters it. The check-out button enforces the merchant's
 * minimum order amount and then runs TaskCheckOut; a 409 reply shows the stock conflicts and
 * refreshes the list, and a 200 reply moves on to AddressActivity.
 */
package com.garvalio.garvalio;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import android.view.LayoutInflater;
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
import com.garvalio.garvalio.HelperClassLib.Cart;
import com.garvalio.garvalio.HelperClassLib.CartProductRow;
import com.garvalio.garvalio.HelperClassLib.CartProductRowAdapter;
import com.garvalio.garvalio.HelperClassLib.CheckOutCart;
import com.garvalio.garvalio.HelperClassLib.ConflictProductsAdapter;
import com.garvalio.garvalio.HelperClassLib.ConflictProductsRow;
import com.garvalio.garvalio.HelperClassLib.ExceptionHandler;
import com.garvalio.garvalio.HelperClassLib.UserInfoViewModel;
import com.garvalio.garvalio.HelperClassLib.Util;
import com.garvalio.garvalio.WebAPIConnection.HttpContext;
import com.garvalio.garvalio.WebAPIConnection.HttpResponse;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CartActivity extends AppCompatActivity {

    /**
     * Bound by ButterKnife in onCreate. It receives the footer view and one CartProductRowAdapter
     * after another.
     */
    @BindView(R.id.cart_products_list)
    ListView cartProductsListView;

    /**
     * Replaced by a new instance in onResume and after a 409 reply, so any code holding the old
     * reference sees a detached adapter.
     */
    CartProductRowAdapter cartProductRowAdapter;
    @BindView(R.id.cart_inner_linear_layout)
    LinearLayout cart_inner_linear_layout;

    @BindView(R.id.cart_total_price)
    TextView textViewTotalPrice;

    @BindView(R.id.cart_total_items)
    TextView textViewTotalItems;
    TextView totalAmountTxt;
    TextView delivery_charges_txt;


    /**
     * Hidden while a check-out request is in flight and shown again when it finishes (see
     * showProgress).
     */
    Button cartCheckOutButton;

    TextView service_charges_txt;

    /**
     * Shown in place of the check-out button while TaskCheckOut runs.
     */
    ProgressBar progressBar;

    @BindView(R.id.cart_linear_layout)
    LinearLayout cart_linear_layout;

    @BindView(R.id.appbar)
    AppBarLayout mAppBar;
    /**
     * Opened by the user icon and closed after some navigation taps.
     */
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;

    /**
     * Recomputes item count, subtotal, service charge and grand total from the cart and merchant
     * JSON held in shared preferences. It is triggered by the "UpdateCartTotalPriceGarvaLio"
     * broadcast.
     */
    public BroadcastReceiver updateTotalPricesBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // A missing cart key yields the empty default, which Gson parses to null, so the null
            // check below skips the whole update.
            String cart_userinfo_string = getSharedPreferences(getString(R.string.userInfoPref), Context.MODE_PRIVATE).getString(getString(R.string.cart), "");
            Gson gson_cart = new Gson();
            Cart cart = gson_cart.fromJson(cart_userinfo_string, Cart.class);
            if (null != cart) {
                int Total_Items = 0;
                double Total_Price = 0.0;
                textViewTotalItems.setText(Integer.toString(cart.cartProductList.size()) + " Items");
                // Sums quantity times discount price over every row. For example, rows of 2 at
                // 50.0 and 1 at 120.0 give 3 items and 220.0. Rows with zero quantity add nothing.
                for (int i = 0; i < cart.cartProductList.size(); i++) {
                    CartProductRow row = cart.cartProductList.get(i);
                    Total_Items += row.getQuantityInCart();
                    Total_Price += row.getDiscount_price() * row.getQuantityInCart();

                }
                textViewTotalItems.setText(Integer.toString(Total_Items) + " Items");
                textViewTotalPrice.setText("INR " + Double.toString(Total_Price));


                String merchant_userinfo = getSharedPreferences(getString(R.string.userInfoPref), Context.MODE_PRIVATE).getString(getString(R.string.APIMerchantResult), "");
                Gson gson_merchant = new Gson();
                APIMerchantResult merchantResult = gson_merchant.fromJson(merchant_userinfo, APIMerchantResult.class);
                // The service charge is a percentage of the subtotal, capped at 30. With
                // serviceCharges 5, a subtotal of 400.0 gives 20.0, while 800.0 gives 40.0, which
                // is then cut to 30.0.
                double service_charges = (merchantResult.serviceCharges * Total_Price) / 100;
                service_charges = (service_charges > 30.0) ? 30.0 : service_charges;

                service_charges_txt.setText("INR " + Double.toString(service_charges));
                // Grand total is subtotal plus the capped service charge plus the flat delivery
                // charge. For example, 800.0 + 30.0 + 25 gives "INR 855.0".
                totalAmountTxt.setText("INR " + Double.toString(Total_Price + service_charges + merchantResult.deliveryCharges));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installed first, so that failures in the rest of setup already reach ExceptionHandler.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));

        setContentView(R.layout.layout_drawer_cart);

        ButterKnife.bind(this);

        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with no parent because ListView.addFooterView attaches it later.
        View footerlayout = inflater.inflate(R.layout.layout_cart_list_footer, null);

        totalAmountTxt = (TextView) footerlayout.findViewById(R.id.text_view_total_amount);

        cartCheckOutButton = (Button) footerlayout.findViewById(R.id.cart_check_out_btn);
        delivery_charges_txt = (TextView) footerlayout.findViewById(R.id.delivery_charges_txt);
        service_charges_txt = (TextView) footerlayout.findViewById(R.id.service_charges_txt);

        progressBar = (ProgressBar) footerlayout.findViewById(R.id.progressbar);

        // The handler re-reads cart and merchant data from preferences on each tap, so it always
        // checks the latest stored state rather than what the list shows.
        cartCheckOutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String cart_userinfo_string = getSharedPreferences(getString(R.string.userInfoPref), Context.MODE_PRIVATE).getString(getString(R.string.cart), "");
                Gson gson = new Gson();
                Cart cart = gson.fromJson(cart_userinfo_string, Cart.class);

                String merchant_userinfo = getSharedPreferences(getString(R.string.userInfoPref), Context.MODE_PRIVATE).getString(getString(R.string.APIMerchantResult), "");
                Gson gson_merchant = new Gson();
                APIMerchantResult merchantResult = gson_merchant.fromJson(merchant_userinfo, APIMerchantResult.class);


                // A null cart means nothing is stored. It skips to the else branch, which reports
                // the whole minimum amount as still needed.
                if (null != cart) {
                    int checkOutSize = cart.cartProductList.size();
                    // An empty product list falls through with no message and no request.
                    if (checkOutSize > 0) {

                        double Total_Price = 0.0;
                        for (int i = 0; i < cart.cartProductList.size(); i++) {
                            CartProductRow row = cart.cartProductList.get(i);
                            // Only rows with a positive quantity count toward the subtotal used
                            // for the minimum-amount check.
                            if (row.getQuantityInCart() > 0) {
                                Total_Price += row.getDiscount_price() * row.getQuantityInCart();
                                checkOutSize -= row.getQuantityInCart();
                            }
                        }

                        // A negative diff means the order is short of the minimum. For example, a
                        // subtotal of 150.0 against a minimum of 200.0 gives -50.0, and the else
                        // branch reports "50.0 INR" left.
                        double diff = Total_Price - merchantResult.minOrderAmount;

                        if (diff >= 0.0) {
                            // The check-out button is hidden here and comes back only when
                            // onPostExecute calls showProgress(false).
                            showProgress(true);

                            List<CheckOutCart> checkOutCartList = new ArrayList<>();

                            checkOutSize = 0;
                            // Every stored row is sent with its product id and quantity as
                            // strings, including rows whose quantity is zero.
                            for (int i = 0; i < cart.cartProductList.size(); i++) {
                                CheckOutCart checkOutCart = new CheckOutCart();
                                checkOutCart.setProductId(Integer.toString(cart.cartProductList.get(i).getProduct_id()));
                                checkOutCart.setQuantity(Integer.toString(cart.cartProductList.get(i).getQuantityInCart()));
                                checkOutSize += cart.cartProductList.get(i).getQuantityInCart();
                                checkOutCartList.add(checkOutCart);
                            }

                            if (checkOutSize >= 0) {
                                // A new task is created for each tap, because an AsyncTask
                                // instance can be executed only once.
                                TaskCheckOut taskCheckOut = new TaskCheckOut();
                                taskCheckOut.execute(checkOutCartList);
                            } else {
                                // The snackbar uses LENGTH_INDEFINITE, so it stays until dismissed
                                // or replaced.
                                Snackbar snackbar = Snackbar.make(cart_inner_linear_layout, "Minimum Amount Required to Order Left: " + Double.toString(merchantResult.minOrderAmount - Total_Price) + " INR", Snackbar.LENGTH_INDEFINITE);
                                View sbView = snackbar.getView();
                                sbView.setBackgroundColor(Color.parseColor("#A60808"));
                                TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                                textView.setTextSize(14);
                                snackbar.show();
                            }
                        } else {
                            Snackbar snackbar = Snackbar.make(cart_inner_linear_layout, "Minimum Amount Required to Order Left: " + Double.toString(merchantResult.minOrderAmount - Total_Price) + " INR", Snackbar.LENGTH_INDEFINITE);
                            View sbView = snackbar.getView();
                            sbView.setBackgroundColor(Color.parseColor("#A60808"));
                            TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                            textView.setTextSize(14);
                            snackbar.show();
                        }
                    }

                } else {
                    // With no stored cart, the full minimum order amount is shown as the amount
                    // still needed.
                    Snackbar snackbar = Snackbar.make(cart_inner_linear_layout, "Minimum Amount Required to Order Left: " + Double.toString(merchantResult.minOrderAmount) + " INR", Snackbar.LENGTH_INDEFINITE);
                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(Color.parseColor("#A60808"));
                    TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                    textView.setTextSize(14);
                    snackbar.show();
                }
            }
        });


        // Added before setAdapter, because older platform versions of ListView accept footers only
        // before an adapter is set.
        cartProductsListView.addFooterView(footerlayout);

        // The adapter is handed the same total, price and charge views that the receiver and
        // onResume write. It starts empty; onResume fills a fresh one.
        cartProductRowAdapter = new CartProductRowAdapter(getApplicationContext(), R.layout.layout_cart_products,
                textViewTotalItems, textViewTotalPrice, totalAmountTxt, cart_inner_linear_layout, service_charges_txt);

        cartProductsListView.setAdapter(cartProductRowAdapter);





        // A missing key yields the empty default, which the check below treats as "not logged in".
        String userInfo = getSharedPreferences(getString(R.string.userInfoPref), Context.MODE_PRIVATE).getString(getString(R.string.UserInfoViewModel), "");
        if (userInfo.equals("")) {
            // Stored preferences are wiped and the login screen opens when no user info is saved.
            getSharedPreferences(getString(R.string.userInfoPref), Context.MODE_PRIVATE).edit().clear().commit();
            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
            // NEW_TASK with CLEAR_TASK discards the current task, so Back cannot return to this
            // cart after the redirect.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
            // Returning stops the merchant lookup and navigation-header setup from running after
            // finish.
            return;
        }

        Gson gson = new Gson();
        UserInfoViewModel userInfoObject = gson.fromJson(userInfo, UserInfoViewModel.class);
        // A non-empty but unparsable value can still give null here, in which case the drawer
        // header keeps its layout defaults.
        if (userInfoObject != null) {
            NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
            TextView nameTxt = (TextView) navigationView.findViewById(R.id.user_name_txt_nav_header);
            TextView emailTxt = (TextView) navigationView.findViewById(R.id.user_email_txt_nav_header);
            nameTxt.setText(userInfoObject.name);
            emailTxt.setText(userInfoObject.email);
        }


        String merchant_userinfo = getSharedPreferences(getString(R.string.userInfoPref), Context.MODE_PRIVATE).getString(getString(R.string.APIMerchantResult), "");
        Gson gson_merchant = new Gson();
        APIMerchantResult merchantResult = gson_merchant.fromJson(merchant_userinfo, APIMerchantResult.class);
        // The delivery charge is an int and is shown once at creation. The grand totals add it
        // separately each time they are recomputed.
        delivery_charges_txt.setText("INR " + Integer.toString(merchantResult.deliveryCharges));
    }


    /**
     * Posts the check-out list off the main thread. doInBackground returns null on any exception,
     * and onPostExecute reads that null as a connection failure.
     */
    public class TaskCheckOut extends AsyncTask<List<CheckOutCart>, Void, HttpResponse> {
        @Override
        protected HttpResponse doInBackground(List<CheckOutCart>... params) {
            try {
                HttpContext httpContext = new HttpContext();
                httpContext.setRoot(getString(R.string.baseUrl));
                Map<String, String> headers = new ArrayMap<>();
                // The bearer token is read from shared preferences on the background thread at
                // request time.
                headers.put("Authorization", "Bearer " + Util.getAccessTokenFromSharedPrefAccessTokenObj(getApplicationContext()));
                headers.put("Accept", "application/json");
                headers.put("Content-Type", "application/json");

                // params[0] is the single list passed to execute by the check-out handler.
                return httpContext.doPostRequest(URLEncoder.encode("/api/Orders/PlaceOrder", "UTF-8"), params[0], headers);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(HttpResponse response) {
            // Reached when doInBackground caught an exception.
            if (null == response) {
                Toast.makeText(getApplicationContext(), "Failed to load data. Check Internet", Toast.LENGTH_SHORT).show();
            } else {
                int res_code = response.getResponseCode();
                // A 409 reply carries a JSON array of the products that could not be supplied. An
                // empty 409 body shows nothing and only hides the progress bar.
                if (res_code == 409) {
                    if (!response.getResponse().equals("")) {

                        List<PlacedOrderResponse> placedOrderResponses = new Gson().fromJson(response.getResponse(), new TypeToken<List<PlacedOrderResponse>>() {
                        }.getType());

                        final Dialog dialog = new Dialog(CartActivity.this);
                        dialog.setTitle("Out of Stock");


                        dialog.setContentView(R.layout.layout_products_conflict_dialog);
                        ListView conflictedList = (ListView) dialog.findViewById(R.id.conflicted_products_listview);

                        Button okButton = (Button) dialog.findViewById(R.id.conflict_ok_button);
                        okButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    dialog.dismiss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });


                        // Each conflict row copies the product name, the available quantity and
                        // the requested quantity from one response entry.
                        ConflictProductsAdapter conflictProductsAdapter = new ConflictProductsAdapter(getApplicationContext(), R.layout.layout_conflicted_products_row);
                        conflictedList.setAdapter(conflictProductsAdapter);
                        for (int i = 0; i < placedOrderResponses.size(); i++) {
                            ConflictProductsRow conflictProductsRow = new ConflictProductsRow();
                            conflictProductsRow.setProductName(placedOrderResponses.get(i).getProductName());
                            conflictProductsRow.setProductsAvailable(placedOrderResponses.get(i).getQuantityAvailable());
                            conflictProductsRow.setProductsRequested(placedOrderResponses.get(i).getRequestQuantity());
                            conflictProductsAdapter.add(conflictProductsRow);
                        }
                        conflictedList.setAdapter(conflictProductsAdapter);

                        // After a conflict the list is rebuilt from the stored cart, so quantities
                        // already changed in preferences are shown before the dialog appears.
                        String cart_userinfo_string = getSharedPreferences(getString(R.string.userInfoPref), Context.MODE_PRIVATE).getString(getString(R.string.cart), "");
                        Gson gson = new Gson();
                        Cart cart = gson.fromJson(cart_userinfo_string, Cart.class);
                        if (null != cart) {

                            if (cart.cartProductList.size() > 0) {
                                int Total_Items = 0;
                                double Total_Price = 0.0;
                                textViewTotalItems.setText(Integer.toString(cart.cartProductList.size()) + " Items");
                                // The old adapter is emptied and detached before the replacement
                                // is attached, so the list never shows both sets of rows.
                                cartProductRowAdapter.clear();
                                cartProductRowAdapter.notifyDataSetChanged();
                                cartProductsListView.setAdapter(null);

                                cartProductRowAdapter = new CartProductRowAdapter(getApplicationContext(), R.layout.layout_cart_products,
                                        textViewTotalItems, textViewTotalPrice, totalAmountTxt, service_charges_txt);

                                cartProductsListView.setAdapter(cartProductRowAdapter);

                                // Only rows with a positive quantity are added to the list and
                                // counted.
                                for (int i = 0; i < cart.cartProductList.size(); i++) {
                                    CartProductRow row = cart.cartProductList.get(i);
                                    if (row.getQuantityInCart() > 0) {
                                        cartProductRowAdapter.add(row);
                                        Total_Price += row.getDiscount_price() * row.getQuantityInCart();
                                        Total_Items += row.getQuantityInCart();
                                    }
                                }

                                textViewTotalItems.setText(Integer.toString(Total_Items) + " Items");
                                textViewTotalPrice.setText("INR " + Double.toString(Total_Price));
                                // The charges and total come from the screen's totals receiver.
                                sendBroadcast(new Intent("UpdateCartTotalPriceGarvaLio"));

                            } else {
                                // An empty or missing cart hides the list area and shows the
                                // empty-cart background instead.
                                cart_inner_linear_layout.setVisibility(LinearLayout.GONE);
                                cart_linear_layout.setBackgroundResource(R.drawable.empty_cart);
                            }

                        } else {
                            cart_inner_linear_layout.setVisibility(LinearLayout.GONE);
                            cart_linear_layout.setBackgroundResource(R.drawable.empty_cart);
                        }

                        // Shown last, after the list behind it has been refreshed.
                        dialog.show();
                    }
                } else if (res_code == 200) {
                    // The raw success body is stored under place_order_response for
                    // AddressActivity to read. The cart itself is left unchanged here.
                    getSharedPreferences(getString(R.string.userInfoPref), Context.MODE_PRIVATE).edit().putString(getString(R.string.place_order_response), response.getResponse()).commit();
                    Intent intent = new Intent(getApplicationContext(), AddressActivity.class);
                    startActivity(intent);
                }
            }
            // Runs for every outcome, including codes other than 200 and 409, so the check-out
            // button always returns.
            showProgress(false);
        }
    }

    @Override
    protected void onResume() {
        // Registered here and unregistered in onPause, so total broadcasts update the screen only
        // while it is in the foreground. The two calls must stay paired, because unregistering a
        // receiver that is not registered throws IllegalArgumentException.
        registerReceiver(updateTotalPricesBroadcastReceiver, new IntentFilter("UpdateCartTotalPriceGarvaLio"));
        String cart_userinfo_string = getSharedPreferences(getString(R.string.userInfoPref), Context.MODE_PRIVATE).getString(getString(R.string.cart), "");
        Gson gson = new Gson();
        Cart cart = gson.fromJson(cart_userinfo_string, Cart.class);
        if (null != cart) {
            if (cart.cartProductList.size() > 0) {
                int Total_Items = 0;
                double Total_Price = 0.0;
                textViewTotalItems.setText(Integer.toString(cart.cartProductList.size()) + " Items");
                // Each resume discards the previous adapter and builds a fresh one from
                // preferences, so changes made on other screens show up here.
                cartProductRowAdapter.clear();
                cartProductRowAdapter.notifyDataSetChanged();
                cartProductsListView.setAdapter(null);

                cartProductRowAdapter = new CartProductRowAdapter(getApplicationContext(), R.layout.layout_cart_products,
                        textViewTotalItems, textViewTotalPrice, totalAmountTxt, cart_inner_linear_layout, service_charges_txt);

                cartProductsListView.setAdapter(cartProductRowAdapter);

                for (int i = 0; i < cart.cartProductList.size(); i++) {
                    CartProductRow row = cart.cartProductList.get(i);
                    if (row.getQuantityInCart() > 0) {
                        cartProductRowAdapter.add(row);
                        Total_Price += row.getDiscount_price() * row.getQuantityInCart();
                        Total_Items += row.getQuantityInCart();
                    }
                }

                String merchant_userinfo = getSharedPreferences(getString(R.string.userInfoPref), Context.MODE_PRIVATE).getString(getString(R.string.APIMerchantResult), "");
                Gson gson_merchant = new Gson();
                APIMerchantResult merchantResult = gson_merchant.fromJson(merchant_userinfo, APIMerchantResult.class);
                // Same minimum-order rule as the check-out button, but here it only warns. For
                // example, a 120.0 subtotal against a 200.0 minimum shows "80.0 INR" left.
                double diff = Total_Price - merchantResult.minOrderAmount;

                if (!(diff >= 0.0)) {
                    // Anchored to the activity's content root rather than the inner layout used by
                    // the check-out handler.
                    Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "Minimum Amount Required to Order Left: " + Double.toString(merchantResult.minOrderAmount - Total_Price) + " INR", Snackbar.LENGTH_INDEFINITE);
                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(Color.parseColor("#A60808"));
                    TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                    textView.setTextSize(14);
                    snackbar.show();
                }

                textViewTotalItems.setText(Integer.toString(Total_Items) + " Items");
                textViewTotalPrice.setText("INR " + Double.toString(Total_Price));


                // Same capped percentage as the receiver: serviceCharges 10 on a subtotal of 250.0
                // gives 25.0, below the 30.0 cap.
                double service_charges = (merchantResult.serviceCharges * Total_Price) / 100;
                service_charges = (service_charges > 30.0) ? 30.0 : service_charges;

                service_charges_txt.setText("INR " + Double.toString(service_charges));
                totalAmountTxt.setText("INR " + Double.toString(Total_Price + service_charges + merchantResult.deliveryCharges));
            } else {
                // A stored cart with no products is treated like a missing cart.
                cart_inner_linear_layout.setVisibility(LinearLayout.GONE);
                cart_linear_layout.setBackgroundResource(R.drawable.empty_cart);
            }

        } else {
            cart_inner_linear_layout.setVisibility(LinearLayout.GONE);
            cart_linear_layout.setBackgroundResource(R.drawable.empty_cart);
        }


        super.onResume();
    }


    @Override
    protected void onPause() {
        // Matches the registration in onResume.
        unregisterReceiver(updateTotalPricesBroadcastReceiver);
        super.onPause();
    }

    @OnClick(R.id.search_view_edit_text)
    public void search_view_edit_text(View view) {
        // Opens product search when the search field is tapped; the field itself takes no text
        // here.
        Intent i = new Intent(getApplicationContext(), SearchProductsActivity.class);
        startActivity(i);
    }

    @OnClick(R.id.user)
    public void showNavBar(View view) {
        // The drawer slides in from the start edge, matching the edge closed by the navigation
        // handlers.
        drawer.openDrawer(Gravity.START);
    }

    @OnClick({R.id.sign_out_icon, R.id.sign_out_txt})
    public void onSignOut(View view) {
        // Signing out wipes every key in userInfoPref, cart and merchant data included, before
        // returning to a cleared login task.
        getSharedPreferences(getString(R.string.userInfoPref), Context.MODE_PRIVATE).edit().clear().commit();
        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @OnClick({R.id.myorderse_icon, R.id.myorderse_txt})
    public void onMap(View view) {


        // These ids open MapsActivity and then close the drawer.
        Intent i = new Intent(getApplicationContext(), MapsActivity.class);
        startActivity(i);
        drawer.closeDrawer(Gravity.START);
    }

    @OnClick({R.id.pending_order_txt, R.id.pending_orders_icon})
    public void pendingOrders(View view) {


        // Opens UserPendingOrders and closes the drawer so it is shut when the user comes back.
        Intent i = new Intent(getApplicationContext(), UserPendingOrders.class);
        startActivity(i);
        drawer.closeDrawer(Gravity.START);
    }

    @OnClick({R.id.myaccount_icon, R.id.myaccount_txt})
    public void onProfile(View view) {

        // Unlike the maps and pending-order handlers, this leaves the drawer open.
        Intent i = new Intent(getApplicationContext(), ProfileActivity.class);
        startActivity(i);
    }

    @OnClick({R.id.allorder_txt, R.id.allorder_icon})
    public void onMyOrders(View view) {

        // Opens AllOrdersActivity; the drawer is left as it is.
        Intent i = new Intent(getApplicationContext(), AllOrdersActivity.class);
        startActivity(i);
    }

    @OnClick({R.id.home_txt, R.id.home_icon})
    public void home(View view) {
        // Starts HomeActivity as a new activity on top of this one.
        Intent h = new Intent(getApplicationContext(), HomeActivity.class);
        startActivity(h);
    }


    /**
     * Shows the progress UI and hides the check-out button.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    private void showProgress(final boolean show) {
        // On Honeycomb MR2 we have the ViewPropertyAnimator APIs, which allow
        // for very easy animations. If available, use these APIs to fade-in
        // the progress spinner.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            // The fade length comes from the platform's short animation duration.
            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

            // Visibility is set at once and again in the end listener, so the button ends up in
            // the state `show` asks for even while the fade runs.
            cartCheckOutButton.setVisibility(show ? View.GONE : View.VISIBLE);
            cartCheckOutButton.animate().setDuration(shortAnimTime).alpha(
                    show ? 0 : 1).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    cartCheckOutButton.setVisibility(show ? View.GONE : View.VISIBLE);
                }
            });

            // Mirrors the button: the bar fades in when the button fades out, and the reverse.
            progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
            progressBar.animate().setDuration(shortAnimTime).alpha(
                    show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
                }
            });

        } else {
            // The ViewPropertyAnimator APIs are not available, so simply show
            // and hide the relevant UI components.
            progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
            // Without animation, the bar and the button simply swap visibility.
            cartCheckOutButton.setVisibility(show ? View.GONE : View.VISIBLE);
        }
    }

}
