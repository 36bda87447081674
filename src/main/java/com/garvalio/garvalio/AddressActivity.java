/*
 * Runs the last checkout step. onCreate reads the userInfoPref preferences for the stored order
 * amounts and the user profile, and uses them to fill the screen. The confirm listener checks the
 * form, rebuilds the product list from the stored cart and hands an APICheckOutComplete to
 * TaskCheckOutComplete. That task posts it on a background thread, then on the main thread either
 * clears the stored cart and moves to UserPendingOrders or keeps the form for another try.
 * showProgress swaps the confirm button for the progress bar while a request runs, so each tap
 * sends at most one checkout.
 */
package com.garvalio.garvalio;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.garvalio.garvalio.HelperClassLib.APICheckOutComplete;
import com.garvalio.garvalio.HelperClassLib.APIOrderAmount;
import com.garvalio.garvalio.HelperClassLib.Cart;
import com.garvalio.garvalio.HelperClassLib.CartProductRow;
import com.garvalio.garvalio.HelperClassLib.CheckOutCart;
import com.garvalio.garvalio.HelperClassLib.ExceptionHandler;
import com.garvalio.garvalio.HelperClassLib.UserInfoViewModel;
import com.garvalio.garvalio.HelperClassLib.Util;
import com.garvalio.garvalio.WebAPIConnection.HttpContext;
import com.garvalio.garvalio.WebAPIConnection.HttpResponse;

import java.util.Date;
import java.util.Map;

/**
 * Shows the amounts of the placed order (stored under place_order_response) and the delivery
 * address, filled from the stored user. Confirming checks the order out, cash on delivery, with the
 * address as both shipping and billing address.
 */
public class AddressActivity extends AppCompatActivity {

    /**
     * nameTxt, phoneTxt, addressTxt and cityCountryTxt must be non-blank before checkout, while
     * notesTxt may stay empty.
     */
    EditText nameTxt;
    EditText phoneTxt;
    EditText addressTxt;
    EditText cityCountryTxt;
    EditText notesTxt;
    Button confirmButton;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uncaught exceptions on threads that have no handler of their own go to ExceptionHandler;
        // it is set before any view work so later failures in onCreate are covered.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        setContentView(R.layout.activity_address);

        nameTxt = (EditText) findViewById(R.id.address_name_edit_text);
        phoneTxt = (EditText) findViewById(R.id.address_phone_edit_text);
        addressTxt = (EditText) findViewById(R.id.address_street_edit_text);
        cityCountryTxt = (EditText) findViewById(R.id.address_city_country_edit_text);
        notesTxt = (EditText) findViewById(R.id.address_notes_edit_text);
        confirmButton = (Button) findViewById(R.id.address_confirm_btn);
        progressBar = (ProgressBar) findViewById(R.id.address_progress_bar);

        SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.userInfoPref), Context.MODE_PRIVATE);
        Gson gson = new Gson();

        // When no amount is stored, Gson returns null for the empty default and the amount texts
        // keep their layout values.
        APIOrderAmount apiOrderAmount = gson.fromJson(sharedPreferences.getString(getString(R.string.place_order_response), ""), APIOrderAmount.class);
        if (apiOrderAmount != null) {
            ((TextView) findViewById(R.id.address_sub_total_txt)).setText("INR " + apiOrderAmount.subTotal);
            ((TextView) findViewById(R.id.address_gst_txt)).setText("INR " + apiOrderAmount.gst);
            ((TextView) findViewById(R.id.address_service_charges_txt)).setText("INR " + apiOrderAmount.serviceCharges);
            ((TextView) findViewById(R.id.address_delivery_charges_txt)).setText("INR " + apiOrderAmount.deliveryCharges);
            ((TextView) findViewById(R.id.address_discount_txt)).setText("INR " + apiOrderAmount.discount);
            ((TextView) findViewById(R.id.address_total_txt)).setText("INR " + apiOrderAmount.total);
        }

        // Only name, phone and street are filled from the stored profile; city and notes start
        // empty.
        UserInfoViewModel userInfoViewModel = gson.fromJson(sharedPreferences.getString(getString(R.string.UserInfoViewModel), ""), UserInfoViewModel.class);
        if (userInfoViewModel != null) {
            nameTxt.setText(userInfoViewModel.name);
            phoneTxt.setText(userInfoViewModel.phoneNumber);
            addressTxt.setText(userInfoViewModel.address);
        }

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run top to bottom and stop at the first empty field.
                for (EditText editText : new EditText[]{nameTxt, phoneTxt, addressTxt, cityCountryTxt}) {
                    // trim() makes a field of only spaces count as empty. For example, with the
                    // name filled and the phone "  ", the phone field gets the error and focus,
                    // and the later fields are not checked.
                    if (editText.getText().toString().trim().equals("")) {
                        editText.setError("Can't be left empty.");
                        editText.requestFocus();
                        return;
                    }
                }

                SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.userInfoPref), Context.MODE_PRIVATE);
                APICheckOutComplete apiCheckOutComplete = new APICheckOutComplete();

                // With no stored cart, fromJson returns null and the request is sent with no
                // products.
                Cart cart = new Gson().fromJson(sharedPreferences.getString(getString(R.string.cart), ""), Cart.class);
                if (cart != null) {
                    for (CartProductRow c : cart.cartProductList) {
                        CheckOutCart checkOutCart = new CheckOutCart();
                        // CheckOutCart takes strings, so the id and quantity are converted here; a
                        // quantity of 3 is sent as "3".
                        checkOutCart.setProductId(Integer.toString(c.getProduct_id()));
                        checkOutCart.setQuantity(Integer.toString(c.getQuantityInCart()));
                        apiCheckOutComplete.products.add(checkOutCart);
                    }
                }
                // Falls back to 0 when no merchant id was stored.
                apiCheckOutComplete.merchantId = sharedPreferences.getInt(getString(R.string.merchant_id), 0);
                apiCheckOutComplete.paymentMethod = "Cash on Delivery";
                apiCheckOutComplete.shippingAddress.name = nameTxt.getText().toString();
                apiCheckOutComplete.shippingAddress.phoneNumber = phoneTxt.getText().toString();
                apiCheckOutComplete.shippingAddress.streetAddress = addressTxt.getText().toString();
                apiCheckOutComplete.shippingAddress.cityCountry = cityCountryTxt.getText().toString();
                // The stored user location goes with the address, or an empty string when none was
                // saved.
                apiCheckOutComplete.shippingAddress.latlong = sharedPreferences.getString(getString(R.string.user_lat_lng), "");
                // Billing and shipping now refer to the same object, so any later change to one
                // shows through the other.
                apiCheckOutComplete.billingAddress = apiCheckOutComplete.shippingAddress;
                apiCheckOutComplete.orderNotes = notesTxt.getText().toString();
                // Device clock time at the moment confirm is tapped.
                apiCheckOutComplete.orderTime = new Date();

                // Hides the confirm button until onPostExecute restores it, so the order cannot be
                // sent twice while waiting.
                showProgress(true);
                new TaskCheckOutComplete().execute(apiCheckOutComplete);
            }
        });
    }

    /**
     * Posts the checkout to api/Orders/CheckOut. A 200 reply empties the stored cart and opens the
     * pending orders; anything else keeps the form.
     */
    public class TaskCheckOutComplete extends AsyncTask<APICheckOutComplete, Void, HttpResponse> {

        @Override
        protected HttpResponse doInBackground(APICheckOutComplete... apiCheckOutCompletes) {
            try {
                // Runs off the main thread, with a new HttpContext per request rooted at baseUrl.
                HttpContext httpContext = new HttpContext();
                httpContext.setRoot(getString(R.string.baseUrl));

                Map<String, String> requestMap = new ArrayMap<>();
                // The token is read from the stored access token object at request time.
                requestMap.put("Authorization", "Bearer " + Util.getAccessTokenFromSharedPrefAccessTokenObj(getApplicationContext()));
                requestMap.put("Accept", "application/json");
                requestMap.put("Content-Type", "application/json");

                // The checkout object is passed as the body, and the headers declare JSON both
                // ways.
                return httpContext.doPostRequest("api/Orders/CheckOut", apiCheckOutCompletes[0], requestMap);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(HttpResponse response) {
            // Runs on the main thread and restores the button in every outcome, so a failed
            // checkout can be retried.
            showProgress(false);
            if (response == null) {
                Toast.makeText(getApplicationContext(), "Failed to load data. Check Internet", Toast.LENGTH_SHORT).show();
            } else if (response.getResponseCode() == 200) {
                // commit() writes synchronously, so the cart is removed before the next screen
                // starts.
                getSharedPreferences(getString(R.string.userInfoPref), Context.MODE_PRIVATE).edit().remove(getString(R.string.cart)).commit();
                Toast.makeText(getApplicationContext(), "Your order has been placed.", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(getApplicationContext(), UserPendingOrders.class));
                // finish() drops this screen, so going back from the pending orders does not
                // return to the sent form.
                finish();
            } else {
                // Any code other than 200 ends here, with the form and the stored cart left
                // unchanged.
                Toast.makeText(getApplicationContext(), "The order could not be placed. Please try again.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * true shows the spinner and hides the button; false does the reverse.
     */
    private void showProgress(boolean show) {
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        confirmButton.setVisibility(show ? View.GONE : View.VISIBLE);
    }
}
