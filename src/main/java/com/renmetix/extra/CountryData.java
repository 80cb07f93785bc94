/*
 * Holds the user's selected country in static state. The value is read through the project's
 * Preferences wrapper under "selectedCountry", defaulting to "india". init must run before
 * getInstance, which returns null until then, and before refreshSelectedCountry, which needs the
 * static preferences. Every instance shares one value.
 */
package com.renmetix.extra;

import android.content.Context;

import com.renmetix.utilities.Preferences;

public class CountryData {

    private static final String TAG = CountryData.class.getCanonicalName();
    private static CountryData countryData;
    private static String selectedCountry;
    private static Preferences preferences;
    private Context context;

    public static void init(Context context) {

        countryData = new CountryData();
        preferences = new Preferences(context);
        selectedCountry = preferences.getPreferences().getString("selectedCountry", "india");
        android.util.Log.d(TAG, "initLocation: " + selectedCountry);
    }

    public static CountryData getInstance() {
        return countryData;
    }

    public String getSelectedCountry() {
        return selectedCountry;
    }

    /**
     * Until this is called, getSelectedCountry keeps returning the value read at init, even after
     * the stored choice changes.
     */
    public void refreshSelectedCountry() {
        selectedCountry = preferences.getPreferences().getString("selectedCountry", "india");
    }

}
