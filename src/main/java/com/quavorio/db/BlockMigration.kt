/*
 * Room migration that runs a caller-supplied lambda against the database when moving from
 * startVersion to endVersion.
 */
package com.quavorio.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal class BlockMigration(
    startVersion: Int, endVersion: Int,
    private val block: (SupportSQLiteDatabase) -> Unit
) : Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        block.invoke(database)
    }
}
