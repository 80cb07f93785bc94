package com.renmetix.web;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.renmetix.BaseActivity;

/**
 * Chrome client for VenomView. It turns page requests for new windows into child VenomViews,
 * reports window add and remove events and load progress to a VenomListener, and passes
 * geolocation prompts to the hosting BaseActivity's location permission check. The callback and
 * origin from the latest prompt stay in fields until the answer arrives, so a second prompt before
 * that answer replaces the first.
 */
public class VenomChromeClient extends WebChromeClient {
    private static final String TAG = VenomChromeClient.class.getCanonicalName();
    private Context context;
    private VenomListener listener;
    private GeolocationPermissions.Callback geoCallback;
    private String geoString;

    public VenomChromeClient(Context context, VenomListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        // The child is flagged as a multi-window view, so VenomClient lets it load URLs itself
        // instead of intercepting them.
        VenomView childWebView = new VenomView(this.context, true);
        childWebView.setListener(this.listener);
        childWebView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        ((WebView.WebViewTransport) resultMsg.obj).setWebView(childWebView);
        // Sending the message hands the child to WebView, which loads the popup's content into it.
        // The listener is then told about the new window.
        resultMsg.sendToTarget();
        this.listener.onAddWebWindow(childWebView);
        return true;
    }

    @Override
    public void onCloseWindow(WebView window) {
        super.onCloseWindow(window);
        // The cast assumes the closed window is a VenomView, which is true for windows made in
        // onCreateWindow.
        this.listener.onRemoveWebWindow((VenomView) window);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // The listener can still be null here, because VenomView builds this client before
        // setListener is called.
        if (listener != null) this.listener.onProgressChanged(newProgress);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        this.geoCallback = callback;

        this.geoString = origin;
        // A context that is not an Activity cannot host a permission dialog, so the prompt ends
        // with a toast and the stored callback is not invoked.
        if (!(this.context instanceof Activity)) {
            Toast.makeText(this.context, "Could not request location", Toast.LENGTH_SHORT).show();
            return;
        }
        BaseActivity webActivity = (BaseActivity) this.context;
        webActivity.checkAndAskLocationPermissions(new WebLocationPermissionListener() {
            @Override
            public void onPermissionGranted() {
                // invoke takes origin, allow and retain: true and true grants access and remembers
                // the decision for the origin. Clearing the field afterwards drops the used
                // callback.
                geoCallback.invoke(VenomChromeClient.this.geoString, true, true);
                geoCallback = null;
            }

            @Override
            public void onPermissionDeclined() {
                // Retain is false here as well, so the decline is not remembered and the page can
                // ask again later.
                geoCallback.invoke(VenomChromeClient.this.geoString, false, false);
                geoCallback = null;
            }
        });
    }

    public void setListener(VenomListener listener) {
        this.listener = listener;
    }
}
