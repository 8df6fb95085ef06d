/*
 * Declares the DFU operations an SPP session offers on top of DefaultSppBusinessSession: querying
 * info, starting, sending data, applying and cancelling an update.
 */
package com.quavorio.connect

import com.quavorio.command.partybox.bean.EnumBtType
import com.quavorio.command.partybox.bean.EnumSoftwareType

interface PartyBoxSppBusiness: DefaultSppBusinessSession {

    fun getDfuInfo(softwareType: EnumSoftwareType?)

    fun applyDfu()

    fun cancelDfu()

    fun startDfu(dfuCrc: Int, dfuSize: Int, dfuVersion: String, bpType: EnumBtType, softwareType: EnumSoftwareType?)

    fun setDfuData(dfuData: ByteArray)

}
