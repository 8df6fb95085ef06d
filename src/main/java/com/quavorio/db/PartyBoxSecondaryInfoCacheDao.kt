/*
 * Declares Room suspend queries that read from or empty the secondary info cache table, extending
 * BaseRoomDao for that entity.
 */
package com.quavorio.db

import androidx.room.Dao
import androidx.room.Query

@Dao
interface PartyBoxSecondaryInfoCacheDao : BaseRoomDao<PartyBoxSecondaryInfoCache?> {
    /**
     * Returns null when no row has that uuid.
     */
    @Query("SELECT * FROM " + DbConst.TABLE_PARTYBOX_SECONDARY_INFO_CACHE + " WHERE " + PartyBoxSecondaryInfoCacheColumn.UUID + " = :inUUID")
    suspend fun getByUUID(inUUID: String?): PartyBoxSecondaryInfoCache?

    @Query("SELECT * FROM " + DbConst.TABLE_PARTYBOX_SECONDARY_INFO_CACHE + " WHERE " + PartyBoxSecondaryInfoCacheColumn.UUID + " IN (:uuids)")
    suspend fun getByUUIDs(uuids: Array<String?>?): MutableList<PartyBoxSecondaryInfoCache?>

    /**
     * Rows come back in no guaranteed order because the query has no ORDER BY clause.
     */
    @Query("SELECT * FROM " + DbConst.TABLE_PARTYBOX_SECONDARY_INFO_CACHE)
    suspend fun getAll(): MutableList<PartyBoxSecondaryInfoCache?>

    /**
     * Deletes every row in one statement and leaves the table itself in place.
     */
    @Query("DELETE FROM " + DbConst.TABLE_PARTYBOX_SECONDARY_INFO_CACHE)
    suspend fun clear()
}
