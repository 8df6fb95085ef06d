/*
 * Builds the 0xED request that starts or stops an Auracast broadcast on a portable device and,
 * once the device acknowledges it, records the resulting broadcast on the device's scan listener.
 * The init block sets the command ID, registers 0x00 as the expected response ID and builds the
 * payload once from params. onNotify runs each notification through isValidResponse before
 * touching any state. The payload is an action byte, followed only for Start by optional key/value
 * parameters, one for each non-null field.
 */
package com.quavorio.command.portable.gatt.auracastassistant

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PortableBTDevice
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.command.common.IGeneralCommand as ReceivedCommand
import com.quavorio.util.appendParam
import com.quavorio.util.toHex
import com.quavorio.command.portable.gatt.auracastassistant.AuraCastBroadcasterParams
import com.quavorio.command.portable.gatt.auracastassistant.AuracastBroadcastInfo
import com.quavorio.command.portable.gatt.auracastassistant.AuracastSubgroup

/**
 * Set Auracast broadcaster command (0xED)
 */
class PortableSetAuracastBroadcasterCommand(
    private val params: AuraCastBroadcasterParams,
) : GeneralGattCommand() {
    companion object {
        private const val TAG = "PortableSetAuracastBroadcasterCommand"

        /**
         * Any action other than Start yields a one-byte payload. A Start with every optional field
         * null is also just that one byte, because each null field is skipped.
         */
        private fun assemblePayload(params: AuraCastBroadcasterParams): ByteArray {
            var payload = byteArrayOf()

            payload = Tools.append(payload, params.actionType.value.toByte())

            Logger.debug(TAG, "assemblePayload() >>> actionType=${params.actionType.value}")

            // The parameters are appended in a fixed order: name, auth type, access code, then
            // quality.
            if (params.actionType == PortableEnumSetAuracastBroadcasterActionType.Start) {
                params.broadcastName?.let { broadcastName ->
                    payload = payload.appendParam(
                        PortableEnumAuracastAssistantParameterKey.BroadcastName.id.toByte(),
                        broadcastName.toByteArray(),
                    )
                }

                // The request carries authType.token cut to one byte, while onNotify stores
                // authType.value, so the two fields must stay consistent for the same enum.
                params.authType?.let { authType ->
                    payload = payload.appendParam(
                        PortableEnumAuracastAssistantParameterKey.NeedAuth.id.toByte(),
                        byteArrayOf(authType.token.toByte()),
                    )
                }

                params.accessCode?.let { accessCode ->
                    payload = payload.appendParam(
                        PortableEnumAuracastAssistantParameterKey.AccessCode.id.toByte(),
                        accessCode.toByteArray(),
                    )
                }

                params.quality?.let { quality ->
                    payload = payload.appendParam(
                        PortableEnumAuracastAssistantParameterKey.SubgroupQuality.id.toByte(),
                        byteArrayOf(quality.value.toByte()),
                    )
                }
            }

            Logger.info(TAG, "assemblePayload() >>> ${payload.toHex()}")
            return payload
        }

        /**
         * Accepts only command ID 0x00 with a payload of at least two bytes that echoes 0xED and
         * then 0x00. For example, ED 00 passes, while ED 01 or a lone ED fails.
         */
        fun isValidResponse(receivedCommand: ReceivedCommand): Boolean {
            val payload = receivedCommand.payload
            return receivedCommand.commandID.toByte() == 0x0.toByte() && payload != null && payload.size >= 2 && payload[0] == 0xED.toByte() && payload[1] == 0x00.toByte()
        }
    }

    init {
        commandID = 0xED.toByte()
        // A reply under ID 0x00 is treated as this command's response. onNotify clears the list
        // once the reply has been handled.
        responseCommandIDs.add(0x00.toByte())
        payload = assemblePayload(params)
    }

    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: ReceivedCommand): Boolean {
        Logger.debug(TAG, "onNotify:${receivedCommand.dataHexString()}")

        // An invalid notification returns false and leaves responseCommandIDs intact, so the
        // command keeps waiting for its reply.
        if (!isValidResponse(receivedCommand)) {
            Logger.debug(TAG, "onNotify() >>> illegal")
            return false
        }

        when (device) {
            is PortableBTDevice -> {
                val scanListener = device.scanListener
                if (scanListener != null) {
                    // The stored broadcast is built from the request params, not from the
                    // response. It holds a single subgroup at index 0, marked locked and
                    // connected.
                    if (params.actionType == PortableEnumSetAuracastBroadcasterActionType.Start) {
                        scanListener.setCurrentBroadcast(
                            AuracastBroadcastInfo(
                                broadcastName = params.broadcastName,
                                role = PortableEnumAuracastAssistantRole.Broadcasting.value,
                                isEncrypted = params.authType?.value,
                                encryptionCode = params.accessCode,
                                subgroups = listOf(
                                    AuracastSubgroup(
                                        index = 0,
                                        broadcastName = params.broadcastName,
                                        isLocked = true,
                                        connected = true,
                                        quality = params.quality?.value,
                                    ),
                                ),
                            ),
                        )
                    } else {
                        // Every non-Start action clears the listener's current broadcast.
                        scanListener.setCurrentBroadcast(null)
                    }
                    device.scanListener = scanListener
                }

                Logger.debug(TAG, "onNotify() >>> success for PortableBTDevice")
                // The response list is cleared on both branches, so an unsupported device type
                // also ends the wait, but it reports false.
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
