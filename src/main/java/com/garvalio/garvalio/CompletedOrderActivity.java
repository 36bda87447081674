package com.garvalio.garvalio;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.*;

/** Skeleton: the order page; being written for the order jobs. */
public class CompletedOrderActivity extends AppCompatActivity {
    ProgressBar order_details_progress_bar;
    ScrollView order_details_scroll_view;
    TextView order_details_merchant_name;
    TextView order_details_merchant_phone;
    TextView order_details_payment_method;
    TextView order_details_customer_name;
    TextView order_details_date;
    TextView order_details_product_items;
    TextView order_details_track_order;
    TextView order_completed_order_completed_txt;
    TextView order_details_amount;
    TextView order_details_delivery_address;
    TextView order_details_customer_phone;
    TextView order_details_delivery_boy_phone;
    TextView order_details_delivery_boy;
    RatingBar order_details_rating;
    TextView order_details_order_id;
    TextView order_details_review_txt;
    RatingBar order_details_delivery_rating;
    TextView order_details_delivery_review_txt;
    LinearLayout order_details_review_linear_layout;
    EditText order_details_edit_txt;
    LinearLayout confirm_order_received_linear_layout;
    Button order_received_btn;

    public void order_details_merchant_phone(View view) {
    }

    public void order_details_save_review(View view) {
    }

    public void order_received_btn(View view) {
    }

    public void product_detail_img(View view) {
    }

    public void trackOrder(View view) {
    }
}
