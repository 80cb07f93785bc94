package com.renmetix.web;

/**
 * Callback with two outcomes for a location permission request: granted or declined.
 */
public interface WebLocationPermissionListener {
    void onPermissionGranted();

    void onPermissionDeclined();
}
