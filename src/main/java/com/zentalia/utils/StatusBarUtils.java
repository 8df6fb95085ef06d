/*
 * Lets an activity's content reach up under a transparent status bar.
 */
package com.zentalia.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

/**
 * Lays a page out behind a transparent status bar.
 */
public class StatusBarUtils {

    public static void setFullScreen(Activity activity) {
        Window window = activity.getWindow();
        // LAYOUT_FULLSCREEN draws content under the status bar, and LAYOUT_STABLE keeps the insets
        // fixed as bars show or hide, so the page has to keep its own top clear.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
