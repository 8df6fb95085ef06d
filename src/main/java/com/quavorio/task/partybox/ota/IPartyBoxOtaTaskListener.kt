/*
 * Allows a new DFU flow only when the stage is IDLE or FINISH.
 */
package com.quavorio.task.partybox.ota

fun EnumPartyBoxDfuStatus.ableStartDfuFlow() = when (this) {
    EnumPartyBoxDfuStatus.IDLE,
    EnumPartyBoxDfuStatus.FINISH,
    -> true
    else -> false
}
