/*
 * Shows the activity_dash_board layout when the activity is created and adds no behaviour of its
 * own.
 */
package com.garvalio.garvalio;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class DashBoardActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dash_board);
    }
}
