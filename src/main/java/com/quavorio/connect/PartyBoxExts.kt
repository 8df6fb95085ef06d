package com.quavorio.connect

import android.content.Context
import com.quavorio.command.TimeoutException
import com.quavorio.command.WriteCmdCharacteristicException
import com.quavorio.connect.listener.IBaseSPPListener
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.discover.util.Tools
import kotlinx.coroutines.suspendCancellableCoroutine

private const val TAG = "PartyBoxExts"

private val GEN3_PIDS = listOf("20dd", "20e2")
private val GEN2_PIDS = listOf("2062", "2063", "1f5d", "1f5f", "1f61")

/**
 * A missing bleDevice or pid gives false.
 */
val PartyBoxDevice.isOnyx: Boolean
    get() = this.bleDevice?.isOnyx ?: false

val PartyBoxBTDevice.isOnyx: Boolean
    get() = this.pid?.let { Tools.isOnyx(it) } ?: false

val PartyBoxDevice.isSoundStick5Bt: Boolean
    get() = this.bleDevice?.isSoundStick5Bt ?: false

val PartyBoxBTDevice.isSoundStick5Bt: Boolean
    get() = this.pid?.let { Tools.isSoundStick5Bt(it) } ?: false

val PartyBoxDevice.isAuraStudioBt: Boolean
    get() = this.bleDevice?.isAuraStudioBt ?: false

val PartyBoxBTDevice.isAuraStudioBt: Boolean
    get() = this.pid?.let { Tools.isAuraStudioBt(it) } ?: false

val PartyBoxBTDevice.isGoldBlack: Boolean
    get() = this.colorID?.let { Tools.isGoldBlack(it) } ?: false

/**
 * Needs both the Aura Studio PID and the gold-black colour; a null bleDevice gives false.
 */
val PartyBoxDevice.isGoldBlackAuraStudio: Boolean
    get() = this.run { isAuraStudioBt && bleDevice?.isGoldBlack == true }

fun PartyBoxDevice.toDisplayName(): String {
    return if (Tools.isStereoConnectedState(this)) groupName else deviceName
}

fun PartyBoxDevice.stereoGroupInfo(): String {
    return "mode:$partyConnectStatus,group id:$groupID,group name:$groupName"
}

fun PartyBoxDevice.isBTDeviceA2DPNotConnected(): Boolean {
    return isHomeBtCategory && !isBTConnected
}

/**
 * Only write and timeout exceptions can match. IDs are compared as bytes, so only the low 8 bits
 * of commandID count.
 */
internal fun Exception.isTargetCommand(command: Byte): Boolean {
    return if (this is WriteCmdCharacteristicException) {
        command == sendCommand.commandID.toByte()
    } else this is TimeoutException && command == sendCommand.commandID.toByte()
}

const val TWS_SINGLE_GROUPING_TIMEOUT_MILLS = 30_000L
const val OTA_SYNC_SEND_CMD_TIMEOUT_MILLS = 15_000L

private suspend fun PartyBoxDevice.syncGetFirmwareVersion(protocol: Int): Boolean {
    // protocol 1 goes over BR/EDR, protocol 2 over GATT
    when (protocol) {
        // Any protocol other than 1 or 2 skips the link check and still sends the request.
        1 -> if (!isBrEdrConnected) return false
        2 -> if (!isGattConnected) return false
    }

    return suspendCancellableCoroutine { continuation ->
        val isFirmwareReady = { device: PartyBoxDevice ->
            device.partyBoxPid.isNotEmpty() && !device.isUpdating
        }
        val handler = object : IResponseHandler {
            override fun onResponse(device: PartyBoxDevice, msg: DeviceParam?) {
                unregisterResponseHandler(this, protocol)
                // A response counts as ready only when the PID is known and no update is running.
                Tools.safeResume(continuation, isFirmwareReady(device))
            }

            override fun onTimeout(sendCommand: Command) {
                unregisterResponseHandler(this, protocol)
                Tools.safeResume(continuation, false)
            }

            override fun onExceptionOccurred(
                device: PartyBoxDevice,
                sendCommand: Command,
                e: Exception
            ) {
                unregisterResponseHandler(this, protocol)
                // Only a failed write of the device-info request resolves to false; any other
                // exception still resolves to true.
                val result =
                    e !is WriteCmdCharacteristicException || sendCommand.commandID != CmdList.EXTENSION_COMMAND_DEVICE_INFO.toByte()
                Tools.safeResume(continuation, result)
            }
        }
        reqDeviceInfo(protocol)
    }
}

suspend fun PartyBoxDevice.syncGetFirmwareVersionWithTimeout(
    repeatTimes: Int = 0,
    timeoutMills: Long = 6000L,
    protocol: Int
): Boolean {
    // A null result from the repeat helper is reported as false.
    return Tools.repeatWithTimeout(repeatTimes, timeoutMills) {
        syncGetFirmwareVersion(protocol = protocol)
    } ?: false
}

suspend fun PartyBoxDevice.syncSPPConnect(context: Context): Boolean {
    // An already connected session returns at once without registering a listener.
    if (true == this.sppSession?.isConnected) {
        return true
    }
    return suspendCancellableCoroutine { continuation ->
        val session = this.sppSession
        // Without a session there is nothing to connect, so the result is false.
        if (session == null) {
            Tools.safeResume(continuation, false)
        } else {
            val listener = object : IBaseSPPListener {
                override fun onStatusChanged(
                    status: EnumConnectionStatus,
                    session: BaseSppSession
                ) {
                    // Intermediate statuses are ignored; the call waits for CONNECTED or
                    // DISCONNECTED.
                    when (status) {
                        EnumConnectionStatus.CONNECTED -> {
                            session.unregisterConnectionListener(this)
                            Tools.safeResume(continuation, true)
                        }

                        EnumConnectionStatus.DISCONNECTED -> {
                            session.unregisterConnectionListener(this)
                            Tools.safeResume(continuation, false)
                        }

                        else -> {}
                    }
                }
            }
            // Unregisters the listener when a timed-out or cancelled attempt is abandoned, so
            // retries do not pile up listeners.
            continuation.invokeOnCancellation {
                session.unregisterConnectionListener(listener)
            }
            // The listener is registered before connect so that a CONNECTED status reported
            // straight away is not missed.
            session.registerConnectionListener(listener)
            session.connect(context)
        }
    }
}

suspend fun PartyBoxDevice.syncSPPConnectWithTimeout(
    context: Context,
    repeatTimes: Int = 0,
    timeoutMills: Long = 15_000L,
): Boolean {
    return Tools.repeatWithTimeout(repeatTimes, timeoutMills) {
        syncSPPConnect(context)
    } ?: false
}
