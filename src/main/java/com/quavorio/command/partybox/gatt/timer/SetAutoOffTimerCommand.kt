/*
 * Builds the GATT command with id -73 that writes an auto-off timer setting, waiting up to six
 * seconds for a reply.
 */
package com.quavorio.command.partybox.gatt.timer

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.discover.util.Tools.toLittleEndian2Bytes

/**
 * @param timerSettings refer to {@link AutoOffTimerRsp#timerSettings }
 */
class SetAutoOffTimerCommand(private val timerSettings:Int) : GeneralGattCommand() {
    override fun getRequestTimeoutMills(): Long = 6000L

    init {
        commandID = -73
        // The payload is fixed in init, so it cannot change after the command is built.
        this.payload = timerSettings.toLittleEndian2Bytes()
    }


    companion object {
        private const val TAG = "SetAutoOffTimerCommand"
    }
}
