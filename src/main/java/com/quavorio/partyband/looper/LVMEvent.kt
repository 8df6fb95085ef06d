/*
 * One event carries a deferred to complete with drum data or null, and the other forces an exit.
 */
package com.quavorio.partyband.looper

import kotlinx.coroutines.CompletableDeferred

sealed class LVMEvent {
    data class AddDrumMetron(val result: CompletableDeferred<LooperDrumData?>) : LVMEvent()

    data object ForceExit : LVMEvent()
}
