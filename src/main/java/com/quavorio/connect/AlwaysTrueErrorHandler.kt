/*
 * Error predicate that accepts every exception and ignores its contents, always returning true.
 */
package com.quavorio.connect

internal val AlwaysTrueErrorHandler: (Exception) -> Boolean = { _ -> true }
