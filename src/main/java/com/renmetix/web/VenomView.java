package com.renmetix.web;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * WebView subclass that installs its own chrome client, its own web client and a fixed settings
 * profile in every constructor, so a view built from XML or from code behaves the same. The
 * listener is null while init runs, so callers must call setListener afterwards to receive events;
 * setListener passes it to both clients. Views made with the boolean constructor are popup windows
 * that VenomClient does not intercept.
 */
public class VenomView extends WebView {
    /**
     * Fixed user agent string that init sets on every view.
     */
    public static final String UA_CHROME = "Mozilla/5.0 (Linux; Android 8.0.1; StoreApp Build/IMM76B) AppleWebKit/535.19 (KHTML, like Gecko) Chrome/18.0.1025.133 Mobile Safari/535.19";
    private Context context;
    private VenomClient webClient;
    private VenomChromeClient chromeClient;
    private VenomListener listener;
    private boolean isAMultiWindow = false;

    public VenomView(Context context) {
        super(context);
        init();
    }

    public VenomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VenomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public VenomView(Context context, boolean isAsMultiWindow) {
        super(context);
        // Marks the view as a popup; VenomClient reads this flag through isAMultiWindow.
        this.isAMultiWindow = isAsMultiWindow;
        init();
    }

    private void init() {
        context = getContext();
        // The listener field is still null at this point; setListener later replaces it in both
        // clients.
        chromeClient = new VenomChromeClient(context, listener);
        webClient = new VenomClient();

        setWebChromeClient(chromeClient);
        setWebViewClient(this.webClient);

        getSettings().setAllowFileAccess(true);
        getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        getSettings().setSaveFormData(true);
        getSettings().setDomStorageEnabled(true);
        getSettings().setDisplayZoomControls(false);
        // Pinch zoom stays on, while the previous line hides the on-screen zoom buttons.
        getSettings().setBuiltInZoomControls(true);
        getSettings().setDatabaseEnabled(true);
        getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        getSettings().setUserAgentString(UA_CHROME);
        getSettings().setGeolocationEnabled(true);
        // Geolocation permission data is stored under the app's private files directory.
        getSettings().setGeolocationDatabasePath(getContext().getFilesDir().getPath());
        getSettings().setJavaScriptEnabled(true);
        // Multiple-window support together with automatic window opening lets window.open from a
        // page reach VenomChromeClient.onCreateWindow.
        getSettings().setSupportMultipleWindows(true);
        getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        getSettings().setLoadsImagesAutomatically(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, http resources on https pages are blocked.
            getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
    }

    public boolean isAMultiWindow() {
        return isAMultiWindow;
    }

    /**
     * Keeps the listener and pushes it into both clients, so progress, popup and error events all
     * reach the same object.
     */
    public void setListener(VenomListener listener) {
        this.listener = listener;
        chromeClient.setListener(listener);
        webClient.setListener(listener);
    }
}
