/*
 * Sends request 0xB1 to a PartyBox device over GATT and accepts reply 0xB2, which it passes to
 * PartyBoxGattCommandProcessor. onNotify filters first by device type and then by command ID. The
 * companion helpers let callers check a reply's ID and decide whether a multi-packet transfer has
 * finished.
 */
package com.quavorio.command.partybox.gatt

import com.quavorio.command.common.GeneralGattCommandLongBE
import com.quavorio.command.common.IGeneralCommand
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.log.Logger

class ReqPBGeneralAnalyticsCommand : GeneralGattCommandLongBE() {
    init {
        commandID = COMMAND_REQ
        // The request is sent with no payload; only the command ID identifies it.
        payload = null
        responseCommandIDs.add(COMMAND_RSP)
    }

    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: IGeneralCommand): Boolean {
        if (device !is PartyBoxBTDevice) return false
        Logger.d(TAG, "onNotify() >>> ${receivedCommand.dataHexString()}")
        val rsp = isRsp(receivedCommand)
        if (rsp) {
            PartyBoxGattCommandProcessor.processCommand(device, receivedCommand)
            // The expected response IDs are cleared only after a matching reply has been
            // processed.
            responseCommandIDs.clear()
        }
        return rsp
    }

    companion object {
        private const val TAG = "ReqPBGeneralAnalyticsCommand"
        private const val COMMAND_REQ: Byte = 0xB1.toByte()
        private const val COMMAND_RSP: Byte = 0xB2.toByte()

        fun isLastAck(
            receivedPkgs: Int,
            countInThisPkg: Int,
            totalPkgCount: Int,
            countInThisPkgCb: (Int) -> Unit
        ): Boolean {
            Logger.d(TAG, "isLastAck() >>> totalPkgCount[$totalPkgCount] countInThisPkg[$countInThisPkg] receivedPkgs[$receivedPkgs]")
            countInThisPkgCb.invoke(countInThisPkg)
            // The callback receives this packet's count on every call, before the check. For
            // example, 3 packets received plus 2 in this packet against a total of 5 gives 5 >= 5,
            // so the result is true.
            return (receivedPkgs + countInThisPkg) >= totalPkgCount
        }

        fun isRsp(rsp: IGeneralCommand): Boolean {
            return COMMAND_RSP == rsp.commandID
        }
    }

}
