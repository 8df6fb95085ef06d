/*
 * Error mapper that passes each exception to matchesCommandError with code -95.
 */
package com.quavorio.connect

val ErrorMapper95: (Exception) -> Boolean = { it.matchesCommandError(-95) }
