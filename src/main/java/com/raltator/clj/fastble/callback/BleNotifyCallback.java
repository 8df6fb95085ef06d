/*
 * Abstract listener for a notification subscription: its setup result, then each changed
 * characteristic value as bytes.
 */
package com.raltator.clj.fastble.callback;

import com.raltator.clj.fastble.exception.BleException;

public abstract class BleNotifyCallback {

    public abstract void onNotifySuccess();

    public abstract void onNotifyFailure(BleException exception);

    public abstract void onCharacteristicChanged(byte[] data);
}
