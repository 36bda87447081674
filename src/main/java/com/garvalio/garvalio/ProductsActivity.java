/*
 * Lists the products of one category fetched from the API, under a "products" header, inside a
 * screen with a navigation drawer. onCreate builds the list and adapter, reads the category id
 * from the launching intent and the access token from preferences. It then queues an asynchronous
 * Retrofit request whose callback fills the adapter row by row. Each drawer handler starts another
 * screen and closes the drawer. Sign-out also clears the stored user info and restarts at login in
 * a fresh task.
 */
package com.garvalio.garvalio;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvalio.garvalio.ApiServiceLib.Product;
import com.garvalio.garvalio.ApiServiceLib.RetrofitClient;
import com.garvalio.garvalio.HelperClassLib.ExceptionHandler;
import com.garvalio.garvalio.HelperClassLib.ProductRow;
import com.garvalio.garvalio.HelperClassLib.ProductRowAdapter;
import com.garvalio.garvalio.HelperClassLib.Util;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * These views are filled by ButterKnife.bind in onCreate.
 */
public class ProductsActivity extends AppCompatActivity {

    @BindView(R.id.appbar)
    AppBarLayout mAppBar;
    @BindView(R.id.products_listview)
    ListView listView;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;

    /**
     * Created before the request is queued, so the network callback always finds it ready to
     * receive rows.
     */
    private ProductRowAdapter productRowAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /*
         setting up exception manager
         */
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(ProductsActivity.this));
        setContentView(R.layout.layout_drawer_products);
        ButterKnife.bind(this);

        productRowAdapter = new ProductRowAdapter(getApplicationContext(), R.layout.layout_products_row);
        // add header.
        LayoutInflater inflater = LayoutInflater.from(ProductsActivity.this);
        // Inflated without a parent, so layout parameters on the header's root element are not
        // applied.
        View header = inflater.inflate(R.layout.layout_grid_view_header, null);
        TextView headerTextView = (TextView) header.findViewById(R.id.header_text_view);
        headerTextView.setText("products");
        // The header is added before setAdapter, which older Android versions require for list
        // header views.
        listView.addHeaderView(header);

        listView.setAdapter(productRowAdapter);

        String authorizationHeaderValue = Util.getAccessTokenFromSharedPrefAccessTokenObj(getApplicationContext());

        Intent intent = getIntent();
        // Without the extra, the category id defaults to 0 and the request is still made with that
        // value.
        int categoryId = intent.getIntExtra("categoryId",0);

        Call<List<Product>> call = RetrofitClient.getClient(getString(R.string.baseUrl),authorizationHeaderValue).getProducts(categoryId);
        // enqueue runs the request in the background, and Retrofit on Android delivers onResponse
        // or onFailure later on the main thread.
        call.enqueue(new Callback<List<Product>>() {
            @Override
            public void onResponse(Call<List<Product>> call, Response<List<Product>> response) {

                // Only status 200 fills the list. Any other status, including other 2xx codes,
                // leaves the list empty with no message.
                if( response.code() == 200 ) {

                    final List<Product> productList = response.body();
                    for( int i = 0 ; i < productList.size() ; i++ ) {

                        Product product = productList.get(i);
                        ProductRow productRow = new ProductRow();
                        // Uses the same address scheme as the order screens: images base URL, then
                        // the product's image path, then "/index.jpg".
                        String imgUrl = Uri.parse(getString(R.string.imagesUrl) + product.getProductImagePath() + "/index.jpg").toString();
                        productRow.setProduct_img_url(imgUrl);
                        productRow.setProduct_name(product.getProductName());
                        productRow.setProduct_unit(product.getProductMeasuringUnit());
                        productRow.setProduct_price(product.getProductPrice());
                        productRow.setIn_stock(product.getProductInStock());
                        productRow.setBrand_name(product.getProductBrandName());
                        productRow.setCategory_id(product.getCategoryId());
                        productRow.setDiscount_price(product.getProductDiscountPrice());
                        productRow.setProduct_id(product.getProductId());
                        productRowAdapter.add(productRow);

                    }

                }

            }

            // Retrofit calls this when no HTTP response is obtained, such as on a network error;
            // HTTP error statuses go to onResponse instead.
            @Override
            public void onFailure(Call<List<Product>> call, Throwable t) {
                Toast.makeText(ProductsActivity.this, "Failed to Connect. Check Connection.", Toast.LENGTH_SHORT).show();
            }
        });

    }

    @OnClick(R.id.show_nav_bar)
    public void showNavBar(View view) {
        // START opens the drawer from the leading edge, which is the left side in left-to-right
        // layouts.
        drawer.openDrawer(Gravity.START);
    }

    @OnClick(R.id.show_cart_img)
    public void showCart(View view) {
        Intent intent = new Intent(getApplicationContext(), NewCartActivity.class);
        startActivity(intent);
    }

    /**
     * The label and its surrounding row both map to this handler, so a tap on either signs out.
     */
    @OnClick({R.id.drawer_signout, R.id.drawer_signout_linear_layout})
    public void onSignOut(View view) {

        SharedPreferences.Editor editor = getSharedPreferences(getString(R.string.userInfoPref),Context.MODE_PRIVATE).edit();
        // commit writes synchronously, so the preferences are already cleared when the login
        // screen starts.
        editor.clear().commit();
        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        // These flags clear the existing task, so Back from the login screen does not return to
        // earlier screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
        drawer.closeDrawer(Gravity.START);

    }

    @OnClick({R.id.drawer_map, R.id.drawer_map_linear_layout})
    public void onMap(View view) {

        Intent intent =  new Intent(getApplicationContext(), MapsActivity.class);
        startActivity(intent);
        drawer.closeDrawer(Gravity.START);

    }

    @OnClick({R.id.drawer_profile_linear_layout, R.id.drawer_profile})
        public void onProfile(View view) {

        Intent intent = new Intent(getApplicationContext(), ProfileActivity.class);
        startActivity(intent);
        drawer.closeDrawer(Gravity.START);

    }

    @OnClick({R.id.drawer_myorders_linear_layout, R.id.drawer_myorders})
    public void onMyOrders(View view) {

        Intent intent = new Intent(getApplicationContext(), AllOrdersActivity.class);
        startActivity(intent);
        drawer.closeDrawer(Gravity.START);

    }

    @OnClick({R.id.drawer_home, R.id.drawer_home_linear_layout})
    public void home(View view) {

        Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
        startActivity(intent);
        drawer.closeDrawer(Gravity.START);

    }

    /**
     * Walks from the tapped view up two parents to the row layout, then down to the product-info
     * layout and its name text, and toasts that name. The grandparent must be a LinearLayout, or
     * the cast throws.
     */
    public void buttonClickAddProduct(View view) {
        ViewParent viewParent =  view.getParent();

        if( viewParent == null ) {
            Toast.makeText(ProductsActivity.this,"viewParent is @null",Toast.LENGTH_SHORT).show();
        } else {
            ViewParent viewGrandParent = viewParent.getParent();
            if( viewGrandParent == null ) {
                Toast.makeText(ProductsActivity.this,"viewGrandParent is @null",Toast.LENGTH_SHORT).show();
            } else {
                LinearLayout linearLayout = (LinearLayout) viewGrandParent;
                LinearLayout product_info_linear_layout = (LinearLayout) linearLayout.findViewById(R.id.product_info_linear_layout);
                TextView product_name = (TextView) product_info_linear_layout.findViewById(R.id.textview_product_name);
                Toast.makeText(ProductsActivity.this,product_name.getText().toString(),Toast.LENGTH_SHORT).show();
            }
        }
    }


}
