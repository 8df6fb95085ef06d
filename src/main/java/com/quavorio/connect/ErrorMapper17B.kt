/*
 * Error mapper that passes each exception to matchesCommandError with code 0x11.
 */
package com.quavorio.connect

val ErrorMapper17B: (Exception) -> Boolean = { it.matchesCommandError(0x11) }
