/*
 * Keeps an in-memory registry of discovered speakers in three CopyOnWriteArrayList snapshots: raw
 * BLE devices, raw Wi-Fi DeviceItems, and combined BaseDevice entries that join a BLE side and a
 * Wi-Fi side under one UUID. Scanner callbacks enter through onBLEDeviceNotify,
 * onWiFiDevicesNotify and related methods. Each first updates its raw snapshot, then folds the
 * change into the combined list, and last reports online, offline and whole-list updates to
 * DeviceScanner. Each snapshot has its own ReentrantLock: main-thread callers wait at most 5
 * seconds for it and then do the same work without it, while other threads block until they hold
 * it. A short Wi-Fi blacklist after a factory reset, and a ping check on BLE network state, decide
 * which Wi-Fi items stay visible.
 */
package com.quavorio.discover

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import com.quatetia.PingUtil
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.DefaultDevice
import com.quavorio.discover.bean.HomeBTV5Device
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.PartyLightDevice
import com.quavorio.discover.bean.PortableDevice
import com.quavorio.discover.bean.PortableV5Device
import com.quavorio.discover.bean.V5Device
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.HomeBTV5BTDevice
import com.quavorio.discover.bean.bt.OneBTDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.discover.bean.bt.PartyLightBTDevice
import com.quavorio.discover.bean.bt.PortableBTDevice
import com.quavorio.discover.bean.bt.PortableV5BTDevice
import com.quavorio.discover.bean.bt.V5BTDevice
import com.quavorio.discover.info.EnumProductLine
import com.quavorio.discover.util.DiffResult
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.thread.DISPATCHER_IO
import com.ralteto.one.configuration.AppConfigurationUtils
import com.galsaza.model.DeviceItem
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.math.abs
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object DeviceStore {
    private const val TAG = "DeviceStore"

    /**
     * How long a blacklisted Wi-Fi uuid stays hidden: 2 * 60 * 1000 = 120000 ms, checked in
     * BlackListBean.isFrozen.
     */
    private const val FROZEN_THRESHOLD_MS = 2 * 60 * 1000L

    /**
     * Raw BLE entries, kept unique by the device's equals through addIfAbsent in upsert; writes
     * take bleSnapLock.
     */
    private val _bleSnapshots = CopyOnWriteArrayList<BaseBTDevice<*, *>>()
    /**
     * Hands out the live list without copying it. Iterating a CopyOnWriteArrayList walks the array
     * as it was when the iterator was made, so a reader never sees a half-applied write.
     */
    val bleDevices: List<BaseBTDevice<*, *>> get() = _bleSnapshots

    /**
     * Raw Wi-Fi items from the last report, minus blacklisted ones; onWiFiDevicesNotify replaces
     * the whole content on each report.
     */
    private val _wifiSnapshots = CopyOnWriteArrayList<DeviceItem>()

    val wifiDevices: List<DeviceItem> get() = _wifiSnapshots

    /**
     * Combined devices, each holding a BLE side, a Wi-Fi side or both. The add paths look for an
     * entry with the same UUID first and append only when none exists. Writes take
     * hmDeviceSnapLock.
     */
    private val _baseDeviceSnapshots = CopyOnWriteArrayList<BaseDevice<*, *, *, *, *, *>>()

    val baseDevices: List<BaseDevice<*, *, *, *, *, *>> get() = _baseDeviceSnapshots

    /**
     * Combined devices last seen with a OneBTDevice reporting isNetworkConnected.
     * handleBleAdvChangeByPing uses membership here to catch the moment that flag turns off.
     */
    private val checkWiFiByPingSnapshots = CopyOnWriteArrayList<BaseDevice<*, *, *, *, *, *>>()

    /**
     * Returns the first combined device whose UUID matches and, when productLine is given, whose
     * productLine matches too. An entry with the right UUID but the wrong line is skipped and the
     * search goes on. A blank uuid returns null at once. Unlike the class-based overload below,
     * this one never compares the Wi-Fi item's uuid.
     */
    fun find(uuid: String, productLine: EnumProductLine? = null): BaseDevice<*, *, *, *, *, *>? {
        if (uuid.isBlank()) return null
        val devices = baseDevices
        for (device in devices) {
            if (device.UUID == uuid) {
                if (productLine == null) {
                    return device
                }
                if (device.productLine == productLine) {
                    return device
                }
            }
        }
        return null
    }

    /**
     * Passing a Class picks the private find overload; the `is` check then narrows its result to
     * the return type, giving null when nothing of that type matches.
     */
    fun findOne(uuid: String): OneDevice? {
        val device = find(uuid, OneDevice::class.java)
        return if (device is OneDevice) device else null
    }

    /**
     * Rebuilt by filtering the current snapshot on every read, so each read returns a fresh list
     * that later store changes don't alter.
     */
    val oneDevices: List<OneDevice>
        get() {
            return baseDevices.filterIsInstance<OneDevice>()
        }

    fun findPortable(uuid: String): PortableDevice? {
        val device = find(uuid, PortableDevice::class.java)
        return if (device is PortableDevice) device else null
    }

    val portableDevices: List<PortableDevice>
        get() {
            return baseDevices.filterIsInstance<PortableDevice>()
        }

    fun findPartyBox(uuid: String): PartyBoxDevice? {
        val device = find(uuid, PartyBoxDevice::class.java)
        return if (device is PartyBoxDevice) device else null
    }

    /**
     * Matches by V5Device class through Class.isInstance, so instances of any V5Device subclass
     * also qualify.
     */
    fun findPartyBand(uuid: String): V5Device? {
        val device = find(uuid, V5Device::class.java)
        return if (device is V5Device) device else null
    }

    val partyBoxDevices: List<PartyBoxDevice>
        get() {
            return baseDevices.filterIsInstance<PartyBoxDevice>()
        }

    fun findPartyLight(uuid: String): PartyLightDevice? {
        val device = find(uuid, PartyLightDevice::class.java)
        return if (device is PartyLightDevice) device else null
    }

    val partyLightDevices: List<PartyLightDevice>
        get() {
            return baseDevices.filterIsInstance<PartyLightDevice>()
        }

    /**
     * First keeps only entries that are instances of klz. It then returns the first whose own
     * UUID, or whose Wi-Fi item's uuid, equals the argument, so a device can be found by either
     * key. A blank uuid or no match gives null.
     */
    private fun find(uuid: String, klz: Class<out BaseDevice<*, *, *, *, *, *>>): BaseDevice<*, *, *, *, *, *>? {
        if (uuid.isBlank()) return null
        val devices = baseDevices
        val list = ArrayList<BaseDevice<*, *, *, *, *, *>>()
        for (device in devices) {
            if (klz.isInstance(device)) {
                list.add(device)
            }
        }
        val res = list.firstOrNull {
            it.UUID == uuid || it.wifiDevice?.deviceItem?.uuid == uuid
        }
        return res
    }

    /**
     * One lock per snapshot. No method here holds two of them at once: each method takes them one
     * after another and releases each before taking the next.
     */
    private val bleSnapLock = ReentrantLock()
    private val wifiSnapLock = ReentrantLock()
    private val hmDeviceSnapLock = ReentrantLock()

    /**
     * Order: store or merge the BLE entry, attach it to its combined device, run the ping check,
     * then report that device and the full list. The return value is what upsert produced: the
     * argument when it was newly added or rejected, or the merger's result when an equal entry was
     * already stored. A device rejected by upsert is not kept in the BLE list but still goes
     * through the combined-list step.
     */
    fun onBLEDeviceNotify(newDevice: BaseBTDevice<*, *>, merger: IDeviceInfoMerger = BLEMerger): BaseBTDevice<*, *> {
        val isMainThreadCaller = Tools.isMainThread()

        val bleDevice = if (isMainThreadCaller) {
            // tryLock returns false after 5 seconds without the lock. Only the acquired branch
            // unlocks, because unlocking a ReentrantLock the thread doesn't hold throws
            // IllegalMonitorStateException. The unlocked branch still runs upsert under the
            // object's monitor.
            if (!bleSnapLock.tryLock(5, TimeUnit.SECONDS)) {
                upsert(newDevice, merger)
            } else {
                try {
                    upsert(newDevice, merger)
                } finally {
                    bleSnapLock.unlock()
                }
            }
        } else {
            bleSnapLock.withLock {
                upsert(newDevice, merger)
            }
        }

        // onDeviceAddOrUpdate takes hmDeviceSnapLock itself, after bleSnapLock has already been
        // released above.
        val hmDevice = onDeviceAddOrUpdate(bleDevice)
        handleBleAdvChangeByPing(hmDevice)
        notifyOnlineOrUpdate(hmDevice)

        notifyUpdate()
        return bleDevice
    }

    /**
     * Batch form. Every device is upserted under one hold of bleSnapLock, then all are attached
     * under one hold of hmDeviceSnapLock. The ping check and online report run per device, and
     * notifyUpdate fires once at the end. The returned list matches the input index by index.
     */
    fun onBLEDevicesNotify(devices: List<BaseBTDevice<*, *>>, merger: IDeviceInfoMerger = BLEMerger): List<BaseBTDevice<*, *>> {
        val isMainThreadCaller = Tools.isMainThread()
        val bleList = if (isMainThreadCaller) {
            if (!bleSnapLock.tryLock(5, TimeUnit.SECONDS)) {
                devices.map { upsert(it, merger) }
            } else {
                try {
                    devices.map { upsert(it, merger) }
                } finally {
                    bleSnapLock.unlock()
                }
            }
        } else {
            bleSnapLock.withLock {
                devices.map { upsert(it, merger) }
            }
        }

        val hmDeviceList = onDevicesAddOrUpdate(bleList)
        // hmDeviceList has the same length and order as bleList, so a device listed twice in the
        // input is checked and reported twice.
        hmDeviceList.forEach {
            handleBleAdvChangeByPing(it)
            notifyOnlineOrUpdate(it)
        }

        notifyUpdate()
        return bleList
    }

    @Synchronized
    private fun upsert(newDevice: BaseBTDevice<*, *>, merger: IDeviceInfoMerger): BaseBTDevice<*, *> {
        // Rejection needs both conditions. For example, a pid with isSupportedDevice false and
        // both redirection checks false is not rejected here and is stored like a supported one.
        if (!AppConfigurationUtils.isSupportedDevice(newDevice.pid)
            && (AppConfigurationUtils.isSupportedRedirection(newDevice.pid)
                    || AppConfigurationUtils.isSupportedCrossAuraCast(newDevice.pid))
        ) {
            Logger.w(TAG, "add bt device fail,not support this device : $newDevice.")
            return newDevice
        }

        // addIfAbsent checks and inserts in one step on the list, so past this point the device
        // equals an entry that was already stored.
        if (_bleSnapshots.addIfAbsent(newDevice)) {
            Logger.d(TAG, "add bt device success. devices >>> ${_bleSnapshots.joinToString("; ")}")
            return newDevice
        }

        // Uses the same equals as addIfAbsent, so this finds the stored entry that blocked the
        // add.
        val oldDevice = _bleSnapshots.firstOrNull { newDevice == it }
        val result = if (oldDevice != null) {
            merger.merge(newDevice, oldDevice)
        } else {
            Logger.w(TAG, "upsert. device>>>$newDevice.The threads are out of sync.")
            _bleSnapshots.addIfAbsent(newDevice)
            newDevice
        }

        Logger.w(TAG, "add bt device fail. >>> exit device is: $oldDevice, new device is: $newDevice.")
        return result
    }

    /**
     * If BR/EDR is supported and still online, the entry is kept: only its BLE protocol flag is
     * cleared, false is returned, and nothing is notified. Otherwise remove runs and its result is
     * returned.
     */
    fun onBLEDeviceExpired(bleDevice: BaseBTDevice<*, *>): Boolean {
        if (Tools.supportBrEdr(bleDevice) && Tools.isBrEdrOnline(bleDevice)) {
            bleDevice.removeBLEProtocolFlag()
            return false
        }
        return remove(bleDevice)
    }

    /**
     * Removes the stored entry equal to bleDevice, not necessarily the same instance, then
     * detaches it from its combined device. If no equal entry is stored, it returns false without
     * touching the combined list or notifying. Offline reports pass byBleDevice = true, which also
     * clears ping tracking and the Wi-Fi scanner blacklist for those UUIDs.
     */
    fun remove(bleDevice: BaseBTDevice<*, *>): Boolean {
        Logger.d(TAG, "remove() >>> pid[${bleDevice.pid}] uuid[${bleDevice.UUID}]")
        val isMainThreadCaller = Tools.isMainThread()

        var oldDevice: BaseBTDevice<*, *>? = null
        var flag: Boolean = false
        if (isMainThreadCaller) {
            if (!bleSnapLock.tryLock(5, TimeUnit.SECONDS)) {
                oldDevice = _bleSnapshots.firstOrNull { it == bleDevice }
                flag = oldDevice?.let { _bleSnapshots.remove(it) } ?: false
            } else {
                try {
                    oldDevice = _bleSnapshots.firstOrNull { it == bleDevice }
                    flag = oldDevice?.let { _bleSnapshots.remove(it) } ?: false
                } finally {
                    bleSnapLock.unlock()
                }
            }
        } else {
            bleSnapLock.withLock {
                oldDevice = _bleSnapshots.firstOrNull { it == bleDevice }
                flag = oldDevice?.let { _bleSnapshots.remove(it) } ?: false
            }
        }

        // Passes on the stored instance, which upsert may have produced by merging, rather than
        // the caller's argument.
        val removedDevice = oldDevice ?: return flag

        val hmDevices = onDeviceRemoved(removedDevice)
        notifyOffline(hmDevices, true)
        notifyUpdate()
        return flag
    }

    /**
     * Drops the device's Wi-Fi item, its BLE entry and every combined entry with its UUID, then
     * reports them offline with byBleDevice false, leaving ping tracking and the scanner blacklist
     * as they are. Unlike the BLE overload, it does not call notifyUpdate.
     */
    fun remove(device: BaseDevice<*, *, *, *, *, *>) {
        Logger.d(TAG, "remove() >>> ${device.UUID}")
        val hmDevices = onDeviceRemoved(device)
        notifyOffline(hmDevices)
    }

    /**
     * The blacklist entry is added before removal, so Wi-Fi reports over the next 2 minutes drop
     * that uuid and cannot re-add the device. A device with no Wi-Fi side skips the blacklist
     * step.
     */
    fun factoryReset(device: BaseDevice<*, *, *, *, *, *>) {
        Logger.d(TAG, "factoryReset() >>> ${device.UUID}")
        insertBlackList(device.wifiDevice?.deviceItem)
        remove(device)
        DeviceScanner.notifyDeviceFactoryReset(device)
    }

    /**
     * Treats currents as the full set of Wi-Fi devices now visible. Blacklisted items are dropped
     * first. Tools.diffChanges then compares the previous snapshot with the filtered list, and its
     * offlineDevs drive the offline reports; the snapshot itself is replaced wholesale. Example:
     * previous [A, B] and currents [B, C] means B and C are both attached and reported online, and
     * A is handled only if diffResult.offlineDevs names it.
     */
    fun onWiFiDevicesNotify(currents: List<DeviceItem>): DiffResult {
        val filtedDeviceList = currents.filter {
            !isOnBlackList(it)
        }

        // map builds a separate list, so the diff compares against the snapshot as it was before
        // the replacement below.
        val oldDevices = wifiDevices.map { it }
        val diffResult = Tools.diffChanges(oldDevices, filtedDeviceList)

        val isMainThreadCaller = Tools.isMainThread()
        if (isMainThreadCaller) {
            if (!wifiSnapLock.tryLock(5, TimeUnit.SECONDS)) {
                _wifiSnapshots.clear()
                _wifiSnapshots.addAll(filtedDeviceList)
            } else {
                try {
                    _wifiSnapshots.clear()
                    _wifiSnapshots.addAll(filtedDeviceList)
                } finally {
                    wifiSnapLock.unlock()
                }
            }
        } else {
            wifiSnapLock.withLock {
                _wifiSnapshots.clear()
                _wifiSnapshots.addAll(filtedDeviceList)

            }
        }

        // Loops over the filtered list rather than the diff, so every report refreshes and
        // re-announces every visible device, not only new ones.
        for (onlineOrUpdateDevice in filtedDeviceList) {
            Logger.i(TAG, "onWiFiDevicesNotify() >>> online or update[${Tools.macAddressCRCWithCache(onlineOrUpdateDevice)}]")
            val base = onDeviceAddOrUpdate(onlineOrUpdateDevice)
            notifyOnlineOrUpdate(base)
        }

        for (offlineDevice in diffResult.offlineDevs) {
            Logger.i(TAG, "onWiFiDevicesNotify() >>> offline[${Tools.macAddressCRCWithCache(offlineDevice)}]")
            val hmDevices = onDeviceRemoved(offlineDevice)
            notifyOffline(hmDevices)
        }
        notifyUpdate()
        return diffResult
    }

    /**
     * Hands each item to the combined device whose UUID equals the item's macAddressCRCWithCache
     * value; items with no such device are ignored. Takes no lock, leaves the Wi-Fi snapshot alone
     * and sends no notifications.
     */
    fun onWiFiMetaNotify(currents: List<DeviceItem>) {
        currents.forEach {
            _baseDeviceSnapshots.firstOrNull { device -> device.UUID == Tools.macAddressCRCWithCache(it) }?.update(it)
        }
    }

    /**
     * Acts only when a combined device with the item's CRC key exists. It then detaches the Wi-Fi
     * side and reports any combined devices that became offline. The raw Wi-Fi snapshot keeps the
     * item, and notifyUpdate is not called.
     */
    fun onWiFiDevicesOffline(deviceItem: DeviceItem) {
        Logger.i(TAG, "onWiFiDevicesOffline() >>> offline[${Tools.macAddressCRCWithCache(deviceItem)}]")
        _baseDeviceSnapshots.firstOrNull { device -> device.UUID == Tools.macAddressCRCWithCache(deviceItem) }?.let {
            val hmDevices = onDeviceRemoved(deviceItem)
            notifyOffline(hmDevices)
        }
    }

    //--------------------------------------------base devices operation------------------------------------------------------------
    //--------------------------------------------base devices operation------------------------------------------------------------
    //--------------------------------------------base devices operation------------------------------------------------------------

    private fun onDeviceAddOrUpdate(bleDevice: BaseBTDevice<*, *>): BaseDevice<*, *, *, *, *, *> {
        // Matches on the BLE UUID. An existing combined device takes the BLE entry through
        // addOrUpdate; otherwise a typed combined device is built from it and appended. The same
        // body appears in all three lock branches, so a change to one copy must be made in the
        // other two.
        val isMainThreadCaller = Tools.isMainThread()
        return if (isMainThreadCaller) {
            if (!hmDeviceSnapLock.tryLock(5, TimeUnit.SECONDS)) {
                val base = _baseDeviceSnapshots.firstOrNull { it.UUID == bleDevice.UUID }
                if (base != null) {
                    base.addOrUpdate(bleDevice)
                    base
                } else {
                    val hmDevice1 = bleDevice.toHmDevice()
                    Logger.i(TAG, "onDeviceAddOrUpdate() >>> BT [${hmDevice1.UUID}]")
                    _baseDeviceSnapshots.add(hmDevice1)
                    hmDevice1
                }
            } else {
                try {
                    val base = _baseDeviceSnapshots.firstOrNull { it.UUID == bleDevice.UUID }
                    if (base != null) {
                        base.addOrUpdate(bleDevice)
                        base
                    } else {
                        val hmDevice1 = bleDevice.toHmDevice()
                        Logger.i(TAG, "onDeviceAddOrUpdate() >>> BT [${hmDevice1.UUID}]")
                        _baseDeviceSnapshots.add(hmDevice1)
                        hmDevice1
                    }
                } finally {
                    hmDeviceSnapLock.unlock()
                }
            }
        } else {
            hmDeviceSnapLock.withLock {
                val base = _baseDeviceSnapshots.firstOrNull { it.UUID == bleDevice.UUID }
                if (base != null) {
                    base.addOrUpdate(bleDevice)
                    base
                } else {
                    val hmDevice1 = bleDevice.toHmDevice()
                    Logger.i(TAG, "onDeviceAddOrUpdate() >>> BT [${hmDevice1.UUID}]")
                    _baseDeviceSnapshots.add(hmDevice1)
                    hmDevice1
                }
            }
        }
    }

    /**
     * Each new combined device is appended before the next item is looked up. Two BLE entries with
     * the same UUID in one batch therefore end up on one combined device, and the second goes
     * through addOrUpdate.
     */
    private fun onDevicesAddOrUpdate(bleDevices: List<BaseBTDevice<*, *>>): List<BaseDevice<*, *, *, *, *, *>> {
        val isMainThreadCaller = Tools.isMainThread()

        return if (isMainThreadCaller) {
            if (!hmDeviceSnapLock.tryLock(5, TimeUnit.SECONDS)) {
               bleDevices.map {
                    val base = _baseDeviceSnapshots.firstOrNull { device -> device.UUID == it.UUID }
                    if (base != null) {
                        base.addOrUpdate(it)
                        base
                    } else {
                        val hmDevice1 = it.toHmDevice()
                        Logger.i(TAG, "onDevicesAddOrUpdate() >>> BT [${hmDevice1.UUID}]")
                        _baseDeviceSnapshots.add(hmDevice1)
                        hmDevice1
                    }
                }.toList()
            } else {
                try {
                    bleDevices.map {
                        val base = _baseDeviceSnapshots.firstOrNull { device -> device.UUID == it.UUID }
                        if (base != null) {
                            base.addOrUpdate(it)
                            base
                        } else {
                            val hmDevice1 = it.toHmDevice()
                            Logger.i(TAG, "onDevicesAddOrUpdate() >>> BT [${hmDevice1.UUID}]")
                            _baseDeviceSnapshots.add(hmDevice1)
                            hmDevice1
                        }
                    }.toList()
                } finally {
                    hmDeviceSnapLock.unlock()
                }
            }
        } else {
            hmDeviceSnapLock.withLock {
                bleDevices.map {
                    val base = _baseDeviceSnapshots.firstOrNull { device -> device.UUID == it.UUID }
                    if (base != null) {
                        base.addOrUpdate(it)
                        base
                    } else {
                        val hmDevice1 = it.toHmDevice()
                        Logger.i(TAG, "onDevicesAddOrUpdate() >>> BT [${hmDevice1.UUID}]")
                        _baseDeviceSnapshots.add(hmDevice1)
                        hmDevice1
                    }
                }.toList()
            }
        }
    }

    /**
     * Picks the combined type from the BLE subtype. Branches are tested top to bottom and the
     * first match wins. The V5 family is built with null as the second argument, and any other
     * subtype becomes DefaultDevice.
     */
    private fun BaseBTDevice<*, *>.toHmDevice(): BaseDevice<*, *, *, *, *, *> = when (this) {
        is PortableBTDevice -> PortableDevice(this)

        is PartyBoxBTDevice -> PartyBoxDevice(this)

        is OneBTDevice -> OneDevice(this)

        is PartyLightBTDevice -> PartyLightDevice(this)

        is V5BTDevice -> V5Device(this, null)

        is PortableV5BTDevice -> PortableV5Device(this, null)

        is HomeBTV5BTDevice -> HomeBTV5Device(this, null)

        else -> {
            DefaultDevice(this)
        }
    }

    /**
     * The key for a Wi-Fi item is Tools.macAddressCRCWithCache(item), not its uuid field. It is
     * compared with the combined UUID, so an item joins a combined device created from BLE when
     * the two values are equal.
     */
    private fun onDeviceAddOrUpdate(wifiDevice: DeviceItem): BaseDevice<*, *, *, *, *, *> {
        val isMainThreadCaller = Tools.isMainThread()
        return if (isMainThreadCaller) {
            if (!hmDeviceSnapLock.tryLock(5, TimeUnit.SECONDS)) {
                val base = _baseDeviceSnapshots.firstOrNull { it.UUID == Tools.macAddressCRCWithCache(wifiDevice) }
                if (base != null) {
                    base.addOrUpdate(wifiDevice)
                    base
                } else {
                    val hmDevice1 = wifiDevice.toHmDevice()
                    Logger.i(TAG, "onDeviceAddOrUpdate() >>> WiFi [${hmDevice1.UUID}]")
                    _baseDeviceSnapshots.add(hmDevice1)
                    hmDevice1
                }
            } else {
                try {
                    val base = _baseDeviceSnapshots.firstOrNull { it.UUID == Tools.macAddressCRCWithCache(wifiDevice) }
                    if (base != null) {
                        base.addOrUpdate(wifiDevice)
                        base
                    } else {
                        val hmDevice1 = wifiDevice.toHmDevice()
                        Logger.i(TAG, "onDeviceAddOrUpdate() >>> WiFi [${hmDevice1.UUID}]")
                        _baseDeviceSnapshots.add(hmDevice1)
                        hmDevice1
                    }
                } finally {
                    hmDeviceSnapLock.unlock()
                }
            }
        } else {
            hmDeviceSnapLock.withLock {
                val base = _baseDeviceSnapshots.firstOrNull { it.UUID == Tools.macAddressCRCWithCache(wifiDevice) }
                if (base != null) {
                    base.addOrUpdate(wifiDevice)
                    base
                } else {
                    val hmDevice1 = wifiDevice.toHmDevice()
                    Logger.i(TAG, "onDeviceAddOrUpdate() >>> WiFi [${hmDevice1.UUID}]")
                    _baseDeviceSnapshots.add(hmDevice1)
                    hmDevice1
                }
            }
        }
    }

    /**
     * Every new Wi-Fi-only entry becomes a OneDevice, whatever its product line.
     */
    private fun DeviceItem.toHmDevice() = OneDevice(
        wifiDevice = this
    )

    /**
     * When the matching combined device's remove returns true, every combined entry that now
     * reports isOffline is removed and returned, not just the matching one. Otherwise nothing is
     * removed and the list stays empty, so notifyOffline then reports nothing.
     */
    private fun onDeviceRemoved(bleDevice: BaseBTDevice<*, *>): List<BaseDevice<*, *, *, *, *, *>> {
        val isMainThreadCaller = Tools.isMainThread()
        var list: List<BaseDevice<*, *, *, *, *, *>> = emptyList()
        if (isMainThreadCaller) {
            if (!hmDeviceSnapLock.tryLock(5, TimeUnit.SECONDS)) {
                _baseDeviceSnapshots.firstOrNull { it.UUID == bleDevice.UUID }?.let { base ->
                    if (base.remove(bleDevice)) {
                        list = _baseDeviceSnapshots.filter { it.isOffline() }.toList()
                        _baseDeviceSnapshots.removeAll(list)
                    }
                }
            } else {
                try {
                    _baseDeviceSnapshots.firstOrNull { it.UUID == bleDevice.UUID }?.let { base ->
                        if (base.remove(bleDevice)) {
                            list = _baseDeviceSnapshots.filter { it.isOffline() }.toList()
                            _baseDeviceSnapshots.removeAll(list)
                        }
                    }
                } finally {
                    hmDeviceSnapLock.unlock()
                }
            }
        } else {
            hmDeviceSnapLock.withLock {
                _baseDeviceSnapshots.firstOrNull { it.UUID == bleDevice.UUID }?.let { base ->
                    if (base.remove(bleDevice)) {
                        list = _baseDeviceSnapshots.filter { it.isOffline() }.toList()
                        _baseDeviceSnapshots.removeAll(list)
                    }
                }
            }
        }
        return list
    }

    /**
     * Same as the BLE overload, but finds the combined device by the item's CRC key and detaches
     * its Wi-Fi side.
     */
    private fun onDeviceRemoved(deviceItem: DeviceItem): List<BaseDevice<*, *, *, *, *, *>> {
        val isMainThreadCaller = Tools.isMainThread()
        var list: List<BaseDevice<*, *, *, *, *, *>> = emptyList()
        if (isMainThreadCaller) {
            if (!hmDeviceSnapLock.tryLock(5, TimeUnit.SECONDS)) {
                _baseDeviceSnapshots.firstOrNull { it.UUID == Tools.macAddressCRCWithCache(deviceItem) }?.let { base ->
                    if (base.remove(deviceItem)) {
                        list = _baseDeviceSnapshots.filter { it.isOffline() }.toList()
                        _baseDeviceSnapshots.removeAll(list)
                    }
                }
            } else {
                try {
                    _baseDeviceSnapshots.firstOrNull { it.UUID == Tools.macAddressCRCWithCache(deviceItem) }?.let { base ->
                        if (base.remove(deviceItem)) {
                            list = _baseDeviceSnapshots.filter { it.isOffline() }.toList()
                            _baseDeviceSnapshots.removeAll(list)
                        }
                    }
                } finally {
                    hmDeviceSnapLock.unlock()
                }
            }
        } else {
            hmDeviceSnapLock.withLock {
                _baseDeviceSnapshots.firstOrNull { it.UUID == Tools.macAddressCRCWithCache(deviceItem) }?.let { base ->
                    if (base.remove(deviceItem)) {
                        list = _baseDeviceSnapshots.filter { it.isOffline() }.toList()
                        _baseDeviceSnapshots.removeAll(list)
                    }
                }
            }
        }
        return list
    }

    /**
     * Runs three phases, each under its own lock in turn: drop Wi-Fi items whose uuid equals the
     * device's Wi-Fi uuid, drop BLE entries equal to its BLE side, then drop every combined entry
     * with its UUID. A null Wi-Fi or BLE side skips that phase. Unlike the other overloads, this
     * one removes by UUID without checking isOffline. It returns the combined entries removed, or
     * an empty list when none matched.
     */
    private fun onDeviceRemoved(device: BaseDevice<*, *, *, *, *, *>): List<BaseDevice<*, *, *, *, *, *>> {
        val isMainThreadCaller = Tools.isMainThread()

        if (isMainThreadCaller) {
            if (!wifiSnapLock.tryLock(5, TimeUnit.SECONDS)) {
                device.wifiDevice?.deviceItem?.let { targetWifiDevice ->
                    val list = _wifiSnapshots.toMutableList()
                    if (list.removeAll { it.uuid == targetWifiDevice.uuid }) {
                        Logger.i(TAG, "onDeviceRemoved() >>> _wifiSnapshots hit [${device.UUID}]")
                    } else {
                        Logger.w(TAG, "onDeviceRemoved() >>> _wifiSnapshots not hit [${device.UUID}]")
                    }
                    _wifiSnapshots.clear()
                    _wifiSnapshots.addAll(list)
                }
            } else {
                try {
                    device.wifiDevice?.deviceItem?.let { targetWifiDevice ->
                        val list = _wifiSnapshots.toMutableList()
                        if (list.removeAll { it.uuid == targetWifiDevice.uuid }) {
                            Logger.i(TAG, "onDeviceRemoved() >>> _wifiSnapshots hit [${device.UUID}]")
                        } else {
                            Logger.w(TAG, "onDeviceRemoved() >>> _wifiSnapshots not hit [${device.UUID}]")
                        }
                        _wifiSnapshots.clear()
                        _wifiSnapshots.addAll(list)
                    }
                } finally {
                    wifiSnapLock.unlock()
                }
            }
        } else {
            wifiSnapLock.withLock {
                device.wifiDevice?.deviceItem?.let { targetWifiDevice ->
                    val list = _wifiSnapshots.toMutableList()
                    if (list.removeAll { it.uuid == targetWifiDevice.uuid }) {
                        Logger.i(TAG, "onDeviceRemoved() >>> _wifiSnapshots hit [${device.UUID}]")
                    } else {
                        Logger.w(TAG, "onDeviceRemoved() >>> _wifiSnapshots not hit [${device.UUID}]")
                    }
                    _wifiSnapshots.clear()
                    _wifiSnapshots.addAll(list)
                }
            }
        }

        if (isMainThreadCaller) {
            if (!bleSnapLock.tryLock(5, TimeUnit.SECONDS)) {
                device.bleDevice?.let { targetBLEDevice ->
                    val list = _bleSnapshots.filter { it == targetBLEDevice }
                    val isRemoved = _bleSnapshots.removeAll(list.toSet())
                    if (isRemoved) {
                        Logger.i(TAG, "onDeviceRemoved() >>> _bleSnapshots hit [${device.UUID}]")
                    } else {
                        Logger.w(TAG, "onDeviceRemoved() >>> _bleSnapshots not hit [${device.UUID}]")
                    }
                }
            } else {
                try {
                    device.bleDevice?.let { targetBLEDevice ->
                        val list = _bleSnapshots.filter { it == targetBLEDevice }
                        val isRemoved = _bleSnapshots.removeAll(list.toSet())
                        if (isRemoved) {
                            Logger.i(TAG, "onDeviceRemoved() >>> _bleSnapshots hit [${device.UUID}]")
                        } else {
                            Logger.w(TAG, "onDeviceRemoved() >>> _bleSnapshots not hit [${device.UUID}]")
                        }
                    }
                } finally {
                    bleSnapLock.unlock()
                }
            }
        } else {
            bleSnapLock.withLock {
                device.bleDevice?.let { targetBLEDevice ->
                    val list = _bleSnapshots.filter { it == targetBLEDevice }
                    val isRemoved = _bleSnapshots.removeAll(list.toSet())
                    if (isRemoved) {
                        Logger.i(TAG, "onDeviceRemoved() >>> _bleSnapshots hit [${device.UUID}]")
                    } else {
                        Logger.w(TAG, "onDeviceRemoved() >>> _bleSnapshots not hit [${device.UUID}]")
                    }
                }
            }
        }

        // Collects every combined entry sharing the UUID, so duplicates are removed and reported
        // along with it.
        var list: List<BaseDevice<*, *, *, *, *, *>> = emptyList()
        if (isMainThreadCaller) {
            if (!hmDeviceSnapLock.tryLock(5, TimeUnit.SECONDS)) {
                val targets = _baseDeviceSnapshots.filter { it.UUID == device.UUID }
                if (targets.isNotEmpty()) {
                    list = targets
                    if (_baseDeviceSnapshots.removeAll(targets.toSet())) {
                        Logger.i(TAG, "onDeviceRemoved() >>> _baseDeviceSnapshots hit [${device.UUID}]")
                    } else {
                        Logger.w(TAG, "onDeviceRemoved() >>> _baseDeviceSnapshots not hit [${device.UUID}]")
                    }
                } else {
                    Logger.w(TAG, "onDeviceRemoved() >>> _baseDeviceSnapshots not hit [${device.UUID}]")
                }
            } else {
                try {
                    val targets = _baseDeviceSnapshots.filter { it.UUID == device.UUID }
                    if (targets.isNotEmpty()) {
                        list = targets
                        if (_baseDeviceSnapshots.removeAll(targets.toSet())) {
                            Logger.i(TAG, "onDeviceRemoved() >>> _baseDeviceSnapshots hit [${device.UUID}]")
                        } else {
                            Logger.w(TAG, "onDeviceRemoved() >>> _baseDeviceSnapshots not hit [${device.UUID}]")
                        }
                    } else {
                        Logger.w(TAG, "onDeviceRemoved() >>> _baseDeviceSnapshots not hit [${device.UUID}]")
                    }
                } finally {
                    hmDeviceSnapLock.unlock()
                }
            }
        } else {
            hmDeviceSnapLock.withLock {
                val targets = _baseDeviceSnapshots.filter { it.UUID == device.UUID }
                if (targets.isNotEmpty()) {
                    list = targets
                    if (_baseDeviceSnapshots.removeAll(targets.toSet())) {
                        Logger.i(TAG, "onDeviceRemoved() >>> _baseDeviceSnapshots hit [${device.UUID}]")
                    } else {
                        Logger.w(TAG, "onDeviceRemoved() >>> _baseDeviceSnapshots not hit [${device.UUID}]")
                    }
                } else {
                    Logger.w(TAG, "onDeviceRemoved() >>> _baseDeviceSnapshots not hit [${device.UUID}]")
                }
            }
        }

        return list
    }

    //--------------------------------------------base devices operation------------------------------------------------------------
    //--------------------------------------------base devices operation------------------------------------------------------------
    //--------------------------------------------base devices operation------------------------------------------------------------

    fun clear() {
        // Empties the BLE, Wi-Fi and combined lists in that order, each under its own lock, and
        // sends no offline or update notifications.
        val isMainThreadCaller = Tools.isMainThread()
        if (isMainThreadCaller) {
            if (!bleSnapLock.tryLock(5, TimeUnit.SECONDS)) {
                _bleSnapshots.clear()
            } else {
                try {
                    _bleSnapshots.clear()
                } finally {
                    bleSnapLock.unlock()
                }
            }
        } else {
            bleSnapLock.withLock {
                _bleSnapshots.clear()
            }
        }

        if (isMainThreadCaller) {
            if (!wifiSnapLock.tryLock(5, TimeUnit.SECONDS)) {
                _wifiSnapshots.clear()
            } else {
                try {
                    _wifiSnapshots.clear()
                } finally {
                    wifiSnapLock.unlock()
                }
            }
        } else {
            wifiSnapLock.withLock {
                _wifiSnapshots.clear()
            }
        }

        if (isMainThreadCaller) {
            if (!hmDeviceSnapLock.tryLock(5, TimeUnit.SECONDS)) {
                _baseDeviceSnapshots.clear()
            } else {
                try {
                    _baseDeviceSnapshots.clear()
                } finally {
                    hmDeviceSnapLock.unlock()
                }
            }
        } else {
            hmDeviceSnapLock.withLock {
                _baseDeviceSnapshots.clear()
            }
        }
    }

    /**
     * Walks the BLE snapshot first, detaching each entry from its combined device and reporting it
     * offline with byBleDevice true. It then sends one update and only after that empties the BLE
     * list. The CopyOnWriteArrayList iterator works on a fixed copy, so the loop isn't affected by
     * changes. The BaseBTDevice overload of onDeviceRemoved leaves _bleSnapshots alone, which is
     * why the list is cleared afterwards.
     */
    fun clearBLEOnly() {
        Logger.d(TAG, "clear bt devices.")
        _bleSnapshots.forEach {
            val list = onDeviceRemoved(it)
            notifyOffline(list, true)
        }
        notifyUpdate()

        val isMainThreadCaller = Tools.isMainThread()
        if (isMainThreadCaller) {
            if (!bleSnapLock.tryLock(5, TimeUnit.SECONDS)) {
                _bleSnapshots.clear()
            } else {
                try {
                    _bleSnapshots.clear()
                } finally {
                    bleSnapLock.unlock()
                }
            }
        } else {
            bleSnapLock.withLock {
                _bleSnapshots.clear()
            }
        }
    }

    /**
     * Reporting an empty list runs the normal Wi-Fi path with no current items, so offline
     * handling comes from diffResult.offlineDevs. That call also sets the snapshot to the empty
     * list, so the clear below only matters if another report lands in between.
     */
    internal fun clearWiFiOnly() {
        onWiFiDevicesNotify(emptyList())
        val isMainThreadCaller = Tools.isMainThread()
        if (isMainThreadCaller) {
            if (!wifiSnapLock.tryLock(5, TimeUnit.SECONDS)) {
                _wifiSnapshots.clear()
            } else {
                try {
                    _wifiSnapshots.clear()
                } finally {
                    wifiSnapLock.unlock()
                }
            }
        } else {
            wifiSnapLock.withLock {
                _wifiSnapshots.clear()
            }
        }
    }

    private fun notifyOnlineOrUpdate(device: BaseDevice<*, *, *, *, *, *>) {
        DeviceScanner.notifyDeviceOnlineOrUpdate(device)
    }

    /**
     * While the BLE side is a OneBTDevice reporting isNetworkConnected, the device is tracked and
     * its UUID is taken off the Wi-Fi scanner's blacklist. The first call after that stops being
     * true, including a null or different BLE side, removes the device from tracking and pings its
     * Wi-Fi IP on the IO dispatcher; only an unanswered ping blacklists the UUID. Later calls do
     * nothing until the flag is true again, because remove returns false for an untracked device.
     */
    private fun handleBleAdvChangeByPing(device: BaseDevice<*, *, *, *, *, *>) {
        val bleDevice = device.bleDevice as? OneBTDevice

        if (bleDevice != null && bleDevice.isNetworkConnected) {
            // addIfAbsent keeps a single tracking entry while the flag stays true across many
            // advertisements.
            checkWiFiByPingSnapshots.addIfAbsent(device)
            device.UUID?.let {
                WiFiScanner.removeBlackList(it)
            }
        } else if (checkWiFiByPingSnapshots.remove(device)) {
            // BLE no longer reports a network connection: blacklist the WiFi side if its IP doesn't answer a ping.
            GlobalScope.launch(DISPATCHER_IO) {
                val ip = device.wifiDevice?.deviceItem?.IP
                // With no Wi-Fi IP there is no ping and no blacklisting.
                if (ip != null && !PingUtil.isAvailableByPing(ip)) {
                    device.UUID?.let {
                        WiFiScanner.insertBlackList(it, device.wifiDevice?.deviceItem)
                    }
                }
            }
        }
    }

    /**
     * byBleDevice is nullable. Only true also clears ping tracking and the scanner blacklist;
     * false and null just report offline.
     */
    private fun notifyOffline(devices: List<BaseDevice<*, *, *, *, *, *>>, byBleDevice: Boolean? = false) {
        devices.forEach {
            DeviceScanner.notifyDeviceOffline(it)
            if (byBleDevice == true) {
                checkWiFiByPingSnapshots.remove(it)
                it.UUID?.let { uuid ->
                    WiFiScanner.removeBlackList(uuid)
                }
            }
        }
    }

    /**
     * toList gives DeviceScanner its own copy, which later store changes don't alter.
     */
    private fun notifyUpdate() {
        DeviceScanner.notifyDevicesUpdate(baseDevices.toList())
    }

    /**
     * Matches each BLE entry against the connected BluetoothDevice list by MAC through
     * matchMacAddress. For A2DP, an entry not yet SPP-connected that is now found is marked
     * connected, given Tools.fullCRC and the found MAC, and added to the result; a connected entry
     * no longer found is marked disconnected with its CRC cleared, but is not returned. For
     * LE_AUDIO, isLeAudioConnected is set to whether a match was found, and nothing is returned.
     * Other profiles change nothing. A null list counts as no matches.
     */
    fun updateBTServiceStatus(profile: Int, bluetoothDevices: List<BluetoothDevice>?): List<BaseBTDevice<*, *>> {
        Logger.d(TAG, "updateBTServiceStatus() >>> profile[$profile], online devices:${bluetoothDevices?.let { Tools.printList(it) { device -> "${device.address}, ${device.name}" } }}")
        val isMainThreadCaller = Tools.isMainThread()
        val able = if (isMainThreadCaller) {
            if (!bleSnapLock.tryLock(5, TimeUnit.SECONDS)) {
                val devicesNeedUpdate = mutableListOf<BaseBTDevice<*, *>>()
                bleDevices.forEach { device ->
                    val search = bluetoothDevices?.firstOrNull { btDevice ->
                        device.matchMacAddress(btDevice.address)
                    }
                    Logger.d(TAG, "updateBTServiceStatus() >>> profile[$profile], search[$search]")
                    when (profile) {
                        BluetoothProfile.A2DP -> {
                            // Example: an entry with isSPPConnected false whose address is listed
                            // becomes connected and is returned. On the next A2DP call, if still
                            // listed, neither branch applies, so it is not returned again.
                            if (!device.isSPPConnected && search != null) {
                                Logger.d(TAG, "updateBTServiceStatus() >>> mark [${device.UUID}] update as spp connected state. Mac[${search.address}], profile[$profile]")
                                device.isSPPConnected = true
                                device.deviceNameCRC = Tools.fullCRC
                                device.macAddress = search.address
                                devicesNeedUpdate.add(device)
                            } else if (device.isSPPConnected && search == null) {
                                Logger.d(TAG, "updateBTServiceStatus() >>> mark [${device.UUID}] update as spp disconnected state. profile[$profile]")
                                device.isSPPConnected = false
                                device.deviceNameCRC = null
                            }
                        }

                        BluetoothProfile.LE_AUDIO -> {
                            val connected = search != null
                            Logger.d(TAG, "updateBTServiceStatus() >>> mark [${device.UUID}] update as le audio ${if (connected) "connected" else "disconnected"} state. Mac[${search?.address}], profile[$profile]")
                            device.isLeAudioConnected = connected
                        }
                    }
                }
                devicesNeedUpdate
            } else {
                try {
                    val devicesNeedUpdate = mutableListOf<BaseBTDevice<*, *>>()
                    bleDevices.forEach { device ->
                        val search = bluetoothDevices?.firstOrNull { btDevice ->
                            device.matchMacAddress(btDevice.address)
                        }
                        Logger.d(TAG, "updateBTServiceStatus() >>> profile[$profile], search[$search]")
                        when (profile) {
                            BluetoothProfile.A2DP -> {
                                if (!device.isSPPConnected && search != null) {
                                    Logger.d(TAG, "updateBTServiceStatus() >>> mark [${device.UUID}] update as spp connected state. Mac[${search.address}], profile[$profile]")
                                    device.isSPPConnected = true
                                    device.deviceNameCRC = Tools.fullCRC
                                    device.macAddress = search.address
                                    devicesNeedUpdate.add(device)
                                } else if (device.isSPPConnected && search == null) {
                                    Logger.d(TAG, "updateBTServiceStatus() >>> mark [${device.UUID}] update as spp disconnected state. profile[$profile]")
                                    device.isSPPConnected = false
                                    device.deviceNameCRC = null
                                }
                            }

                            BluetoothProfile.LE_AUDIO -> {
                                val connected = search != null
                                Logger.d(TAG, "updateBTServiceStatus() >>> mark [${device.UUID}] update as le audio ${if (connected) "connected" else "disconnected"} state. Mac[${search?.address}], profile[$profile]")
                                device.isLeAudioConnected = connected
                            }
                        }
                    }
                    devicesNeedUpdate
                } finally {
                    bleSnapLock.unlock()
                }
            }
        } else {
            bleSnapLock.withLock {
                val devicesNeedUpdate = mutableListOf<BaseBTDevice<*, *>>()
                bleDevices.forEach { device ->
                    val search = bluetoothDevices?.firstOrNull { btDevice ->
                        device.matchMacAddress(btDevice.address)
                    }
                    Logger.d(TAG, "updateBTServiceStatus() >>> profile[$profile], search[$search]")
                    when (profile) {
                        BluetoothProfile.A2DP -> {
                            if (!device.isSPPConnected && search != null) {
                                Logger.d(TAG, "updateBTServiceStatus() >>> mark [${device.UUID}] update as spp connected state. Mac[${search.address}], profile[$profile]")
                                device.isSPPConnected = true
                                device.deviceNameCRC = Tools.fullCRC
                                device.macAddress = search.address
                                devicesNeedUpdate.add(device)
                            } else if (device.isSPPConnected && search == null) {
                                Logger.d(TAG, "updateBTServiceStatus() >>> mark [${device.UUID}] update as spp disconnected state. profile[$profile]")
                                device.isSPPConnected = false
                                device.deviceNameCRC = null
                            }
                        }

                        BluetoothProfile.LE_AUDIO -> {
                            val connected = search != null
                            Logger.d(TAG, "updateBTServiceStatus() >>> mark [${device.UUID}] update as le audio ${if (connected) "connected" else "disconnected"} state. Mac[${search?.address}], profile[$profile]")
                            device.isLeAudioConnected = connected
                        }
                    }
                }
                devicesNeedUpdate
            }
        }
        return able
    }

    //==================================================save black list for scanning logic==================================================
    private data class BlackListBean(val uuid: String,
                                     val timeStamp: Long = System.currentTimeMillis()) {
        /**
         * An entry is frozen while less than 120000 ms separate now from its timestamp, and abs
         * treats a clock set back the same as one set forward. Example: stamped at 1000, a check
         * at 91000 gives a gap of 90000, so frozen; a check at 131000 gives 130000, so not frozen.
         */
        fun isFrozen(): Boolean {
            return abs(System.currentTimeMillis() - timeStamp) < FROZEN_THRESHOLD_MS
        }
    }

    /**
     * This file only appends to the list. An entry stops mattering once isFrozen turns false,
     * because age is checked on every lookup.
     */
    private val blackList = CopyOnWriteArrayList<BlackListBean>()

    /**
     * True when any entry for the item's uuid is still within the 2-minute window. Used only to
     * filter the input of onWiFiDevicesNotify.
     */
    private fun isOnBlackList(deviceItem: DeviceItem): Boolean {
        return blackList.any { it.uuid == deviceItem.uuid && it.isFrozen() }
    }

    /**
     * A null item, null uuid or blank uuid is ignored. Each call appends a fresh entry even for a
     * uuid already listed, so a repeat reset restarts the 2-minute window through the newer entry.
     */
    private fun insertBlackList(deviceItem: DeviceItem?) {
        deviceItem?.uuid?.let {
            if (it.isNotBlank()) {
                val bean = BlackListBean(it)
                Logger.d(TAG, "insertBlackList() >>> uuid[$it] ts[${bean.timeStamp}]")
                blackList.add(bean)
            }
        }
    }

}
