package com.quavorio.connect

import com.quavorio.command.common.EnumDfuStatus
import com.quavorio.command.portable.gatt.auracastassistant.PortableEnumSetAuracastConnectionActionType
import com.quavorio.command.portable.gatt.auracastassistant.PortableEnumSetAuracastConnectionResultCode
import com.quavorio.command.portable.gatt.auracastassistant.PortableSetAuracastConnectionCommand
import com.quavorio.command.portable.gatt.ota.req.ReqPortableSetDfuDataCommand
import com.quavorio.command.portable.gatt.radio.PortableRadioInfo
import com.quavorio.discover.bean.DiscoverDevice
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.util.Tools
import com.quavorio.task.portable.ota.PortableDfuStatus.PortableDfuDataSetStatus
import com.quavorio.command.common.IGeneralCommand as ReceivedCommand
import kotlinx.coroutines.suspendCancellableCoroutine
import com.quavorio.command.portable.gatt.auracastassistant.AuraCastSourceSetParams
import com.quavorio.command.portable.DeviceEQ
import com.quavorio.command.portable.EqSettings

suspend fun syncSetAdvancedEQWithTimeout(device: DiscoverDevice, eqSettings: EqSettings, protocol: Int): DeviceEQ? {
    return Tools.runWithTimeout(0, 1500L) {
        syncSetAdvancedEQ(device, eqSettings, protocol)
    }
}

// ===================== RadioInfo =====================

suspend fun syncActiveStationWithTimeout(device: DiscoverDevice, protocol: Int, logTag: String, station: PortableRadioInfo.Station): Boolean {
    // A timeout after 1.5 s is reported as false.
    return Tools.runWithTimeout(0, 1500L) { sendActiveStationCommand(device, protocol, logTag, station) } ?: false
}

private suspend fun sendUpdateStationCommand(device: DiscoverDevice, protocol: Int, logTag: String, station: PortableRadioInfo.Station): Boolean {
    return suspendCancellableCoroutine { cont ->
        UpdateStationListener(logTag, device, cont, protocol, UpdateStationErrorMapper)
        device.sendRadioCommand(protocol, PortableRadioInfo.Command.FunctionalityUpdateStation, station.infoBytes())
    }
}

private suspend fun sendActiveStationCommand(device: DiscoverDevice, protocol: Int, logTag: String, station: PortableRadioInfo.Station): Boolean {
    return suspendCancellableCoroutine { cont ->
        ActiveStationListener(logTag, device, cont, protocol, ActiveStationErrorMapper)
        device.sendRadioCommand(protocol, PortableRadioInfo.Command.FunctionalityActiveStation, station.activeStationInfoBytes())
    }
}

suspend fun syncSetAuracastConnectionWithTimeout(
    device: DiscoverDevice,
    protocol: Int,
    params: AuraCastSourceSetParams
): PortableEnumSetAuracastConnectionResultCode {
    // A null result from the 10 s timeout is reported as ConnectTimeout.
    return Tools.runWithTimeout(0, 10000L) {
        setAuracastConnection(device, protocol, params)
    } ?: PortableEnumSetAuracastConnectionResultCode.ConnectTimeout
}

private suspend fun setAuracastConnection(
    device: DiscoverDevice,
    protocol: Int,
    params: AuraCastSourceSetParams
): PortableEnumSetAuracastConnectionResultCode {
    return suspendCancellableCoroutine { cont ->
        object : CommandResponseListener<PortableEnumSetAuracastConnectionResultCode>(
            device = device,
            continuation = cont,
            defaultResult = PortableEnumSetAuracastConnectionResultCode.UnknownError,
            filter = { _ -> true },
            protocol = protocol
        ) {
            override fun onCommandReceived(
                destDevice: BaseBTDevice<*, *>,
                cmdSend: ReceivedCommand?,
                cmdReply: ReceivedCommand
            ) {
                // Any exception unregisters the listener and resumes with UnknownError, so the
                // caller does not wait for the 10 s timeout.
                try {
                    // The filter accepts every reply, so other commands are skipped here and the
                    // listener stays registered until an Auracast connection reply arrives.
                    if (PortableSetAuracastConnectionCommand.isAuracastConnectionReply(cmdReply)) {
                        device.unregisterGattListener(this)
                        // The result code is payload byte 1. A missing or one-byte payload gives
                        // null, which is passed to fromValue unchanged.
                        val resultValue = cmdReply.getPayload()?.getOrNull(1)?.toInt()
                        val result = PortableEnumSetAuracastConnectionResultCode.fromValue(resultValue)
                        if (result == PortableEnumSetAuracastConnectionResultCode.Success) {
                            if (params.getActionType() == PortableEnumSetAuracastConnectionActionType.Connect) {
                                // On a successful Connect, the source with the requested id
                                // becomes the connected source. If no source matches, the
                                // connected source is set to null.
                                val primarySyncInfo = (device.getAuracastInfo()?.getSources() ?: emptyList())
                                    .firstOrNull { it.getSourceId() == params.getSourceId() }
                                // Only the stream whose id matches is marked selected, and all
                                // others are cleared.
                                primarySyncInfo?.getStreams()?.forEach {
                                    it.setSelected(it.getStreamId() == params.getStreamId())
                                }
                                device.getAuracastInfo()?.setConnectedSource(primarySyncInfo)
                            } else if (params.getActionType() == PortableEnumSetAuracastConnectionActionType.Disconnect) {
                                device.getAuracastInfo()?.setConnectedSource(null)
                            }
                        }
                        // Failure codes resume as they are and leave the stored Auracast state
                        // untouched.
                        Tools.safeResume(cont, result)
                    }
                } catch (e: Throwable) {
                    device.unregisterGattListener(this)
                    Tools.safeResume(cont, PortableEnumSetAuracastConnectionResultCode.UnknownError)
                }
            }
        }
        // The listener is built before the command is sent, so a reply that arrives quickly
        // already has a handler waiting for it.
        device.sendSetAuracastConnection(protocol, params)
    }
}

// ===================== DFU =====================

suspend fun syncSetDfuDataWithTimeout(device: DiscoverDevice, protocol: Int, dfuData: ByteArray): PortableDfuDataSetStatus {
    // A null result is reported as an ERROR status with both numeric fields zero.
    return syncSendCommandWithTimeout(
        device = device,
        command = ReqPortableSetDfuDataCommand(dfuData),
        transform = PortableDfuDataSetStatus.Companion::fromPayload,
        protocol = protocol
    ) ?: PortableDfuDataSetStatus(EnumDfuStatus.ERROR, 0, 0L)
}
