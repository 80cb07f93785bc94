/*
 * Tests of the app's outside entry points and its reporting. The messaging service must save a new
 * token and post a notification whose tap opens Nutrafit. The two deep-link activities must choose
 * between a cached app entry and their built-in one. Analytics and user-record writes are checked
 * through log lines and through REST reads of the server's database. The notification receiver
 * must route update messages to the market page or, without a store app, to the web page. read
 * fetches one database node as JSON, and logged scans the Robolectric log for one exact message.
 */
package com.renmetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renmetix.appEvents.Events;
import com.renmetix.deeplinks.HealthkartDeeplinkActivity;
import com.renmetix.deeplinks.NutrabayDeeplinkActivity;
import com.renmetix.messaging.MessagingService;
import com.renmetix.receivers.NotificationBroadcastReceiver;
import com.renmetix.ui.activities.NutrafitActivity;
import com.renmetix.ui.activities.WebViewActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

public class PushLinksAnalyticsTest extends AppTestBase {

    @Test
    public void aNewTokenIsSavedWithTheUsersRecordAndAMessagesNotificationOpensNutrafit() throws Exception {
        MessagingService service = Robolectric.buildService(MessagingService.class).create().get();
        service.onNewToken("fcm-token-1");
        assertEquals("fcm-token-1", prefs().getString("firebaseToken", null));
        String userKey = prefs().getString("firebaseUser", null);
        // The user's database record is written asynchronously, so the test waits until the node
        // is no longer JSON null before reading the stored token.
        waitUntil(() -> !server.get("suppliments_store/users/" + userKey).isJsonNull());
        assertEquals("fcm-token-1", server.get("suppliments_store/users/" + userKey).getAsJsonObject().get("firebaseToken").getAsString());

        Bundle message = new Bundle();
        message.putString("gcm.n.e", "1");
        message.putString("gcm.notification.body", "New whey offers are live");
        message.putString("title", "Supplement Store");
        // The gcm.notification.body and title keys give the notification's text. notification_type
        // home_screen decides that a tap opens Nutrafit, as checked below.
        message.putString("notification_type", "home_screen");
        service.onMessageReceived(new RemoteMessage(message));
        NotificationManager notifications = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is read back under id 0.
        Notification shown = shadowOf(notifications).getNotification(0);
        assertEquals("Supplement Store", shadowOf(shown).getContentTitle().toString());
        assertEquals("New whey offers are live", shadowOf(shown).getContentText().toString());

        // Fires the pending intent, then idles so that the start it causes reaches the application
        // shadow.
        shown.contentIntent.send();
        idle(100);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NutrafitActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void deepLinksOpenTheCachedAppOrElseTheirBuiltInOne() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.healthkart.com/sv/whey"));
        // With nothing in all_apps_pref, the activity passes its built-in website data with the id
        // healthkart.
        JSONObject builtIn = websiteData(nextStarted(launch(HealthkartDeeplinkActivity.class, link)));
        assertEquals("healthkart", builtIn.getString("id"));
        assertTrue(builtIn.getString("url").contains("healthkart.com"));

        // Entries are keyed by app id and hold JSON records. Once healthkart is cached, its link
        // opens the WebView with the cached record, which is recognised by its homeApp type.
        context().getSharedPreferences("all_apps_pref", Context.MODE_PRIVATE).edit()
                .putString("healthkart", "{\"id\":\"healthkart\",\"appName\":\"HealthKart\",\"url\":\"https://www.healthkart.com/\",\"icon\":\"\",\"themeColor\":\"#1B3B73\",\"type\":\"homeApp\"}")
                .putString("nutrabay", "{\"id\":\"nutrabay\",\"appName\":\"Nutrabay Store\",\"url\":\"https://nutrabay.com/\",\"icon\":\"\",\"themeColor\":\"#222A3D\"}")
                .commit();
        Intent web = nextStarted(launch(HealthkartDeeplinkActivity.class, link));
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("homeApp", websiteData(web).getString("type"));

        // The cached name is kept for nutrabay, but the url sent is a fixed store page rather than
        // the cached root url.
        JSONObject nutrabay = websiteData(nextStarted(launch(NutrabayDeeplinkActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://nutrabay.com")))));
        assertEquals("Nutrabay Store", nutrabay.getString("appName"));
        assertEquals("https://nutrabay.com/store/102/", nutrabay.getString("url"));
    }

    @Test
    public void eventsReachTheAnalyticsAndUserRecordsReachTheDatabase() throws Exception {
        selectCountry("india");
        startStore().findViewById(R.id.ivHelpButton).performClick();
        // CleverTap events are checked as exact log lines under that tag.
        assertTrue(logged("CleverTap", "event: App Opened {App Opened Category=Help Button}"));

        Robolectric.buildService(MessagingService.class).create().get().onNewToken("fcm-token-2");
        String user = "/suppliments_store/users/" + prefs().getString("firebaseUser", null);
        // The profile update runs only after the user record exists, so its fields are written
        // into an existing node.
        waitUntil(() -> read(user) != null);
        Events.getInstance().updateUserProgileInformation("fcm-token-2", "Asha Rao", "asha@example.com", "null");
        assertTrue(logged("Crashlytics", "user email: asha@example.com"));
        waitUntil(() -> read(user + "/email") != null);
        assertEquals("Asha Rao", read(user).get("username").getAsString());

        // updateUserLocationFirebase reads the country from savedCountry in prefs.
        prefs().edit().putString("savedCountry", "Germany").commit();
        Events.getInstance().updateUserLocationFirebase();
        waitUntil(() -> read(user + "/userCountry") != null);

        Events.getInstance().sendUsePhoneDataOnFirebase("Asha", "9876543210");
        String phone = "/suppliments_store_new/users_phone_data/" + prefs().getString("firebaseUser", null);
        waitUntil(() -> read(phone) != null);
        assertEquals("9876543210", read(phone).get("phoneNumber").getAsString());
        // After the phone data write, the user record still holds the country from the location
        // write.
        assertEquals("Germany", read(user).get("userCountry").getAsString());
    }

    @Test
    public void theReceiverOpensTheStorePageForAnUpdateAndIgnoresOtherTypesAndBroadcasts() {
        NotificationBroadcastReceiver receiver = new NotificationBroadcastReceiver();
        // A broadcast with a different action is ignored, even when it carries update_app.
        receiver.onReceive(context(), new Intent("some.other.action").putExtra("notification_type", "update_app"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        receiver.onReceive(context(), new Intent(MessagingService.ACTION_LOAD_URL_FROM_NOTIFICATION).putExtra("notification_type", "update_app"));
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // An update_app message opens the market details page for the app's package.
        assertEquals("market://details?id=com.renmetix", store.getDataString());

        // Any other type, or no type at all, starts nothing.
        receiver.onReceive(context(), new Intent(MessagingService.ACTION_LOAD_URL_FROM_NOTIFICATION).putExtra("notification_type", "sale"));
        receiver.onReceive(context(), new Intent(MessagingService.ACTION_LOAD_URL_FROM_NOTIFICATION));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // No store app: the page opens on the web.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.renmetix"));
        shadowOf(context().getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        receiver.onReceive(context(), new Intent(MessagingService.ACTION_LOAD_URL_FROM_NOTIFICATION).putExtra("notification_type", "update_app"));
        assertEquals(web.getData(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData());
    }

    @Test
    public void withoutAUserKeyNoLocationIsWritten() throws Exception {
        // No firebaseUser key is set here, so the location update must send no PUT even though a
        // country is saved.
        prefs().edit().putString("savedCountry", "Germany").commit();
        Events.getInstance().updateUserLocationFirebase();
        settle();
        for (String request : server.requests) assertFalse(request.startsWith("PUT"));
    }

    /** A database node, read back with a REST GET; null when absent. */
    private JsonObject read(String path) {
        // Appending .json to the path forms the REST URL of the node.
        try (InputStream in = new URL(server.url() + path + ".json").openStream()) {
            // The \A delimiter makes Scanner return the whole body as a single token.
            String body = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
            // The body "null" gives null, and an object body is parsed. Any other value, such as a
            // plain string, gives an empty JsonObject, so callers can only test it for presence.
            return body.equals("null") ? null : body.startsWith("{") ? JsonParser.parseString(body).getAsJsonObject() : new JsonObject();
        } catch (Exception e) {
            // Checked exceptions are wrapped so read can be called from the waitUntil lambdas.
            throw new RuntimeException(e);
        }
    }

    /**
     * Matches the whole message exactly, so a line that only contains the text does not count.
     */
    static boolean logged(String tag, String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) if (item.msg.equals(message)) return true;
        return false;
    }
}
