/*
 * Fetches the device cache row for one uuid, returning whatever nullable result the database
 * gives.
 */
package com.quavorio.oobe.wifi

import android.content.Context
import com.quavorio.db.DB
import com.quavorio.db.DeviceCache

suspend fun getTargetDeviceCacheInIo(context: Context, uuid: String): DeviceCache? {
    return DB.getTargetDeviceCache(context, uuid)
}
