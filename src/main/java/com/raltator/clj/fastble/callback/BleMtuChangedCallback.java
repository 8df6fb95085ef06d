/*
 * Abstract listener for an MTU request: a BleException on failure, else the granted MTU.
 */
package com.raltator.clj.fastble.callback;

import com.raltator.clj.fastble.exception.BleException;

public abstract class BleMtuChangedCallback {

    public abstract void onSetMTUFailure(BleException exception);

    public abstract void onMtuChanged(int mtu);
}
