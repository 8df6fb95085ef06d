/*
 * Error mapper that passes each exception to matchesCommandError with code -83.
 */
package com.quavorio.connect

val ErrorMapper83B: (Exception) -> Boolean = { it.matchesCommandError(-83) }
