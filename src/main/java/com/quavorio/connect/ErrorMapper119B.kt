/*
 * Error mapper that passes each exception to matchesCommandError with code 0x77.
 */
package com.quavorio.connect

val ErrorMapper119B: (Exception) -> Boolean = { it.matchesCommandError(0x77) }
