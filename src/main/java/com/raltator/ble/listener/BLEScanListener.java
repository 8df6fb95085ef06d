/*
 * Callback contract for a BLE scan: one call per found device, a failure carrying one of the codes
 * below, and a finish signal.
 */
package com.raltator.ble.listener;

import com.raltator.ble.entity.HBBluetoothDevice;

public interface BLEScanListener {
    int NONE = 0;
    int ERROR_FEATURE_BLUETOOTH_LE = 1;
    int ERROR_BLUETOOTH_SERVICE = 2;
    int ERROR_BLUETOOTH_DISABLED = 3;
    int ERROR_OS_VERSION = 4;
    int ERROR_PARAM = 5;

    void onScanResult(HBBluetoothDevice result);

    void onScanFailed(int errorCode);

    void onScanFinished();
}
