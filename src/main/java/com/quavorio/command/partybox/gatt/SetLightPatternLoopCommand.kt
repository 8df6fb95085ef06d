/*
 * Switches the light pattern loop to LOOPING and caches that state once the device acknowledges
 * it.
 */
package com.quavorio.command.partybox.gatt

import com.quavorio.command.common.IGeneralCommand
import com.quavorio.command.partybox.gatt.light.EnumPatternLoop
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice

/**
 * The constructor takes no argument, so this command can only request LOOPING.
 */
class SetLightPatternLoopCommand : SetLightInfoCommand(assemblePayload(), null) {

    companion object {

        private fun assemblePayload(): ByteArray {
            // Id byte 54, a 1, then the byte value of EnumPatternLoop.LOOPING.
            return byteArrayOf(54, 1, EnumPatternLoop.LOOPING.value)
        }
    }

    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: IGeneralCommand): Boolean {

        if (!super.onNotify(device, receivedCommand)) {
            return false
        }

        (device as? PartyBoxBTDevice)?.lightInfo?.loopingPattern = EnumPatternLoop.LOOPING
        return true
    }
}
