/*
 * Receives log lines so they can go somewhere other than Logcat.
 */
package com.zentalia.niosdk.presenter;

public interface ILPUartLogCallback {
    void uart_log_e(String tag, String msg);

    void uart_log_i(String tag, String msg);
}
