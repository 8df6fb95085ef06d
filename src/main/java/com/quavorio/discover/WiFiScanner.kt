/*
 * Tracks supported Wi-Fi devices from the UPnP device manager and sends online, offline and
 * list-update callbacks to registered observers. Updates come from three sources: device-manager
 * events through eventsObserver, a coroutine that polls while scanning, and a broadcast receiver
 * for the Wi-Fi radio state. Each full update filters the manager's devices in getSnapshots and
 * passes them to DeviceStore, which splits out newly discovered and newly offline items, and then
 * sends the results to observers. startScan and stopScan share scanLock and the volatile state,
 * and each should get a Context that can register and then unregister the same receiver.
 */
package com.quavorio.discover

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.WifiManager
import android.os.Build

import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.thread.DISPATCHER_DEFAULT
import com.ralteto.one.configuration.AppConfigurationUtils
import com.galsaza.model.DeviceItem
import com.galsaza.model.rightfrag_obervable.MenuRightFragInstaller
import com.galsaza.model.rightfrag_obervable.MessageMenuRightFragObject
import com.galsaza.service.WAUpnpDeviceManager

import java.util.Observer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object WiFiScanner {

    const val TAG = "WiFiScanner"

    /**
     * Minimum gap between full notifications caused by ordinary events; device add and remove
     * events skip this check.
     */
    const val NOTIFY_NEARBY_PRODUCT_INTERVAL_MILLS: Long = 3000
    /**
     * Both the poll period of the loop job and the age that lastTime must reach before a tick
     * forces a full notification.
     */
    const val EXPIRE_CHECK_MILLS: Long = 30000

    /**
     * Polling coroutine; it exists only while scanning, and stopScan cancels and clears it.
     */
    private var loopNotifyJob: Job? = null
    /**
     * Copy-on-write, so callbacks iterate a snapshot and observers may register or unregister from
     * inside a callback.
     */
    private val observers: CopyOnWriteArrayList<IWiFiDeviceObserver> = CopyOnWriteArrayList()

    /**
     * The scan state.
     */
    @Volatile
    private var state: ScanState = ScanState.IDLE
    /**
     * Reentrant lock for multi thread.
     */
    private val scanLock: ReentrantLock = ReentrantLock()


    /**
     * Time of the last throttled full notification, -1 before the first one; only the callback
     * passed to Tools.overThreshold updates it.
     */
    private var lastDevicesUpdateTs: Long = -1L

    /**
     * Maps a caller-supplied key to a device uuid. getSnapshots filters on the values while
     * removeBlackList deletes by key, so callers must remove with the same key they inserted.
     */
    private val blackUuidMap: ConcurrentHashMap<String, String> = ConcurrentHashMap()

    /**
     * Mirrors the radio state; the receiver writes it and the event observer reads it on other
     * threads.
     */
    @Volatile
    private var isWiFiStateEnable: Boolean = false
    /**
     * Guards against registering or unregistering the receiver twice.
     */
    @Volatile
    private var isMonitoringWiFiState: Boolean = false
    /**
     * Time of the last event-driven notification or of startScan; the loop job skips ticks while
     * this is recent.
     */
    internal var lastTime: Long? = null

    /**
     * Runs on whichever thread the installer notifies from. Events are dropped while Wi-Fi is off,
     * so observers keep the empty list sent by the receiver.
     */
    private val eventsObserver = Observer { _, arg ->
        // only when WiFi is enabled.
        if (!isWiFiStateEnable) {
            return@Observer
        }
        val event = arg as? MessageMenuRightFragObject
        // A full notification goes out when the throttle window has passed or the event adds or
        // removes a device or slave; otherwise only metadata is refreshed. The throttle check runs
        // first, so an add or remove event inside the window still fires and may also restart the
        // window.
        if (Tools.overThreshold(lastDevicesUpdateTs, NOTIFY_NEARBY_PRODUCT_INTERVAL_MILLS, { lastDevicesUpdateTs = it }) || (
                    event != null && isObservableEvents(event)) ) {
            notifyByDeviceState(getSnapshots())
        } else {
            notifyMeta(getSnapshots())
        }
        // A recent lastTime makes the loop job skip its next forced refresh.
        lastTime = System.currentTimeMillis()
    }

    /**
     * Runs once, on first access to the object, so the observer is attached and a first full
     * notification is sent before any scan; that call does not check the Wi-Fi flag.
     */
    init {
        MenuRightFragInstaller.getInstance().addObserver(eventsObserver)
        // 初始化之后，也尝试一次。
        notifyByDeviceState(getSnapshots())
    }


    /**
     * Drops devices whose pid cannot be derived, whose pid the app configuration does not support,
     * or whose uuid is among the blacklist values.
     */
    internal fun getSnapshots(): List<DeviceItem> {
        return WAUpnpDeviceManager.me().getAllDevices().mapNotNull {
            val cpid = Tools.toPid(it)
            if (cpid == null || !AppConfigurationUtils.isSupportedDevice(cpid)) {
                null
            } else if (blackUuidMap.values.contains(it.uuid)) {
                null
            } else {
                it
            }
        }.toList()
    }

    internal fun notifyByDeviceState(onlineDevices: List<DeviceItem>) {
        // DeviceStore compares this list with what it holds and returns the discovered and the
        // offline devices; discoveries are announced first, then offlines, then the whole list.
        val (discovered, offline) = DeviceStore.onWiFiDevicesNotify(onlineDevices)
        discovered.forEach {
            notifyDeviceDiscovered(it)
        }
        offline.forEach {
            notifyDeviceOffline(it)
        }
        notifyDevicesUpdate(onlineDevices)
    }

    /**
     * Updates DeviceStore only; no observer callbacks are made.
     */
    private fun notifyMeta(onlineDevices: List<DeviceItem>) {
        DeviceStore.onWiFiMetaNotify(onlineDevices)
    }

    /**
     * Registering the same observer twice has no effect.
     */
    fun registerObserver(observer: IWiFiDeviceObserver) {
        observers.addIfAbsent(observer)
    }

    fun unregisterObserver(observer: IWiFiDeviceObserver) {
        observers.remove(observer)
    }

    @Suppress("DeferredResultUnused", "BlockingMethodInNonBlockingContext")
    fun startScan(context: Context) {
        // On the main thread the lock wait is bounded to 5 seconds; if it times out, the same
        // steps run without the lock. Other threads block until the lock is free.
        if (Tools.isMainThread()) {
            if (scanLock.tryLock(5, TimeUnit.SECONDS)) {
                try {
                    // A repeated startScan while scanning returns early, so the loop job and the
                    // receiver are set up once.
                    if (ScanState.SCANNING == state) {
                        return
                    }
                    state = ScanState.SCANNING
                    // Seeding lastTime makes the first loop tick skip, so the first forced refresh
                    // comes about EXPIRE_CHECK_MILLS after start.
                    lastTime = System.currentTimeMillis()
                    loopNotifyJob?.cancel()
                    if (!Tools.isActive(loopNotifyJob)) {
                        loopNotifyJob = genLoopNotifyJob()
                    }
                    registerWiFiStateReceiver(context)
                    Logger.i(TAG, "startScan() >>> ")
                } finally {
                    scanLock.unlock()
                }
            } else {
                // fallback
                if (ScanState.SCANNING == state) {
                    return
                }
                state = ScanState.SCANNING
                lastTime = System.currentTimeMillis()
                loopNotifyJob?.cancel()
                if (!Tools.isActive(loopNotifyJob)) {
                    loopNotifyJob = genLoopNotifyJob()
                }
                registerWiFiStateReceiver(context)
                Logger.i(TAG, "startScan() >>> ")
            }
        } else {
            scanLock.lock()
            try {
                if (ScanState.SCANNING == state) {
                    return
                }
                state = ScanState.SCANNING
                lastTime = System.currentTimeMillis()
                loopNotifyJob?.cancel()
                if (!Tools.isActive(loopNotifyJob)) {
                    loopNotifyJob = genLoopNotifyJob()
                }
                registerWiFiStateReceiver(context)
                Logger.i(TAG, "startScan() >>> ")
            } finally {
                scanLock.unlock()
            }
        }
    }

    @Suppress("UNUSED")
    fun stopScan(context: Context, clearStore: Boolean = true) {
        // Same locking scheme as startScan.
        if (Tools.isMainThread()) {
            if (scanLock.tryLock(5, TimeUnit.SECONDS)) {
                try {
                    // Stopping while idle does nothing, and clearStore is ignored then.
                    if (ScanState.SCANNING != state) {
                        return
                    }
                    state = ScanState.IDLE
                    loopNotifyJob?.cancel()
                    loopNotifyJob = null
                    // Pass false to keep Wi-Fi entries in DeviceStore after stopping.
                    if (clearStore) {
                        DeviceStore.clearWiFiOnly()
                    }
                    unregisterWiFiStateReceiver(context)
                    Logger.i(TAG, "stopScan() >>> ")
                } finally {
                    scanLock.unlock()
                }
            } else {
                // fallback
                if (ScanState.SCANNING != state) {
                    return
                }
                state = ScanState.IDLE
                loopNotifyJob?.cancel()
                loopNotifyJob = null
                if (clearStore) {
                    DeviceStore.clearWiFiOnly()
                }
                unregisterWiFiStateReceiver(context)
                Logger.i(TAG, "stopScan() >>> ")
            }
        } else {
            scanLock.lock()
            try {
                if (ScanState.SCANNING != state) {
                    return
                }
                state = ScanState.IDLE
                loopNotifyJob?.cancel()
                loopNotifyJob = null
                if (clearStore) {
                    DeviceStore.clearWiFiOnly()
                }
                unregisterWiFiStateReceiver(context)
                Logger.i(TAG, "stopScan() >>> ")
            } finally {
                scanLock.unlock()
            }
        }
    }

    /**
     * Reads state only; the loop job uses it as its run condition.
     */
    @Deprecated("No stop scan concept in WiFi scan")
    val isScanning: Boolean
        get() = ScanState.SCANNING == state


    /**
     * Stores the device's uuid under the given key so getSnapshots hides it, and if a device is
     * given, reports it offline at once to DeviceStore and to observers. With a null device
     * nothing is reported.
     */
    fun insertBlackList(uuid: String, deviceItem: DeviceItem?) {
        Logger.d(TAG, "insertBlackList() >>> $uuid")
        blackUuidMap[uuid] = deviceItem?.uuid ?: ""
        deviceItem?.apply {
            notifyDeviceOffline(this)
        }
    }

    /**
     * Removes by key; the device shows again at the next full notification.
     */
    fun removeBlackList(uuid: String) {
        Logger.d(TAG, "removeBlackList() >>> $uuid")
        blackUuidMap.remove(uuid)
    }

    private fun notifyDeviceDiscovered(deviceItem: DeviceItem) {
        observers.forEach {
            it.onDeviceOnline(deviceItem)
        }
    }

    /**
     * DeviceStore is told first, then each observer.
     */
    private fun notifyDeviceOffline(deviceItem: DeviceItem) {
        DeviceStore.onWiFiDevicesOffline(deviceItem)
        observers.forEach {
            it.onDeviceOffline(deviceItem)
        }
    }

    private fun notifyDevicesUpdate(deviceItems: List<DeviceItem>) {
        observers.forEach {
            it.onDevicesUpdate(deviceItems)
        }
    }

    /**
     * Only device and slave add and remove events, including the error variants, skip the
     * throttle; a null type counts as not observable.
     */
    private fun isObservableEvents(event: MessageMenuRightFragObject): Boolean {
        return when (event.type?.mCurrType) {
            "Action_Device_Removed" -> true
            "Action_Device_Added" -> true
            "Action_Slave_Removed" -> true
            "Action_Slave_Added" -> true
            "Action_Error_Device_Removed" -> true
            "Action_Error_Device_Added" -> true
            else -> false
        }
    }

    /**
     * 注册WiFi状态监听。
     *
     * @param context 上下文
     */
    @Suppress("DEPRECATION")
    private fun registerWiFiStateReceiver(context: Context) {
        if (isMonitoringWiFiState) {
            return
        }
        // The flag is set before registration, so repeated calls from startScan register at most
        // once.
        isMonitoringWiFiState = true
        (context.getSystemService(Context.WIFI_SERVICE) as? WifiManager).also {
            // If no WifiManager is available, Wi-Fi is assumed enabled so events are not dropped.
            isWiFiStateEnable = if (it != null) {
                val enable = it.isWifiEnabled
                Logger.i(TAG, "registerWiFiStateReceiver() >>> init state with [$enable]")
                enable
            } else {
                val enable = true
                Logger.i(TAG, "registerWiFiStateReceiver() >>> init default state [$enable]")
                enable
            }
        }
        val filter = IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION)
        // Exceptions from registration are discarded.
        runCatching {
            // From TIRAMISU the export flag is passed explicitly; NOT_EXPORTED limits delivery to
            // system and same-app broadcasts.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(sWiFiStateReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
            } else {
                context.registerReceiver(sWiFiStateReceiver, filter)
            }
        }
        Logger.i(TAG, "registerWiFiStateReceiver() >>> ")
    }

    /**
     * 反注册WiFi状态监听。
     *
     * @param context 上下文
     */
    private fun unregisterWiFiStateReceiver(context: Context) {
        if (!isMonitoringWiFiState) {
            return
        }
        isMonitoringWiFiState = false
        // runCatching absorbs the exception thrown when this context never registered the
        // receiver.
        runCatching {
            context.unregisterReceiver(sWiFiStateReceiver)
        }
        Logger.i(TAG, "unregisterWiFiStateReceiver() >>> ")
    }

    /**
     * Launched in GlobalScope on DISPATCHER_DEFAULT, so no lifecycle owns it; it ends on cancel,
     * or when isScanning is false at the next check.
     */
    private fun genLoopNotifyJob(): Job {
        return GlobalScope.launch(DISPATCHER_DEFAULT) {
            while (isScanning) {
                val current = System.currentTimeMillis()
                // lastTime is set to the firing time, so with no events the loop fires on every
                // tick. Firing at t=100000 stores 100000, and the tick at 130000 fires again,
                // about 30 s apart.
                if ( (lastTime ?: 0L) <= current - EXPIRE_CHECK_MILLS) {
                    Logger.i(TAG, "trigger notifyByDeviceState by loop notify job, lastTime [$lastTime], current [$current]")
                    lastTime = current
                    notifyByDeviceState(getSnapshots())
                }
                // delay is cancellable, so stopScan's cancel ends the loop without waiting out the
                // period.
                delay(EXPIRE_CHECK_MILLS)
            }
        }
    }

    /**
     * Registered only between startScan and stopScan.
     */
    private val sWiFiStateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (WifiManager.WIFI_STATE_CHANGED_ACTION == intent?.action) {
                when (intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN)) {
                    // Enabling only sets the flag; devices come back on the next qualifying event
                    // or loop tick.
                    WifiManager.WIFI_STATE_ENABLED -> {
                        Logger.i(TAG, "sWiFiStateReceiver >>> WIFI_STATE_ENABLED")
                        isWiFiStateEnable = true
                    }
                    // The flag is cleared before the empty notification, so events that arrive
                    // meanwhile are dropped and DeviceStore receives an empty online list.
                    WifiManager.WIFI_STATE_DISABLED -> {
                        Logger.i(TAG, "sWiFiStateReceiver >>> WIFI_STATE_DISABLED")
                        isWiFiStateEnable = false
                        // 只有处于 DISABLED 状态的时候，清空屏幕。
                        val emptyList = emptyList<DeviceItem>()
                        notifyByDeviceState(emptyList)
                    }
                    else -> {}
                }
            }
        }
    }

}
