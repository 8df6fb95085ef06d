/*
 * Returns true for exceptions that isTargetCommand matches against byte 0xE3.
 */
package com.quavorio.connect

internal object SyncSetAdvancedEQExceptionFilter : (Exception) -> Boolean {
    override fun invoke(e: Exception): Boolean =
        e.isTargetCommand(0xE3.toByte())
}
