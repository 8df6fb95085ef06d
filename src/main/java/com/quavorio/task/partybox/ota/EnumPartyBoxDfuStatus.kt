/*
 * Names the stages of a DFU flow, from IDLE through FINISH.
 */
package com.quavorio.task.partybox.ota

enum class EnumPartyBoxDfuStatus {
    IDLE,
    INFO,
    PREPARE,
    START,
    DATA,
    APPLY,
    FINISH;
}
