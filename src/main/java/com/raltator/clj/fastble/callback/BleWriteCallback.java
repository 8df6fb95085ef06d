package com.raltator.clj.fastble.callback;

import com.raltator.clj.fastble.exception.BleException;

public abstract class BleWriteCallback {

    /** current and total count the packets of a split write, justWrite is the packet written. */
    public abstract void onWriteSuccess(int current, int total, byte[] justWrite);

    public abstract void onWriteFailure(BleException exception);

    /** The last packet of the write is confirmed. */
    public void onWriteFinished(int status) {
    }
}
