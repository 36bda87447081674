/*
 * Entry screen with two buttons: one opens LoginActivity and the other opens RegisterActivity.
 * Neither button finishes this screen, so Back returns here.
 */
package com.garvalio.garvalio;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

public class LoginSignupActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_signup);
        ButterKnife.bind(this);


    }

    @OnClick(R.id.button_login_sign_up_sign_in)
    public void buttonClickSignIn(View v) {
        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.button_login_sign_up_sign_up)
    public void buttonClickSignUp(View v) {
        Intent intent = new Intent(getApplicationContext(), RegisterActivity.class);
        startActivity(intent);
    }
}
