/*
 * Maps Auracast support to an integer code, 0 or 1.
 */
package com.quavorio.discover.info

enum class AuracastSupport(val value: Int) {
    DONT_SUPPORT(0),
    SUPPORT(1);

    companion object {
        /**
         * Returns null for null or any other code.
         */
        fun getByValue(value: Int?): AuracastSupport? = entries.firstOrNull { it.value == value }
    }
}
