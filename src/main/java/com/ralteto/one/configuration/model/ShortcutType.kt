/*
 * Shortcut kinds, each paired with a lowercase string value.
 */
package com.ralteto.one.configuration.model

enum class ShortcutType(val value: String) {
    PRESS("press"),
    SWITCH("switch"),
    POP_UP("popup"),
    NAVIGATION("navigation"),
    UNKNOWN("unknown");

    companion object
}
