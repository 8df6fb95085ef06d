/*
 * Selects exceptions with target command byte 117, shared with the preset radio list wait.
 */
package com.quavorio.connect

internal val RadioSettingsExceptionFilter: (exception: Exception) -> Boolean = {
    it.isTargetCommand(117.toByte())
}
