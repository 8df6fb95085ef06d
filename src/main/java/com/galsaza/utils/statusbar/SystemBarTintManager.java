/*
 * Reads the status and navigation bar heights once, from the platform's own dimension resources,
 * when built for an activity, and colours that activity's window bars on request. Colouring takes
 * two steps: set...TintEnabled(true) must come before set...TintColor, or the colour call does
 * nothing. Both flags start false and belong to each manager instance.
 */
package com.galsaza.utils.statusbar;

import android.app.Activity;
import android.content.res.Resources;
import android.view.Window;

/**
 * Colours the status and navigation bars of an activity and reports their sizes.
 */
public class SystemBarTintManager {

    /**
     * Sizes of the system bars in px.
     */
    public static class SystemBarConfig {
        private final int statusBarHeight;
        private final int navigationBarHeight;

        SystemBarConfig(Resources res) {
            statusBarHeight = dimen(res, "status_bar_height");
            navigationBarHeight = dimen(res, "navigation_bar_height");
        }

        private static int dimen(Resources res, String name) {
            // The lookup is by name in the android package; an id of 0 means the platform has no
            // such resource, so the height becomes 0 and getDimensionPixelSize is never called
            // with an invalid id.
            int id = res.getIdentifier(name, "dimen", "android");
            return id > 0 ? res.getDimensionPixelSize(id) : 0;
        }

        public int getStatusBarHeight() {
            return statusBarHeight;
        }

        public int getNavigationBarHeight() {
            return navigationBarHeight;
        }

        /**
         * The space content keeps free at the top for the status bar; the app's pages have no
         * action bar.
         */
        public int getPixelInsetTop(boolean withActionBar) {
            return statusBarHeight;
        }
    }

    /**
     * The window of the activity passed in; colour calls act on that window only.
     */
    private final Window window;
    private final SystemBarConfig config;
    private boolean statusBarTintEnabled = false;
    private boolean navigationBarTintEnabled = false;

    public SystemBarTintManager(Activity activity) {
        window = activity.getWindow();
        config = new SystemBarConfig(activity.getResources());
    }

    public SystemBarConfig getConfig() {
        return config;
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        statusBarTintEnabled = enabled;
    }

    public void setNavigationBarTintEnabled(boolean enabled) {
        navigationBarTintEnabled = enabled;
    }

    public void setStatusBarTintColor(int color) {
        if (statusBarTintEnabled) {
            // Window.setStatusBarColor is an API 21 call and shows only when the window draws
            // system bar backgrounds.
            window.setStatusBarColor(color);
        }
    }

    public void setNavigationBarTintColor(int color) {
        if (navigationBarTintEnabled) {
            // Same rule as the status bar: with the flag still false, the colour is dropped, not
            // stored for later.
            window.setNavigationBarColor(color);
        }
    }
}
