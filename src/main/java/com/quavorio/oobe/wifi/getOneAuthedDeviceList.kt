/*
 * Lists cached devices that are both authed and stored with the ONE entry's ordinal as
 * productLine.
 */
package com.quavorio.oobe.wifi

import android.content.Context
import com.quavorio.db.DB
import com.quavorio.db.DeviceCache
import com.quavorio.discover.info.EnumProductLine

suspend fun getOneAuthedDeviceListInIo(ctx: Context): List<DeviceCache>? {
    return DB.getAllDeviceCache(ctx)?.filter { it.hadAuthed && it.productLine == EnumProductLine.ONE.ordinal }
}
