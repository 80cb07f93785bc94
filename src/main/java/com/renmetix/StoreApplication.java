package com.renmetix;

import android.app.Application;

import com.androidnetworking.AndroidNetworking;
import com.renmetix.appEvents.Events;
import com.renmetix.extra.CountryData;

/**
 * Starts what every screen expects to be ready: networking, the selected country and the
 * analytics events.
 */
public class StoreApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AndroidNetworking.initialize(getApplicationContext());
        CountryData.init(this);
        Events.init(this);
    }
}
