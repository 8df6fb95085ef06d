/*
 * Predicate that accepts exceptions for which isTargetCommand(0x33) is true.
 */
package com.quavorio.connect

internal val SyncFlashLightFilter = { e: Exception -> e.isTargetCommand(0x33) }
