/*
 * Returns true for exceptions that isTargetCommand matches against byte 0x77.
 */
package com.quavorio.connect

internal object SyncPlayStationExceptionFilter : (Exception) -> Boolean {
    override fun invoke(e: Exception): Boolean =
        e.isTargetCommand(0x77.toByte())
}
