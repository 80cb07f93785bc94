/*
 * On a tap, logs the chosen country and saves "india" or "other" under "selectedCountry" in
 * preferences. It then cancels the country dialog and passes the full country name to the region
 * updater.
 */
package com.renmetix.listeners;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.renmetix.appEvents.Events;
import com.renmetix.updaters.UserSelectedRegionUpdater;
import com.renmetix.utilities.Preferences;

public class CountrySelectedListener implements View.OnClickListener {
    private String selectedCountry;
    private Context context;
    private Preferences preferences;
    private AlertDialog alertDialog;
    private UserSelectedRegionUpdater userSelectedRegionUpdater;

    public CountrySelectedListener(Context context, String selectedCountry, AlertDialog alertDialog, UserSelectedRegionUpdater userSelectedRegionUpdater) {
        this.context = context;
        this.selectedCountry = selectedCountry;
        this.alertDialog = alertDialog;
        this.userSelectedRegionUpdater = userSelectedRegionUpdater;
        // Each country row gets its own listener, so each builds its own Preferences wrapper.
        preferences = new Preferences(context);
    }

    @Override
    public void onClick(View v) {
        Events.getInstance().pushCategorigedEvent("Location Update", "Region Selected", selectedCountry);
        // Matching ignores case, so "India" from the list stores "india", and every other name,
        // "Other" included, stores "other". commit() writes synchronously, so the value is saved
        // before the updater runs.
        if (selectedCountry.equalsIgnoreCase("india")) {
            preferences.getEditor().putString("selectedCountry", "india").commit();
        } else {
            preferences.getEditor().putString("selectedCountry", "other").commit();
        }
        alertDialog.cancel();
        userSelectedRegionUpdater.onLocationUpdate(selectedCountry);
    }
}
