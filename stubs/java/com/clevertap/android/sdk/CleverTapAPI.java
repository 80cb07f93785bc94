/*
 * Stand-in for the CleverTap analytics SDK (the served versions lack the members this app calls).
 * Analytics are only recorded: each event, profile update and push token is written to the log
 * under the tag "CleverTap".
 */
package com.clevertap.android.sdk;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.Map;

/**
 * Keeps one shared instance and only writes each call to the log under the tag CleverTap. Unlike
 * the SDK, nothing is sent, no notification channel is created and no notification is shown.
 */
public class CleverTapAPI {

    private static final String TAG = "CleverTap";
    /* The key that marks a push payload as CleverTap's own. */
    private static final String CLEVERTAP_PAYLOAD_KEY = "clevertap";
    private static CleverTapAPI instance;

    public final EventHandler event = new EventHandler();
    public final ProfileHandler profile = new ProfileHandler();
    public final DataHandler data = new DataHandler();

    public static synchronized CleverTapAPI getDefaultInstance(Context context) {
        if (instance == null) instance = new CleverTapAPI();
        return instance;
    }

    public static CleverTapAPI getInstance(Context context) {
        return getDefaultInstance(context);
    }

    public static void createNotificationChannel(Context context, String channelId, CharSequence channelName,
                                                 String channelDescription, int importance, boolean showBadge) {
        Log.i(TAG, "notification channel " + channelId + ": " + channelName);
    }

    public static NotificationInfo getNotificationInfo(Bundle extras) {
        return new NotificationInfo(extras != null && extras.containsKey(CLEVERTAP_PAYLOAD_KEY));
    }

    public static void createNotification(Context context, Bundle extras) {
        Log.i(TAG, "notification: " + extras);
    }

    public static class NotificationInfo {
        public final boolean fromCleverTap;

        NotificationInfo(boolean fromCleverTap) {
            this.fromCleverTap = fromCleverTap;
        }
    }

    public static class EventHandler {
        public void push(String eventName) {
            Log.i(TAG, "event: " + eventName);
        }

        public void push(String eventName, Map<String, Object> eventActions) {
            Log.i(TAG, "event: " + eventName + " " + eventActions);
        }

        public void pushNotificationEvent(Bundle extras) {
            Log.i(TAG, "notification event: " + extras);
        }
    }

    public static class ProfileHandler {
        public void push(Map<String, Object> profile) {
            Log.i(TAG, "profile: " + profile);
        }
    }

    public static class DataHandler {
        public void pushFcmRegistrationId(String fcmId, boolean register) {
            Log.i(TAG, "push token: " + fcmId + " register=" + register);
        }
    }
}
