package com.quavorio.connect

import com.quavorio.command.common.EnumDfuStatus
import com.quavorio.command.partybox.bean.EnumBtType
import com.quavorio.command.partybox.bean.EnumSoftwareType
import com.quavorio.command.partybox.spp.rsp.BaseSppRspCommand
import com.quavorio.command.partybox.spp.rsp.RspDfuInfoCommand
import com.quavorio.command.partybox.spp.rsp.RspNotiDfuStatusCommand
import com.quavorio.connect.listener.IPartyBoxSppListener
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

// Sends a DFU info request over SPP and suspends until the matching response arrives.
private suspend fun syncGetDfuInfo(
    sppSession: PartyBoxSppSession,
    softwareType: EnumSoftwareType,
): RspDfuInfoCommand {
    return suspendCancellableCoroutine { cont ->
        val businessListener = object : IPartyBoxSppListener {
            override fun onCommandReceived(
                device: BaseBTDevice<*, *>,
                receivedCommand: BaseSppRspCommand,
            ) {
                // Other responses are ignored and the listener stays registered until a DFU info
                // response arrives.
                if (receivedCommand !is RspDfuInfoCommand) return
                // Unregistering before resuming keeps a second matching response from resuming the
                // same continuation twice.
                sppSession.unregisterConnectionListener(this)
                cont.resume(receivedCommand)
            }
        }
        // Unregisters the listener if the wait is cancelled, such as by an outer timeout, so it
        // can't later resume a dead continuation or pile up across retries.
        cont.invokeOnCancellation { sppSession.unregisterConnectionListener(businessListener) }
        // Registered before the request is sent so that a quick reply is not missed.
        sppSession.registerConnectionListener(businessListener)
        sppSession.getDfuInfo(softwareType = softwareType)
    }
}

suspend fun PartyBoxSppSession.syncStartOrResumeDfuFlowWithTimeout(
    dfuCrc: Int,
    dfuSize: Int,
    dfuVersion: String,
    bpType: EnumBtType,
    softwareType: EnumSoftwareType,
    repeatTimes: Int = 0,
    timeoutMills: Long = 15000L,
): Boolean {
    val result = Tools.repeatWithTimeout(repeatTimes, timeoutMills) {
        syncStartOrResumeDfuFlow(
            this,
            dfuCrc,
            dfuSize,
            dfuVersion,
            bpType,
            softwareType,
        )
    }
    // Any result other than true, null included, is reported as false.
    return result == true
}

private suspend fun syncStartOrResumeDfuFlow(
    sppSession: PartyBoxSppSession,
    dfuCrc: Int,
    dfuSize: Int,
    dfuVersion: String,
    bpType: EnumBtType,
    softwareType: EnumSoftwareType,
): Boolean {
    return suspendCancellableCoroutine { cont ->
        val businessListener = object : IPartyBoxSppListener {
            override fun onCommandReceived(
                device: BaseBTDevice<*, *>,
                receivedCommand: BaseSppRspCommand,
            ) {
                // Any DFU status notification ends the wait, and its ready() result becomes the
                // answer.
                if (receivedCommand !is RspNotiDfuStatusCommand) return
                sppSession.unregisterConnectionListener(this)
                cont.resume(receivedCommand.ready())
            }
        }
        cont.invokeOnCancellation { sppSession.unregisterConnectionListener(businessListener) }
        sppSession.registerConnectionListener(businessListener)
        sppSession.startDfu(
            dfuCrc,
            dfuSize,
            dfuVersion,
            bpType,
            softwareType,
        )
    }
}

suspend fun PartyBoxSppSession.syncSetDfuDataWithTimeout(
    logTag: String,
    dfuData: ByteArray,
    repeatTimes: Int = 0,
    timeoutMills: Long = 15000L,
): EnumDfuStatus {
    val result = Tools.repeatWithTimeout(repeatTimes, timeoutMills) {
        syncSetDfuData(this, logTag, dfuData)
    }
    // A null result is reported as ERROR, so callers always get a status.
    return result as EnumDfuStatus? ?: EnumDfuStatus.ERROR
}

private suspend fun syncSetDfuData(
    sppSession: PartyBoxSppSession,
    logTag: String,
    dfuData: ByteArray,
): EnumDfuStatus {
    return suspendCancellableCoroutine { cont ->
        val businessListener = object : IPartyBoxSppListener {
            override fun onCommandReceived(
                device: BaseBTDevice<*, *>,
                receivedCommand: BaseSppRspCommand,
            ) {
                if (receivedCommand !is RspNotiDfuStatusCommand) return
                sppSession.unregisterConnectionListener(this)
                // A notification without a status still ends the wait and counts as ERROR.
                val dfuStatus = receivedCommand.getDfuStatus() ?: run {
                    Logger.w(
                        logTag,
                        "syncSetDfuData.onCommandReceived() >>> missing dfu status in received cmd"
                    )
                    EnumDfuStatus.ERROR
                }
                cont.resume(dfuStatus)
            }
        }
        cont.invokeOnCancellation { sppSession.unregisterConnectionListener(businessListener) }
        sppSession.registerConnectionListener(businessListener)
        sppSession.setDfuData(dfuData)
    }
}

suspend fun PartyBoxSppSession.syncApplyDfuWithTimeout(
    logTag: String,
    repeatTimes: Int = 0,
    timeoutMills: Long = 15000L,
): Boolean {
    val result = Tools.repeatWithTimeout(repeatTimes, timeoutMills) {
        syncApplyDfu(this, logTag)
    }
    return result == true
}
