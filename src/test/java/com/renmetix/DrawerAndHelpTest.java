/*
 * Robolectric tests of the store's side drawer and its help flow. The first test opens the drawer
 * by drawing frames, then signs in by handing the store a Google sign-in result and signs out
 * again. It then checks the intent each drawer entry starts. The second test registers a push
 * token and opens the help cards the stub server sends. It walks the name and phone form through
 * its checks, then reads the phone record written back to the server. Last it checks the WhatsApp
 * message sent once WhatsApp resolves.
 */
package com.renmetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.auth.api.Auth;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.renmetix.messaging.MessagingService;
import com.renmetix.ui.activities.SupplementStoreActivity;
import com.renmetix.ui.activities.TrackOrderActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class DrawerAndHelpTest extends AppTestBase {

    @Test
    public void drawerSignsInAndOutWithGoogleAndStartsEachEntry() throws Exception {
        selectCountry("india");
        SupplementStoreActivity store = startStore();
        store.findViewById(R.id.rlUserLoginIcon).performClick();
        // The drawer slides open as frames are drawn.
        Canvas screen = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        // Thirty frames of 16 ms, about half a second of clock. Each frame is drawn onto a 480x800
        // bitmap so the drawer's slide advances.
        for (int frame = 0; frame < 30; frame++) {
            idle(16);
            store.getWindow().getDecorView().draw(screen);
        }
        assertTrue(((DrawerLayout) store.findViewById(R.id.drawer_layout)).isDrawerVisible(GravityCompat.START));
        View header = ((NavigationView) store.findViewById(R.id.nav_view)).getHeaderView(0);

        // The sign-in service's part: it answers with the chosen account.
        header.findViewById(R.id.cvLoginCard).performClick();
        // The sign-in intent is only recorded. The test answers it itself with RESULT_OK and the
        // id, name and email of an account.
        ShadowActivity.IntentForResult signIn = shadowOf(store).getNextStartedActivityForResult();
        assertEquals(Auth.GoogleSignInApi.ACTION_SIGN_IN, signIn.intent.getAction());
        shadowOf(store).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent().putExtra("id", "g-1")
                .putExtra("displayName", "Asha Rao").putExtra("email", "asha@example.com"));
        assertEquals("Asha Rao", ((TextView) header.findViewById(R.id.tvNavUserName)).getText().toString());
        assertEquals(View.GONE, header.findViewById(R.id.cvLoginCard).getVisibility());
        assertEquals(View.VISIBLE, header.findViewById(R.id.rlNavUserNameContainer).getVisibility());
        assertEquals("Asha Rao", prefs().getString("userName", null));
        assertTrue(prefs().getBoolean("isUserLoggedIn", false));

        header.findViewById(R.id.ivNavLogout).performClick();
        assertEquals(View.VISIBLE, header.findViewById(R.id.cvLoginCard).getVisibility());
        assertEquals(View.GONE, header.findViewById(R.id.rlNavUserNameContainer).getVisibility());
        // The default is true, so this passes only if isUserLoggedIn was actually written as
        // false.
        assertFalse(prefs().getBoolean("isUserLoggedIn", true));

        // Share and support go through a chooser, so the intent they carry is read from
        // EXTRA_INTENT.
        assertEquals("market", tap(store, header, R.id.llNavRateApp).getData().getScheme());
        assertEquals(Intent.ACTION_SEND, ((Intent) tap(store, header, R.id.llNavShareApp).getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        assertEquals("mailto", ((Intent) tap(store, header, R.id.llNavSupportApp).getParcelableExtra(Intent.EXTRA_INTENT)).getData().getScheme());
        // Waits until whatsappGroupLink is in preferences before tapping the WhatsApp entry, whose
        // intent must carry that link.
        waitUntil(() -> prefs().contains("whatsappGroupLink"));
        Intent group = tap(store, header, R.id.llNavJoinWhatsappGroup);
        assertEquals("https://chat.whatsapp.example/supplement-store", group.getDataString());
        assertEquals("com.whatsapp", group.getPackage());
        assertTrue(websiteData(tap(store, header, R.id.llNavPrivacyPolicy)).getString("url").endsWith("privacy_policy.html"));
        assertTrue(websiteData(tap(store, header, R.id.llNavTermsConditions)).getString("url").endsWith("terms_of_use_agreement.html"));
        assertEquals(TrackOrderActivity.class.getName(), tap(store, header, R.id.llNavllTrackOrders).getComponent().getClassName());
    }

    @Test
    public void helpCardsAskForNameAndPhoneThenRecordThemAndWriteOnWhatsApp() throws Exception {
        // The app's first start brings a push token, which registers the user's record.
        Robolectric.buildService(MessagingService.class).create().get().onNewToken("fcm-token-1");
        // onNewToken stores a user key under firebaseUser. The key names this user's phone record
        // on the server below.
        String userKey = prefs().getString("firebaseUser", null);
        selectCountry("india");
        SupplementStoreActivity store = startStore();
        // Waits for the help cards request to reach the server, then settle() gives the app time
        // to handle it before the help button is tapped.
        waitUntil(() -> server.requests.contains("GET /suppliments_store_new/help_cards_data.json"));
        settle();

        store.findViewById(R.id.ivHelpButton).performClick();
        AlertDialog cards = ShadowAlertDialog.getLatestAlertDialog();
        ViewGroup list = cards.findViewById(R.id.llHelpCardWeapper);
        // The stub's help data gives three cards, and the first one is used.
        assertEquals(3, list.getChildCount());
        list.getChildAt(0).performClick();
        // Clicking a card closes the card list and opens the name and phone form.
        assertFalse(cards.isShowing());

        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        EditText name = form.findViewById(R.id.etUserName);
        EditText phone = form.findViewById(R.id.etUserPhone);
        View contact = form.findViewById(R.id.btContactCare);
        // The name is checked first, so with both fields empty the toast asks for the name.
        contact.performClick();
        assertEquals("Please Enter your name.", ShadowToast.getTextOfLatestToast());
        name.setText("Asha");
        // A five-digit number fails the phone check, and the ten-digit one below passes it.
        phone.setText("12345");
        contact.performClick();
        assertEquals("Please Enter your correct phone number.", ShadowToast.getTextOfLatestToast());

        phone.setText("9876543210");
        contact.performClick();
        // Nothing on the device answers a WhatsApp send yet, so the store shows a toast. The phone
        // record is still written to the server.
        assertEquals("WhatsApp not found in your device!", ShadowToast.getTextOfLatestToast());
        String record = "suppliments_store_new/users_phone_data/" + userKey;
        // The write reaches the stub server asynchronously, and server.get answers JsonNull until
        // it lands.
        waitUntil(() -> !server.get(record).isJsonNull());
        JsonObject phoneRecord = server.get(record).getAsJsonObject();
        assertEquals("Asha", phoneRecord.get("userName").getAsString());
        assertEquals("9876543210", phoneRecord.get("phoneNumber").getAsString());
        // The token stored with the record is the one handed to onNewToken above.
        assertEquals("fcm-token-1", phoneRecord.get("firebaseToken").getAsString());

        // With WhatsApp on the device the message goes to the card's helpline.
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage("com.whatsapp");
        // Registers an activity for a text/plain send to com.whatsapp, so the package manager now
        // finds WhatsApp.
        ResolveInfo whatsApp = new ResolveInfo();
        whatsApp.activityInfo = new ActivityInfo();
        whatsApp.activityInfo.packageName = "com.whatsapp";
        whatsApp.activityInfo.name = "com.whatsapp.ContactPicker";
        shadowOf(store.getPackageManager()).addResolveInfoForIntent(share, whatsApp);
        // The same form is clicked again. This time the send is started and the form closes.
        contact.performClick();
        Intent sent = nextStarted(store);
        assertEquals("Hi, I am Asha. I need help with my order.", sent.getStringExtra(Intent.EXTRA_TEXT));
        // The card's helpline number in WhatsApp's chat-id form, passed as the jid extra.
        assertEquals("919800000001@s.whatsapp.net", sent.getStringExtra("jid"));
        assertFalse(form.isShowing());
    }

    /**
     * Clicks one drawer entry and returns the intent the store started for it.
     */
    private static Intent tap(SupplementStoreActivity store, View header, int entry) {
        header.findViewById(entry).performClick();
        return nextStarted(store);
    }
}
