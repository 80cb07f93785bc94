package com.renmetix.utilities;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

/**
 * Base activity that sets up a window with no title, content drawn under the system bars, a
 * translucent navigation bar and the keyboard hidden at start. It also gives subclasses the
 * on-screen navigation bar height in pixels.
 */
public class TranslucentActivity extends Activity {

    protected final String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestFeature has to run before any content is set, so a subclass should call
        // setContentView only after super.onCreate returns.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // ADJUST_RESIZE shrinks the window when the keyboard opens, and STATE_ALWAYS_HIDDEN keeps
        // the keyboard closed when the activity gains focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE |
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

    }

    /**
     * Looks up the system dimen navigation_bar_height by name. It returns 0 when that resource is
     * missing (id 0) or the device has a hardware menu key, which this code treats as having no
     * on-screen bar.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected int getBottomNavigationHeight() {

        Resources resources = getResources();
        boolean hasMenuKey = ViewConfiguration.get(this).hasPermanentMenuKey();
        int id = resources
                .getIdentifier("navigation_bar_height", "dimen", "android");
        if (id > 0 && !hasMenuKey) {
            return resources.getDimensionPixelSize(id);
        } else {
            return 0;
        }
    }

}
