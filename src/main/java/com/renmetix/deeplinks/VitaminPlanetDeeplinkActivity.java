/*
 * Routes a deeplink for one site into WebViewActivity. It logs two categorized analytics events,
 * then starts the web view with "websiteData" set by buildApp. The intent flags make the web view
 * the root of a new, cleared task. buildApp looks up APP_ID in the "all_apps_pref" preferences and
 * returns the stored JSON text as is. If nothing is stored, null is stored or reading throws, it
 * falls back to Gson's serialization of a fixed App.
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

public class VitaminPlanetDeeplinkActivity extends BaseActivity {

    /**
     * Used for the preferences lookup and as the label of the "Deeplink App Opened" event.
     */
    private String APP_ID = "vitaminplanet";

    private SharedPreferences preferences;
    private static final String TAG = VitaminPlanetDeeplinkActivity.class.getCanonicalName();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        preferences = getSharedPreferences("all_apps_pref", MODE_PRIVATE);

        Events.getInstance().pushCategorigedEvent("App Opened",
                "App Opened Category", "Deeplink");


        Events.getInstance().pushCategorigedEvent("Deeplink App Opened",
                "App", APP_ID);

        Intent intent = new Intent(this, WebViewActivity.class);
        // buildApp depends on the preferences field set earlier in this method. Reversing the
        // order would lead to the fixed App every time.
        intent.putExtra("websiteData", buildApp());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);


    }

    private String buildApp() {


        try {
            if (preferences.contains(APP_ID)) {
                // Stored text is returned without validation, so WebViewActivity receives whatever
                // JSON was saved.
                String jsonArray = preferences.getString(APP_ID, null);

                if (jsonArray != null) {
                    return jsonArray;
                }

            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }


        // Built only when no stored JSON was returned above.
        App app = new App();
        app.setAppName("Vitamin Planet");
        app.setIcon("https://cdn.example/logo/vitamin-planet.png");
        app.setId("vitaminplanet");
        app.setThemeColor("#333333");
        app.setThemeLightColor("#7F333333");
        app.setUrl("https://www.vitaminplanet.in/");

        return new Gson().toJson(app);
    }


}
