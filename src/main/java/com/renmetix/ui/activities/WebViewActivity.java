package com.renmetix.ui.activities;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.renmetix.BaseActivity;
import com.renmetix.R;
import com.renmetix.appEvents.Events;
import com.renmetix.databinding.ActivityWebViewBinding;
import com.renmetix.web.VenomListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows one website from the websiteData JSON extra. It uses the site's theme colour and icon
 * while loading, a slow-load toast and an error screen. Extra web windows stack in fmWebContainer.
 */
public class WebViewActivity extends BaseActivity implements View.OnClickListener, VenomListener {

    private static final String TAG = WebViewActivity.class.getCanonicalName();
    private ActivityWebViewBinding layout;
    private Handler handler;
    private String websiteUrl;
    private String iconUrl;
    private String websiteColor;
    /* To store app id as we need it for analytics tracking */
    private String appId;
    /* To store app type as we need it for analytics tracking */
    private String appType;
    /* To track page loading whether it's completed or not */
    private boolean isPageLoadingComplete = false;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before setContentView, or the window throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        layout = DataBindingUtil.setContentView(this, R.layout.activity_web_view);

        final String website = getIntent().getStringExtra("websiteData");

        // The extra must hold all five keys. getString throws on the first missing key, and the
        // fields after it are left unset.
        try {
            JSONObject websiteObject = new JSONObject(website);
            websiteUrl = websiteObject.getString("url");
            iconUrl = websiteObject.getString("icon");
            websiteColor = websiteObject.getString("themeColor");
            appId = websiteObject.getString("id");
            appType = websiteObject.getString("type");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        /* To change status bar color as per website theme color */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            getWindow().setStatusBarColor(Color.parseColor(websiteColor));
        layout.noConnectionLayout.setBackgroundColor(Color.parseColor(websiteColor));
        layout.waitingLayout.setBackgroundColor(Color.parseColor(websiteColor));

        // An empty icon string falls back to the launcher icon.
        if (!iconUrl.equals("")) {
            Glide.with(this)
                    .load(iconUrl).into(layout.ivWebsiteIcon);
        } else {
            layout.ivWebsiteIcon.setImageResource(R.mipmap.ic_launcher);
        }
        /* To load website URL */
        layout.wbWebsite.loadUrl(websiteUrl);

        /* This handler waits for 6 seconds for page loading and if it's not loaded by then it shows a slow loading message */
        handler = new Handler();
        Runnable handlerRunnable = new Runnable() {
            @Override
            public void run() {

                if (!isPageLoadingComplete) {
                    Toast.makeText(WebViewActivity.this, "Taking longer time then usual! We will improve it very soon. \uD83D\uDE42", Toast.LENGTH_LONG).show();
                }
            }
        };
        // Fires once after 6000 ms, unless the screen is gone. It only shows a toast; loading
        // carries on.
        handler.postDelayed(handlerRunnable, 6000);

        layout.wbWebsite.setListener(this);
        layout.refreshView.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBackPressed() {
        /* Closes the topmost extra web window first, otherwise navigates back in the main web view */
        for (int ix = layout.fmWebContainer.getChildCount() - 1; ix >= 0; ix--) {
            WebView child = (WebView) layout.fmWebContainer.getChildAt(ix);
            if (ix != 0) {
                layout.fmWebContainer.removeView(child);
                break;
            } else if (!child.canGoBack()) {
                super.onBackPressed();
            } else {
                child.goBack();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.refreshView:
                layout.noConnectionLayout.setVisibility(View.GONE);
                layout.waitingLayout.setVisibility(View.VISIBLE);
                // Retry goes through back handling. If the main view has no history, the page is
                // loaded again.
                if (layout.wbWebsite.canGoBack()) onBackPressed();
                else layout.wbWebsite.reload();
                break;
        }
    }

    @Override
    public void onProgressChanged(int newProgress) {
        Log.d(TAG, "onProgressChanged: " + newProgress);

        /* If progress is more than 70% than we can assume that page has loaded
         * so that we can dismiss the white screen */
        if (newProgress > 70) {
            isPageLoadingComplete = true;
            layout.fmWebContainer.setVisibility(View.VISIBLE);
            layout.waitingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onReceivedError() {

        /* Pushing 'Page Loading Error' event on error */
        Events.getInstance().pushCategorigedEvent("Page Loading Error", "Category", appType);
        // The second event name carries the app id, for example id "12" gives "Page Loading Error
        // 12".
        Events.getInstance().pushCategorigedEvent("Page Loading Error " + appId, "App", appId);

        /* Showing no connection layout */
        layout.noConnectionLayout.setVisibility(View.VISIBLE);
        /* Hiding white loader screen */
        layout.waitingLayout.setVisibility(View.GONE);
        /* Hiding web screen */
        layout.fmWebContainer.setVisibility(View.GONE);
    }


    @Override
    public void onAddWebWindow(WebView view) {
        // New windows go on top; onBackPressed treats the last child as the topmost window.
        layout.fmWebContainer.addView(view);
    }

    @Override
    public void onRemoveWebWindow(WebView view) {
        layout.fmWebContainer.removeView(view);
    }
}
