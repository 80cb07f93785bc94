/*
 * Handles deeplinks for one site by opening WebViewActivity on a URL derived from the incoming
 * link. After the same two analytics events, buildApp starts from the App parsed from the JSON
 * saved in "all_apps_pref" under APP_ID, or from a hard-coded App if that fails. Either way it
 * replaces the URL: the link's query and fragment are stripped, the path is forced to end in
 * "/store/102/", and the original query and fragment are put back. The result is serialized with
 * Gson into the "websiteData" extra.
 */
package com.renmetix.deeplinks;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.renmetix.BaseActivity;
import com.renmetix.appEvents.Events;
import com.renmetix.extra.Log;
import com.renmetix.models.App;
import com.renmetix.ui.activities.WebViewActivity;

public class NutrabayDeeplinkActivity extends BaseActivity {

    private String APP_ID = "nutrabay";
    private static final String TAG = NutrabayDeeplinkActivity.class.getCanonicalName();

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
        intent.putExtra("websiteData", buildApp());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);


    }

    private String buildApp() {

        // Stays null unless the saved JSON parses, which selects the fallback below.
        App app = null;

        try {
            if (preferences.contains(APP_ID)) {
                String jsonArray = preferences.getString(APP_ID, null);

                if (jsonArray != null) {
                    app = new Gson().fromJson(jsonArray, App.class);
                }

            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }

        // The fallback sets no URL because the code below always overwrites it, and also replaces
        // any URL in the saved JSON.
        if (app == null) {

            app = new App();
            app.setAppName("Nutrabay");
            app.setIcon("https://cdn.example/logo/nutrabay.jpg");
            app.setId("nutrabay");
            app.setThemeColor("#222A3D");
            app.setThemeLightColor("#70222b3d");
        }

        // The launching intent must carry a data URI, since it is dereferenced here directly.
        Uri link = getIntent().getData();
        // Clearing the query and fragment lets the suffix check below look only at scheme, host
        // and path.
        String originalUrl = link.buildUpon().clearQuery().fragment(null).build().toString();

        // Make sure the deeplink points to the store page; its query and fragment follow the path
        if (!originalUrl.endsWith("/store/102/")) {

            // Adding a slash first keeps "store" from being glued onto the last path segment.
            if (!originalUrl.endsWith("/"))
                originalUrl = originalUrl + "/";

            originalUrl = originalUrl + "store/102/";
        }


        // Example: a link with path /shop, query a=1 and fragment top becomes a URL ending in
        // /shop/store/102/?a=1#top. The encoded forms are reattached so the original escapes stay
        // as they were.
        app.setUrl(Uri.parse(originalUrl).buildUpon().encodedQuery(link.getEncodedQuery()).encodedFragment(link.getEncodedFragment()).build().toString());

        return new Gson().toJson(app);
    }


}
