/*
 * Error predicate that returns true when the exception matches command error 19.
 */
package com.quavorio.connect

internal val CommandIdZeroErrorMapper: (Exception) -> Boolean = { error ->
    error.matchesCommandError(19)
}
