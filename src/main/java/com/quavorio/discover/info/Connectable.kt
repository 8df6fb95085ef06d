/*
 * Maps an Int or a binary string to connectability. Null, blank, unparseable or unknown input
 * defaults to CONNECTABLE, so it cannot be told apart from value 0.
 */
package com.quavorio.discover.info

import kotlin.jvm.JvmStatic

enum class Connectable(
    val value: Int,
    val desc: String
) {
    CONNECTABLE(0, "Connectable"),
    NON_CONNECTABLE(1, "Non Connectable");

    companion object {
        @JvmStatic
        fun getByValue(status: Int?): Connectable {
            return entries.find { status != null && it.value == status }
                ?: CONNECTABLE
        }

        @JvmStatic
        fun getByValue(connectable: String?): Connectable {
            if (!connectable.isNullOrBlank()) {
                return getByValue(connectable.toIntOrNull(2))
            }
            return CONNECTABLE
        }
    }
}
