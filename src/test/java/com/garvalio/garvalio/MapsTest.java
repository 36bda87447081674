/*
 * Runs MapsActivity through locating the user, showing nearby merchants as markers, selecting and
 * confirming one, and the drawer and sign-in fallbacks. StreetGeocoder replaces the platform
 * Geocoder for every test in the class. device sets permission, GPS state and last fix before the
 * activity starts. Markers are read back from the map fragment's view, one child per marker with
 * its Marker as tag. pick plays the place picker the map launched and feeds its result back. A
 * test that stops the server restarts it in finally, so later steps can reach it.
 */
package com.garvalio.garvalio;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.location.places.ui.PlaceAutocompleteActivity;
import com.google.android.gms.maps.model.Marker;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The map and its drawer: locate, list nearby merchants, select one, confirm and go on. */
@Config(shadows = MapsTest.StreetGeocoder.class)
public class MapsTest extends ShopTestBase {
    /** The platform Geocoder, knowing a street at every point. */
    @Implements(Geocoder.class)
    public static class StreetGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // The single address is built from the raw doubles, so its text follows
            // Double.toString. For example, 77.2090 prints as "77.209".
            Address address = new Address(Locale.getDefault());
            address.setAddressLine(0, "Street at " + latitude + "," + longitude);
            return Collections.singletonList(address);
        }
    }

    private static final String JANPATH = "28.6139,77.2090";

    /** Grants the location permission, sets the GPS provider on or off and, if given, the last known fix. */
    private static void device(boolean gps, String lastKnown) {
        // The permission is granted before the activity exists, so the map finds it already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, gps);
        if (lastKnown != null) {
            Location location = new Location(LocationManager.GPS_PROVIDER);
            // lastKnown must be "lat,lng" with one comma. JANPATH parses to 28.6139 and 77.209.
            location.setLatitude(Double.parseDouble(lastKnown.split(",")[0]));
            location.setLongitude(Double.parseDouble(lastKnown.split(",")[1]));
            shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        }
    }

    /** The map's markers as its fragment shows them, one row each. */
    private static List<View> markerRows(MapsActivity maps) {
        // The map fragment's view is read as a plain ViewGroup whose children each carry one
        // Marker as tag.
        ViewGroup list = (ViewGroup) maps.getSupportFragmentManager().findFragmentById(R.id.map).getView();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    private static List<String> markers(MapsActivity maps) {
        List<String> titles = new ArrayList<>();
        for (View row : markerRows(maps)) titles.add(((Marker) row.getTag()).getTitle());
        // Sorting makes the check ignore marker order. It also means waitForMarkers callers must
        // pass titles in alphabetical order, since list equality is ordered.
        Collections.sort(titles);
        return titles;
    }

    /** Lets the clock run too: the icon loader hands its finished loads over in timed batches. */
    private static void waitForMarkers(MapsActivity maps, String... titles) {
        waitFor("markers " + Arrays.toString(titles), () -> {
            // Each poll advances the main looper clock by 100 ms, letting the next batch of icon
            // loads through.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return markers(maps).equals(Arrays.asList(titles));
        });
    }

    private static void tapMarker(MapsActivity maps, String title) {
        // Clicks every row with that title, and silently does nothing if none matches.
        for (View row : markerRows(maps)) if (((Marker) row.getTag()).getTitle().equals(title)) row.performClick();
    }

    /** Types the place into the picker the map opened and hands its result back to the map. */
    private static void pick(MapsActivity maps, String place) {
        // The same request intent starts the picker and is handed back with its result, so the map
        // can match the result to the request it made.
        Intent request = waitForStarted(maps, PlaceAutocompleteActivity.class);
        PlaceAutocompleteActivity picker = start(PlaceAutocompleteActivity.class, request);
        ((EditText) picker.findViewById(android.R.id.edit)).setText(place);
        click(picker, android.R.id.button1);
        // The result code and data are the ones the picker set when its confirm button was
        // pressed.
        shadowOf(maps).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void locatesSelectsMerchantAndConfirms() throws Exception {
        signIn();
        device(true, JANPATH);
        MapsActivity maps = start(MapsActivity.class, null);
        // With GPS on and a last fix, the latest dialog asks about using the current location.
        assertEquals("Use your current location for this service?", message(ShadowDialog.getLatestDialog()));
        assertEquals("Test User", text(maps, R.id.user_name_txt_nav_header));
        assertEquals(EMAIL, text(maps, R.id.user_email_txt_nav_header));

        waitForMarkers(maps, "Big Basket Point", "Daily Needs", "Fresh Mart");
        // The expected text holds 77.209, the Double form of 77.2090.
        waitFor("geocoded address", () -> text(maps, R.id.current_camera_pos_address_txt).equals("Street at 28.6139,77.209"));
        // Polled until the server holds the same Firebase token this device has, stored under the
        // user's email.
        waitFor("FB token on the server", () -> FirebaseInstanceId.getInstance().getToken().equals(server.fbToken(EMAIL)));

        tapMarker(maps, "Fresh Mart");
        assertEquals(View.VISIBLE, maps.findViewById(R.id.order_now_card_view).getVisibility());
        assertEquals("30 Min", text(maps, R.id.merchant_delivery_time_txt));
        assertEquals("200 INR", text(maps, R.id.merchant_min_order_amount_txt));
        // Tapping a marker already stores the merchant's id and JSON, before any confirm.
        assertEquals(1, prefs().getInt(key(R.string.merchant_id), -1));
        assertTrue(prefs().getString(key(R.string.APIMerchantResult), "").contains("\"name\":\"Fresh Mart\""));

        click(maps, R.id.confirm_map_location_button_order_now);
        waitForStarted(maps, HomeActivity.class);
        // The stored position uses the same Double form, so 77.2090 is kept as 77.209.
        assertEquals("28.6139,77.209", prefs().getString(key(R.string.user_lat_lng), ""));

        // Back on the map with a filled cart, confirming the same merchant keeps the cart.
        String cart = "{\"cartProductList\":[{\"productId\":1,\"quantity\":2}]}";
        prefs().edit().putString(key(R.string.cart), cart).commit();
        click(maps, R.id.confirm_map_location_button_order_now);
        waitForStarted(maps, HomeActivity.class);
        assertEquals(cart, prefs().getString(key(R.string.cart), ""));
    }

    @Test
    public void pickedPlacesMoveCameraAndSyncMarkers() throws Exception {
        signIn();
        device(false, null);
        MapsActivity maps = start(MapsActivity.class, null);
        // With GPS off, the GPS prompt is the last dialog shown. The first one in the list is
        // declined below with its negative button.
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        assertEquals("Your GPS seems to be disabled, do you want to enable it?", message(dialogs.get(dialogs.size() - 1)));
        // Without a fix, the address line shows its initial text and no markers are loaded.
        assertEquals("12 Janpath, New Delhi", text(maps, R.id.current_camera_pos_address_txt));
        assertEquals(Collections.emptyList(), markers(maps));

        ((AlertDialog) dialogs.get(0)).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Picking the seed place by its coordinates yields the same three merchants a GPS fix
        // there gives.
        pick(maps, JANPATH);
        waitForMarkers(maps, "Big Basket Point", "Daily Needs", "Fresh Mart");

        // Daily Needs delivers 3 km around it only; the other two keep their single marker.
        click(maps, R.id.map_search_address_ll);
        pick(maps, "28.6000,77.2100");
        waitForMarkers(maps, "Big Basket Point", "Fresh Mart");
    }

    @Test
    public void changingMerchantEmptiesCartAndFailedConfirmShowsToast() throws Exception {
        signIn();
        String cart = "{\"cartProductList\":[{\"productId\":1,\"quantity\":2}]}";
        // Merchant 1, the id the first test sees stored for Fresh Mart, starts out selected with a
        // cart.
        prefs().edit().putInt(key(R.string.merchant_id), 1).putString(key(R.string.cart), cart).commit();
        device(true, JANPATH);
        MapsActivity maps = start(MapsActivity.class, null);
        waitForMarkers(maps, "Big Basket Point", "Daily Needs", "Fresh Mart");

        tapMarker(maps, "Fresh Mart");
        click(maps, R.id.confirm_map_location_button_order_now);
        waitForStarted(maps, HomeActivity.class);
        // Confirming the merchant already selected leaves the cart as it was.
        assertEquals(cart, prefs().getString(key(R.string.cart), ""));

        tapMarker(maps, "Daily Needs");
        assertEquals("45 Min", text(maps, R.id.merchant_delivery_time_txt));
        // With the server stopped, the confirm request fails. finally restarts the server even
        // when the toast never arrives.
        server.stop();
        try {
            click(maps, R.id.confirm_map_location_button_order_now);
            waitForToast("Failed to update your location. Please check your internet connection.");
        } finally {
            startServer();
        }
        // The cart is set to an empty string, not removed, although the confirm failed. The card
        // stays up and no screen is started.
        assertEquals("", prefs().getString(key(R.string.cart), null));
        assertEquals(View.VISIBLE, maps.findViewById(R.id.order_now_card_view).getVisibility());
        assertNull(shadowOf(maps).getNextStartedActivity());
    }

    @Test
    public void withoutUserOrWithRejectedTokenOpensSignIn() throws Exception {
        // With no user signed in, the map opens sign-in in a cleared task and finishes itself.
        MapsActivity noUser = start(MapsActivity.class, null);
        Intent login = waitForStarted(noUser, LoginActivity.class);
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(noUser.isFinishing());

        signIn();
        // Swaps in a token the server rejects. The map must then show the toast, open sign-in and
        // drop the stored user info.
        prefs().edit().putString(key(R.string.access_token), "{\"access_token\":\"expired\"}").commit();
        device(true, JANPATH);
        MapsActivity maps = start(MapsActivity.class, null);
        waitForToast("Unauthorized. Please sign in.");
        waitForStarted(maps, LoginActivity.class);
        assertFalse(prefs().contains(key(R.string.UserInfoViewModel)));
    }

    @Test
    public void drawerEntries() throws Exception {
        signIn();
        MapsActivity maps = start(MapsActivity.class, null);
        // Without a selected merchant, Home only shows a toast, and the map entry starts nothing.
        click(maps, R.id.drawer_home);
        waitForToast("Select a merchant first");
        click(maps, R.id.drawer_map_linear_layout);
        assertNull(shadowOf(maps).getNextStartedActivity());
        click(maps, R.id.drawer_pending_orders);
        waitForStarted(maps, UserPendingOrders.class);
        click(maps, R.id.drawer_profile_linear_layout);
        waitForStarted(maps, ProfileActivity.class);
        click(maps, R.id.drawer_myorders);
        waitForStarted(maps, AllOrdersActivity.class);
        click(maps, R.id.drawer_share_linear_layout);
        Intent share = shadowOf(maps).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());

        // Sign-out from the map must set FLAG_ACTIVITY_NEW_TASK and remove the token. HomeTest
        // checks a cleared task and an empty store for its sign-out instead.
        click(maps, R.id.drawer_signout);
        Intent login = waitForStarted(maps, LoginActivity.class);
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertFalse(prefs().contains(key(R.string.access_token)));
        assertTrue(maps.isFinishing());
    }
}
