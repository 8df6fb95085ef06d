/*
 * Closed set of five states, each a singleton data object with no fields.
 */
package com.quavorio.partyband.output

sealed class OVMState {
    data object Idle: OVMState()
    data object RecordDisabled: OVMState()
    data object StartingThisPhone: OVMState()
    data object Recording: OVMState()
    data object SoundDetecting: OVMState()
}
