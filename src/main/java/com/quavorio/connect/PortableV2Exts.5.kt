package com.quavorio.connect

import com.quavorio.command.partylight.AckResp
import com.quavorio.command.portable.gatt.ota.req.ReqPortableDfuCancelCommand
import com.quavorio.command.portable.gatt.radio.PortableRadioInfo
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.DiscoverDevice
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.command.common.IGeneralCommand as ReceivedCommand
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun DiscoverDevice.syncClearPlayAnalyticsWithTimeOut(
    protocol: Int,
    logTag: String,
): Boolean {
    // A null result from runWithTimeout becomes false, so callers get only a plain success or
    // failure.
    return Tools.runWithTimeout(0, 200L) {
        queryProtocolCapability(this@syncClearPlayAnalyticsWithTimeOut, logTag, protocol)
    } ?: false
}

internal suspend fun DiscoverDevice.syncStopRadioScanWithTimeout(
    protocol: Int,
    logTag: String,
): Boolean {
    return Tools.runWithTimeout(0, 1500L) {
        syncRequestPowerState(this@syncStopRadioScanWithTimeout, protocol, logTag)
    } ?: false
}

private suspend fun DiscoverDevice.getDeviceInfoMap(
    logTag: String,
    protocol: Int,
): HashMap<String, Any> = suspendCancellableCoroutine { continuation ->
    val result = hashMapOf<String, Any>()
    object : CommandResponseListener<HashMap<String, Any>>(logTag, this@getDeviceInfoMap, continuation, result, MirroringErrorMapper, protocol) {
        override fun onCommandReceived(
            device: BaseBTDevice<*, *>,
            sendCommand: ReceivedCommand?,
            receivedCommand: ReceivedCommand,
        ) {
            // commandID goes through Number to a signed byte, so 0xAD compares as -83.
            val commandId = (receivedCommand.commandID as Number).toByte()
            // Stop listening and resume once the 0xAD response arrives
            if (commandId == (-83).toByte()) {
                // Unregister before resuming so responses arriving later no longer reach this
                // listener.
                this@getDeviceInfoMap.unregisterListener(this)
                Tools.safeResume(continuation, HashMap<String, Any>())
            }
        }
    }
    // The listener object is built before the request is sent, so an early response has a handler.
    this@getDeviceInfoMap.requestDeviceInfo(protocol)
}

private suspend fun DiscoverDevice.stopRadioFunctionality(
    protocol: Int,
    logTag: String,
): Boolean = suspendCancellableCoroutine { continuation ->
    StopRadioFunctionalityListener(logTag, this@stopRadioFunctionality, continuation, protocol, StopRadioCallback)
    // Sent only after the listener is constructed, for the same ordering reason as the device-info
    // request.
    this@stopRadioFunctionality.sendRadioCommand(
        protocol,
        PortableRadioInfo.Command.FunctionalityStop,
        null,
    )
}

internal suspend fun DiscoverDevice.syncDfuCancelWithTimeout(
    protocol: Int,
): Boolean {
    Logger.d("Robin", "syncDfuCancelWithTimeout() >>> protocol[$protocol] UUID[${this@syncDfuCancelWithTimeout.getUUID()}]")
    val response =
        sendGattCommand(
            ReqPortableDfuCancelCommand(),
            AckResp.Companion::fromPayload,
            protocol = protocol,
        )
    // True only for a non-null, valid ack whose code is exactly 0x47; any other code counts as
    // failure.
    return response != null && response.isValid() && response.getCode() == 0x47
}

internal suspend fun DiscoverDevice.syncStopStationWithTimeout(
    protocol: Int,
    logTag: String,
): Boolean {
    return Tools.runWithTimeout(0, 1500L) {
        syncPlayTimeBoost(this@syncStopStationWithTimeout, protocol, logTag)
    } ?: false
}
