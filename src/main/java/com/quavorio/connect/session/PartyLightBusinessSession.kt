/*
 * Party light session commands, including dfuStart, dfuSetData, dfuApply and dfuCancel. Unlike the
 * party box session, no method takes a protocol argument.
 */
package com.quavorio.connect.session

import com.quavorio.command.common.GeneralGattCommand

interface PartyLightBusinessSession : BaseBusinessSession {
    fun sendCommand(sendCommand: GeneralGattCommand)

    fun reqDeviceInfo()

    fun dfuStart(dfuCrc: Int, dfuSize: Int, dfuVersion: String, bpType: Byte)

    fun dfuSetData(bytes: ByteArray)

    fun dfuApply()

    fun dfuCancel()
}
