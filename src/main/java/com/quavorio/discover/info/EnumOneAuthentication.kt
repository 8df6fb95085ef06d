/*
 * Decodes an authentication flag by ordinal: 0 is NON_AUTHENTICATION, 1 is AUTHENTICATION and any
 * other value is null, so reordering the constants changes decoding.
 */
package com.quavorio.discover.info

enum class EnumOneAuthentication {
    NON_AUTHENTICATION,
    AUTHENTICATION;

    companion object {
        fun fromValue(value: Int): EnumOneAuthentication? {
            return EnumOneAuthentication.entries.firstOrNull { it.ordinal == value }
        }
    }
}
