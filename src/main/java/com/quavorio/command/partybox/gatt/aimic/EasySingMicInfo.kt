/*
 * Mutable per-microphone record whose fields all default to zero, or null for battery info.
 */
package com.quavorio.command.partybox.gatt.aimic

import com.quavorio.command.partybox.gatt.mic.BatteryInfo

data class EasySingMicInfo(
    var micIndex: Int = 0,
    var micBatteryInfo: BatteryInfo? = null,
    var micGenVersion: Int = 0,
    var micColorId: Int = 0,
    var micVolume: Int = 0
)
