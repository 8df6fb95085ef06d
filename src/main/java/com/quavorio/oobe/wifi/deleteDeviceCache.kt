/*
 * Removes both the device cache row and the secondary info cache row stored under the same uuid.
 */
package com.quavorio.oobe.wifi

import android.content.Context
import com.quavorio.db.DB
import com.quavorio.db.DeviceCache
import com.quavorio.db.PartyBoxSecondaryInfoCache

suspend fun deleteDeviceCacheInIo(ctx: Context, uuid: String) {
    DB.deleteDeviceCache(ctx, DeviceCache(uuid))
    DB.deletePartyBoxSecondaryInfoCache(ctx, PartyBoxSecondaryInfoCache(uuid))
}
