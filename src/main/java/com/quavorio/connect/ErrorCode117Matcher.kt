/*
 * Error predicate that returns true when the exception matches command error 117, identical to
 * ErrorCode117Mapper.
 */
package com.quavorio.connect

internal val ErrorCode117Matcher: (Exception) -> Boolean = { error ->
    error.matchesCommandError(117)
}
