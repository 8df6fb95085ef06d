package com.quavorio.connect

import com.quavorio.command.common.IGeneralCommand as ReceivedCommand
import com.quavorio.command.TimeoutException
import com.quavorio.command.WriteCmdCharacteristicException
import com.quavorio.command.portable.gatt.radio.PortableRadioInfo
import com.quavorio.discover.TimedValue
import com.quavorio.discover.bean.DiscoverDevice
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import java.util.HashMap
import kotlinx.coroutines.suspendCancellableCoroutine
import com.quavorio.command.common.EnumDfuStatus
import com.quavorio.command.portable.gatt.auracastassistant.PortableEnumSetAuracastConnectionActionType
import com.quavorio.command.portable.gatt.auracastassistant.PortableEnumSetAuracastConnectionResultCode
import com.quavorio.command.portable.gatt.auracastassistant.PortableSetAuracastConnectionCommand
import com.quavorio.command.portable.gatt.ota.req.ReqPortableSetDfuDataCommand
import com.quavorio.task.portable.ota.PortableDfuStatus.PortableDfuDataSetStatus
import com.quavorio.command.portable.gatt.auracastassistant.AuraCastSourceSetParams
import com.quavorio.command.portable.EqSettings as DeviceEQ
import com.quavorio.command.portable.EqSettings
import android.content.Context
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.SPPScanner
import com.quavorio.discover.SppScanCallback
import com.quavorio.discover.bean.bt.V2BTDevice

private suspend fun DiscoverDevice.requestRadioList(
    radioType: PortableRadioInfo.Type,
    protocol: Int,
    logTag: String
): Boolean = suspendCancellableCoroutine { continuation ->
    object : RadioInfoWaiter(logTag, this, continuation, protocol, { it.toInt().and(0xFF).toByte() }) {
        override fun shouldHandleCommand(cmd: Byte): Boolean =
            cmd == PortableRadioInfo.Command.FunctionalityCurrentRadioList.getCmd()

        override fun extractResult(command: ReceivedCommand): Boolean =
            command.getData()[0] == radioType.getCode()
    }

    // The payload is three bytes: the RadioType command id, 0x01, and then the type code.
    val data = byteArrayOf(
        PortableRadioInfo.Command.RadioType.getCmd().toByte(),
        0x01,
        radioType.getCode()
    )

    sendRadioCommand(protocol, PortableRadioInfo.Command.FunctionalityCurrentRadioList, data)
}

fun DiscoverDevice.isUsable(): Boolean =
    isOnline() && !isUnavailable()

fun DiscoverDevice.isOnline(): Boolean =
    isOnlineStatus(getDeviceStatus())

suspend fun DiscoverDevice.syncNotifyRadioListNotifyWithTimeout(
    radioType: PortableRadioInfo.Type,
    protocol: Int,
    logTag: String
): Boolean =
    Tools.runWithTimeout(0, 1500L) {
        syncRequestRadioList(radioType, protocol, logTag)
    } ?: false

/**
 * Only write and timeout failures are matched. Any other exception never counts as belonging to
 * this command.
 */
private fun matchesFailedCommand(
    e: Exception,
    command: Byte
): Boolean =
    when (e) {
        is WriteCmdCharacteristicException -> {
            // Only the low byte of the command ID is compared, so IDs that differ above 8 bits
            // match.
            command == e.getSendCommand().getCommandID().toByte()
        }

        is TimeoutException -> {
            command == e.getSendCommand().getCommandID().toByte()
        }

        else -> false
    }

private suspend fun requestInfoMap(
    portableDevice: DiscoverDevice,
    logTag: String,
    protocol: Int
): HashMap<String, Any> = suspendCancellableCoroutine { continuation ->
    val result = HashMap<String, Any>()
    object : CommandResponseListener<HashMap<String, Any>>(
        logTag = logTag,
        portableDevice = portableDevice,
        continuation = continuation,
        result = result,
        errorMapper = { it.toInt().and(0xFF).toByte() },
        protocol = protocol
    ) {
        override fun onCommandReceived(
            device: BaseBTDevice<*, *>,
            sendCommand: ReceivedCommand?,
            receivedCommand: ReceivedCommand
        ) {
            // Finish as soon as the 0xAD response arrives
            if (receivedCommand.getCommandID().toByte() == 0xAD.toByte()) {
                portableDevice.unregisterCommandListener(this)
                // This resumes with a fresh empty map, not with result. The listener is removed
                // first so it stops receiving later commands.
                Tools.safeResume(continuation, HashMap<String, Any>())
            }
        }
    }
    portableDevice.requestDeviceInfo(protocol)
}

private suspend fun awaitProtocolResponse(
    portableDevice: DiscoverDevice,
    protocol: Int
): Boolean = suspendCancellableCoroutine { continuation ->
    AnyCommandAwaiter(portableDevice, continuation, protocol) {
        it.toInt().and(0xFF).toByte()
    }
}

private suspend fun DiscoverDevice.sendPlayCommand(
    protocol: Int,
    logTag: String
): Boolean = suspendCancellableCoroutine { continuation ->
    object : RadioInfoWaiter(logTag, this, continuation, protocol, { it.toInt().and(0xFF).toByte() }) {
        override fun shouldHandleCommand(cmd: Byte): Boolean =
            cmd == PortableRadioInfo.Command.FunctionalityPlay.getCmd()

        override fun extractResult(command: ReceivedCommand): Boolean {
            val status = command.getData()[0]
            // Any nonzero status byte counts as success.
            return status.toInt() != 0
        }

        override fun handleNoKickErr(): Boolean = true
    }
    sendRadioCommand(protocol, PortableRadioInfo.Command.FunctionalityPlay, null)
}

fun DiscoverDevice.getSecondaryBatteryLevel(): Int? {
    val foundSecondaryOnline = Tools.findOnlineSecondary(this)
    val secondaryInfo = getSecondaryInfo()
    Logger.d("PortableExts", "secondaryBatteryLv() >>> primaryUUID[${getUuid()}] foundSecondaryOnline[${foundSecondaryOnline?.getUuid()}] secondaryInfo[${secondaryInfo != null}]")
    
    // Null is returned only when neither the online secondary nor the stored secondary info
    // exists.
    if (foundSecondaryOnline == null && secondaryInfo == null) {
        Logger.d("PortableExts", "secondaryBatteryLv() >>> both null, returning null")
        return null
    }
    if (foundSecondaryOnline == null) {
        val raw = secondaryInfo?.batteryLevel
        val rawBatteryLv = secondaryInfo?.batteryLv
        Logger.d("PortableExts", "secondaryBatteryLv() >>> only secondaryInfo available, battery[$raw] rawBatteryLv[$rawBatteryLv]")
        // The derived batteryLevel is returned. The raw batteryLv is only logged.
        return raw
    }
    if (secondaryInfo == null) {
        val battery = foundSecondaryOnline.getBatteryLevel()
        Logger.d("PortableExts", "secondaryBatteryLv() >>> only device online available, battery[$battery]")
        return battery
    }

    // When both sources exist, the value with the newer timestamp wins. In the single-source
    // branches above, no timestamp is checked.
    val timedValue = Tools.pickNewer(
        TimedValue(foundSecondaryOnline.getBatteryLevel(), foundSecondaryOnline.getStatusTimestamp()),
        TimedValue(secondaryInfo.batteryLevel, getSecondaryInfoTimestamp())
    )
    
    Logger.d("PortableExts", "secondaryBatteryLv() >>> comparing timestamps: deviceOnline[battery=${foundSecondaryOnline.getBatteryLevel()}, ts=${foundSecondaryOnline.getStatusTimestamp()}] secondaryInfo[battery=${secondaryInfo.batteryLevel}, rawBatteryLv=${secondaryInfo.batteryLv}, ts=${getSecondaryInfoTimestamp()}] result[${timedValue?.value}]")
    // If pickNewer yields null, the result is null. The cast assumes the picked value is an Int.
    return timedValue?.value as Int?
}

suspend fun DiscoverDevice.syncPlayStationWithTimeout(
    protocol: Int,
    logTag: String
): Boolean =
    Tools.runWithTimeout(0, 1500L) {
        syncGetLcdDisplayState(protocol, logTag)
    } ?: false

fun DiscoverDevice.isSecondaryCharging(): Boolean? {
    val foundSecondaryOnline = Tools.findOnlineSecondary(this)
    val secondaryInfo = getSecondaryInfo()
    Logger.d("PortableExts", "secondaryIsCharging() >>> primaryUUID[${getUuid()}] foundSecondaryOnline[${foundSecondaryOnline?.getUuid()}] secondaryInfo[${secondaryInfo != null}]")
    
    // As with the battery level, null means no secondary source exists at all.
    if (foundSecondaryOnline == null && secondaryInfo == null) {
        Logger.d("PortableExts", "secondaryIsCharging() >>> both null, returning null")
        return null
    }
    if (foundSecondaryOnline == null) {
        val raw = secondaryInfo?.isCharging
        val rawCharging = secondaryInfo?.charging
        Logger.d("PortableExts", "secondaryIsCharging() >>> only secondaryInfo available, charging[$raw] rawCharging[$rawCharging]")
        return raw
    }
    if (secondaryInfo == null) {
        val charging = foundSecondaryOnline.isCharging()
        Logger.d("PortableExts", "secondaryIsCharging() >>> only device online available, charging[$charging]")
        return charging
    }

    // When both sources exist, the charging flag with the newer timestamp wins.
    val timedValue = Tools.pickNewer(
        TimedValue(foundSecondaryOnline.isCharging(), foundSecondaryOnline.getStatusTimestamp()),
        TimedValue(secondaryInfo.isCharging, getSecondaryInfoTimestamp())
    )
    
    Logger.d("PortableExts", "secondaryIsCharging() >>> comparing timestamps: deviceOnline[charging=${foundSecondaryOnline.isCharging()}, ts=${foundSecondaryOnline.getStatusTimestamp()}] secondaryInfo[charging=${secondaryInfo.isCharging}, rawCharging=${secondaryInfo.charging}, ts=${getSecondaryInfoTimestamp()}] result[${timedValue?.value}]")
    return timedValue?.value as Boolean?
}

private suspend fun DiscoverDevice.requestPlayTimeBoost(logTag: String, protocol: Int): Boolean =
    suspendCancellableCoroutine { continuation ->
        object : PlayTimeBoostWaiter(logTag, this, continuation, protocol, { it.toInt().and(0xFF).toByte() }) {}
        Logger.d("PortableExts", "requesting play time boost 11")
        sendPlayTimeBoostRequest(protocol)
    }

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

private suspend fun switchRadioType(
    device: DiscoverDevice,
    radioType: PortableRadioInfo.Type,
    protocol: Int,
    logTag: String
): Boolean {
    return suspendCancellableCoroutine {
        // The waiter is built before the command goes out, so it exists when the reply comes back.
        object : RadioInfoWaiterA(logTag = logTag, device, it,protocol, ::handleError11) {
        }.also {
            device.sendCommand(
                protocol,
                PortableRadioInfo.Command.FunctionalitySwitchRadioType,
                byteArrayOf(PortableRadioInfo.Command.RadioType.cmd.toByte(), 1, radioType.code)
            )
        }
    }
}

private suspend fun requestAdvancedEQ(
    device: DiscoverDevice,
    protocol: Int
): DeviceEQ {
    return suspendCancellableCoroutine {
        object : CommandResponseListener<DeviceEQ> (null, device, it, null, ::handleError31,protocol) {
            override fun onCommandReceived() {
                Logger.log("PortableExts", "eq received")
                device.addCommandListener(this)
                Tools.resumeSafely(it, device.getDeviceEQ())
            }
        }
        Logger.log("PortableExts", "requesting eq 22")
        device.requestEqData(protocol)
    }
}

suspend fun DiscoverDevice.syncSwitchRadioTypeWithTimeout(
    radioType: PortableRadioInfo.Type,
    protocol: Int,
    logTag: String
): Boolean {
    // A null from runWithTimeout is reported as false, so callers cannot tell a timeout from a
    // failed switch.
    return Tools.runWithTimeout(
        0,
        timeoutMillis = 1500,
        block = { switchRadioType(this, radioType,protocol, logTag=logTag) },
    ) ?: false
}

/**
 * Returns null when runWithTimeout gives no result. The wait for A2DP may also start a scan, with
 * the caller's timeout as the only bound.
 */
suspend fun String.syncWaitPortableOnlineAndA2DPReconnectWithTimeout(protocol: Int, context: Context, timeoutMills: Long): DiscoverDevice? {
    return Tools.runWithTimeout(
        2,
        timeoutMillis = timeoutMills,
        block = { syncWaitPortableOnlineAndA2DPReconnect2(this, context) },
    )
}

suspend fun syncWaitPortableOnlineAndA2DPReconnect2(
    targetUUID: String,
    context: Context
): DiscoverDevice = suspendCancellableCoroutine { continuation ->
    val immediateDevice = DeviceStore.findDevice(targetUUID)
    // A device that is already A2DP-connected resumes at once, with no listener and no scan.
    if (immediateDevice != null && immediateDevice.isA2dpConnected()) {
        Logger.log(
            "PortableExts",
            "syncWaitPortableOnlineAndA2DPReconnect() >>> targetUUID[$targetUUID] " +
                "already A2DP connected, skip waiting"
        )
        Tools.resumeSafely(continuation, immediateDevice)
        return@suspendCancellableCoroutine
    }

    val listener = object : SppScanCallback {
        override fun onDevicesUpdated(bleDevices: kotlin.collections.List<BaseBTDevice<*, *>>) {
        }

        override fun onDevicesFound(bleDevices: kotlin.collections.List<BaseBTDevice<*, *>>) {
        }

        override fun onDevicesLost(bleDevices: kotlin.collections.List<BaseBTDevice<*, *>>) {
        }

        override fun onSPPDeviceConnected(bleDevices: kotlin.collections.List<BaseBTDevice<*, *>>) {
            Logger.log("PortableExts", "onSPPDeviceConnected called")

            var isTargetReconnected = false

            if (bleDevices != null) {
                for (bleDevice in bleDevices) {
                    Logger.log("PortableExts", "syncWaitPortableOnlineAndA2DPReconnect() >>> targetUUID[${bleDevice.getUUID()}]")
                    if (targetUUID == bleDevice.getUUID()) {
                        isTargetReconnected = true
                        break
                    }
                }
            }

            Logger.log("PortableExts", "syncWaitPortableOnlineAndA2DPReconnect() >>> targetUUID[$targetUUID] , founded[${isTargetReconnected}]")

            if (isTargetReconnected) {
                val device = DeviceStore.findDevice(targetUUID)
                // If the UUID matched but DeviceStore has no entry yet, the listener stays
                // registered and waiting goes on until a later callback or cancellation.
                if (device != null) {
                    SPPScanner.removeListener(this)
                    Tools.resumeSafely(continuation, device)
                    Logger.log(
                        "PortableExts",
                        "syncWaitPortableOnlineAndA2DPReconnect() >>> targetUUID[$targetUUID] , Found device: $device"
                    )
                }
            }
        }
    }

    // Registered before the listener is added, so a cancellation (including one from the caller's
    // timeout) always takes the listener back off SPPScanner.
    continuation.invokeOnCancellation {
        SPPScanner.removeListener(listener)
    }

    SPPScanner.addListener(listener)

    // Checked again after the listener is added, so a connection that lands between the first
    // check and registration is not missed.
    val deviceAfterAdd = DeviceStore.findDevice(targetUUID)
    if (deviceAfterAdd != null && deviceAfterAdd.isA2dpConnected()) {
        Logger.log(
            "PortableExts",
            "syncWaitPortableOnlineAndA2DPReconnect() >>> targetUUID[$targetUUID] " +
                "became connected before scan start"
        )
        // Removed before resuming, so a later SPP callback cannot try to resume the same
        // continuation.
        SPPScanner.removeListener(listener)
        Tools.resumeSafely(continuation, deviceAfterAdd)
        return@suspendCancellableCoroutine
    }

    Logger.log("PortableExts", "syncWaitPortableOnlineAndA2DPReconnect() >>> targetUUID[$targetUUID] , Start SPP Scan")
    // Reached only when neither check found an A2DP-connected device.
    SPPScanner.startScan(context)
}

suspend fun DiscoverDevice.syncGetAdvancedEQWithTimeout(protocol: Int): DeviceEQ? {
    // Unlike the Boolean variants, a missing result stays null here.
    return Tools.runWithTimeout(
        0,
        timeoutMillis = 1500,
        block = { requestAdvancedEQ(this,protocol) },
    )
}

fun V2BTDevice.mapRawForDevice(raw: Int): Int = mapRawByDeviceId(this.getDeviceId(), raw)

suspend fun DiscoverDevice.syncGetAuracastGroupInfoWithTimeout(logTag: String,protocol: Int): Boolean {
    // A null from runWithTimeout is reported as false.
    return Tools.runWithTimeout(
        0,
        timeoutMillis = 1500,
        block = { requestAuracastGroupInfo(this, logTag,protocol) },
    ) ?: false
}

private suspend fun requestAuracastGroupInfo(device: DiscoverDevice, logTag: String,protocol: Int): Boolean {
    return suspendCancellableCoroutine<Boolean> {
        object : AuracastGroupInfoWaiter(logTag = logTag, device, it, protocol, ::handleError95) {
        }.also {
            Logger.log(logTag, "requesting auracast group info")
            device.requestGroupInfo(protocol)
        }
    }
}
