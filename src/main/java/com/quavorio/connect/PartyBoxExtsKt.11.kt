package com.quavorio.connect

import com.quavorio.command.common.EnumDfuStatus
import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.partybox.bean.EnumBtType
import com.quavorio.command.partybox.bean.EnumSoftwareType
import com.quavorio.command.partybox.gatt.ota.EnumDfuOffsetStatus
import com.quavorio.command.partybox.gatt.ota.req.ReqDfuApplyCommand
import com.quavorio.command.partybox.gatt.ota.req.ReqDfuInfoCommand
import com.quavorio.command.partybox.gatt.ota.req.ReqDfuStartCommand
import com.quavorio.command.partybox.gatt.ota.req.ReqSetDfuDataCommand
import com.quavorio.command.partybox.spp.rsp.BaseSppRspCommand
import com.quavorio.command.partybox.spp.rsp.RspNotiAckCommand
import com.quavorio.command.partybox.spp.rsp.RspNotiDfuCompleteCommand
import com.quavorio.connect.listener.IPartyBoxSppListener
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.task.partybox.ota.DfuInfo
import com.quavorio.task.partybox.ota.DfuStatus
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * request Device DFU information, result is null if the operation timeout
 */
internal suspend fun PartyBoxDevice.syncGetDfuInfoWithTimeout(
    protocol: Int,
    softwareType: EnumSoftwareType
): DfuInfo? = sendCmdSync(
    ReqDfuInfoCommand(softwareType) as GeneralGattCommand,
    DfuInfo.Companion::fromPayload,
    freq = protocol
) as DfuInfo?

/**
 * request Device start a new DFU flow or resume a breakpoint DFU flow, return true or false,
 * false if the operation timeout.
 */
internal suspend fun PartyBoxDevice.syncStartOrResumeDfuFlowWithTimeout(
    protocol: Int,
    dfuCrc: Int,
    dfuSize: Int,
    dfuVersion: String,
    bpType: EnumBtType,
    softwareType: EnumSoftwareType
): Boolean = (sendCmdSync(
    ReqDfuStartCommand(dfuCrc, dfuSize, dfuVersion, bpType, softwareType) as GeneralGattCommand,
    DfuStatus.Companion::fromPayload,
    freq = protocol
) as DfuStatus?)?.ready() == true

/**
 * send DFU binary data [dfuData] to Device, returns a DFU status with error if the
 * operation timeout.
 */
internal suspend fun PartyBoxDevice.syncSetDfuDataWithTimeout(
    protocol: Int,
    dfuData: ByteArray
): DfuStatus = sendCmdSync(
    ReqSetDfuDataCommand(dfuData) as GeneralGattCommand,
    DfuStatus.Companion::fromPayload,
    freq = protocol
) as DfuStatus? ?: DfuStatus(EnumDfuStatus.ERROR, 0, EnumDfuOffsetStatus.EMPTY)

/**
 * send Apply command to device, finish the dfu flow, return true or false; false if the operation timeout.
 */
internal suspend fun PartyBoxDevice.syncApplyDfuWithTimeout(protocol: Int): Boolean = sendCmdSync(
    ReqDfuApplyCommand() as GeneralGattCommand,
    finishCheck = {
        // command ids 0 and 41 finish the apply request
        when (it.commandID.toByte()) {
            0.toByte(), 41.toByte() -> true
            else -> null
        }
    },
    freq = protocol
) == true

/**
 * 1. wait for ACK (apply) or DFU_COMPLETE;
 * 2. return true if received ACK (apply, OK) or DFU_COMPLETE
 * otherwise false
 */
private suspend fun PartyBoxSppSession.syncApplyDfu(
    logTag: String
): Boolean = suspendCancellableCoroutine { continuation ->
    val businessListener = object : IPartyBoxSppListener {
        override fun onCommandReceived(
            device: BaseBTDevice<*, *>,
            receivedCommand: BaseSppRspCommand
        ) {
            // Other command types are ignored, and the listener keeps waiting.
            when (receivedCommand) {
                is RspNotiAckCommand, is RspNotiDfuCompleteCommand -> {
                    Logger.i(
                        logTag, "dfu result >>> apply success[${receivedCommand.applyDfuSuccess()}]"
                    )
                    // Unregister before resuming so that a later ACK or DFU_COMPLETE cannot resume
                    // the same continuation a second time.
                    unregisterConnectionListener(this)
                    continuation.resume(receivedCommand.applyDfuSuccess())
                }
                else -> {

                }
            }
        }
    }
    // If the wait is cancelled, for example by a timeout, the listener is removed so it does not
    // outlive the call.
    continuation.invokeOnCancellation {
        unregisterConnectionListener(businessListener)
    }
    // Register before sending apply so that a reply arriving right after the send is not missed.
    registerConnectionListener(businessListener)
    applyDfu()
}

/**
 * Any ACK ends the wait, but only an apply ACK counts as success. DFU_COMPLETE always counts as
 * success.
 */
private fun BaseSppRspCommand.applyDfuSuccess(): Boolean =
    (this is RspNotiAckCommand && this.isApplyAck) || this is RspNotiDfuCompleteCommand

/**
 * send cancel to device, repeated with timeout; return true only if a cancel ACK was received
 */
internal suspend fun PartyBoxSppSession.syncCancelDfuWithTimeout(
    repeatTimes: Int = 0,
    timeoutMills: Long = 15000
): Boolean = Tools.repeatWithTimeout(repeatTimes, timeoutMills) {
    // A null result from the repeat helper counts as failure because of the == true comparison.
    syncCancelDfu()
} == true

/**
 * send cancel and wait for the next received command;
 * return true if it is ACK (cancel, OK)
 */
private suspend fun PartyBoxSppSession.syncCancelDfu(
): Boolean = suspendCancellableCoroutine { continuation ->
    val businessListener = object : IPartyBoxSppListener {
        override fun onCommandReceived(
            device: BaseBTDevice<*, *>,
            receivedCommand: BaseSppRspCommand
        ) {
            // The first command of any type ends the wait, even one unrelated to the cancel.
            // Unregistering first stops later commands from resuming again.
            unregisterConnectionListener(this)
            // This is false unless the first command received is a cancel ACK.
            continuation.resume(receivedCommand.cancelSuccess())
        }
    }
    // If the wait is cancelled, for example by a timeout, the listener is removed so it does not
    // outlive the call.
    continuation.invokeOnCancellation {
        unregisterConnectionListener(businessListener)
    }
    // Register before sending cancel so that an immediate reply is caught.
    registerConnectionListener(businessListener)
    cancelDfu()
}

private fun BaseSppRspCommand.cancelSuccess(): Boolean =
    this is RspNotiAckCommand && this.isCancelAck
