/*
 * Selects exceptions for which isTargetCommand matches byte 65, for PlayerStatusDeviceListener.
 */
package com.quavorio.connect

internal val PlayerStatusExceptionFilter: (exception: Exception) -> Boolean = {
    it.isTargetCommand(65.toByte())
}
