/*
 * Asks for Auracast group info using IDs from PortablePacketFormat and sends an empty payload.
 * onNotify only validates the reply: it must come from a portable device, carry
 * RET_AURA_CAST_GROUP and have a non-empty payload. The payload content is neither read nor
 * stored.
 */
package com.quavorio.command.portable

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PortableBTDevice
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.command.common.IGeneralCommand as ReceivedCommand

class ReqAuracastGroupInfoCommand : GeneralGattCommand() {

    companion object {
        private const val TAG: String = "ReqAuracastGroupInfoCommand"
    }


    init {
        commandID = PortablePacketFormat.REQ_AURA_CAST_GROUP
        responseCommandIDs.add(PortablePacketFormat.RET_AURA_CAST_GROUP)
        payload = byteArrayOf()
    }

    override fun onNotify(
        device: BaseBTDevice<*, *>,
        receivedCommand: ReceivedCommand
    ): Boolean {
        if (device !is PortableBTDevice) {
            Logger.info(TAG, "not portable device")
            return false
        }

        val featureValue = receivedCommand.payload
        if (receivedCommand.commandID.toByte() != PortablePacketFormat.RET_AURA_CAST_GROUP || Tools.isNullOrEmpty(
                featureValue
            )
        ) {
            Logger.info(TAG, "onNotify() >>> illegal")
            return false
        }

        // The awaited IDs are cleared only after a valid reply, so a refused reply leaves them
        // waiting.
        responseCommandIDs.clear()

        Logger.info(TAG, "onNotify() >>> success")
        return true

    }

}
