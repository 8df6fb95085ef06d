/*
 * Polls the Bluetooth A2DP profile, and on Android 13 and later the LE Audio profile, every five
 * seconds on a background coroutine, and reports the connected devices to registered observers.
 * startScan and stopScan change the shared volatile state under scanLock. startScan launches the
 * polling job through detectSppService only when the state is not already SCANNING, and stopScan
 * cancels that job. Each round binds profile proxies to a ServiceListenerWrapper, whose
 * onServiceConnected passes the connected devices to DeviceStore, sends the result to every
 * observer and closes the proxy. LE Audio rounds also notify SppScanCallback observers of the
 * devices flagged as LE audio connected.
 */
package com.quavorio.discover

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.os.Build
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.thread.DISPATCHER_DEFAULT
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Scan SPP devices
 */
object SPPScanner {

    private const val TAG = "SPPScanner"

    /**
     * Five seconds is both the wait before the first poll and the pause between later polls, so
     * polls land at about 5 s, 10 s, 15 s and so on after startScan.
     */
    private const val SCAN_INTERVAL_MILLS = 5 * 1000L

    /**
     * Copy-on-write means notifications iterate over a snapshot, so an observer can unregister
     * inside a callback. addIfAbsent keeps each observer in the list only once.
     */
    private val observers = CopyOnWriteArrayList<ISPPDeviceObserver>()

    /**
     * Cached after the first lookup that finds an adapter; while the system reports none it stays
     * null and every start retries the lookup.
     */
    @Volatile
    private var sAdapter: BluetoothAdapter? = null

    /**
     * Handle of the current polling coroutine; detectSppService replaces it and stopScan cancels
     * and clears it.
     */
    private var loopDetectJob: Job? = null

    /**
     * Read by the polling coroutine on a background thread; the loop ends at its next check once
     * this is no longer SCANNING.
     */
    @Volatile
    internal var state: ScanState = ScanState.IDLE

    private val scanLock = ReentrantLock()

    fun registerObserver(observer: ISPPDeviceObserver) {
        observers.addIfAbsent(observer)
    }

    fun unregisterObserver(observer: ISPPDeviceObserver) {
        observers.remove(observer)
    }

    /**
     * SppScanCallback is an ISPPDeviceObserver, so callbacks join the same list and also receive
     * onLeAudioConnected.
     */
    fun addCallback(callback: SppScanCallback) = registerObserver(callback)

    fun removeCallback(callback: SppScanCallback) = unregisterObserver(callback)

    /**
     * Start the periodic profile proxy detection unless already scanning.
     * On the main thread the lock is awaited for at most 5 seconds.
     */
    @SuppressLint("MissingPermission")
    fun startScan(context: Context) {
        if (Tools.isMainThread()) {
            // Inside run, this is tryLock's result, and only the branch that holds the lock
            // releases it.
            scanLock.tryLock(5, TimeUnit.SECONDS).run {
                if (!this) {
                    (ScanState.SCANNING == state || detectSppService(context)).also {
                        if (it) {
                            state = ScanState.SCANNING
                            Logger.i(TAG, "startScan() >>> SCANNING")
                        } else {
                            Logger.e(TAG, "startScan() >>> fail to detect spp service")
                        }
                    }
                } else {
                    // The lock is held here, so finally releases it even if detection throws.
                    try {
                        (ScanState.SCANNING == state || detectSppService(context)).also {
                            if (it) {
                                state = ScanState.SCANNING
                                Logger.i(TAG, "startScan() >>> SCANNING")
                            } else {
                                Logger.e(TAG, "startScan() >>> fail to detect spp service")
                            }
                        }
                    } finally {
                        scanLock.unlock()
                    }
                }
            }
        } else {
            // Off the main thread the caller blocks until the lock is free.
            scanLock.withLock {
                (ScanState.SCANNING == state || detectSppService(context)).also {
                    if (it) {
                        state = ScanState.SCANNING
                        Logger.i(TAG, "startScan() >>> SCANNING")
                    } else {
                        Logger.e(TAG, "startScan() >>> fail to detect spp service")
                    }
                }
            }
        }
    }

    /**
     * Stop scanning
     */
    fun stopScan() {
        if (Tools.isMainThread()) {
            scanLock.tryLock(5, TimeUnit.SECONDS).run {
                if (!this) {
                    state = ScanState.IDLE
                    // Cancelling interrupts the pending delay, so the loop ends without another
                    // poll; the IDLE state also stops it at its next check.
                    loopDetectJob?.cancel()
                    loopDetectJob = null
                    Logger.i(TAG, "stopScan() >>> IDLE")
                } else {
                    try {
                        state = ScanState.IDLE
                        loopDetectJob?.cancel()
                        loopDetectJob = null
                        Logger.i(TAG, "stopScan() >>> IDLE")
                    } finally {
                        scanLock.unlock()
                    }
                }
            }
        } else {
            scanLock.withLock {
                state = ScanState.IDLE
                loopDetectJob?.cancel()
                loopDetectJob = null
                Logger.i(TAG, "stopScan() >>> IDLE")
            }
        }
    }

    /**
     * Returns false only when no adapter is available. The loop is launched before the caller sets
     * SCANNING, so it checks the state after its first interval.
     */
    private fun detectSppService(context: Context): Boolean {
        // With no adapter no job is launched, and the false return makes startScan log a failure.
        val adapter = getBluetoothAdapter(context) ?: return false
        // One listener serves every round of this job.
        val sppProxyListener = ServiceListenerWrapper(adapter)
        // Runs in GlobalScope, so it lasts until stopScan cancels it or a state check ends the
        // loop.
        loopDetectJob = GlobalScope.launch(DISPATCHER_DEFAULT) {
            delay(SCAN_INTERVAL_MILLS)
            // The coroutine exits without polling unless state is SCANNING after the first interval.
            if (ScanState.SCANNING != state) {
                return@launch
            }
            do {
                try {
                    // The bind is asynchronous; its result arrives later in
                    // ServiceListenerWrapper.onServiceConnected, which also closes the proxy.
                    adapter.getProfileProxy(
                        context,
                        sppProxyListener,
                        BluetoothProfile.A2DP
                    )
                    // LE_AUDIO exists only from API 33, so older devices poll A2DP alone.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        adapter.getProfileProxy(
                            context,
                            sppProxyListener,
                            BluetoothProfile.LE_AUDIO
                        )
                    }
                } catch (e: IllegalStateException) {
                    // A failed bind is only logged, and the loop goes on to its next round.
                    Logger.e(
                        TAG,
                        "detectSppService() >>> Exception happened while invoking getProfileProxy. e:$e"
                    )
                }
                // Checked after every round, so a stop during binding exits before another 5 s
                // wait.
                if (ScanState.SCANNING != state) {
                    break
                }
                delay(SCAN_INTERVAL_MILLS)
            } while (true)
        }
        return true
    }

    @SuppressLint("MissingPermission")
    private fun getBluetoothAdapter(context: Context): BluetoothAdapter? {
        if (null != sAdapter) {
            return sAdapter
        }
        // A missing or mismatched system service yields null, so no adapter is cached.
        val manager = context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
            ?: return null
        sAdapter = manager.adapter
        return manager.adapter
    }

    /**
     * Called for every round that yields devices, from either profile.
     */
    private fun notifySppDeviceConnected(bleDevices: List<BaseBTDevice<*, *>>) {
        observers.forEach { it.onSPPDeviceConnected(bleDevices) }
    }

    private fun notifyLeAudioConnected(bleDevices: List<BaseBTDevice<*, *>>) {
        // Sends nothing when no device in the round is LE audio connected.
        if (bleDevices.isEmpty()) return
        // Only SppScanCallback observers have onLeAudioConnected; other ISPPDeviceObserver entries
        // are passed over.
        observers.filterIsInstance<SppScanCallback>().forEach { it.onLeAudioConnected(bleDevices) }
    }

    internal class ServiceListenerWrapper(private val bluetoothAdapter: BluetoothAdapter) :
        BluetoothProfile.ServiceListener {

        override fun onServiceConnected(profile: Int, proxy: BluetoothProfile?) {
            // Only A2DP and LE_AUDIO are handled. Each proxy is closed right after reading, so
            // no proxy outlives its round.
            if (profile == BluetoothProfile.A2DP || profile == BluetoothProfile.LE_AUDIO) {
                onBTServiceNotified(profile, proxy)
                bluetoothAdapter.closeProfileProxy(profile, proxy)
            }
        }

        /**
         * Nothing to release here, because each proxy is closed in onServiceConnected.
         */
        override fun onServiceDisconnected(profile: Int) {}

        @SuppressLint("MissingPermission")
        private fun onBTServiceNotified(profile: Int, proxy: BluetoothProfile?) {
            // A null proxy passes null as the device list, and DeviceStore decides which devices
            // come back.
            val devices = DeviceStore.updateBTServiceStatus(profile, proxy?.connectedDevices)
            if (devices.isNotEmpty()) {
                // For example, an LE_AUDIO round returning A (LE connected) and B sends both to
                // every observer, and only A to SppScanCallback observers.
                notifySppDeviceConnected(devices)
                // An LE Audio round also tells the SPP scan callbacks which devices are LE connected.
                if (profile == BluetoothProfile.LE_AUDIO) notifyLeAudioConnected(devices.filter { it.isLeAudioConnected })
            }
        }
    }
}
