/*
 * Sends a three-byte screen display command with ID 0xB9 and no registered response ID. Equality
 * and hashing are defined by command ID, payload length and payload contents. Reply handling for
 * PortableBTDevice is passed to CommandResultHandler.handleResponse after the expected IDs are
 * cleared.
 */
package com.quavorio.command.portable

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PortableBTDevice
import com.quavorio.log.Logger
import com.quavorio.command.common.IGeneralCommand as ReceivedCommand
import com.quavorio.util.HexUtils

/**
 * 设置屏幕显示状态
 */
class SetScreenDisplayCommand(screenDisplayStatus: Byte) : GeneralGattCommand() {
    /**
     * Kept for toString. The same value is also the third payload byte.
     */
    private var screenDisplayStatus: Byte = 0x0

    companion object {
        private const val TAG = "SetScreenDisplayCommand"
    }

    init {
        commandID = 0xB9.toByte()
        this.screenDisplayStatus = screenDisplayStatus
        // "cb" parsed as base 16 gives 0xCB, so the payload is [0xCB, 0x01, status].
        payload = byteArrayOf("cb".toInt(16).toByte(), 0x01, this.screenDisplayStatus)

        Logger.d(
            TAG,
            "SetScreenDisplayCommand created with status: ${this.screenDisplayStatus}, payload: ${HexUtils.toHexString(payload)}"
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact runtime class, so a subclass instance never equals this one.
        if (other == null || SetScreenDisplayCommand::class.java != other.javaClass) return false
        other as SetScreenDisplayCommand
        // The status is not compared on its own, but it is covered through the payload bytes.
        if (commandID != other.commandID || payloadLen != other.payloadLen || !payload.contentEquals(
                other.payload
            )
        ) return false
        return true
    }

    override fun hashCode(): Int {
        var result = commandID.toInt()
        // contentHashCode pairs with the contentEquals check in equals, so equal commands hash
        // alike.
        result = 31 * result + (payload?.contentHashCode() ?: 0)
        result = 31 * result + payloadLen
        return result
    }

    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: ReceivedCommand): Boolean {
        if (device !is PortableBTDevice) {
            Logger.d(TAG, "onNotify() >>> device is not PortableBTDevice")
            return false
        }

        // The expected IDs are cleared for every PortableBTDevice notification, before the
        // handler's result is known.
        responseCommandIDs.clear()
        Logger.d(TAG, "onNotify() >>> success")

        // 使用CommandResultHandler处理响应
        return CommandResultHandler.handleResponse(device, receivedCommand)
    }

    /**
     * Prints the command ID and payload as hex, with the status shown as a decimal byte.
     */
    override fun toString(): String {
        return "SetScreenDisplayCommand{" +
                "commandID=" + HexUtils.toHexString(byteArrayOf(commandID)) +
                ", payloadLen=" + payloadLen +
                ", payload=" + HexUtils.toHexString(payload) +
                ", screenDisplayStatus=" + screenDisplayStatus +
                '}'
    }
}
