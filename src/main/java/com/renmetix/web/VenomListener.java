package com.renmetix.web;

import android.webkit.WebView;

/**
 * Callbacks from the web clients to the host: popup windows opened and closed, load progress, and
 * load errors.
 */
public interface VenomListener {
    void onAddWebWindow(WebView window);

    void onRemoveWebWindow(WebView window);

    void onProgressChanged(int newProgress);

    void onReceivedError();
}
