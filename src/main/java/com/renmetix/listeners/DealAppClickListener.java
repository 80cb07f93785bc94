/*
 * On a tap, logs three analytics events for a home deal and marks the DealApp with type "dealApp".
 * It then opens WebViewActivity with the object as Gson JSON in the "websiteData" extra.
 */
package com.renmetix.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.renmetix.appEvents.Events;
import com.renmetix.models.DealApp;
import com.renmetix.ui.activities.WebViewActivity;

public class DealAppClickListener implements View.OnClickListener {

    private DealApp dealApp;
    private Context context;

    public DealAppClickListener(Context context, DealApp dealApp) {
        this.context = context;
        this.dealApp = dealApp;
    }


    @Override
    public void onClick(View v) {
        Events.getInstance().pushCategorigedEvent("App Opened", "App Opened Category", "Home");
        Events.getInstance().pushCategorigedEvent("Home Opened", "Category", "Home Deals");
        Events.getInstance().pushCategorigedEvent("Home App Opened", "App", dealApp.getAppName());
        // The type is set before toJson so the serialized data carries it, and the change also
        // stays on the model passed in.
        dealApp.setType("dealApp");
        Gson gson = new Gson();
        String sData = gson.toJson(dealApp);
        context.startActivity(new Intent(context, WebViewActivity.class).putExtra("websiteData", sData));
    }
}
