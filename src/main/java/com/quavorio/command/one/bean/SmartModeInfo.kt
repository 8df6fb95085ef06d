/*
 * Holds smart mode status, auto switch, manual mode and the supported manual modes, each nullable.
 */
package com.quavorio.command.one.bean

data class SmartModeInfo (
        val status: String? = null,
        val autoModeSwitch:Int? = null,
        val manualMode:Int? = null,
        val supportManualModes: List<Int>? = null
)
