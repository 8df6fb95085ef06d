/*
 * Events from the drum/metronome view model; ForceExit fires when the device claims the page.
 */
package com.quavorio.partyband.drummetronome

sealed class DMVMEvent {
    data object ForceExit: DMVMEvent()
}
