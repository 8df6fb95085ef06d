/*
 * Maps integer or decimal text codes to one of three roles, with SINGLE returned for null, blank,
 * unparseable or unknown codes.
 */
package com.quavorio.discover.info

enum class OneRole(val value: Int, val roleName: String) {
    SINGLE(0, "Single"),
    GO(1, "GO"),
    GC(2, "GC");

    companion object {
        fun getRole(digitRole: Int?): OneRole {
            for (role in entries) {
                digitRole?.let {
                    if (it == role.value) return role
                }
            }
            return SINGLE
        }

        fun getRole(strRole: String?): OneRole {
            strRole?.let {
                if (it.isNotBlank()) {
                    // Decimal parsing: "2" gives GC, and "3" parses but matches nothing, giving
                    // SINGLE.
                    return getRole(it.toIntOrNull())
                }
            }
            return SINGLE
        }
    }
}
