/*
 * Maps integer or decimal text codes to an Auracast role, defaulting to NORMAL when the code is
 * null, blank, unparseable or unknown.
 */
package com.quavorio.discover.info

enum class OneAuracastRole(val value: Int, val roleName: String) {
    NORMAL(0, "Normal"),
    BROADCAST(1, "Broadcast"),
    RECEIVER(2, "Receiver");

    companion object {
        fun getRole(digitRole: Int?): OneAuracastRole {
            for (role in entries) {
                digitRole?.let {
                    if (it == role.value) return role
                }
            }
            return NORMAL
        }

        fun getRole(strRole: String?): OneAuracastRole {
            strRole?.let {
                if (it.isNotBlank()) {
                    // Unlike the base-2 flag lookups, text is parsed as decimal, so "2" gives
                    // RECEIVER.
                    return getRole(it.toIntOrNull())
                }
            }
            return NORMAL
        }
    }
}
