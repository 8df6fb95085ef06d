/*
 * Selects exceptions for which isTargetCommand matches byte 49; LightInfoDeviceListener hands this
 * filter to its base class.
 */
package com.quavorio.connect

internal val LightInfoExceptionFilter: (exception: Exception) -> Boolean = {
    it.isTargetCommand(49.toByte())
}
