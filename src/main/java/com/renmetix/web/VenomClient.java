package com.renmetix.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Navigation policy for VenomView pages. Web links keep loading in the same view, while app:,
 * mailto:, tel: and any other scheme are handed to other activities through intents. Popup views
 * marked as multi-window skip this policy and load every URL themselves. Load errors are logged
 * and forwarded to the listener set through setListener.
 */
public class VenomClient extends WebViewClient {
    private static final String TAG = VenomClient.class.getCanonicalName();
    private VenomListener listener;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (view instanceof VenomView) {
            if (((VenomView) view).isAMultiWindow()) return false;
        }
        try {
            // A prefix match means https also counts. Loading the URL here and returning true
            // keeps the navigation inside this view.
            if (url.startsWith("http")) {
                view.loadUrl(url);
                return true;
            } else if (url.startsWith("app:")) {
                try {
                    Intent myIntent = new Intent();
                    // The whole URL, for example app:open, becomes the intent action. If no
                    // activity handles it, the catch returns false and the WebView tries to load
                    // the URL itself.
                    myIntent.setAction(url);
                    view.getContext().startActivity(myIntent);
                    return true;
                } catch (Exception e) {return false;}
            } else if (url.startsWith("mailto:")) {
                Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                view.getContext().startActivity(mail);
                return true;
            } else if (url.startsWith("tel:")) {
                // ACTION_DIAL opens the dialer with the number filled in, and it needs no call
                // permission.
                Intent call = new Intent(Intent.ACTION_DIAL);
                call.setData(Uri.parse(url));
                view.getContext().startActivity(call);
                return true;
            } else {
                try {
                    // Any other scheme goes to whichever app handles it. NEW_TASK is added when
                    // the view's context is not an Activity.
                    Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    if (!(view.getContext() instanceof Activity)) {
                        viewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    view.getContext().startActivity(viewIntent);
                    return true;
                } catch (Exception e) {return false;}

            }
        } catch (Exception ignored) {}
        // Reached only after an unexpected exception, for example a null url that fails in
        // startsWith. Returning true cancels the load.
        return true;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            String url = request.getUrl().toString();
            // Converts the request to its URL string so that both overloads share the same rules.
            return this.shouldOverrideUrlLoading(view, url);
        }
        return false;
    }

    public void setListener(VenomListener listener) {
       this.listener = listener;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // The error is logged before the listener is told; the listener callback receives no
        // details about the error.
        Log.d(TAG, "onReceivedError: "+error.toString());
        if (listener != null) this.listener.onReceivedError();
    }
}
