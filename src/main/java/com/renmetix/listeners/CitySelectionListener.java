/*
 * On each tap, passes the city name fixed at construction to the region updater, with no analytics
 * or stored preference, leaving any follow-up to the updater.
 */
package com.renmetix.listeners;

import android.view.View;

import com.renmetix.updaters.UserSelectedRegionUpdater;

public class CitySelectionListener implements View.OnClickListener {
    private String cityName;
    private UserSelectedRegionUpdater userSelectedRegionUpdater;

    public CitySelectionListener(String cityName, UserSelectedRegionUpdater userSelectedRegionUpdater) {
        this.cityName = cityName;
        this.userSelectedRegionUpdater = userSelectedRegionUpdater;
    }

    @Override
    public void onClick(View v) {
        userSelectedRegionUpdater.onLocationUpdate(cityName);
    }
}
