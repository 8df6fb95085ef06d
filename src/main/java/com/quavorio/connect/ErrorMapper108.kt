/*
 * Error mapper that passes each exception to matchesCommandError with code -108.
 */
package com.quavorio.connect

val ErrorMapper108: (Exception) -> Boolean = { it.matchesCommandError(-108) }
