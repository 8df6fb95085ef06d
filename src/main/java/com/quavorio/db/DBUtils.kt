/*
 * Helpers for Room setup: buildRoom returns an unbuilt builder for the given class and file name,
 * and migrate wraps a lambda as a Migration.
 */
package com.quavorio.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object DBUtils {

    fun <T : RoomDatabase> buildRoom(context: Context, cls: Class<T>, name: String) =
        Room.databaseBuilder(context, cls, name)

    /**
     * The cast makes the public return type Migration, so the internal BlockMigration is not
     * exposed.
     */
    fun migrate(startVersion: Int, endVersion: Int, block: (SupportSQLiteDatabase) -> Unit) =
        BlockMigration(startVersion, endVersion, block) as Migration
}
