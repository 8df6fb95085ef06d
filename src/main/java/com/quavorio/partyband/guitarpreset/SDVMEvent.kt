/*
 * Sealed event type with a single member, Exit, carrying no data.
 */
package com.quavorio.partyband.guitarpreset

sealed class SDVMEvent {
    data object Exit : SDVMEvent()
}
