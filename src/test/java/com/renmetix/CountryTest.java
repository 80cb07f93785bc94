/*
 * Robolectric tests of how a country gets chosen and how the store reacts to it. They cover
 * picking a country in the finder list, detecting it from a simulated location through a shadowed
 * geocoder, refusing the location permission, and the exits of the authenticity screen. Each test
 * launches real screens through AppTestBase and hands a finished screen's result to the store with
 * receiveResult. It then checks the saved preferences and whether the store finishes and starts
 * itself again. Two helpers find a country row by its text and read a finished screen's result
 * after checking its code.
 */
package com.renmetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.renmetix.extra.CountryData;
import com.renmetix.ui.activities.AuthenticityInfoActivity;
import com.renmetix.ui.activities.LocationFinderActivity;
import com.renmetix.ui.activities.SupplementStoreActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class CountryTest extends AppTestBase {

    /** The device's geocoder: every place it is asked about lies in India. */
    @Implements(Geocoder.class)
    public static class IndiaGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.getDefault());
            address.setCountryName("India");
            address.setLocality("Gurgaon");
            return Collections.singletonList(address);
        }
    }

    /**
     * The first half picks a country from the list, and the second half detects it from the
     * device's location.
     */
    @Test
    @Config(shadows = IndiaGeocoder.class)
    public void aCountryPickedOrDetectedIsReturnedAndTheStoreRestartsForIt() {
        // Saves india and marks the city and authenticity screens as done, so startStore opens
        // straight onto the store.
        selectCountry("india");
        SupplementStoreActivity store = startStore();
        store.findViewById(R.id.tvUserSelectedCity).performClick();
        // Robolectric only records the started intent, so the test launches the finder itself with
        // that same intent.
        Intent finderIntent = nextStarted(store);
        LocationFinderActivity finder = launch(LocationFinderActivity.class, finderIntent);
        countryRow(finder.findViewById(R.id.llCitiesContainer), "Germany").performClick();
        // 1002 is the code the finder finishes with once a country is chosen. result() also
        // asserts that the finder is finishing.
        Intent picked = result(finder, 1002);
        assertEquals("Germany", picked.getStringExtra("selectedCity"));

        // The store saves the shown name Germany as savedCountry but stores the key other. Only
        // India keeps its own key, as the last test shows.
        shadowOf(store).receiveResult(finderIntent, 1002, picked);
        assertEquals("Germany", prefs().getString("savedCountry", null));
        assertEquals("other", prefs().getString("selectedCountry", null));
        assertEquals("other", CountryData.getInstance().getSelectedCountry());
        // The store restarts: it finishes, and the next activity it starts is a new
        // SupplementStoreActivity.
        assertTrue(store.isFinishing());
        assertEquals(SupplementStoreActivity.class.getName(), nextStarted(store).getComponent().getClassName());

        // Detection: the device's location, turned into a country by the geocoder.
        shadowOf(store.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Both providers are enabled before the finder starts, after the two location permissions
        // were granted above.
        LocationManager locations = (LocationManager) context().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // Launched without an intent, unlike the finder used for the manual pick above.
        LocationFinderActivity detector = launch(LocationFinderActivity.class);
        detector.findViewById(R.id.llLocationDetector).performClick();
        // Time and elapsed realtime are filled so the Location is complete. The coordinates
        // themselves do not matter, because IndiaGeocoder answers India for any point.
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(28.4595);
        here.setLongitude(77.0266);
        here.setTime(System.currentTimeMillis());
        here.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locations).simulateLocation(here);
        // Runs the main looper for 100 ms so the location callback and the geocoder's answer are
        // handled before the result is read.
        idle(100);
        assertEquals("India", result(detector, 1002).getStringExtra("selectedCity"));
    }

    @Test
    public void detectingWithoutThePermissionLeavesManualChoiceOpen() {
        // No permission is granted in this test, so tapping the detector asks for one instead of
        // reading a location.
        LocationFinderActivity finder = launch(LocationFinderActivity.class);
        finder.findViewById(R.id.llLocationDetector).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(finder).getLastRequestedPermission();
        // 1001 is the finder's request code for the location permission.
        assertEquals(1001, request.requestCode);
        // Calls the callback directly with a denial for each requested permission, as the system
        // would after the user refuses.
        finder.onRequestPermissionsResult(1001, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        idle(100);
        // The finder shows the manual-choice hint and stays open, so the list is still usable.
        assertTrue(hasText(finder.getWindow().getDecorView(), "You can still change your country Manually!"));
        assertTrue(!finder.isFinishing());
    }

    @Test
    public void authenticityScreenReportsItsExitsToTheStore() {
        selectCountry("india");
        // With this flag removed, the store opens AuthenticityInfoActivity for a result under
        // AUTHENTICITY_ACTIVITY_CODE.
        prefs().edit().remove("isAuthenticityInfoShown").commit();
        SupplementStoreActivity store = startStore();
        ShadowActivity.IntentForResult shown = shadowOf(store).getNextStartedActivityForResult();
        assertEquals(AuthenticityInfoActivity.class.getName(), shown.intent.getComponent().getClassName());
        assertEquals(SupplementStoreActivity.AUTHENTICITY_ACTIVITY_CODE, shown.requestCode);
        Intent authenticity = shown.intent;
        // A second start of the store opens no screen for a result, so the authenticity screen
        // appears once.
        assertNull(shadowOf(startStore()).getNextStartedActivityForResult());

        // Each exit below launches a fresh screen with the intent the store sent, because the
        // previous screen has finished.
        AuthenticityInfoActivity info = launch(AuthenticityInfoActivity.class, authenticity);
        info.findViewById(R.id.llShareAppAIA).performClick();
        assertEquals(Intent.ACTION_CHOOSER, nextStarted(info).getAction());
        info.findViewById(R.id.llWhatsappJoinUsAIA).performClick();
        Intent group = nextStarted(info);
        assertEquals("com.whatsapp", group.getPackage());
        assertEquals("https://chat.whatsapp.example/supplement-store", group.getDataString());
        View stars = info.findViewById(R.id.ratingBarAuthenticityActivity);
        // A down and an up at the same point make one tap on the bar. This tap near its left edge
        // opens a market: link.
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 5, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 5, 0));
        assertEquals("market", nextStarted(info).getData().getScheme());

        // The tab button finishes with code 999. Given to the store, it moves the pager to page 2.
        info.findViewById(R.id.cvAuthenticityTabButton).performClick();
        shadowOf(store).receiveResult(authenticity, 999, result(info, 999));
        assertEquals(2, ((ViewPager) store.findViewById(R.id.mPager)).getCurrentItem());

        AuthenticityInfoActivity back = launch(AuthenticityInfoActivity.class, authenticity);
        back.onBackPressed();
        Intent backResult = result(back, 999);
        // Back also finishes with 999, tagged backPresses, and the store stays open.
        assertEquals("backPresses", backResult.getStringExtra("finishType"));
        shadowOf(store).receiveResult(authenticity, 999, backResult);
        assertTrue(!store.isFinishing());

        // The country dialog: its pick is saved and reaches the store's onLocationUpdate.
        AuthenticityInfoActivity change = launch(AuthenticityInfoActivity.class, authenticity);
        change.findViewById(R.id.tvChangeCountryAIA).performClick();
        Dialog countries = ShadowDialog.getLatestDialog();
        // Picking Other closes the dialog and saves the key other at once, before the store hears
        // of the change.
        countryRow(countries.findViewById(R.id.llCountriesWrapper), "Other").performClick();
        assertTrue(!countries.isShowing());
        assertEquals("other", prefs().getString("selectedCountry", null));
        Intent changed = result(change, 999);
        // locationUpdated makes the store save the picked name as savedCountry and restart, as a
        // list pick does.
        assertEquals("locationUpdated", changed.getStringExtra("finishType"));
        shadowOf(store).receiveResult(authenticity, 999, changed);
        assertEquals("Other", prefs().getString("savedCountry", null));
        assertTrue(store.isFinishing());
    }

    /**
     * Starts from other so that india has to be written explicitly. The store's handler and the
     * dialog both map the name India to the key india.
     */
    @Test
    public void onlyIndiaIsSelectedAsIndiaWhetherPickedInTheListOrTheDialog() {
        selectCountry("other");
        SupplementStoreActivity store = startStore();
        // Called directly with the capitalised name, as a finished screen's result would pass it.
        store.onLocationUpdate("India");
        assertEquals("india", prefs().getString("selectedCountry", null));

        selectCountry("other");
        AuthenticityInfoActivity info = launch(AuthenticityInfoActivity.class);
        info.findViewById(R.id.tvChangeCountryAIA).performClick();
        countryRow(ShadowDialog.getLatestDialog().findViewById(R.id.llCountriesWrapper), "India").performClick();
        assertEquals("india", prefs().getString("selectedCountry", null));
        // The dialog hands back the shown name India, while the preference holds the key india.
        assertEquals("India", result(info, 999).getStringExtra("updatedLocation"));
    }

    /**
     * Compares each row's tvCountryName exactly, case included. It returns that name view, which
     * the tests click, and throws AssertionError when no row matches.
     */
    private static View countryRow(ViewGroup rows, String country) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.tvCountryName);
            if (name.getText().toString().equals(country)) return name;
        }
        throw new AssertionError("no row for " + country);
    }

    /**
     * Checks that the screen is finishing with the expected code before handing back its result
     * intent, so a wrong or missing finish fails here.
     */
    private static Intent result(Activity activity, int code) {
        assertTrue(activity.isFinishing());
        assertEquals(code, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent();
    }

    /**
     * Depth-first search of the view tree for a TextView whose text equals the given string
     * exactly. It is package-visible, so other tests in the package can use it.
     */
    static boolean hasText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
