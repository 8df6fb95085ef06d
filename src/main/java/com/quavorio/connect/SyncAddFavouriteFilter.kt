/*
 * Predicate that returns isTargetCommand(0x77) for the given exception.
 */
package com.quavorio.connect

internal val SyncAddFavouriteFilter = { e: Exception -> e.isTargetCommand(0x77) }
