/*
 * Drives the order screens against the shop server. placeOrder creates an order through direct API
 * calls; each activity is then started with start() and polled with waitFor until its asynchronous
 * load lands. Order 1 is a completed order already on the server, while pending orders come from
 * placeOrder, so tests needing a PIN, the Pending page or a live map place their own. The PIN test
 * reads the real PIN from server.deliveryPin and rereads the order over the API to prove the
 * review was saved. The tracking test counts Timer threads to show the map stops polling when
 * destroyed.
 */
package com.garvalio.garvalio;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The user's order lists, the order detail, the order page (PIN, review), the order's
 * products and the delivery tracking map, against the stand-in's seeded order 1 (completed) and
 * orders placed and checked out here.
 */
public class OrdersTest extends ShopTestBase {

    /** Places and checks out an order of 2 Apples (2 x 100) as the cart and AddressActivity do; returns its id. */
    private static int placeOrder(String token, String shipTo) throws Exception {
        // Places two units of product 101 at the charged price of 100. That is 200, plus 10
        // service and 30 delivery, the INR 240 the list and order page show.
        call("POST", "api/Orders/PlaceOrder", "[{\"ProductId\":101,\"Quantity\":2}]", token);
        String detail = call("POST", "api/Orders/CheckOut", "{\"paymentMethod\":\"Cash on Delivery\",\"shippingAddress\":"
                + "{\"cityCountry\":\"New Delhi, India\",\"latlong\":\"" + shipTo + "\"}}", token);
        // CheckOut answers with the order detail, whose orderId is the new order's id.
        return new JSONObject(detail).getInt("orderId");
    }

    private static int placeOrder(String token) throws Exception {
        // This default shipping point is the same one the seeded order's map links carry.
        return placeOrder(token, "28.6139,77.2090");
    }

    /** Waits until the list is filled from the server's answer (its empty view is set then). */
    private static void waitForRows(ListView list, int rows) {
        // The empty view is set only once the answer has been handled. Checking it first stops a
        // still-empty adapter from passing a zero-row wait too early.
        waitFor(rows + " rows", () -> list.getEmptyView() != null && list.getAdapter().getCount() == rows);
    }

    private static String rowText(ListView list, int position, int id) {
        // Builds a fresh row view from the adapter with no view to reuse, so it works whether or
        // not the list has laid out that row.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static CompletedOrderActivity openOrderPage(int orderId, String prev) {
        Intent intent = new Intent(app(), CompletedOrderActivity.class).putExtra("orderId", orderId);
        if (prev != null) intent.putExtra("Prev", prev);
        // Prev is added only when given; without it, even a completed order opens with no PIN
        // controls.
        CompletedOrderActivity page = start(CompletedOrderActivity.class, intent);
        waitFor("the order page", () -> shown(page, R.id.order_details_scroll_view));
        return page;
    }

    private static void enterPin(CompletedOrderActivity page, String pin) {
        click(page, R.id.order_received_btn);
        // The PIN dialog is the latest AlertDialog, and its custom view is the EditText the PIN
        // goes into.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(pin);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    private static boolean shown(CompletedOrderActivity page, int id) {
        // Checks only this view's own visibility flag, not whether a parent is hidden.
        return page.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void pendingOrdersListOpensOrderPage() throws Exception {
        int orderId = placeOrder(signIn());
        UserPendingOrders screen = start(UserPendingOrders.class, null);
        ListView list = (ListView) screen.findViewById(R.id.pending_orders_list_view);
        // The order placed here is expected in the last row, so count - 1 is read once the list
        // has loaded.
        waitFor("the pending orders", () -> list.getEmptyView() != null);
        int last = list.getAdapter().getCount() - 1;
        assertEquals(Integer.toString(orderId), rowText(list, last, R.id.pending_order_id_txt));
        assertEquals("INR 240/-", rowText(list, last, R.id.total_amount_txt));
        // These are the initials of Test User, the signed-in user.
        assertEquals("TU", rowText(list, last, R.id.customer_initials_txt));
        // A click at that position with no view is enough to reach the list's item listener.
        list.performItemClick(null, last, 0);
        // The pending list opens the order page with Prev set to "Pending".
        Intent intent = waitForStarted(screen, CompletedOrderActivity.class);
        assertEquals(orderId, intent.getIntExtra("orderId", 0));
        assertEquals("Pending", intent.getStringExtra("Prev"));
    }

    @Test
    public void myOrdersListOpensOrderDetail() throws Exception {
        signIn();
        AllOrdersActivity screen = start(AllOrdersActivity.class, null);
        ListView list = (ListView) screen.findViewById(R.id.all_orders_list_view);
        waitFor("the completed orders", () -> list.getEmptyView() != null);
        assertEquals("1", rowText(list, 0, R.id.user_all_products_order_id));
        assertEquals("Completed", rowText(list, 0, R.id.user_all_products_order_status));
        assertEquals("257", rowText(list, 0, R.id.user_all_products_order_total));
        list.performItemClick(null, 0, 0);
        assertEquals(1, waitForStarted(screen, OrderDetailActivity.class).getIntExtra("OrderId", 0));
    }

    @Test
    public void userWithoutOrdersSeesEmptyLists() throws Exception {
        // A freshly registered account has no orders. Its whole token answer is stored under the
        // access token key.
        String tokenJson = call("POST", "api/Account/Register",
                "{\"Email\":\"new@garvalio.test\",\"Name\":\"New User\",\"Password\":\"New@1234\",\"ConfirmPassword\":\"New@1234\"}", null);
        prefs().edit().putString(key(R.string.access_token), tokenJson).commit();
        UserPendingOrders pending = start(UserPendingOrders.class, null);
        waitForRows((ListView) pending.findViewById(R.id.pending_orders_list_view), 0);
        // Each screen shows its own empty text once its zero rows have loaded.
        assertTrue(pending.findViewById(R.id.pending_order_txt).isShown());
        AllOrdersActivity all = start(AllOrdersActivity.class, null);
        waitForRows((ListView) all.findViewById(R.id.all_orders_list_view), 0);
        assertTrue(all.findViewById(R.id.all_orders_empty_txt).isShown());
    }

    @Test
    public void orderDetailShowsOrderProductsAndMap() throws Exception {
        signIn();
        OrderDetailActivity detail = start(OrderDetailActivity.class, new Intent().putExtra("OrderId", 1));
        // The detail loads asynchronously, and the merchant name appears once it has.
        waitFor("the order detail", () -> text(detail, R.id.order_details_merchant_name).equals("Fresh Mart"));
        assertEquals("Completed", text(detail, R.id.order_details_order_status));
        assertEquals("Cash on Delivery", text(detail, R.id.order_details_payment_method));
        assertEquals("Paid", text(detail, R.id.order_details_payment_status));
        assertEquals("257", text(detail, R.id.order_details_total_price));
        assertEquals("0", text(detail, R.id.order_details_discount_price));
        assertEquals("12 Janpath", text(detail, R.id.order_details_delivery_address));
        assertEquals("New Delhi", text(detail, R.id.order_details_delivery_city));
        assertEquals(" India", text(detail, R.id.order_details_delivery_country));
        assertEquals("New Delhi", text(detail, R.id.order_details_billing_city));
        assertEquals(" India", text(detail, R.id.order_details_billing_country));

        // The products open in a dialog rather than a new screen.
        click(detail, R.id.order_details_show_products_btn);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ListView products = (ListView) dialog.findViewById(R.id.order_details_products_list_view);
        assertEquals(2, products.getAdapter().getCount());
        assertEquals("Banana", rowText(products, 0, R.id.order_detail_product_name));
        // Quantity is shown as count x unit.
        assertEquals("2 x 1 dozen", rowText(products, 0, R.id.order_detail_product_quantity));
        assertEquals("100 INR", rowText(products, 0, R.id.order_detail_product_price));

        click(detail, R.id.order_details_show_delivery_boy_on_map);
        Intent map = waitForStarted(detail, ShowDeliveryBoyOnMapActivity.class);
        assertEquals(1, map.getIntExtra("orderId", 0));
        // The map link carries the order id and the shipping point taken from the order.
        assertEquals("28.6139,77.2090", map.getExtras().getString("ShippingLatLng"));
    }

    @Test
    public void orderDetailOfUnknownOrderSaysSoAndCloses() throws Exception {
        signIn();
        OrderDetailActivity detail = start(OrderDetailActivity.class, new Intent().putExtra("OrderId", 999));
        // An order the server does not know produces this toast and closes the screen.
        waitForToast("Unexpected error occurred.");
        assertTrue(detail.isFinishing());
    }

    @Test
    public void pendingOrderIsReceivedWithThePinThenReviewed() throws Exception {
        String token = signIn();
        int orderId = placeOrder(token);
        CompletedOrderActivity page = openOrderPage(orderId, "Pending");
        assertEquals("Fresh Mart", text(page, R.id.order_details_merchant_name));
        assertEquals("INR 240/-", text(page, R.id.order_details_amount));
        // A checked-out order that has not been received shows Confirmed, the PIN controls and no
        // review section.
        assertEquals("Confirmed", text(page, R.id.order_completed_order_completed_txt));
        assertTrue(shown(page, R.id.confirm_order_received_linear_layout));
        assertTrue(!shown(page, R.id.order_details_review_linear_layout));

        // This is the PIN the server issued for this order.
        enterPin(page, server.deliveryPin(orderId));
        // A correct PIN turns the status to Completed and swaps the PIN controls for the review
        // section.
        waitFor("the order to be received", () -> text(page, R.id.order_completed_order_completed_txt).equals("Completed"));
        assertTrue(!shown(page, R.id.confirm_order_received_linear_layout));
        assertTrue(shown(page, R.id.order_details_review_linear_layout));

        ((RatingBar) page.findViewById(R.id.order_details_rating)).setRating(5);
        ((EditText) page.findViewById(R.id.order_details_edit_txt)).setText("Fresh and fast");
        click(page, R.id.order_details_save_review);
        waitForToast("Thank you for your review.");
        assertEquals("Fresh and fast", text(page, R.id.order_details_review_txt));
        // The order is reread over the API to prove the review and rating were saved, not just
        // shown.
        JSONObject saved = new JSONObject(call("GET", "api/Orders/OrderDetails/" + orderId, null, token));
        assertEquals("Fresh and fast", saved.getString("userReview"));
        assertEquals(5, saved.getInt("userRating"));
    }

    @Test
    public void wrongPinKeepsTheOrderPending() throws Exception {
        String token = signIn();
        int orderId = placeOrder(token);
        CompletedOrderActivity page = openOrderPage(orderId, "Pending");
        // Picks a PIN sure to differ from the real one: 1001 when the real one is 1000, otherwise
        // 1000.
        enterPin(page, server.deliveryPin(orderId).equals("1000") ? "1001" : "1000");
        waitForToast("Wrong PIN. Please try again.");
        assertTrue(shown(page, R.id.confirm_order_received_linear_layout));
        // The server still reports the order as not received.
        assertEquals("Not received", new JSONObject(call("GET", "api/Orders/OrderDetails/" + orderId, null, token)).getString("orderReceivedStatus"));
    }

    @Test
    public void orderPageWithoutPendingShowsReviewAndLinks() throws Exception {
        signIn();
        // Without Prev, the completed order skips the PIN controls and shows its stored review and
        // rating.
        CompletedOrderActivity page = openOrderPage(1, null);
        assertTrue(!shown(page, R.id.confirm_order_received_linear_layout));
        assertTrue(shown(page, R.id.order_details_review_linear_layout));
        assertEquals("Quick delivery", text(page, R.id.order_details_review_txt));
        assertEquals(4f, ((RatingBar) page.findViewById(R.id.order_details_rating)).getRating(), 0);

        // Track order also passes the delivery person's name, along with the order id and shipping
        // point.
        click(page, R.id.order_details_track_order);
        Intent map = waitForStarted(page, ShowDeliveryBoyOnMapActivity.class);
        assertEquals(1, map.getIntExtra("orderId", 0));
        assertEquals("28.6139,77.2090", map.getStringExtra("ShippingLatLng"));
        assertEquals("Ravi Kumar", map.getStringExtra("deliveryBoyName"));

        click(page, R.id.order_details_merchant_phone);
        // The merchant phone opens the dialer with a tel: URI.
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:01123456781", dial.getDataString());
    }

    @Test
    public void orderProductsShowTheStoredOrder() throws Exception {
        signIn();
        CompletedOrderActivity page = openOrderPage(1, null);
        click(page, R.id.product_detail_img);
        // Robolectric only records started activities, so the captured intent is used to start
        // OrderProductsActivity by hand.
        OrderProductsActivity products = start(OrderProductsActivity.class, waitForStarted(page, OrderProductsActivity.class));
        ListView list = (ListView) products.findViewById(R.id.order_products_list_view);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Banana", rowText(list, 0, R.id.textview_product_name));
        assertEquals("2", rowText(list, 0, R.id.order_product_quantity));
        assertEquals("4", text(products, R.id.order_details_products_quantity));
        // The grand total of 257 is 216 + 30 delivery + 11 service + 0 GST. Five percent of 216 is
        // 10.8, shown as 11.
        assertEquals("216", text(products, R.id.order_details_products_sub_total_price));
        assertEquals("30", text(products, R.id.order_details_delivery_charges));
        assertEquals("11", text(products, R.id.order_details_service_charges));
        assertEquals("0", text(products, R.id.order_details_gst));
        assertEquals("257", text(products, R.id.order_details_grand_total));
    }

    @Test
    public void orderProductsWithNothingStoredSaysSo() {
        // No sign-in has happened and no order is stored, so the screen has nothing to read.
        OrderProductsActivity products = start(OrderProductsActivity.class, null);
        waitForToast("Unexpected Error. Please try again.");
        assertEquals(0, ((ListView) products.findViewById(R.id.order_products_list_view)).getAdapter().getCount());
    }

    private static int timerThreads() {
        int count = 0;
        // java.util.Timer names its thread Timer-N by default, so this counts live timers.
        for (Thread thread : Thread.getAllStackTraces().keySet()) if (thread.getName().startsWith("Timer-")) count++;
        return count;
    }

    private static Marker marker(ShowDeliveryBoyOnMapActivity map, String title) {
        // Each child view of the map fragment carries its Marker as a tag. A marker is matched by
        // title, or by snippet when it has no title; null means it is not drawn yet.
        ViewGroup rows = (ViewGroup) map.getSupportFragmentManager().findFragmentById(R.id.map).getView();
        for (int i = 0; i < rows.getChildCount(); i++) {
            Marker marker = (Marker) rows.getChildAt(i).getTag();
            if (title.equals(marker.getTitle() == null ? marker.getSnippet() : marker.getTitle())) return marker;
        }
        return null;
    }

    @Test
    public void trackingShowsTheShippingPointAndMovesTheDeliveryPerson() throws Exception {
        // Away from where a received order leaves its delivery person, so whoever is assigned moves.
        int orderId = placeOrder(signIn(), "28.6300,77.2000");
        // Grants location and sets a last known GPS fix, so the map screen can read the user's
        // position.
        shadowOf((android.app.Application) app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(28.6139);
        here.setLongitude(77.2090);
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        CompletedOrderActivity page = openOrderPage(orderId, "Pending");
        click(page, R.id.order_details_track_order);
        Intent intent = waitForStarted(page, ShowDeliveryBoyOnMapActivity.class);
        // Counts the Timer threads already running, as the baseline the destroyed screen must
        // return to.
        int timers = timerThreads();
        // setup() runs the screen through create, start and resume with the intent the order page
        // built.
        ActivityController<ShowDeliveryBoyOnMapActivity> screen = Robolectric.buildActivity(ShowDeliveryBoyOnMapActivity.class, intent).setup();
        ShowDeliveryBoyOnMapActivity map = screen.get();
        String name = intent.getStringExtra("deliveryBoyName");

        waitFor("the delivery person's marker", () -> marker(map, name) != null);
        // The shipping marker sits at the point given to placeOrder.
        assertEquals(new LatLng(28.63, 77.2), marker(map, "Ship Here").getPosition());
        LatLng first = marker(map, name).getPosition();
        // Calling the task directly avoids waiting out the timer's interval.
        map.new TaskGetDeliveryCoordinates().execute(Integer.toString(orderId)); // the timer's next poll
        waitFor("the marker to move", () -> !marker(map, name).getPosition().equals(first));
        LatLng next = marker(map, name).getPosition();
        // The second position must be nearer the shipping point than the first, so the marker
        // moved toward it.
        assertTrue(Math.hypot(next.latitude - 28.63, next.longitude - 77.2)
                < Math.hypot(first.latitude - 28.63, first.longitude - 77.2));

        // Destroying the screen must cancel its Timer, which brings the count back to the
        // baseline.
        screen.destroy();
        waitFor("the polling to stop", () -> timerThreads() == timers);
    }
}
