/*
 * Error mapper that passes each exception to matchesCommandError with code -31.
 */
package com.quavorio.connect

val ErrorMapper31: (Exception) -> Boolean = { it.matchesCommandError(-31) }
