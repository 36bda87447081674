/*
 * Lists the signed-in user's pending orders. onCreate attaches an empty MyOrdersAdapter to the
 * list and starts TaskGetPendingOrders. Its background step sends the GET with the stored access
 * token as a Bearer header. onPostExecute then runs on the main thread, hides the progress bar,
 * and either appends the decoded orders to the adapter or shows a toast. The adapter is the state
 * shared between the task that fills it and the click listener that reads a row back by position.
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
import com.garvalio.garvalio.HelperClassLib.MyOrdersAdapter;
import com.garvalio.garvalio.HelperClassLib.UserAllOrdersResponse;
import com.garvalio.garvalio.HelperClassLib.Util;
import com.garvalio.garvalio.WebAPIConnection.HttpContext;
import com.garvalio.garvalio.WebAPIConnection.HttpResponse;

import java.util.Map;

/**
 * The user's orders that are not received yet (api/Orders/Pending). A row opens the order page
 * with Prev "Pending", where the user confirms receipt with the delivery PIN.
 */
public class UserPendingOrders extends AppCompatActivity {

    ProgressBar progressBar;
    ListView listView;
    MyOrdersAdapter myOrdersAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installed first so that any uncaught exception from here on, on this or another thread
        // without its own handler, goes to ExceptionHandler.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        setContentView(R.layout.activity_user_pending_orders);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        listView = (ListView) findViewById(R.id.pending_orders_list_view);
        myOrdersAdapter = new MyOrdersAdapter(this, R.layout.layout_accepted_orders_row);
        listView.setAdapter(myOrdersAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The task adds only UserAllOrdersResponse items, so this cast matches what the
                // adapter holds at that position.
                UserAllOrdersResponse order = (UserAllOrdersResponse) myOrdersAdapter.getItem(position);
                Intent intent = new Intent(getApplicationContext(), CompletedOrderActivity.class);
                intent.putExtra("orderId", order.orderId);
                intent.putExtra("Prev", "Pending");
                startActivity(intent);
            }
        });
        // Each run appends to the adapter without clearing it.
        new TaskGetPendingOrders().execute();
    }

    public class TaskGetPendingOrders extends AsyncTask<Void, Void, HttpResponse> {
        @Override
        protected HttpResponse doInBackground(Void... voids) {
            // Any exception, from building the request through the call, is turned into null,
            // which onPostExecute reports as a connection failure.
            try {
                HttpContext httpContext = new HttpContext();
                // The endpoint below is relative to this base URL taken from string resources.
                httpContext.setRoot(getString(R.string.baseUrl));
                Map<String, String> headers = new ArrayMap<>();
                headers.put("Authorization", "Bearer " + Util.getAccessTokenFromSharedPrefAccessTokenObj(getApplicationContext()));
                return httpContext.doGetRequest("api/Orders/Pending", headers);
            } catch (Exception ex) {
                ex.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(HttpResponse httpResponse) {
            // Hidden before the branches, so the spinner goes away on every outcome.
            progressBar.setVisibility(View.GONE);
            if (httpResponse == null) {
                Toast.makeText(UserPendingOrders.this, "Failed to Connect. Check Connection.", Toast.LENGTH_SHORT).show();
            } else if (httpResponse.getResponseCode() == 200) {
                // Only status 200 is decoded. The body must be a JSON array of orders, and an
                // empty array leaves the list empty.
                UserAllOrdersResponse[] orders = new Gson().fromJson(httpResponse.getResponse(), UserAllOrdersResponse[].class);
                for (UserAllOrdersResponse order : orders) {
                    myOrdersAdapter.add(order);
                }
                myOrdersAdapter.notifyDataSetChanged();
                // Set only after a successful load, so pending_order_txt does not show while
                // loading or after an error.
                listView.setEmptyView(findViewById(R.id.pending_order_txt));
            } else {
                // Any other status, such as 401, ends here, and the list stays empty.
                Toast.makeText(UserPendingOrders.this, "Unexpected error occurred.", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
