/*
 * Reads the secondary info cache for a main uuid and, only when a row exists, also puts it into
 * LocalCacheAdapter's memory map under that uuid.
 */
package com.quavorio.oobe.wifi

import android.content.Context
import com.quavorio.db.DB
import com.quavorio.db.PartyBoxSecondaryInfoCache

suspend fun getSecondaryDeviceCacheInIo(context: Context, mainUUID: String): PartyBoxSecondaryInfoCache? {
    val cache: PartyBoxSecondaryInfoCache? = DB.getTargetPartyBoxSecondaryInfoCache(context, mainUUID)
    cache?.let { LocalCacheAdapter._sMemoryPartyBoxSecondaryInfoCache.put(mainUUID, it) }
    return cache
}
