/*
 * Declares the Room database at schema version 9 with the device cache and secondary info tables,
 * and builds it with a chain of migrations. Each migration moves the schema up by exactly one
 * version, so an install at version 1 runs all eight steps in order to reach 9. If Room finds no
 * path from the stored version, the builder drops and recreates the tables, and cached rows are
 * lost.
 */
package com.quavorio.db

import android.content.Context
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The version must equal the end of the last migration; raising it without adding a step triggers
 * the destructive fallback.
 */
@Database(
    entities = [DeviceCache::class, PartyBoxSecondaryInfoCache::class],
    version = 9,
    exportSchema = true
)
abstract class DeviceDb : RoomDatabase() {
    abstract fun getDeviceDao(): DeviceCacheDao
    abstract fun getPartyBoxSecondaryInfoDao(): PartyBoxSecondaryInfoCacheDao

    companion object {
        /**
         * Adds four nullable TEXT columns, so existing rows get null in each.
         */
        private val MIGRATION_FROM_1_TO_2 = DBUtils.migrate(1, 2) { db ->
            db.execSQL(
                "ALTER TABLE table_device_cache ADD COLUMN ${DeviceCacheColumn.PID} TEXT"
            )
            db.execSQL(
                "ALTER TABLE table_device_cache ADD COLUMN ${DeviceCacheColumn.CID} TEXT"
            )
            db.execSQL(
                "ALTER TABLE table_device_cache ADD COLUMN ${DeviceCacheColumn.SERIAL_NUMBER} TEXT"
            )
            db.execSQL(
                "ALTER TABLE table_device_cache ADD COLUMN ${DeviceCacheColumn.DEVICE_NAME} TEXT"
            )
        }
        private val MIGRATION_FROM_2_TO_3 = DBUtils.migrate(2, 3) { db ->
            db.execSQL(
                "ALTER TABLE table_device_cache ADD COLUMN ${DeviceCacheColumn.DIAGNOSIS_REPORT_ID} TEXT"
            )
        }
        private val MIGRATION_FROM_3_TO_4 = DBUtils.migrate(3, 4) { db ->
            db.execSQL(
                "ALTER TABLE table_device_cache ADD COLUMN ${DeviceCacheColumn.E_SSID} TEXT"
            )
            db.execSQL(
                "ALTER TABLE table_device_cache ADD COLUMN ${DeviceCacheColumn.GROUP_ROLE} INT"
            )
            db.execSQL(
                "ALTER TABLE table_device_cache ADD COLUMN ${DeviceCacheColumn.GROUP_ID} TEXT"
            )
            db.execSQL(
                "ALTER TABLE table_device_cache ADD COLUMN ${DeviceCacheColumn.WLAN_0_MAC} TEXT"
            )
        }

        private val MIGRATION_FROM_4_TO_5 = DBUtils.migrate(4, 5) { db ->
            db.execSQL(
                "ALTER TABLE table_device_cache ADD COLUMN ${DeviceCacheColumn.ONE_OS_VER} TEXT"
            )
            db.execSQL(
                "ALTER TABLE table_device_cache ADD COLUMN ${DeviceCacheColumn.FIRMWARE_VER} TEXT"
            )
        }
        /**
         * DEFAULT 3 fills existing rows with 3, matching the entity's default for productLine.
         */
        private val MIGRATION_FROM_5_TO_6 = DBUtils.migrate(5, 6) { db ->
            db.execSQL(
                "ALTER TABLE table_device_cache ADD COLUMN ${DeviceCacheColumn.PRODUCT_LINE} INT DEFAULT 3"
            )
        }
        /**
         * No default is given, so existing rows hold null, which the entity's Int? accepts.
         */
        private val MIGRATION_FROM_6_TO_7 = DBUtils.migrate(6, 7) { db ->
            db.execSQL(
                "ALTER TABLE table_device_cache ADD COLUMN ${DeviceCacheColumn.PLAYBACK_DURATION} INT "
            )
        }

        /**
         * NOT NULL DEFAULT 0 is needed because encrypted is a non-null Int in the entity, and
         * existing rows must receive 0.
         */
        private val MIGRATION_FROM_7_TO_8 = DBUtils.migrate(7, 8) { db ->
            db.execSQL(
                "ALTER TABLE table_device_cache ADD COLUMN ${DeviceCacheColumn.ENCRYPTED} INT NOT NULL DEFAULT 0"
            )
        }

        /**
         * Creates the secondary info table and adds group_name in one step; Room checks the result
         * against the entities, so these columns must match PartyBoxSecondaryInfoCache.
         */
        private val MIGRATION_FROM_8_TO_9 = DBUtils.migrate(8, 9) { db ->
            val sql = """
                CREATE TABLE IF NOT EXISTS table_partybox_secondary_info_cache (
                    uuid TEXT PRIMARY KEY NOT NULL,
                    charging INTEGER,
                    battery_lv INTEGER,
                    is_ac_without_battery INTEGER NOT NULL DEFAULT 0,
                    mac_address TEXT,
                    color_id TEXT,
                    pid TEXT,
                    serial_number TEXT,
                    firmware_version TEXT,
                    device_name TEXT,
                    audio_channel TEXT,
                    group_identifier TEXT,
                    stereo_group_name TEXT,
                    role_value INTEGER,
                    encrypted INTEGER NOT NULL DEFAULT 0
                )
            """.trimIndent()
            db.execSQL(sql)
            db.execSQL("ALTER TABLE table_device_cache ADD COLUMN ${DeviceCacheColumn.GROUP_NAME} TEXT ")
        }

        /**
         * Opens or creates the database file "db_one"; the builder comes from DBUtils.buildRoom,
         * and the migrations listed below attach to it.
         */
        fun build(context: Context): DeviceDb {
            return DBUtils.buildRoom<DeviceDb>(context, DeviceDb::class.java, "db_one")
                .addMigrations(
                    MIGRATION_FROM_1_TO_2,
                    MIGRATION_FROM_2_TO_3,
                    MIGRATION_FROM_3_TO_4,
                    MIGRATION_FROM_4_TO_5,
                    MIGRATION_FROM_5_TO_6,
                    MIGRATION_FROM_6_TO_7,
                    MIGRATION_FROM_7_TO_8,
                    MIGRATION_FROM_8_TO_9
                )
                .addCallback(object : RoomDatabase.Callback() {
                    // Only the base callback runs here, so a fresh database is created from the
                    // entities without seeding any rows.
                    override fun onCreate(db: SupportSQLiteDatabase) {
                        super.onCreate(db)
                    }
                })
                .fallbackToDestructiveMigration()
                .build()
        }
    }
}
