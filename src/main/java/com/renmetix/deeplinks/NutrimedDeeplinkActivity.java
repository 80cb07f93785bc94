/*
 * Acts as the deeplink entry point for one site. It sends an "App Opened" event and a
 * site-specific "Deeplink App Opened" event, then opens WebViewActivity in a cleared new task. The
 * site data goes in the "websiteData" extra. buildApp passes on the JSON stored in "all_apps_pref"
 * under APP_ID verbatim, with no parsing. If that JSON is missing, null or throws, it serializes a
 * fixed App instead.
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

public class NutrimedDeeplinkActivity extends BaseActivity {

    /**
     * Used as the preferences key and as the value of the second analytics event.
     */
    private String APP_ID = "nutrimed";

    private SharedPreferences preferences;
    private static final String TAG = NutrimedDeeplinkActivity.class.getCanonicalName();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        preferences = getSharedPreferences("all_apps_pref", MODE_PRIVATE);

        Events.getInstance().pushCategorigedEvent("App Opened",
                "App Opened Category", "Deeplink");

        Events.getInstance().pushCategorigedEvent("Deeplink App Opened",
                "App", APP_ID);

        Intent intent = new Intent(this, WebViewActivity.class);
        // This needs preferences to be assigned already. Calling it earlier would throw inside
        // buildApp's try block and silently force the fallback.
        intent.putExtra("websiteData", buildApp());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);

    }

    private String buildApp() {


        try {
            // The contains check and the null default both lead to the fallback when nothing
            // usable is stored.
            if (preferences.contains(APP_ID)) {
                String jsonArray = preferences.getString(APP_ID, null);

                if (jsonArray != null) {
                    return jsonArray;
                }

            }
        } catch (Exception e) {
            // This goes through the project's Log wrapper, whose e prints only when SHOW_LOGS is
            // true.
            Log.e(TAG, e.toString());
        }


        // The hard-coded App's id matches APP_ID, so it describes the same site as the saved entry
        // would.
        App app = new App();
        app.setAppName("Nutrimed");
        app.setIcon("https://cdn.example/logo/nutrimedhealthcare.jpg");
        app.setId("nutrimed");
        app.setThemeColor("#BB2739");
        app.setThemeLightColor("#87BB2739");
        app.setUrl("https://www.nutrimed.co.in/");

        return new Gson().toJson(app);
    }


}
