/*
 * Error predicate that returns true when the exception matches command error 107.
 */
package com.quavorio.connect

internal val LinkModeErrorMapper: (Exception) -> Boolean = { error ->
    error.matchesCommandError(107)
}
