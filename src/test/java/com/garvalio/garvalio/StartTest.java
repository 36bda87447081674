/*
 * Drives Splash through its timed location request on Robolectric's paused main looper;
 * launchAndGrant is shared by the first two tests, which differ only in whether signIn stored a
 * token before Splash starts. The third test makes the platform ask for a rationale and checks
 * that the request waits for the dialog's positive button.
 */
package com.garvalio.garvalio;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Splash waits 2 s, asks for the fine location, and once it is granted opens the sign-in or,
 * with a stored token, the map. The README's start command runs this class and prints each screen.
 */
public class StartTest extends ShopTestBase {

    private Splash launchAndGrant() {
        Splash splash = start(Splash.class, null);
        System.out.println("screen: Splash");
        // 1900 ms and then 100 ms bracket the 2 s delay: nothing is requested just before it, and
        // the request comes right after.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).getLastRequestedPermission());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, shadowOf(splash).getLastRequestedPermission().requestedPermissions);
        System.out.println("Splash asks for " + Manifest.permission.ACCESS_FINE_LOCATION + ": granted");
        // The permission is granted in the shadow app before the callback, so any check Splash
        // makes from it sees it granted.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Robolectric only records permission requests, so the result is delivered by hand with
        // the request code Splash used.
        splash.onRequestPermissionsResult(shadowOf(splash).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        return splash;
    }

    @Test
    public void withoutTokenOpensSignIn() {
        // Starting LoginActivity from the intent Splash sent checks that the screen can be created
        // from it.
        start(LoginActivity.class, waitForStarted(launchAndGrant(), LoginActivity.class));
        System.out.println("screen: LoginActivity");
    }

    @Test
    public void withTokenOpensMap() throws Exception {
        signIn();
        waitForStarted(launchAndGrant(), MapsActivity.class);
        System.out.println("screen: MapsActivity");
    }

    @Test
    public void explanationAsksOnlyOnceItsOkIsTapped() {
        // With a rationale due, Splash shows a dialog first, so at 2 s no request has been made
        // yet.
        shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        Splash splash = start(Splash.class, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertNull(shadowOf(splash).getLastRequestedPermission());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, shadowOf(splash).getLastRequestedPermission().requestedPermissions);
    }
}
