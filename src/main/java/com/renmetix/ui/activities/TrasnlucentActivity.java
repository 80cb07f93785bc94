/*
 * Base activity that, on create, drops the title bar, lets content draw under the status and
 * navigation bars, hides the keyboard at start and resizes the window when the keyboard opens. It
 * also offers getBottomNavigationHeight to subclasses.
 */
package com.renmetix.ui.activities;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

public class TrasnlucentActivity extends FragmentActivity {

    protected final String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestFeature must come before any content is set or Android throws, so it runs here
        // before a subclass calls setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    protected int getBottomNavigationHeight() {

        Resources resources = getResources();

        boolean hasMenu = ViewConfiguration.get(this).hasPermanentMenuKey();
        // getIdentifier returns 0 when the resource is missing, and a device with a permanent menu
        // key is treated as having no on-screen bar; both cases return 0, otherwise the result is
        // in pixels.
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (id > 0 && !hasMenu) {
            return resources.getDimensionPixelSize(id);
        }

        return 0;
    }
}
