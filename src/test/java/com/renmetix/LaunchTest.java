package com.renmetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.renmetix.ui.activities.SplashActivity;
import com.renmetix.ui.activities.SupplementStoreActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LaunchTest extends AppTestBase {

    @Test
    public void splashStoresTheCountryByIpThenOpensTheStoreScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitUntil(() -> prefs().contains("selectedCountry"));
        assertEquals("India", prefs().getString("savedCountry", null));
        assertEquals("india", prefs().getString("selectedCountry", null));
        assertNull(nextStarted(splash));

        idle(2000);
        Intent next = nextStarted(splash);
        assertEquals(SupplementStoreActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
