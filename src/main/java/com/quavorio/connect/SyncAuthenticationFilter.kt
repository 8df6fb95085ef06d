/*
 * Accepts exceptions matching 0xF6, converted to a Byte (-10).
 */
package com.quavorio.connect

internal val SyncAuthenticationFilter = { e: Exception -> e.isTargetCommand(0xF6.toByte()) }
