/*
 * Lists the remote controller styles, each keyed by a string value, with a lookup that turns a
 * value back into its entry.
 */
package com.ralteto.one.configuration.model

import kotlin.jvm.JvmStatic

enum class RemoteControllerStyle(var value: String) {
    REMOTE_CONTROLLER_STYLE_1("remote_controller_style_1"),
    REMOTE_CONTROLLER_STYLE_2("remote_controller_style_2"),
    REMOTE_CONTROLLER_STYLE_3("remote_controller_style_3"),
    REMOTE_CONTROLLER_STYLE_4("remote_controller_style_4"),
    REMOTE_CONTROLLER_STYLE_5("remote_controller_style_5"),
    REMOTE_CONTROLLER_STYLE_6("remote_controller_style_6"),
    REMOTE_CONTROLLER_STYLE_7("remote_controller_style_7");

    companion object {
        /**
         * Matching is exact and case-sensitive, so null or unknown values return null, and
         * JvmStatic lets Java call this on the class directly.
         */
        @JvmStatic
        fun getByValue(value: String?): RemoteControllerStyle? {
            return entries.find { it.value == value }
        }
    }
}
