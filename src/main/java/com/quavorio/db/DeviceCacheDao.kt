/*
 * Room DAO for the device cache, adding suspend lookups by one or many uuids, a full read and a
 * full delete to the members inherited from BaseRoomDao.
 */
package com.quavorio.db

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface DeviceCacheDao : BaseRoomDao<DeviceCache> {
    /**
     * uuid is the primary key, so at most one row matches; the result is null when none does.
     */
    @Transaction
    @Query("SELECT * FROM table_device_cache WHERE uuid = :inUUID LIMIT 1")
    suspend fun getByUUID(inUUID: String): DeviceCache?

    @Transaction
    @Query("SELECT * FROM table_device_cache WHERE uuid IN (:uuids)")
    suspend fun getByUUIDs(uuids: Array<String>): List<DeviceCache>

    @Transaction
    @Query("SELECT * FROM table_device_cache")
    suspend fun getAll(): List<DeviceCache>

    /**
     * Empties only table_device_cache; the secondary info table is untouched.
     */
    @Transaction
    @Query("DELETE FROM table_device_cache")
    suspend fun clear()
}
