/*
 * Covers LoginActivity's sign-in and its forgot-password dialog against the test server. The
 * checks cover field errors, toasts, stored preferences and the next started activity.
 * typeAndSignIn starts a fresh screen, fills its two text fields and presses the button. The
 * dialog helpers set or read the dialog's fields by id. A password reset is proven by signing in
 * again on a new screen with the new password.
 */
package com.garvalio.garvalio;

import android.app.Dialog;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign in and forgot password on LoginActivity. */
public class LoginTest extends ShopTestBase {

    private static LoginActivity typeAndSignIn(String email, String password) {
        LoginActivity login = start(LoginActivity.class, null);
        login.editTextUsername.setText(email);
        login.editTextPassword.setText(password);
        click(login, R.id.button_login_login);
        return login;
    }

    private static Dialog openForgotPassword(LoginActivity login) {
        click(login, R.id.textview_login_forgot_password);
        // Takes the latest dialog, so the link click must have shown it before returning.
        return ShadowDialog.getLatestDialog();
    }

    private static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    private static CharSequence error(Dialog dialog, int id) {
        return ((EditText) dialog.findViewById(id)).getError();
    }

    @Test
    public void signInStoresTokenAndUserAndOpensMap() throws Exception {
        waitForStarted(typeAndSignIn(EMAIL, PASSWORD), MapsActivity.class);
        // The access_token preference holds a JSON object. With the default "{}" a missing value
        // still parses, and fails on getString instead.
        assertTrue(new JSONObject(prefs().getString(key(R.string.access_token), "{}")).getString("access_token").length() > 0);
        assertEquals("Test User", new JSONObject(prefs().getString(key(R.string.UserInfoViewModel), "{}")).getString("name"));
    }

    @Test
    public void emptyFieldsAreCheckedInOrderAndWrongPairIsRejected() {
        // The username is validated first and validation stops there, so with both fields empty
        // only the username gets an error.
        LoginActivity login = typeAndSignIn("", "");
        assertEquals("Can't be left empty", String.valueOf(login.editTextUsername.getError()));
        assertNull(login.editTextPassword.getError());
        login.editTextUsername.setText(EMAIL);
        click(login, R.id.button_login_login);
        assertEquals("Can't be left empty", String.valueOf(login.editTextPassword.getError()));
        // While a field is empty, nothing is started.
        assertNull(shadowOf(login).getNextStartedActivity());

        login.editTextPassword.setText("Wrong@123");
        click(login, R.id.button_login_login);
        waitForToast("Invalid username or password. Please try again.");
        // A rejected pair leaves no token stored; the empty default stands for absence.
        assertEquals("", prefs().getString(key(R.string.access_token), ""));
    }

    @Test
    public void resetCodeFromEmailStepSetsNewPassword() throws Exception {
        String email = "forgetful@garvalio.test";
        // Registers a fresh account directly through the API with no token, so the reset works on
        // an email the server knows.
        call("POST", "api/Account/Register", "{registerEmail:'" + email + "',registerName:'F',registerPassword:'" + PASSWORD
                + "',registerPhoneNumber:'9000000001',registerAddress:'1 Road'}", null);
        LoginActivity login = start(LoginActivity.class, null);
        Dialog dialog = openForgotPassword(login);
        type(dialog, R.id.forgot_password_confirm_email_edittxt, email);
        dialog.findViewById(R.id.forgot_password_confirm_btn).performClick();
        waitForToast("We emailed you the new password. Please use it to login next time.");
        // After the code is sent, the dialog stays open and shows its reset section for the second
        // step.
        assertTrue(dialog.isShowing());
        assertEquals(android.view.View.VISIBLE, dialog.findViewById(R.id.forgot_password_reset_ll).getVisibility());

        // The code is the one the test server last issued for this email.
        type(dialog, R.id.forgot_password_reset_code_edittxt, server.lastResetCode(email));
        type(dialog, R.id.forgot_password_password_edittxt, "Fresh@456");
        type(dialog, R.id.forgot_password_password2_edittxt, "Fresh@456");
        dialog.findViewById(R.id.forgot_password_reset_btn).performClick();
        waitForToast("Password successfully changed.");

        // Signing in with the new password on a new screen proves the change reached the server.
        waitForStarted(typeAndSignIn(email, "Fresh@456"), MapsActivity.class);
    }

    @Test
    public void forgotPasswordChecksFieldsInOrderAndUnknownEmail() {
        LoginActivity login = start(LoginActivity.class, null);
        Dialog dialog = openForgotPassword(login);
        // An empty email is flagged on its own field, and the dialog stays open.
        dialog.findViewById(R.id.forgot_password_confirm_btn).performClick();
        assertEquals("Can't be left empty", String.valueOf(error(dialog, R.id.forgot_password_confirm_email_edittxt)));
        assertTrue(dialog.isShowing());

        int[] fields = {R.id.forgot_password_reset_code_edittxt, R.id.forgot_password_password_edittxt, R.id.forgot_password_password2_edittxt};
        String[] values = {"123456", "Fresh@456", "Fresh@457"};
        // Each reset click flags the first empty field, in the order code, password, confirmation.
        // The loop then fills that field, so the next click reaches the next one.
        for (int i = 0; i < fields.length; i++) {
            dialog.findViewById(R.id.forgot_password_reset_btn).performClick();
            assertEquals("Can't be left empty", String.valueOf(error(dialog, fields[i])));
            type(dialog, fields[i], values[i]);
        }
        // All three fields are filled but the confirmation differs by one character. The mismatch
        // is flagged on the confirmation, and the button row stays visible.
        dialog.findViewById(R.id.forgot_password_reset_btn).performClick();
        assertEquals("Passwords don't match", String.valueOf(error(dialog, R.id.forgot_password_password2_edittxt)));
        assertEquals(android.view.View.VISIBLE, dialog.findViewById(R.id.forgot_password_btn_ll).getVisibility());

        // An email with no account gets its own toast instead of a field error.
        type(dialog, R.id.forgot_password_confirm_email_edittxt, "nobody@garvalio.test");
        dialog.findViewById(R.id.forgot_password_confirm_btn).performClick();
        waitForToast("This email is not registered.");
    }
}
