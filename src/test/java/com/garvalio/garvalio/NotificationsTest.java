/*
 * Hands MyFirebaseMessagingService intents shaped like data messages, carrying a MessageType and
 * an optional OrderId extra. It runs each through Robolectric's service controller and reads the
 * notification posted under id 0. A tap intent is checked for CompletedOrderActivity, the order id
 * as an int and the Prev extra. The token test starts MyFirebaseInstanceIDService and polls until
 * the shop server holds the current token for the signed-in user.
 */
package com.garvalio.garvalio;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.garvalio.garvalio.FirebaseLib.MyFirebaseInstanceIDService;
import com.garvalio.garvalio.FirebaseLib.MyFirebaseMessagingService;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A data message, as the messaging stand-in hands it over, becomes a notification whose tap
 * opens the order page where the message names an order.
 */
public class NotificationsTest extends ShopTestBase {

    private static NotificationManager manager() {
        return (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Returns the notification with id 0, or null when none was posted. The order id is sent as
     * text and expected back on the tap intent as an int.
     */
    private static Notification receive(String type, String orderId) {
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("MessageType", type);
        if (orderId != null) message.putExtra("OrderId", orderId);
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
        return shadowOf(manager()).getNotification(0);
    }

    private static void assertOpensOrderPage(Notification n, String text, int orderId, String prev) {
        assertEquals("GarvaLio!", shadowOf(n).getContentTitle().toString());
        assertEquals(text, shadowOf(n).getContentText().toString());
        // The saved Intent of the pending intent is what a tap would start.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(CompletedOrderActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(orderId, tap.getIntExtra("orderId", 0));
        assertEquals(prev, tap.getStringExtra("Prev"));
    }

    @Test
    public void eachMessageTypePostsItsNotification() {
        // First: Robolectric merges a reused tap intent's extras where Android replaces them.
        assertOpensOrderPage(receive("Delivered", "8"), "Your Order Has Been Delivered", 8, null);
        // From here on, each tap intent carries Prev "Pending".
        assertOpensOrderPage(receive("Accepted", "7"), "Your order has been placed.", 7, "Pending");
        assertOpensOrderPage(receive("DeliveryBoyAssigned", "7"), "A delivery boy has been assigned to your order.", 7, "Pending");
        assertOpensOrderPage(receive("Dispatched", "7"), "The delivery boy is on his way with your order.", 7, "Pending");
        assertOpensOrderPage(receive("Rejected", "7"), "Your order has been placed. Order will be delivered in 24 hours.", 7, "Pending");
        Notification paid = receive("Paid", "7");
        assertEquals("Payment Confirmed For Your Order", shadowOf(paid).getContentText().toString());
        // A Paid message posts text only, and its notification has no tap action.
        assertNull(paid.contentIntent);
    }

    @Test
    public void messageWithoutOrderIdOrOfUnknownTypePostsNothing() {
        receive("Dispatched", null);
        receive("Refunded", "7");
        // A message without OrderId and one of an unknown type both leave the manager empty.
        assertEquals(0, shadowOf(manager()).size());
    }

    @Test
    public void aRefreshedTokenReachesTheShop() throws Exception {
        signIn();
        Robolectric.buildService(MyFirebaseInstanceIDService.class, new Intent("com.google.firebase.INSTANCE_ID_EVENT")).create().startCommand(0, 1);
        // The token upload is asynchronous, so this polls until the server's stored token equals
        // the one the instance id reports.
        waitFor("the new token on the shop", () -> FirebaseInstanceId.getInstance().getToken().equals(server.fbToken(EMAIL)));
    }
}
