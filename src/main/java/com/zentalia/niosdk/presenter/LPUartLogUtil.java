/*
 * Sends log lines to the callback installed by init, or to Android's Log when none is set.
 */
package com.zentalia.niosdk.presenter;

import android.util.Log;

public class LPUartLogUtil {
    public static final String UART_LOG_TAG = "UartPresenter";
    public static ILPUartLogCallback mCallback;

    /**
     * Prefixes the message with tag but always logs under UART_LOG_TAG; "e" logs as an error,
     * while "i" and any other type log as info. A null type throws, since a switch on a String
     * dereferences it.
     */
    public static void log(String type, String tag, String msg) {
        msg = tag + " " + msg;
        switch (type) {
            case "e":
                if (mCallback != null)
                    mCallback.uart_log_e(UART_LOG_TAG, msg);
                else
                    Log.e(UART_LOG_TAG, msg);
                break;
            case "i":
                if (mCallback != null)
                    mCallback.uart_log_i(UART_LOG_TAG, msg);
                else
                    Log.i(UART_LOG_TAG, msg);
                break;
            default:
                if (mCallback != null)
                    mCallback.uart_log_i(UART_LOG_TAG, msg);
                else
                    Log.i(UART_LOG_TAG, msg);
                break;
        }
    }

    public static void i(String tag, String msg) {
        if (mCallback != null)
            mCallback.uart_log_i(tag, msg);
        else
            Log.i(tag, msg);
    }

    public static void init(ILPUartLogCallback callback) {
        mCallback = callback;
    }
}
