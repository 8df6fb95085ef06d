package com.quavorio.command.partybox.gatt.timer

import com.quavorio.command.common.GeneralGattCommand

class ReqAutoOffTimerCommand : GeneralGattCommand() {
    /**
     * The device reply is awaited for up to six seconds.
     */
    override val requestTimeoutMills: Long = 6000L

    init {
        super.setCommandID(-75)
    }

    companion object {
        private const val TAG = "ReqAutoOffTimer"
    }
}
