/*
 * Sends info and error messages to a single static callback when one has been set, and otherwise
 * to Android's Log. With a callback set, both levels reach the same log method, so the level is
 * not passed on.
 */
package com.zentalia.bonjour.utils;

import android.util.Log;

public class BonjourLog {
    private static BonjourLogCallback logCallback;

    public static void i(String TAG, String msg) {
        if (logCallback != null) {
            logCallback.log(TAG, msg);
        } else {
            Log.i(TAG, msg);
        }
    }
    public static void e(String TAG, String msg) {
        if (logCallback != null) {
            logCallback.log(TAG, msg);
        } else {
            Log.e(TAG, msg);
        }
    }
    public static void setLogCallback(BonjourLogCallback callback) {
        BonjourLog.logCallback = callback;
    }
    public interface BonjourLogCallback {
        void log(String TAG, String msg);
    }
}
