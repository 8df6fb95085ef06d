package com.quavorio.connect

import com.quavorio.command.partybox.gatt.ReqRadioInfoCommand
import com.quavorio.command.partybox.gatt.identify.EnumIdentifyDevice
import com.quavorio.command.portable.ReqPortableRadioInfoCommand
import com.quavorio.command.portable.gatt.radio.PortableRadioInfo
import com.quavorio.discover.bean.DiscoverDevice
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.V2BTDevice
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.command.common.IGeneralCommand as ReceivedCommand
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun DiscoverDevice.getPresetRadioListWithTimeout(
    protocol: Int,
    logTag: String,
    requestType: PortableRadioInfo.RequestType
): PortableRadioInfo? = Tools.runWithTimeout(0, 300L) {
    requestRadioInfo(protocol, logTag, requestType)
}


private suspend fun DiscoverDevice.getRadioSetting(
    protocol: Int,
    logTag: String
): PortableRadioInfo.Setting? = suspendCancellableCoroutine { continuation ->

    val TAG = logTag
    val listener = object : CommandResponseListener<PortableRadioInfo.Setting>(
        TAG,
        this@getRadioSetting,
        continuation,
        null,
        { errorCondition, _ ->
            ConkErrorCodeException(errorCondition)
        },
        protocol
    ) {
        override fun onCommandReceived(device: BaseBTDevice<*, *>, sendCommand: ReceivedCommand, receivedCommand: ReceivedCommand) {
            // Resumes once the device answers with its radio info.
            if (device is V2BTDevice && ReqRadioInfoCommand.isRadioInfo(receivedCommand)) {
                // The listener is removed before resuming, so a later radio-info reply cannot try
                // to resume the same continuation again.
                this@getRadioSetting.removeListener(this)
                // This resumes with null when the device holds no radio info or no setting, which
                // callers cannot tell apart from a timeout.
                Tools.resumeSafely(continuation, device.getRadioInfo()?.setting)
            }
        }
    }

    sendPortableCommand(protocol, ReqPortableRadioInfoCommand(PortableRadioInfo.RequestType.RadioSetting))
}


suspend fun DiscoverDevice.getRadioSettingsWithTimeout(
    protocol: Int,
    logTag: String
): PortableRadioInfo.Setting? {
    // The reply must arrive within 200 ms, otherwise null is returned.
    return Tools.runWithTimeout(0, 200L) {
        getRadioSetting(protocol, logTag)
    }
}


private suspend fun DiscoverDevice.identifyDevicesAsync(
    protocol: Int,
    main: EnumIdentifyDevice,
    co: EnumIdentifyDevice
): Boolean = suspendCancellableCoroutine { cont ->
    val identifyWaiter = object : AnyCommandAwaiter(
        this,
        cont,
        protocol,
        { errorCondition, _ ->
            ConkErrorCodeException(errorCondition)
        }
    ) {}

    startIdentify(protocol, 0)
}


suspend fun DiscoverDevice.identifyWithTimeout(
    main: EnumIdentifyDevice,
    co: EnumIdentifyDevice,
    protocol: Int
): Boolean {
    // A timeout or a null result is reported as false, so false does not distinguish failure from
    // no reply.
    return Tools.runWithTimeout(0, 1500L) {
        identifyDevicesAsync(protocol, main, co)
    } ?: false
}


private suspend fun DiscoverDevice.requestPlayTimeBoost(
    logTag: String,
    protocol: Int,
    devIndex: Int
): Boolean = suspendCancellableCoroutine { cont ->
    val identifyWaiter = object : PlayTimeBoostWaiter(
        logTag,
        this,
        cont,
        protocol,
        { errorCondition, _ ->
            ConkErrorCodeException(errorCondition)
        }
    ) {}
    Logger.log("PortableExts", "requesting play time boost 11")
    sendPlayTimeBoost(protocol, devIndex)
}


suspend fun DiscoverDevice.getPlayerStatusWithTimeout(protocol: Int) {
    // The result is discarded, so this returns normally whether or not the protocol became ready
    // within 1500 ms.
    Tools.runWithTimeout(0, 1500L) {
        waitForProtocolReady(protocol)
    }
}


suspend fun DiscoverDevice.nextStationWithTimeout(protocol: Int, logTag: String): Boolean {
    // As with identify, running out of the 1500 ms window yields false.
    return Tools.runWithTimeout(0, 1500L) {
        syncGetPreviousState(protocol, logTag, false)
    } ?: false
}
