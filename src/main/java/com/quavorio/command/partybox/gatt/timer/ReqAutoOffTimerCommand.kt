/*
 * Builds the auto-off timer query as a GATT command with id -75 and a six-second request timeout.
 */
package com.quavorio.command.partybox.gatt.timer

import com.quavorio.command.common.GeneralGattCommand

class ReqAutoOffTimerCommand : GeneralGattCommand() {
    override fun getRequestTimeoutMills(): Long = 6000L

    init {
        commandID = -75
    }

    companion object {
        private const val TAG = "ReqAutoOffTimer"
    }
}
