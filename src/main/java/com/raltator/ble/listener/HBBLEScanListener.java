/*
 * Scan callbacks for each found device, a failure code, and completion.
 */
package com.raltator.ble.listener;

import com.raltator.ble.entity.HBBluetoothDevice;

/**
 * 扫描回调接口
 */
public interface HBBLEScanListener {
    void BLEScanResult(HBBluetoothDevice result);

    void BLEScanFailed(int errorCode);

    void BLEScanFinish();
}
