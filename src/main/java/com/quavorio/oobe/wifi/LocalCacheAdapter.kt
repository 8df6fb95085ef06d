/*
 * Keeps an in-memory mirror of persisted device records, keyed by uuid: authorization flags,
 * device cache rows and party box secondary info. The mirror is restored from the database on a
 * background coroutine the first time the object is touched, and fastHadAuthed and
 * getOfflineDeviceCache then read it without suspending. During restore, rows not yet encrypted
 * are rewritten with encrypted serial number, SSID and MAC, and memory entries move if the key
 * changes. The mapping extensions turn rows into offline device objects, decrypting fields when a
 * row is flagged encrypted. Write paths switch to DISPATCHER_IO and update memory alongside the
 * database, and deletions are remembered so the restore skips them.
 */
package com.quavorio.oobe.wifi

import android.content.Context
import com.quavorio.db.DB
import com.quavorio.db.DeviceCache
import com.quavorio.db.PartyBoxSecondaryInfoCache
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.V5Device
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.discover.bean.bt.V5BTDevice
import com.quavorio.discover.info.AudioChannel
import com.quavorio.discover.info.EnumProductLine
import com.quavorio.discover.info.PartyBoxSecondaryInfo
import com.quavorio.discover.parser.PartyBoxBLEAdvParser
import com.quavorio.discover.util.Tools
import com.quavorio.discover.util.Tools.addIfAbsent
import com.quavorio.discover.util.Tools.overThreshold
import com.quavorio.discover.util.crc.CrcHelper
import com.quavorio.hkone.deviceoffline.OfflineDeviceHandler
import com.quavorio.log.Logger
import com.quavorio.permission.UniversalDeviceObserver
import com.quavorio.thread.DISPATCHER_IO
import com.quavorio.utils.DecryptionUtil
import com.quavorio.v5protocol.discover.BatteryInfo
import com.quavorio.v5protocol.discover.DeviceMiscInfo
import com.quavorio.v5protocol.discover.PartyInfo
import com.quavorio.v5protocol.discover.PartyMethodInfo
import com.ralteto.one.configuration.AppConfigurationUtils
import com.tencent.mmkv.MMKV
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceItem
import com.galsaza.model.DeviceProperty
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

object LocalCacheAdapter {

    private const val TAG = "LocalCacheAdapter"

    /**
     * uuid - device authed, tell if one device authed not.
     */
    internal val sMemoryAuthStateMap = ConcurrentHashMap<String, Boolean>()

    /**
     * uuid - device cache
     */
    internal val _sMemoryDevicesCache = ConcurrentHashMap<String, DeviceCache>()
    /**
     * Exposes the same map instance as a read-only type, so callers see live entries rather than a
     * snapshot and can only change them through this object's methods.
     */
    val sMemoryDevicesCache: Map<String, DeviceCache> get() = _sMemoryDevicesCache

    /**
     * uuid - party box second device cache
     */
    internal val _sMemoryPartyBoxSecondaryInfoCache = ConcurrentHashMap<String, PartyBoxSecondaryInfoCache>()
    /**
     * Read-only view of the secondary info map, keyed by the main device's uuid, not the secondary
     * speaker's own.
     */
    val sMemoryPartyBoxSecondaryInfoCache: Map<String, PartyBoxSecondaryInfoCache> get() = _sMemoryPartyBoxSecondaryInfoCache

    /**
     * uuids deleted through deleteDeviceCache, so the startup restore does not bring them back.
     */
    private val _sDeletedUuids: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /**
     * The restore runs asynchronously, so reads made right after first access can find empty maps
     * until it completes.
     */
    init {
        GlobalScope.launch(DISPATCHER_IO) {
            // When there is no application instance yet, the whole restore is skipped and the maps
            // fill only through later writes.
            val context = WAApplication.me ?: return@launch

            // migrate unencrypted cache to encrypted
            val unEncryptedCache = arrayListOf<DeviceCache>()

            // restore device cache
            DB.getAllDeviceCache(context)?.forEach { cache ->
                val uuid = cache.uuid.takeIf { !it.isBlank() } ?: return@forEach
                // deleteDeviceCache can run before the restore reaches a row, so skipping recorded
                // uuids keeps a just-deleted device from reappearing in memory.
                if (_sDeletedUuids.contains(uuid)) return@forEach

                // putIfAbsent lets an entry written earlier in this process, for example by
                // markDummyAuthed, win over the older database row.
                sMemoryAuthStateMap.putIfAbsent(uuid, cache.hadAuthed)
                _sMemoryDevicesCache.putIfAbsent(uuid, cache)

                // Only rows whose encrypted flag is unset are queued, so rows that have already
                // been migrated are not rewritten on later launches.
                if (!cache.isEncrypted) unEncryptedCache.add(cache)
            }

            // restore party box second device cache
            DB.getAllPartyBoxSecondaryInfoCache(context)?.forEach { cache ->
                val uuid = cache.uuid.takeIf { !it.isBlank() } ?: return@forEach
                // Unlike the device map, this is a plain assignment, so the database row replaces
                // any secondary entry saved before the restore got here.
                _sMemoryPartyBoxSecondaryInfoCache[uuid] = cache
            }

            Logger.i(TAG, "LocalCacheAdapter >>> init restore complete")

            // Migration runs only after both maps are filled, because it moves memory entries
            // whose key changes.
            if (unEncryptedCache.isNotEmpty()) migrateCacheToEncrypted(context, unEncryptedCache)
        }
    }

    /**
     * Empty on purpose: calling it only forces the object to initialize, which launches the
     * restore coroutine in the init block.
     */
    @Suppress("UNUSED")
    fun init() {}

    /**
     * Builds encrypted copies of the given rows, then deletes the old rows before upserting the
     * copies. The order matters: when a uuid does not change, old and new rows share a key, and
     * deleting afterwards would remove the migrated row.
     */
    private suspend fun migrateCacheToEncrypted(context: Context, caches: List<DeviceCache>) {
        Logger.i(TAG, "migrateCacheToEncrypted() >>> start migration. size[${caches.size}]")

        // ⚠️ make sure unencrypted value migrated
        val newCache = caches.map { cache ->
            val pl = cache.productLine

            // Party box rows are re-keyed to the CRC of their stored uuid; if toCRC returns null,
            // the original uuid is kept and the row is only encrypted.
            val uuid = if (pl == EnumProductLine.PARTY_BOX.ordinal
                || pl == EnumProductLine.PARTY_BOX_SECONDARY.ordinal) {
                // party box caches are keyed by crc
                Tools.toCRC(cache.uuid) ?: cache.uuid
            } else {
                cache.uuid
            }

            // Setting encrypted to 1 makes later restores skip this row and tells the mapping
            // extensions to decrypt these three fields.
            cache.copy(
                uuid = uuid,
                serialNumber = cache.serialNumber.toEncrypted(), // serial number
                eSSID = cache.eSSID.toEncrypted(),
                wlan0Mac = cache.wlan0Mac.toEncrypted(), // wlan0 mac
                encrypted = 1,
            )
        }

        // delete device cache, the uuid may be changed
        DB.deleteDeviceCache(context, *caches.toTypedArray())

        // upsert new value
        DB.upsertDeviceFull(context, *newCache.toTypedArray())

        // move memory entries to the rewritten uuid
        caches.zip(newCache).forEach { (old, new) ->
            if (old.uuid == new.uuid) return@forEach
            // Moves an entry only if one exists under the old key, and putIfAbsent keeps any entry
            // already under the new key. Rows whose uuid did not change keep the original
            // plain-text object in memory.
            _sMemoryDevicesCache.remove(old.uuid)?.let { _sMemoryDevicesCache.putIfAbsent(new.uuid, new) }
            // The auth flag follows the device to its new key with its restored value unchanged.
            sMemoryAuthStateMap.remove(old.uuid)?.let { sMemoryAuthStateMap.putIfAbsent(new.uuid, it) }
            // Secondary info is keyed by the main uuid, so it has to move along with the main row.
            _sMemoryPartyBoxSecondaryInfoCache.remove(old.uuid)?.let {
                _sMemoryPartyBoxSecondaryInfoCache.putIfAbsent(new.uuid, it)
            }
        }

        Logger.i(TAG, "migrateCacheToEncrypted() >>> migration done. size[${newCache.size}]")
    }



    /**
     * Disconnect both old/new wifi devices are fine
     */
    fun fastHadAuthed(uuid: String?): Boolean {
        // Null or blank uuids are never authorized.
        if (uuid.isNullOrBlank()) return false

        // old wifi device
        if (OfflineDeviceHandler.get().getDevice(uuid) != null) {
            Logger.d(TAG, "fastHadAuthed() >>> device[$uuid] hit old cache")
            return true
        }

        // Reads memory only, with no database read, so before the restore finishes it returns
        // false for devices that are authorized but not yet loaded.
        return sMemoryAuthStateMap[uuid] ?: false
    }

    // we should provide anti-shake ability.
    private val _sLastClearCacheTimestamp = ConcurrentHashMap<String, Long>()
    /**
     * Returns true when the device has no uuid or removeAuthed never ran for it. Otherwise the
     * answer comes from overThreshold applied to the timestamp removeAuthed recorded, using
     * REMOVE_AUTH_COLD_DOWN_MILLS (30 000 ms).
     */
    private fun OneDevice.ableUpdateAuth(): Boolean {
        val uuid = this.uuid?.takeIf { it.isNotBlank() } ?: return true
        val ts = _sLastClearCacheTimestamp[uuid] ?: return true
        return ts.overThreshold(REMOVE_AUTH_COLD_DOWN_MILLS)
    }

    /**
     * Clears the legacy entry and the in-memory auth flag only; the cached row and the database
     * stay as they are. The recorded timestamp starts the cold-down that markAuthed(OneDevice)
     * checks.
     */
    fun removeAuthed(uuid: String?) {
        if (!uuid.isNullOrBlank()) {
            OfflineDeviceHandler.get().deleteDevice(uuid)
            sMemoryAuthStateMap.remove(uuid)
            _sLastClearCacheTimestamp[uuid] = System.currentTimeMillis()

            Logger.i(TAG, "removeAuthed() >>> uuid[$uuid] remove.ts[${_sLastClearCacheTimestamp[uuid]}]")
        }
    }

    // ================ [GetDevices from database] ================

    // only called while init
    private fun restorePartyBandDevices(ret: MutableList<BaseDevice<*, *, *, *, *, *>>) {
        // Reads only the in-memory cache, so band devices show up only once the restore has filled
        // it. Unsupported pids are dropped.
        val partyBandDevices = _sMemoryDevicesCache.filterValues { cache ->
            cache.productLine == EnumProductLine.BAND_BOX.ordinal
                    && AppConfigurationUtils.isSupportedDevice(cache.pid)
        }

        // Each row becomes a V5Device with no live LE device, only the offline dummy built from
        // the cache.
        partyBandDevices.forEach { entry ->
            val v5Device = V5Device(
                leDevice = null,
                offlineDummy = entry.value.mapPartyBandBTDevice()
            )

            ret.add(v5Device)
        }
    }

    // only called while init
    private suspend fun restorePartyBoxDevices(ret: MutableList<BaseDevice<*, *, *, *, *, *>>) {
        val context = WAApplication.me
        // Party box rows come from the database filtered by product line, not from memory; a null
        // list adds nothing.
        val partyBoxDeviceCache = getDeviceList(context, EnumProductLine.PARTY_BOX) ?: return

        partyBoxDeviceCache.forEach partyBox@ { deviceCache ->
            if (!AppConfigurationUtils.isSupportedDevice(deviceCache.pid)) return@partyBox

            val partyBoxDevice = deviceCache.mapPartyBoxDevice()
            ret.addIfAbsent(partyBoxDevice)
        }
    }

    // only called while init
    private suspend fun restoreOneDevices(ret: MutableList<BaseDevice<*, *, *, *, *, *>>) {
        // step1: filter device has already diagnosed
        val diagnosedDeviceList = UniversalDeviceObserver.loadDiagnosedDeviceList(WAApplication.me)

        // step2: restore one devices
        getOneAuthedDeviceList(WAApplication.me)?.forEach { deviceCache ->
            if (!AppConfigurationUtils.isSupportedDevice(deviceCache.pid)) return@forEach
            // The diagnosed list is passed in so the restored device carries its diagnosis report
            // id.
            ret.addIfAbsent(deviceCache.mapOneDevice(diagnosedDeviceList))
        }

        // step3: migrate old wifi-one-devices
        OfflineDeviceHandler.get().authDeviceList?.forEach loop@ {
            // Legacy entries have no pid stored, so it is looked up from the model name.
            val pid = AppConfigurationUtils.getPidByModelName(it.modelName)

            if (!AppConfigurationUtils.isSupportedDevice(pid)) {
                return@loop
            }

            // Entries without a wifi device are skipped but stay in the legacy store.
            val item = it.wifiDevice ?: return@loop

            // drop invalid entries
            if (!item.isValidDummy()) {
                // Entries that fail isValidDummy are removed from the legacy store so they are not
                // checked again on later calls.
                OfflineDeviceHandler.get().deleteDevice(it.deviceCrc)
                return@loop
            }

            // Each valid legacy entry is added to the result, upserted into the new cache, and
            // only then deleted from the legacy store.
            val oneDevice = OneDevice(null, null, item)
            diagnosedDeviceList?.firstOrNull { it.uuid == oneDevice.uuid }?.let {
                oneDevice.customerServiceReportId = it.diagnosisReportId
            }
            // add
            ret.addIfAbsent(oneDevice)

            // do upsert cache
            upsert(oneDevice, WAApplication.me)

            // do delete old cache
            OfflineDeviceHandler.get().deleteDevice(it.deviceCrc)
        }
    }

    /**
     * The list order follows the call order: One devices first, then party box, then band devices.
     */
    suspend fun getOfflineDevices(): List<BaseDevice<*, *, *, *, *, *>> =
        mutableListOf<BaseDevice<*, *, *, *, *, *>>().also {
            restoreOneDevices(it)
            restorePartyBoxDevices(it)
            restorePartyBandDevices(it)
        }

    suspend fun getOfflineDeviceCache(context: Context, uuid: String?): DeviceCache? {
        if (uuid.isNullOrBlank()) {
            Logger.e(TAG, "getOfflineDeviceCache fail. uuid is nullOrBlank.")
            return null
        }

        // Memory is tried first; on a miss, every row is read from the database and scanned for a
        // matching uuid.
        return sMemoryDevicesCache[uuid] ?: DB.getAllDeviceCache(context)?.firstOrNull { it.uuid == uuid }
    }

    /**
     * Chooses the mapper by product line; PARTY_BOX_SECONDARY and any other line yield null.
     */
    suspend fun getOfflineDevice(context: Context, uuid: String?): BaseDevice<*, *, *, *, *, *>? {
        val cache = getOfflineDeviceCache(context, uuid) ?: return null
        val reportedList = UniversalDeviceObserver.loadDiagnosedDeviceList(WAApplication.me)
        return when (cache.productLine) {
            EnumProductLine.ONE.ordinal -> cache.mapOneDevice(reportedList)
            EnumProductLine.PARTY_BOX.ordinal -> cache.mapPartyBoxDevice()
            EnumProductLine.BAND_BOX.ordinal -> V5Device(null, cache.mapPartyBandBTDevice())
            else -> null
        }
    }

    // ================ [Mapping raw data] ================
    fun DeviceCache.mapPartyBandBTDevice(): V5BTDevice {
        val deviceCache = this
        val isEncrypted = deviceCache.isEncrypted

        // The uuid is read as "V5_" plus the MAC CRC, and vendorId as its last four characters:
        // "V5_ABCD1234" gives macAddressCrc "ABCD1234" and vendorId "1234". Battery, party and
        // misc info start empty because an offline device has no advertised state.
        return V5BTDevice(
            // The UUID of a V5 device is "V5_" + its mac address CRC, so the restored device keeps
            // the cache key.
            macAddressCrc = deviceCache.uuid.removePrefix("V5_"),
            vendorId = deviceCache.uuid.takeLast(4),
            firmwareVersion = deviceCache.firmwareVer ?: "",
            batteryInfo = BatteryInfo(),
            partyMethodInfo = PartyMethodInfo(),
            partyInfo = PartyInfo(),
            miscInfo = DeviceMiscInfo(),
            pid = deviceCache.pid ?: "",
            colorId = deviceCache.cid ?: "",
            deviceName = deviceCache.deviceName ?: "",
            serialNumber = "",
            bleAddress = deviceCache.serialNumber.toDecryptedIfNeed(isEncrypted) ?: "",
        )
    }

    suspend fun DeviceCache.mapPartyBoxBTDevice(): PartyBoxBTDevice {
        val deviceCache = this
        val isEncrypted = deviceCache.isEncrypted
        // The builder takes positional arguments; everything that comes only from a live
        // advertisement is passed as null.
        val partyBoxBTDevice = PartyBoxBTDevice.Builder(
            PartyBoxBLEAdvParser.vendorID, // vendorID
            null, // mcuBootCurVer
            deviceCache.wlan0Mac.toDecryptedIfNeed(isEncrypted), // wlan0Mac
            deviceCache.pid, // pid
            deviceCache.cid, // colorID
            deviceCache.groupRole, // groupRole
            null, // isPartyBoxDevice
            null, // spkChannel
            null, // connectNum
            deviceCache.groupId, // groupID
            null, // ignore
            null, // indexChangeFlag
            null, null, null, null, null, null, null, // group In
            null, null, null, null, null, null, null, // party box two
            deviceCache.deviceName,
            null // p0BLEDevice
        ).build()

        // for null-able params
        partyBoxBTDevice.apply {
            firmwareVersion = deviceCache.firmwareVer
            serialNumber = deviceCache.serialNumber.toDecryptedIfNeed(isEncrypted)
            playbackDuration = deviceCache.playbackDuration
            stereoGroupName = deviceCache.groupName
            // Secondary info needs a database lookup by the main uuid, which is why this mapper
            // suspends.
            secondaryInfo = getSecondaryDeviceCache(WAApplication.me, deviceCache.uuid)?.mapPartyBoxSecondaryInfo()
        }

        return partyBoxBTDevice
    }

    // only R source call
    private suspend fun DeviceCache.mapPartyBoxDevice(): PartyBoxDevice {
        val deviceCache = this
        // bt device
        val btDevice = deviceCache.mapPartyBoxBTDevice()

        // party box device
        return PartyBoxDevice(
            offlineDummy = btDevice
        ).apply {
            // The report id comes straight from the row's own diagnosisReportId, unlike One
            // devices, which look it up in the diagnosed list.
            customerServiceReportId = deviceCache.diagnosisReportId
        }
    }

    // will access nest layer object, need be app layer source.
    fun DeviceCache.mapDeviceItem(): DeviceItem {
        val deviceCache = this
        val isEncrypted = deviceCache.isEncrypted
        return DeviceItem().apply {
            uuid = deviceCache.uuid
            Name = deviceCache.deviceName
            // The model name is derived from the pid; a null pid leaves project null.
            project = deviceCache.pid?.let { AppConfigurationUtils.getDefaultModelName(it) }
            serialNum = deviceCache.serialNumber.toDecryptedIfNeed(isEncrypted)
            Version = deviceCache.oneOsVer

            // Keeps any DeviceProperty the new DeviceItem already holds and creates one only when
            // it is null.
            devStatus = devStatus ?: DeviceProperty()
            devStatus.firmware = deviceCache.firmwareVer
            devStatus.mac = deviceCache.wlan0Mac.toDecryptedIfNeed(isEncrypted)
            // The color is stored as JSON with a "0x" prefix, so cid "1A" becomes
            // {"hm_dev_color":"0x1A"}.
            devStatus.deviceStatus = JSONObject()
                .apply { put("hm_dev_color", "0x${deviceCache.cid}") }
                .toString()

            Tools.setPlaybackDuration(this, deviceCache.playbackDuration)
        }
    }

    fun PartyBoxSecondaryInfoCache.mapPartyBoxSecondaryInfo(): PartyBoxSecondaryInfo {
        val cache = this
        val isEncrypted = cache.isEncrypted
        return PartyBoxSecondaryInfo().apply {
            charging = cache.charging
            batteryLv = cache.batteryLv
            isAcWithoutBattery = cache.isAcWithoutBattery

            // MAC and serial number are the only fields stored encrypted, so only they go through
            // decryption.
            macAddress = cache.macAddress.toDecryptedIfNeed(isEncrypted)
            deviceName = cache.deviceName
            colorID = cache.colorID
            pid = cache.pid
            serialNumber = cache.serialNumber.toDecryptedIfNeed(isEncrypted)
            firmwareVersion = cache.firmwareVersion
            deviceName = cache.deviceName
            // The channel is stored by name and turned back into an AudioChannel here.
            audioChannel = AudioChannel.getAudioChannel(cache.audioChannel)

            groupIdentifier = cache.groupIdentifier
            stereoGroupName = cache.stereoGroupName
            roleValue = cache.roleValue
        }.also { Logger.d(TAG, "mapPartyBoxSecondaryInfo() >>> [${cache.uuid}] \n$it") }
    }

    /**
     * Attaches the report id of the diagnosed entry with the same uuid; without a uuid or a
     * diagnosed list, the device gets no report id.
     */
    private fun DeviceCache.mapOneDevice(
        diagnosedDevices: List<DeviceCache>?
    ): OneDevice = OneDevice(null, null, mapDeviceItem())
        .apply {
            if (!uuid.isNullOrBlank() && !diagnosedDevices.isNullOrEmpty()) {
                diagnosedDevices.find { it.uuid == this.uuid }?.let {
                    customerServiceReportId = it.diagnosisReportId
                }
            }
        }

    // -----------------------------------------------------------------
    // -------------------- [Database Operation] -----------------------
    // -----------------------------------------------------------------
    // ---------------------- [device cache] ---------------------------
    suspend fun markAuthed(device: PartyBoxDevice, ctx: Context) {
        // All markAuthed overloads only switch to DISPATCHER_IO and hand off to their in-IO
        // helper.
        withContext(DISPATCHER_IO) {
            device.markAuthedPartyBoxInIo(ctx)
        }
    }

    suspend fun updateDevice(device: PartyBoxDevice, ctx: Context) {
        // A missing or blank uuid makes the update a silent no-op.
        val uuid = device.uuid?.takeIf { it.isNotBlank() } ?: return

        withContext(DISPATCHER_IO) {
            updateDeviceInIo(ctx, uuid, device)
        }
    }

    suspend fun save(
        info: PartyBoxSecondaryInfo,
        ctx: Context,
        mainDevice: PartyBoxDevice,
        secondaryDevice: PartyBoxDevice?, // may be null
    ) {
        // Secondary info is stored under the main device's uuid; without one, nothing is saved and
        // only a warning is logged.
        mainDevice.uuid?.takeIf { it.isNotBlank() }?.let { uuid ->
            withContext(DISPATCHER_IO) { info.saveInIo(uuid, mainDevice, secondaryDevice, ctx) }
        } ?: kotlin.run {
            Logger.w(TAG, "PartyBoxSecondaryInfo.save() >>> fail to save cause uuid missing")
        }
    }

    suspend fun markAuthed(device: V5Device) {
        withContext(DISPATCHER_IO) {
            device.markAuthedV5InIo()
        }
    }

    internal suspend fun markDummyAuthed(
        ctx: Context,
        uuid: String,
        info: PartyBoxSecondaryInfo,
        mainDevice: PartyBoxDevice,
    ) {
        // An existing row for this uuid is never overwritten; only a missing device gets this
        // placeholder row.
        if (DB.getTargetDeviceCache(ctx, uuid) != null) return

        // Placeholder rows are always written encrypted, so the mapping extensions decrypt their
        // serial number and MAC.
        val isEncrypted = true
        // The pid and color id of the info take priority, and the main device's values fill in
        // only when the info lacks them.
        val schema = DeviceCache(
            uuid = uuid,
            hadAuthed = true,
            pid = info.pid ?: mainDevice.pid,
            cid = info.colorID ?: mainDevice.cid,
            serialNumber = info.serialNumber.toEncrypted(),
            deviceName = info.deviceName,
            groupId = info.groupIdentifier,
            wlan0Mac = info.macAddress.toEncrypted(),
            firmwareVer = info.firmwareVersion,
            productLine = EnumProductLine.PARTY_BOX.ordinal,
            groupName = info.stereoGroupName,
            encrypted = if (isEncrypted) 1 else 0,
        )
        DB.upsertDeviceFull(ctx, schema)

        Logger.d(TAG, "markDummyAuthed() >>> [$uuid]\n$schema")
        // Memory is updated after the database write, so fastHadAuthed returns true for this uuid
        // right away.
        _sMemoryDevicesCache[uuid] = schema
        sMemoryAuthStateMap[uuid] = true
    }


    // partyBoxBLEDevice save info
    internal suspend fun saveSecondaryInfo(
        ctx: Context,
        mainUUID: String,
        secondaryDevice: PartyBoxDevice?,
        info: PartyBoxSecondaryInfo
    ) {
        // prepare data
        val cache = PartyBoxSecondaryInfoCache(
            uuid = mainUUID,
            charging = info.charging,
            batteryLv = info.batteryLv,
            isAcWithoutBattery = info.isAcWithoutBattery,
            macAddress = (
                info.macAddress ?: secondaryDevice?.macAddress
            ).toEncrypted(), // macAddress
            colorID = info.colorID ?: secondaryDevice?.cid, // colorID
            pid = info.pid ?: secondaryDevice?.pid, // pid
            serialNumber = (
                info.serialNumber ?: secondaryDevice?.serialNumber
            ).toEncrypted(), // serialNumber
            firmwareVersion = info.firmwareVersion ?: secondaryDevice?.firmwareVersion,
            deviceName = info.deviceName ?: secondaryDevice?.deviceName,
            audioChannel = info.audioChannel.channelName,
            groupIdentifier = info.groupIdentifier ?: secondaryDevice?.groupID,
            stereoGroupName = info.stereoGroupName ?: secondaryDevice?.groupName,
            roleValue = info.roleValue ?: secondaryDevice?.role?.value,
            encrypted = 1,
        )


        // memory
        _sMemoryPartyBoxSecondaryInfoCache[mainUUID] = cache

        // database
        DB.upsertPartyBoxSecondaryInfoFull(ctx, cache)

        // Memory is written before the database, and each field prefers the info value, falling
        // back to the secondary device. The MAC and serial number are encrypted and the row is
        // flagged with encrypted set to 1.
        Logger.d(
            TAG,
            "PartyBoxSecondaryInfo.save() >>> [$mainUUID] " + "\n" + cache
        )
    }

    /**
     * Returns false without writing when the uuid is blank or removeAuthed ran for it within the
     * cold-down, and true after the write.
     */
    suspend fun markAuthed(
        device: OneDevice,
        ctx: Context
    ): Boolean {
        val uuid = device.uuid?.takeIf { it.isNotBlank() } ?: return false

        // This blocks re-authorization that would otherwise follow right after a device's auth was
        // removed.
        if (!device.ableUpdateAuth()) {
            Logger.d(
                TAG,
                "OneDevice.markAuthed() >>> block[${device.uuid}] cause still in factory reset cold down interval"
            )
            return false
        }

        withContext(DISPATCHER_IO) {
            device.markAuthedOneInIo(ctx, uuid)
        }
        return true
    }

    /**
     * Returns false only for a blank uuid; otherwise it writes on DISPATCHER_IO and returns true.
     */
    suspend fun upsert(
        device: OneDevice,
        ctx: Context
    ): Boolean {
        val uuid = device.uuid?.takeIf { it.isNotBlank() } ?: return false
        withContext(DISPATCHER_IO) {
            upsertInIo(ctx, uuid, device)
        }

        return true
    }

    /**
     * Each optional value defaults to null and is passed to the IO helper as given.
     */
    suspend fun updateCache(
        device: V5Device, serialNumber: String? = null, firmwareVer: String? = null, deviceName: String? = null,
    ) {
        withContext(DISPATCHER_IO) {
            updateCacheInIo(device, serialNumber, firmwareVer, deviceName)
        }
    }

    /**
     * The uuid is recorded as deleted first, so a restore still running cannot add it back. Memory
     * is cleared before the database, and removeAuthed then also clears the legacy entry and
     * starts the cold-down.
     */
    suspend fun deleteDeviceCache(
        device: BaseDevice<*, *, *, *, *, *>,
        ctx: Context
    ) {
        val uuid = device.uuid?.takeIf { it.isNotBlank() } ?: return

        // device cache
        _sDeletedUuids.add(uuid)
        sMemoryAuthStateMap.remove(uuid)
        _sMemoryDevicesCache.remove(uuid)
        _sMemoryPartyBoxSecondaryInfoCache.remove(uuid)
        // database
        withContext(DISPATCHER_IO) { deleteDeviceCacheInIo(ctx, uuid) }

        // compatible
        removeAuthed(uuid)

        Logger.d(
            TAG,
            "deleteDeviceCache() >>> done. uuid[$uuid] pid[${device.pid}]"
        )
    }

    suspend fun deleteSecondaryInfo(
        device: BaseDevice<*, *, *, *, *, *>,
        ctx: Context
    ) {
        val uuid = device.uuid?.takeIf { it.isNotBlank() } ?: return

        // Clears only the memory copy here; the database row is removed by the IO helper.
        _sMemoryPartyBoxSecondaryInfoCache.remove(uuid)

        withContext(DISPATCHER_IO) {
            device.deleteSecondaryInfoInIo(ctx, uuid)
        }
    }

    /**
     * A legacy entry is valid only when its dummy uuid, speaker name and pid are all non-blank.
     */
    private fun DeviceItem.isValidDummy(): Boolean {
        val uuid = with(CrcHelper) { this@isValidDummy.dummyUUID() }
        if (uuid.isNullOrBlank() || speakerName.isNullOrBlank() || Tools.toPid(this)
                .isNullOrBlank()
        ) {
            return false
        }
        return true
    }


    // _________ R _________ R _________ R _________ R _________ R _________ R
    suspend fun getOneAuthedDeviceList(ctx: Context): List<DeviceCache>? =
        withContext(DISPATCHER_IO) { getOneAuthedDeviceListInIo(ctx) }

    /**
     * Like the other readers here, it goes straight to the database on DISPATCHER_IO and does not
     * touch the in-memory maps.
     */
    suspend fun getAuthedDeviceList(ctx: Context): List<DeviceCache>? =
        withContext(DISPATCHER_IO) { getAuthedDeviceListInIo(ctx) }

    private suspend fun getDeviceList(ctx: Context, epl: EnumProductLine): List<DeviceCache>? =
        withContext(DISPATCHER_IO) { getDeviceListInIo(ctx, epl) }

    suspend fun getAllDeviceCache(context: Context): List<DeviceCache>? =
        withContext(DISPATCHER_IO) { getAllDeviceCacheInIo(context) }

    suspend fun getTargetDeviceCache(context: Context, uuid: String): DeviceCache? =
        withContext(DISPATCHER_IO) { getTargetDeviceCacheInIo(context, uuid) }

    /**
     * Looks up by the main device's uuid, the key under which secondary info is saved.
     */
    suspend fun getSecondaryDeviceCache(context: Context, mainUUID: String): PartyBoxSecondaryInfoCache? =
        withContext(DISPATCHER_IO) { getSecondaryDeviceCacheInIo(context, mainUUID) }


    // ---- ---- Utils ---- ----

    internal fun String?.validCid() = if ("null" == this) null else this

    // ---- ---- Stereo Guide ---- ----
    private const val STEREO_GUIDE_AUTO_POPUP = "StereoGuideAutoPopup"
    /**
     * Multi-process mode lets every app process share the same popup flags.
     */
    private val mmkvStereoGuideAutoPopup: MMKV = MMKV.mmkvWithID(STEREO_GUIDE_AUTO_POPUP, MMKV.MULTI_PROCESS_MODE)

    /**
     * true -> never auto trigger
     */
    fun markStereoGuideAutoPopup(pid: String?) {
        // A blank pid is ignored, so nothing is stored.
        if (pid.isNullOrBlank()) return
        mmkvStereoGuideAutoPopup.putBoolean(pid, true)
    }

    /**
     * true -> ever auto trigger
     */
    fun everStereoGuideAutoPopup(pid: String?): Boolean {
        // A blank pid counts as already shown, so no popup is triggered for it.
        if (pid.isNullOrBlank()) return true
        return mmkvStereoGuideAutoPopup.getBoolean(pid, false)
    }

    /**
     * 30 seconds, checked by ableUpdateAuth after removeAuthed.
     */
    private const val REMOVE_AUTH_COLD_DOWN_MILLS = 30 * 1000L

    // ---- ---- Encrypt ---- ----
    fun String?.toEncrypted() = DecryptionUtil.encrypt(this)
    /**
     * Values are passed through unchanged when the row is not flagged as encrypted.
     */
    fun String?.toDecryptedIfNeed(isEncrypted: Boolean) = if (isEncrypted) DecryptionUtil.decrypt(this) else this
}
