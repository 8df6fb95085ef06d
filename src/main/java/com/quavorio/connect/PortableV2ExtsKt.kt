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
