/*
 * Signs in with a merchant, stores a cart, then starts NewCartActivity under Robolectric and reads
 * back its rows, the stored cart and the totals panel. Each test must sign in and store its cart
 * before start(), because the activity reads both when it is created. The broadcast test alone
 * rewrites the cart afterwards and has the activity reread it. Checkout is driven below the
 * minimum, exactly at it and above the stock, and its result is read from the snackbar, from
 * preferences plus the started AddressActivity, or from the conflict dialog.
 */
package com.garvalio.garvalio;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garvalio.garvalio.HelperClassLib.Cart;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The cart and its drawer on NewCartActivity, with merchant 1: minimum 200, service 5 % up to 30, delivery 30. */
@Config(qualifiers = "h800dp")
public class NewCartActivityTest extends CartTestBase {

    /**
     * Checks the five totals fields as shown text. Delivery is always expected as INR 30 with no
     * decimal, unlike the other amounts, so a change to that format fails every caller.
     */
    private static void assertTotals(NewCartActivity cart, String items, String subTotal, String service, String total) {
        assertEquals(items, text(cart, R.id.cart_total_items));
        assertEquals(subTotal, text(cart, R.id.cart_sub_total_txt));
        assertEquals(service, text(cart, R.id.service_charges_txt));
        assertEquals("INR 30", text(cart, R.id.delivery_charges_txt));
        assertEquals(total, text(cart, R.id.cart_total_price));
    }

    /**
     * Returns null when no snackbar view exists, so a missing message fails the equality check
     * against null instead of raising a null-pointer error.
     */
    private static String snackbar(NewCartActivity cart) {
        TextView snackbar = (TextView) cart.findViewById(R.id.snackbar_text);
        return snackbar == null ? null : snackbar.getText().toString();
    }

    @Test
    public void rowsPlusAndMinusChangeTheStoredCartAndTotals() throws Exception {
        signInWithMerchant();
        // In row() the fourth number is the price actually charged: 2 x 100 + 1 x 50 gives the 250
        // subtotal below, and 2 + 1 gives 3 Items.
        storeCart(row(101, "Apple", 120, 100, 2), row(102, "Banana", 60, 50, 1));
        NewCartActivity cart = start(NewCartActivity.class, null);
        View apple = shownRow(cart, 0);
        assertEquals("Apple", rowText(apple, R.id.textview_product_name));
        assertEquals("2", rowText(apple, R.id.product_count));
        // 250 at 5 % is 12.5, rounded to 13
        assertTotals(cart, "3 Items", "INR 250.0", "INR 13.0", "INR 293.0");

        // One plus on Apple gives 3 x 100 + 50 = 350. Five percent of that is 17.5, shown as 18,
        // and 350 + 18 + 30 = 398.
        apple.findViewById(R.id.add_more_product_linear_layout).performClick();
        assertEquals("3", rowText(apple, R.id.product_count));
        assertEquals(3, storedCart().cartProductList.get(0).quantityInCart);
        assertTotals(cart, "4 Items", "INR 350.0", "INR 18.0", "INR 398.0");

        // Minus on Banana at quantity 1 drops the row from both the stored cart and the adapter.
        // The new subtotal of 300 at 5 % gives 15 and a 345 total.
        shownRow(cart, 1).findViewById(R.id.remove_product_linear_layout).performClick();
        Cart stored = storedCart();
        assertEquals(1, stored.cartProductList.size());
        assertEquals("Apple", stored.cartProductList.get(0).product_name);
        assertEquals(1, cart.cartProductsListView.getAdapter().getCount());
        assertTotals(cart, "3 Items", "INR 300.0", "INR 15.0", "INR 345.0");
    }

    @Test
    public void aRowReusedForAFullPriceProductShowsNoDiscount() throws Exception {
        signInWithMerchant();
        storeCart(row(101, "Apple", 120, 100, 1), row(105, "Potato", 30, 30, 1));
        NewCartActivity cart = start(NewCartActivity.class, null);
        // Removing Apple moves Potato into the first row's place. Potato's two prices are equal,
        // so the reused row must clear any strike-through and discount text that a discounted
        // product left there.
        shownRow(cart, 0).findViewById(R.id.remove_product_linear_layout).performClick();
        // The list refreshes asynchronously, so this polls until the first row shows Potato.
        waitFor("Potato in the first row", () -> rowText(shownRow(cart, 0), R.id.textview_product_name).equals("Potato"));
        TextView price = (TextView) shownRow(cart, 0).findViewById(R.id.textview_product_price);
        assertEquals(0, price.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
        assertEquals("", rowText(shownRow(cart, 0), R.id.textview_discount_price));
    }

    @Test
    public void broadcastRecomputesTotalsWithTheServiceChargeCappedAt30() throws Exception {
        signInWithMerchant();
        storeCart(row(101, "Apple", 120, 100, 2));
        NewCartActivity cart = start(NewCartActivity.class, null);
        // The stored cart is rewritten after start, so only the broadcast can make the screen pick
        // up quantity 7.
        storeCart(row(101, "Apple", 120, 100, 7));
        app().sendBroadcast(new Intent("UpdateCartTotalPriceGarvaLio"));
        waitFor("totals of the new cart", () -> text(cart, R.id.cart_sub_total_txt).equals("INR 700.0"));
        // 5 % of 700 is 35, capped to 30
        assertEquals("INR 30.0", text(cart, R.id.service_charges_txt));
        // The total is 700 + 30 capped service + 30 delivery = 760.
        assertEquals("INR 760.0", text(cart, R.id.cart_total_price));
    }

    @Test
    public void checkoutBelowTheMinimumShowsWhatIsLeftAndSendsNothing() throws Exception {
        signInWithMerchant();
        // 3 x 50 = 150, which is 50 short of the 200 minimum.
        storeCart(row(102, "Banana", 60, 50, 3));
        NewCartActivity cart = start(NewCartActivity.class, null);
        click(cart, R.id.cartCheckOutButton);
        assertEquals("Minimum Amount Required to Order Left: 50.0 INR", snackbar(cart));
        // The button stays and the progress bar stays hidden, showing that no request was started.
        assertEquals(View.VISIBLE, cart.cartCheckOutButton.getVisibility());
        assertEquals(View.GONE, cart.progressBar.getVisibility());
    }

    @Test
    public void checkoutAtTheMinimumStoresTheOrderAmountsAndOpensTheAddress() throws Exception {
        signInWithMerchant();
        // 4 x 50 = 200 meets the minimum exactly. Five percent of it is 10, and 200 + 10 + 30 =
        // 240.
        storeCart(row(102, "Banana", 60, 50, 4));
        NewCartActivity cart = start(NewCartActivity.class, null);
        click(cart, R.id.cartCheckOutButton);
        waitForStarted(cart, AddressActivity.class);
        // The default "{}" makes getInt throw if the amounts were never stored, which fails the
        // test.
        JSONObject amounts = new JSONObject(prefs().getString(key(R.string.place_order_response), "{}"));
        assertEquals(200, amounts.getInt("subTotal"));
        assertEquals(10, amounts.getInt("serviceCharges"));
        assertEquals(240, amounts.getInt("total"));
        // The order id comes from the server's answer, so only its sign is checked.
        assertTrue(amounts.getInt("orderId") > 0);
    }

    @Test
    public void checkoutOverTheStockListsEachShortProduct() throws Exception {
        signInWithMerchant();
        storeCart(row(103, "Dragon Fruit", 250, 220, 5), row(101, "Apple", 120, 100, 1));
        NewCartActivity cart = start(NewCartActivity.class, null);
        click(cart, R.id.cartCheckOutButton);
        // The stock check answers asynchronously, so this polls until a dialog has been shown.
        waitFor("out-of-stock dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ListView conflicts = (ListView) dialog.findViewById(R.id.conflicted_products_listview);
        // Only Dragon Fruit is over stock, while Apple at 1 fits. That leaves one conflict row,
        // with 5 requested and 2 available.
        assertEquals(1, conflicts.getAdapter().getCount());
        View conflict = conflicts.getAdapter().getView(0, null, conflicts);
        assertEquals("Dragon Fruit", rowText(conflict, R.id.product_name_conflict_list));
        assertEquals("5", rowText(conflict, R.id.requested_products_conflict_list));
        assertEquals("2", rowText(conflict, R.id.available_products_conflict_list));
        assertEquals(View.VISIBLE, cart.cartCheckOutButton.getVisibility());
    }

    @Test
    public void missingCartShowsTheEmptyCart() throws Exception {
        signInWithMerchant();
        NewCartActivity cart = start(NewCartActivity.class, null);
        // With no cart stored, the inner layout has nothing to show and is hidden.
        assertEquals(View.GONE, cart.cart_inner_linear_layout.getVisibility());
    }

    @Test
    public void withoutUserInfoSendsTheUserToSignIn() {
        // There is no sign-in here, so no user info is stored.
        checkSentToSignIn(start(NewCartActivity.class, null));
    }

    @Test
    public void drawerEntriesOpenTheirScreensAndSignOut() throws Exception {
        signInWithMerchant();
        // Runs the drawer checks from CartTestBase against this screen.
        checkDrawerEntries(NewCartActivity.class);
    }
}
