/*
 * Lists only cached devices whose hadAuthed flag is set; a null list stays null.
 */
package com.quavorio.oobe.wifi

import android.content.Context
import com.quavorio.db.DB
import com.quavorio.db.DeviceCache

suspend fun getAuthedDeviceListInIo(ctx: Context): List<DeviceCache>? {
    return DB.getAllDeviceCache(ctx)?.filter { it.hadAuthed }
}
