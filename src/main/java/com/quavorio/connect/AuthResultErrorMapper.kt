/*
 * Error predicate that returns true when the exception matches command error -10.
 */
package com.quavorio.connect

internal val AuthResultErrorMapper: (Exception) -> Boolean = { error ->
    error.matchesCommandError(-10)
}
