package com.galsaza.utils;

/**
 * Guards buttons against double taps: a click within the interval of the last accepted one is a
 * fast click.
 */
public class ClickHelper {

    private static final long DEFAULT_INTERVAL = 500;
    private static long lastClickTime = 0;

    public static boolean isFastClick() {
        return isFastClick(DEFAULT_INTERVAL);
    }

    public static synchronized boolean isFastClick(long interval) {
        long now = android.os.SystemClock.elapsedRealtime();
        if (now - lastClickTime < interval) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
