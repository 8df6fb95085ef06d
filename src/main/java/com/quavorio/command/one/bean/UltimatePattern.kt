/*
 * Maps each light pattern to an integer code from 1 to 6.
 */
package com.quavorio.command.one.bean

enum class UltimatePattern(val value: Int) {
    NEON(1),
    LOOP(2),
    BOUNCE(3),
    TRIM(4),
    SWITCH(5),
    FREEZE(6);

    companion object {
        /**
         * Any code outside 1 to 6, such as 0, yields null.
         */
        fun fromValue(valueP: Int): UltimatePattern? =
            entries.firstOrNull { it.value == valueP }
    }
}
