package com.quavorio.oobe.wifi

import android.content.Context
import com.quavorio.db.DB
import com.quavorio.db.DeviceCache
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.info.EnumProductLine
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger

/**
 * The key comes from deviceUuid, not this.uuid, and it is not checked for blank.
 */
suspend fun OneDevice.markAuthedOneInIo(ctx: Context, deviceUuid: String) {

    val oldDeviceCache = DB.getTargetDeviceCache(ctx, deviceUuid)
    val uuidValue = deviceUuid

    val pid = this.pid ?: oldDeviceCache?.pid
    // validCid runs on the merged value, so the cached cid is checked too.
    val cid = LocalCacheAdapter.validCid(this.cid ?: oldDeviceCache?.cid)
    // The serial is merged here and encrypted only when the cache entry is built.
    val serialNumber = this.serialNumber ?: oldDeviceCache?.serialNumber

    val deviceName = this.deviceName ?: oldDeviceCache?.deviceName
    val customerServiceReportId = this.customerServiceReportId
        ?: oldDeviceCache?.diagnosisReportId

    val tempDeviceCache = DeviceCache(
        uuid = uuidValue,
        active = true,
        pid = pid,
        cid = cid,
        serialNumber = LocalCacheAdapter.toEncrypted(serialNumber),
        deviceName = deviceName,
        diagnosisReportId = customerServiceReportId,
        ESSID = LocalCacheAdapter.toEncrypted(ESSID ?: oldDeviceCache?.ESSID),
        role = role().ordinal,
        groupId = groupId ?: oldDeviceCache?.groupId,
        wlan0Mac = LocalCacheAdapter.toEncrypted(Tools.wlan0Mac(this) ?: oldDeviceCache?.wlan0Mac),
        oneOsVer = oneOsVer ?: oldDeviceCache?.oneOsVer,
        firmwareVer = firmware ?: oldDeviceCache?.firmwareVer,
        productLine = EnumProductLine.ONE.ordinal,
        playbackDuration = pbDuration ?: oldDeviceCache?.playbackDuration,
        version = 1
    )

    // The memory cache is written before the DB and the auth flag is set last.
    LocalCacheAdapter._sMemoryDevicesCache.put(uuidValue, tempDeviceCache)

    DB.upsertDeviceFull(ctx, tempDeviceCache)

    Logger.i("LocalCacheAdapter", "OneDevice.markAuthed() >>> upsert[$deviceUuid]")

    LocalCacheAdapter.sMemoryAuthStateMap[uuidValue] = true
}
