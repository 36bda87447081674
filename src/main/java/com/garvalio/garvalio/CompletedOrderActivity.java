/*
 * Shows one order and lets the user act on it. onCreate binds the views, reads the order id, uses
 * the "Prev" extra to choose between the confirm-receipt panel and the review panel, and starts
 * TaskGetOrderDetail. That task loads the details over HttpContext and stores them in orderDetail.
 * Review and receipt actions go through a RetrofitClient built per call with the stored token, and
 * a confirmed receipt swaps the panels and reloads the details. orderDetail is state shared by the
 * handlers: the product and tracking handlers read it, so they depend on a finished load.
 */
package com.garvalio.garvalio;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.util.ArrayMap;
import android.view.View;
import android.widget.*;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.garvalio.garvalio.ApiServiceLib.RetrofitClient;
import com.garvalio.garvalio.HelperClassLib.APIAddOrderReviewViewModel;
import com.garvalio.garvalio.HelperClassLib.APIOrderReceived;
import com.garvalio.garvalio.HelperClassLib.CompleteOrderDetailResponse;
import com.garvalio.garvalio.HelperClassLib.ExceptionHandler;
import com.garvalio.garvalio.HelperClassLib.Util;
import com.garvalio.garvalio.WebAPIConnection.HttpContext;
import com.garvalio.garvalio.WebAPIConnection.HttpResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The order page for the "orderId" extra. With Prev "Pending" the user confirms receipt with the
 * delivery PIN; otherwise, or once received, the user rates and reviews the order.
 */
public class CompletedOrderActivity extends AppCompatActivity {
    /**
     * ButterKnife fills these fields during ButterKnife.bind, so they can be used only after that
     * call in onCreate.
     */
    @BindView(R.id.order_details_progress_bar) ProgressBar order_details_progress_bar;
    @BindView(R.id.order_details_scroll_view) ScrollView order_details_scroll_view;
    @BindView(R.id.order_details_merchant_name) TextView order_details_merchant_name;
    @BindView(R.id.order_details_merchant_phone) TextView order_details_merchant_phone;
    @BindView(R.id.order_details_payment_method) TextView order_details_payment_method;
    @BindView(R.id.order_details_customer_name) TextView order_details_customer_name;
    @BindView(R.id.order_details_date) TextView order_details_date;
    @BindView(R.id.order_details_product_items) TextView order_details_product_items;
    @BindView(R.id.order_details_track_order) TextView order_details_track_order;
    @BindView(R.id.order_completed_order_completed_txt) TextView order_completed_order_completed_txt;
    @BindView(R.id.order_details_amount) TextView order_details_amount;
    @BindView(R.id.order_details_delivery_address) TextView order_details_delivery_address;
    @BindView(R.id.order_details_customer_phone) TextView order_details_customer_phone;
    @BindView(R.id.order_details_delivery_boy_phone) TextView order_details_delivery_boy_phone;
    @BindView(R.id.order_details_delivery_boy) TextView order_details_delivery_boy;
    @BindView(R.id.order_details_rating) RatingBar order_details_rating;
    @BindView(R.id.order_details_order_id) TextView order_details_order_id;
    @BindView(R.id.order_details_review_txt) TextView order_details_review_txt;
    @BindView(R.id.order_details_delivery_rating) RatingBar order_details_delivery_rating;
    @BindView(R.id.order_details_delivery_review_txt) TextView order_details_delivery_review_txt;
    @BindView(R.id.order_details_review_linear_layout) LinearLayout order_details_review_linear_layout;
    @BindView(R.id.order_details_edit_txt) EditText order_details_edit_txt;
    @BindView(R.id.confirm_order_received_linear_layout) LinearLayout confirm_order_received_linear_layout;
    @BindView(R.id.order_received_btn) Button order_received_btn;

    /**
     * The order shown here, taken from the intent and used by every request on this screen.
     */
    int orderId;
    /**
     * Set only by a successful TaskGetOrderDetail; each reload replaces it.
     */
    CompleteOrderDetailResponse orderDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uncaught exceptions on threads without their own handler go to ExceptionHandler.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        setContentView(R.layout.activity_completed_order);
        // Must follow setContentView, since binding looks up the ids in the inflated layout.
        ButterKnife.bind(this);
        // Without the extra, orderId is 0 and the details request asks for order 0.
        orderId = getIntent().getIntExtra("orderId", 0);
        // Calling equals on the literal keeps a missing extra (null) from throwing. With Prev
        // absent or "All" the review panel shows; with "Pending" the receipt panel shows.
        boolean pending = "Pending".equals(getIntent().getStringExtra("Prev"));
        confirm_order_received_linear_layout.setVisibility(pending ? View.VISIBLE : View.GONE);
        order_details_review_linear_layout.setVisibility(pending ? View.GONE : View.VISIBLE);
        // Loads the details in the background, and onPostExecute fills the views.
        new TaskGetOrderDetail().execute();
    }

    @OnClick(R.id.order_details_merchant_phone)
    public void order_details_merchant_phone(View view) {
        // ACTION_DIAL only opens the dialer with the number filled in; it places no call, so no
        // call permission is needed.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + order_details_merchant_phone.getText())));
    }

    @OnClick(R.id.order_details_save_review)
    public void order_details_save_review(View view) {
        // The rating comes from the RatingBar as a float, so 3.5 stars is sent as 3.5; an empty
        // review is sent as an empty string.
        APIAddOrderReviewViewModel review = new APIAddOrderReviewViewModel();
        review.orderId = orderId;
        review.rating = order_details_rating.getRating();
        review.review = order_details_edit_txt.getText().toString();
        // Built on each tap with the token read at that moment; enqueue runs the call off the main
        // thread and delivers the callbacks back on it.
        RetrofitClient.getClient(getString(R.string.baseUrl), Util.getAccessTokenFromSharedPrefAccessTokenObj(getApplicationContext()))
                .addReview(review).enqueue(new Callback<APIAddOrderReviewViewModel>() {
            @Override
            public void onResponse(Call<APIAddOrderReviewViewModel> call, Response<APIAddOrderReviewViewModel> response) {
                if (response.code() == 200) {
                    // Shows the review as the server returns it, not the typed text.
                    order_details_review_txt.setText(response.body().review);
                    Toast.makeText(CompletedOrderActivity.this, "Thank you for your review.", Toast.LENGTH_SHORT).show();
                } else {
                    // Any code other than 200 ends here, and the typed review stays in the edit
                    // text for another try.
                    Toast.makeText(CompletedOrderActivity.this, "Some error occurred. Please try again.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<APIAddOrderReviewViewModel> call, Throwable t) {
                Toast.makeText(CompletedOrderActivity.this, "Failed to Connect. Check Connection.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick(R.id.order_received_btn)
    public void order_received_btn(View view) {
        // The keyboard shows numbers only, but the box can still be empty or hold more digits than
        // an int allows.
        final EditText pinEditText = new EditText(this);
        pinEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        pinEditText.setHint("PIN");
        // Cancel has a null listener, so it only closes the dialog; Confirm parses the PIN before
        // any request is sent.
        new AlertDialog.Builder(this)
                .setTitle("Enter the delivery PIN")
                .setView(pinEditText)
                .setNegativeButton("Cancel", null)
                .setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        APIOrderReceived orderReceived = new APIOrderReceived();
                        orderReceived.orderId = orderId;
                        try {
                            // parseInt rejects empty input and values beyond the int range. "" or
                            // "99999999999" shows the prompt and sends nothing, while "1234" sends
                            // 1234.
                            orderReceived.pin = Integer.parseInt(pinEditText.getText().toString());
                        } catch (NumberFormatException ex) {
                            Toast.makeText(CompletedOrderActivity.this, "Please enter the PIN.", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        confirmOrderReceived(orderReceived);
                    }
                })
                .show();
    }

    /**
     * Sends the order id and PIN; a 200 reply means the receipt was accepted.
     */
    void confirmOrderReceived(APIOrderReceived orderReceived) {
        RetrofitClient.getClient(getString(R.string.baseUrl), Util.getAccessTokenFromSharedPrefAccessTokenObj(getApplicationContext()))
                .confirmOrderReceived(orderReceived).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // Every other code is reported as a wrong PIN, whatever the server's reason.
                if (response.code() == 200) {
                    Toast.makeText(CompletedOrderActivity.this, "Order received. Please rate your order.", Toast.LENGTH_SHORT).show();
                    confirm_order_received_linear_layout.setVisibility(View.GONE);
                    order_details_review_linear_layout.setVisibility(View.VISIBLE);
                    // A new task instance is needed because an AsyncTask can run only once; this
                    // refreshes the status and ratings after the receipt.
                    new TaskGetOrderDetail().execute();
                } else {
                    Toast.makeText(CompletedOrderActivity.this, "Wrong PIN. Please try again.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                Toast.makeText(CompletedOrderActivity.this, "Failed to Connect. Check Connection.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick(R.id.product_detail_img)
    public void product_detail_img(View view) {
        // Saves the whole loaded order as JSON under APIOrderDetailResponse before opening
        // OrderProductsActivity, and commit() finishes the write before startActivity. This relies
        // on orderDetail having been loaded.
        getSharedPreferences(getString(R.string.userInfoPref), Context.MODE_PRIVATE).edit()
                .putString(getString(R.string.APIOrderDetailResponse), new Gson().toJson(orderDetail))
                .commit();
        startActivity(new Intent(getApplicationContext(), OrderProductsActivity.class));
    }

    @OnClick({R.id.order_details_track_order, R.id.order_details_delivery_address})
    public void trackOrder(View view) {
        // Both the track link and the address open the map with the order id, the shipping
        // location and the delivery person's name.
        Intent intent = new Intent(getApplicationContext(), ShowDeliveryBoyOnMapActivity.class);
        intent.putExtra("orderId", orderId);
        // Needs a loaded orderDetail that has a shippingAddress.
        intent.putExtra("ShippingLatLng", orderDetail.shippingAddress.latlong);
        // Read from the view, so the text stays as laid out when the order has no delivery boy.
        intent.putExtra("deliveryBoyName", order_details_delivery_boy.getText().toString());
        startActivity(intent);
    }

    public class TaskGetOrderDetail extends AsyncTask<Void, Void, HttpResponse> {
        @Override
        protected HttpResponse doInBackground(Void... voids) {
            try {
                HttpContext httpContext = new HttpContext();
                httpContext.setRoot(getString(R.string.baseUrl));
                Map<String, String> headers = new ArrayMap<>();
                headers.put("Authorization", "Bearer " + Util.getAccessTokenFromSharedPrefAccessTokenObj(getApplicationContext()));
                // The order id goes into the path; order 57 requests api/Orders/OrderDetails/57.
                return httpContext.doGetRequest("api/Orders/OrderDetails/" + orderId, headers);
            } catch (Exception ex) {
                // Any exception becomes null and is reported as a connection failure.
                ex.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(HttpResponse httpResponse) {
            // The progress bar is hidden in every outcome, including the reload after a receipt.
            order_details_progress_bar.setVisibility(View.GONE);
            if (httpResponse == null) {
                Toast.makeText(CompletedOrderActivity.this, "Failed to Connect. Check Connection.", Toast.LENGTH_SHORT).show();
            } else if (httpResponse.getResponseCode() == 200) {
                // Replaces any earlier detail, so the handlers see fresh data after a reload.
                orderDetail = new Gson().fromJson(httpResponse.getResponse(), CompleteOrderDetailResponse.class);
                order_details_order_id.setText(Integer.toString(orderDetail.orderId));
                order_completed_order_completed_txt.setText(orderDetail.orderStatus);
                order_details_merchant_name.setText(orderDetail.merchantName);
                order_details_merchant_phone.setText(orderDetail.merchantPhone);
                order_details_date.setText(orderDetail.orderDate);
                order_details_payment_method.setText(orderDetail.paymentMethod);
                // The total is shown in whole rupees, so 450 appears as "INR 450/-".
                order_details_amount.setText("INR " + Integer.toString(orderDetail.total) + "/-");
                // Counts product lines, not units, so two lines of 3 units each show "2 items".
                order_details_product_items.setText(Integer.toString(orderDetail.products.size()) + " items");
                order_details_customer_name.setText(orderDetail.customerName);
                order_details_customer_phone.setText(orderDetail.customerPhone);
                order_details_delivery_address.setText(orderDetail.deliveryAddress);
                // With no delivery boy, the name and phone views keep their current text.
                if (orderDetail.deliveryBoy != null) {
                    order_details_delivery_boy.setText(orderDetail.deliveryBoy.name);
                    order_details_delivery_boy_phone.setText(orderDetail.deliveryBoy.phoneNumber);
                }
                // The stored ratings and reviews overwrite whatever the user had set on the bars
                // and texts.
                order_details_rating.setRating(orderDetail.userRating);
                order_details_review_txt.setText(orderDetail.userReview);
                order_details_delivery_rating.setRating(orderDetail.deliveryBoyRating);
                order_details_delivery_review_txt.setText(orderDetail.deliveryBoyReview);
                // The content is made visible only after a successful load.
                order_details_scroll_view.setVisibility(View.VISIBLE);
            } else {
                Toast.makeText(CompletedOrderActivity.this, "Unexpected error occurred.", Toast.LENGTH_SHORT).show();
                // Leaves the screen when an unexpected code comes back, since there is no detail
                // to show.
                onBackPressed();
            }
        }
    }
}
