package com.quavorio.connect

import android.content.Context
import com.quavorio.command.TimeoutException
import com.quavorio.command.WriteCmdCharacteristicException
import com.quavorio.connect.listener.IBaseSPPListener
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.discover.util.Tools
import kotlinx.coroutines.suspendCancellableCoroutine
import com.quavorio.command.partybox.gatt.eq.EQSettings
import com.quavorio.command.partybox.gatt.eq.RawEQSettings
import com.quavorio.discover.DeviceScanner
import com.quavorio.discover.EnumScanPerformance
import com.quavorio.discover.IHmDeviceObserver
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.info.AudioChannel
import com.quavorio.discover.info.PartyConnectStatus
import com.quavorio.discover.util.Tools.repeatWithTimeout
import com.quavorio.discover.util.Tools.safeResume
import com.ralteto.one.configuration.AppConfigurationUtils
import com.quavorio.log.Logger
import com.quavorio.command.common.IGeneralCommand
import com.quavorio.discover.bean.bt.PartyBoxDevFeat
import com.quavorio.discover.info.AuraCastStatus
import com.quavorio.command.partybox.gatt.ReqRadioInfoCommand
import com.quavorio.command.partybox.gatt.radio.RadioInfo
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import com.quavorio.util.VolumeHelper
import com.ralteto.one.configuration.model.ProductCategory
import kotlinx.coroutines.withTimeout
import com.quavorio.command.partybox.gatt.ReqDjEffectCommand
import com.quavorio.command.partybox.gatt.ReqLeAudioStatusCommand
import com.quavorio.command.partybox.gatt.ota.req.ReqDfuCancelCommand
import com.quavorio.command.partylight.AckResp
import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.partybox.gatt.auracastassistant.EnumSetAuracastConnectionResultCode
import com.quavorio.command.partybox.gatt.auracastassistant.SetAuracastConnectionParams
import com.quavorio.v5protocol.discover.DeviceMiscInfo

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
    return isHomeBtCategory() && !isBTConnected()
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
        1 -> if (!isBrEdrConnected()) return false
        2 -> if (!isGattConnected()) return false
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

/**
 * Suspends until the PartyBox with targetUUID is online and reconnected, with a high-performance
 * scan running. It has no time limit of its own, so callers use the timeout wrapper.
 */
suspend fun syncWaitPartyBoxOnlineAndA2DPReconnect(
	targetUUID: String, context: Context
): PartyBoxDevice = suspendCancellableCoroutine { continuation ->

	val observer = object : IHmDeviceObserver {
		override fun onDeviceOnlineOrUpdate(device: BaseDevice<*, *, *, *, *, *>) {
			if (device is PartyBoxDevice) {
				if (device.UUID == targetUUID && isA2DPReconnect(device)) {
					// Unregisters before resuming so later updates for the same UUID cannot resume
					// again.
					DeviceScanner.unregisterObserver(this)
					continuation.safeResume(device)
				}
			}
		}
	}
	// Removes the observer when the wait is cancelled, such as by a timeout, so the scanner stops
	// calling a continuation nobody waits on.
	continuation.invokeOnCancellation {
		DeviceScanner.unregisterObserver(observer)
	}
	DeviceScanner.startScan(context, EnumScanPerformance.HIGH)
	DeviceScanner.registerObserver(observer)
}

private fun isA2DPReconnect(device: BaseDevice<*, *, *, *, *, *>): Boolean {
	// Only products with BLE control over BT must also have the classic BT link up. Any other
	// product counts as reconnected as soon as it is reported online.
	return if (AppConfigurationUtils.isSupportBleControlOnBT(device.pid))
		device.isBTConnected()
	else
		true
}

suspend fun String.syncWaitPartyBoxOnlineAndA2DPReconnectWithTimeout(
	context: Context, timeoutMills: Long
): PartyBoxDevice {
	return 0.repeatWithTimeout(timeoutMills) {
		syncWaitPartyBoxOnlineAndA2DPReconnect(this, context)
	}
}

suspend fun PartyBoxDevice.syncGetPlayerStatus(protocol: Int) =
	suspendCancellableCoroutine<Unit> { continuation ->
		// The first reply swaps in a no-op listener so that only one reply resumes the coroutine
		val lambdaSecond = PartyBoxDevice.CallBackPlayStatus { _, _ -> }
		val lambdaFirst = PartyBoxDevice.CallBackPlayStatus { playStatus, timestamp ->
			setListenerPlayStatus(lambdaSecond)
			continuation.safeResume(Unit)
		}

		// The listener is set before the request so that a fast reply is not lost.
		setListenerPlayStatus(lambdaFirst)

		reqPlayerInfo(protocol)
	}

suspend fun PartyBoxDevice.blockGetPlayerStatusWithTimeout(protocol: Int) {
	// 超时 6s
	0.repeatWithTimeout(6000L) {
		syncGetPlayerStatus(protocol)
	}
}

private suspend fun syncGetAdvancedEQ(
	device: PartyBoxDevice, protocol: Int
): RawEQSettings = suspendCancellableCoroutine { continuation ->
	val lambdaSecond = PartyBoxDevice.CallBackAdvancedEQ { _, _ -> }
	val lambdaFirst = PartyBoxDevice.CallBackAdvancedEQ { rawEQSettings, timestamp ->
		device.setListenerAdvancedEQ(lambdaSecond)
		continuation.safeResume(rawEQSettings)
	}

	device.setListenerAdvancedEQ(lambdaFirst)

	device.reqAdvancedEQ(protocol)
}

suspend fun PartyBoxDevice.syncGetAdvancedEQWithTimeout(protocol: Int): RawEQSettings {
	// 超时 15s
	return 0.repeatWithTimeout(15000L) {
		syncGetAdvancedEQ(this, protocol)
	}
}

private suspend fun syncSetAdvancedEQ(
	device: PartyBoxDevice, eqSettings: EQSettings, protocol: Int
): RawEQSettings = suspendCancellableCoroutine { continuation ->
	val lambdaSecond = PartyBoxDevice.CallBackAdvancedEQ { _, _ -> }
	// Uses the same advanced-EQ listener as syncGetAdvancedEQ, so only one get or set can wait on
	// a device at a time. The returned settings come from the device's reply.
	val lambdaFirst = PartyBoxDevice.CallBackAdvancedEQ { rawEQSettings, timestamp ->
		device.setListenerAdvancedEQ(lambdaSecond)
		continuation.safeResume(rawEQSettings)
	}

	device.setListenerAdvancedEQ(lambdaFirst)

	// The pid picks the BE or LE setter, and needEqAlgorithm is passed to either one.
	if (Tools.isPartyBoxCategory(device.pid)) {
		device.setAdvancedEQBE(protocol, eqSettings, Tools.needEqAlgorithm(device.pid))
	} else {
		device.setAdvancedEQLE(protocol, eqSettings, Tools.needEqAlgorithm(device.pid))
	}
}


suspend fun PartyBoxDevice.syncSetAdvancedEQWithTimeout(
	eqSettings: EQSettings, protocol: Int
): RawEQSettings {
	// 超时 6s
	return 0.repeatWithTimeout(6000L) {
		syncSetAdvancedEQ(this, eqSettings, protocol)
	}
}

private suspend fun syncGen3GroupStereo(
	device: PartyBoxDevice,
	audioChannel: AudioChannel,
	PartyConnectStatus: PartyConnectStatus,
	groupID: String,
	groupName: String,
	targetPartyConnectStatus: PartyConnectStatus,
	secondaryDevice: PartyBoxDevice?,
	protocol: Int
): Boolean = suspendCancellableCoroutine { continuation ->
	val lambdaSecond = PartyBoxDevice.CallBackGen23PartyInfo { _, _, _, _ -> }
	val lambdaFirst = PartyBoxDevice.CallBackGen23PartyInfo { audioChannel2, PartyConnectStatus2, groupID, timestamp ->
		device.setListenerGen23PartyBoxInfo(lambdaSecond)
		// A reply with any other status resumes with false instead of waiting for the target
		// status.
		continuation.safeResume(PartyConnectStatus2 == targetPartyConnectStatus)
	}

	device.setListenerGen23PartyBoxInfo(lambdaFirst)

	device.gen3GroupStereo(
		protocol,
		audioChannel,
		PartyConnectStatus,
		groupID,
		groupName,
		secondaryDevice
	)
}

private suspend fun syncGen4GroupStereo(
	device: PartyBoxDevice,
	audioChannel: AudioChannel,
	PartyConnectStatus: PartyConnectStatus,
	groupID: String,
	groupName: String,
	targetPartyConnectStatus: PartyConnectStatus,
	secondaryDevice: PartyBoxDevice?,
	protocol: Int
): Boolean = suspendCancellableCoroutine { continuation ->
	val lambdaSecond = PartyBoxDevice.CallBackGen4PartyInfo { _, _, _, _ -> }
	val lambdaFirst = PartyBoxDevice.CallBackGen4PartyInfo { audioChannel2, PartyConnectStatus2, groupID, timestamp ->
		device.setListenerGen4PartyBoxInfo(lambdaSecond)
		continuation.safeResume(PartyConnectStatus2 == targetPartyConnectStatus)
	}

	device.setListenerGen4PartyBoxInfo(lambdaFirst)

	device.gen3GroupStereo(
		protocol,
		audioChannel,
		PartyConnectStatus,
		groupID,
		groupName,
		secondaryDevice
	)
}

// Connects a Gen 3 group stereo pair, secondary first and then primary.
// Protocol values: 1 = BR/EDR, 2 = GATT; any other value skips connecting and disconnecting.
suspend fun PartyBoxDevice.syncGen3GroupStereoWithTimeout(
    logTag: String,
    context: Context,
    secondaryDevice: PartyBoxDevice,
    primaryAudioChannel: AudioChannel,
    groupID: String,
    groupName: String,
    primaryProtocol: Int,
    secondaryProtocol: Int
): Boolean {
    Logger.d(logTag, "syncGen3GroupStereoWithTimeout() >>> primary[$uuid $bleAddress] secondary[${secondaryDevice.uuid} ${secondaryDevice.bleDevice}] primaryAudioChannel[${primaryAudioChannel.channelName}] groupID[$groupID] groupName[$groupName] primaryProtocol[$primaryProtocol] secondaryProtocol[$secondaryProtocol]")

    // For protocol values other than 1 or 2, the secondary's status call below still runs, over
    // whatever link already exists.
    when (secondaryProtocol) {
        1 -> {
            if (!secondaryDevice.syncBrEdrConnectWithTimeout(context)) {
                Logger.e(
                    logTag,
                    "syncGen3GroupStereoWithTimeout() >>> fail to BR/EDR connect with secondary device:${secondaryDevice.uuid}"
                )
                return false
            }
        }

        2 -> {
            if (!secondaryDevice.syncInsecureGattConnectWithTimeout(context)) {
                Logger.e(
                    logTag,
                    "syncGen3GroupStereoWithTimeout() >>> fail to gatt connect with secondary device:${secondaryDevice.uuid}"
                )
                return false
            }
        }
    }

    Logger.d(
        logTag,
        "syncGen3GroupStereoWithTimeout() >>> connect secondary device success:${secondaryDevice.uuid}"
    )

    // The secondary gets the opposite channel of the primary, so the two speakers cover both
    // channels. It only has to reach CONNECTING and gets no peer device; the primary completes the
    // pairing later.
    if (!secondaryDevice.syncGen3GroupStereoWithTimeout(
            primaryAudioChannel.opposite(),
            PartyConnectStatus.PARTY_CONNECT_WIRELESS_CONNECTING,
            groupID,
            groupName,
            PartyConnectStatus.PARTY_CONNECT_WIRELESS_CONNECTING,
            null,
            secondaryProtocol
        )
    ) {
        Logger.e(
            logTag,
            "syncGen3GroupStereoWithTimeout() >>> fail to set connecting status on secondary device:${secondaryDevice.uuid}"
        )
        return false
    }

    // The secondary's link is dropped only after it accepts the connecting status. Any earlier
    // failure returns with that link still open.
    when (secondaryProtocol) {
        1 -> {
            secondaryDevice.disconnectBrEdr()
        }

        2 -> {
            secondaryDevice.disconnectGatt()
        }
    }

    // From here on, a failure returns false with the secondary already set to CONNECTING. Nothing
    // here reverts that status.
    when (primaryProtocol) {
        1 -> {
            if (!syncBrEdrConnectWithTimeout(context)) {
                Logger.e(
                    logTag,
                    "syncGen3GroupStereoWithTimeout() >>> fail to BR/EDR connect with primary device:$uuid"
                )
                return false
            }
        }

        2 -> {
            if (!syncInsecureGattConnectWithTimeout(context)) {
                Logger.e(
                    logTag,
                    "syncGen3GroupStereoWithTimeout() >>> fail to gatt connect with primary device:$uuid"
                )
                return false
            }
        }
    }

    Logger.d(
        logTag,
        "syncGen3GroupStereoWithTimeout() >>> connect primary device success:$uuid"
    )

    // This runs after the secondary is set up, because the primary is handed the secondary and
    // waits for CONNECTED rather than CONNECTING.
    if (!syncGen3GroupStereoWithTimeout(
            primaryAudioChannel,
            PartyConnectStatus.PARTY_CONNECT_WIRELESS_CONNECTING,
            groupID,
            groupName,
            PartyConnectStatus.PARTY_CONNECT_WIRELESS_CONNECTED,
            secondaryDevice,
            primaryProtocol
        )
    ) {
        Logger.e(
            logTag,
            "syncGen3GroupStereoWithTimeout() >>> fail to set connecting or wait for connected status on primary device:$uuid"
        )
        return false
    }

    Logger.i(
        logTag,
        "syncGen3GroupStereoWithTimeout() >>> success. primary[$uuid] secondary[${secondaryDevice.uuid}]"
    )
    return true
}

/**
 * A null result from Tools.repeatWithTimeout is reported as false.
 */
suspend fun PartyBoxDevice.syncGen3RenameStereoWithTimeout(
    groupName: String,
    protocol: Int
): Boolean =
    Tools.repeatWithTimeout(0, 6000L) { this@syncGen3RenameStereoWithTimeout.syncGen3RenameStereo(protocol, groupName) }
        ?: false

/**
 * 同步设置主声道
 *
 * @param channel 还处于连接状态设置的声道
 *
 */
private suspend fun PartyBoxDevice.syncSetPrimaryChannel(
        channel:AudioChannel,
        secondaryDevice:PartyBoxDevice?,
        protocol:Int
):Boolean =
    suspendCancellableCoroutine { co->
        this.syncSetPrimaryChannelListener(co, protocol)
        // The listener is attached before the request is sent so that a fast reply cannot arrive
        // before anything is waiting to resume the coroutine.
        this.setPrimaryChannel(protocol, channel, secondaryDevice)

    }

suspend fun PartyBoxDevice.syncSetPrimaryChannelWithTimeout(
        channel:AudioChannel,
        secondaryDevice:PartyBoxDevice?,
        protocol:Int
):Boolean =
    Tools.repeatWithTimeout(0, 6000L){ syncSetPrimaryChannel(channel,secondaryDevice,protocol)}?:false


/**
 * 同步获取设备特征数据
 *
 */
private suspend fun PartyBoxDevice.syncGetDeviceFeatureInfo(
        protocol:Int,
        condition:((IGeneralCommand)->Boolean)?=null
):PartyBoxDevFeat?=

    this.deviceFeature?:suspendCancellableCoroutine { co->

        this.syncGetDeviceFeatureInfoListener(
                coroutine=co,
                protocol=protocol,
                preCheck=condition,
                lastDeviceFeatureInfo=this.deviceFeature
        )
             
        // A cached deviceFeature skips the request entirely. Otherwise the listener is registered
        // first, so the reply cannot be missed.
        this.reqDeviceFeatureInfo(protocol)

    }


/**
 * Unlike the Boolean variants, a null result is passed through to the caller.
 */
suspend fun PartyBoxDevice.syncGetDeviceFeatureInfoWithTimeout(
        protocol:Int,
        condition:((IGeneralCommand)->Boolean)?=null
):PartyBoxDevFeat? =
    Tools.repeatWithTimeout(0, 6000L) { syncGetDeviceFeatureInfo(protocol,condition) }


fun PartyBoxDevice.isGen2() =  GEN2_PIDS.any {
    // The pid is compared case-insensitively, so "1F5D" and "1f5d" both match.
    it.equals(this.pid, true)
}


fun PartyBoxDevice.isGen3() = GEN3_PIDS.any {
    it.equals(this.pid, true)
}


private suspend fun PartyBoxDevice.syncGen2GroupTws(
    audioChannel: AudioChannel,
    connectStatus: PartyConnectStatus,
    targetPartyConnectStatus: PartyConnectStatus,
    secondaryDevice: PartyBoxDevice?,
    protocol: Int
): Boolean = suspendCancellableCoroutine { co ->
    this.syncGen2GroupTwsListener(co, protocol, targetPartyConnectStatus)
    // The listener is registered before the command so that it is already waiting for
    // targetPartyConnectStatus when the device replies.
    this.gen2GroupTws(protocol, audioChannel, connectStatus, secondaryDevice)
}



suspend fun PartyBoxDevice.syncFlashLightWithTimeout(
    logTag: String,
    primary: Boolean,
    secondary: Boolean,
    protocol: Int
): Boolean {
    return Tools.repeatWithTimeout(0, 6000L) {
        syncFlashLight(
            logTag = logTag,
            primary = primary,
            secondary = secondary,
            protocol = protocol
        )
    }
}

/**
 * Secondary is prepared first, then primary. Only a failed connect or status step returns false.
 * Once primary reports connected, the result is true whether or not a stereo channel is set.
 */
suspend fun PartyBoxDevice.syncGen2GroupTwsWithTimeout(
    logTag: String,
    context: Context,
    secondaryDevice: PartyBoxDevice,
    primaryAudioChannel: AudioChannel,
    primaryProtocol: Int,
    secondaryProtocol: Int
): Boolean {
    Logger.d(
        logTag,
        "syncGen2GroupTwsWithTimeout() >>> primary[${this.pid} $uuid $bleAddress]" +
                " secondary[${secondaryDevice.pid} ${secondaryDevice.uuid} ${secondaryDevice.bleDevice}]" +
                " primaryProtocol[$primaryProtocol] secondaryProtocol[$secondaryProtocol]"
    )
    // Protocol 1: BR/EDR, protocol 2: insecure GATT
    if (primaryProtocol == 1) {
        if (!secondaryDevice.syncBrEdrConnectWithTimeout(context)) {
            Logger.e(
                logTag,
                "syncGen2GroupTwsWithTimeout() >>> fail to BR/EDR connect with secondary device:${secondaryDevice.uuid}"
            )
            return false
        }
    } else if (primaryProtocol == 2) {
        if (!secondaryDevice.syncInsecureGattConnectWithTimeout(context)) {
            Logger.e(
                logTag,
                "syncGen2GroupTwsWithTimeout() >>> fail to gatt connect with secondary device:${secondaryDevice.uuid}"
            )
            return false
        }
    }
    Logger.d(logTag, "syncGen2GroupTwsWithTimeout() >>> connect secondary device:${secondaryDevice.uuid}")
    // No second status and no partner are passed, so the secondary is only put into the connecting
    // state.
    secondaryDevice.syncGen2GroupTwsWithTimeout(
        primaryChannel = AudioChannel.NONE_CHANNEL,
        partyConnectStatus = PartyConnectStatus.PARTY_CONNECT_WIRELESS_CONNECTING,
        partyConnectStatus2 = null,
        secondaryDevice = null,
        protocol = secondaryProtocol
    ).let { suc ->
        if (!suc) {
            Logger.e(
                logTag,
                "syncGen2GroupTwsWithTimeout() >>> fail to set connecting status on secondary device[${secondaryDevice.uuid}] protocol[$secondaryProtocol]"
            )
            return false
        }
    }
    // After the secondary holds the connecting status, its link is closed. Only the primary link
    // is used from here on.
    if (secondaryProtocol == 1) {
        secondaryDevice.disconnectBrEdr()
    } else if (secondaryProtocol == 2) {
        secondaryDevice.disconnectGatt()
    }
    if (primaryProtocol == 1) {
        if (!this.syncBrEdrConnectWithTimeout(context)) {
            Logger.e(
                logTag,
                "syncGen2GroupTwsWithTimeout() >>> fail to BR/EDR connect with primary device:$uuid"
            )
            return false
        }
    } else if (primaryProtocol == 2) {
        if (!this.syncInsecureGattConnectWithTimeout(context)) {
            Logger.e(
                logTag,
                "syncGen2GroupTwsWithTimeout() >>> fail to gatt connect with primary device:$uuid"
            )
            return false
        }
    }
    Logger.d(logTag, "syncGen2GroupTwsWithTimeout() >>> connect primary device:$uuid")
    // Unlike the secondary call, this passes the CONNECTED status and the secondary device, and
    // its failure log reports waiting for the connected status.
    this.syncGen2GroupTwsWithTimeout(
        primaryChannel = AudioChannel.NONE_CHANNEL,
        partyConnectStatus = PartyConnectStatus.PARTY_CONNECT_WIRELESS_CONNECTING,
        partyConnectStatus2 = PartyConnectStatus.PARTY_CONNECT_WIRELESS_CONNECTED,
        secondaryDevice = secondaryDevice,
        protocol = primaryProtocol
    ).let { suc ->
        if (!suc) {
            Logger.e(
                logTag,
                "syncGen2GroupTwsWithTimeout() >>> fail to set connecting or wait for connected status on primary device[$uuid] protocol[$primaryProtocol]"
            )
            return false
        }
    }
    // A stereo channel is only attempted between devices with the same pid. Mixed pids stay in
    // party mode.
    if (this.pid != secondaryDevice.pid) {
        Logger.i(
            "PartyBoxExts",
            "syncGen2GroupTwsWithTimeout() >>> Regard as party mode cause of different pid"
        )
        return true
    }
    Logger.i(
        logTag,
        "syncGen2GroupTwsWithTimeout() >>> start to set stereo channel[${primaryAudioChannel.channelName}]"
    )
    // A failed channel set still leaves the pair in party mode, so it is logged as a warning and
    // not treated as failure.
    if (!syncSetPrimaryChannelWithTimeout(
            primaryAudioChannel,
            secondaryDevice,
            primaryProtocol
        )
    ) {
        Logger.w(
            "PartyBoxExts",
            "syncGen2GroupTwsWithTimeout() >>> fail to stereo channel. Regard as party mode. protocol[$primaryProtocol]"
        )
        return true
    } else {
        Logger.i(
            "PartyBoxExts",
            "syncGen2GroupTwsWithTimeout() >>> set stereo channel suc. protocol[$primaryProtocol]"
        )
        return true
    }
}

private suspend fun PartyBoxDevice.syncSetAuraCastStatus(
    logTag: String,
    open: Boolean,
    protocol: Int
): Boolean = suspendCancellableCoroutine { continuation ->
    object : PartyBoxBusinessCallback {
        // The callback registers itself on creation and unregisters on cancellation
        init {
            // The callback is registered in init, before the request at the end is sent, so a
            // reply that arrives at once is not missed.
            addCallback(callback = this)
            continuation.invokeOnCancellation { removeCallback(callback = this) }
        }

        override fun onReceiveAuraLightCapability(capability: AuraLightCapability?) {
        }
        override fun onReceivePlaybackLights(lights: PlaybackLights?) {
        }
        override fun onSyncSetAuraLightInfo(boolean: Boolean) {
        }
        override fun onReceiveStatusUpdated(status: HashMap<Int, Int>) {
        }
        override fun onVoicePromptChange(voicePrompt: Boolean?) {
        }

        override fun onAreYouDevice(areYouDevices: ArrayList<AreYouDevice>?) {
        }

        override fun onReceiveAuraCastStatus(auraCastStatus: AuraCastStatus?) {
            Logger.i(logTag, "syncSetAuraCastStatus() >>> onReceiveAuraCastStatus:${auraCastStatus?.name} ${auraCastStatus?.state}")
            // A null status does not complete the call. It cancels the wait.
            if (auraCastStatus == null) {
                continuation.caughtCancellable(logTag = logTag, msg = "null AuraCastStatus will be cancelled")
                return
            }
            // The callback is removed before resuming, so later status updates cannot resume the
            // continuation a second time.
            this@syncSetAuraCastStatus.removeCallback(callback = this)
            continuation.complete(logTag = logTag)
        }

        override fun onBluetoothStateChanged(state: Int) {
            // A disconnect mid-request cancels the wait, since no status can arrive after it.
            if (state == PartyBoxDevice.BT_STATE_DISCONNECTED) {
                removeCallback(callback = this)
                continuation.caughtCancellable(logTag = logTag, msg = "disconnected during operation")
            }
        }
    }
    setAuraCastStatus(protocol = protocol, status = if (open) AuraCastStatus.ON else AuraCastStatus.OFF)
}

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

/**同步電台列表*/
suspend fun PartyBoxDevice.syncNotifyRadioListNotifyWithTimeout(radioType: RadioInfo.Type, protocol: Int = 2, logTag: String): Boolean =
    Tools.repeatWithTimeout(0, 6000L) {
        // A null result from repeatWithTimeout is reported as false, so callers always get a
        // Boolean.
        syncNotifyRadioListNotify(radioType, protocol, logTag)
    } ?: false

/**
 * Suspends until the continuation is resumed. resumeIfActive resumes only while it is still
 * active, so a second reply, or one arriving after cancellation, is dropped instead of throwing.
 */
private suspend fun PartyBoxDevice.syncNotifyRadioListNotify(
    radioType: RadioInfo.Type,
    protocol: Int = 2,
    logTag: String
): Boolean = suspendCancellableCoroutine { continuation ->
    val resumeIfActive: (CancellableContinuation<Boolean>, Boolean) -> Unit = { cont, success ->
        if (cont.isActive) cont.resume(success)
    }
    // Reply listener; it is built here but not registered anywhere
    val radioListNotifyListener: (Boolean) -> Unit = { success ->
        resumeIfActive(continuation, success)
    }
    // Payload is three bytes: the RadioType command id, 0x01, then the code of the requested radio
    // type.
    setRadioInfo(protocol, RadioInfo.Command.FunctionalityCurrentRadioList, byteArrayOf(RadioInfo.Command.RadioType.cmd.toByte(), 0x01, radioType.code))
}

/**開始電台掃描*/
suspend fun PartyBoxDevice.syncStartRadioScanWithTimeout(
    radioType: RadioInfo.Type, protocol: Int = 2,
    logTag: String
): Boolean =
    Tools.repeatWithTimeout(0, 6000L) {
        syncStartRadioScan(radioType, protocol, logTag)
    } ?: false

/**開始電台掃描*/
private suspend fun PartyBoxDevice.syncStartRadioScan(radioType: RadioInfo.Type, protocol: Int = 2, logTag: String): Boolean =
    suspendCancellableCoroutine { continuation ->
        val resumeIfActive: (CancellableContinuation<Boolean>, Boolean) -> Unit = { cont, success ->
            if (cont.isActive) cont.resume(success)
        }
        // Reply listener; it is built here but not registered anywhere
        val radioScanListener: (Boolean) -> Unit = { success ->
            resumeIfActive(continuation, success)
        }
        // Same three-byte payload layout as the list request, only the command differs.
        setRadioInfo(protocol, RadioInfo.Command.FunctionalityScan, byteArrayOf(RadioInfo.Command.RadioType.cmd.toByte(), 0x01, radioType.code))
    }

/**結束電台掃描*/
suspend fun PartyBoxDevice.syncStopRadioScanWithTimeout(protocol: Int = 2, logTag: String): Boolean =
    Tools.repeatWithTimeout(0, 6000L) {
        syncStopRadioScan(protocol, logTag)
    } ?: false

/**結束電台掃描*/
private suspend fun PartyBoxDevice.syncStopRadioScan(protocol: Int = 2, logTag: String): Boolean =
    suspendCancellableCoroutine { continuation ->
        val resumeIfActive: (CancellableContinuation<Boolean>, Boolean) -> Unit = { cont, success ->
            if (cont.isActive) cont.resume(success)
        }
        // Reply listener; it is built here but not registered anywhere
        val stopRadioScanListener: (Boolean) -> Unit = { success ->
            resumeIfActive(continuation, success)
        }
        // Stopping a scan sends no payload, unlike starting one, which names the radio type.
        setRadioInfo(protocol, RadioInfo.Command.FunctionalityStopScan, null)
    }

/**
 * Same retry window and null-to-false handling as the other wrappers.
 */
suspend fun PartyBoxDevice.syncPlayStationWithTimeout(protocol: Int = 2, logTag: String): Boolean =
    Tools.repeatWithTimeout(0, 6000L) {
        syncPlayStation(protocol, logTag)
    } ?: false

suspend fun PartyBoxDevice.syncActivePresetStationWithTimeout(protocol: Int = 2, logTag: String?, station: RadioInfo.Station): Boolean {
    // A null result from the repeat helper is reported as false.
    return Tools.repeatWithTimeout<Boolean>(0, 6000L) {
        syncActivePresetStation(protocol, logTag, station)
    } ?: false
}

suspend fun PartyBoxDevice.syncActivePresetStation(protocol: Int = 2, logTag: String?, station: RadioInfo.Station): Boolean {
    return suspendCancellableCoroutine<Boolean> { cont ->
        syncActivePresetStationListener(cont, this, protocol, syncActivePresetStationCallback, logTag)
        // The listener is registered before the command is sent so that a fast reply cannot arrive
        // unheard.
        setRadioInfo(protocol, RadioInfo.Command.FunctionalityActiveStation, station.presetInfoBytes())
    }
}

suspend fun PartyBoxDevice.syncActiveStationWithTimeout(protocol: Int = 2, logTag: String?, station: RadioInfo.Station): Boolean {
    return Tools.repeatWithTimeout<Boolean>(0, 6000L) {
        syncActiveStation(protocol, logTag, station)
    } ?: false
}

private suspend fun PartyBoxDevice.syncActiveStation(protocol: Int = 2, logTag: String?, station: RadioInfo.Station): Boolean {
    return suspendCancellableCoroutine<Boolean> { cont ->
        syncActiveStationListener(cont, this, protocol, syncActiveStationCallback, logTag)
        setRadioInfo(protocol, RadioInfo.Command.FunctionalityActiveStation, station.activeStationInfoBytes())
    }
}

fun PartyBoxBTDevice.workaroundToPercentageVolume(raw: Int): Int {
    return workaroundToPercentageVolume(pid, raw)
}

fun workaroundToPercentageVolume(pid: String?, raw: Int): Int {
    // Only pids whose configured max volume is 32 or lower go through VolumeHelper. A null pid or
    // a larger max returns raw unchanged.
    return if (null != pid && AppConfigurationUtils.maxVolume(pid!!) <= 32) {
        VolumeHelper.getVolume(raw)
    } else {
        raw
    }
}

fun String?.isHomeBtCategory(): Boolean {
    // The category match ignores case.
    return ProductCategory.HomeBt.category.equals(AppConfigurationUtils.getCategory(this), true)
}

fun PartyBoxDevice?.isPBCategory(): Boolean {
    return ProductCategory.PartyBox.category.equals(AppConfigurationUtils.getCategory(this?.pid), true)
}

fun String?.isSupportLightControl(): Boolean {
    // A null receiver yields null here, which compares unequal to true.
    return true == this?.run {
        AppConfigurationUtils.supportLightControl(this)
    }
}

fun PartyBoxDevice.isHomeBtCategory(): Boolean {
    return pid.isHomeBtCategory()
}
fun PartyBoxDevice.isSupportLightControl(): Boolean {
    return true == run {
        // Because run is inline, this return exits the function, so a null pid yields false.
        AppConfigurationUtils.supportLightControl(this.pid ?: return false)
    }
}
fun PartyBoxDevice.isSupportTimeSyncInOobe(): Boolean {
    return true == run {
        AppConfigurationUtils.supportTimeSyncInOobe(this.pid ?: return false)
    }
}

fun PartyBoxDevice.isSupportInstantPair(): Boolean {
    return true == run {
        AppConfigurationUtils.isSupportInstantPair(this.pid ?: return false)
    }
}

fun PartyBoxDevice.isSupportLeAudio(): Boolean {
    return true == run {
        AppConfigurationUtils.isSupportLeAudio(this.pid ?: return false)
    }
}

fun String?.isHorizonCategory(): Boolean {
    return "2117" == this
}

fun PartyBoxDevice.isHorizonCategory(): Boolean {
    return pid.isHorizonCategory()
}


suspend fun PartyBoxDevice.syncGetScreenDisplayInfo(protocol: Int): Boolean {
    // Waits 6000 ms in total. On expiry withTimeout throws TimeoutCancellationException rather
    // than returning. The elvis only covers a null resumed by the listener.
    return withTimeout(3000*2L) {
        return@withTimeout suspendCancellableCoroutine<Boolean?> {
            // Registered before the request so the reply is not missed.
            registerDeviceListener(screenDisplayInfoListener(it, this@syncGetScreenDisplayInfo))
            reqScreenDisplayInfo(protocol)
            Logger.i("PartyBoxExts", "asyncGetScreenDisplayInfo")
        }
    } ?: false
}


/**
 * Sends [ReqDfuCancelCommand] and checks that the ack is OK and answers command 40.
 */
suspend fun PartyBoxDevice.syncDfuCancelWithTimeout(protocol: Int): Boolean {
    return this.sendCmdSync(
        ReqDfuCancelCommand(),
        AckResp.Companion::fromPayload,
        protocol = protocol
    )?.run {
        // A null ack, such as when no reply arrives, yields false. An OK ack that answers a
        // different command also fails.
        this.isOk && this.reqCmd == 40
    } ?: false
}

/**
 * Sends [ReqDjEffectCommand] and checks that the ack is OK and answers command 81.
 */
suspend fun PartyBoxDevice.syncGetDjEffectWithTimeout(protocol: Int): Boolean {
    return this.sendCmdSync(
        ReqDjEffectCommand(),
        AckResp::fromPayload,
        protocol = protocol
    )?.run {
        this.isOk && this.reqCmd == 81
    } ?: false
}

/**
 * Sends [ReqLeAudioStatusCommand] and checks that the ack is OK and answers command -28.
 */
suspend fun PartyBoxDevice.syncGetLeAudioWithTimeout(protocol: Int): Boolean {
    return this.sendCmdSync(
        ReqLeAudioStatusCommand(),
        AckResp::fromPayload,
        protocol = protocol
    )?.run {
        this.isOk && this.reqCmd == -28
    } ?: false
}

/**
 * Powers the device on over GATT, then waits up to timeoutMills (30000 ms, or 30 s, by default)
 * for an advert that matcher accepts. It then restores the link named by protocol and returns
 * false as soon as any step fails.
 */
suspend fun PartyBoxDevice.syncPowerOnBizWithTimeout(
    logTag: String,
    context: Context,
    timeoutMills: Long = 30000L,
    matcher: (PartyBoxDevice) -> Boolean,
    protocol: Int,
): Boolean {

    // 先确定和设备之间有GATT的链路
    if (!syncPowerOnDeviceWithTimeout(logTag, context)) {
        return false
    }

    // 等待开机广播匹配
    val advMatchResult = syncWaitAdvMatchWithTimeout(
        device = this,
        logTag = logTag,
        context = context,
        timeoutMills = timeoutMills,
        matcher = matcher,
    )

    return when {
        // A match means the device booted, but the link may have dropped during the reboot, so it
        // is checked and made again here.
        advMatchResult -> {
            // 如果收到广播回复说明设备正常启动了，这时候，再判断是否处于link上，如果没link的话，说明link断开了，需要重新连一次，以便后续的操作
            syncReconnectBLEIfNecessary(
                logTag = logTag,
                context = context,
                protocol = protocol
            )
        }

        else -> {
            false
        }
    }
}

private suspend fun PartyBoxDevice.syncReconnectBLEIfNecessary(
    logTag: String,
    context: Context,
    protocol: Int,
): Boolean {
    // Protocol 1 selects BR-EDR and 2 selects GATT. Any other value returns false even though the
    // device has already been powered on.
    when (protocol) {
        // BR-EDR
        1 -> {
            if (this.isBrEdrConnected()) {
                Logger.d(logTag, "syncReconnectBLEIfNecessary() >>> already BR-EDR connected")
                return true
            } else {
                // 连BR-EDR前要把GATT断开
                if (this.isGattConnected()) {
                    this.disconnectGatt()
                }
                // 再连接BR-EDR
                val connectResult = this.syncBrEdrConnectWithTimeout(
                    context = context,
                )
                Logger.i(
                    TAG, "syncReconnectBLEIfNecessary() >>> BR-EDR connect result" +
                            "[$connectResult]"
                )
                return connectResult
            }
        }

        // GATT
        2 -> {
            if (this.isGattConnected()) {
                Logger.d(logTag, "syncReconnectBLEIfNecessary() >>> already LE connected")
                return true
            } else {
                // BR-EDR也要断开
                if (this.isBrEdrConnected()) {
                    this.disconnectBrEdr()
                }
                // 再连LE
                val newLeConnected = this.syncInsecureGattConnectWithTimeout(
                    context = context,
                )

                Logger.i(logTag, "syncReconnectBLEIfNecessary() >>> LE connect result[$newLeConnected]")
                return newLeConnected

            }
        }

        else -> {
            return false
        }
    }
}

suspend fun PartyBoxDevice.syncPowerOnDeviceWithTimeout(
    logTag: String,
    context: Context,
): Boolean {
    // The result of powerOn does not change the return value, so true only means a GATT link
    // existed and the command was issued.
    if (this.isGattConnected()) {
        this.powerOn(2)
        return true
    }

    // If this connect fails, the function returns before any power-on command is sent.
    val gattConnected = this.syncInsecureGattConnectWithTimeout(context = context)

    if (!gattConnected) {
        Logger.e(logTag, "syncPowerOnDeviceWithTimeout() >>> [${this.uuid}] fail to connect gatt")
        return false
    }

    // 真正的开机指令
    this.powerOn(2)
    return true
}

private suspend fun PartyBoxDevice.syncSetSimpleEQ(protocol: Int, eqSettings: EQSettings): Boolean =
    suspendCancellableCoroutine { continuation ->
        val onCancellation: (Throwable) -> Unit = {}
        // The handler hooks itself up to the device on construction.
        object : PartyBoxActionResponseHandler(this, protocol) {
            override fun onSetSimpleEQResponse(commandResult: Int) {
                continuation.resume(commandResult.isSuccessCode(), onCancellation)
            }
        }
        // The request goes out only after the handler is in place, so an early response is not
        // missed.
        setSimpleEQ(protocol, eqSettings)
    }

suspend fun PartyBoxDevice.syncSetSimpleEQWithTimeout(
    protocol: Int,
    eqSettings: EQSettings
): Boolean = Tools.repeatWithTimeout(0, 6000L) {
    syncSetSimpleEQ(protocol, eqSettings)
} ?: false

private suspend fun PartyBoxDevice.syncSetBassBoost(protocol: Int, bassBoost: DeviceMiscInfo.BassBoost): Boolean =
    suspendCancellableCoroutine { continuation ->
        val onCancellation: (Throwable) -> Unit = {}
        object : PartyBoxActionResponseHandler(this, protocol) {
            override fun onSetBassBoostResponse(commandResult: Int) {
                continuation.resume(commandResult.isSuccessCode(), onCancellation)
            }
        }
        setBassBoost(protocol, bassBoost)
    }

suspend fun PartyBoxDevice.syncSetBassBoostWithTimeout(
    protocol: Int,
    bassBoost: DeviceMiscInfo.BassBoost
): Boolean = Tools.repeatWithTimeout(0, 6000L) {
    syncSetBassBoost(protocol, bassBoost)
} ?: false

private suspend fun PartyBoxDevice.syncSetAuracastConnection(
    protocol: Int,
    params: SetAuracastConnectionParams
): EnumSetAuracastConnectionResultCode = suspendCancellableCoroutine { continuation ->
    val result =
        EnumSetAuracastConnectionResultCode.UnknownError
    val onCancellation: (Throwable) -> Unit = {}
    object : PartyBoxActionResponseHandler(this, protocol) {
        override fun onSetAuracastConnectionResponse(
            resultCode: EnumSetAuracastConnectionResultCode?
        ) {
            // A response without a result code is reported as UnknownError rather than left
            // unresolved.
            continuation.resume(resultCode ?: result, onCancellation)
        }
    }
    setAuracastConnection(protocol, params)
}

suspend fun PartyBoxDevice.syncSetAuracastConnectionWithTimeout(
    protocol: Int,
    params: SetAuracastConnectionParams
): EnumSetAuracastConnectionResultCode {
    // Auracast connection gets 30 seconds; if nothing comes back in time, the caller sees
    // ConnectTimeout rather than null.
    return Tools.repeatWithTimeout(0, 30000L) {
        syncSetAuracastConnection(protocol, params)
    } ?: EnumSetAuracastConnectionResultCode.ConnectTimeout
}

private suspend fun PartyBoxDevice.syncReqDeviceInfo(protocol: Int): GeneralGattCommand? {
    // 1: BR/EDR, 2: GATT
    when (protocol) {
        // Protocol 1 or 2 with its link down returns null at once without sending a request; any
        // other protocol value sends regardless.
        1 -> if (!isBrEdrConnected()) {
            return null
        }
        2 -> if (!isGattConnected()) {
            return null
        }
    }
    return suspendCancellableCoroutine { continuation ->
        val onCancellation: (Throwable) -> Unit = {}
        object : PartyBoxActionResponseHandler(this, protocol) {
            override fun onComplete(command: IGeneralCommand?) {
                // A completion whose command is not a GeneralGattCommand resumes with null.
                continuation.resume(command as? GeneralGattCommand, onCancellation)
            }
        }
        reqDeviceInfo(protocol)
    }
}

/**
 * The result is null when no device info was obtained, and false when info arrived without the
 * status.
 */
suspend fun PartyBoxDevice.syncHasAirTouchGroupStatusWithTimeout(protocol: Int): Boolean? =
    Tools.repeatWithTimeout(0, 10000L) {
        syncReqDeviceInfo(protocol)?.hasAirTouchGroupStatus()
    }

private fun IGeneralCommand.hasAirTouchGroupStatus(): Boolean {
    // Only command ID 18 counts; both sides are compared as bytes.
    if (18.toByte() != (commandID as Number).toByte()) {
        return false
    }
    // Command 18 alone is not enough; extra info under key "100" must be present too.
    if ((this as? GeneralGattCommand)?.getExtraInfo("100") ==
        null
    ) {
        return false
    }
    return true
}
