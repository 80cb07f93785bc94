/*
 * Handles a tap on a home deals banner by logging three analytics events and then opening
 * WebViewActivity with the deal serialized to JSON. Before serializing, it tags the deal with the
 * type "dealsBanner".
 */
package com.renmetix.listeners.ssCrouselListeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.renmetix.appEvents.Events;
import com.renmetix.models.DealApp;
import com.renmetix.ui.activities.WebViewActivity;

public class SSHomDealsBannerlListener implements View.OnClickListener{

    private Context context;
    private DealApp dealApp;

    public SSHomDealsBannerlListener(Context context, DealApp dealApp){
        this.context = context;
        // Holds the deal itself, so the type change made on click is visible to every holder of
        // this object.
        this.dealApp=dealApp;

    }
    @Override
    public void onClick(View v) {

        // These events are pushed before the activity starts, so they are logged even if the
        // launch fails.
        Events.getInstance().pushCategorigedEvent("App Opened", "App Opened Category", "Home");
        Events.getInstance().pushCategorigedEvent("Home Opened", "Category", "Home Deals Banner");
        Events.getInstance().pushCategorigedEvent("Home App Opened", "App", dealApp.getAppName());
        // Replaces the model's default type "DealApp"; the web view screen can then tell a banner
        // tap apart from a "mainCrousel" one.
        dealApp.setType("dealsBanner");
        String webSiteData = new Gson().toJson(dealApp);
        // The JSON goes under "websiteData", the same key the main carousel listener uses for
        // WebViewActivity.
        context.startActivity(new Intent(context, WebViewActivity.class)
                .putExtra("websiteData",webSiteData));
    }
}
