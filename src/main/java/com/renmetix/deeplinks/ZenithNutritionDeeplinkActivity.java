/*
 * Is the deeplink entry point for one site. It records an "App Opened" event tagged "Deeplink" and
 * a "Deeplink App Opened" event tagged with APP_ID, then launches WebViewActivity in a cleared new
 * task. The site description is passed as the "websiteData" extra. buildApp gives back the JSON
 * saved in "all_apps_pref" under APP_ID unchanged. A hard-coded App serialized with Gson replaces
 * it when the key is missing, the value is null or the read fails.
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

public class ZenithNutritionDeeplinkActivity extends BaseActivity {

    /**
     * Serves as both the preferences key and the analytics label for this site.
     */
    private String APP_ID = "zenithnutrition";
    private static final String TAG = ZenithNutritionDeeplinkActivity.class.getCanonicalName();
    private SharedPreferences preferences;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        preferences = getSharedPreferences("all_apps_pref", MODE_PRIVATE);

        Events.getInstance().pushCategorigedEvent("App Opened",
                "App Opened Category", "Deeplink");


        Events.getInstance().pushCategorigedEvent("Deeplink App Opened",
                "App", APP_ID);

        Intent intent = new Intent(this, WebViewActivity.class);
        // preferences must already be assigned here, because buildApp's read would otherwise throw
        // and be caught, and the fixed App would always be chosen.
        intent.putExtra("websiteData", buildApp());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);

    }

    private String buildApp() {


        try {
            // Both an absent key and a stored null fall through to the hard-coded App.
            if (preferences.contains(APP_ID)) {
                String jsonArray = preferences.getString(APP_ID, null);

                if (jsonArray != null) {
                    return jsonArray;
                }

            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }


        // Used only when no saved JSON could be returned.
        App app = new App();
        app.setAppName("Zenith Nutrition");
        app.setIcon("https://cdn.example/logo/zenithnutrition.jpg");
        app.setId("zenithnutrition");
        app.setThemeColor("#792974");
        app.setThemeLightColor("#89792974");
        app.setUrl("https://www.zenithnutrition.com/");

        return new Gson().toJson(app);
    }


}
