/*
 * Converts an Auracast support flag, given as an int or as a string, into NO_AURACAST, AURACAST,
 * or UNKNOWN for anything else.
 */
package com.quavorio.discover.info

import android.text.TextUtils

enum class PortableAuraCastSupportType(val value: Int, val sourceType: String) {
    UNKNOWN(-1, "Unknown"),
    NO_AURACAST(0x00, "NO_AURACAST"),
    AURACAST(0x01, "AURACAST");

    companion object {
        fun getAuracastSourceType(sourceType: Int): PortableAuraCastSupportType {
            return when (sourceType) {
                0x00 -> NO_AURACAST
                0x01 -> AURACAST
                else -> UNKNOWN
            }
        }

        fun getAuracastSourceType(sourceType: String?): PortableAuraCastSupportType {
            // A null or empty string returns UNKNOWN before any matching.
            if (TextUtils.isEmpty(sourceType)) {
                return UNKNOWN
            }

            // Only these exact strings match, so "001" or " 1" fall to UNKNOWN, unlike a numeric
            // parse.
            return when (sourceType) {
                "0", "00" -> NO_AURACAST
                "1", "01" -> AURACAST
                else -> UNKNOWN
            }
        }
    }
}
