/*
 * Checks the web view screen against a fixed websiteData extra. It loads the given URL with mixed
 * content refused, tints its waiting and error layouts with the theme colour, and reveals the page
 * once progress passes 70. It also stacks pop-up windows, reacts to load errors and slow loads,
 * and answers a page's location prompt from the permission result. Each test opens the activity
 * with SITE, then calls the WebView's chrome and view clients directly through Robolectric's
 * shadow to stand for what a page would trigger.
 */
package com.renmetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.renmetix.ui.activities.WebViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class WebViewTest extends AppTestBase {

    /**
     * This is the JSON the screen reads from its websiteData extra: the URL to load, an icon, the
     * theme colour as hex, an id and a type.
     */
    private static final String SITE = "{\"url\":\"https://www.muscleblaze.com/\",\"icon\":\"https://cdn.example/logo/muscleblaze.png\","
            + "\"themeColor\":\"#E31E24\",\"id\":\"muscleblaze\",\"type\":\"homeApp\"}";

    private WebViewActivity open() {
        // Launches the screen with SITE attached under the websiteData key, the same extra the
        // store screens' intents carry.
        return launch(WebViewActivity.class, new Intent(context(), WebViewActivity.class).putExtra("websiteData", SITE));
    }

    @Test
    public void webViewLoadsTheSiteInItsColourAndShowsItPastSeventyPercent() {
        WebViewActivity screen = open();
        WebView web = screen.findViewById(R.id.wbWebsite);
        assertEquals("https://www.muscleblaze.com/", shadowOf(web).getLastLoadedUrl());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        assertEquals(Color.parseColor("#E31E24"), ((ColorDrawable) screen.findViewById(R.id.waitingLayout).getBackground()).getColor());
        assertEquals(Color.parseColor("#E31E24"), ((ColorDrawable) screen.findViewById(R.id.noConnectionLayout).getBackground()).getColor());

        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        // At 70 the waiting layout stays; at 71 it hides and the web container shows. So the page
        // is revealed only strictly above 70.
        chrome.onProgressChanged(web, 70);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.waitingLayout).getVisibility());
        chrome.onProgressChanged(web, 71);
        assertEquals(View.GONE, screen.findViewById(R.id.waitingLayout).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.fmWebContainer).getVisibility());

        // A page opens a second window: it is stacked on top, and Back closes it first.
        FrameLayout windows = screen.findViewById(R.id.fmWebContainer);
        // onCreateWindow expects a message whose obj is a WebViewTransport. Given one, the screen
        // adds a second child to the container.
        Message created = Message.obtain(new Handler(Looper.getMainLooper()));
        created.obj = web.new WebViewTransport();
        chrome.onCreateWindow(web, false, true, created);
        assertEquals(2, windows.getChildCount());
        // Back removes the top window first and leaves the activity running.
        screen.onBackPressed();
        assertEquals(1, windows.getChildCount());
        assertTrue(!screen.isFinishing());
    }

    @Test
    public void aLoadErrorShowsTheErrorScreenWhoseRetryGoesBackOrReloadsAndASlowLoadIsToldOf() {
        WebViewActivity screen = open();
        WebView web = screen.findViewById(R.id.wbWebsite);
        // Six seconds of idling without the page finishing is enough for the slow-load toast to
        // have appeared.
        idle(6000);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Taking longer time then usual!"));

        // The visitor had moved on to a second page.
        shadowOf(web).pushEntryToHistory("https://www.muscleblaze.com/");
        shadowOf(web).pushEntryToHistory("https://www.muscleblaze.com/whey");
        // The error callback is called directly with a null request and a host-lookup failure, so
        // the screen must handle a missing request.
        shadowOf(web).getWebViewClient().onReceivedError(web, null, new WebResourceError() {
            @Override
            public int getErrorCode() {
                return WebViewClient.ERROR_HOST_LOOKUP;
            }

            @Override
            public CharSequence getDescription() {
                return "net::ERR_NAME_NOT_RESOLVED";
            }
        });
        assertEquals(View.VISIBLE, screen.findViewById(R.id.noConnectionLayout).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.waitingLayout).getVisibility());
        // With history behind the current page, retry goes back one page instead of reloading, and
        // it hides the error screen.
        screen.findViewById(R.id.refreshView).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.noConnectionLayout).getVisibility());
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        // Back on the first page, retry loads it again behind the waiting screen.
        screen.findViewById(R.id.refreshView).performClick();
        // The second retry reloads rather than going back, and the waiting layout covers the page
        // again.
        assertEquals(1, shadowOf(web).getReloadInvocations());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.waitingLayout).getVisibility());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aPagesLocationPromptIsAnsweredByThePermissionCheck() {
        WebViewActivity screen = open();
        WebView web = screen.findViewById(R.id.wbWebsite);
        List<Boolean> answers = new ArrayList<>();
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();

        // The callback records each answer's allow flag. Because fine location is not granted, the
        // first prompt makes the screen request that permission.
        chrome.onGeolocationPermissionsShowPrompt("https://www.muscleblaze.com", (origin, allow, retain) -> answers.add(allow));
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        // Delivers a denial for the screen's request, which must answer the pending prompt with
        // false.
        screen.onRequestPermissionsResult(100, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});

        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Once the permission is granted, a new prompt must be answered with true.
        chrome.onGeolocationPermissionsShowPrompt("https://www.muscleblaze.com", (origin, allow, retain) -> answers.add(allow));
        assertEquals(java.util.Arrays.asList(false, true), answers);
    }
}
