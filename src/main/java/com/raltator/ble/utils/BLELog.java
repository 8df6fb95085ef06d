package com.raltator.ble.utils;

import android.util.Log;

/**
 * Log of the BLE library; a registered callback also receives each line.
 */
public class BLELog {

    public interface BLELogCallback {
        /** Receives each line as (tag, message). */
        void log(String tag, String msg);
    }

    private static BLELogCallback sCallback;

    public static void setLogCallback(BLELogCallback callback) {
        sCallback = callback;
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg == null ? "null" : msg);
        BLELogCallback cb = sCallback;
        if (cb != null) cb.log(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg == null ? "null" : msg);
        BLELogCallback cb = sCallback;
        if (cb != null) cb.log(tag, msg);
    }

    /** "[thread id] " to prefix a line with. */
    public static String logThreadID() {
        return "[" + Thread.currentThread().getId() + "] ";
    }
}
