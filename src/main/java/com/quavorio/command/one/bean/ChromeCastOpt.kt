/*
 * Two-state opt-in enum backed by the strings "true" and "false".
 */
package com.quavorio.command.one.bean

enum class ChromeCastOpt(
    val value: String
){
    OFF("false"),
    ON("true");

    companion object{
        /**
         * Case-insensitive lookup: "TRUE" gives ON, while null or unknown text gives null rather
         * than OFF.
         */
        public fun fromValue(optIn: String?): ChromeCastOpt? {
            ChromeCastOpt.values().forEach {
                if (it.value.equals(optIn, true))
                    return it
            }
            return null;
        }
    }
}
