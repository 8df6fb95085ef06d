/*
 * Error mapper that passes each exception to matchesCommandError with code -108.
 */
package com.quavorio.connect

val ErrorMapper108B: (Exception) -> Boolean = { it.matchesCommandError(-108) }
