package com.quavorio.oobe.wifi

import android.content.Context
import com.quavorio.db.DB
import com.quavorio.db.DeviceCache
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.info.EnumProductLine
import com.quavorio.log.Logger

/**
 * Fields the device reports override the stored cache, and missing ones fall back to it. Role and
 * groupName come only from the device, and encrypted is always 1.
 */
suspend fun PartyBoxDevice.markAuthedPartyBoxInIo(ctx: Context) {
    val thisUuid = uuid
    // A null or blank uuid returns before any cache write or auth flag.
    if (thisUuid.isNullOrBlank()) return
    val oldCache = DB.getTargetDeviceCache(ctx, thisUuid)

    // device values win, missing ones are taken from the stored cache
    val deviceCache = DeviceCache(
        uuid = thisUuid,
        hadAuthed = true,
        pid = pid ?: oldCache?.pid,
        cid = cid ?: oldCache?.cid,
        serialNumber = with(LocalCacheAdapter) { (serialNumber ?: oldCache?.serialNumber).toEncrypted() },
        deviceName = deviceName ?: oldCache?.deviceName,
        diagnosisReportId = customerServiceReportId ?: oldCache?.diagnosisReportId,
        groupRole = role?.ordinal,
        groupId = groupID ?: oldCache?.groupId,
        wlan0Mac = with(LocalCacheAdapter) { (macAddress ?: oldCache?.wlan0Mac).toEncrypted() },
        firmwareVer = firmwareVersion ?: oldCache?.firmwareVer,
        productLine = EnumProductLine.PARTY_BOX.ordinal,
        playbackDuration = pbDuration ?: oldCache?.playbackDuration,
        groupName = groupName,
        encrypted = 1,
    )

    LocalCacheAdapter._sMemoryDevicesCache.put(thisUuid, deviceCache)
    DB.upsertDeviceFull(ctx, deviceCache)

    Logger.d("LocalCacheAdapter", "PartyBoxDevice.markAuthed() >>> uuid[$thisUuid]")
    // The auth flag is set only after both cache writes, so a throwing upsert leaves it unset.
    LocalCacheAdapter.sMemoryAuthStateMap[thisUuid] = true
}
