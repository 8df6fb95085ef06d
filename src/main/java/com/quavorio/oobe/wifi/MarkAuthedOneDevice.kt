/*
 * Builds a DeviceCache record for an authenticated One device and stores it in the in-memory
 * cache, the database and the auth-state map. Each value the device reports takes precedence, and
 * each missing one is read from the record already stored in the database under deviceUuid. Role
 * comes only from the device, serial number, ESSID and wlan0 MAC pass through toEncrypted, and the
 * record is flagged encrypted = 1.
 */
package com.quavorio.oobe.wifi

import android.content.Context
import com.quavorio.db.DB
import com.quavorio.db.DeviceCache
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.info.EnumProductLine
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger

suspend fun OneDevice.markAuthedOneInIo(ctx: Context, deviceUuid: String) {

    val oldDeviceCache = DB.getTargetDeviceCache(ctx, deviceUuid)
    val uuidValue = deviceUuid

    val pid = this.pid ?: oldDeviceCache?.pid
    // The chosen cid, whether it comes from the device or from the stored record, is passed
    // through validCid before it is saved.
    val cid = with(LocalCacheAdapter) { (this@markAuthedOneInIo.cid ?: oldDeviceCache?.cid).validCid() }
    val serialNumber = this.getSerialNumber() ?: oldDeviceCache?.serialNumber

    val deviceName = this.deviceName ?: oldDeviceCache?.deviceName
    val customerServiceReportId = this.customerServiceReportId
        ?: oldDeviceCache?.diagnosisReportId

    val tempDeviceCache = DeviceCache(
        uuid = uuidValue,
        hadAuthed = true,
        pid = pid,
        cid = cid,
        serialNumber = with(LocalCacheAdapter) { serialNumber.toEncrypted() },
        deviceName = deviceName,
        diagnosisReportId = customerServiceReportId,
        eSSID = with(LocalCacheAdapter) { (getESSID() ?: oldDeviceCache?.eSSID).toEncrypted() },
        groupRole = role.ordinal,
        groupId = getGroupId() ?: oldDeviceCache?.groupId,
        wlan0Mac = with(LocalCacheAdapter) { (Tools.wlan0Mac(this@markAuthedOneInIo) ?: oldDeviceCache?.wlan0Mac).toEncrypted() },
        oneOsVer = getOneOsVer() ?: oldDeviceCache?.oneOsVer,
        firmwareVer = getFirmware() ?: oldDeviceCache?.firmwareVer,
        productLine = EnumProductLine.ONE.ordinal,
        playbackDuration = getPbDuration() ?: oldDeviceCache?.playbackDuration,
        encrypted = 1
    )

    // The memory cache, the database row and the auth map are all keyed by the deviceUuid
    // argument, not by a uuid read from the device.
    LocalCacheAdapter._sMemoryDevicesCache.put(uuidValue, tempDeviceCache)

    DB.upsertDeviceFull(ctx, tempDeviceCache)

    Logger.i("LocalCacheAdapter", "OneDevice.markAuthed() >>> upsert[$deviceUuid]")

    LocalCacheAdapter.sMemoryAuthStateMap[uuidValue] = true
}
