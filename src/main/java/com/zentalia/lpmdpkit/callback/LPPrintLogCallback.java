package com.zentalia.lpmdpkit.callback;

/**
 * Where LPLogUtil prints the kits' logs.
 */
public interface LPPrintLogCallback {

    void i(String tag, String log);

    void d(String tag, String log);

    void e(String tag, String log);

    void v(String tag, String log);

    void w(String tag, String log);
}
