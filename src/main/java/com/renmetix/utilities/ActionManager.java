/*
 * Maps an action keyword to one platform intent: rate the app, share it, send a support email,
 * open a stored group link, or show one of two fixed web pages in WebViewActivity. perform is the
 * only public entry and matches the string exactly; an unknown key does nothing. support, share
 * and rate add FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, because the platform
 * needs that flag to start an activity from such a context. The group link comes from Preferences,
 * so it must have been saved there before that action can open anything.
 */
package com.renmetix.utilities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import com.google.gson.Gson;
import com.renmetix.extra.Log;
import com.renmetix.models.OfferApp;
import com.renmetix.ui.activities.WebViewActivity;

import java.util.HashMap;

public class ActionManager {
    private static final String TAG = ActionManager.class.getCanonicalName();
    /**
     * A switch on a String compares with equals, so a null argument throws NullPointerException.
     * An unknown key such as "logout" matches no case and returns without effect.
     */
    public static void perform(Context context, String stringifiedAction){
        switch (stringifiedAction) {
            case "rateApp":
                rate(context);
                break;
            case "shareApp":
                share(context);
                break;
            case "support":
                support(context);
                break;
            case "joinWhatsappGroup":
                joinWhatsappGroup(context);
                break;
            case "privacyPolicy":
                privacyPolicy(context);
                break;
            case "termsOfUseAgreement":
                termsOfUseAgreement(context);
                break;
        }
    }

    /**
     * Opens an email chooser for a mailto intent with a fixed subject. The body ends with the app
     * version name, version code, device manufacturer and model.
     */
    private static void support(Context context) {

        try {
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                    "mailto","info@store.example", null));
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Supplement Store");
            // Package info is read twice, once for the name and once for the code. Any exception
            // from these calls, such as NameNotFoundException, goes to the catch below.
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            String buildVersion = String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);

            // The body starts with three newlines and a dashed line, so the device details sit
            // below any text the user types first.
            String emailBody = "\n\n\n-----------" +
                    "\nApp Version: " + versionName +
                    "\n" +
                    "App Version Code: " + buildVersion +
                    "\n" +
                    "Manufacturer: " + Build.MANUFACTURER +
                    "\n" +
                    "Model: " + Build.MODEL + "\n";

            emailIntent.putExtra(Intent.EXTRA_TEXT, emailBody);
            if(!(context instanceof Activity))
                emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(Intent.createChooser(emailIntent, "Send Email..."));
        } catch (Exception e) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("error", e.toString());
        }
    }

    /**
     * Shares plain text with a fixed subject and a store link built from this app's package name.
     * For example, package a.b gives a link ending in details?id=a.b.
     */
    private static void share(Context context) {
        String appPackageName = context.getPackageName();
        Intent shareIntent = new Intent(Intent.ACTION_SEND);

        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Supplement Store");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Hey i found the best & complete plateform to buy genuine Supplements and gym equipments.\n " +
                "http://play.google.com/store/apps/details?id=" + appPackageName);
        Intent chooser = Intent.createChooser(shareIntent, "Share via");
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }

    /**
     * If no link was ever stored, a toast replaces the intent. The view intent is pinned to one
     * package with setPackage, so if that app is not installed startActivity throws
     * ActivityNotFoundException and the catch shows the same toast.
     */
    private static void joinWhatsappGroup(Context context) {

        // A new Preferences instance is made on each call; it opens the same private preferences
        // file every time.
        Preferences preferences = new Preferences(context);

        try {

            Intent sendIntent =new Intent(Intent.ACTION_VIEW);
            String link = preferences.getPreferences().getString("whatsappGroupLink",null);
            if(link == null){
                Toast.makeText(context, "WhatsApp not found in your device!",Toast.LENGTH_SHORT).show();
            }else {
                sendIntent.setData(Uri.parse(link));
                sendIntent.setPackage("com.whatsapp");
                context.startActivity(sendIntent);
            }

        }catch (Exception e){
            Toast.makeText(context, "WhatsApp not found in your device!",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Tries the market scheme first. If no activity handles it, ActivityNotFoundException leads to
     * the web store page for the same package. NO_HISTORY, NEW_DOCUMENT and MULTIPLE_TASK open the
     * store in its own task, which is not kept in history once the user leaves it.
     */
    private static void rate(Context context) {
        Toast.makeText(context, "Please rate us 5 star \uD83D\uDE42", Toast.LENGTH_SHORT).show();
        String appPackageName = context.getPackageName();
        Log.d(TAG, "rate: "+appPackageName);
        Uri uri = Uri.parse("market://details?id=" + appPackageName);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        if (!(context instanceof Activity)) goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    /**
     * Describes the page as an OfferApp, serializes it with Gson and passes the JSON to
     * WebViewActivity as the websiteData extra. Type, id and icon are set to empty strings rather
     * than left null; Gson leaves null fields out by default, so these fields still appear in the
     * JSON.
     */
    private static void privacyPolicy(Context context) {
        OfferApp offerApp = new OfferApp();
        offerApp.setUrl("http://store.example/supplement_store_privacy_policy.html");
        offerApp.setThemeColor("#006DF0");
        offerApp.setType("");
        offerApp.setId("");
        offerApp.setIcon("");

        Gson gson = new Gson();
        String gsonString = gson.toJson(offerApp);

        Intent intent = new Intent(context, WebViewActivity.class).putExtra("websiteData", gsonString);
        context.startActivity(
                intent
        );
    }
    /**
     * Same flow as privacyPolicy, and only the URL differs. Any change to the page data shape has
     * to be made in both methods.
     */
    private static void termsOfUseAgreement(Context context) {
        OfferApp offerApp = new OfferApp();
        offerApp.setUrl("http://store.example/supplement_store_terms_of_use_agreement.html");
        offerApp.setThemeColor("#006DF0");
        offerApp.setType("");
        offerApp.setId("");
        offerApp.setIcon("");

        Gson gson = new Gson();
        String gsonString = gson.toJson(offerApp);

        Intent intent = new Intent(context, WebViewActivity.class).putExtra("websiteData", gsonString);
        context.startActivity(
                intent
        );
    }
}
