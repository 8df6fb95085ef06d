/*
 * Builds command 0xF4, which carries identify values for a main device, a co-device or both. It
 * accepts a reply whose command ID is 0x00 and whose payload starts with 0xF4 followed by 0x00.
 * The payload is built once in init from whichever values are set. Unlike the other commands,
 * onNotify checks only the shape of the ack and does not check the device type.
 */
package com.quavorio.command.partybox.gatt

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.common.IGeneralCommand
import com.quavorio.command.partybox.gatt.identify.EnumIdentifyDevice
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.log.Logger
import com.raltator.ble.utils.HexUtil

/**
 * Identify Device Command (command id 0xf4)
 *
 * payload: 0x00 | mainIdentify.value | 0x01 | coIdentify.value
 * each pair is only present when the identify is set
 */
class IdentifyDeviceCommand (
    private val mainIdentify: EnumIdentifyDevice?,
    private val coIdentify: EnumIdentifyDevice?
) : GeneralGattCommand() {

    init {
        this.commandID = 0xF4.toByte()
        this.responseCommandIDs.add(0x00.toByte())
        // This runs in init after the constructor properties are set, because constructPayload
        // reads them.
        this.payload = constructPayload()
        Logger.i(
            TAG, "init() >>> mainIdentify[${mainIdentify?.desc}] " +
                    "coIdentify[${coIdentify?.desc}] payload[${HexUtil.encodeHexStr(payload)}]")
    }

    /**
     * Each value that is set becomes an index-value pair: 0x00 for main, 0x01 for co. For example,
     * main only gives [0x00, v], co only gives [0x01, v], both give four bytes with main first,
     * and neither gives an empty array.
     */
    private fun constructPayload(): ByteArray {
        val mainIdentifyByteArray = mainIdentify?.let {
            byteArrayOf(0x00, it.value.toByte())
        } ?: ByteArray(0)
        val coIdentifyByteArray = coIdentify?.let {
            byteArrayOf(0x01, it.value.toByte())
        } ?: ByteArray(0)
        val ret = ByteArray(mainIdentifyByteArray.size + coIdentifyByteArray.size)
        if (mainIdentifyByteArray.isNotEmpty()) {
            System.arraycopy(mainIdentifyByteArray, 0, ret, 0, mainIdentifyByteArray.size)
        }
        if (coIdentifyByteArray.isNotEmpty()) {
            // The co pair is copied after the main pair's length, so it lands at index 0 when main
            // is absent and at index 2 when it is present.
            System.arraycopy(coIdentifyByteArray, 0, ret, mainIdentifyByteArray.size, coIdentifyByteArray.size)
        }
        return ret
    }

    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: IGeneralCommand): Boolean {
        if (receivedCommand.ackIdentifyCommand()) {
            Logger.d(TAG, "onNotify() >>> success")
            // This runs only on a valid ack, so a rejected reply leaves 0x00 still expected.
            this.responseCommandIDs.clear()
            return true
        }
        Logger.w(TAG, "onNotify() >>> illegal")
        return false
    }

    companion object {

        private const val TAG = "IdentifyDeviceCommand"

        fun IGeneralCommand.ackIdentifyCommand(): Boolean {
            val resp = this.payload
            return (this.commandID == 0x00.toByte()) && (resp != null) && (resp.size >= 2) &&
                    (0xF4.toByte() == resp[0]) &&
                    (0X00.toByte() == resp[1])
        }
    }
}
