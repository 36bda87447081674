/*
 * Signs in, starts ProfileActivity and checks the fields it shows from the stored user, then
 * exercises the update and password forms. The update writes the new address and phone both into
 * preferences and to the server, and its checks run address first, then phone. The password change
 * checks its three fields in order, then asks the server. A final test clicks the toolbar's up
 * arrow and expects MapsActivity.
 */
package com.garvalio.garvalio;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;

import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** ProfileActivity: the stored user, the address and phone update, the password change. */
public class ProfileTest extends ShopTestBase {

    @Test
    public void showsStoredUserAndUpdatesAddressAndPhone() throws Exception {
        String token = signIn();
        ProfileActivity profile = start(ProfileActivity.class, null);
        assertEquals("Test User", text(profile, R.id.profile_name));
        assertEquals(EMAIL, text(profile, R.id.profile_email));
        assertEquals("12 Janpath, New Delhi", text(profile, R.id.profile_address));
        assertEquals("9876543210", text(profile, R.id.profile_phone));

        profile.profile_address.setText("7 Mall Road");
        profile.profile_phone.setText("9988776655");
        click(profile, R.id.profile_update_profile);
        // The toast marks the server's answer, so preferences and the server are checked after it.
        waitForToast("Updated Successfully");
        JSONObject stored = new JSONObject(prefs().getString(key(R.string.UserInfoViewModel), ""));
        assertEquals("7 Mall Road", stored.getString("address"));
        assertEquals("9988776655", stored.getString("phoneNumber"));
        assertTrue(call("GET", "api/Account/UserInfo", null, token).contains("7 Mall Road"));
    }

    @Test
    public void updateChecksAddressThenPhone() throws Exception {
        signIn();
        ProfileActivity profile = start(ProfileActivity.class, null);
        profile.profile_address.setText("");
        profile.profile_phone.setText("");
        click(profile, R.id.profile_update_profile);
        // String.valueOf turns a missing error into "null", so a failed assertion shows it
        // plainly.
        assertEquals("Can't be left empty.", String.valueOf(profile.profile_address.getError()));
        profile.profile_address.setText("7 Mall Road");
        click(profile, R.id.profile_update_profile);
        assertEquals("Can't be left empty.", String.valueOf(profile.profile_phone.getError()));
        // Nine digits are rejected here, while the ten shown above were accepted.
        profile.profile_phone.setText("998877665");
        click(profile, R.id.profile_update_profile);
        assertEquals("Phone# is invalid.", String.valueOf(profile.profile_phone.getError()));
        // The button stays visible, so no update request was started.
        assertEquals(View.VISIBLE, profile.profile_update_profile.getVisibility());
    }

    @Test
    public void changePasswordChecksFieldsThenAsksServer() throws Exception {
        String token = signIn();
        ProfileActivity profile = start(ProfileActivity.class, null);
        click(profile, R.id.profile_change_password_button);
        // Empty fields are reported one at a time: current, then new, then confirm.
        assertEquals("Can't be left empty.", String.valueOf(profile.currentPasswordTxt.getError()));
        profile.currentPasswordTxt.setText("Wrong@123");
        click(profile, R.id.profile_change_password_button);
        assertEquals("Can't be left empty.", String.valueOf(profile.newPasswordTxt.getError()));
        profile.newPasswordTxt.setText("Newer@123");
        click(profile, R.id.profile_change_password_button);
        assertEquals("Can't be left empty.", String.valueOf(profile.confirmPasswordTxt.getError()));
        profile.confirmPasswordTxt.setText("Newer@124");
        click(profile, R.id.profile_change_password_button);
        assertEquals("Passwords don't match.", String.valueOf(profile.confirmPasswordTxt.getError()));

        profile.confirmPasswordTxt.setText("Newer@123");
        click(profile, R.id.profile_change_password_button);
        // With a wrong current password, the server's refusal comes back as this text and the new
        // password stays in its field.
        waitForToast("Invalid Password. Please use A-Z, a-z, 0-9 in your password");
        assertEquals("Newer@123", profile.newPasswordTxt.getText().toString());

        profile.currentPasswordTxt.setText(PASSWORD);
        click(profile, R.id.profile_change_password_button);
        waitForToast("Successful");
        // The three texts join to an empty string only if every field was cleared after success.
        assertEquals("", profile.currentPasswordTxt.getText().toString() + profile.newPasswordTxt.getText() + profile.confirmPasswordTxt.getText());
        // Signing in at the token endpoint with the new password proves the server accepted it.
        assertTrue(call("POST", "token", "username=" + EMAIL + "&password=Newer@123&grant_type=password", null).contains("access_token"));
        // the seed password again for the other tests of this class
        call("POST", "api/Account/ChangePassword", "{OldPassword:'Newer@123',NewPassword:'" + PASSWORD + "',ConfirmPassword:'" + PASSWORD + "'}", token);
    }

    @Test
    public void upArrowOpensMap() throws Exception {
        signIn();
        ProfileActivity profile = start(ProfileActivity.class, null);
        Toolbar toolbar = profile.findViewById(R.id.toolbar);
        // The up arrow is an ImageButton child of the toolbar, so each such child is clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        waitForStarted(profile, MapsActivity.class);
    }
}
