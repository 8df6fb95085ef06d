package com.quavorio.connect

import com.quavorio.command.partybox.gatt.ReqRadioInfoCommand
import com.quavorio.command.partybox.gatt.radio.RadioInfo
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.util.Tools
import kotlinx.coroutines.suspendCancellableCoroutine

// Suspending radio requests for Party Box devices: reading radio settings, the preset
// list, the last station, and switching the radio type, each with a timed-retry wrapper.

suspend fun PartyBoxDevice.syncGetRadioSettingsWithTimeout(protocol:Int,logTag: String) = Tools.repeatWithTimeout(
    retryTime = 0, timeout = 6000L
) {
    // The private sync call suspends until its callback resumes it; the wrapper bounds that wait
    // with timeout 6000L.
    syncGetRadioSettings(protocol,logTag)
}

private suspend fun PartyBoxDevice.syncGetRadioSettings(protocol: Int = 2, logTag: String): RadioInfo.Setting = suspendCancellableCoroutine { continuation ->
    // The callback registers itself and resumes the continuation with the response
    RadioSettingsCallback(logTag, this, continuation, protocol, RadioSettingsErrorHandler)
    // The callback is created before the request is sent, so a reply that arrives at once still
    // finds a listener to resume the continuation.
    reqRadioInfo(protocol, ReqRadioInfoCommand(RadioInfo.RequestType.RadioSetting))
}

suspend fun PartyBoxDevice.syncGetPresetRadioListWithTimeout(protocol: Int = 2,logTag: String) = Tools.repeatWithTimeout(
    retryTime = 0, timeout = 6000L
) {
    syncGetPresetRadioList(protocol,logTag)
}

private suspend fun PartyBoxDevice.syncGetPresetRadioList(protocol: Int = 2,logTag: String): RadioInfo = suspendCancellableCoroutine { continuation ->
    PresetRadioListCallback(logTag, this, continuation, protocol, PresetRadioListErrorHandler)
    reqRadioInfo(protocol, ReqRadioInfoCommand(RadioInfo.RequestType.AllPreset))
}

suspend fun PartyBoxDevice.syncGetLastStationWithTimeout(protocol: Int = 2,logTag: String) = Tools.repeatWithTimeout(
    retryTime = 0, timeout = 6000L
) {
    syncGetLastStation(protocol,logTag)
}

private suspend fun PartyBoxDevice.syncGetLastStation(protocol: Int = 2,logTag: String): RadioInfo.Station = suspendCancellableCoroutine { continuation ->
    LastStationCallback(logTag, this, continuation, protocol, LastStationErrorHandler)
    reqRadioInfo(protocol, ReqRadioInfoCommand(RadioInfo.RequestType.LastStation))

}
/**
 * A null result from repeatWithTimeout is reported as false, so callers always get a non-null
 * Boolean.
 */
suspend fun PartyBoxDevice.syncSwitchRadioTypeWithTimeout(radioType: RadioInfo.Type,protocol: Int = 2,logTag: String) = Tools.repeatWithTimeout(
    retryTime = 0, timeout = 6000L
) {
    syncSwitchRadioType(radioType,protocol,logTag)
} as Boolean? ?: false

private suspend fun PartyBoxDevice.syncSwitchRadioType(radioType: RadioInfo.Type,protocol: Int = 2,logTag: String): Boolean = suspendCancellableCoroutine { continuation ->
    SwitchRadioTypeCallback(logTag, this, continuation, protocol, SwitchRadioTypeErrorHandler)
    // The payload is three bytes in this order: the RadioType command id, the constant 1, then the
    // chosen type's code.
    setRadioInfo(protocol, RadioInfo.Command.FunctionalitySwitchRadioType,
        byteArrayOf(
            RadioInfo.Command.RadioType.cmd.toByte(),
            1,
            radioType.code
        )
    )
}
