package com.quavorio.db

import androidx.room.Dao
import androidx.room.Query

@Dao
internal interface PartyBoxSecondaryInfoCacheDao : BaseRoomDao<PartyBoxSecondaryInfoCache?> {
    /**
     * Returns null when no row matches the uuid.
     */
    @Query("SELECT * FROM " + PartyBoxSecondaryInfoCacheTable.TABLE_NAME + " WHERE " + PartyBoxSecondaryInfoCacheColumn.UUID + " = :inUUID")
    suspend fun getByUUID(inUUID: String?): PartyBoxSecondaryInfoCache?

    @Query("SELECT * FROM " + PartyBoxSecondaryInfoCacheTable.TABLE_NAME + " WHERE " + PartyBoxSecondaryInfoCacheColumn.UUID + " IN (:uuids)")
    suspend fun getByUUIDs(uuids: Array<String?>?): MutableList<PartyBoxSecondaryInfoCache?>

    @Query("SELECT * FROM " + PartyBoxSecondaryInfoCacheTable.TABLE_NAME)
    suspend fun getAll(): MutableList<PartyBoxSecondaryInfoCache?>

    /**
     * Deletes every row in the table.
     */
    @Query("DELETE FROM " + PartyBoxSecondaryInfoCacheTable.TABLE_NAME)
    suspend fun clear()
}
