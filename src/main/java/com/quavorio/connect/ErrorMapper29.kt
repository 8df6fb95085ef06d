/*
 * Error mapper that passes each exception to matchesCommandError with code -29.
 */
package com.quavorio.connect

val ErrorMapper29: (Exception) -> Boolean = { it.matchesCommandError(-29) }
