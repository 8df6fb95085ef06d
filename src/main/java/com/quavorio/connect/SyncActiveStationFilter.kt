/*
 * Predicate that accepts only exceptions matching isTargetCommand(0x77).
 */
package com.quavorio.connect

internal val SyncActiveStationFilter = { e: Exception -> e.isTargetCommand(0x77) }
