/*
 * Gson-mapped entry in a group OTA status reply, with checks on its string-coded flags.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

data class GroupDeviceOTAStatus(@SerializedName("id") val id: String? = null,
                                @SerializedName("group_role") val groupRole: String? = null,
                                @SerializedName("ota_flag") val otaFlag: String? = null) {
    /**
     * Only the exact string "1" counts, so a null or any other otaFlag reads as not in OTA.
     */
    fun isInOTA() = "1" == otaFlag
    fun isGC() = "2" == groupRole


    override fun toString(): String {
        return "id[$id] groupRole[$groupRole] otaFlag[$otaFlag]"
    }
}
