/*
 * Single-method callback that receives a location as a string.
 */
package com.renmetix.updaters;

public interface UserSelectedRegionUpdater {

    void onLocationUpdate(String location);
}
