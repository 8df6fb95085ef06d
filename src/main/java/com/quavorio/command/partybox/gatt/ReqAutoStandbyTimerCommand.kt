/*
 * Requests the auto-standby timer (command 0xb8, empty payload). On a 0xb9 reply of at least four
 * bytes, it stores the configured time and the remaining time on the PartyBox device's
 * AutoStandbyInfo.
 */
package com.quavorio.command.partybox.gatt

import android.util.Log

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.common.IGeneralCommand
import com.quavorio.command.partybox.bean.AutoStandbyInfo
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger

import java.nio.ByteBuffer
import java.nio.ByteOrder

class ReqAutoStandbyTimerCommand : GeneralGattCommand() {

    init {
        commandID = 0xb8.toByte()
        payload = byteArrayOf()
        responseCommandIDs.add((0xb9).toByte()) // 185

        Log.d(TAG, " init command:" + this.dataHexString())
    }

    override fun onNotify(
        device: BaseBTDevice<*, *>,
        receivedCommand: IGeneralCommand
    ): Boolean {
        if (device !is PartyBoxBTDevice) {
            return false
        }

        Logger.d(TAG, "onNotify:" + receivedCommand.dataHexString())

        // The ack check also requires a non-empty payload, and the length check below then demands
        // four bytes.
        if (!receivedCommand.ackReqAutoStandbyTimerCommand()) {
            Logger.d(TAG, "onNotify() >>> illegal")
            return false
        }
        if (Tools.isNullOrEmpty(receivedCommand.payload) || receivedCommand.payload!!.size < 4) {
            Logger.d(TAG, "onNotify() >>> payload length illegal")
            return false
        }
        responseCommandIDs.clear()

        // Bytes 0-1 and 2-3 are little-endian signed shorts. For example, 2C 01 gives 300, while
        // values of 0x8000 or more become negative Ints.
        var setTime = receivedCommand.payload?.let {
            ByteBuffer.wrap(it, 0, 2).order(ByteOrder.LITTLE_ENDIAN).short.toInt()
        }
        var remainTime = receivedCommand.payload?.let {
            ByteBuffer.wrap(it, 2, 2).order(ByteOrder.LITTLE_ENDIAN).short.toInt()
        }

        // An existing AutoStandbyInfo is updated in place, and one is created only when the device
        // has none.
        var autoStandbyInfo = device.autoStandbyInfo
        if (autoStandbyInfo == null) {
            autoStandbyInfo = AutoStandbyInfo()
        }
        autoStandbyInfo.timerSetting = setTime
        autoStandbyInfo.remainingTime = remainTime
        device.autoStandbyInfo = autoStandbyInfo

        return true
    }

    companion object {
        const val TAG: String = "ReqAutoStandbyTimerCommand"
        fun IGeneralCommand.ackReqAutoStandbyTimerCommand(): Boolean =
            (0xb9).toByte() == this.commandID && !Tools.isNullOrEmpty(this.payload)
    }
}
