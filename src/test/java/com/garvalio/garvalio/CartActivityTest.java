/*
 * Tests CartActivity's totals, its checkout to the address screen, the out-of-stock dialog, the
 * sign-in redirect and the drawer, using CartTestBase's helpers. assertTotals reads the item count
 * and sub total from the list's views, and service, delivery and total from the activity's fields.
 * Delivery is always expected to be INR 30. The h800dp qualifier sets the screen height used for
 * the list and its footer.
 */
package com.garvalio.garvalio;

import android.view.View;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/** The cart and its drawer on CartActivity, whose charges and checkout button sit in the list footer. */
@Config(qualifiers = "h800dp")
public class CartActivityTest extends CartTestBase {

    private static void assertTotals(CartActivity cart, String items, String subTotal, String service, String total) {
        assertEquals(items, text(cart, R.id.cart_total_items));
        assertEquals(subTotal, text(cart, R.id.cart_total_price));
        assertEquals(service, cart.service_charges_txt.getText().toString());
        assertEquals("INR 30", cart.delivery_charges_txt.getText().toString());
        assertEquals(total, cart.totalAmountTxt.getText().toString());
    }

    @Test
    public void plusChangesTheCartAndCheckoutOpensTheAddress() throws Exception {
        signInWithMerchant();
        storeCart(row(101, "Apple", 120, 100, 2), row(102, "Banana", 60, 50, 2));
        CartActivity cart = start(CartActivity.class, null);
        // Worked example: 2 × 100 + 2 × 50 = 300 at discount prices. Service at 5 % is 15, and 300
        // + 15 + 30 = 345.
        assertTotals(cart, "4 Items", "INR 300.0", "INR 15.0", "INR 345.0");

        View apple = shownRow(cart, 0);
        // One more apple gives 3 × 100 + 2 × 50 = 400, service 20 and total 450. The stored cart
        // changes at once, not at checkout.
        apple.findViewById(R.id.add_more_product_linear_layout).performClick();
        assertEquals("3", rowText(apple, R.id.product_count));
        assertEquals(3, storedCart().cartProductList.get(0).quantityInCart);
        assertTotals(cart, "5 Items", "INR 400.0", "INR 20.0", "INR 450.0");

        cart.cartCheckOutButton.performClick();
        waitForStarted(cart, AddressActivity.class);
        // Checkout stores amounts that match the screen.
        JSONObject amounts = new JSONObject(prefs().getString(key(R.string.place_order_response), "{}"));
        assertEquals(400, amounts.getInt("subTotal"));
        assertEquals(450, amounts.getInt("total"));
    }

    @Test
    public void outOfStockDialogKeepsTheFullTotal() throws Exception {
        signInWithMerchant();
        // Worked example: 2 × 99 + 320 = 518. Service at 5 % is 25.9, and 518 + 25.9 + 30 = 573.9.
        // The dialog leaves the totals covering both lines.
        storeCart(row(109, "Orange Juice", 120, 99, 2), row(107, "Cheddar Cheese", 350, 320, 1));
        CartActivity cart = start(CartActivity.class, null);
        cart.cartCheckOutButton.performClick();
        waitFor("the out of stock dialog", () -> ShadowDialog.getLatestDialog() != null);
        assertTotals(cart, "3 Items", "INR 518.0", "INR 25.9", "INR 573.9");
    }

    @Test
    public void withoutUserInfoSendsTheUserToSignIn() {
        // No sign-in comes first, so the screen finds no user info.
        checkSentToSignIn(start(CartActivity.class, null));
    }

    @Test
    public void drawerEntriesOpenTheirScreensAndSignOut() throws Exception {
        signInWithMerchant();
        checkDrawerEntries(CartActivity.class);
    }
}
