/*
 * Predicate that accepts exceptions for which isTargetCommand(0x77) is true.
 */
package com.quavorio.connect

internal val SyncActivePresetStationFilter = { e: Exception -> e.isTargetCommand(0x77) }
