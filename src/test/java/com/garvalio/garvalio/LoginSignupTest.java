/*
 * Checks that the choice screen's two buttons start LoginActivity and RegisterActivity, each
 * waited for in turn.
 */
package com.garvalio.garvalio;

import org.junit.Test;

/** LoginSignupActivity: the sign-in/sign-up choice. */
public class LoginSignupTest extends ShopTestBase {

    @Test
    public void buttonsOpenSignInAndSignUp() {
        LoginSignupActivity choice = start(LoginSignupActivity.class, null);
        click(choice, R.id.button_login_sign_up_sign_in);
        waitForStarted(choice, LoginActivity.class);
        click(choice, R.id.button_login_sign_up_sign_up);
        waitForStarted(choice, RegisterActivity.class);
    }
}
