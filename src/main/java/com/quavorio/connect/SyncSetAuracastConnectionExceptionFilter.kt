/*
 * Returns true for exceptions that isTargetCommand matches against byte 0xEC.
 */
package com.quavorio.connect

internal object SyncSetAuracastConnectionExceptionFilter : (Exception) -> Boolean {
    override fun invoke(e: Exception): Boolean =
        e.isTargetCommand(0xEC.toByte())
}
