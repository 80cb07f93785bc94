/*
 * Routes a deeplink to WebViewActivity for one store. It sends two events, then passes the site as
 * a JSON string in the "websiteData" extra and clears the task before the new screen starts. The
 * JSON is the all_apps_pref value keyed by APP_ID when a string exists, else Gson's rendering of a
 * built-in App.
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

public class HealthgenieDeeplinkActivity extends BaseActivity {

    private static final String TAG = HealthgenieDeeplinkActivity.class.getCanonicalName();
    /**
     * Used as the preference key and as the second event's label.
     */
    private String APP_ID = "healthgenie";
    private SharedPreferences preferences;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set before buildApp, which depends on it.
        preferences = getSharedPreferences("all_apps_pref", MODE_PRIVATE);

        Events.getInstance().pushCategorigedEvent("App Opened", "App Opened Category", "Deeplink");
        Events.getInstance().pushCategorigedEvent("Deeplink App Opened", "App", APP_ID);

        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("websiteData", buildApp());
        // With CLEAR_TASK, the task receiving WebViewActivity is emptied first, so Back leaves the
        // app instead of returning to earlier screens of that task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);


    }

    private String buildApp() {
        String webInfo = "";
        try {
            // A found string is returned directly and overrides the built-in values, without any
            // validation.
            if (preferences.contains(APP_ID)) {
                webInfo = preferences.getString(APP_ID, null);
                if (webInfo != null) {
                    return webInfo;
                }
            }
        } catch (Exception e) {
            // Logged and ignored; for example, a non-string stored value leads to the defaults.
            Log.e(TAG, e.toString());
        }

        App data = new App();
        data.setAppName("Healthgenie");
        data.setIcon("https://s3.ap-south-1.amazonaws.com/nutra.fit/nutrafit/india/logo/healthgenie.jpg");
        // Same text as APP_ID.
        data.setId("healthgenie");
        data.setThemeColor("#DE5451");
        // Eight hex digits, ending in the theme color's six.
        data.setThemeLightColor("#77de5451");
        data.setUrl("https://www.healthgenie.in/");

        // This JSON becomes the websiteData extra.
        return new Gson().toJson(data);
    }
}
