/*
 * On a tap, logs two analytics events and opens WebViewActivity with the whole OfferApp serialized
 * by Gson in the "websiteData" extra. No fields are set first, so the model is sent as it is.
 */
package com.renmetix.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.renmetix.appEvents.Events;
import com.renmetix.models.OfferApp;
import com.renmetix.ui.activities.WebViewActivity;

public class OfferAppClickListener implements View.OnClickListener {
    private Context context;
    private OfferApp offerApp;

    public OfferAppClickListener(Context context, OfferApp offerApp) {
        this.context = context;
        this.offerApp = offerApp;
    }


    @Override
    public void onClick(View v) {
        Events.getInstance().pushCategorigedEvent("App Opened", "App Opened Category", "Offers");
        Events.getInstance().pushCategorigedEvent("Offers App Opened", "App", offerApp.getAppName());
        Gson gson = new Gson();
        String sData = gson.toJson(offerApp);
        context.startActivity(new Intent(context, WebViewActivity.class).putExtra("websiteData", sData));
    }
}
