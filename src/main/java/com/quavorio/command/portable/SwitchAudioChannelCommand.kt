/*
 * Sends command 0x15 with payload [0x00, 0x46, channel] and waits for a reply with ID 0. For a
 * PortableBTDevice, any ID-0 reply with more than one payload byte is accepted, and its contents
 * are not inspected. The expected IDs are cleared whether or not the reply matches.
 */
package com.quavorio.command.portable

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PortableBTDevice
import com.quavorio.log.Logger
import com.quavorio.command.common.IGeneralCommand as ReceivedCommand

class SwitchAudioChannelCommand(channel: Int): GeneralGattCommand() {
    companion object {
        private const val TAG = "SwitchAudioChannelCommand"
    }
    /**
     * "46" parsed as base 16 gives 0x46.
     */
    private val channelToken = "46".toInt(16).toByte()
    init {
        commandID = 0x15.toByte()
        responseCommandIDs.add(0.toByte())
        // channel.toByte() keeps only the low 8 bits, so 257 is sent as 0x01.
        payload = byteArrayOf(0x00.toByte(),channelToken, channel.toByte())
        Logger.d(TAG, "SwitchAudioChannelCommand() >>> payload: "+payload.contentToString())
    }

    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: ReceivedCommand): Boolean {
        if (device !is PortableBTDevice) {
            //只能作用于 PortableBTDevice 类型设备
            return false
        }
        Logger.d(TAG, "onNotify: " + receivedCommand.dataHexString())
        val payload = receivedCommand.payload
        // A null payload counts as size 0, so it fails the check instead of throwing.
        if (receivedCommand.commandID.toByte() == 0.toByte()&& (payload?.size ?:0)>1) {
            Logger.d(TAG, "onNotify() >>> channel changed in stereo")
            responseCommandIDs.clear()
            return true
        }
        Logger.d(TAG, "onNotify() >>> success")
        responseCommandIDs.clear()
        return false
    }
}
