/*
 * Error mapper that passes each exception to matchesCommandError with code -79.
 */
package com.quavorio.connect

val ErrorMapper79: (Exception) -> Boolean = { it.matchesCommandError(-79) }
