/*
 * Predicate that returns true for any exception, whatever its type.
 */
package com.quavorio.connect

internal val SyncCmdFilter = { _: Exception -> true }
