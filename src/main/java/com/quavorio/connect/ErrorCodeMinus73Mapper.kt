/*
 * Error predicate that returns true when the exception matches command error -73.
 */
package com.quavorio.connect

internal val ErrorCodeMinus73Mapper: (Exception) -> Boolean = { error ->
    error.matchesCommandError(-73)
}
