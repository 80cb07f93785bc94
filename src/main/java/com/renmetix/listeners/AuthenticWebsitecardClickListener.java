/*
 * On a tap, logs two analytics events and copies the app's own website URL into its url field and
 * its name into its id. It then opens WebViewActivity with the object as Gson JSON in the
 * "websiteData" extra.
 */
package com.renmetix.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.renmetix.appEvents.Events;
import com.renmetix.models.AuthenticSellerApp;
import com.renmetix.ui.activities.WebViewActivity;

public class AuthenticWebsitecardClickListener implements View.OnClickListener {

    private AuthenticSellerApp authenticSellerApp;
    private Context context;

    public AuthenticWebsitecardClickListener(Context context, AuthenticSellerApp authenticSellerApp) {
        this.authenticSellerApp = authenticSellerApp;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        Events.getInstance().pushCategorigedEvent("App Opened", "App Opened Category", "Authentic Sellers");
        Events.getInstance().pushCategorigedEvent("Authentic Seller Opened", "App", authenticSellerApp.getAppName());
        // The values come from this same object, so the model is changed in place before
        // serialization and keeps them afterwards.
        authenticSellerApp.setUrl(authenticSellerApp.getWebsiteUrl());
        authenticSellerApp.setId(authenticSellerApp.getAppName());
        Gson gson = new Gson();
        String sData = gson.toJson(authenticSellerApp);
        context.startActivity(new Intent(context, WebViewActivity.class).putExtra("websiteData", sData));

    }
}
