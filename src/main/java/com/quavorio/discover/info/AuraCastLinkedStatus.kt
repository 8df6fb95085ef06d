/*
 * Converts Auracast link state codes, from integers or binary strings, into LINKED or UNLINKED,
 * defaulting to UNLINKED.
 */
package com.quavorio.discover.info

enum class AuraCastLinkedStatus(
    val value: Int,
    val desc: String
) {
    UNLINKED(0, "Unlinked"),
    LINKED(1, "Linked");

    companion object {
        @JvmStatic
        fun getByValue(status: Int?): AuraCastLinkedStatus {
            return entries.firstOrNull { it.value == status } ?: UNLINKED
        }

        // the role string is parsed as a binary number
        @JvmStatic
        fun getStatus(role: String?): AuraCastLinkedStatus {
            // For example "1" gives LINKED, while blank, non-binary or out-of-range text gives
            // UNLINKED.
            return if (role.isNullOrBlank()) UNLINKED else getByValue(role.toIntOrNull(2))
        }
    }
}
