/*
 * Tests AddressActivity after an order has been placed. openAfterPlacingOrder signs in with
 * merchant 1, stores the cart, places the order through the API and saves the reply under
 * place_order_response, then opens the screen with a city filled in. The tests check the shown
 * amounts and the path to pending orders and the order detail. They also check that empty fields
 * block sending, and that a refused checkout leaves the form and the cart as they were.
 */
package com.garvalio.garvalio;

import android.content.Intent;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** AddressActivity after the cart's checkout has placed an order of 2 apples and a banana with merchant 1. */
public class AddressActivityTest extends CartTestBase {

    /** What NewCartActivity does before it opens the address: the order placed and its amounts stored. */
    private static AddressActivity openAfterPlacingOrder() throws Exception {
        // The merchant is selected first because its service rate and delivery charge set the
        // amounts asserted below.
        String token = signInWithMerchant();
        storeCart(row(101, "Apple", 120, 100, 2), row(102, "Banana", 60, 50, 1));
        // Ids and quantities go as strings. The reply, which carries the amounts and the orderId,
        // is stored as it came back.
        String amounts = call("POST", "api/Orders/PlaceOrder", "[{\"ProductId\":\"101\",\"Quantity\":\"2\"},{\"ProductId\":\"102\",\"Quantity\":\"1\"}]", token);
        prefs().edit().putString(key(R.string.place_order_response), amounts).commit();
        AddressActivity address = start(AddressActivity.class, null);
        // Confirming needs a non-empty city and country field. Its text is later split at the
        // comma.
        address.cityCountryTxt.setText("New Delhi, India");
        return address;
    }

    @Test
    public void confirmingChecksTheOrderOutEmptiesTheCartAndOpensPendingOrders() throws Exception {
        AddressActivity address = openAfterPlacingOrder();
        // Worked example: 2 × 100 + 1 × 50 at the discount prices gives a sub total of 250.
        // Service at 5 % of 250 is 12.5, shown as 13. Adding 30 delivery gives 250 + 13 + 30 =
        // 293.
        assertEquals("INR 250", text(address, R.id.address_sub_total_txt));
        assertEquals("INR 0", text(address, R.id.address_gst_txt));
        assertEquals("INR 13", text(address, R.id.address_service_charges_txt));
        assertEquals("INR 30", text(address, R.id.address_delivery_charges_txt));
        assertEquals("INR 0", text(address, R.id.address_discount_txt));
        assertEquals("INR 293", text(address, R.id.address_total_txt));
        // Name and phone are already filled from the signed-in user; the test types only the
        // address line.
        assertEquals("Test User", text(address, R.id.address_name_edit_text));
        assertEquals("9876543210", text(address, R.id.address_phone_edit_text));
        address.addressTxt.setText("7 Park Street");

        click(address, R.id.address_confirm_btn);
        waitForToast("Your order has been placed.");
        waitForStarted(address, UserPendingOrders.class);
        // getString returns "" both for an emptied value and a removed key, so this check passes
        // either way.
        assertEquals("", prefs().getString(key(R.string.cart), ""));
        // The id comes from the reply stored at placement, so the search below finds this order
        // and not one left by another test.
        int orderId = new JSONObject(prefs().getString(key(R.string.place_order_response), "")).getInt("orderId");
        JSONArray pending = new JSONArray(call("GET", "api/Orders/Pending", null, signIn()));
        JSONObject order = null;
        for (int i = 0; i < pending.length(); i++) {
            if (pending.getJSONObject(i).getInt("orderId") == orderId) order = pending.getJSONObject(i);
        }
        // The stored address is the address line, then ", ", then the city field as typed.
        assertEquals("7 Park Street, New Delhi, India", order.getString("shippingAddress"));
        assertEquals("Cash on Delivery", order.getString("paymentMethod"));
        assertEquals(293, order.getInt("total"));

        // The extra key here is "OrderId", not the "orderId" that UserPendingOrders puts.
        OrderDetailActivity detail = start(OrderDetailActivity.class, new Intent().putExtra("OrderId", orderId));
        waitFor("the order detail", () -> text(detail, R.id.order_details_delivery_address).equals("7 Park Street"));
        // The detail screen splits the city field at the comma, so "New Delhi, India" gives "New
        // Delhi" and " India", keeping the leading space.
        assertEquals("New Delhi", text(detail, R.id.order_details_delivery_city));
        assertEquals(" India", text(detail, R.id.order_details_delivery_country));
        assertEquals("New Delhi", text(detail, R.id.order_details_billing_city));
        assertEquals(" India", text(detail, R.id.order_details_billing_country));
    }

    @Test
    public void anEmptyRequiredFieldIsMarkedAndNothingIsSent() throws Exception {
        AddressActivity address = openAfterPlacingOrder();
        // A single space must count as empty, so the check trims the text.
        address.phoneTxt.setText(" ");
        address.cityCountryTxt.setText("");
        click(address, R.id.address_confirm_btn);
        assertEquals("Can't be left empty.", String.valueOf(address.phoneTxt.getError()));
        // The prefilled name is valid and gets no error.
        assertNull(address.nameTxt.getError());
        address.phoneTxt.setText("9876543210");
        click(address, R.id.address_confirm_btn);
        // City gets its error once phone is valid. The visible button shows that nothing was sent.
        assertEquals("Can't be left empty.", String.valueOf(address.cityCountryTxt.getError()));
        assertEquals(View.VISIBLE, address.confirmButton.getVisibility());
    }

    @Test
    public void aRefusedCheckoutKeepsTheFormAndTheCart() throws Exception {
        AddressActivity address = openAfterPlacingOrder();
        // the same order cannot be checked out twice: the second confirm is refused
        call("POST", "api/Orders/CheckOut", "{}", new JSONObject(prefs().getString(key(R.string.access_token), "")).getString("access_token"));
        click(address, R.id.address_confirm_btn);
        waitForToast("The order could not be placed. Please try again.");
        // After a refusal nothing moves on, so the user can confirm again from the same form.
        assertFalse(address.isFinishing());
        assertNull(shadowOf(address).getNextStartedActivity());
        assertEquals(View.VISIBLE, address.confirmButton.getVisibility());
        assertNotNull(storedCart());
    }
}
