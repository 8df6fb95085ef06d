package com.quavorio.connect

/**
 * Accepts an exception only when isTargetCommand matches command byte 0x63.
 */
private object SyncSetBassBoostExceptionFilter : (e: Exception) -> Boolean {
    override fun invoke(e: Exception): Boolean =
        e.isTargetCommand(0x63.toByte())
}
