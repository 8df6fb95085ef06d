/*
 * Returns true for exceptions that isTargetCommand matches against byte 0x63.
 */
package com.quavorio.connect

internal object SyncSetBassBoostExceptionFilter : (Exception) -> Boolean {
    override fun invoke(e: Exception): Boolean =
        e.isTargetCommand(0x63.toByte())
}
