/*
 * Error mapper that passes each exception to matchesCommandError with code 119.
 */
package com.quavorio.connect

val ErrorMapper119: (Exception) -> Boolean = { it.matchesCommandError(119) }
