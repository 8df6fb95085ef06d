/*
 * Process-wide access point for a single DeviceDb, with suspend read, upsert, delete and clear
 * calls for device caches and party box secondary info caches. Each call gets the shared database
 * through deviceDb(context), which builds it on first use, and then passes the request on to the
 * matching DAO. Calls must run in a coroutine, and the context only matters on the first call,
 * which creates the database.
 */
package com.quavorio.db

import android.content.Context

object DB {

    /**
     * Volatile, so a thread reading outside the lock sees the instance another thread published.
     */
    @Volatile
    private var deviceDb: DeviceDb? = null

    private fun deviceDb(context: Context): DeviceDb {
        // The unlocked read is the fast path once the database exists; the second read inside the
        // lock stops two threads that both saw null from building two databases.
        return deviceDb ?: synchronized(DB) {
            deviceDb ?: DeviceDb.build(context).also {
                deviceDb = it
            }
        }
    }

    // device
    suspend fun getAllDeviceCache(context: Context): MutableList<DeviceCache> {
        // toMutableList returns a new list, so caller edits leave the DAO result untouched.
        return deviceDb(context).getDeviceDao().getAll().toMutableList()
    }

    suspend fun getTargetDeviceCache(context: Context, uuid: String): DeviceCache? {
        return deviceDb(context).getDeviceDao().getByUUID(uuid)
    }

    suspend fun getTargetDeviceCaches(context: Context, uuids: Array<String>): MutableList<DeviceCache> {
        return deviceDb(context).getDeviceDao().getByUUIDs(uuids).toMutableList()
    }

    suspend fun upsertDeviceFull(context: Context, vararg caches: DeviceCache) {
        deviceDb(context).getDeviceDao().insertOrUpdate(*caches)
    }

    suspend fun deleteDeviceCache(context: Context, vararg caches: DeviceCache) {
        deviceDb(context).getDeviceDao().delete(*caches)
    }

    suspend fun clearDeviceCache(context: Context) {
        deviceDb(context).getDeviceDao().clear()
    }

    // partybox secondary info
    suspend fun getAllPartyBoxSecondaryInfoCache(context: Context): MutableList<PartyBoxSecondaryInfoCache> {
        // The DAO result may hold null entries; filterNotNull drops them before copying.
        return deviceDb(context).getPartyBoxSecondaryInfoDao().getAll().filterNotNull().toMutableList()
    }

    suspend fun getTargetPartyBoxSecondaryInfoCache(context: Context, uuid: String): PartyBoxSecondaryInfoCache? {
        return deviceDb(context).getPartyBoxSecondaryInfoDao().getByUUID(uuid)
    }

    suspend fun getTargetPartyBoxSecondaryInfoCaches(context: Context, uuids: Array<String>): MutableList<PartyBoxSecondaryInfoCache> {
        // Copies the ids into a new Array<String?>, because Kotlin arrays are invariant and an
        // Array<String> cannot be passed where an Array<String?> is expected.
        return deviceDb(context).getPartyBoxSecondaryInfoDao().getByUUIDs(arrayOf<String?>(*uuids)).filterNotNull().toMutableList()
    }

    suspend fun upsertPartyBoxSecondaryInfoFull(context: Context, vararg caches: PartyBoxSecondaryInfoCache) {
        deviceDb(context).getPartyBoxSecondaryInfoDao().insertOrUpdate(*caches)
    }

    suspend fun deletePartyBoxSecondaryInfoCache(context: Context, vararg caches: PartyBoxSecondaryInfoCache) {
        deviceDb(context).getPartyBoxSecondaryInfoDao().delete(*caches)
    }

    suspend fun clearPartyBoxSecondaryInfoCache(context: Context) {
        deviceDb(context).getPartyBoxSecondaryInfoDao().clear()
    }
}
