/*
 * Shows the place-order layout and does nothing else; it binds no views and sets no handlers.
 */
package com.garvalio.garvalio;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class PlaceOrderActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_order);


    }
}
