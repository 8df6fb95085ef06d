/*
 * Lists cached devices of one product line by comparing each stored productLine number with the
 * enum entry's ordinal, so stored values follow enum declaration order.
 */
package com.quavorio.oobe.wifi

import android.content.Context
import com.quavorio.db.DB
import com.quavorio.db.DeviceCache
import com.quavorio.discover.info.EnumProductLine

suspend fun getDeviceListInIo(ctx: Context, epl: EnumProductLine): List<DeviceCache>? {
    return DB.getAllDeviceCache(ctx)?.filter { it.productLine == epl.ordinal }
}
