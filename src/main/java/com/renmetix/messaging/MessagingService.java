/*
 * Receives Firebase Cloud Messaging callbacks. On a new token it saves the token in preferences
 * and pushes it, with the device SDK and model, to the analytics user profile. On a message it
 * first lets CleverTap render the message if CleverTap sent it. When the message has both a
 * notification part and data, it then builds its own notification. That notification's tap fires a
 * broadcast to NotificationBroadcastReceiver carrying the body and the notification type. The
 * notificationType field links the two steps: onMessageReceived sets it, and sendNotification
 * reads it.
 */
package com.renmetix.messaging;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.clevertap.android.sdk.CleverTapAPI;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.renmetix.R;
import com.renmetix.appEvents.Events;
import com.renmetix.extra.Log;
import com.renmetix.receivers.NotificationBroadcastReceiver;
import com.renmetix.utilities.Preferences;

import java.util.Iterator;
import java.util.Map;
import java.util.Random;

public class MessagingService extends FirebaseMessagingService {

    private static final String TAG = MessagingService.class.getCanonicalName();
    /**
     * Set as the action of every notification broadcast built in sendNotification.
     */
    public static String ACTION_LOAD_URL_FROM_NOTIFICATION = "supplement.store.notificationReceiver";
    private Preferences preferences;
    /**
     * Starts as "home_screen" but is overwritten by each qualifying message, even with null when
     * the data lacks "notification_type".
     */
    private String notificationType = "home_screen";

    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "Refreshed token");

        // Created here rather than at startup, so it is only set once a token has arrived.
        preferences = new Preferences(getApplicationContext());
        // apply() writes in the background, so the token is stored even if the analytics push
        // below fails.
        preferences.getEditor().putString("firebaseToken", token).apply();

        // Build.VERSION.SDK is the API level as a string, for example "29".
        String deviceAndroidVersion = Build.VERSION.SDK;
        String model = Build.MODEL;
        // Failures are only logged, so a new token never crashes the service.
        try {
            Events.getInstance().pushUserProgileInformation(token,deviceAndroidVersion,model);

        } catch (Exception e) {
            Log.d(TAG, "onNewTokenExceprion: "+e.toString());
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Log.d(TAG, "onMessageReceived: "+remoteMessage);

        try{
            // The data map is copied into a Bundle because CleverTap's notification calls take a
            // Bundle.
            if (remoteMessage.getData().size() > 0) {
                Bundle extras = new Bundle();
                Iterator<Map.Entry<String, String>> it = remoteMessage.getData().entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, String> pair = it.next();
                    extras.putString(pair.getKey(), pair.getValue());
                }
                // Only payloads that CleverTap marks as its own are handed to it for display.
                if (CleverTapAPI.getNotificationInfo(extras).fromCleverTap) {
                    CleverTapAPI.createNotification(getApplicationContext(), extras);
                }
            }
        } catch (Throwable t) {
            // Catching Throwable lets the second block still run when CleverTap handling fails.
            Log.w("Error parsing FCM message", t.toString());
        }

        try {
            // Both a notification part and a non-empty data map are required. A data-only message
            // is therefore shown only if CleverTap renders it.
            if(remoteMessage.getNotification()!=null
                    && remoteMessage.getData().size()>0){

                // The body comes from the notification part, while the title comes from the data
                // map's "title" key.
                String message = remoteMessage.getNotification().getBody();
                String title = remoteMessage.getData().get("title");

                // Must be set before sendNotification, which reads it into the broadcast extras.
                notificationType = remoteMessage.getData().get("notification_type");


                sendNotification(message,title);}



        } catch (Exception e) {
            e.printStackTrace();
        }



    }

    /**
     * Create and show a simple notification containing the received FCM message.
     */
    private void sendNotification(String messageBody,String title) {

        // The explicit intent targets the receiver class, so the broadcast goes only to that
        // receiver.
        Intent intent = new Intent(this,NotificationBroadcastReceiver.class);
        intent.setAction(ACTION_LOAD_URL_FROM_NOTIFICATION);
        intent.putExtra("notification_message",messageBody);
        intent.putExtra("notification_type",notificationType);

        Random random = new Random();
        // Random request code so pending intents of separate notifications stay distinct
        int m = random.nextInt(Integer.MAX_VALUE);
        // FLAG_ONE_SHOT lets the pending intent be sent only once, so the first tap uses it up.
        PendingIntent clickIntent = PendingIntent.getBroadcast(getApplicationContext(),m,intent,PendingIntent.FLAG_ONE_SHOT);

        // The system's default notification sound is played when the notification posts.
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // With auto-cancel set, tapping dismisses the notification as well as firing the
        // broadcast.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext())
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(clickIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // The fixed id 0 means each new notification replaces the one already shown with that id.
        notificationManager.notify(0,notificationBuilder.build());
    }



    /**
     * Cancels the notification with the given id; passing 0 removes the one posted by
     * sendNotification.
     */
    public static void cancelNotification(Context ctx,int notifyId){
        String ns=Context.NOTIFICATION_SERVICE;
        NotificationManager nMgr=(NotificationManager)ctx.getSystemService(ns);
        nMgr.cancel(notifyId);
    }

}
