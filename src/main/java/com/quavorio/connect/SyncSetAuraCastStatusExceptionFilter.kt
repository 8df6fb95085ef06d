/*
 * Returns true for exceptions that isTargetCommand matches against byte 0x13.
 */
package com.quavorio.connect

internal object SyncSetAuraCastStatusExceptionFilter : (Exception) -> Boolean {
    override fun invoke(e: Exception): Boolean =
        e.isTargetCommand(0x13.toByte())
}
