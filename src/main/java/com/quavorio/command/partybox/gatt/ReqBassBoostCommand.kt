/*
 * Requests the bass boost level (command 0x61, no payload) and maps the first byte of the 0x62
 * reply onto the PartyBox device's bassBoost field. parseBassBoostInfo sits in the companion and
 * is public. It checks only the payload and does no command ID check of its own.
 */
package com.quavorio.command.partybox.gatt

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.common.IGeneralCommand
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.log.Logger
import com.quavorio.v5protocol.discover.DeviceMiscInfo

class ReqBassBoostCommand : GeneralGattCommand() {

    init {
        commandID = 0x61.toByte()
        payload = null
        responseCommandIDs.add((0x62).toByte()) // 98
    }

    override fun onNotify(
        device: BaseBTDevice<*, *>,
        receivedCommand: IGeneralCommand
    ): Boolean {
        if (device !is PartyBoxBTDevice) {
            return false
        }

        Logger.d(TAG, "onNotify:" + receivedCommand.dataHexString())
        val payload = receivedCommand.payload
        // An empty payload fails here before the ID is checked, so responseCommandIDs is left
        // unchanged for it.
        if (payload == null || payload.isEmpty() || !receivedCommand.ackRspBassBoostCommand()) {
            Logger.d(TAG, "onNotify() >>> illegal")
            return false
        }

        Logger.d(TAG, "onNotify() >>> success")
        responseCommandIDs.clear()
        return parseBassBoostInfo(device, receivedCommand)
    }

    /**
     * The request timeout is overridden to 6000 ms.
     */
    override fun getRequestTimeoutMills(): Long =
        6000

    /**
     * This command returns true for displaceSameInQueue.
     */
    override val displaceSameInQueue: Boolean
        get() = true

    companion object {
        const val TAG = "ReqBassBoostCommand"

        fun IGeneralCommand.ackRspBassBoostCommand(): Boolean = 0x62.toByte() == this.commandID

        fun parseBassBoostInfo(device: PartyBoxBTDevice, receivedCommand: IGeneralCommand): Boolean {
            val payload = receivedCommand.payload
            if (payload == null || payload.isEmpty()) {
                Logger.d(TAG, "parseBassBoostInfo() >>> invalid payload size: ${payload?.size}")
                return false
            }
            // Only 0x01 and 0x02 select a boost level. Any other first byte, including 0x00, sets
            // Off, and bytes after the first are ignored.
            when (payload[0]) {
                0x01.toByte() -> device.bassBoost = DeviceMiscInfo.BassBoost.BassBoost1
                0x02.toByte() -> device.bassBoost = DeviceMiscInfo.BassBoost.BassBoost2
                else -> device.bassBoost = DeviceMiscInfo.BassBoost.Off
            }
            Logger.d(TAG, "parseBassBoostInfo result: ${device.bassBoost}")
            return true
        }
    }
}
