/*
 * On a tap, logs two analytics events and points the given AuthenticSellerApp at the top seller's
 * products URL and seller name. It then serializes the app to JSON with Gson and opens
 * WebViewActivity with that string in the "websiteData" extra.
 */
package com.renmetix.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.renmetix.appEvents.Events;
import com.renmetix.models.AuthenticSellerApp;
import com.renmetix.models.TopSeller;
import com.renmetix.ui.activities.WebViewActivity;

public class AuthenticSellerCardClickListener implements View.OnClickListener {

    private AuthenticSellerApp authenticSellerAppApp;
    private Context context;
    private TopSeller topSeller;

    public AuthenticSellerCardClickListener(Context context, TopSeller topSeller, AuthenticSellerApp authenticSellerAppApp) {
        this.context = context;
        this.topSeller = topSeller;
        this.authenticSellerAppApp = authenticSellerAppApp;
    }


    @Override
    public void onClick(View v) {
        Events.getInstance().pushCategorigedEvent("App Opened", "App Opened Category", "Authentic Sellers");
        Events.getInstance().pushCategorigedEvent("Authentic Seller Opened", "App", authenticSellerAppApp.getAppName());
        // These setters change the object passed in, not a copy, so it keeps the last tapped
        // seller's URL and id afterwards. Serializing after them puts the seller's values into the
        // extra.
        authenticSellerAppApp.setUrl(topSeller.getProducts_url());
        authenticSellerAppApp.setId(topSeller.getSeller_name());
        Gson gson = new Gson();
        String sData = gson.toJson(authenticSellerAppApp);
        context.startActivity(new Intent(context, WebViewActivity.class).putExtra("websiteData", sData));

    }
}
