/*
 * Error mapper that passes each exception to matchesCommandError with code 65.
 */
package com.quavorio.connect

val ErrorMapper65: (Exception) -> Boolean = { it.matchesCommandError(65) }
