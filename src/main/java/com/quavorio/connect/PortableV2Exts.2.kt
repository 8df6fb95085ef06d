package com.quavorio.connect

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.portable.gatt.radio.PortableRadioInfo
import com.quavorio.discover.bean.DiscoverDevice
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.util.Tools
import com.quavorio.command.common.IGeneralCommand as ReceivedCommand
import com.quavorio.command.portable.DeviceEQ
import com.quavorio.command.portable.EqSettings
import com.quavorio.connect.listener.DeviceEventListener
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

suspend fun <Resp> DiscoverDevice.sendCmdSync(
    command: GeneralGattCommand,
    bytesParser: ((ByteArray) -> Resp)? = null,
    receivedParser: ((ReceivedCommand) -> Resp)? = null,
    protocol: Int
): Resp? {
    // only protocols 1 and 2 need a connection check, any other protocol is sent as is
    val canSync =
        when (protocol) {
            1 -> isBrEdrConnected()

            2 -> isGattConnected()

            else -> true
        }
    if (!canSync) {
        return null
    }
    val completer = CompletableDeferred<Resp?>()

    val listener = object : DeviceEventListener {

        override fun onDeviceChanged() = Unit
        override fun onDeviceReady() = Unit

        override fun onCommandResponse(
            device: BaseBTDevice<*, *>,
            sendCommand: ReceivedCommand?,
            receivedCommand: ReceivedCommand
        ) {
            // A response is matched to its request by equality with the sent command; responses to
            // other commands are ignored.
            if (sendCommand == command) {
                try {
                    this@sendCmdSync.unregisterDeviceListener(this)
                    // parse response
                    bytesParser?.let {
                        // bytesParser takes precedence over receivedParser. A null payload or a
                        // throwing parser completes with null instead of propagating an exception.
                        completer.complete(it.invoke(receivedCommand.payload!!))
                        return
                    }
                    receivedParser?.let {
                        completer.complete(it.invoke(receivedCommand))
                        return
                    }
                    throw Exception("there is no parser to parse response")
                } catch (e: Exception) {
                    completer.complete(null)
                }
            }
        }
    }

    // Registered before sending so that a response arriving right after sendCommand is still seen.
    registerDeviceListener(listener)

    sendCommand(protocol, command)

    // wait for response or timeout
    val result = withTimeoutOrNull(command.requestTimeoutMills) { completer.await() }
    // This is needed when the wait timed out and result is null, because the listener only removes
    // itself on a matching response.
    unregisterDeviceListener(listener)
    return result
}

private suspend fun DiscoverDevice.sendPrevOrNextStation(
    protocol: Int, logTag: String, isPrevious: Boolean
): Boolean =
    suspendCancellableCoroutine { c ->
        StationSwitchWaiter(logTag, this, c, protocol, StationSwitchErrorMapper)
        val cmd =
            if (isPrevious) PortableRadioInfo.Command.FunctionalityPreviousStation
            else PortableRadioInfo.Command.FunctionalityNextStation
        sendRadioCommand(protocol, cmd, null)
    }

/**
 * A null result from the timed run is reported as false.
 */
suspend fun DiscoverDevice.syncPrevStationWithTimeout(protocol: Int, logTag: String) =
    Tools.runWithTimeout(0, 1500L) {
        syncGetPreviousState(this, protocol, logTag, true)
    } ?: false

suspend fun DiscoverDevice.sendActivePresetStation(
    protocol: Int, logTag: String, station: PortableRadioInfo.Station
): Boolean =
    suspendCancellableCoroutine { c ->
        ActiveStationWaiter(logTag, this, c, protocol, ActiveStationErrorMapper)
        sendRadioCommand(
            protocol,
            PortableRadioInfo.Command.FunctionalityActiveStation,
            station.presetInfoBytes()
        )
    }

private suspend fun DiscoverDevice.syncEqSettings(
    eqSettings: EqSettings, protocol: Int
): DeviceEQ =
    suspendCancellableCoroutine { c ->
        object :
            CommandResponseListener<DeviceEQ>(
                device = this@syncEqSettings,
                continuation = c,
                extra = null,
                delegate = EqSettingsErrorMapper,
                protocol = protocol
            ) {
            override fun onResponse() {
                // The listener is unregistered before resuming so that a later EQ response cannot
                // resume the continuation a second time.
                this@syncEqSettings.unregisterDeviceListener(this)
                Tools.resumeSafely(c, this@syncEqSettings.deviceEq())
            }
        }
        // Settings are sent only for a valid firmware version; preset and custom EQ support are
        // then decided from that same version.
        if (Tools.isValidVersion(firmwareVersion())) {
            sendEqSettings(
                protocol,
                eqSettings,
                Tools.isPresetEqVersion(firmwareVersion()),
                firmwareVersion()?.let { Tools.isCustomEqVersion(it) }
            )
        }
    }

suspend fun DiscoverDevice.syncActivePresetStationWithTimeout(
    protocol: Int,
    logTag: String,
    station: PortableRadioInfo.Station
) = Tools.runWithTimeout(0, 1500L) {
    sendActivePresetStation(protocol, logTag, station)
} ?: false
