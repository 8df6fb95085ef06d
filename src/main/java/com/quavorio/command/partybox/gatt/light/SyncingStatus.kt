/*
 * Two sync states, each tied to the integer 0 or 1.
 */
package com.quavorio.command.partybox.gatt.light

enum class SyncingStatus(
    val value: Int?
) {
    NotSyncing(0),

    Syncing(1);

    companion object {
    }


}
