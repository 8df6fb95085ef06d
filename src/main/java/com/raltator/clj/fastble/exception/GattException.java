/*
 * Wraps a GATT status as a BleException with the fixed code 101 and a message that embeds the
 * status, which can still be read and replaced later.
 */
package com.raltator.clj.fastble.exception;

/**
 * <p>描述:gatt操作时的异常</p>
 * 主要功能:表示gatt操作过程中出现的异常。<br>
 */
public class GattException extends BleException {

    private int gattStatus;

    public GattException(int gattStatus) {
        super(101, "Gatt Exception Occurred! " + "status=" + gattStatus);
        this.gattStatus = gattStatus;
    }

    @Override
    public String toString() {
        return "GattException{" +
                "gattStatus=" + gattStatus +
                "} " + super.toString();
    }

    public int getGattStatus() {
        return gattStatus;
    }

    /**
     * Returns this so the call can be chained, but the message built in the constructor still
     * shows the old status.
     */
    public GattException setGattStatus(int gattStatus) {
        this.gattStatus = gattStatus;
        return this;
    }
}
