package com.quavorio.connect

import com.quavorio.command.partybox.gatt.auth.EnumAuthAction
import com.quavorio.command.portable.EnumSetLinkMode
import com.quavorio.command.portable.gatt.ota.req.ReqPortableDfuApplyCommand
import com.quavorio.command.portable.gatt.radio.PortableRadioInfo
import com.quavorio.discover.bean.DiscoverDevice
import com.quavorio.discover.info.AudioChannel
import com.quavorio.discover.util.Tools
import com.quavorio.command.common.IGeneralCommand as ReceivedCommand
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun DiscoverDevice.syncApplyDfuWithTimeout(protocol: Int): Boolean {
    val cmd = ReqPortableDfuApplyCommand()
    // Comparing with true turns both a false and a null result into false.
    return syncSendGattCommand(
        command = cmd,
        respFilter = { it.isFavouriteResponse() },
        protocol = protocol
    ) == true
}

suspend fun DiscoverDevice.syncAddFavouriteWithTimeout(
    protocol: Int,
    logTag: String,
    station: PortableRadioInfo.Station,
): Boolean {
    // A null result from the timed run is reported as false, so callers only ever get true or
    // false.
    return Tools.runWithTimeout(0, 1500L) {
        this.startStation(protocol, logTag, station)
    } ?: false
}

suspend fun DiscoverDevice.syncSetLinkModeWithTimeout(
    logTag: String,
    mode: EnumSetLinkMode,
    protocol: Int,
): Boolean {
    return Tools.runWithTimeout(0, 1500L) {
        syncSetLinkMode(logTag, mode, protocol)
    } ?: false
}

suspend fun DiscoverDevice.syncSetPrimaryChannelWithTimeout(
    channel: AudioChannel,
    protocol: Int,
): Boolean {
    return Tools.runWithTimeout(0, 1500L) {
        syncSetAudioChannel(channel, protocol)
    } ?: false
}

private suspend fun DiscoverDevice.awaitLinkModeSet(
    logTag: String,
    mode: EnumSetLinkMode,
    protocol: Int,
): Boolean {
    // The awaiter is given cont before the command goes out, and nothing in this block resumes
    // cont itself.
    return suspendCancellableCoroutine { cont ->
        LinkModeAwaiter(logTag, this, cont, protocol, ErrorMapperLinkMode)
        setLinkMode(protocol, mode)
    }
}

private suspend fun DiscoverDevice.awaitPrimaryChannelSet(
    channel: AudioChannel,
    protocol: Int,
): Boolean {
    return suspendCancellableCoroutine { cont ->
        CommandIdZeroAwaiter(this, cont, protocol, ErrorMapperPrimaryChannel)
        setAudioChannel(protocol, channel.value)
    }
}

// Accepts only replies with command id 0x4C or 0x4D; any other reply yields null.
private fun ReceivedCommand.isFavouriteResponse(): Boolean? {
    // Comparing as bytes keeps only the low 8 bits of commandID, so an id such as 0x14C would also
    // match 0x4C.
    val cmd = commandID.toByte()
    return if (cmd != 0x4C.toByte() && cmd != 0x4D.toByte()) null else true
}

private suspend fun DiscoverDevice.awaitAuthAction(
    logTag: String,
    action: EnumAuthAction,
    timeOutInS: Int,
    protocol: Int,
): Boolean {
    return suspendCancellableCoroutine { cont ->
        AuthResultAwaiter(logTag, this, cont, protocol, ErrorMapperAuth)
        sendAuthAction(protocol, action, timeOutInS)
    }
}
