/*
 * Lists the signed-in user's completed orders. onCreate binds the list to a UserAllOrdersAdapter
 * and starts TaskGetCompletedOrders, whose reply fills the adapter. A tapped row passes its order
 * id as the "OrderId" extra to OrderDetailActivity.
 */
package com.garvalio.garvalio;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.ArrayMap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.gson.Gson;
import com.garvalio.garvalio.HelperClassLib.ExceptionHandler;
import com.garvalio.garvalio.HelperClassLib.UserAllOrdersAdapter;
import com.garvalio.garvalio.HelperClassLib.UserAllOrdersRow;
import com.garvalio.garvalio.HelperClassLib.Util;
import com.garvalio.garvalio.WebAPIConnection.HttpContext;
import com.garvalio.garvalio.WebAPIConnection.HttpResponse;

import java.util.Map;

/**
 * The user's completed orders (api/Orders/CompletedOrders). A row opens OrderDetailActivity for
 * its order.
 */
public class AllOrdersActivity extends AppCompatActivity {

    ProgressBar progressBar;
    ListView listView;
    UserAllOrdersAdapter userAllOrdersAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        setContentView(R.layout.activity_all_orders);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        listView = (ListView) findViewById(R.id.all_orders_list_view);
        // The adapter starts empty; rows arrive only when the request returns.
        userAllOrdersAdapter = new UserAllOrdersAdapter(this, R.layout.layout_user_all_orders_row);
        listView.setAdapter(userAllOrdersAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the adapter directly because this ListView has no header views.
                UserAllOrdersRow order = (UserAllOrdersRow) userAllOrdersAdapter.getItem(position);
                Intent intent = new Intent(getApplicationContext(), OrderDetailActivity.class);
                intent.putExtra("OrderId", order.getOrderId());
                startActivity(intent);
            }
        });
        // Runs once per onCreate, so a recreated activity fetches the list again.
        new TaskGetCompletedOrders().execute();
    }

    public class TaskGetCompletedOrders extends AsyncTask<Void, Void, HttpResponse> {
        @Override
        protected HttpResponse doInBackground(Void... voids) {
            try {
                HttpContext httpContext = new HttpContext();
                httpContext.setRoot(getString(R.string.baseUrl));
                Map<String, String> headers = new ArrayMap<>();
                // The bearer token is read at request time; an exception here or in the request
                // returns null.
                headers.put("Authorization", "Bearer " + Util.getAccessTokenFromSharedPrefAccessTokenObj(getApplicationContext()));
                return httpContext.doGetRequest("api/Orders/CompletedOrders", headers);
            } catch (Exception ex) {
                ex.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(HttpResponse httpResponse) {
            // The progress bar is hidden in every outcome.
            progressBar.setVisibility(View.GONE);
            if (httpResponse == null) {
                Toast.makeText(AllOrdersActivity.this, "Failed to Connect. Check Connection.", Toast.LENGTH_SHORT).show();
            } else if (httpResponse.getResponseCode() == 200) {
                // The reply is parsed as a JSON array of rows and each row is appended, so an
                // empty array leaves the list empty.
                UserAllOrdersRow[] orders = new Gson().fromJson(httpResponse.getResponse(), UserAllOrdersRow[].class);
                for (UserAllOrdersRow order : orders) {
                    userAllOrdersAdapter.add(order);
                }
                userAllOrdersAdapter.notifyDataSetChanged();
                // The empty view is attached only after a successful load, so its text cannot show
                // while loading or after an error.
                listView.setEmptyView(findViewById(R.id.all_orders_empty_txt));
            } else {
                // Any code other than 200 ends here and leaves the list unchanged.
                Toast.makeText(AllOrdersActivity.this, "Unexpected error occurred.", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
