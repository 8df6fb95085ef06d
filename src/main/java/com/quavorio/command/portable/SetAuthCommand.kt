/*
 * Builds the two-byte command 0xF1 from an action code and a duration. It accepts as its answer
 * only an 0xF2 reply whose first payload byte is zero; it then empties the expected responses and
 * hands the reply to CommandResultHandler.
 */
package com.quavorio.command.portable

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.partybox.gatt.auth.EnumAuthAction
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PortableBTDevice
import com.quavorio.log.Logger
import com.quavorio.util.toHexLogString
import com.quavorio.command.common.IGeneralCommand as ReceivedCommand

class SetAuthCommand(
    private val action: EnumAuthAction,
    private val durationSeconds: Int
) : GeneralGattCommand() {

    init {
        this.commandID = 0xF1.toByte()
        // Only the low 8 bits of durationSeconds are sent, so 300 seconds goes out as 0x2C.
        payload = byteArrayOf(
            action.command, durationSeconds.toByte()
        )

        Logger.info(TAG, "() >>> payload[${payload?.toHexLogString()}]")
    }

    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: ReceivedCommand): Boolean {
        if (device !is PortableBTDevice) return false
        Logger.info(TAG, " SetAuthCommand onNotify " + receivedCommand.payload + " == " + receivedCommand.commandID)
            // Any other reply, or an 0xF2 reply whose first byte is nonzero or missing, returns
            // false without clearing the expected responses.
            if (receivedCommand.commandID.toByte() == 0xF2.toByte()) {
                receivedCommand.payload?.getOrNull(0)?.let {
                    if (it == 0.toByte()) {
                        Logger.info(TAG, "SetAuthCommand RET_AUTHENTICATION")
                        responseCommandIDs.clear()
                        return CommandResultHandler.handleResult(device, receivedCommand)
                    }
                }
            }

        return false
    }

    companion object {
        private const val TAG = "SetAuthCommand"
    }
}
