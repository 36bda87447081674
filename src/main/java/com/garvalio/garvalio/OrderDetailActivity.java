/*
 * Shows one order's details, fetched from the web API using the order id passed in the launching
 * intent. onCreate binds the views, hides the content behind a progress bar, prepares a dialog
 * whose list will hold the order's products, and starts TaskGetOrderDetail. The task makes an
 * authenticated GET on a worker thread. Back on the main thread, it fills the text fields and
 * product list from the JSON reply or reports the failure. The show-products button opens the
 * prepared dialog, and the map button forwards the order id and both coordinate strings to
 * ShowDeliveryBoyOnMapActivity.
 */
package com.garvalio.garvalio;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.ArrayMap;
import android.view.MenuItem;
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
import com.garvalio.garvalio.HelperClassLib.APIOrderDetailResponse;
import com.garvalio.garvalio.HelperClassLib.ExceptionHandler;
import com.garvalio.garvalio.HelperClassLib.OrderDetailsProductsAdapter;
import com.garvalio.garvalio.HelperClassLib.Util;
import com.garvalio.garvalio.WebAPIConnection.HttpContext;
import com.garvalio.garvalio.WebAPIConnection.HttpResponse;

import java.util.Map;

public class OrderDetailActivity extends AppCompatActivity {

    @BindView(R.id.order_details_total_price)
    TextView totalPriceTxt;
    @BindView(R.id.order_details_discount_price)
    TextView discountPriceTxt;
    @BindView(R.id.order_details_order_status)
    TextView orderStatusTxt;
    @BindView(R.id.order_details_payment_method)
    TextView paymentMethodTxt;
    @BindView(R.id.order_details_payment_status)
    TextView paymentStatusTxt;
    @BindView(R.id.order_details_merchant_name)
    TextView merchantNameTxt;
    @BindView(R.id.order_details_show_products_btn)
    Button showProductsBtn;
    @BindView(R.id.order_details_coupon_code)
    TextView couponCodeTxt;
    @BindView(R.id.order_details_delivery_address)
    TextView deliveryAddressTxt;
    @BindView(R.id.order_details_delivery_city)
    TextView deliveryCityTxt;
    @BindView(R.id.order_details_delivery_country)
    TextView deliveryCountryTxt;
    @BindView(R.id.order_details_delivery_phone)
    TextView deliveryPhoneTxt;
    @BindView(R.id.order_details_delivery_name)
    TextView deliveryNameTxt;

    /**
     * These two views hold the raw coordinate strings from the reply. showOnMap reads them back
     * from here, so they carry data as well as display it.
     */
    @BindView(R.id.order_details_delivery_latlng)
    TextView order_details_delivery_latlng;

    @BindView(R.id.order_details_billing_latlng)
    TextView order_details_billing_latlng;



    @BindView(R.id.order_details_billing_address)
    TextView billingAddressTxt;

    @BindView(R.id.order_details_billing_phone)
    TextView billingPhoneTxt;
    @BindView(R.id.order_details_billing_name)
    TextView billingNameTxt;
    @BindView(R.id.order_details_billing_city)
    TextView billingCityTxt;
    @BindView(R.id.order_details_billing_country)
    TextView billingCountryTxt;

    @BindView(R.id.order_details_progress_bar)
    ProgressBar order_details_progress_bar;
    @BindView(R.id.order_details_linear_layout)
    LinearLayout order_details_linear_layout;

    /**
     * Created in onCreate before the task starts, so onPostExecute can add products to it. It
     * backs the list inside the dialog.
     */
    OrderDetailsProductsAdapter orderDetailsProductsAdapter;
    Dialog dialog;
    ListView listView;
        @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This replaces the uncaught-exception handler for every thread in the process, not only
        // this activity. Any crash after this point goes to ExceptionHandler.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        setContentView(R.layout.activity_order_detail);
        // Must follow setContentView, because binding looks up the annotated ids in the layout
        // just set.
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The content stays hidden until onPostExecute reverses these two visibilities.
        order_details_progress_bar.setVisibility(View.VISIBLE);
        order_details_linear_layout.setVisibility(View.GONE);
        orderDetailsProductsAdapter= new OrderDetailsProductsAdapter(getApplicationContext(),R.layout.layout_order_detail_product_row);
        // The dialog is built once and reused. showProducts only shows it and its OK button only
        // dismisses it, so the product list persists between openings.
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.layout_order_detail_products_dialog);
        Button dialogButton = (Button) dialog.findViewById(R.id.show_products_ok_btn);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
         listView = (ListView) dialog.findViewById(R.id.order_details_products_list_view);
        listView.setAdapter(orderDetailsProductsAdapter);
        // A missing extra yields 0, which is still sent, giving a request path ending in /0.
        int orderId = getIntent().getIntExtra("OrderId", 0);
        //prepare parameters
        String param = Integer.toString(orderId);
        new TaskGetOrderDetail().execute(param);
    }


    /**
     * Returns true for every item. Only the toolbar's up arrow has an effect, and it acts like the
     * back key.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            super.onBackPressed();
        }
        return true;
    }
    /**
     * If pressed before the reply arrives, the dialog opens with an empty list. The list fills
     * once onPostExecute adds the products.
     */
    @OnClick(R.id.order_details_show_products_btn)
    public void showProducts(View v){
        dialog.show();

    }
    @OnClick(R.id.order_details_show_on_map_button)
    public void showOnMap(View v){

        // Reads the OrderId extra from the intent again instead of a stored copy. The coordinate
        // extras are the current texts of the two coordinate views, so they reflect the order only
        // after a successful load.
        Intent intent= new Intent(getApplicationContext(),ShowDeliveryBoyOnMapActivity.class);
        intent.putExtra("orderId",getIntent().getIntExtra("OrderId",0));
        intent.putExtra("BillingLatLng",order_details_billing_latlng.getText());
        intent.putExtra("ShippingLatLng",order_details_delivery_latlng.getText());
        startActivity(intent);
    }
    public class TaskGetOrderDetail extends AsyncTask<String, Void, HttpResponse> {


        @Override
        protected HttpResponse doInBackground(String... params) {

            // Runs on a worker thread. The path is the method path plus the id, so id 42 requests
            // /api/Orders/OrderDetails/42 under the base URL root. Any exception yields null,
            // which onPostExecute reports as a connection failure.
            HttpResponse httpResponse = null;
            try {
                String methodName = "/api/Orders/OrderDetails/";
                HttpContext httpContext = new HttpContext();
                httpContext.setRoot(getString(R.string.baseUrl));
                Map<String, String> header = new ArrayMap<String, String>();
                // The access token from Util is sent as a bearer token in the Authorization
                // header.
                header.put("Authorization", "Bearer " + Util.getAccessTokenFromSharedPrefAccessTokenObj(getApplicationContext()));
                methodName += params[0];
                // DO GET REQUEST TO API
                httpResponse = httpContext.doGetRequest(methodName, header);

            } catch (Exception ex) {
                ex.printStackTrace();
                return null;

            }
            return httpResponse;
        }

        @Override
        protected void onPostExecute(HttpResponse httpResponse) {
            // Runs on the main thread. In every case, failures included, the progress bar is
            // hidden and the content shown before the result is inspected.
            order_details_progress_bar.setVisibility(View.GONE);
            order_details_linear_layout.setVisibility(View.VISIBLE);
            if(httpResponse == null){
            Toast.makeText(OrderDetailActivity.this, "Failed to Connect. Check Connection.", Toast.LENGTH_SHORT).show();
            } else if (httpResponse.getResponseCode() == 200) {
            ///////////////// Response not null

                String responseBody = httpResponse.getResponse();
            // Gson maps the JSON body onto the fields of APIOrderDetailResponse.
            APIOrderDetailResponse apiOrderDetailResponse = new Gson().fromJson(responseBody, APIOrderDetailResponse.class);
            merchantNameTxt.setText(apiOrderDetailResponse.merchantName);
            orderStatusTxt.setText(apiOrderDetailResponse.orderStatus);
            paymentMethodTxt.setText(apiOrderDetailResponse.paymentMethod);
            paymentStatusTxt.setText(apiOrderDetailResponse.paymentStatus);
            // total and discount are ints. They are converted to text because setText with an int
            // would be read as a string resource id.
            totalPriceTxt.setText(Integer.toString(apiOrderDetailResponse.total));
            discountPriceTxt.setText(Integer.toString(apiOrderDetailResponse.discount));
            couponCodeTxt.setText(apiOrderDetailResponse.couponCode);
            deliveryNameTxt.setText(apiOrderDetailResponse.shippingAddress.name);
            deliveryAddressTxt.setText(apiOrderDetailResponse.shippingAddress.streetAddress);
            deliveryPhoneTxt.setText(apiOrderDetailResponse.shippingAddress.phoneNumber);
            // cityCountry is split on commas: "Paris,France" gives city "Paris" and country
            // "France". "Paris" alone has no second part, so reading index 1 throws and the catch
            // shows the placeholder "Country". A space after the comma is kept, so "Paris, France"
            // yields " France".
            deliveryCityTxt.setText(apiOrderDetailResponse.shippingAddress.cityCountry.split(",")[0]);
            try {
                deliveryCountryTxt.setText(apiOrderDetailResponse.shippingAddress.cityCountry.split(",")[1]);
            }
            catch (Exception e){
                deliveryCountryTxt.setText("Country");
            }
            order_details_delivery_latlng.setText(apiOrderDetailResponse.shippingAddress.latlong);
            order_details_billing_latlng.setText(apiOrderDetailResponse.billingAddress.latlong);
            billingNameTxt.setText(apiOrderDetailResponse.billingAddress.name);
            billingAddressTxt.setText(apiOrderDetailResponse.billingAddress.streetAddress);
            billingPhoneTxt.setText(apiOrderDetailResponse.billingAddress.phoneNumber);
            // Billing city and country use the same comma split and placeholder fallback as the
            // delivery address.
            billingCityTxt.setText(apiOrderDetailResponse.billingAddress.cityCountry.split(",")[0]);
            try {
                billingCountryTxt.setText(apiOrderDetailResponse.billingAddress.cityCountry.split(",")[1]);
            }
            catch (Exception ex){
                billingCountryTxt.setText("Country");
            }
            // Products are appended to the shared adapter, so the dialog's list shows them the
            // next time it is drawn.
            for(int i=0; i< apiOrderDetailResponse.products.size();i++){
                APISingleOrderDetail detail = apiOrderDetailResponse.products.get(i);
                orderDetailsProductsAdapter.add(detail);

            }
            orderDetailsProductsAdapter.notifyDataSetChanged();
            }
            else {
            // RESPONSE CODE OTHER THAN 200
                Toast.makeText(OrderDetailActivity.this, "Unexpected error occurred.", Toast.LENGTH_SHORT).show();
                // Any status other than 200 is treated as an error. After the toast, the activity
                // backs out instead of staying on screen with empty fields.
                onBackPressed();
            }






        }


    }
}
