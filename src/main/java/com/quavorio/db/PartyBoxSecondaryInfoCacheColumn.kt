/*
 * Holds the column names of the secondary info cache table, which the entity's @ColumnInfo
 * annotations and the DAO's query strings both use.
 */
package com.quavorio.db

interface PartyBoxSecondaryInfoCacheColumn {
    /**
     * These members are const so they can appear in annotation arguments. Changing a value renames
     * the column in the table schema and in every query built from it.
     */
    companion object {
        const val UUID: String = "uuid"
        const val CHARGING: String = "charging"
        const val BATTERY_LV: String = "battery_lv"
        const val IS_AC_WITHOUT_BATTERY: String = "is_ac_without_battery"
        const val MAC_ADDRESS: String = "mac_address"
        const val COLOR_ID: String = "color_id"
        const val PID: String = "pid"
        const val SERIAL_NUMBER: String = "serial_number"
        const val FIRMWARE_VERSION: String = "firmware_version"
        const val DEVICE_NAME: String = "device_name"
        const val AUDIO_CHANNEL: String = "audio_channel"
        const val GROUP_IDENTIFIER: String = "group_identifier"
        const val STEREO_GROUP_NAME: String = "stereo_group_name"
        const val ROLE_VALUE: String = "role_value"
        const val ENCRYPTED: String = "encrypted"
    }
}
