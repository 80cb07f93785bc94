package com.renmetix.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.google.gson.Gson;
import com.renmetix.R;
import com.renmetix.adapters.TrackOrderGridAdapter;
import com.renmetix.appEvents.Events;
import com.renmetix.constants.NetworkConstants;
import com.renmetix.customViews.ExpandableHeightGridView;
import com.renmetix.extra.Log;
import com.renmetix.models.TrackOrderApp;

import java.util.List;

/**
 * Loads the order-tracking apps from the JSON under the selected country's base URL and shows them
 * in a grid. A tap opens the app in WebViewActivity.
 */
public class TrackOrderActivity extends AppCompatActivity {

    private static final String TAG = TrackOrderActivity.class.getCanonicalName();
    private ImageView ivTrackOrderActivityBack;
    private ProgressBar pbAppsLoadingProgress;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_track_order);

        pbAppsLoadingProgress = findViewById(R.id.pbAppsLoadingProgress);

        ivTrackOrderActivityBack = findViewById(R.id.ivTrackOrderActivityBack);

        /* On back button click going back */
        ivTrackOrderActivityBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Tagging the request with this activity lets it be cancelled by that tag through
        // AndroidNetworking.
        AndroidNetworking.get(NetworkConstants.getFirebaseSelectedCountryBaseUrl() + "track_orders_apps_data.json")
                .setTag(this)
                .setPriority(Priority.HIGH)
                .build()
                .getAsObjectList(TrackOrderApp.class, new ParsedRequestListener<List<TrackOrderApp>>() {
                    @Override
                    public void onResponse(List<TrackOrderApp> trackOrdersApps) {

                        Log.d(TAG, "onResponseTrackingApps: " + trackOrdersApps);

                        // The spinner is hidden only on success. On error it stays visible and the
                        // grid stays empty.
                        pbAppsLoadingProgress.setVisibility(View.GONE);

                        ExpandableHeightGridView trackOrdersGridView = findViewById(R.id.trackaOrdersApps);
                        trackOrdersGridView.setAdapter(new TrackOrderGridAdapter(TrackOrderActivity.this, trackOrdersApps));
                        trackOrdersGridView.setExpanded(true);
                        // setType changes the list item in place, so the type stays set for later
                        // taps too. WebViewActivity reads the keys url, icon, themeColor, id and
                        // type from this JSON, so TrackOrderApp must serialise under those names.
                        // The second event carries the app's name as its label.
                        trackOrdersGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {

                                /* Marking the app as a track orders website, since the webview activity
                                 * is used for both online store and track orders apps */
                                /* This app type property will be used to track homepage error for track orders app apart from store apps */
                                trackOrdersApps.get(pos).setType("trackOrder");
                                /* Adding app data to gson object to pass app data to webview activity */
                                String appData = new Gson().toJson(trackOrdersApps.get(pos));
                                /* Starting webview activity to open app */
                                startActivity(new Intent(TrackOrderActivity.this, WebViewActivity.class).putExtra("websiteData", appData));

                                /* Pushing track orders analytics event 'App Opened' */
                                Events.getInstance().pushCategorigedEvent("App Opened", "App Opened Category", "Track Orders");
                                /* Pushing tack orders analytics event 'Track Orders' */
                                Events.getInstance().pushCategorigedEvent("Track Orders", "App", trackOrdersApps.get(pos).getAppName());
                            }
                        });

                        // The grid fades to full opacity over 500 ms once it has data.
                        trackOrdersGridView.animate().alpha(1.0f).setDuration(500);

                    }

                    @Override
                    public void onError(ANError error) {
                        // Errors are only logged; the user sees no message.
                        Log.d(TAG, "onError: " + error.toString());
                    }
                });

    }
}
