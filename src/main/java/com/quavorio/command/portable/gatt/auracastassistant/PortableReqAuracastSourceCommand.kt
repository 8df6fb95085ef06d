package com.quavorio.command.portable.gatt.auracastassistant

import com.quavorio.command.portable.gatt.auracastassistant.AuraCastSourceParams
import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.util.HexUtils
import com.quavorio.command.common.IGeneralCommand as ReceivedCommand

/**
 * Portable AuraCast source request command implementation
 *
 * Handles AuraCast source scanning operations including start/stop scan and status query
 */
class PortableReqAuracastSourceCommand(private val params: AuraCastSourceParams) :
    GeneralGattCommand() {

    companion object {
        private const val TAG = "PortableReqAuracastSourceCommand"

        /**
         * Assemble payload for AuraCast source request
         * @param params AuraCast source request parameters
         * @return Payload byte array
         */
        private fun assemblePayload(params: AuraCastSourceParams): ByteArray {
            var payload = byteArrayOf()

            // Action type
            payload = Tools.append(payload, params.action.value.toByte())

            // Scan timeout (only for StartScan action)
            if (params.action == PortableEnumReqAuracastSourceActionType.StartScan) {
                // The timeout byte is added only for StartScan with a non-null value, so the
                // payload is one or two bytes.
                params.value?.let {
                    // toByte keeps only the low 8 bits, so a timeout of 300 is sent as 44.
                    payload = Tools.append(payload, it.toByte())
                }
            }

            Logger.debug(TAG, "assemblePayload() >>> " + HexUtils.toHexString(payload))
            return payload
        }
    }

    init {
        // Requests go out as 0xE7 and are answered with 0xE8.
        this.commandID = 0xE7.toByte()
        // Set response command IDs
        this.responseCommandIDs.add(0xE8.toByte())
        // Built once here, so later changes to params are not reflected in payload.
        this.payload = assemblePayload(params)
    }

    /**
     * Handle notification from device
     * @param device Bluetooth device
     * @param receivedCommand Received command
     * @return always false
     */
    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: ReceivedCommand): Boolean {
        Logger.info(TAG, "onNotify:" + receivedCommand.dataHexString())

        // Any notify whose id is not 0xE8 is logged and ignored.
        if (0xE8.toByte() != receivedCommand.commandID.toByte()) {
            Logger.info(TAG, "onNotify() >>> illegal")
            return false
        }

        // After the first matching 0xE8 reply, the list no longer holds 0xE8.
        responseCommandIDs.clear()
        // Returns false on both the matching and non-matching paths.
        return false
    }
}
