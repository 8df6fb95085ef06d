/*
 * Names of the Room database file and its two cache tables.
 */
package com.quavorio.db

object DbConst {
    const val DB_FILE_NAME = "db_one"

    const val TABLE_DEVICE_CACHE = "table_device_cache"
    const val TABLE_PARTYBOX_SECONDARY_INFO_CACHE = "table_partybox_secondary_info_cache"
}
