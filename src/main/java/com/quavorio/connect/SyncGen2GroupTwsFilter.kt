/*
 * Predicate that accepts exceptions matching isTargetCommand(0x13).
 */
package com.quavorio.connect

internal val SyncGen2GroupTwsFilter = { e: Exception -> e.isTargetCommand(0x13) }
