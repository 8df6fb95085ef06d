/*
 * Abstract record of a failed BLE operation with an int code and a description, printed by
 * toString. It is not a Throwable: it is handed to listener methods such as onConnectFail, never
 * thrown.
 */
package com.raltator.clj.fastble.exception;

import java.io.Serializable;

/**
 * A failed BLE operation: a code (100 timeout, 101 GATT, 102 other) and a description.
 */
public abstract class BleException implements Serializable {

    private int code;
    private String description;

    public BleException(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return "BleException { code=" + code + ", description='" + description + "'}";
    }
}
