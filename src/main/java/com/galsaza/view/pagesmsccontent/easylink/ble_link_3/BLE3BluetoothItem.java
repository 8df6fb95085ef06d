/*
 * Serializable holder pairing a scanned HBBluetoothDevice with a long time value that starts at
 * zero.
 */
package com.galsaza.view.pagesmsccontent.easylink.ble_link_3;

import com.raltator.ble.entity.HBBluetoothDevice;

import java.io.Serializable;

public class BLE3BluetoothItem implements Serializable {
    private static final long serialVersionUID = -6288739098419022327L;
    public HBBluetoothDevice bluetoothDevice;
    public long time = 0;

}
