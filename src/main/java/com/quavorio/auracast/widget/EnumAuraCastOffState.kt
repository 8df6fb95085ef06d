/*
 * Declares four states whose ordinal order runs from NORMAL to CONNECTED.
 */
package com.quavorio.auracast.widget

enum class EnumAuraCastOffState {
    NORMAL,
    WAITING,
    CONNECTING,
    CONNECTED,
}
