package com.quavorio.command.one.bean

/**
 * A V3 device was renamed to [name]; [success] tells whether the rename took effect.
 */
data class NameChangedEvent(val name: String, val success: Boolean)
