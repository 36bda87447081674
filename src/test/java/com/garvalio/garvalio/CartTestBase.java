/*
 * Prepares the shared preferences that the cart screens read and gives helpers to inspect those
 * screens. signInWithMerchant stores a merchant, row and storeCart build and save a Gson-encoded
 * Cart, and storedCart decodes it. shownRow, rowText, checkDrawerEntries and checkSentToSignIn
 * read what the screens show and start. Every helper is static and works on the one store behind
 * prefs(), so state passes between helpers in the order a test calls them.
 */
package com.garvalio.garvalio;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garvalio.garvalio.HelperClassLib.Cart;
import com.garvalio.garvalio.HelperClassLib.CartProductRow;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** What the cart screens need before they open: a signed-in user with a merchant and a stored cart. */
public abstract class CartTestBase extends ShopTestBase {

    /** Signs in and selects merchant 1 (Fresh Mart: minimum 200, service 5 %, delivery 30) as MapsActivity stores it. */
    protected static String signInWithMerchant() throws Exception {
        // The merchants call needs this token, which is also returned for later API calls.
        String token = signIn();
        // Only merchant 1 is kept. If the reply lacks it, nothing is stored.
        JSONArray merchants = new JSONArray(call("GET", "api/Locations/GetMerchants?latLong=28.6139,77.2090", null, token));
        for (int i = 0; i < merchants.length(); i++) {
            if (merchants.getJSONObject(i).getInt("merchantId") == 1) {
                // The id, the merchant's JSON as returned and the coordinates used go in one
                // commit.
                prefs().edit().putInt(key(R.string.merchant_id), 1)
                        .putString(key(R.string.APIMerchantResult), merchants.getJSONObject(i).toString())
                        .putString(key(R.string.user_lat_lng), "28.6139,77.2090").commit();
            }
        }
        return token;
    }

    /**
     * Only these five fields are set; any others keep Java defaults.
     */
    protected static CartProductRow row(int productId, String name, int price, int discountPrice, int quantity) {
        CartProductRow row = new CartProductRow();
        row.product_id = productId;
        row.product_name = name;
        row.product_price = price;
        row.discount_price = discountPrice;
        row.quantityInCart = quantity;
        return row;
    }

    /** Stores the cart as the product screens do. */
    protected static void storeCart(CartProductRow... rows) {
        Cart cart = new Cart();
        // Copied into an ArrayList because the list from Arrays.asList has a fixed size.
        cart.cartProductList = new ArrayList<>(Arrays.asList(rows));
        // commit rather than apply, so the write is done before the screen opened next reads it.
        prefs().edit().putString(key(R.string.cart), new Gson().toJson(cart)).commit();
    }

    protected static Cart storedCart() {
        // Gson decodes the "" default to null, so this returns null when no cart is stored.
        return new Gson().fromJson(prefs().getString(key(R.string.cart), ""), Cart.class);
    }

    /** The row the cart list shows at this position, once the list has laid it out. */
    protected static View shownRow(Activity activity, final int position) {
        final ListView list = (ListView) activity.findViewById(R.id.cart_products_list);
        // Polls because the ListView creates row views only on layout. Positions count visible
        // children, so the row must be on screen.
        waitFor("cart row " + position, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getChildCount() > position;
            }
        });
        return list.getChildAt(position);
    }

    protected static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    protected static void checkDrawerEntries(Class<? extends Activity> screen) {
        // Paired by index. This drawer includes pending orders, which BrowseTest's products drawer
        // does not.
        int[] entries = {R.id.drawer_home, R.id.drawer_map, R.id.drawer_pending_orders, R.id.drawer_myorders, R.id.drawer_profile};
        Class<?>[] screens = {HomeActivity.class, MapsActivity.class, UserPendingOrders.class, AllOrdersActivity.class, ProfileActivity.class};
        Activity activity = start(screen, null);
        for (int i = 0; i < entries.length; i++) {
            click(activity, entries[i]);
            waitForStarted(activity, screens[i]);
        }
        click(activity, R.id.drawer_signout);
        checkSentToSignIn(activity);
        // Sign-out must clear every preference.
        assertEquals(0, prefs().getAll().size());
    }

    /** Sign-in opens on a new task and the screen closes. */
    protected static void checkSentToSignIn(Activity activity) {
        Intent login = waitForStarted(activity, LoginActivity.class);
        // FLAG_ACTIVITY_CLEAR_TASK leaves sign-in alone on its task, so back cannot return to the
        // screen that was left.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(activity.isFinishing());
    }
}
