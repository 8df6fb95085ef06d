/*
 * Returns every cached device row unfiltered, passing a null list straight through.
 */
package com.quavorio.oobe.wifi

import android.content.Context
import com.quavorio.db.DB
import com.quavorio.db.DeviceCache

suspend fun getAllDeviceCacheInIo(context: Context): List<DeviceCache>? {
    return DB.getAllDeviceCache(context)
}
