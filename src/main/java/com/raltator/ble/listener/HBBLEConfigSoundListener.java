/*
 * Callbacks giving a code and message on success, or an exception.
 */
package com.raltator.ble.listener;

public interface HBBLEConfigSoundListener {
    void onSuccess(int code, String msg);

    void onFailed(Exception e);
}
