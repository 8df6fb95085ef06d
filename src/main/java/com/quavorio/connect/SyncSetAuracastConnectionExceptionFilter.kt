package com.quavorio.connect

/**
 * Accepts an exception only when isTargetCommand matches command byte 0xEC.
 */
private object SyncSetAuracastConnectionExceptionFilter : (e: Exception) -> Boolean {
    override fun invoke(e: Exception): Boolean =
        e.isTargetCommand(0xEC.toByte())
}
