/*
 * Stages a party light DFU run can be in, passed to IPartyLightDfuTaskListener.
 */
package com.quavorio.task.partylight

enum class EnumPartyLightDfuStatus{
    IDLE,
    BEFORE_CONNECT,
    CONNECTED,
    PREPARE,
    START,
    DATA,
    APPLY,
    FINISH
}
