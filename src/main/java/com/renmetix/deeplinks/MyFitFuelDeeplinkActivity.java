/*
 * Deeplink entry that opens one store's site in WebViewActivity. It logs two events, obtains the
 * site as JSON, and starts the screen in a task cleared beforehand. buildApp prefers the string
 * saved under APP_ID in all_apps_pref and otherwise serializes a hard-coded App with Gson.
 */
package com.renmetix.deeplinks;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.renmetix.BaseActivity;
import com.renmetix.appEvents.Events;
import com.renmetix.extra.Log;
import com.renmetix.models.App;
import com.renmetix.ui.activities.WebViewActivity;

public class MyFitFuelDeeplinkActivity extends BaseActivity {

    private static final String TAG = MyFitFuelDeeplinkActivity.class.getCanonicalName();
    /**
     * Preference key and second-event label.
     */
    private String APP_ID = "myfitfuel";
    private SharedPreferences preferences;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set before buildApp runs, since buildApp reads this field.
        preferences = getSharedPreferences("all_apps_pref", MODE_PRIVATE);

        Events.getInstance().pushCategorigedEvent("App Opened", "App Opened Category", "Deeplink");
        Events.getInstance().pushCategorigedEvent("Deeplink App Opened", "App", APP_ID);

        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("websiteData", buildApp());
        // NEW_TASK plus CLEAR_TASK removes the target task's existing screens before
        // WebViewActivity starts.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);


    }

    private String buildApp() {
        String webInfo = "";
        try {
            // A string stored under the key is returned unchanged and overrides the built-in
            // values; no parsing is done.
            if (preferences.contains(APP_ID)) {
                webInfo = preferences.getString(APP_ID, null);
                if (webInfo != null) {
                    return webInfo;
                }
            }
        } catch (Exception e) {
            // Only logged: a non-string value or other failure falls back to the defaults.
            Log.e(TAG, e.toString());
        }

        App data = new App();
        data.setAppName("My Fit Fuel");
        data.setIcon("https://s3.ap-south-1.amazonaws.com/nutra.fit/nutrafit/india/logo/myfitfuel.jpg");
        // Equal to APP_ID.
        data.setId("myfitfuel");
        data.setThemeColor("#CE8E32");
        // Eight hex digits; the last six don't equal the theme color's, so they are kept
        // separately.
        data.setThemeLightColor("#75CE8F32");
        data.setUrl("https://www.myfitfuel.in/");

        // The JSON that WebViewActivity receives as websiteData.
        return new Gson().toJson(data);
    }
}
