/*
 * Requests the firmware version and turns the reply into a dotted decimal string stored in the
 * device's modelName. onNotify hex-encodes the payload and passes it to processFirmwareVersion,
 * which formats it with formatVersion. The stored value is then attached to the received command
 * as an extra under key 66 before the command goes to CommandResultHandler.
 */
package com.quavorio.command.portable

import android.text.TextUtils
import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PortableBTDevice
import com.quavorio.discover.util.Tools
import com.quavorio.discover.util.Tools.putExtra
import com.quavorio.log.Logger
import com.quavorio.command.common.IGeneralCommand as ReceivedCommand
import com.quavorio.util.HexUtils

open class ReqVerCommand : GeneralGattCommand() {
    companion object {
        private const val TAG = "ReqVerCommand"
    }
    init {
        commandID = PortablePacketFormat.REQ_VER
        responseCommandIDs.add(PortablePacketFormat.REP_VER)
        payload = null
    }

    /**
     * Walks the text in two-character steps and parses each chunk as a base-10 Int, so leading
     * zeros drop: "010203" gives "1.2.3" and "0110" gives "1.10". A trailing odd character has no
     * full chunk and is skipped, so "01020" gives "1.2".
     */
    private fun formatVersion(content: String?): String? {
        if (TextUtils.isEmpty(content)) return null
        val sb = StringBuffer()
        var i = 0
        while (i < content!!.length) {
            val k = i + 2
            if (k <= content.length) {
                val bN = content.substring(i, k)
                sb.append(bN.toInt())
                sb.append(".")
            }
            i = k
        }
        // Removes the dot appended after the last chunk.
        sb.setLength(sb.length - 1)
        return sb.toString()
    }

    private fun processFirmwareVersion(
        deviceModel: PortableBTDevice,
        fw: String
    ) {
        Logger.d("ReqVerCommand", " processFirmwareVersion : $fw")
        val formatFw = formatVersion(fw)
        if (formatFw != null) {
            // Compares without case and assigns only when the text differs. A null result leaves
            // modelName unchanged.
            if (!formatFw.equals(deviceModel.modelName, ignoreCase = true)) {
                deviceModel.modelName = formatFw
            }
        }
    }

    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: ReceivedCommand): Boolean {
        if (device !is PortableBTDevice) {
            return false
        }
        val commandPayload = receivedCommand.payload
        Logger.d(TAG," ReqVerCommand onNotify $commandPayload == ${receivedCommand.commandID}")
        // Unlike the sibling commands, a rejection here returns false without logging.
        if (PortablePacketFormat.REP_VER != receivedCommand.commandID.toByte() || Tools.isNullOrEmpty(commandPayload)) {
            return false
        }
        responseCommandIDs.clear()
        // The payload is non-empty at this point, so its hex text is non-empty and formatVersion
        // returns a string. For example, bytes 01 02 03 become "010203" and then "1.2.3".
        processFirmwareVersion(device,HexUtils.encodeHexStr(commandPayload))
        // Runs after processFirmwareVersion, so the extra carries the newly stored modelName.
        receivedCommand.putExtra(
            66.toByte(),
            device.modelName
        )
        Logger.d(TAG, "onNotify() >>> success")

        return CommandResultHandler.handler.handleResult(device,receivedCommand)
    }
}
