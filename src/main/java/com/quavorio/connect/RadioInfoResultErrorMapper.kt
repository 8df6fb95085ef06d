/*
 * Error predicate that returns true when the exception matches command error 119.
 */
package com.quavorio.connect

internal val RadioInfoResultErrorMapper: (Exception) -> Boolean = { error ->
    error.matchesCommandError(119)
}
