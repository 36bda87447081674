package com.garvalio.garvalio;

import android.support.v7.app.AppCompatActivity;

/** Skeleton: being written. */
public class AddressActivity extends AppCompatActivity {
}
