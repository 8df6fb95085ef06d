/*
 * Builds the 0xEC request that connects a portable device to, or disconnects it from, an Auracast
 * broadcast source, then updates the device's scan listener when the result code is Success. init
 * sets the command ID, expects response ID 0x00 and builds the payload: an action byte, then for
 * Connect the optional broadcast address, subgroup index and access code as key/value parameters.
 * getRequestTimeoutMills gives this command a 10-second wait. onNotify validates the reply, reads
 * the result code from its second byte and then updates the listener.
 */
package com.quavorio.command.portable.gatt.auracastassistant

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PortableBTDevice
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.command.common.IGeneralCommand as ReceivedCommand
import com.quavorio.util.HexUtils as HexCodec
import com.quavorio.util.appendParam
import com.quavorio.util.toHex
import com.quavorio.command.portable.gatt.auracastassistant.AuraCastSourceSetParams

/**
 * Set Auracast connection command (0xEC)
 */
class PortableSetAuracastConnectionCommand(
    private val params: AuraCastSourceSetParams,
) : GeneralGattCommand() {
    companion object {
        private const val TAG = "PortableSetAuracastConnectionCommand"
        /**
         * This value, 10000 ms, is what getRequestTimeoutMills returns.
         */
        const val TIME_OUT_MILLIS = 10000L

        private fun assemblePayload(params: AuraCastSourceSetParams): ByteArray {
            var payload = byteArrayOf()

            payload = Tools.append(payload, params.actionType.value.toByte())

            if (params.actionType == PortableEnumSetAuracastConnectionActionType.Connect) {
                // The address is expected as colon-separated hex. Six colon-separated pairs become
                // 12 hex digits, which decode to six bytes.
                params.broadcastAddress?.let { broadcastAddress ->
                    payload = payload.appendParam(
                        PortableEnumAuracastAssistantParameterKey.BroadcastAddress.id.toByte(),
                        HexCodec.hexToBytes(broadcastAddress.replace(":", "")),
                    )
                }

                // toByte keeps only the low 8 bits, so index 256 would be sent as 0.
                params.subGroupIndex?.let { subGroupIndex ->
                    payload = payload.appendParam(
                        PortableEnumAuracastAssistantParameterKey.SubGroupIndex.id.toByte(),
                        byteArrayOf(subGroupIndex.toByte()),
                    )
                }

                params.accessCode?.let { accessCode ->
                    payload = payload.appendParam(
                        PortableEnumAuracastAssistantParameterKey.AccessCode.id.toByte(),
                        accessCode.toByteArray(),
                    )
                }
            }

            Logger.info(TAG, "assemblePayload() >>> ${payload.toHex()}")
            return payload
        }

        /**
         * Unlike the 0xED check, the second byte may hold any value, because it carries the result
         * code. Failed results therefore still count as valid replies.
         */
        fun isValidResponse(receivedCommand: ReceivedCommand): Boolean {
            val payload = receivedCommand.payload
            return receivedCommand.commandID.toByte() == 0x0.toByte() && payload != null && payload.size >= 2 && payload[0] == 0xEC.toByte()
        }
    }

    init {
        commandID = 0xEC.toByte()
        responseCommandIDs.add(0x00.toByte())
        payload = assemblePayload(params)
    }

    override fun getRequestTimeoutMills(): Long {
        return TIME_OUT_MILLIS
    }

    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: ReceivedCommand): Boolean {
        Logger.debug(TAG, "onNotify:${receivedCommand.dataHexString()}")

        if (!isValidResponse(receivedCommand)) {
            Logger.debug(TAG, "onNotify() >>> illegal")
            return false
        }

        // Byte.toInt sign-extends, so a result byte of 0xFF reaches getByValue as -1.
        val resultCode = PortableEnumSetAuracastConnectionResultCode.getByValue(receivedCommand.payload?.getOrNull(1)?.toInt())

        when (device) {
            is PortableBTDevice -> {
                val scanListener = device.scanListener
                // The listener changes only on Success. Other result codes still return true and
                // clear the expected IDs, so the command finishes without any state change.
                if (scanListener != null && resultCode == PortableEnumSetAuracastConnectionResultCode.Success) {
                    if (params.actionType == PortableEnumSetAuracastConnectionActionType.Connect) {
                        // The lookup is an exact string match against the address as given in
                        // params, colons included. If nothing matches, updatedBroadcast is null
                        // and the current broadcast is cleared.
                        var updatedBroadcast = scanListener.getBroadcasts()?.find { it.broadcastAddress == params.broadcastAddress }

                        // Only the subgroup whose index equals subGroupIndex is marked connected,
                        // and all others are set false. A null subGroupIndex leaves every subgroup
                        // disconnected.
                        updatedBroadcast?.subgroups?.forEach { subgroup ->
                            subgroup.connected = subgroup.index == params.subGroupIndex
                        }

                        scanListener.setCurrentBroadcast(updatedBroadcast)
                    } else if (params.actionType == PortableEnumSetAuracastConnectionActionType.Disconnect) {
                        scanListener.setCurrentBroadcast(null)
                    }

                    device.scanListener = scanListener
                }

                Logger.debug(TAG, "onNotify() >>> success for PortableBTDevice, resultCode=$resultCode")
                // The list is cleared on both branches, so an unsupported device type also stops
                // the wait, returning false.
                responseCommandIDs.clear()
                return true
            }

            else -> {
                Logger.error(TAG, "onNotify() >>> unsupported device type: ${device.javaClass.simpleName}")
                responseCommandIDs.clear()
                return false
            }
        }
    }
}
