/*
 * Shows the line items and charge totals of one order, read from an order-detail response stored
 * earlier as JSON in the user-info shared preferences. onCreate installs the process-wide
 * exception handler, binds the views and attaches a static product-row adapter to the list. It
 * then parses the stored JSON with Gson and turns each product into one row. Nothing is fetched
 * over the network here. When the stored value is missing or empty, only a toast is shown and the
 * list and totals stay blank.
 */
package com.garvalio.garvalio;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.garvalio.garvalio.HelperClassLib.APIOrderDetailResponse;
import com.garvalio.garvalio.HelperClassLib.ExceptionHandler;
import com.garvalio.garvalio.HelperClassLib.ProductRow;
import com.garvalio.garvalio.HelperClassLib.ProductRowStaticAdapter;

import java.util.List;

/**
 * Every bound field is filled by ButterKnife.bind in onCreate, so none may be used before that
 * call.
 */
public class OrderProductsActivity extends AppCompatActivity {

    @BindView(R.id.order_details_delivery_charges)
    TextView order_details_delivery_charges;
    @BindView(R.id.order_details_grand_total)
    TextView order_details_grand_total;
    @BindView(R.id.order_details_gst)
    TextView order_details_gst;
    @BindView(R.id.order_details_products_quantity)
    TextView order_details_products_quantity;
    @BindView(R.id.order_details_products_sub_total_price)
    TextView order_details_products_sub_total_price;
    @BindView(R.id.order_details_service_charges)
    TextView order_details_service_charges;
    @BindView(R.id.order_products_list_view)
    ListView order_products_list_view;

    /**
     * Created in onCreate; it receives one row per product in the stored order.
     */
    ProductRowStaticAdapter productRowStaticAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /*
           setting up exception manager
         */
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(OrderProductsActivity.this));
        // The layout must be set before binding, because the binder searches the window's views
        // for each id.
        setContentView(R.layout.activity_order_products);

        ButterKnife.bind(OrderProductsActivity.this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        productRowStaticAdapter = new ProductRowStaticAdapter(getApplicationContext(), R.layout.layout_products_static_row);
        order_products_list_view.setAdapter(productRowStaticAdapter);

        // Both the preference file name and the key come from string resources, so whatever stores
        // this JSON must use the same two resources.
        SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.userInfoPref), Context.MODE_PRIVATE);
        String orderDetailResponseJson = sharedPreferences.getString(getString(R.string.APIOrderDetailResponse),"");
        // A missing key returns the empty default, so it is handled the same way as a stored empty
        // string.
        if(orderDetailResponseJson.equals("")){
            Toast.makeText(OrderProductsActivity.this,"Unexpected Error. Please try again.", Toast.LENGTH_SHORT).show();
        } else {

            Gson gson = new Gson();
            APIOrderDetailResponse apiOrderDetailResponse = gson.fromJson(orderDetailResponseJson,APIOrderDetailResponse.class);
            List<APISingleOrderDetail> productList = apiOrderDetailResponse.products;

            // Quantities are summed over every line. For example, lines with quantities 2 and 3
            // give a displayed count of 5.
            int totalQty = 0;
            int totalSubTotal = 0;

            for( int i = 0; i < productList.size() ; i++ ) {
                APISingleOrderDetail apiSingleOrderDetail = productList.get(i);

                ProductRow productRow = new ProductRow();
                // The image address is the base images URL, then the product's image path, then
                // "/index.jpg". For example, a path "a/b" gives an address ending in
                // "a/b/index.jpg".
                String imgUrl = Uri.parse(getString(R.string.imagesUrl) + apiSingleOrderDetail.imageUrl + "/index.jpg").toString();
                productRow.setProduct_img_url(imgUrl);
                productRow.setProduct_name(apiSingleOrderDetail.name);
                totalQty += apiSingleOrderDetail.quantity;
                totalSubTotal += apiSingleOrderDetail.totalPrice;
                productRow.setProduct_id(apiSingleOrderDetail.productId);
                productRow.setQuantity(apiSingleOrderDetail.quantity);
                productRow.setTotal_price(apiSingleOrderDetail.totalPrice);
                productRow.setProduct_unit(apiSingleOrderDetail.measuringUnit);
                productRowStaticAdapter.add(productRow);
            }

            // Every figure is shown as the plain integer from the response, with no currency or
            // decimal formatting.
            order_details_products_quantity.setText(Integer.toString(totalQty));
            order_details_products_sub_total_price.setText(Integer.toString(apiOrderDetailResponse.subTotal));
            order_details_delivery_charges.setText(Integer.toString(apiOrderDetailResponse.deliveryCharges));
            order_details_grand_total.setText(Integer.toString(apiOrderDetailResponse.total));
            order_details_gst.setText(Integer.toString(apiOrderDetailResponse.gstAmount));
            order_details_service_charges.setText(Integer.toString(apiOrderDetailResponse.serviceCharges));

        }

    }
}
