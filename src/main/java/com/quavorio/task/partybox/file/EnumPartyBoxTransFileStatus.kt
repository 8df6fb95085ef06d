/*
 * Names the stages of a file transfer, from IDLE to FINISH.
 */
package com.quavorio.task.partybox.file

enum class EnumPartyBoxTransFileStatus {
    IDLE,
    INFO,
    PREPARE,
    START,
    DATA,
    APPLY,
    FINISH;

    companion object {
        /**
         * True only for IDLE or FINISH; every other stage returns false.
         */
        fun EnumPartyBoxTransFileStatus.ableStartTransFileFlow() = when (this) {
            EnumPartyBoxTransFileStatus.IDLE,
            EnumPartyBoxTransFileStatus.FINISH,
            -> true
            else -> false
        }
    }
}
