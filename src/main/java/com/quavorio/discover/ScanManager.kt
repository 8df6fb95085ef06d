/*
 * Gives several interchangeable names to the same DeviceScanner calls: registering observers,
 * unregistering them and starting a scan.
 */
package com.quavorio.discover

import android.content.Context

/**
 * Discovery as the V5 flows start it: observers and scans go to DeviceScanner.
 */
object ScanManager {

    /**
     * register, registerListener and addListener make the same call, so an observer added through
     * any one of them is removed by any of the three unregister names.
     */
    fun register(observer: IHmDeviceObserver) = DeviceScanner.registerObserver(observer)
    fun registerListener(observer: IHmDeviceObserver) = DeviceScanner.registerObserver(observer)
    fun addListener(observer: IHmDeviceObserver) = DeviceScanner.registerObserver(observer)

    fun unregister(observer: IHmDeviceObserver) = DeviceScanner.unregisterObserver(observer)
    fun unregisterListener(observer: IHmDeviceObserver) = DeviceScanner.unregisterObserver(observer)
    fun removeListener(observer: IHmDeviceObserver) = DeviceScanner.unregisterObserver(observer)

    fun start(context: Context, performance: EnumScanPerformance) = DeviceScanner.startScan(context, performance)
    fun startScan(context: Context, performance: EnumScanPerformance) = DeviceScanner.startScan(context, performance)

    /** Starts a scan, or stops it keeping the device store. */
    fun setScanEnabled(context: Context, enabled: Boolean) =
        if (enabled) DeviceScanner.startScan(context) else DeviceScanner.stopScan(context, false)

    /**
     * Performance is changed by calling startScan again with the new value, the same call that
     * start and startScan make.
     */
    fun setScanPerformance(context: Context, performance: EnumScanPerformance) = DeviceScanner.startScan(context, performance)
}
