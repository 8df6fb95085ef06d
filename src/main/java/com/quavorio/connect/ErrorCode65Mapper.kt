/*
 * Error predicate that returns true when the exception matches command error 65.
 */
package com.quavorio.connect

internal val ErrorCode65Mapper: (Exception) -> Boolean = { error ->
    error.matchesCommandError(65)
}
