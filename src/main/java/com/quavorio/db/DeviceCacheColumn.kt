/*
 * Holds the SQLite column names of table_device_cache as compile-time constants, shared by the
 * entity annotations and the ALTER TABLE statements in DeviceDb. Changing a value renames a stored
 * column, so it needs a matching migration.
 */
package com.quavorio.db

interface DeviceCacheColumn {

    companion object {
        const val UUID = "uuid"
        /**
         * The hadAuthed property maps to the column "need_auth"; existing databases already use
         * that name.
         */
        const val HAD_AUTHED = "need_auth"
        const val PID = "pid"
        const val CID = "cid"
        const val SERIAL_NUMBER = "serial_number"
        const val DEVICE_NAME = "device_name"
        const val DIAGNOSIS_REPORT_ID = "diagnosis_report_id"
        const val E_SSID = "e_ssid"
        const val GROUP_ROLE = "group_role"
        const val GROUP_ID = "group_id"
        /**
         * Unlike the other, snake_case names, this one is camel case; migration 3→4 created the
         * column under this exact name.
         */
        const val WLAN_0_MAC = "wlan0Mac"
        const val ONE_OS_VER = "one_os_ver"
        const val FIRMWARE_VER = "firmware_ver"
        const val PRODUCT_LINE = "product_line"
        const val PLAYBACK_DURATION = "playback_duration"
        const val GROUP_NAME = "group_name"
        const val ENCRYPTED = "encrypted"
    }
}
