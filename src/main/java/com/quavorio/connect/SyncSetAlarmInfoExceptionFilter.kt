/*
 * Returns true for exceptions that isTargetCommand matches against byte 0x89.
 */
package com.quavorio.connect

internal object SyncSetAlarmInfoExceptionFilter : (Exception) -> Boolean {
    override fun invoke(e: Exception): Boolean =
        e.isTargetCommand(0x89.toByte())
}
