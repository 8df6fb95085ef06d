/*
 * Generic Room DAO base with suspend insert, update, upsert and delete for any entity type T.
 */
package com.quavorio.db

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

interface BaseRoomDao<T> {
    /**
     * Rows whose key already exists are skipped rather than overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(vararg obj: T)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(vararg obj: T)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdate(vararg obj: T)

    @Delete
    suspend fun delete(vararg obj: T)
}
