/*
 * Returns true for exceptions that isTargetCommand matches against byte 0x11.
 */
package com.quavorio.connect

internal object SyncReqDeviceInfoExceptionFilter : (Exception) -> Boolean {
    override fun invoke(e: Exception): Boolean =
        e.isTargetCommand(0x11.toByte())
}
