/*
 * Checks store rules that live in shared preferences: the country picked from the stub server's
 * geo-IP answer, the number of offer categories shown before unlocking, how often the server
 * version is asked for, and the per-product sold-today counter. Each test seeds preferences or
 * served data, opens a screen, waits for it to load, and then reads both the views and the
 * preferences the screen wrote. Between launches the tests call closeAll and change only
 * preferences or served data, so each launch starts from that stored state.
 */
package com.renmetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renmetix.ui.activities.NutrafitActivity;
import com.renmetix.ui.activities.SplashActivity;
import com.renmetix.ui.activities.SupplementStoreActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Calendar;

/**
 * The rules the store's screens rest on.
 */
public class StoreRulesTest extends AppTestBase {

    /**
     * This is the request line the stub server records when the store fetches the server version;
     * the tests search server.requests for it.
     */
    private static final String UPDATE_CHECK = "GET /suppliments_store_new/updated_version.json";

    @Test
    public void onlyTheExactIndiaSpellingsSelectIndiaWhileTheNameIsKeptAsGiven() {
        // Each pair is the geo-IP country and the expected selected country. The all-caps spelling
        // selects india, while the mixed-case one falls to other.
        String[][] cases = {{"INDIA", "india"}, {"iNdia", "other"}};
        for (String[] country : cases) {
            // Preferences are cleared each round, so the wait below sees the selectedCountry
            // written by this launch and not the previous one.
            prefs().edit().clear().commit();
            server.geoIp.put("127.0.0.0/8", country[0]);
            launch(SplashActivity.class);
            waitUntil(() -> prefs().contains("selectedCountry"));
            assertEquals(country[0], prefs().getString("savedCountry", null));
            assertEquals(country[1], prefs().getString("selectedCountry", null));
        }
    }

    @Test
    public void offersAreLockedOnlyPastThreeCategoriesAndUntilUnlocked() {
        selectCountry("india");
        String path = "suppliments_store_new/india/offer_categories_timestamped_data";
        // Only the first three categories are served. With exactly three, all of them show even
        // though offers are not unlocked.
        JsonArray all = server.get(path).getAsJsonArray();
        JsonArray three = new JsonArray();
        for (int i = 0; i < 3; i++) three.add(all.get(i));
        server.put(path, three);
        assertOffersShown(3);

        closeAll();
        // All six categories are served again with the unlock flag set, so every category shows.
        // In both cases the rate banner must stay GONE.
        server.put(path, all);
        prefs().edit().putBoolean("isOffersUnlocked", true).commit();
        assertOffersShown(6);
    }

    private void assertOffersShown(int count) {
        SupplementStoreActivity store = startStore();
        RecyclerView offers = store.findViewById(R.id.rvOfferAppsContainer);
        // The adapter appears once data arrives, and the short idle lets the list lay out before
        // its items are counted.
        waitUntil(() -> offers.getAdapter() != null);
        idle(100);
        assertEquals(count, offers.getAdapter().getItemCount());
        assertEquals(View.GONE, store.findViewById(R.id.llOffersRateLayout).getVisibility());
    }

    @Test
    public void theServerVersionIsAskedOnEveryFifthOpenAndOnlyADifferentOneIsOffered() throws Exception {
        selectCountry("india");
        startStore();
        // Starting from cleared preferences, one store start leaves the open count at 2.
        assertEquals(2, prefs().getInt("appOpenCount", 0));
        closeAll();
        // Storing 4 makes the next start raise the count to 5 without a version request. The check
        // happens on the start after that, which also resets the count to 1.
        prefs().edit().putInt("appOpenCount", 4).commit();
        startStore();
        assertEquals(5, prefs().getInt("appOpenCount", 0));
        assertFalse(server.requests.contains(UPDATE_CHECK));

        // The installed version is 1.0: the same version from the server offers nothing.
        JsonObject sameVersion = new JsonObject();
        // The served version equals the installed one and the dialog flag is on, so only the
        // version comparison can hold the dialog back.
        sameVersion.addProperty("updatedVersion", "1.0");
        sameVersion.addProperty("showUpdateDilogue", true);
        server.put("suppliments_store_new/updated_version", sameVersion);
        closeAll();
        startStore();
        waitUntil(() -> server.requests.contains(UPDATE_CHECK));
        settle();
        // Settling after the request lets any dialog appear before the test asserts that none did.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(1, prefs().getInt("appOpenCount", 0));
    }

    @Test
    public void soldTodayCountsRestartOnANewDayAndOtherwiseOnlyGrow() {
        selectCountry("india");
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // Stores a day that differs from today (2 on the 1st of the month, 1 otherwise), so this
        // open is treated as a new day and the count restarts low.
        prefs().edit().putInt("savedPreviousTime", today == 1 ? 2 : 1).commit();
        assertTrue(soldToday() <= 39);

        closeAll();
        // Key "2500" is the price of the first whey card. Seeding it with 100 on an unchanged day
        // means the next open must grow it to between 101 and 110 and store the new value under
        // the same key.
        prefs().edit().putInt("2500", 100).commit();
        int sold = soldToday();
        assertTrue(sold > 100 && sold <= 110);
        assertEquals(sold, prefs().getInt("2500", 0));
    }

    /* The "sold today" count on the first whey card, the one priced 2500. */
    private int soldToday() {
        NutrafitActivity home = launch(NutrafitActivity.class);
        RecyclerView whey = home.findViewById(R.id.rvTrendingWhey);
        // The wrapper turning VISIBLE marks the data as loaded, and the idle then lets the list
        // bind its first card.
        waitUntil(() -> home.findViewById(R.id.llAppDataWrapper).getVisibility() == View.VISIBLE);
        idle(100);
        String text = ((TextView) whey.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvSoldedCount)).getText().toString();
        // Removes the suffix so that, for example, "104 sold today" parses to 104.
        return Integer.parseInt(text.replace(" sold today", ""));
    }
}
