/*
 * Runs Bluetooth LE discovery as a process-wide singleton. startScan checks permissions and the
 * system scanner, sets the state to SCANNING and launches two coroutines: one cycles the system
 * scanner through 5, 10 and 15 second scan windows separated by 2 second pauses, and the other
 * expires stale devices every 30 seconds. Each advertisement that reaches sysScanCallback while
 * scanning is throttled per address and payload, then mapped to a pid from manufacturer data,
 * service data or device name. The pid's configured advertising format picks a parser, and the
 * parsed device is recorded in DeviceStore. Observers then hear of devices going online or
 * offline, list updates and scan failures, and both loops stop once state leaves SCANNING.
 */
package com.quavorio.discover

import android.Manifest
import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.ParcelUuid

import androidx.core.content.ContextCompat

import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.parser.BarBLEAdvParser
import com.quavorio.discover.parser.IBLEAdvParser
import com.quavorio.discover.parser.OneBLEAdvParser
import com.quavorio.discover.parser.PartyBoxBLEAdvParser
import com.quavorio.discover.parser.PartyLightBLEAdvParser
import com.quavorio.discover.parser.PortableBLEAdvParser
import com.quavorio.discover.parser.V5DeviceBLEAdvParser
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.thread.DISPATCHER_DEFAULT
import com.raltator.ble.utils.HexUtil
import com.ralteto.one.configuration.AppConfigurationUtils
import com.ralteto.one.configuration.model.HmBleAdvFormat

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A singleton, so the scan state, jobs, observers and throttle map are shared by every caller in
 * the process.
 */
object BLEScanner {
    /**
     * The longest scan window; genLoopScanJob cycles through 5000, 10000 and this value.
     */
    private const val SCAN_WINDOW_MILLS = 15000L
    /**
     * The pause between stopping one scan window and starting the next.
     */
    private const val INTERVAL_MILLS = 2000L

    /**
     * The period of the expiry loop; its first check runs as soon as the job starts.
     */
    private const val EXPIRE_CHECK_MILLS = 30000L

    /**
     * Iteration works on a snapshot, so an observer can unregister from inside a callback without
     * breaking the loop that is notifying it.
     */
    private val observers = CopyOnWriteArrayList<IBLEDeviceObserver>()
    /**
     * Read without the lock from the scan callback and both coroutines; the loops exit as soon as
     * they see a value other than SCANNING.
     */
    @Volatile
    internal var state = ScanState.IDLE
    @Volatile
    private var performance = EnumScanPerformance.BALANCE

    /**
     * Reentrant, so startScan can call stopScan while holding it on the same thread, and the
     * nested acquire succeeds at once.
     */
    private val scanLock = ReentrantLock()

    /**
     * Both jobs are cancelled and set to null only by stopLoopJobs.
     */
    private var expireCheckJob: Job? = null
    private var loopScanJob: Job? = null

    /**
     * Registering the same observer twice still gives one callback per event.
     */
    fun registerObserver(observer: IBLEDeviceObserver) {
        observers.addIfAbsent(observer)
    }

    fun unregisterObserver(observer: IBLEDeviceObserver) {
        observers.remove(observer)
    }

    /**
     * All three branches run the same steps: the main thread waits at most 5 seconds for the lock
     * and then goes on without it, while other threads wait as long as it takes. The scan loop
     * captures performance at launch, so a call with a different performance stops and relaunches
     * it.
     */
    fun startScan(context: Context, performance: EnumScanPerformance = EnumScanPerformance.BALANCE) {
        if (Tools.isMainThread()) {
            if (scanLock.tryLock(5, TimeUnit.SECONDS)) {
                try {
                    // A running scan with the same mode is left alone; this keeps repeated calls
                    // from restarting the window cycle.
                    if (ScanState.SCANNING == state && this.performance == performance) {
                        return
                    }
                    // Stops any running scan first but keeps the DeviceStore contents, so known
                    // devices survive a change of mode.
                    stopScan(context, false)
                    // Without permissions or a scanner, the method returns with state IDLE and no
                    // jobs running.
                    if (!isBluetoothPermissionGranted(context)) {
                        return
                    }
                    val sysScanner = getSysScanner(context)
                    if (sysScanner == null) {
                        return
                    }
                    // State must be SCANNING before the loops launch, because each loop checks it
                    // before its first pass and ends at once otherwise.
                    state = ScanState.SCANNING
                    this.performance = performance
                    startLoopScan(sysScanner)
                    startLoopDeviceExpiredCheck()
                    Logger.i(TAG, "startScan() >>> done. performance[${performance.desc}]")
                } finally {
                    scanLock.unlock()
                }
            } else {
                // try to start anyway.
                if (ScanState.SCANNING == state && this.performance == performance) {
                    return
                }
                stopScan(context, false)
                if (!isBluetoothPermissionGranted(context)) {
                    return
                }
                val sysScanner = getSysScanner(context)
                if (sysScanner == null) {
                    return
                }
                state = ScanState.SCANNING
                this.performance = performance
                startLoopScan(sysScanner)
                startLoopDeviceExpiredCheck()
                Logger.i(TAG, "startScan() >>> done. performance[${performance.desc}]")
            }
        } else {
            // Off the main thread, this waits for the lock with no time limit.
            scanLock.withLock {
                if (ScanState.SCANNING == state && this.performance == performance) {
                    return
                }
                stopScan(context, false)
                if (!isBluetoothPermissionGranted(context)) {
                    return
                }
                val sysScanner = getSysScanner(context)
                if (sysScanner == null) {
                    return
                }
                state = ScanState.SCANNING
                this.performance = performance
                startLoopScan(sysScanner)
                startLoopDeviceExpiredCheck()
                Logger.i(TAG, "startScan() >>> done. performance[${performance.desc}]")
            }
        }

    }

    /**
     * Returns at once when not scanning, so clearStore has no effect then. Otherwise it stops the
     * system scanner (only if permissions are granted), sets IDLE, cancels both loops and
     * optionally clears the stored BLE devices.
     */
    fun stopScan(context: Context, clearStore: Boolean) {
        if (Tools.isMainThread()) {
            if (scanLock.tryLock(5, TimeUnit.SECONDS)) {
                try {
                    if (ScanState.SCANNING != state) {
                        return
                    }
                    if (isBluetoothPermissionGranted(context)) {
                        try {
                            // The same callback instance passed to startScan identifies the scan
                            // to stop. An IllegalStateException is logged and swallowed so that
                            // state and jobs still reset.
                            getSysScanner(context)?.stopScan(sysScanCallback)
                        } catch (e: IllegalStateException) {
                            Logger.e(
                                TAG,
                                "stopScan() >>> exception while stop scanner:$e"
                            )
                        }
                    }
                    // Setting IDLE also makes both loops' while-conditions fail, in addition to
                    // the job cancellation below.
                    state = ScanState.IDLE
                    stopLoopJobs()
                    if (clearStore) {
                        // Only reached when clearStore is true; startScan always passes false.
                        DeviceStore.clearBLEOnly()
                    }
                    Logger.i(TAG, "stopScan() >>> done. clearStore[$clearStore]")
                } finally {
                    scanLock.unlock()
                }
            } else {
                // try to stop anyway.
                if (ScanState.SCANNING != state) {
                    return
                }
                if (isBluetoothPermissionGranted(context)) {
                    try {
                        getSysScanner(context)?.stopScan(sysScanCallback)
                    } catch (e: IllegalStateException) {
                        Logger.e(
                            TAG,
                            "stopScan() >>> exception while stop scanner:$e"
                        )
                    }
                }
                state = ScanState.IDLE
                stopLoopJobs()
                if (clearStore) {
                    DeviceStore.clearBLEOnly()
                }
                Logger.i(TAG, "stopScan() >>> done. clearStore[$clearStore]")
            }
        } else {
            scanLock.withLock {
                if (ScanState.SCANNING != state) {
                    return
                }
                if (isBluetoothPermissionGranted(context)) {
                    try {
                        getSysScanner(context)?.stopScan(sysScanCallback)
                    } catch (e: IllegalStateException) {
                        Logger.e(
                            TAG,
                            "stopScan() >>> exception while stop scanner:$e"
                        )
                    }
                }
                state = ScanState.IDLE
                stopLoopJobs()
                if (clearStore) {
                    DeviceStore.clearBLEOnly()
                }
                Logger.i(TAG, "stopScan() >>> done. clearStore[$clearStore]")
            }
        }
    }

    /**
     * Polled by the scan callback and the expiry loop to drop work once a stop has happened.
     */
    fun isScanning() = ScanState.SCANNING == state

    /**
     * A single shared instance, because system start and stop calls must use the same callback
     * object to match up.
     */
    internal val sysScanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            super.onScanResult(callbackType, result)
            // Results delivered after state leaves SCANNING are ignored.
            if (!isScanning()) {
                return
            }
            // Returns the device as stored in DeviceStore, or null when the result is throttled,
            // has no supported pid or cannot be parsed.
            val parseResult = parseScanResult(result)
            if (parseResult != null) {
                notifyDeviceOnline(parseResult)
                // Observers get a copy of the stored list, not the live collection.
                notifyDevicesUpdate(DeviceStore.bleDevices.toList())
            }
        }

        override fun onBatchScanResults(results: MutableList<ScanResult>?) {
            super.onBatchScanResults(results)
            if (!isScanning()) {
                return
            }
            // Returns null for an empty or null batch; otherwise it returns whatever
            // DeviceStore.onBLEDevicesNotify gives back.
            val list = parseScanResults(results)
            if (!list.isNullOrEmpty()) {
                var added = false
                // Every returned device gets its own online notification, and the whole batch gets
                // one list update.
                list.forEach { device ->
                    notifyDeviceOnline(device)
                    added = true
                }
                if (added) {
                    notifyDevicesUpdate(DeviceStore.bleDevices.toList())
                }
            }
        }

        // Only logs and forwards the error code; state stays SCANNING and the window loop keeps
        // cycling.
        override fun onScanFailed(errorCode: Int) {
            super.onScanFailed(errorCode)
            Logger.e(TAG, "onScanFailed() >>> err[$errorCode]")
            notifyScanFailed(errorCode)
        }
    }

    /**
     * Runs the same throttle, pid, parser and ableToParse checks as parseScanResult for each
     * result. Entries that fail any check become null and are filtered out, and the survivors go
     * to DeviceStore in one call.
     */
    internal fun parseScanResults(scanResults: MutableList<ScanResult>?): List<BaseBTDevice<*, *>>? {
        if (!scanResults.isNullOrEmpty()) {
            val devices = scanResults.map {
                if (isDuplicatedScanResult(it)) {
                    null
                } else {
                    val pid = parsePid(it)
                    val parser = pid?.let { pidToParser(pid) }
                    Logger.d("BLEScanner", "parseScanResults() >>> $pid, $parser")
                    // ableToParse returns a result object whose flag decides acceptance; parse
                    // then takes that result, not the raw ScanResult.
                    val result = parser?.ableToParse(it)
                    if (parser != null && result != null && result.ableToParse) {
                        Logger.d(
                            TAG,
                            "parseScanResults() >>> able to parser: $pid"
                        )
                        parser.parse(result)
                    } else {
                        null
                    }
                }
            }.filterNotNull()

            return DeviceStore.onBLEDevicesNotify(devices)
        } else {
            return null
        }
    }

    /**
     * Throttles, finds a pid, picks a parser, checks and parses the result, then stores the device
     * in DeviceStore. Returns null at the first step that fails.
     */
    internal fun parseScanResult(scanResult: ScanResult?): BaseBTDevice<*, *>? {
        // A null result skips the throttle; parsePid(null) then returns null, so the method ends
        // with null.
        if (scanResult != null) {
            if (isDuplicatedScanResult(scanResult)) {
                return null
            }
        }

        val pid = parsePid(scanResult)
        if (pid != null) {
            val parser = pidToParser(pid)
            if (parser != null) {
                Logger.d(
                    TAG,
                    "parseScanResult() >>> $pid, $parser"
                )
                val result = parser.ableToParse(scanResult)
                if (result.ableToParse) {
                    Logger.d(
                        TAG,
                        "parseScanResult() >>> able to parser: $pid"
                    )
                    val device = parser.parse(result)
                    if (device != null) {
                        // The instance DeviceStore returns, not the freshly parsed one, is what
                        // the caller receives.
                        val btDevice = DeviceStore.onBLEDeviceNotify(device)
                        Logger.d(
                            TAG,
                            "add or update bt device. $btDevice"
                        )

                        // Used only for debug logging of the raw advertisement.
                        val advData = scanResult?.scanRecord?.bytes
                        if (advData != null) {
                            val name = scanResult.scanRecord?.deviceName
                            val advDataHexStr = HexUtil.encodeHexStr(advData)
                            Logger.d(
                                TAG,
                                "BLEAdvData $name, \ndevice: $device, \n$advDataHexStr"
                            )
                        }

                        return btDevice
                    }
                }
            }
        }
        return null
    }

    /**
     * Calls each observer in order, on the caller's thread.
     */
    internal fun notifyDeviceOnline(device: BaseBTDevice<*, *>) {
        observers.forEach { it.onDeviceOnline(device) }
    }

    internal fun notifyScanFailed(errorCode: Int) {
        observers.forEach { it.onBluetoothServiceFailed(errorCode) }
    }

    internal fun notifyDevicesUpdate(deviceList: List<BaseBTDevice<*, *>>) {
        observers.forEach { it.onDevicesUpdate(deviceList) }
    }

    internal fun notifyDeviceOffline(device: BaseBTDevice<*, *>) {
        observers.forEach { it.onDeviceOffline(device) }
    }

    /**
     * Returns null when the service is not a BluetoothManager or has no adapter; the adapter's
     * scanner itself may also be null, which makes startScan return.
     */
    private fun getSysScanner(context: Context): BluetoothLeScanner? {
        val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE)
        val adapter = (bluetoothManager as? BluetoothManager)?.adapter ?: return null
        return adapter.bluetoothLeScanner
    }

    /**
     * From API level S onward, BLUETOOTH_SCAN, BLUETOOTH_CONNECT and fine location must all be
     * granted; below that level, BLUETOOTH and fine location must be.
     */
    fun isBluetoothPermissionGranted(context: Context): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            isPermissionGranted(
                context,
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        } else {
            isPermissionGranted(
                context,
                Manifest.permission.BLUETOOTH,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        }
    }

    /**
     * Returns false at the first permission that is not granted; with no permissions passed it
     * returns true.
     */
    private fun isPermissionGranted(context: Context, vararg permissions: String): Boolean {
        permissions.forEach {
            if (ContextCompat.checkSelfPermission(
                    context,
                    it
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return false
            }
        }
        return true
    }

    /**
     * Does not launch a second expiry loop while Tools.isActive reports the current one as active.
     */
    private fun startLoopDeviceExpiredCheck() {
        if (Tools.isActive(expireCheckJob)) return
        expireCheckJob = genLoopCheckJob()
        Logger.i(TAG, "startLoopDeviceExpiredCheck() >>> ")
    }

    /**
     * The guard checks expireCheckJob, not loopScanJob; startScan calls this before
     * startLoopDeviceExpiredCheck.
     */
    private fun startLoopScan(scanner: BluetoothLeScanner) {
        if (Tools.isActive(expireCheckJob)) {
            Logger.w(TAG, "startLoopScan() >>> already start looping")
            return
        }
        loopScanJob = genLoopScanJob(scanner, performance)
        Logger.i(TAG, "startLoopScan() >>> ")
    }

    /**
     * Each pass starts an unfiltered scan with the captured mode, waits for the next window
     * length, stops the scan and then pauses INTERVAL_MILLS. An IllegalStateException from start
     * or stop resets the scanner to IDLE and ends the loop.
     */
    private fun genLoopScanJob(
        scanner: BluetoothLeScanner,
        performance: EnumScanPerformance
    ): Job {
        return GlobalScope.launch(DISPATCHER_DEFAULT) {
            // endless cycle through the scan window lengths
            val scanDelays = generateSequence(0) { (it + 1) % 3 }.map {
                listOf(
                    5 * 1000L,
                    10 * 1000L,
                    SCAN_WINDOW_MILLS
                )[it]
            }.iterator()
            var scanDelayInterval: Long
            // State is checked once per cycle, and cancelling the job interrupts whichever delay
            // is pending.
            while (ScanState.SCANNING == state) {
                try {
                    // A null filter list reports every advertisement, and performance.value is
                    // used as the scan mode.
                    scanner.startScan(
                        null,
                        ScanSettings.Builder().setScanMode(performance.value).build(),
                        sysScanCallback
                    )
                } catch (e: IllegalStateException) {
                    Logger.e(
                        TAG,
                        "genLoopScanJob() >>> exception while start scan:$e"
                    )
                    // This sets IDLE and cancels both jobs, including the one running this loop,
                    // and the break exits right away.
                    handleBLEScannerException(e)
                    break
                }
                scanDelayInterval = scanDelays.next()

                Logger.d(
                    TAG,
                    "genLoopScanJob() >>> start scan window: scanDelayInterval:$scanDelayInterval"
                )
                delay(scanDelayInterval)

                try {
                    scanner.stopScan(sysScanCallback)
                    Logger.d(
                        TAG,
                        "genLoopScanJob() >>> interval"
                    )
                } catch (e: IllegalStateException) {
                    Logger.e(
                        TAG,
                        "genLoopScanJob() >>> exception while stopping scan:$e"
                    )
                    handleBLEScannerException(e)
                    break
                }
                // No scan runs during this pause.
                delay(INTERVAL_MILLS)
            }
        }
    }

    /**
     * Sets the state to IDLE and cancels both loops, using the same lock pattern as startScan: a
     * bounded wait on the main thread and an unbounded wait elsewhere.
     */
    internal fun handleBLEScannerException(e: IllegalStateException) {
        if (Tools.isMainThread()) {
            if (scanLock.tryLock(5, TimeUnit.SECONDS)) {
                try {
                    state = ScanState.IDLE
                    stopLoopJobs()
                } finally {
                    scanLock.unlock()
                }
            } else {
                // try to set anyway.
                state = ScanState.IDLE
                stopLoopJobs()
            }
        } else {
            scanLock.withLock {
                state = ScanState.IDLE
                stopLoopJobs()
            }
        }
    }

    /**
     * While scanning, every EXPIRE_CHECK_MILLS it removes devices that have expired and are
     * neither GATT-connected nor pairing, then tells observers they went offline.
     */
    private fun genLoopCheckJob(): Job {
        return GlobalScope.launch(DISPATCHER_DEFAULT) {
            while (isScanning()) {
                // A device only expires when Tools.expired is true for its own expiredGapMills and
                // it is neither connected nor pairing.
                val expired = DeviceStore.bleDevices
                    .filter { !it.isGattConnected() && !it.isPairing() && Tools.expired(it, it.expiredGapMills) }
                Logger.d(
                    TAG,
                    "expired check job >>> expired.size[${expired.size}]"
                )
                if (expired.isNotEmpty()){

                    expired.forEach { device ->
                        val isGattConnected = device.isGattConnected()
                        Logger.d(
                            TAG,
                            "expired check job >>> expired:$device , isGattConnected:$isGattConnected"
                        )
                        // All expired devices are removed before any notification, so every update
                        // below already lacks all of them.
                        DeviceStore.onBLEDeviceExpired(device)
                    }

                    // Each expired device gets one offline call and one full-list update; three
                    // expired devices give three identical updates.
                    expired.forEach {
                        notifyDeviceOffline(it)
                        notifyDevicesUpdate(DeviceStore.bleDevices.toList())
                    }
                }

                delay(EXPIRE_CHECK_MILLS)
            }
        }
    }

    /**
     * Each cancel runs in its own runCatching, so a failure in the first still lets the second job
     * be cancelled.
     */
    private fun stopLoopJobs() {
        runCatching {
            expireCheckJob?.cancel()
            expireCheckJob = null
        }
        runCatching {
            loopScanJob?.cancel()
            loopScanJob = null
        }
        Logger.i(TAG, "stopLoopJobs() >>> ")
    }

    /**
     * Maps an address-plus-payload key to the time it was last accepted.
     */
    private val scanResultsMap = ConcurrentHashMap<String, Long>()

    /**
     * Treats a result as a repeat when the same address and payload were accepted less than 3000
     * ms ago. For example, a result accepted at t=1000 is a repeat at t=2500 (1500 ms later) and
     * is accepted again at t=4500 (3500 ms later).
     */
    private fun isDuplicatedScanResult(scanResult: ScanResult): Boolean {
        // The payload is part of the key, so a device whose advertisement changes passes the
        // throttle at once.
        val scanResultKey =
            scanResult.device.address + ":" + (scanResult.scanRecord?.bytes?.let { HexUtil.bytes2BinStr(it) } ?: "")
        val now = System.currentTimeMillis()

        // Pruning on every call keeps only keys seen in the last 30 seconds.
        scanResultsMap.entries.removeIf {
            now - it.value > 30000 // remove stale records with a timeout of 30 sec
        }

        // An absent key stores now. A stored time more than 3000 ms old is replaced by now;
        // otherwise the old time is kept.
        val timestamp = scanResultsMap.merge(scanResultKey, now) { lastUpdateTime, _ ->
            if (now - lastUpdateTime > 3000) {
                now
            } else {
                lastUpdateTime
            }
        }
        // A result counts as new only when the merge leaves the stored time equal to now.
        return timestamp == null || timestamp != now
    }

    /**
     * Both ids are parsed as hexadecimal in parsePid before looking up manufacturer-specific data.
     */
    private val vendorID1 = "57"
    private val vendorID2 = "0ECB"
    /**
     * These service UUIDs are checked third and fourth in parsePid, after both manufacturer ids.
     */
    private val HARMAN_SERVICE_UUID: ParcelUuid =
        ParcelUuid.fromString("0000fddf-0000-1000-8000-00805f9b34fb")
    private val HARMAN_SERVICE_UUID2: ParcelUuid =
        ParcelUuid.fromString("0000dffd-0000-1000-8000-00805f9b34fb")

    private val fullParsers: List<IBLEAdvParser<*, *>> = listOf(
        OneBLEAdvParser,
        PartyBoxBLEAdvParser,
        PortableBLEAdvParser,
        PartyLightBLEAdvParser,
        BarBLEAdvParser,
        V5DeviceBLEAdvParser
    )

    /**
     * <p>parse pid.<p/>
     *
     * parsing order: 0xff - fddf - dffd - device name
     *
     * @return pid
     */
    private fun parsePid(scanResult: ScanResult?): String? {
        // Each stage below overwrites this variable, and the first stage that yields an accepted
        // pid returns it.
        var pid: String? = null
        // Stages 1 and 2 accept a pid supported as a device, for cross AuraCast or for
        // redirection.
        vendorID1.toIntOrNull(16)?.let { manufactureId ->
            scanResult?.scanRecord?.getManufacturerSpecificData(manufactureId)
                ?.let { manufacturerSpecificData ->
                    pid = parsePid(manufacturerSpecificData)
                    pid = pid?.let {
                        if (AppConfigurationUtils.isSupportedDevice(it)
                            || AppConfigurationUtils.isSupportedCrossAuraCast(it)
                            || AppConfigurationUtils.isSupportedRedirection(it)) {
                            it
                        } else {
                            null
                        }
                    }
                    if (pid != null) {
                        Logger.d(
                            TAG,
                            "parsePid() >>> $pid by 0xFF with vendor $vendorID1"
                        )
                        return pid
                    }
                }
        }

        vendorID2.toIntOrNull(16)?.let { manufactureId ->
            scanResult?.scanRecord?.getManufacturerSpecificData(manufactureId)
                ?.let { manufacturerSpecificData ->
                    pid = parsePid(manufacturerSpecificData)
                    pid = pid?.let {
                        if (AppConfigurationUtils.isSupportedDevice(it)
                                || AppConfigurationUtils.isSupportedCrossAuraCast(it)
                                || AppConfigurationUtils.isSupportedRedirection(it)) {
                            it
                        } else {
                            null
                        }
                    }
                    if (pid != null) {
                        Logger.d(
                            TAG,
                            "parsePid() >>> $pid by 0xFF with vendor $vendorID2"
                        )
                        return pid
                    }
                }
        }

        // Stage 3 reads service data with the same two-byte rule as manufacturer data, but a pid
        // supported only for redirection is rejected here.
        scanResult?.scanRecord?.getServiceData(HARMAN_SERVICE_UUID)?.let {
            pid = parsePid(it)

            pid = pid?.let { parsedPid ->
                if (AppConfigurationUtils.isSupportedDevice(parsedPid)
                    || AppConfigurationUtils.isSupportedCrossAuraCast(parsedPid)) {
                    parsedPid
                } else {
                    null
                }
            }
            if (pid != null) {
                Logger.d(
                    TAG,
                    "parsePid() >>> $pid by service FDDF"
                )
                return pid
            }
        }

        // Stage 4 reads the pid from a different offset, using parsePidForDffd.
        scanResult?.scanRecord?.getServiceData(HARMAN_SERVICE_UUID2)?.let {
            pid = parsePidForDffd(it)
            pid = pid?.let { parsedPid ->
                if (AppConfigurationUtils.isSupportedDevice(parsedPid)
                    || AppConfigurationUtils.isSupportedCrossAuraCast(parsedPid)) {
                    parsedPid
                } else {
                    null
                }
            }
            if (pid != null) {
                Logger.d(
                    TAG,
                    "parsePid() >>> $pid by service DFFD"
                )
                return pid
            }
        }

        // fall back to the device name of old bars
        if (scanResult == null) {
            return null
        }
        // The name-based fallback only accepts pids supported for redirection.
        return scanResult.scanRecord?.let { scanRecord ->
            pid = parsePidForOldSpecialBar(scanRecord)
            pid = pid?.let {
                if (AppConfigurationUtils.isSupportedRedirection(it)) {
                    it
                } else {
                    null
                }
            }
            if (pid != null) {
                Logger.d(
                    TAG,
                    "parsePid() >>> $pid for special devices"
                )
                // Yields the accepted pid as the value of the let block.
                scanRecord.let { pid }
            } else {
                null
            }
        }

    }

    /**
     * Takes the first four hex characters and swaps their two byte pairs. For example, hex
     * "123456" gives "1234" and then "3412". Strings shorter than four characters give null.
     */
    private fun parsePid(it: ByteArray?): String? {
        if (it == null) {
            return null
        }
        val manufactureSpecificDataStr = HexUtil.encodeHexStr(it)
        return if (manufactureSpecificDataStr.isNullOrBlank()
            || 4 > manufactureSpecificDataStr.length
        ) {
            null
        } else {
            val pidStrBigEndian = manufactureSpecificDataStr.substring(0, 4)
            if (pidStrBigEndian.length <= 2) {
                pidStrBigEndian
            } else {
                pidStrBigEndian.chunked(2).reversed().joinToString(
                    separator = "",
                    transform = { subStr: String -> subStr }
                )
            }
        }
    }

    /**
     * Skips the first byte's two hex characters, takes the next four and swaps their byte pairs.
     * For example, "AB3412" gives "3412" and then "1234". Strings shorter than six characters give
     * null.
     */
    private fun parsePidForDffd(it: ByteArray?): String? {
        if (it == null) {
            return null
        }
        val manufactureSpecificDataStr = HexUtil.encodeHexStr(it)
        return if (manufactureSpecificDataStr.isNullOrBlank()
            || 6 > manufactureSpecificDataStr.length
        ) {
            null
        } else {
            val pidStrBigEndian = manufactureSpecificDataStr.substring(2, 6)
            if (pidStrBigEndian.length <= 2) {
                pidStrBigEndian
            } else {
                pidStrBigEndian.chunked(2).reversed().joinToString(
                    separator = "",
                    transform = { subStr: String -> subStr }
                )
            }
        }
    }

    /**
     * Chooses a parser from the pid's configured advertising format. No configured format gives
     * null, so the result is dropped.
     */
    private fun pidToParser(pid: String): IBLEAdvParser<*, *>? {
        val bleAdvFormat = AppConfigurationUtils.getBleAdvFormat(pid)
        if (bleAdvFormat == null) {
            return null
        } else {
            return when(bleAdvFormat) {
                HmBleAdvFormat.AdvFormat2 -> {
                    PortableBLEAdvParser
                }
                HmBleAdvFormat.AdvFormat3 -> {
                    PartyBoxBLEAdvParser
                }
                HmBleAdvFormat.AdvFormat4 -> {
                    // AdvFormat3 and AdvFormat4 share the same parser.
                    PartyBoxBLEAdvParser
                }
                HmBleAdvFormat.AdvFormat5 -> {
                    OneBLEAdvParser
                }
                HmBleAdvFormat.AdvFormat6 -> {
                    V5DeviceBLEAdvParser
                }
                HmBleAdvFormat.AdvFormat7 -> {
                    PartyLightBLEAdvParser
                }
                HmBleAdvFormat.AdvFormat8 -> {
                    BarBLEAdvParser
                }
                else -> {
                    // Any other configured format is logged and falls back to OneBLEAdvParser
                    // instead of being dropped.
                    Logger.d(
                        TAG,
                        "current adv format is $bleAdvFormat, "
                    )
                    OneBLEAdvParser
                }
            }
        }
    }

    /**
     * Checks the advertised name against three fixed substrings in order, and the first match
     * picks its fixed pid. A missing name or no match gives null.
     */
    private fun parsePidForOldSpecialBar(scanRecord: ScanRecord): String? {
        return if (scanRecord.deviceName?.contains("JBL Bar 5.0") == true) {
            // jbl bar 5.0
            "8850"
        } else if (scanRecord.deviceName?.contains("JBL Bar 5.1") == true) {
            // jbl bar 5.1
            "8851"
        } else if (scanRecord.deviceName?.contains("JBL Bar 9.1") == true) {
            // jbl bar 9.1
            "8891"
        } else {
            null
        }
    }


    /**
     * The log tag used by the Logger calls in this object.
     */
    private const val TAG = "BLEScanner"
}
