/*
 * Maps each Room table row, keyed by uuid, to a cached record of a device's charging and battery
 * state, hardware identifiers, firmware, name, audio channel and group membership. Every column
 * name comes from PartyBoxSecondaryInfoCacheColumn, so the entity and the DAO query strings use
 * the same spelling. The encrypted flag is stored as an integer column and read as a Boolean
 * through isEncrypted.
 */
package com.quavorio.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The table name is a compile-time constant shared with the DAO queries, so renaming it changes
 * both places together.
 */
@Entity(
    tableName = DbConst.TABLE_PARTYBOX_SECONDARY_INFO_CACHE,
)
/**
 * uuid is the primary key, so the table holds at most one row per uuid. Nullable columns are
 * stored as NULL while left at their null default. The generated equals and hashCode use all
 * fifteen constructor properties and ignore isEncrypted.
 */
data class PartyBoxSecondaryInfoCache(
    @PrimaryKey
    @ColumnInfo(name = PartyBoxSecondaryInfoCacheColumn.UUID)
    val uuid: String = "",
    @ColumnInfo(name = PartyBoxSecondaryInfoCacheColumn.CHARGING)
    val charging: Int? = null,
    @ColumnInfo(name = PartyBoxSecondaryInfoCacheColumn.BATTERY_LV)
    val batteryLv: Int? = null,
    @ColumnInfo(name = PartyBoxSecondaryInfoCacheColumn.IS_AC_WITHOUT_BATTERY)
    val isAcWithoutBattery: Boolean = false,
    @ColumnInfo(name = PartyBoxSecondaryInfoCacheColumn.MAC_ADDRESS)
    val macAddress: String? = null,
    @ColumnInfo(name = PartyBoxSecondaryInfoCacheColumn.COLOR_ID)
    val colorID: String? = null,
    @ColumnInfo(name = PartyBoxSecondaryInfoCacheColumn.PID)
    val pid: String? = null,
    @ColumnInfo(name = PartyBoxSecondaryInfoCacheColumn.SERIAL_NUMBER)
    val serialNumber: String? = null,
    @ColumnInfo(name = PartyBoxSecondaryInfoCacheColumn.FIRMWARE_VERSION)
    val firmwareVersion: String? = null,
    @ColumnInfo(name = PartyBoxSecondaryInfoCacheColumn.DEVICE_NAME)
    val deviceName: String? = null,
    @ColumnInfo(name = PartyBoxSecondaryInfoCacheColumn.AUDIO_CHANNEL)
    val audioChannel: String? = null,
    @ColumnInfo(name = PartyBoxSecondaryInfoCacheColumn.GROUP_IDENTIFIER)
    val groupIdentifier: String? = null,
    @ColumnInfo(name = PartyBoxSecondaryInfoCacheColumn.STEREO_GROUP_NAME)
    val stereoGroupName: String? = null,
    @ColumnInfo(name = PartyBoxSecondaryInfoCacheColumn.ROLE_VALUE)
    val roleValue: Int? = null,
    @ColumnInfo(name = PartyBoxSecondaryInfoCacheColumn.ENCRYPTED)
    val encrypted: Int = 0
) {
    // Replaces the generated data class string. Only uuid is wrapped in single quotes, nulls print
    // as null, and encrypted appears in brackets. For example, uuid "a1" with encrypted 1 and
    // other values at their defaults gives PartyBoxSecondaryInfoCache(uuid='a1', charging=null,
    // ..., encrypted[1]).
    override fun toString(): String {
        return ("PartyBoxSecondaryInfoCache("
                + "uuid='" + uuid + '\''.toString()
                + ", charging=" + charging
                + ", batteryLv=" + batteryLv
                + ", isAcWithoutBattery=" + isAcWithoutBattery
                + ", macAddress=" + macAddress
                + ", colorID=" + colorID
                + ", pid=" + pid
                + ", serialNumber=" + serialNumber
                + ", firmwareVersion=" + firmwareVersion
                + ", deviceName=" + deviceName
                + ", audioChannel=" + audioChannel
                + ", groupIdentifier=" + groupIdentifier
                + ", stereoGroupName=" + stereoGroupName
                + ", roleValue=" + roleValue
                + ", encrypted[" + encrypted + "]" + ")")
    }

    // This value is computed on each read and has no backing field. Any nonzero value counts as
    // encrypted, so 1 and -1 both give true and only 0 gives false.
    val isEncrypted: Boolean
        get() = encrypted != 0
}
