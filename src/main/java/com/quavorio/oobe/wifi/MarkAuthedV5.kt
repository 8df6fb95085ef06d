/*
 * Marks a V5 device as authenticated in the memory cache, the database and the auth-state map, and
 * returns without doing anything when the uuid is null or blank. The database write uses the
 * context from Utils.getApp().
 */
package com.quavorio.oobe.wifi

import com.blankj.utilcode.util.Utils
import com.quavorio.db.DB
import com.quavorio.db.DeviceCache
import com.quavorio.discover.bean.V5Device
import com.quavorio.discover.info.EnumProductLine
import com.quavorio.log.Logger

suspend fun V5Device.markAuthedV5InIo() {
    val thisUuid = uuid
    if(thisUuid.isNullOrBlank()) return

    Logger.i("LocalCacheAdapter", "V5Device.markAuthed() >>> marked[$thisUuid]")

    // An entry already in the memory cache is reused unchanged. Only when there is none is a new
    // encrypted record built from the device's values.
    val deviceCache = LocalCacheAdapter._sMemoryDevicesCache[thisUuid] ?: DeviceCache(
        hadAuthed = true, uuid = thisUuid,
        pid = pid, cid = cid, deviceName = deviceName,
        firmwareVer = firmwareVersion,
        productLine = EnumProductLine.BAND_BOX.ordinal,
        serialNumber = with(LocalCacheAdapter) { serialNumber.toEncrypted() },
        encrypted = 1,
    )

    // always memory cached
    LocalCacheAdapter._sMemoryDevicesCache.put(thisUuid, deviceCache)

    DB.upsertDeviceFull(Utils.getApp(), deviceCache)

    LocalCacheAdapter.sMemoryAuthStateMap[thisUuid] = true

    Logger.d("LocalCacheAdapter", "V5Device.markAuthed() >>> [$thisUuid]")
}
