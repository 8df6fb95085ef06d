/*
 * Defines the closed set of events for a party band OTA update; some carry the new state, an
 * error, or a callback for the user's answer.
 */
package com.quavorio.partyband.ota

import com.quavorio.task.partyband.PartyBandOtaError
import com.quavorio.task.partyband.PartyBandOtaState

sealed class PBOVMEvent {
    data object Initialized : PBOVMEvent()

    data class OnStateChangedWithoutIdle(val state: PartyBandOtaState) : PBOVMEvent()

    data object Success : PBOVMEvent()
    data object LowPower : PBOVMEvent()
    data class Failed(val error: PartyBandOtaError) : PBOVMEvent()
    /**
     * The handler of this event answers by calling onConfirm with true or false.
     */
    data class NoWifiConfirming(val onConfirm: (confirm: Boolean) -> Unit) : PBOVMEvent()
}
