/*
 * Collects device events from the BLE, Wi-Fi and SPP scanners and relays them to every registered
 * IHmDeviceObserver. Registering any observer also attaches three inner observers to BLEScanner,
 * WiFiScanner and SPPScanner, and removing the last observer detaches them. The inner observers
 * pass Bluetooth service failures through unchanged, and they turn SPP connect or disconnect lists
 * into DeviceStore devices before relaying them. startScan and stopScan drive the three scanners
 * together. The internal notify methods call each observer in turn on the calling thread.
 */
package com.quavorio.discover

import android.bluetooth.BluetoothAdapter
import android.content.Context
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.V5Device
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.util.Tools
import com.quavorio.thread.DISPATCHER_LOW
import com.ralteto.one.configuration.AppConfigurationUtils
import com.galsaza.model.DeviceItem
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

object DeviceScanner {

    /**
     * Copy-on-write list, so each notify loop walks a snapshot; an observer added or removed while
     * a notification runs does not change who receives that notification.
     */
    private val observers = CopyOnWriteArrayList<IHmDeviceObserver>()
    /**
     * Makes the observer list change and the attaching or detaching of the scanner observers
     * happen as one step when register and unregister calls run at the same time.
     */
    private val observerLock = ReentrantLock()

    private val innerBLEDeviceObserver = object : IBLEDeviceObserver {
        override fun onDevicesUpdate(devices: List<BaseBTDevice<*, *>>) {

        }

        override fun onDeviceOnline(device: BaseBTDevice<*, *>) {

        }

        override fun onDeviceOffline(device: BaseBTDevice<*, *>) {

        }

        // Passes the error code unchanged to every registered outer observer.
        override fun onBluetoothServiceFailed(errorCode: Int) {
            notifyBluetoothServiceFailed(errorCode)
        }

    }

    private val innerWiFiDeviceObserver = object : IWiFiDeviceObserver {
        override fun onDevicesUpdate(deviceItems: List<DeviceItem>) {

        }

        override fun onDeviceOnline(deviceItem: DeviceItem) {

        }

        override fun onDeviceOffline(deviceItem: DeviceItem) {

        }
    }

    private val innerSPPDeviceObserver = object : ISPPDeviceObserver {
        override fun onSPPDeviceConnected(bleDevices: List<BaseBTDevice<*, *>>) {
            // Maps each scanned device to its stored device by uuid. Devices with a null or blank
            // uuid, or whose uuid DeviceStore does not find, are dropped, so three inputs with one
            // blank uuid give at most two devices.
            val devices = arrayListOf<BaseDevice<*, *, *, *, *, *>>()
            bleDevices.forEach {
                val uuid = it.uuid
                if (!uuid.isNullOrBlank()) {
                    DeviceStore.find(uuid)?.also { device -> devices.add(device) }
                }
            }
            notifyDeviceSPPConnect(devices)
        }

        override fun onSPPDisconnected(bleDevices: List<BaseBTDevice<*, *>>) {
            // Uses the same uuid lookup as the connect case; observers are notified even when no
            // device matched and the list is empty.
            val devices = arrayListOf<BaseDevice<*, *, *, *, *, *>>()
            bleDevices.forEach {
                val uuid = it.uuid
                if (!uuid.isNullOrBlank()) {
                    DeviceStore.find(uuid)?.also { device -> devices.add(device) }
                }
            }
            notifyDeviceSPPDisconnect(devices)
        }
    }

    fun registerObserver(observer: IHmDeviceObserver) {
        // On the main thread the wait for the lock is capped at five seconds; if the lock is not
        // acquired in time, the same registration still runs, only without holding the lock.
        if (Tools.isMainThread()) {
            if (observerLock.tryLock(5, TimeUnit.SECONDS)) {
                try {
                    // addIfAbsent stores an observer only once, so registering it again adds no
                    // duplicate notifications.
                    observers.addIfAbsent(observer)
                    BLEScanner.registerObserver(innerBLEDeviceObserver)
                    WiFiScanner.registerObserver(innerWiFiDeviceObserver)
                    SPPScanner.registerObserver(innerSPPDeviceObserver)
                } finally {
                    observerLock.unlock()
                }
            } else {
                observers.addIfAbsent(observer)
                BLEScanner.registerObserver(innerBLEDeviceObserver)
                WiFiScanner.registerObserver(innerWiFiDeviceObserver)
                SPPScanner.registerObserver(innerSPPDeviceObserver)
            }
        } else {
            // Off the main thread the call blocks until the lock is free.
            observerLock.lock()
            try {
                observers.addIfAbsent(observer)
                BLEScanner.registerObserver(innerBLEDeviceObserver)
                WiFiScanner.registerObserver(innerWiFiDeviceObserver)
                SPPScanner.registerObserver(innerSPPDeviceObserver)
            } finally {
                observerLock.unlock()
            }

        }
    }

    fun unregisterObserver(observer: IHmDeviceObserver) {
        if (Tools.isMainThread()) {
            if (observerLock.tryLock(5, TimeUnit.SECONDS)) {
                try {
                    observers.remove(observer)
                    // The scanners are detached only once no observer is left; with two
                    // registered, removing one keeps all three scanners feeding this object.
                    if (observers.isEmpty()) {
                        BLEScanner.unregisterObserver(innerBLEDeviceObserver)
                        WiFiScanner.unregisterObserver(innerWiFiDeviceObserver)
                        SPPScanner.unregisterObserver(innerSPPDeviceObserver)
                    }
                } finally {
                    observerLock.unlock()
                }
            } else {
                observers.remove(observer)
                if (observers.isEmpty()) {
                    BLEScanner.unregisterObserver(innerBLEDeviceObserver)
                    WiFiScanner.unregisterObserver(innerWiFiDeviceObserver)
                    SPPScanner.unregisterObserver(innerSPPDeviceObserver)
                }
            }
        } else {
            observerLock.lock()
            try {
                observers.remove(observer)
                if (observers.isEmpty()) {
                    BLEScanner.unregisterObserver(innerBLEDeviceObserver)
                    WiFiScanner.unregisterObserver(innerWiFiDeviceObserver)
                    SPPScanner.unregisterObserver(innerSPPDeviceObserver)
                }
            } finally {
                observerLock.unlock()
            }
        }
    }

    /**
     * BLE and SPP scanning start only when Bluetooth permission is granted and a default adapter
     * exists and is enabled. Wi-Fi scanning starts in every case, so Wi-Fi devices are still found
     * while Bluetooth is off.
     */
    fun startScan(
        context: Context,
        blePerformance: EnumScanPerformance = EnumScanPerformance.BALANCE
    ) {
        if (BLEScanner.isBluetoothPermissionGranted(context)) {
            if (BluetoothAdapter.getDefaultAdapter()?.isEnabled == true) {
                BLEScanner.startScan(context, blePerformance)
                SPPScanner.startScan(context)
            }
        }
        WiFiScanner.startScan(context)
    }

    /**
     * clearStore goes to the BLE and Wi-Fi scanners but not to SPPScanner; DeviceStore itself is
     * cleared only after all three scanners have been stopped.
     */
    fun stopScan(context: Context, clearStore: Boolean) {
        BLEScanner.stopScan(context, clearStore)
        WiFiScanner.stopScan(context, clearStore)
        SPPScanner.stopScan()
        if (clearStore) {
            DeviceStore.clear()
        }
    }

    //-----------------------------------------------observers----------------------------------------------------------------//
    internal fun notifyDeviceOnlineOrUpdate(device: BaseDevice<*, *, *, *, *, *>) {
        // One coroutine per observer is launched on DISPATCHER_LOW to load configuration for the
        // device's pid. The observer is called at once without waiting for it. With two observers
        // the loads start twice, and with none nothing is loaded.
        observers.forEach { observer ->
            CoroutineScope(DISPATCHER_LOW).launch {
                // A null pid skips all loading. Preset EQ loads only when a preset exists, and
                // band-box mic models load only for a V5Device flagged as a band box.
                device.pid?.also { pid ->
                    if (AppConfigurationUtils.hasPresetEqConfig(pid)) AppConfigurationUtils.loadPresetEQConfig(pid)
                    if (device is V5Device && device.isBandBox) {
                        AppConfigurationUtils.loadBandBoxMicModels(pid)
                    }
                    AppConfigurationUtils.loadOtaConfig(pid)
                    AppConfigurationUtils.loadDeviceControlZipFile(pid)
                }
            }
            observer.onDeviceOnlineOrUpdate(device)
        }
    }

    /**
     * This and the later notify methods only forward the event, with no configuration loading.
     */
    internal fun notifyDeviceOffline(device: BaseDevice<*, *, *, *, *, *>) {
        observers.forEach { observer ->
            observer.onDeviceOffline(device)
        }
    }

    internal fun notifyDevicesUpdate(devices: List<BaseDevice<*, *, *, *, *, *>>) {
        observers.forEach { observer ->
            observer.onDevicesUpdate(devices)
        }
    }

    internal fun notifyBluetoothServiceFailed(errorCode: Int) {
        observers.forEach { observer ->
            observer.onBluetoothServiceFailed(errorCode)
        }
    }

    internal fun notifyDeviceFactoryReset(device: BaseDevice<*, *, *, *, *, *>) {
        observers.forEach { observer ->
            observer.onDeviceFactoryReset(device)
        }
    }

    internal fun notifyDeviceSPPDisconnect(devices: List<BaseDevice<*, *, *, *, *, *>>) {
        observers.forEach { observer ->
            observer.onDeviceSppDisconnect(devices)
        }
    }

    internal fun notifyDeviceSPPConnect(devices: List<BaseDevice<*, *, *, *, *, *>>) {
        observers.forEach { observer ->
            observer.onDeviceSppConnect(devices)
        }
    }
}
