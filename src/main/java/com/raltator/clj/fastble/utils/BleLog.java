/*
 * Writes through android.util.Log under one shared tag at four levels, but only while the isPrint
 * switch is on.
 */
package com.raltator.clj.fastble.utils;

import android.util.Log;

/**
 * <p>描述:通用日志类</p>
 * 拥有Debug,Info,Warm,Error四种等级的日志。<br>
 */
public final class BleLog {

    /**
     * This flag is public and mutable, so setting it to false anywhere silences every level at
     * once.
     */
    public static boolean isPrint = true;

    private static String defaultTag = "FastBle";

    public static void d(String message) {
        // Null messages are dropped here and never reach Log.
        if (isPrint && message != null) {
            Log.d(defaultTag, message);
        }
    }

    public static void i(String message) {
        if (isPrint && message != null) {
            Log.i(defaultTag, message);
        }
    }

    public static void w(String message) {
        if (isPrint && message != null) {
            Log.w(defaultTag, message);
        }
    }

    public static void e (String message) {
        if (isPrint && message != null) {
            Log.e(defaultTag, message);
        }
    }

}
