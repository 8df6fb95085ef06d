/*
 * Accepts exceptions matching 0xA5, converted to a Byte (-91).
 */
package com.quavorio.connect

internal val SyncFactoryResetFilter = { e: Exception -> e.isTargetCommand(0xA5.toByte()) }
