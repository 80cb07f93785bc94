/*
 * Shows a scrollable list of country names plus a location detector, and hands the chosen country
 * name back to the calling activity. Each country row gets a CitySelectionListener built with its
 * name and this activity. A tap on the detector checks fine and coarse location permissions, then
 * takes one location fix, reverse-geocodes it and passes the country name to onLocationUpdate,
 * which sets the result and finishes. Failed detection hides the progress view and shows a toast
 * asking for manual selection, and onDestroy stops any pending location request.
 */
package com.renmetix.ui.activities;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.renmetix.R;
import com.renmetix.listeners.CitySelectionListener;
import com.renmetix.updaters.UserSelectedRegionUpdater;
import com.renmetix.utilities.PermissionManager;

import io.nlopez.smartlocation.OnLocationUpdatedListener;
import io.nlopez.smartlocation.SmartLocation;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Implementing UserSelectedRegionUpdater lets the row listeners and the geocoding callback both
 * end in onLocationUpdate, so every selection path returns the same kind of result.
 */
public class LocationFinderActivity extends Activity implements View.OnClickListener, UserSelectedRegionUpdater {
    private LinearLayout llLocationDetector, llLocationDetectorProgressBar, llCitiesContainer;
    private ImageView ivLocationActivityBack;
    private ScrollView svCitiesContainer;
    private EditText etSearchLocation;
    /**
     * Passed to requestPermissions and checked in onRequestPermissionsResult, so only this
     * activity's permission dialog triggers location detection.
     */
    private static final int PEMISSION_REQUEST_CODE = 1001;
    private static final String TAG = LocationFinderActivity.class.getCanonicalName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature must run before setContentView, otherwise the framework throws an
        // AndroidRuntimeException.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Keeps the keyboard hidden when the screen opens and resizes the window when it does
        // appear, so the list stays reachable above it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_location_finder);
        getIntent().getStringExtra("locationFinderRequestActivity");
        ivLocationActivityBack = findViewById(R.id.ivLocationActivityBack);
        svCitiesContainer = findViewById(R.id.svCitiesContainer);
        llCitiesContainer = findViewById(R.id.llCitiesContainer);
        llLocationDetector = findViewById(R.id.llLocationDetector);
        llLocationDetectorProgressBar = findViewById(R.id.llLocationDetectorProgressBar);
        etSearchLocation = findViewById(R.id.etSearchLocation);

        etSearchLocation.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes only the search action; any other IME action returns
                // false and gets the default handling.
                return actionId == EditorInfo.IME_ACTION_SEARCH;
            }
        });

        addCities();
        ivLocationActivityBack.setOnClickListener(this);
        llLocationDetector.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the back arrow and the detector register this listener, so any other id matches no
        // case and does nothing.
        switch (view.getId()) {
            case R.id.ivLocationActivityBack:
                onBackPressed();
                break;
            case R.id.llLocationDetector:
                checkForLocationPermissions();
                break;
        }
    }

    private void addCities() {
        List<String> cities = new ArrayList<>();
        cities.add("Canada");
        cities.add("France");
        cities.add("Germany");
        cities.add("India");
        cities.add("Malaysia");
        cities.add("Philippines");
        cities.add("Russia");
        cities.add("Singapore");
        cities.add("United Arab Emirates");
        cities.add("United Kingdom");
        cities.add("United States");
        cities.add("Other");
        // Rows are added in list order, so "Other" always appears last. The text shown on a row is
        // the same string its listener receives. Inflating with a null parent drops the row root's
        // layout params, so addView applies the container's defaults.
        for (int i = 0; i < cities.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.country_view, null);
            TextView cityName = view.findViewById(R.id.tvCountryName);
            cityName.setText(cities.get(i));
            llCitiesContainer.addView(view);
            view.setOnClickListener(new CitySelectionListener(cities.get(i), this));
        }
    }

    /**
     * If either permission is missing, both are requested and detection continues in
     * onRequestPermissionsResult. Otherwise detection starts at once, and an exception thrown
     * while starting it shows the manual-selection toast.
     */
    public void checkForLocationPermissions() {
        String[] permissions = {ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        if (!PermissionManager.hasPermissions(this, permissions)) {
            ActivityCompat.requestPermissions(this, permissions, PEMISSION_REQUEST_CODE);
        } else {
            try {
                updateLocation();
            } catch (Exception e) {
                Toast.makeText(LocationFinderActivity.this, "Failed to detect location, Please select manually!", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PEMISSION_REQUEST_CODE) {
            // Reads the current permission state instead of grantResults, and requires both
            // permissions. A coarse-only grant therefore leads to the snackbar, which stays until
            // the user dismisses it.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this, ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                try {
                    updateLocation();
                } catch (Exception e) {
                    Toast.makeText(LocationFinderActivity.this, "Failed to detect location, Please select manually!", Toast.LENGTH_LONG).show();
                }
            } else {
                Snackbar.make(llCitiesContainer, "You can still change your country Manually!", Snackbar.LENGTH_INDEFINITE).show();
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any outstanding fix so the callback cannot set a result for an activity that is
        // already gone.
        SmartLocation.with(this).location().stop();
    }

    private void updateLocation() {
        // The progress view is hidden only on the failure paths below. On success the activity
        // finishes, so it is never hidden there.
        llLocationDetectorProgressBar.setVisibility(View.VISIBLE);
        // oneFix asks for a single location, so this callback is expected to run once for each
        // detector tap.
        SmartLocation.with(this).location().oneFix().start(new OnLocationUpdatedListener() {
            @Override
            public void onLocationUpdated(Location location) {

                try {
                    Geocoder geocoder = new Geocoder(LocationFinderActivity.this, Locale.getDefault());
                    // Requests at most one address. An I/O failure of the geocoding service is
                    // caught below and treated like an empty result.
                    List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (addresses.size() > 0) {
                        Log.d(TAG, "onLocationUpdated: " + addresses.get(0).getLocality());
                        // Only the country name is returned; the locality is just logged.
                        onLocationUpdate(addresses.get(0).getCountryName());
                    } else {
                        llLocationDetectorProgressBar.setVisibility(View.GONE);
                        Toast.makeText(LocationFinderActivity.this, "Failed to detect location, Please select manually!", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    llLocationDetectorProgressBar.setVisibility(View.GONE);
                    e.printStackTrace();
                    Toast.makeText(LocationFinderActivity.this, "Failed to detect location, Please select manually!", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public void onLocationUpdate(String cityName) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("selectedCity", cityName);
        // The request code is returned as the result code, not RESULT_OK. The name travels in the
        // "selectedCity" extra.
        setResult(NutrafitActivity.LOCATION_FINDER_REQUEST_CODE, resultIntent);
        // Closes this screen so the caller receives the result set above.
        finish();
    }
}
