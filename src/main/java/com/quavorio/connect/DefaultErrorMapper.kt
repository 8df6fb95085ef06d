/*
 * Error predicate that returns true when the exception matches command error 117, the same check
 * as ErrorCode117Mapper.
 */
package com.quavorio.connect

internal val DefaultErrorMapper: (Exception) -> Boolean =
    { error ->
        error.matchesCommandError(117)
    }
