package com.renmetix.adapters;

import android.content.Context;

import com.renmetix.models.HomeApp;

import java.util.List;

/**
 * Grid of all apps on the home tab: the same cells as the recommended apps grid.
 */
public class HomeGridAdapter extends RecommendedGridAdapter {

    public HomeGridAdapter(Context applicationContext, List<HomeApp> homeApps) {
        super(applicationContext, homeApps);
    }
}
