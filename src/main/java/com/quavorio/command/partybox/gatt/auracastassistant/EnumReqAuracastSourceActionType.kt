/*
 * Integer action codes for a source request, with no reverse lookup from code.
 */
package com.quavorio.command.partybox.gatt.auracastassistant

enum class EnumReqAuracastSourceActionType(val value: Int) {
    QueryCurrentStatus(0),
    StartScan(1),
    StopScan(2)
}
