/*
 * Runs a first launch from start to finish. The test server maps the loopback range to a country,
 * and the splash screen stores that country and a store key. After its delay it starts the store
 * screen, which must fetch the data file for that key and not India's.
 */
package com.renmetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.renmetix.ui.activities.SplashActivity;
import com.renmetix.ui.activities.SupplementStoreActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;

public class LaunchTest extends AppTestBase {

    @Test
    public void splashStoresTheCountryByIpThenOpensTheStoreForIt() {
        server.geoIp.put("127.0.0.0/8", "Germany");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The selected country is written asynchronously, so the test waits for it before reading
        // either preference.
        waitUntil(() -> prefs().contains("selectedCountry"));
        assertEquals("Germany", prefs().getString("savedCountry", null));
        // Germany is kept as savedCountry, while the selected store key becomes "other".
        assertEquals("other", prefs().getString("selectedCountry", null));
        // Nothing starts until the splash delay passes. Two seconds of idle time then produce the
        // store intent.
        assertNull(nextStarted(splash));

        idle(2000);
        Intent next = nextStarted(splash);
        assertEquals(SupplementStoreActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // A first launch: the location highlighter's ripple repeats itself, so frames follow the clock.
        ShadowChoreographer.setPaused(true);
        // The store is launched with the exact intent the splash screen built, so any extras it
        // carries are used.
        launch(SupplementStoreActivity.class, next);
        waitUntil(() -> server.requests.contains("GET /suppliments_store_new/other/apps_data.json"));
        assertFalse(server.requests.contains("GET /suppliments_store_new/india/apps_data.json"));
    }
}
