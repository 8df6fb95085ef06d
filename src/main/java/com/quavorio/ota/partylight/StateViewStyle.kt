package com.quavorio.ota.partylight

/**
 * Which part of the PartyLight update list page shows: the selectable devices, the devices being
 * updated, or the finished page.
 */
sealed class StateViewStyle(val name: String) {
    object Idle : StateViewStyle("Idle")
    object Working : StateViewStyle("Working")
    object Complete : StateViewStyle("Complete")
}
