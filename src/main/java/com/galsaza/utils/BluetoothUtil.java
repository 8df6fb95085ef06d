/*
 * A null default adapter, as on a device without Bluetooth, counts as disabled.
 */
package com.galsaza.utils;

import android.bluetooth.BluetoothAdapter;

/**
 * Bluetooth state of the phone.
 */
public class BluetoothUtil {

    public static boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }
}
