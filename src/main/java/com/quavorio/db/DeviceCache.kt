/*
 * Defines the Room row for the device cache table: one row per device uuid, with nullable columns
 * for identity, grouping, versions and playback. Every column name comes from DeviceCacheColumn,
 * the same constants DeviceDb's migrations use, so entity and stored schema stay aligned. Field
 * defaults mirror the migrations: productLine starts at 3 and encrypted at 0, as the ALTER TABLE
 * defaults do.
 */
package com.quavorio.db

import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The table name is also written as a literal in DeviceCacheDao queries and DeviceDb migrations,
 * so renaming it means changing all of them.
 */
@Entity(
    tableName = "table_device_cache",
    indices = [Index(DeviceCacheColumn.UUID, unique = true)]
)
/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor; uuid falls
 * back to an empty string.
 */
data class DeviceCache(
    @PrimaryKey
    @ColumnInfo(name = DeviceCacheColumn.UUID)
    @NonNull
    val uuid: String = "",
    @ColumnInfo(name = DeviceCacheColumn.HAD_AUTHED)
    val hadAuthed: Boolean = false,
    @ColumnInfo(name = DeviceCacheColumn.PID)
    val pid: String? = null,
    @ColumnInfo(name = DeviceCacheColumn.CID)
    val cid: String? = null,
    @ColumnInfo(name = DeviceCacheColumn.SERIAL_NUMBER)
    val serialNumber: String? = null,
    @ColumnInfo(name = DeviceCacheColumn.DEVICE_NAME)
    val deviceName: String? = null,
    @ColumnInfo(name = DeviceCacheColumn.DIAGNOSIS_REPORT_ID)
    val diagnosisReportId: String?= null,
    @ColumnInfo(name = DeviceCacheColumn.E_SSID)
    val eSSID: String? = null,
    @ColumnInfo(name = DeviceCacheColumn.GROUP_ROLE)
    val groupRole: Int? = null,
    @ColumnInfo(name = DeviceCacheColumn.GROUP_ID)
    val groupId: String? = null,
    @ColumnInfo(name = DeviceCacheColumn.WLAN_0_MAC)
    val wlan0Mac: String? = null,
    @ColumnInfo(name = DeviceCacheColumn.ONE_OS_VER)
    val oneOsVer: String? = null,
    @ColumnInfo(name = DeviceCacheColumn.FIRMWARE_VER)
    val firmwareVer: String? = null,
    @ColumnInfo(name = DeviceCacheColumn.PRODUCT_LINE)
    val productLine: Int? = 3,
    @ColumnInfo(name = DeviceCacheColumn.PLAYBACK_DURATION)
    val playbackDuration: Int? = null,
    @ColumnInfo(name = DeviceCacheColumn.GROUP_NAME)
    val groupName: String? = null,
    @Encrypted
    @ColumnInfo(name = DeviceCacheColumn.ENCRYPTED)
    val encrypted: Int = 0
) {
    // Any nonzero value reads as true, so 1 or -1 both give true, while 0, the default for new and
    // migrated rows, gives false.
    val isEncrypted: Boolean
        get() = encrypted != 0

    // Replaces the data class toString, so a new field must be added here by hand to show up in
    // logs.
    override fun toString(): String {
        return "DeviceCache(uuid='$uuid', hadAuthed=$hadAuthed, pid=$pid, cid=$cid, " +
                "serialNumber=$serialNumber, deviceName=$deviceName, diagnosisReportId=$diagnosisReportId, " +
                "eSSID=$eSSID, groupRole=$groupRole, groupId=$groupId, wlan0Mac=$wlan0Mac, " +
                "oneOsVer=$oneOsVer, firmwareVer=$firmwareVer, productLine=$productLine, " +
                "playbackDuration=$playbackDuration, groupName=$groupName, encrypted[$encrypted])"
    }
}
