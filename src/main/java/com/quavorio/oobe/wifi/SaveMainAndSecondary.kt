/*
 * Logs the secondary info with both devices, then hands it to LocalCacheAdapter. saveSecondaryInfo
 * runs first with the optional secondary device, then markDummyAuthed runs for the main device,
 * both under mainDeviceUuid.
 */
package com.quavorio.oobe.wifi

import android.content.Context
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.info.PartyBoxSecondaryInfo
import com.quavorio.log.Logger

suspend fun PartyBoxSecondaryInfo.saveInIo(
    mainDeviceUuid: String,
    mainDevice: PartyBoxDevice,
    secondaryDevice: PartyBoxDevice?,
    ctx: Context
) {
    Logger.d("LocalCacheAdapter", "PartyBoxSecondaryInfo.save() >>> uuid[$mainDeviceUuid] secondary info:\n$this\nmainDevice:\n$mainDevice\nsecondaryDevice:\n$secondaryDevice")
    LocalCacheAdapter.saveSecondaryInfo(ctx, mainDeviceUuid, secondaryDevice, this)
    LocalCacheAdapter.markDummyAuthed(ctx, mainDeviceUuid, this, mainDevice)
}
