/*
 * Mirrors the general analytics request, but uses IDs 0xB3 and 0xB4 and counts plays instead of
 * packets. A notification is accepted only if it comes from a PartyBox device and carries 0xB4. A
 * matching notification goes to PartyBoxGattCommandProcessor, and then the expected response list
 * is emptied.
 */
package com.quavorio.command.partybox.gatt

import com.quavorio.command.common.GeneralGattCommandLongBE
import com.quavorio.command.common.IGeneralCommand
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.log.Logger

class ReqPBPlayAnalyticsCommand : GeneralGattCommandLongBE() {
    init {
        commandID = COMMAND_REQ
        payload = null
        responseCommandIDs.add(COMMAND_RSP)
    }

    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: IGeneralCommand): Boolean {
        // Any other device type gets false and is not logged.
        if(device !is PartyBoxBTDevice)return false
        Logger.d(TAG, "onNotify() >>> ${receivedCommand.dataHexString()}")
        val rsp = isRsp(receivedCommand)
        if (rsp) {
            PartyBoxGattCommandProcessor.processCommand(device,receivedCommand)
            responseCommandIDs.clear()
        }
        return rsp
    }

    companion object{
        private const val TAG = "ReqPBPlayAnalyticsCmd"
        private val COMMAND_REQ = 0xB3.toByte()
        private val COMMAND_RSP = 0xB4.toByte()
        fun isLastAck(receivedPlayCount: Int,
                      currentPlayCount: Int,
                      totalPlayCount: Int, countInThisPkgCb: (Int) -> Unit): Boolean {
            Logger.d(TAG, "isLastAck() >>> totalPlayCount[$totalPlayCount] currentPlayCount[$currentPlayCount] receivedPlayCount[$receivedPlayCount]")
            countInThisPkgCb.invoke(currentPlayCount)
            // With 10 plays received, 4 in this reply and a total of 20, 14 < 20 gives false, so
            // more replies are expected.
            return (receivedPlayCount + currentPlayCount) >= totalPlayCount
        }

        fun isRsp(rsp: IGeneralCommand): Boolean {
            return COMMAND_RSP == rsp.commandID
        }
    }


}
