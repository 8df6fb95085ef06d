/*
 * Matches exceptions for either command byte -62 or -61, so both count for MicInfoDeviceListener.
 */
package com.quavorio.connect

internal val MicInfoExceptionFilter: (exception: Exception) -> Boolean = {
    it.isTargetCommand((-62).toByte())
            || it.isTargetCommand((-61).toByte())
}
