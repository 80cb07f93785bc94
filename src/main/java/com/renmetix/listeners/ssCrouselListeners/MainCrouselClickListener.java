/*
 * Handles taps on the main carousel by looking up the tapped offer, logging analytics events, then
 * branching on the offer's action string. A "webview" action tags the offer and sends it as JSON
 * to WebViewActivity. Share and rate are delegated to ActionManager, and nutrafit opens the
 * product list.
 */
package com.renmetix.listeners.ssCrouselListeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.renmetix.appEvents.Events;
import com.renmetix.models.OfferApp;
import com.renmetix.ui.activities.ProductsListActivity;
import com.renmetix.ui.activities.WebViewActivity;
import com.renmetix.utilities.ActionManager;

import java.util.List;

public class MainCrouselClickListener implements View.OnClickListener{


    private Context context;
    private int position;
    private List<OfferApp> crouselData;

    /**
     * Position must be a valid index into crouselData when the click happens, because the offer is
     * read from the list at click time rather than at construction.
     */
    public MainCrouselClickListener(Context context, int position, List<OfferApp> crouselData){
        this.context = context;
        this.position = position;
        this.crouselData=crouselData;

    }

    @Override
    public void onClick(View v) {

        // An out-of-range position throws IndexOutOfBoundsException here, before any event is
        // logged.
        OfferApp offerApp = crouselData.get(position);


        // App opened events
        Events.getInstance().pushCategorigedEvent("App Opened", "App Opened Category", "Home");
        // The three events always fire in this order on every tap, whatever the action turns out
        // to be.
        Events.getInstance().pushCategorigedEvent("Home Opened", "Category", "Main Crousel");
        // Position is logged as text, for example "2" for the third slide.
        Events.getInstance().pushCategorigedEvent("Main Crousel", "Position", String.valueOf(position));



        // The String switch matches exactly and case-sensitively; any other action logs only the
        // three events above. It needs a non-null action, since switching on null throws
        // NullPointerException.
        switch (offerApp.getAction()) {
            case "webview":
                Events.getInstance().pushCategorigedEvent("Home App Opened", "App", offerApp.getAppName());
                // This changes the list's own offer object, so the "mainCrousel" type stays on it
                // after the click and is included in the JSON sent on.
                offerApp.setType("mainCrousel");
                String webSiteData = new Gson().toJson(offerApp);
                context.startActivity(new Intent(context, WebViewActivity.class)
                        .putExtra("websiteData",webSiteData));
                break;
            case "share":
                Events.getInstance().pushCategorigedEvent("Share App", "position", "Home Main Crousel");
                // ActionManager receives a fixed key, "shareApp", that it must recognize.
                ActionManager.perform(context,"shareApp");
                break;
            case "rate":
                Events.getInstance().pushCategorigedEvent("Rate App", "position", "Home Main Crousel");
                // Same pattern with the key "rateApp".
                ActionManager.perform(context,"rateApp");
                break;

            case "nutrafit":
                //open nutrafit activity
                context.startActivity(new Intent(context, ProductsListActivity.class));
                break;
        }
    }
}
