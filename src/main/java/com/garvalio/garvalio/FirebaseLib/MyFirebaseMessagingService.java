/*
 * Turns Firebase data messages about order progress into local notifications with a custom sound.
 * onMessageReceived reads MessageType and OrderId from the payload and picks a text. For most
 * types it also builds an Intent that opens CompletedOrderActivity for that order. NotifyWithSound
 * then makes sure the notification channel exists, builds the notification, plays the sound for up
 * to 45 seconds and posts the notification. Both overloads post under id 0, so each new
 * notification replaces the one on screen.
 */
package com.garvalio.garvalio.FirebaseLib;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.garvalio.garvalio.CompletedOrderActivity;
import com.garvalio.garvalio.R;

import java.util.Map;

import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "MyGcmListenerService";

    public MyFirebaseMessagingService() {
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        JSONObject obj;
        Intent intent;
        try {
            // The payload map is wrapped in a JSONObject so values can be read with typed getters.
            obj = new JSONObject(data);
            String MessageType = obj.get("MessageType").toString();
            // OrderId is read before any branch, so a payload without an integer OrderId throws
            // and shows nothing, even for Paid, which never uses it.
            int OrderId = obj.getInt("OrderId");
            // Each recognised type gets its own text; a MessageType that matches none of the
            // branches produces no notification.
            if (MessageType.equals("DeliveryBoyAssigned")) {
                intent = new Intent(getApplicationContext(), CompletedOrderActivity.class);
                intent.putExtra("orderId", OrderId);
                // Prev is set to "Pending" for every type that opens the activity except
                // Delivered, which sends only orderId.
                intent.putExtra("Prev", "Pending");
                NotifyWithSound("GarvaLio!", "A delivery boy has been assigned to your order.", intent);
            } else if (MessageType.equals("Dispatched")) {
                intent = new Intent(getApplicationContext(), CompletedOrderActivity.class);
                intent.putExtra("orderId", OrderId);
                intent.putExtra("Prev", "Pending");
                NotifyWithSound("GarvaLio!", "The delivery boy is on his way with your order.", intent);
            } else if (MessageType.equals("Paid")) {
                // Payment confirmation uses the overload without an Intent, so tapping this
                // notification opens nothing.
                NotifyWithSound("GarvaLio!", "Payment Confirmed For Your Order");
            } else if (MessageType.equals("Delivered")) {
                intent = new Intent(getApplicationContext(), CompletedOrderActivity.class);
                intent.putExtra("orderId", OrderId);
                NotifyWithSound("GarvaLio!", "Your Order Has Been Delivered", intent);
            } else if (MessageType.equals("DeliveryBoyAssigned")) {
                intent = new Intent(getApplicationContext(), CompletedOrderActivity.class);
                intent.putExtra("orderId", OrderId);
                intent.putExtra("Prev", "Pending");
                NotifyWithSound("GarvaLio!", "A delivery boy has been assigned to your order", intent);
            }
            else if(MessageType.equals("Accepted"))
            {
                intent = new Intent(getApplicationContext(), CompletedOrderActivity.class);
                intent.putExtra("orderId", OrderId);
                intent.putExtra("Prev", "Pending");
                NotifyWithSound("GarvaLio!", "Your order has been placed.", intent);
            }
            else if(MessageType.equals("Rejected"))
            {
                intent = new Intent(getApplicationContext(), CompletedOrderActivity.class);
                intent.putExtra("orderId", OrderId);
                intent.putExtra("Prev", "Pending");
                NotifyWithSound("GarvaLio!", "Your order has been placed. Order will be delivered in 24 hours.", intent);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void NotifyWithSound(String Title, String details) {
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this.getApplicationContext(), "com.garvalio.shopdoormerchant.android");
        mBuilder.setSmallIcon(R.drawable.garvalio);
        mBuilder.setContentTitle(Title);
        mBuilder.setContentText(details);
        mBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel is created before notify so it exists by the time the notification is posted
        // on API 26 and later.
        createNotificationChannel();
        Notification notification = mBuilder.build();

        try {
            // The sound is played separately through a Ringtone built from the raw resource, not
            // attached to the notification itself.
            Uri notificationSound = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.notification_sound);
            final Ringtone ringtone = RingtoneManager.getRingtone(getApplicationContext(), notificationSound);
            ringtone.play();
            // Stop the sound after 45 seconds
            new CountDownTimer(45000, 1000) {
                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    ringtone.stop();
                }
            }.start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The fixed id 0 makes this notification overwrite any earlier one from either overload.
        mNotificationManager.notify(0, notification);
    }

    public void NotifyWithSound(String Title, String details, Intent intent) {
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this.getApplicationContext(), "com.garvalio.shopdoormerchant.android");
        // The tap intents all match one another, so each notification replaces the extras.
        mBuilder.setContentIntent(PendingIntent.getActivity(this.getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        mBuilder.setSmallIcon(R.drawable.garvalio);
        mBuilder.setContentTitle(Title);
        mBuilder.setContentText(details);
        // BigTextStyle lets longer messages, such as the 24-hour delivery text, expand instead of
        // being cut to one line.
        mBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(details));
        mBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        createNotificationChannel();
        Notification notification = mBuilder.build();
        try {
            Uri notificationSound = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.notification_sound);
            final Ringtone ringtone = RingtoneManager.getRingtone(getApplicationContext(), notificationSound);
            ringtone.play();
            // Stop the sound after 45 seconds
            new CountDownTimer(45000, 1000) {
                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    ringtone.stop();
                }
            }.start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Posting under id 0 replaces any earlier notification from either overload.
        mNotificationManager.notify(0, notification);
    }

    private void createNotificationChannel() {
        // Create the notification channel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Must equal the channel id passed to both NotificationCompat.Builder calls.
            String channelId="com.garvalio.shopdoormerchant.android";
            int NOTIFICATION_CHANNEL_IMPORTANCE= NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel notificationChannel =new
                    NotificationChannel(channelId,"Android Channel", NOTIFICATION_CHANNEL_IMPORTANCE);
            notificationChannel.setDescription("No Description");
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            // This runs on every notification; creating a channel whose id already exists keeps
            // its existing importance and only updates its name and description.
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

}
