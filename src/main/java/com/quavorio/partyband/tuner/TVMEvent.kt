/*
 * Sealed event hierarchy whose only case is the data-less ForceExit object.
 */
package com.quavorio.partyband.tuner

sealed class TVMEvent {
    data object ForceExit : TVMEvent()
}
