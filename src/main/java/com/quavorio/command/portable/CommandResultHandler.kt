package com.quavorio.command.portable

import com.quavorio.command.common.IGeneralCommand
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PortableBTDevice
import com.quavorio.log.Logger

/**
 * Stores the replies and notifications of a portable V2 device on that device, parsed as the GATT
 * session parses them (PortableCommandProcessor).
 */
object CommandResultHandler {

    private const val TAG = "CommandResultHandler"

    val handler: CommandResultHandler
        get() = this

    /**
     * Reply and notification IDs that a V2 device sends and this handler takes.
     */
    private val definedCommands: Set<Byte> = setOf(
        PortablePacketFormat.DEV_ACK,
        PortablePacketFormat.RET_DEV_INFO,
        PortablePacketFormat.REP_VER,
        PortablePacketFormat.REP_FEEDBACK_STATUS,
        PortablePacketFormat.RET_LINK_MODE,
        PortablePacketFormat.RET_ADVANCE_EQ,
        PortablePacketFormat.RET_AURA_CAST_GROUP,
        PortablePacketFormat.RET_ANALYTICS_DATA_BR_EDR,
        PortablePacketFormat.RET_PLAY_ANALYTICS_DATA_BR_EDR,
        PortablePacketFormat.RET_DEVICE_USAGE_BATTERY_STATUS,
        PortablePacketFormat.NOTIFY_DFU_STATUS_CHANGE,
        0xB8.toByte(), // screen display
        0xD2.toByte(), // general mic info
    )

    fun isDefinedCommand(device: BaseBTDevice<*, *>, command: IGeneralCommand): Boolean {
        return device is PortableBTDevice && command.commandID in definedCommands
    }

    /**
     * False for a packet without payload; the device keeps its earlier values then.
     */
    fun handleResult(device: PortableBTDevice, command: IGeneralCommand): Boolean {
        val payload = command.payload ?: return false
        PortableCommandProcessor.processCommand(device, command)
        Logger.d(TAG, "handleResult() >>> cmd[${command.commandID}] payload size[${payload.size}]")
        return true
    }

    /**
     * An ack (0x00) reads request ID | status; only status 0x00 is a success.
     */
    fun handleResponse(device: PortableBTDevice, command: IGeneralCommand): Boolean {
        val payload = command.payload
        return command.commandID == PortablePacketFormat.DEV_ACK && payload != null && payload.size >= 2 &&
                payload[1] == PortablePacketFormat.STATUS_CODE_SUCCESS && handleResult(device, command)
    }

    fun handleGeneralMicInfo(device: PortableBTDevice, command: IGeneralCommand): Boolean {
        return command.payload?.isNotEmpty() == true && handleResult(device, command)
    }
}
