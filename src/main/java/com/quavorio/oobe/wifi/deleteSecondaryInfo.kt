/*
 * Deletes only the secondary info cache row for the given uuid, then logs it; the receiving device
 * supplies just the pid shown in the log.
 */
package com.quavorio.oobe.wifi

import android.content.Context
import com.quavorio.db.DB
import com.quavorio.db.PartyBoxSecondaryInfoCache
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.log.Logger

suspend fun BaseDevice<*, *, *, *, *, *>.deleteSecondaryInfoInIo(ctx: Context, uuid: String) {
    DB.deletePartyBoxSecondaryInfoCache(ctx, PartyBoxSecondaryInfoCache(uuid))
    Logger.d("LocalCacheAdapter", "deleteSecondaryInfo() >>> done. [$uuid] pid[$pid]")
}
