package com.quavorio.connect

/**
 * Accepts an exception only when isTargetCommand matches command byte 0x77.
 */
private object SyncPlayStationExceptionFilter : (e: Exception) -> Boolean {
    override fun invoke(e: Exception): Boolean =
        e.isTargetCommand(0x77.toByte())
}
