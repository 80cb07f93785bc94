/*
 * Turns a notification broadcast into a screen to open. onReceive ignores any action other than
 * MessagingService.ACTION_LOAD_URL_FROM_NOTIFICATION, reads the "notification_type" and
 * "notification_message" extras into fields, and picks an activity intent from the type. Every
 * activity is started with FLAG_ACTIVITY_NEW_TASK, since a receiver's context is not an activity.
 */
package com.renmetix.receivers;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.renmetix.messaging.MessagingService;
import com.renmetix.ui.activities.NutrafitActivity;

public class NotificationBroadcastReceiver extends BroadcastReceiver
{
    /**
     * Overwritten on each matching broadcast, so these hold only the latest one's extras.
     */
    private String notificationType, notificationMessage;
    /**
     * Holds the context of the latest onReceive call.
     */
    private Context context;

    @Override
    public void onReceive(Context context, Intent intent) {

        Log.d("ourbroadcast", "onReceive: ");
        this.context = context;

        if(intent.getAction().equals(MessagingService.ACTION_LOAD_URL_FROM_NOTIFICATION)){

            notificationType = intent.getStringExtra("notification_type");
            notificationMessage = intent.getStringExtra("notification_message");
            Intent activityIntent = null;
            // "home_screen" opens the main activity. "update_app" opens this app's store page,
            // keyed by its own package name, on the web when no store app takes the market link.
            // Any other or missing type opens nothing.
            if (notificationType == null) return;
            switch (notificationType){
                case "home_screen":
                    activityIntent = new Intent(context, NutrafitActivity.class);
                    break;
                case "update_app":
                    final String appPackageName = context.getPackageName();
                    // The market link is tried and started first; only when no activity handles it
                    // does the catch set the web link, which the shared code below starts.
                    try {
                        activityIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
                        activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(activityIntent);
                        return;
                    } catch (ActivityNotFoundException anfe) {
                        activityIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
                    }
                    break;
                default:
                    return;
            }
            // Reached only with a non-null intent, because every other path has already returned.
            activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(activityIntent);
        }
    }

}
