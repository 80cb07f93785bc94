/*
 * Shows the splash layout for 2000 ms and then replaces itself with SupplementStoreActivity. If
 * the isCitySelected preference is false, it also starts an asynchronous geo-IP lookup. When that
 * lookup returns a body, it stores the raw country as savedCountry, reduces it to "india" or
 * "other" under selectedCountry, and has CountryData reload it. The delayed start does not wait
 * for the lookup, and the pending start is cleared in onDestroy.
 */
package com.renmetix.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.androidfung.geoip.ServicesManager;
import com.androidfung.geoip.model.GeoIpResponseModel;
import com.renmetix.R;
import com.renmetix.extra.CountryData;
import com.renmetix.extra.Log;
import com.renmetix.utilities.Preferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity {

    private static final String TAG = SplashActivity.class.getCanonicalName();
    private Preferences preferences;
    /**
     * Holds the raw country name from the lookup and then its reduced form; startApp overwrites it
     * with the saved city.
     */
    private String networkProviderCity = "";
    private LinearLayout llSplash;
    /**
     * A Handler built without a Looper binds to the constructing thread's looper, which here is
     * the main thread, so the posted runnable can touch views.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        llSplash = findViewById(R.id.llSplash);
        preferences = new Preferences(this);

        // Logs "token_not_found" when no token has been saved.
        Log.d(TAG, "firebaseToken: " + preferences.getPreferences().getString("firebaseToken", "token_not_found"));

        if (!preferences.getPreferences().getBoolean("isCitySelected", false))
            getNetworkProviderLocation();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The fade runs over 400 ms, but startApp is called right away and does not wait
                // for the animation to end.
                llSplash.animate().translationX(0f).translationY(0f).alpha(0f).setDuration(400);
                startApp();
            }
        }, 2000);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving during the delay cancels the start of the store screen.
        handler.removeCallbacksAndMessages(null);
    }

    private void startApp() {
        // Falls back to "Gurgaon" when the flag is set but no city string was saved.
        if (preferences.getPreferences().getBoolean("isCitySelected", false))
            networkProviderCity = preferences.getPreferences().getString("selectedCity", "Gurgaon");

        Intent supplementStoreIntent = new Intent(SplashActivity.this, SupplementStoreActivity.class);
        // The zero transitions on both sides of finish, together with FLAG_ACTIVITY_NO_ANIMATION,
        // suppress the switch animation. Calling finish before startActivity only marks this
        // activity to close, so the start still goes through.
        overridePendingTransition(0, 0);
        supplementStoreIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        finish();
        overridePendingTransition(0, 0);
        startActivity(supplementStoreIntent);
    }

    private void getNetworkProviderLocation() {
        // On Android, Retrofit runs these callbacks on the main thread, so the Toast in onFailure
        // can be shown directly.
        ServicesManager.getGeoIpService().getGeoIp().enqueue(new Callback<GeoIpResponseModel>() {
            @Override
            public void onResponse(Call<GeoIpResponseModel> call, Response<GeoIpResponseModel> response) {
                /* An unsuccessful HTTP response has no body */
                if (response != null && response.body() != null) {

                    Log.d(TAG, "onResponseLocationData: " + response);

                    // For example, "India" is saved as savedCountry "India" and selectedCountry
                    // "india", while "France" gives "other". Only the three spellings tested below
                    // count as India, so "iNdia" also becomes "other".
                    networkProviderCity = response.body().getCountryName();

                    Log.d(TAG, "onResponseCity: " + networkProviderCity);

                    // commit writes synchronously, so the value is on disk before
                    // refreshSelectedCountry runs.
                    preferences.getEditor().putString("savedCountry", networkProviderCity).commit();

                    if (networkProviderCity.equals("india") || networkProviderCity.equals("India") || networkProviderCity.equals("INDIA"))
                        networkProviderCity = "india";
                    else
                        networkProviderCity = "other";

                    preferences.getEditor().putString("selectedCountry", networkProviderCity).commit();
                    CountryData.getInstance().refreshSelectedCountry();

                }
            }

            @Override
            public void onFailure(Call<GeoIpResponseModel> call, Throwable t) {

                // On failure nothing is written, so selectedCountry keeps whatever value it had
                // before.
                Toast.makeText(getApplicationContext(), t.toString(), Toast.LENGTH_SHORT).show();

            }
        });

    }

    private void getUserData() {

    }

}
