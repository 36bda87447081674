/*
 * Fills RegisterActivity's form, presses sign-up and completes phone verification by typing the
 * code from PhoneAuthProvider.lastSentCode() into the verify dialog; the app then registers with
 * the shop server. Success opens LoginActivity with reg, email and password extras and leaves
 * preferences empty, and the test then starts that login to reach MapsActivity. Other tests cover
 * a taken email, a stopped server and the order in which the form reports its checks.
 */
package com.garvalio.garvalio;

import android.content.Intent;
import android.widget.EditText;

import com.google.firebase.auth.PhoneAuthProvider;

import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register: the form's checks, the phone code, and the server's answer. */
public class RegisterTest extends ShopTestBase {

    /**
     * Every field is filled valid except as the caller's email and phone make it, and the terms
     * box is ticked.
     */
    private static RegisterActivity fill(String email, String phone) {
        RegisterActivity register = start(RegisterActivity.class, null);
        register.editTextRegisterEmail.setText(email);
        register.editTextRegisterName.setText("New Buyer");
        register.editTextRegisterPassword.setText("Buyer@123");
        register.editTextRegisterConfirmPassword.setText("Buyer@123");
        register.edittext_register_phone.setText(phone);
        register.edittext_register_address.setText("5 Park Street");
        register.terms_conditions_chkbx.setChecked(true);
        return register;
    }

    /** Presses sign-up, waits for the SMS, and types its code into the dialog. */
    private static void signUpWithSmsCode(final RegisterActivity register) {
        click(register, R.id.button_register_sign_up);
        waitFor("the code to be sent", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The verify button becomes enabled once the code has been sent.
                return register.verify_phone_btn.isEnabled();
            }
        });
        assertTrue(register.verifyPhoneDialog.isShowing());
        register.verify_phone_pin_edit_text.setText(PhoneAuthProvider.lastSentCode());
        register.verify_phone_btn.performClick();
    }

    @Test
    public void registeredUserIsSignedInAtOnce() {
        // Stores a stale user first, so the empty preferences later show that registration cleared
        // them.
        prefs().edit().putString(key(R.string.UserInfoViewModel), "{}").commit();
        RegisterActivity register = fill("new.buyer@garvalio.test", "9123456789");
        signUpWithSmsCode(register);
        Intent login = waitForStarted(register, LoginActivity.class);
        assertTrue(login.getBooleanExtra("reg", false));
        assertEquals("new.buyer@garvalio.test", login.getStringExtra("email"));
        assertEquals("Buyer@123", login.getStringExtra("password"));
        assertTrue(prefs().getAll().isEmpty());

        // Login started with those extras signs in and stores the user, whose address is the one
        // entered.
        waitForStarted(start(LoginActivity.class, login), MapsActivity.class);
        assertTrue(prefs().getString(key(R.string.UserInfoViewModel), "").contains("5 Park Street"));
    }

    @Test
    public void takenEmailShowsServerError() {
        RegisterActivity register = fill(EMAIL, "9123456789");
        signUpWithSmsCode(register);
        waitForToast("Name " + EMAIL + " is already taken.");
        // No screen was opened after the server refused the email.
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    @Test
    public void signUpComesBackWhenTheShopCannotBeReached() throws Exception {
        RegisterActivity register = fill("offline.buyer@garvalio.test", "9123456789");
        // The server is restarted in finally, so later tests have it even when this one fails.
        server.stop();
        try {
            signUpWithSmsCode(register);
            waitForToast("Check Internet");
        } finally {
            startServer();
        }
        // After the failure, the progress bar is gone and the sign-up button is back and enabled.
        assertEquals(android.view.View.GONE, register.register_progress_bar.getVisibility());
        assertEquals(android.view.View.VISIBLE, register.button_register_sign_up.getVisibility());
        assertTrue(register.button_register_sign_up.isEnabled());
    }

    @Test
    public void termsThenFieldsAreCheckedInOrder() {
        // Starts with an empty email and a nine-digit phone, then unticks terms. The terms check
        // comes first and sets no field error.
        RegisterActivity register = fill("", "912345678");
        register.terms_conditions_chkbx.setChecked(false);
        click(register, R.id.button_register_sign_up);
        waitForToast("You must agree to our Terms & Conditions.");
        assertNull(register.editTextRegisterEmail.getError());
        register.terms_conditions_chkbx.setChecked(true);

        EditText[] fields = {register.editTextRegisterEmail, register.editTextRegisterName, register.editTextRegisterPassword,
                register.editTextRegisterConfirmPassword, register.edittext_register_phone, register.edittext_register_address};
        // Fields 1 to 5 are emptied and their text kept. Email is already empty and gets a fresh
        // address to put back.
        String[] kept = new String[fields.length];
        for (int i = 1; i < fields.length; i++) {
            kept[i] = fields[i].getText().toString();
            fields[i].setText("");
        }
        kept[0] = "new@garvalio.test";
        // Each pass clicks sign-up, expects the empty error on the first still-empty field, then
        // refills it, which pins the order of the checks field by field.
        for (int i = 0; i < fields.length; i++) {
            click(register, R.id.button_register_sign_up);
            assertEquals("Can't be left empty.", String.valueOf(fields[i].getError()));
            fields[i].setText(kept[i]);
            // With the confirm field back, a different confirm value puts the mismatch error on
            // the password field.
            if (i == 3) {
                register.editTextRegisterConfirmPassword.setText("Other@123");
                click(register, R.id.button_register_sign_up);
                assertEquals("Passwords must match.", String.valueOf(register.editTextRegisterPassword.getError()));
                register.editTextRegisterConfirmPassword.setText(kept[2]);
            }
            // The kept phone is the nine-digit one, so it fails as invalid before a valid number
            // goes in.
            if (i == 4) {
                click(register, R.id.button_register_sign_up);
                assertEquals("Invalid Phone #.", String.valueOf(register.edittext_register_phone.getError()));
                register.edittext_register_phone.setText("9123456789");
            }
        }
        // No pass got as far as the phone dialog.
        assertFalse(register.verifyPhoneDialog.isShowing());
    }

    @Test
    public void alreadySignedUpOpensSignIn() {
        RegisterActivity register = start(RegisterActivity.class, null);
        click(register, R.id.textview_register_already_signed_up_login);
        waitForStarted(register, LoginActivity.class);
    }
}
