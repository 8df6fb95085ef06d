/*
 * Merges a non-blank serial number, firmware version and device name into the memory-cache entry
 * for a device's UUID on the single IO dispatcher. It then writes the merged entry to the database
 * and back to memory, and refreshes the auth-state map. Devices with a null or blank UUID, or with
 * no memory entry, are left untouched.
 */
package com.quavorio.oobe.wifi

import androidx.annotation.NonNull
import com.blankj.utilcode.util.Utils
import com.quavorio.db.DB
import com.quavorio.discover.bean.V5Device
import com.quavorio.thread.DISPATCHER_SINGLE_IO
import kotlinx.coroutines.withContext

suspend fun LocalCacheAdapter.updateCacheInIo(@NonNull device: V5Device,
                                          serialNumber: String?,
                                          firmwareVer: String?,
                                          deviceName: String?) {
    withContext(DISPATCHER_SINGLE_IO) {
        val uuid = device.UUID ?: return@withContext
        if (uuid.isBlank()) {
            return@withContext
        }
        val cache = _sMemoryDevicesCache.get(uuid) ?: return@withContext
        cache
            .let { if (serialNumber.isNullOrBlank()) cache else cache.copy(serialNumber = serialNumber.toEncrypted()) }
            .let { if (firmwareVer.isNullOrBlank()) it else it.copy(firmwareVer = firmwareVer) }
            .let { if (deviceName.isNullOrBlank()) it else it.copy(deviceName = deviceName) }
            .copy(encrypted = 1)
            .let {
                // The database is written before memory, so a throwing upsert leaves the memory
                // entry and auth state unchanged.
                DB.upsertDeviceFull(Utils.getApp(), it)
                _sMemoryDevicesCache[uuid] = it
                sMemoryAuthStateMap[uuid] = it.hadAuthed
            }
    }
}
