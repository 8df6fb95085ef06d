/*
 * Reads the feedback tone setting with command 0x65 and reply 0x66. onNotify checks the device
 * type, the reply ID and the payload. It turns the payload text into an integer, stores on the
 * portable device whether that integer is above zero, clears the awaited IDs and returns true.
 */
package com.quavorio.command.portable

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PortableBTDevice
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.command.common.IGeneralCommand as ReceivedCommand
import com.quavorio.util.HexUtils

class ReqFeedbackToneCommand : GeneralGattCommand() {

    companion object {
        private const val TAG: String = "ReqFeedbackToneCommand"
    }


    init {
        commandID = 0x65
        responseCommandIDs.add(0x66)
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
        if (receivedCommand.commandID.toByte() != 0x66.toByte() || Tools.isNullOrEmpty(
                featureValue
            )
        ) {
            Logger.info(TAG, "onNotify() >>> illegal")
            return false
        }

        // If the string from bytesToString is not a decimal integer, toInt throws
        // NumberFormatException instead of returning false.
        val status = (HexUtils.bytesToString(featureValue)).toInt()
        // Any positive value means on, and zero or a negative value means off, so 1 gives true and
        // 0 gives false.
        val boolStatus = (status > 0)
        // 给语音提示音赋值
        Logger.info(TAG, "feedback tone received :: ${boolStatus} == $featureValue")
        (device as PortableBTDevice).isSpeakerMode = boolStatus


        responseCommandIDs.clear()

        Logger.info(TAG, "onNotify() >>> success")
        return true

    }


}
