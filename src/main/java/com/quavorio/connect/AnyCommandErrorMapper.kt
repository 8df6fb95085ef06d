/*
 * Error predicate that returns true when the exception matches command error 18.
 */
package com.quavorio.connect

internal val AnyCommandErrorMapper: (Exception) -> Boolean = { error ->
    error.matchesCommandError(18)
}
