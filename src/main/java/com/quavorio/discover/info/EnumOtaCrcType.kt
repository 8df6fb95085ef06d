/*
 * Picks the CRC algorithm for an OTA file from a type string and computes it through the matching
 * helper.
 */
package com.quavorio.discover.info

import com.quavorio.discover.util.crc.OtaCrcHelper1
import com.quavorio.discover.util.crc.OtaCrcHelper2

enum class EnumOtaCrcType(val value: String) {
    CRC_TYPE_NONE(""),

    CRC_TYPE_1("crc_type_1"),

    CRC_TYPE_2("crc_type_2");


    /**
     * CRC_TYPE_NONE falls into else and yields null instead of a checksum.
     */
    fun crc(filePath: String): Long? {
        return when (this) {
            CRC_TYPE_1 -> OtaCrcHelper1.crc(filePath)
            CRC_TYPE_2 -> OtaCrcHelper2.crc(filePath)
            else -> null
        }
    }

    companion object {
        fun from(str: String?): EnumOtaCrcType? {
            // Null or blank means no CRC. A non-blank string matching no value, ignoring case,
            // returns null.
            if (str.isNullOrBlank()) {
                return CRC_TYPE_NONE
            }
            return EnumOtaCrcType.entries.find { it.value.equals(str, true) }
        }
    }
}
