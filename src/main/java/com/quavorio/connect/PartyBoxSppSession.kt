/*
 * Implements PartyBoxSppBusiness by building one request command per DFU call and passing its
 * bytes to the inherited BaseSppSession write. None of these methods returns a value or reads a
 * reply here, so the caller must order the steps itself.
 */
package com.quavorio.connect

import com.quavorio.command.partybox.bean.EnumBtType
import com.quavorio.command.partybox.bean.EnumSoftwareType
import com.quavorio.command.partybox.spp.req.ReqDfuApplyCommand
import com.quavorio.command.partybox.spp.req.ReqDfuCancelCommand
import com.quavorio.command.partybox.spp.req.ReqDfuInfoCommand
import com.quavorio.command.partybox.spp.req.ReqDfuStartCommand
import com.quavorio.command.partybox.spp.req.ReqSetDfuDataCommand
import com.quavorio.discover.bean.bt.BaseBTDevice

class PartyBoxSppSession(macAddress: String?, device: BaseBTDevice<*, *>) : BaseSppSession(macAddress, device), PartyBoxSppBusiness {

    companion object {
        private const val TAG = "PartyBoxSppSession"
    }

    override fun getDfuInfo(softwareType: EnumSoftwareType?) {
        super.write(ReqDfuInfoCommand(softwareType).bytes)
    }

    override fun applyDfu() {
        super.write(ReqDfuApplyCommand().bytes)
    }

    override fun cancelDfu() {
        super.write(ReqDfuCancelCommand().bytes)
    }

    override fun startDfu(dfuCrc: Int, dfuSize: Int, dfuVersion: String, bpType: EnumBtType, softwareType: EnumSoftwareType?) {
        // All arguments, including a null softwareType, go to ReqDfuStartCommand unchanged, and
        // that command encodes them.
        super.write(ReqDfuStartCommand(dfuCrc, dfuSize, dfuVersion, bpType, softwareType).bytes)
    }

    override fun setDfuData(dfuData: ByteArray) {
        // Each call sends exactly one data command for the given bytes, so the caller must split
        // the image into chunks.
        super.write(ReqSetDfuDataCommand(dfuData).bytes)
    }

}
