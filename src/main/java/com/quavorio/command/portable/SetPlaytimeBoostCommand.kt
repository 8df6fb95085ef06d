/*
 * Sends the play-time boost byte as command 0xB2 and waits for response ID 0xB3. A single-byte
 * 0xB3 reply from a PortableBTDevice sets the device's isMuted flag and clears the expected IDs.
 * Any other notification from a PortableBTDevice also clears them but returns false.
 */
package com.quavorio.command.portable

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PortableBTDevice
import com.quavorio.log.Logger
import com.quavorio.command.common.IGeneralCommand as ReceivedCommand

/**
 * 设置续航增强状态
 */
class SetPlaytimeBoostCommand(playTimeBoostStatus: Byte) : GeneralGattCommand() {
    /**
     * Holds the constructor byte, which is only used to build the one-byte payload.
     */
    private var playTimeBoostStatus: Byte = 0x0

    companion object {
        private const val TAG = "SetPlaytimeBoostCommand"
    }

    init {
        commandID = 0xB2.toByte()
        responseCommandIDs.add(0xB3.toByte())
        this.playTimeBoostStatus = playTimeBoostStatus
        payload = byteArrayOf(this.playTimeBoostStatus)
        Logger.d(TAG, "SetPlaytimeBoostCommand() >>> payload: " + payload.contentToString())
    }

    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: ReceivedCommand): Boolean {
        if (device !is PortableBTDevice) {
            //只能作用于 PortableBTDevice 类型设备
            return false
        }
        Logger.d(TAG, "onNotify: " + receivedCommand.dataHexString())
        if (receivedCommand.commandID.toByte() == 0xB3.toByte()) {
            receivedCommand.payload?.let {
                // Only a reply of exactly one byte counts. An empty, longer or null payload falls
                // through to the false path below.
                if (it.size == 1) {
                    Logger.d(TAG, "onNotify() >>> illegal")
                    val msg = it[0]
                    // Byte is signed, so 0x01 gives true, 0x00 gives false, and 0x80 to 0xFF
                    // (negative) also give false.
                    val muted = msg > 0x00
                    device.isMuted = muted
                    responseCommandIDs.clear()
                    return true
                }
            }
        }
        Logger.d(TAG, "onNotify() >>> success")
        // The expected response IDs are emptied after every notification from a PortableBTDevice,
        // whether or not it matched.
        responseCommandIDs.clear()
        return false
    }
}
