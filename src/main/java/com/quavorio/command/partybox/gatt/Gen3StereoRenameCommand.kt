/*
 * Renames a stereo group by sending the encoded name as one sub-command. After an accepted reply,
 * it stores the readable name on a PartyBox device. The byte form and the string form are passed
 * in separately, and nothing here checks that they match.
 */
package com.quavorio.command.partybox.gatt

import com.quavorio.command.common.IGeneralCommand
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.raltator.ble.utils.HexUtil

class Gen3StereoRenameCommand(
    private val bytesGroupName: ByteArray,
    private val groupName: String?
) : SetDevInfoCommand(assemblePayload(bytesGroupName)){

    companion object {

        private const val TAG = "Gen3StereoRenameCommand"

        private fun assemblePayload(bytesGroupName: ByteArray): ByteArray {
            var result = ByteArray(0)
            // sub command 0x3A: stereo group name
            result = Tools.appendSubCommand(result, GattPacketFormat.TWS_STEREO_GROUP_NAME, bytesGroupName)
            Logger.i(TAG, "assemblePayload() >>> ${HexUtil.byte2HexStr(result)}")
            return result
        }
    }

    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: IGeneralCommand): Boolean {
        val rst = super.onNotify(device, receivedCommand)
        if (rst) {
            // A device that is not a PartyBox still returns the superclass result but stores no
            // name.
            if (device is PartyBoxBTDevice) {
                device.stereoGroupName = groupName
            }
        }
        return rst
    }
}
