/*
 * Predicate that accepts an exception only when isTargetCommand(0x12) holds.
 */
package com.quavorio.connect

internal val MainDeviceWaitDeviceInfoFilter = { e: Exception -> e.isTargetCommand(0x12) }
