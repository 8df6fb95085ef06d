/*
 * Error predicate that returns true when the exception matches command error -12.
 */
package com.quavorio.connect

internal val AnyResponseErrorMapper: (Exception) -> Boolean = { error ->
    error.matchesCommandError(-12)
}
