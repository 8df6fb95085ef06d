/*
 * Selects exceptions with target command byte 117, the same byte RadioSettingsExceptionFilter
 * uses.
 */
package com.quavorio.connect

internal val PresetRadioListExceptionFilter: (exception: Exception) -> Boolean = {
    it.isTargetCommand(117.toByte())
}
