/*
 * Adds suspending request-and-reply helpers and product checks to Party Box devices and their SPP
 * sessions. Many helpers share one pattern: a private function builds a reply listener around a
 * cancellable continuation, and that listener is in place before the request goes out. A public
 * ...WithTimeout wrapper then runs it once through Tools.repeatWithTimeout and turns a null
 * outcome into false or a default value. Multi-step flows such as stereo and TWS grouping, power
 * on or standby and firmware update chain these helpers. They hold one speaker link at a time over
 * BR/EDR (protocol 1) or GATT (protocol 2). sendCmdSync and syncCmd give a generic path that
 * matches a reply to the exact command object that was sent.
 */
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
import com.quavorio.command.partybox.gatt.identify.EnumIdentifyDevice
import com.quavorio.discover.info.GeneralRole
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.quavorio.connect.session.PartyBoxBusinessSession
import kotlin.coroutines.Continuation
import com.quavorio.command.partybox.gatt.alarm.AlarmInfo
import com.quavorio.command.partybox.gatt.sleep.SleepModeInfo
import com.quavorio.command.partybox.gatt.auth.EnumAuthAction
import com.quavorio.connect.listener.IPartyBoxDeviceListener
import com.quavorio.discover.bean.bt.BaseBTDevice
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeoutOrNull
import com.quavorio.command.partybox.bean.EnumSoftwareType
import com.quavorio.command.partybox.gatt.ReqAutoStandbyTimerCommand
import com.quavorio.command.partybox.spp.rsp.RspDfuInfoCommand
import com.quavorio.connect.listener.IGattListener
import kotlinx.coroutines.launch
import com.quavorio.command.common.EnumDfuStatus
import com.quavorio.command.partybox.bean.EnumBtType
import com.quavorio.command.partybox.spp.rsp.BaseSppRspCommand
import com.quavorio.command.partybox.spp.rsp.RspNotiDfuStatusCommand
import com.quavorio.connect.listener.IPartyBoxSppListener
import com.quavorio.command.partybox.gatt.ota.EnumDfuOffsetStatus
import com.quavorio.command.partybox.gatt.ota.req.ReqDfuApplyCommand
import com.quavorio.command.partybox.gatt.ota.req.ReqDfuInfoCommand
import com.quavorio.command.partybox.gatt.ota.req.ReqDfuStartCommand
import com.quavorio.command.partybox.gatt.ota.req.ReqSetDfuDataCommand
import com.quavorio.command.partybox.spp.rsp.RspNotiAckCommand
import com.quavorio.command.partybox.spp.rsp.RspNotiDfuCompleteCommand
import com.quavorio.task.partybox.ota.DfuInfo
import com.quavorio.task.partybox.ota.DfuStatus
import com.quavorio.command.partybox.gatt.PowerOffCommand
import com.quavorio.command.partybox.gatt.WirelessMicOTACommand
import com.quavorio.discover.UParamTs

/**
 * Tag for this file's own logs; most helpers log under the logTag their caller passes in instead.
 */
private const val TAG = "PartyBoxExts"

/**
 * isGen3 compares the device pid against these values case-insensitively, and a null pid matches
 * neither list.
 */
private val GEN3_PIDS = listOf("20dd", "20e2")
/**
 * isGen2 reads this list in the same case-insensitive way.
 */
private val GEN2_PIDS = listOf("2062", "2063", "1f5d", "1f5f", "1f61")

/**
 * Delegates to the paired BLE record; with no bleDevice the answer is false rather than null. The
 * isSoundStick5Bt and isAuraStudioBt pairs below follow the same shape.
 */
val PartyBoxDevice.isOnyx: Boolean
    get() = this.bleDevice?.isOnyx ?: false

/**
 * Product checks on the BT record go through Tools by pid; a missing pid yields false without
 * calling Tools.
 */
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

/**
 * Keyed on colorID rather than pid; a null colorID gives false.
 */
val PartyBoxBTDevice.isGoldBlack: Boolean
    get() = this.colorID?.let { Tools.isGoldBlack(it) } ?: false

/**
 * True only when the device is an Aura Studio and its bleDevice reports gold-black; a null
 * bleDevice makes the second test null, which is not == true, so the result is false.
 */
val PartyBoxDevice.isGoldBlackAuraStudio: Boolean
    get() = this.run { isAuraStudioBt && bleDevice?.isGoldBlack == true }

/**
 * Stereo-connected devices show their group name, others their own name; if the chosen name is
 * null the result is an empty string, so this never returns null.
 */
fun PartyBoxDevice.toDisplayName(): String {
    return (if (Tools.isStereoConnectedState(this)) groupName else deviceName).orEmpty()
}

/**
 * Builds a one-line summary for logs; null fields print as the text null.
 */
fun PartyBoxDevice.stereoGroupInfo(): String {
    return "mode:$partyConnectStatus,group id:$groupID,group name:$groupName"
}

/**
 * True for a Home BT category device whose classic BT link is down; devices of any other category
 * always give false because of the &&.
 */
fun PartyBoxDevice.isBTDeviceA2DPNotConnected(): Boolean {
    return isHomeBtCategory() && !isBTConnected()
}

const val TWS_SINGLE_GROUPING_TIMEOUT_MILLS = 30_000L
const val OTA_SYNC_SEND_CMD_TIMEOUT_MILLS = 15_000L

/**
 * Returns false at once when the link for the chosen protocol is down, so no listener is built and
 * no request is sent; a protocol value other than 1 or 2 skips the link check and sends anyway.
 */
private suspend fun PartyBoxDevice.syncGetFirmwareVersion(protocol: Int): Boolean {
    // protocol 1 goes over BR/EDR, protocol 2 over GATT
    when (protocol) {
        1 -> if (!isBrEdrConnected()) return false
        2 -> if (!isGattConnected()) return false
    }

    return suspendCancellableCoroutine { continuation ->
        // Resolves true once the device-info reply carries the firmware version; a failed write of
        // the device-info request (0x11) resolves false.
        SyncGetFirmwareVersionListener(this, continuation, protocol) { it.isTargetCommand(0x11.toByte()) }
        // Sent after the listener exists, so a reply that comes back at once still finds it.
        reqDeviceInfo(protocol)
    }
}

/**
 * Runs the request under Tools.repeatWithTimeout, by default with no repeats and 6000 ms; a null
 * outcome from the wait is turned into false.
 */
suspend fun PartyBoxDevice.syncGetFirmwareVersionWithTimeout(
    repeatTimes: Int = 0,
    timeoutMills: Long = 6000L,
    protocol: Int
): Boolean {
    return Tools.repeatWithTimeout(repeatTimes, timeoutMills) {
        syncGetFirmwareVersion(protocol = protocol)
    } ?: false
}

/**
 * Returns true at once when the SPP session already reports connected. Otherwise it registers a
 * status listener, starts connecting and resumes on the first CONNECTED (true) or DISCONNECTED
 * (false); other statuses are ignored, so the wait ends only on those two or on cancellation.
 */
suspend fun PartyBoxDevice.syncSPPConnect(context: Context): Boolean {
    if (true == this.sppSession?.isConnected) {
        return true
    }
    return suspendCancellableCoroutine { continuation ->
        val session = this.sppSession
        if (session == null) {
            // With no SPP session there is nothing to connect, so the result is false and no
            // listener is registered.
            Tools.safeResume(continuation, false)
        } else {
            val listener = object : IBaseSPPListener {
                override fun onStatusChanged(
                    status: EnumConnectionStatus,
                    session: BaseSppSession
                ) {
                    when (status) {
                        EnumConnectionStatus.CONNECTED -> {
                            // Each terminal branch removes the listener before resuming, so later
                            // status changes cannot reach a finished continuation.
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
            // An outer timeout cancels this coroutine; that cancellation must remove the listener,
            // because the two status branches above are the only other places that remove it.
            continuation.invokeOnCancellation {
                session.unregisterConnectionListener(listener)
            }
            // Registered before connect is called, so a status change that follows connect right
            // away is not missed.
            session.registerConnectionListener(listener)
            session.connect(context)
        }
    }
}

/**
 * The SPP connect gets a 15000 ms default budget, longer than the 6000 ms most request helpers
 * here use.
 */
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
 * Starts a high-performance scan and waits until a PartyBoxDevice with the target UUID is reported
 * and passes isA2DPReconnect. It has no timeout of its own; the String extension below bounds it.
 */
suspend fun syncWaitPartyBoxOnlineAndA2DPReconnect(
	targetUUID: String, context: Context
): PartyBoxDevice = suspendCancellableCoroutine { continuation ->

	val observer = object : IHmDeviceObserver {
		override fun onDeviceOnlineOrUpdate(device: BaseDevice<*, *, *, *, *, *>) {
			if (device is PartyBoxDevice) {
				if (device.UUID == targetUUID && isA2DPReconnect(device)) {
					// The observer removes itself on the first match, so later updates for the
					// same device cannot resume the continuation a second time.
					DeviceScanner.unregisterObserver(this)
					continuation.safeResume(device)
				}
			}
		}
	}
	// If the caller cancels, for example on timeout, the observer is removed here instead.
	continuation.invokeOnCancellation {
		DeviceScanner.unregisterObserver(observer)
	}
	DeviceScanner.startScan(context, EnumScanPerformance.HIGH)
	DeviceScanner.registerObserver(observer)
}

/**
 * For pids configured to support BLE control over BT, the device must also have its classic BT
 * link up; for any other pid the check returns true, so being reported online is enough.
 */
private fun isA2DPReconnect(device: BaseDevice<*, *, *, *, *, *>): Boolean {
	return if (AppConfigurationUtils.isSupportBleControlOnBT(device.pid))
		device.isBTConnected()
	else
		true
}

/**
 * The receiver string is the target UUID; the wait runs once within timeoutMills, and a null
 * result means no matching device came back from the wait.
 */
suspend fun String.syncWaitPartyBoxOnlineAndA2DPReconnectWithTimeout(
	context: Context, timeoutMills: Long
): PartyBoxDevice? {
	return Tools.repeatWithTimeout(0, timeoutMills) {
		syncWaitPartyBoxOnlineAndA2DPReconnect(this, context)
	}
}

/**
 * Resolves with Unit, so the caller learns only that a player status reply arrived, not what it
 * contained.
 */
suspend fun PartyBoxDevice.syncGetPlayerStatus(protocol: Int) =
	suspendCancellableCoroutine<Unit> { continuation ->
		// The listener is set before the request so that a fast reply is not lost; the first
		// reply removes it so that only one reply resumes the coroutine.
		PlayerStatusDeviceListener(this, continuation, protocol)

		reqPlayerInfo(protocol)
	}

/**
 * The outcome of the wait is discarded, so the caller gets no sign whether a reply arrived within
 * the 6000 ms.
 */
suspend fun PartyBoxDevice.blockGetPlayerStatusWithTimeout(protocol: Int) {
	// 超时 6s
	Tools.repeatWithTimeout(0, 6000L) {
		syncGetPlayerStatus(protocol)
	}
}

/**
 * Resolves with the raw EQ settings or null, as AdvancedEQListener decides.
 */
private suspend fun syncGetAdvancedEQ(
	device: PartyBoxDevice, protocol: Int
): RawEQSettings? = suspendCancellableCoroutine { continuation ->
	AdvancedEQListener(device, continuation, protocol)

	device.reqAdvancedEQ(protocol)
}

/**
 * A null result means the wait produced no settings; unlike the Boolean wrappers there is no
 * default value.
 */
suspend fun PartyBoxDevice.syncGetAdvancedEQWithTimeout(protocol: Int): RawEQSettings? {
	// 超时 15s
	return Tools.repeatWithTimeout(0, 15000L) {
		syncGetAdvancedEQ(this, protocol)
	}
}

private suspend fun syncSetAdvancedEQ(
	device: PartyBoxDevice, eqSettings: EQSettings, protocol: Int
): RawEQSettings? = suspendCancellableCoroutine { continuation ->
	// The returned settings come from the device's reply.
	SyncSetAdvancedEQListener(device, continuation, protocol, SyncSetAdvancedEQExceptionFilter)

	// Party Box category pids get the BE form of the command, all other pids the LE form; both
	// also pass whether the pid needs the EQ algorithm. A null pid is treated as an empty string
	// for both checks.
	if (Tools.isPartyBoxCategory(device.pid.orEmpty())) {
		device.setAdvancedEQBE(protocol, eqSettings, Tools.needEqAlgorithm(device.pid.orEmpty()))
	} else {
		device.setAdvancedEQLE(protocol, eqSettings, Tools.needEqAlgorithm(device.pid.orEmpty()))
	}
}


/**
 * Single attempt bounded at 6000 ms; null when no settings come back.
 */
suspend fun PartyBoxDevice.syncSetAdvancedEQWithTimeout(
	eqSettings: EQSettings, protocol: Int
): RawEQSettings? {
	// 超时 6s
	return Tools.repeatWithTimeout(0, 6000L) {
		syncSetAdvancedEQ(this, eqSettings, protocol)
	}
}

/**
 * The parameter named PartyConnectStatus shadows the enum type inside this function. It is the
 * status sent to the device, while targetPartyConnectStatus is the one handed to the listener that
 * resolves the wait.
 */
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
	Gen3GroupStereoListener(device, continuation, protocol, targetPartyConnectStatus)

	device.gen3GroupStereo(
		protocol,
		audioChannel,
		PartyConnectStatus,
		groupID,
		groupName,
		secondaryDevice
	)
}

/**
 * Sends the same gen3GroupStereo request as the function above; only the listener that resolves
 * the wait differs.
 */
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
	Gen4GroupStereoListener(device, continuation, protocol, targetPartyConnectStatus)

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

    // Each step below returns false at once on failure and leaves earlier steps in place, so the
    // secondary may already be in connecting state when a later step fails.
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

    // The secondary gets primaryAudioChannel.opposite(), is sent CONNECTING and is waited on until
    // it reports CONNECTING too, with no partner device; the private wrapper allows 30 s for this.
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

    // Only one speaker link is held at a time: the secondary's link is closed here, then the
    // primary's is opened below.
    when (secondaryProtocol) {
        1 -> {
            secondaryDevice.disconnectBrEdr()
        }

        2 -> {
            secondaryDevice.disconnectGatt()
        }
    }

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

    // The primary is sent CONNECTING with the secondary as its partner, and this wait ends only on
    // CONNECTED, so this step covers the actual pairing.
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
 * Single rename attempt bounded at 6000 ms; a null outcome becomes false.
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
        SyncSetPrimaryChannelListener(this, co, protocol, SyncSetPrimaryChannelPredicate)
        // The listener and its predicate are in place before this request, so the reply to
        // setPrimaryChannel is matched.
        this.setPrimaryChannel(protocol, channel, secondaryDevice)

    }

/**
 * Single attempt bounded at 6000 ms; a null outcome becomes false.
 */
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

        SyncGetDeviceFeatureInfoListener(
                partyBoxDevice=this,
                continuation=co,
                timeout=protocol,
                condition=condition,
                feat=this.deviceFeature,
                targetCommandIDFilter={ it.isTargetCommand(0xA1.toByte()) }
        )
             
        // Reached only when deviceFeature is null. A cached feature set returns at once without
        // any request, and the condition is then not applied to it. The listener accepts replies
        // whose command id is 0xA1.
        this.reqDeviceFeatureInfo(protocol)

    }


/**
 * A null result means the wait gave no feature set; the mixed TWS flow treats that the same as
 * missing cross-TWS support.
 */
suspend fun PartyBoxDevice.syncGetDeviceFeatureInfoWithTimeout(
        protocol:Int,
        condition:((IGeneralCommand)->Boolean)?=null
):PartyBoxDevFeat? =
    Tools.repeatWithTimeout(0, 6000L) { syncGetDeviceFeatureInfo(protocol,condition) }


/**
 * Case-insensitive pid match, so "1F5D" and "1f5d" both count; a null pid makes every equals call
 * false.
 */
fun PartyBoxDevice.isGen2() =  GEN2_PIDS.any {
    it.equals(this.pid, true)
}


fun PartyBoxDevice.isGen3() = GEN3_PIDS.any {
    it.equals(this.pid, true)
}


/**
 * connectStatus is what the device is sent. targetPartyConnectStatus may be null and goes only to
 * the listener that resolves the wait.
 */
private suspend fun PartyBoxDevice.syncGen2GroupTws(
    audioChannel: AudioChannel,
    connectStatus: PartyConnectStatus,
    targetPartyConnectStatus: PartyConnectStatus?,
    secondaryDevice: PartyBoxDevice?,
    protocol: Int
): Boolean = suspendCancellableCoroutine { co ->
    SyncGen2GroupTwsListener(this, co, protocol, targetPartyConnectStatus)
    this.gen2GroupTws(protocol, audioChannel, connectStatus, secondaryDevice)
}



/**
 * Single flash attempt bounded at 6000 ms; a null outcome becomes false.
 */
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
    } ?: false
}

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
    if (secondaryProtocol == 1) {
        if (!secondaryDevice.syncBrEdrConnectWithTimeout(context)) {
            Logger.e(
                logTag,
                "syncGen2GroupTwsWithTimeout() >>> fail to BR/EDR connect with secondary device:${secondaryDevice.uuid}"
            )
            return false
        }
    } else if (secondaryProtocol == 2) {
        if (!secondaryDevice.syncInsecureGattConnectWithTimeout(context)) {
            Logger.e(
                logTag,
                "syncGen2GroupTwsWithTimeout() >>> fail to gatt connect with secondary device:${secondaryDevice.uuid}"
            )
            return false
        }
    }
    Logger.d(logTag, "syncGen2GroupTwsWithTimeout() >>> connect secondary device:${secondaryDevice.uuid}")
    // The secondary is put into CONNECTING with NONE_CHANNEL and with no target status or partner.
    // A stereo channel is chosen only after grouping, and only on the primary.
    secondaryDevice.syncGen2GroupTwsWithTimeout(
        audioChannel = AudioChannel.NONE_CHANNEL,
        connectStatus = PartyConnectStatus.PARTY_CONNECT_WIRELESS_CONNECTING,
        targetPartyConnectStatus = null,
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
    // The primary names the secondary as partner and waits until it reports CONNECTED.
    this.syncGen2GroupTwsWithTimeout(
        audioChannel = AudioChannel.NONE_CHANNEL,
        connectStatus = PartyConnectStatus.PARTY_CONNECT_WIRELESS_CONNECTING,
        targetPartyConnectStatus = PartyConnectStatus.PARTY_CONNECT_WIRELESS_CONNECTED,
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
    // Different pids make a mixed pair: grouping alone is the result, no stereo channel is set and
    // the call returns true.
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
    // Both branches return true: a failed channel set only gets logged as party mode, so the
    // return value cannot tell a stereo pair from a party pair.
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
    // Registered before the request is sent, so a reply that arrives at once is not missed; the
    // device-info ack resumes the wait.
    SyncSetAuraCastStatusListener(logTag, this, continuation, protocol, SyncSetAuraCastStatusExceptionFilter)
    // open maps to AuraCastStatus.ON and false maps to OFF.
    setAuraCastStatus(protocol = protocol, status = if (open) AuraCastStatus.ON else AuraCastStatus.OFF)
}

// Suspending radio requests for Party Box devices: reading radio settings, the preset
// list, the last station, and switching the radio type, each with a timed-retry wrapper.

suspend fun PartyBoxDevice.syncGetRadioSettingsWithTimeout(protocol:Int,logTag: String) = Tools.repeatWithTimeout(
    repeatTimes = 0, timeoutMills = 6000L
) {
    syncGetRadioSettings(protocol,logTag)
}

/**
 * protocol defaults to 2, but logTag after it has no default, so a positional call must pass both.
 */
private suspend fun PartyBoxDevice.syncGetRadioSettings(protocol: Int = 2, logTag: String): RadioInfo.Setting? = suspendCancellableCoroutine { continuation ->
    // The listener registers itself and resumes the continuation with the response
    RadioSettingsDeviceListener(logTag, this, continuation, protocol)
    // The request type chooses which part of the radio info is requested; the preset list and last
    // station helpers below differ only in this type and in their listener.
    reqRadioInfo(protocol, ReqRadioInfoCommand(RadioInfo.RequestType.RadioSetting))
}

/**
 * No default value here: the result is a nullable RadioInfo, which is null when the wait gives
 * nothing.
 */
suspend fun PartyBoxDevice.syncGetPresetRadioListWithTimeout(protocol: Int = 2,logTag: String) = Tools.repeatWithTimeout(
    repeatTimes = 0, timeoutMills = 6000L
) {
    syncGetPresetRadioList(protocol,logTag)
}

private suspend fun PartyBoxDevice.syncGetPresetRadioList(protocol: Int = 2,logTag: String): RadioInfo? = suspendCancellableCoroutine { continuation ->
    PresetRadioListDeviceListener(logTag, this, continuation, protocol)
    reqRadioInfo(protocol, ReqRadioInfoCommand(RadioInfo.RequestType.AllPreset))
}

suspend fun PartyBoxDevice.syncGetLastStationWithTimeout(protocol: Int = 2,logTag: String) = Tools.repeatWithTimeout(
    repeatTimes = 0, timeoutMills = 6000L
) {
    syncGetLastStation(protocol,logTag)
}

/**
 * Resolves with a single station or null; its listener reuses the preset list's exception filter.
 */
private suspend fun PartyBoxDevice.syncGetLastStation(protocol: Int = 2,logTag: String): RadioInfo.Station? = suspendCancellableCoroutine { continuation ->
    SyncGetLastStationListener(logTag, this, continuation, protocol, PresetRadioListExceptionFilter)
    reqRadioInfo(protocol, ReqRadioInfoCommand(RadioInfo.RequestType.LastStation))

}
/**
 * A null outcome becomes false.
 */
suspend fun PartyBoxDevice.syncSwitchRadioTypeWithTimeout(radioType: RadioInfo.Type,protocol: Int = 2,logTag: String) = Tools.repeatWithTimeout(
    repeatTimes = 0, timeoutMills = 6000L
) {
    syncSwitchRadioType(radioType,protocol,logTag)
} ?: false

private suspend fun PartyBoxDevice.syncSwitchRadioType(radioType: RadioInfo.Type,protocol: Int = 2,logTag: String): Boolean = suspendCancellableCoroutine { continuation ->
    SyncSwitchRadioTypeListener(logTag, this, continuation, protocol, SyncSwitchRadioTypePredicate)
    // The payload is three bytes: the radio-type command id, a literal 1 and the chosen type's
    // code. The radio list and scan helpers below send the same three bytes under other
    // functionality commands.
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
        syncNotifyRadioListNotify(radioType, protocol, logTag)
    } ?: false

private suspend fun PartyBoxDevice.syncNotifyRadioListNotify(
    radioType: RadioInfo.Type,
    protocol: Int = 2,
    logTag: String
): Boolean = suspendCancellableCoroutine { continuation ->
    // The reply listener registers itself before the request is sent.
    RadioListNotifyListener(logTag, this, continuation, protocol, RadioListNotifyErrorFilter)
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
        // The reply listener registers itself before the request is sent.
        SyncStartRadioScanListener(logTag, this, continuation, protocol, SyncStartRadioScanPredicate)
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
        // The reply listener registers itself before the request is sent.
        SyncStopRadioScanListener(logTag, this, continuation, protocol, SyncStopRadioScanPredicate)
        // Stop scan carries no payload, so null is passed instead of the type bytes.
        setRadioInfo(protocol, RadioInfo.Command.FunctionalityStopScan, null)
    }

suspend fun PartyBoxDevice.syncPlayStationWithTimeout(protocol: Int = 2, logTag: String): Boolean =
    Tools.repeatWithTimeout(0, 6000L) {
        syncPlayStation(protocol, logTag)
    } ?: false

/**
 * logTag may be null here; the private helper turns it into an empty string before it reaches the
 * listener.
 */
suspend fun PartyBoxDevice.syncActivePresetStationWithTimeout(protocol: Int = 2, logTag: String?, station: RadioInfo.Station): Boolean {
    return Tools.repeatWithTimeout<Boolean>(0, 6000L) {
        syncActivePresetStation(protocol, logTag, station)
    } ?: false
}

suspend fun PartyBoxDevice.syncActivePresetStation(protocol: Int = 2, logTag: String?, station: RadioInfo.Station): Boolean {
    return suspendCancellableCoroutine<Boolean> { cont ->
        SyncActivePresetStationListener(logTag.orEmpty(), this, cont, protocol)
        // Uses presetInfoBytes, while syncActiveStation sends the same functionality command with
        // activeStationInfoBytes; the two helpers differ in this encoding and in their listener.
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
        SyncActiveStationListener(logTag.orEmpty(), this, cont, protocol)
        setRadioInfo(protocol, RadioInfo.Command.FunctionalityActiveStation, station.activeStationInfoBytes())
    }
}

/**
 * Uses this record's pid; the top-level overload below holds the rule.
 */
fun PartyBoxBTDevice.workaroundToPercentageVolume(raw: Int): Int {
    return workaroundToPercentageVolume(pid, raw)
}

/**
 * Converts raw volume with VolumeHelper only for pids whose configured maximum is 32 or less. A
 * pid with a maximum of 100, or a null pid, returns raw unchanged.
 */
fun workaroundToPercentageVolume(pid: String?, raw: Int): Int {
    return if (null != pid && AppConfigurationUtils.maxVolume(pid!!) <= 32) {
        VolumeHelper.getVolume(raw)
    } else {
        raw
    }
}

/**
 * The receiver is a pid; the configured category name is compared with the Home BT name
 * case-insensitively.
 */
fun String?.isHomeBtCategory(): Boolean {
    return ProductCategory.HomeBt.category.equals(AppConfigurationUtils.getCategory(this), true)
}

/**
 * Nullable receiver: a null device passes a null pid to getCategory.
 */
fun PartyBoxDevice?.isPBCategory(): Boolean {
    return ProductCategory.PartyBox.category.equals(AppConfigurationUtils.getCategory(this?.pid), true)
}

/**
 * A null pid gives false without consulting the configuration; otherwise the configured flag
 * decides.
 */
fun String?.isSupportLightControl(): Boolean {
    return true == this?.run {
        AppConfigurationUtils.supportLightControl(this)
    }
}

fun PartyBoxDevice.isHomeBtCategory(): Boolean {
    return pid.isHomeBtCategory()
}
/**
 * The return false inside run leaves the whole function, so a null pid gives false. The time sync,
 * instant pair and LE audio checks below follow the same pattern.
 */
fun PartyBoxDevice.isSupportLightControl(): Boolean {
    return true == run {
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

/**
 * Exact, case-sensitive match on a single pid string.
 */
fun String?.isHorizonCategory(): Boolean {
    return "2117" == this
}

fun PartyBoxDevice.isHorizonCategory(): Boolean {
    return pid.isHorizonCategory()
}


/**
 * The listener is registered here explicitly instead of in its constructor. withTimeout throws
 * TimeoutCancellationException after 6000 ms, so a device that never answers ends in that
 * exception for the caller.
 */
suspend fun PartyBoxDevice.syncGetScreenDisplayInfo(protocol: Int): Boolean {
    return withTimeout(3000*2L) {
        return@withTimeout suspendCancellableCoroutine<Boolean> {
            registerDeviceListener(ScreenDisplayInfoListener(it, this@syncGetScreenDisplayInfo))
            reqScreenDisplayInfo(protocol)
            Logger.i("PartyBoxExts", "asyncGetScreenDisplayInfo")
        }
    } ?: false
}


/**
 * Sends [ReqDfuCancelCommand] and checks that the ack is OK and answers command 40.
 */
suspend fun PartyBoxDevice.syncDfuCancelWithTimeout(protocol: Int): Boolean {
    // Goes through sendCmdSync, so the wait lasts the command's own requestTimeoutMills and a down
    // link gives false. The reply must be an OK ack whose reqCmd is 40; an OK ack naming another
    // command, or a parse failure, gives false.
    return this.sendCmdSync(
        ReqDfuCancelCommand(),
        AckResp.Companion::fromPayload,
        protocol = protocol
    )?.run {
        this.isOk && this.reqCmd == (40).toByte()
    } ?: false
}

/**
 * Sends [ReqDjEffectCommand] and checks that the ack is OK and answers command 81.
 */
suspend fun PartyBoxDevice.syncGetDjEffectWithTimeout(protocol: Int): Boolean {
    // Same ack check as the DFU cancel above, here with reqCmd 81.
    return this.sendCmdSync(
        ReqDjEffectCommand(),
        AckResp::fromPayload,
        protocol = protocol
    )?.run {
        this.isOk && this.reqCmd == (81).toByte()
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
        // Compared as a signed byte, so -28 here has the same bit pattern as 0xE4.
        this.isOk && this.reqCmd == (-28).toByte()
    } ?: false
}

/**
 * Makes sure a GATT link exists and sends power on, then waits for an advertisement that satisfies
 * matcher, then makes sure the link for protocol is up. Any failing step returns false; a timeout
 * in the advertisement wait comes out of withTimeout as an exception.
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
        logTag = logTag,
        context = context,
        timeoutMills = timeoutMills,
        matcher = matcher,
    )

    return when {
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

/**
 * Keeps only the link for protocol: protocol 1 closes GATT before the BR/EDR connect, protocol 2
 * closes BR/EDR before the insecure GATT connect. A link that is already up returns true without
 * touching the other link; any other protocol value gives false.
 */
private suspend fun PartyBoxDevice.syncReconnectBLEIfNecessary(
    logTag: String,
    context: Context,
    protocol: Int,
): Boolean {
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

/**
 * Power on always goes over protocol 2 and is sent without waiting for a reply, so true means only
 * that the GATT link was up and the command went out.
 */
suspend fun PartyBoxDevice.syncPowerOnDeviceWithTimeout(
    logTag: String,
    context: Context,
): Boolean {
    if (this.isGattConnected()) {
        this.powerOn(2)
        return true
    }

    // Uses the same insecure GATT connect as the grouping flows.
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
        // The listener hooks itself up to the device on construction.
        SyncSetSimpleEqListener(this, continuation, protocol, SyncSetSimpleEqPredicate)
        setSimpleEQ(protocol, eqSettings)
    }

/**
 * Single attempt bounded at 6000 ms; a null outcome becomes false.
 */
suspend fun PartyBoxDevice.syncSetSimpleEQWithTimeout(
    protocol: Int,
    eqSettings: EQSettings
): Boolean = Tools.repeatWithTimeout(0, 6000L) {
    syncSetSimpleEQ(protocol, eqSettings)
} ?: false

private suspend fun PartyBoxDevice.syncSetBassBoost(protocol: Int, bassBoost: DeviceMiscInfo.BassBoost): Boolean =
    suspendCancellableCoroutine { continuation ->
        SyncSetBassBoostListener(this, continuation, protocol, SyncSetBassBoostExceptionFilter)
        setBassBoost(protocol, bassBoost)
    }

/**
 * Same shape as the simple EQ wrapper above.
 */
suspend fun PartyBoxDevice.syncSetBassBoostWithTimeout(
    protocol: Int,
    bassBoost: DeviceMiscInfo.BassBoost
): Boolean = Tools.repeatWithTimeout(0, 6000L) {
    syncSetBassBoost(protocol, bassBoost)
} ?: false

private suspend fun PartyBoxDevice.syncSetAuracastConnection(
    protocol: Int,
    params: SetAuracastConnectionParams
): EnumSetAuracastConnectionResultCode? = suspendCancellableCoroutine { continuation ->
    val result =
        EnumSetAuracastConnectionResultCode.UnknownError
    // The UnknownError value and the exception filter are both handed to the listener, which
    // decides what the wait resumes with.
    SyncSetAuracastConnectionListener(this, continuation, protocol, result, SyncSetAuracastConnectionExceptionFilter)
    setAuracastConnection(protocol, params)
}

suspend fun PartyBoxDevice.syncSetAuracastConnectionWithTimeout(
    protocol: Int,
    params: SetAuracastConnectionParams
): EnumSetAuracastConnectionResultCode {
    // Allows 30000 ms, more than most set requests here. A null outcome is reported as
    // ConnectTimeout, so callers always get a result code.
    return Tools.repeatWithTimeout(0, 30000L) {
        syncSetAuracastConnection(protocol, params)
    } ?: EnumSetAuracastConnectionResultCode.ConnectTimeout
}

/**
 * Returns null without sending when the link for protocol is down; other protocol values skip the
 * check and go straight to the request.
 */
private suspend fun PartyBoxDevice.syncReqDeviceInfo(protocol: Int): GeneralGattCommand? {
    // 1: BR/EDR, 2: GATT
    when (protocol) {
        1 -> if (!isBrEdrConnected()) {
            return null
        }
        2 -> if (!isGattConnected()) {
            return null
        }
    }
    return suspendCancellableCoroutine { continuation ->
        // A reply whose command is not a GeneralGattCommand resumes with null.
        SyncReqDeviceInfoListener(this, continuation, protocol, SyncReqDeviceInfoExceptionFilter)
        reqDeviceInfo(protocol)
    }
}

/**
 * Null covers a down link, a reply that is not a GeneralGattCommand and a wait that gives no
 * value. False means a reply arrived but lacked the marker.
 */
suspend fun PartyBoxDevice.syncHasAirTouchGroupStatusWithTimeout(protocol: Int): Boolean? =
    Tools.repeatWithTimeout(0, 10000L) {
        syncReqDeviceInfo(protocol)?.hasAirTouchGroupStatus()
    }

/**
 * True only for a command whose id is 18 and which, as a GeneralGattCommand, carries extra info
 * under key "100". For example, id 18 without that key gives false, and so does any other id.
 */
private fun IGeneralCommand.hasAirTouchGroupStatus(): Boolean {
    if (18.toByte() != (commandID as Number).toByte()) {
        return false
    }
    if ((this as? GeneralGattCommand)?.getExtraInfo("100") ==
        null
    ) {
        return false
    }
    return true
}

// Runs the Gen3 stereo group sync under a 30-second timeout; a missing result counts as false.
private suspend fun PartyBoxDevice.syncGen3GroupStereoWithTimeout(
    audioChannel: AudioChannel,
    connectStatus: PartyConnectStatus,
    groupID: String,
    groupName: String,
    targetPartyConnectStatus: PartyConnectStatus,
    secondaryDevice: PartyBoxDevice?,
    protocol: Int
): Boolean {
    return Tools.repeatWithTimeout(
        0,
        30 * 1_000L,
        {
            syncGen3GroupStereo(
                this, audioChannel,
                connectStatus,
                groupID,
                groupName,
                targetPartyConnectStatus,
                secondaryDevice,
                protocol
            )
        }) ?: false
}

// Runs the Gen4 stereo group sync under a 30-second timeout; a missing result counts as false.
private suspend fun PartyBoxDevice.syncGen4GroupStereoWithTimeout(
    audioChannel: AudioChannel,
    connectStatus: PartyConnectStatus,
    groupID: String,
    groupName: String,
    targetPartyConnectStatus: PartyConnectStatus,
    secondaryDevice: PartyBoxDevice?,
    protocol: Int
): Boolean {
    return Tools.repeatWithTimeout(
        0,
        30 * 1_000L,
        {
            syncGen4GroupStereo(
                this, audioChannel,
                connectStatus,
                groupID,
                groupName,
                targetPartyConnectStatus,
                secondaryDevice,
                protocol
            )
        }) ?: false
}

//region gen4(N2)
//region pairing
private suspend fun PartyBoxDevice.mainDeviceWaitDeviceInfo(
    protocol: Int
): Boolean {
    // The continuation is handed to the listener, and the party connect status resumes it.
    return suspendCancellableCoroutine { continuation ->
        MainDeviceWaitDeviceInfoListener(this, continuation, protocol)
    }
}

internal suspend fun PartyBoxDevice.syncGen4GroupStereoWithTimeout(
    logTag: String,
    context: Context,
    secondaryDevice: PartyBoxDevice,
    primaryAudioChannel: AudioChannel,
    groupID: String,
    groupName: String,
    primaryProtocol: Int,
    secondaryProtocol: Int
): Boolean {
    Logger.d(
        logTag, "syncGen4GroupStereoWithTimeout() >>> primary[$uuid $bleDevice] " +
                "secondary[${secondaryDevice.uuid} ${secondaryDevice.bleDevice}] primaryAudioChannel[${primaryAudioChannel.channelName}] " +
                "groupID[$groupID] groupName[$groupName] primaryProtocol[$primaryProtocol] secondaryProtocol[$secondaryProtocol]"
    )
    if (secondaryProtocol == 1) {
        if (!secondaryDevice.syncBrEdrConnectWithTimeout(context)) {
            Logger.e(logTag, "syncGen4GroupStereoWithTimeout() >>> fail to BR/EDR connect with secondary device:${secondaryDevice.uuid}")
            return false
        }
    } else if (secondaryProtocol == 2) {
        if (!secondaryDevice.syncInsecureGattConnectWithTimeout(context)) {
            Logger.e(logTag, "syncGen4GroupStereoWithTimeout() >>> fail to gatt connect with secondary device:${secondaryDevice.uuid}")
            return false
        }
    }

    Logger.d(logTag, "syncGen3GroupStereoWithTimeout() >>> connect secondary device success:${secondaryDevice.uuid}")
    // After the secondary is connected, the two steps run back to back: the secondary is sent
    // CONNECTING with this device as partner, then the primary is sent CONNECTING and waits for
    // CONNECTED.
    val secondaryPairResult = secondaryDevice.syncGen4GroupStereoWithTimeout(
        primaryAudioChannel.opposite(),
        PartyConnectStatus.PARTY_CONNECT_WIRELESS_CONNECTING,
        groupID,
        groupName,
        PartyConnectStatus.PARTY_CONNECT_WIRELESS_CONNECTING,
        this,
        secondaryProtocol
    )
    if (!secondaryPairResult) {
        Logger.e(logTag, "syncGen3GroupStereoWithTimeout() >>> fail to set connecting status on secondary device:${secondaryDevice.uuid}")
        return false
    }

    Logger.d(logTag, "syncGen3GroupStereoWithTimeout() >>> connect primary device success:$uuid")
    val primaryPairResult = syncGen4GroupStereoWithTimeout(
        primaryAudioChannel,
        PartyConnectStatus.PARTY_CONNECT_WIRELESS_CONNECTING,
        groupID,
        groupName,
        PartyConnectStatus.PARTY_CONNECT_WIRELESS_CONNECTED,
        secondaryDevice,
        primaryProtocol
    )
    if (!primaryPairResult) {
        Logger.e(logTag, "syncGen3GroupStereoWithTimeout() >>> fail to set connecting or wait for connected status on primary device:${secondaryDevice.uuid}")
        return false
    }
    // The extra wait for device info is capped at 60000 ms, and runCatching turns its timeout or
    // any other failure into a failed Result instead of an exception.
    val mainDeviceWaitDeviceInfoResult = runCatching {
        withTimeout(60000L) {
            mainDeviceWaitDeviceInfo(primaryProtocol)
        }
    }
    val isConnected = PartyConnectStatus.PARTY_CONNECT_WIRELESS_CONNECTED == partyConnectStatus
    // Success if that wait returned true or partyConnectStatus already reads CONNECTED. For
    // example, a wait that times out after 60 s still counts as success when the status is
    // CONNECTED.
    val pairResult = (mainDeviceWaitDeviceInfoResult.isSuccess && mainDeviceWaitDeviceInfoResult.getOrNull() == true) || isConnected
    Logger.d(logTag, "pairResult[$pairResult] isPartyConnected[$isConnected] waitResult:$mainDeviceWaitDeviceInfoResult")
    return pairResult
}
//endregion
//endregion

//region gen3

suspend fun PartyBoxDevice.syncIdentifyWithTimeout(main: EnumIdentifyDevice, co: EnumIdentifyDevice?, protocol: Int): Boolean {
    return Tools.repeatWithTimeout<Boolean?>(0, 6000L) {
        syncIdentify(protocol, main, co)
    } ?: false
}

private suspend fun PartyBoxDevice.syncIdentify(protocol: Int, main: EnumIdentifyDevice, co: EnumIdentifyDevice?): Boolean {
    return suspendCancellableCoroutine { continuation ->
        IdentifyListener(this, continuation, protocol, IdentifyErrorFilter)
        // main and co are passed through unchanged; co is optional.
        this.identifyDevice(protocol, main, co)
    }
}

//endregion

private suspend fun PartyBoxDevice.syncGen3RenameStereo(protocol: Int, groupName: String): Boolean {
    return suspendCancellableCoroutine { continuation ->
        Gen3RenameStereoListener(this, continuation, protocol)
        gen3RenameStereo(protocol, groupName)
    }
}

/**
 * Repeats [syncGen2GroupTws] until it produces a result or 30 seconds pass.
 * A missing result counts as failure.
 */
private suspend fun PartyBoxDevice.syncGen2GroupTwsWithTimeout(
    audioChannel: AudioChannel,
    connectStatus: PartyConnectStatus,
    targetPartyConnectStatus: PartyConnectStatus?,
    secondaryDevice: PartyBoxDevice?,
    @Protocol protocol: Int
): Boolean = Tools.repeatWithTimeout(0, 30 * 1000L) {
    this@syncGen2GroupTwsWithTimeout.syncGen2GroupTws(
        audioChannel,
        connectStatus,
        targetPartyConnectStatus,
        secondaryDevice,
        protocol
    )
} ?: false

suspend fun PartyBoxDevice.syncGen23MixGroupTwsWithTimeout(
    logTag: String, context: Context,
    secondaryDevice: PartyBoxDevice,
    @Protocol primaryProtocol: Int,
    @Protocol secondaryProtocol: Int
): Boolean {
    Logger.d(
        logTag,
        "syncGen23MixGroupTwsWithTimeout() >>> primary[$pid $uuid $bleAddress] secondary[${secondaryDevice.pid} ${secondaryDevice.uuid} ${secondaryDevice.bleDevice}] primaryProtocol[$primaryProtocol] secondaryProtocol[$secondaryProtocol]"
    )
    // Protocol 1 connects over BR/EDR, protocol 2 over GATT; any other protocol needs no connection here.
    if (1 == secondaryProtocol) {
        // The device is cast to the fully typed BaseDevice before connecting; protocol 1 and 2
        // follow the same connect rule as the other grouping flows.
        val brEdrSccess =
            (secondaryDevice as BaseDevice<PartyBoxBusinessSession, PartyBoxSppBusiness, PartyBoxBTDevice, GeneralRole, GeneralRole, PartyBoxBTDevice>)
                .syncBrEdrConnectWithTimeout(context)
        if (!brEdrSccess) {
            Logger.e(
                logTag,
                "syncGen23MixGroupTwsWithTimeout() >>> fail to BR/EDR connect with secondary device:${secondaryDevice.uuid}"
            )
            return false
        }
    } else if (2 == secondaryProtocol) {
        val gattSccess =
            (secondaryDevice as BaseDevice<PartyBoxBusinessSession, PartyBoxSppBusiness, PartyBoxBTDevice, GeneralRole, GeneralRole, PartyBoxBTDevice>)
                .syncInsecureGattConnectWithTimeout(context)
        if (!gattSccess) {
            Logger.e(
                logTag,
                "syncGen23MixGroupTwsWithTimeout() >>> fail to gatt connect with secondary device:${secondaryDevice.uuid}"
            )
            return false
        }
    }
    Logger.d(
        logTag,
        "syncGen23MixGroupTwsWithTimeout() >>> connect secondary device[${secondaryDevice.uuid}] protocol[$secondaryProtocol]"
    )
    // A Gen3 device joins a mixed pair only if its feature info reports cross-TWS support; a null
    // feature set also ends the flow with false.
    if (secondaryDevice.isGen3()) {
        val feat =
            secondaryDevice.syncGetDeviceFeatureInfoWithTimeout(secondaryProtocol)
        if (true != feat?.getSupportCrossTws()) {
            Logger.w(
                logTag,
                "syncGen23MixGroupTwsWithTimeout() >>> secondary gen3 device didn't support cross tws"
            )
            return false
        }
    }

    // Both sides use the Gen2 TWS grouping command, even when one of them is Gen3.
    val status = secondaryDevice.syncGen2GroupTwsWithTimeout(
        AudioChannel.NONE_CHANNEL,
        PartyConnectStatus.PARTY_CONNECT_WIRELESS_CONNECTING,
        null,
        null,
        secondaryProtocol
    )
    if (!status) {
        Logger.e(
            logTag,
            "syncGen23MixGroupTwsWithTimeout() >>> fail to set connecting status on secondary device[${secondaryDevice.uuid}] protocol[$secondaryProtocol]"
        )
        return false
    }
    // The secondary device is released before the primary device is connected.
    if (1 == secondaryProtocol) {
        (secondaryDevice as BaseDevice<PartyBoxBusinessSession, PartyBoxSppBusiness, PartyBoxBTDevice, GeneralRole, GeneralRole, PartyBoxBTDevice>)
            .disconnectBrEdr()
    } else if (2 == secondaryProtocol) {
        (secondaryDevice as BaseDevice<PartyBoxBusinessSession, PartyBoxSppBusiness, PartyBoxBTDevice, GeneralRole, GeneralRole, PartyBoxBTDevice>)
            .disconnectGatt()
    }

    if (1 == primaryProtocol) {
        val brEdrSuccess =
            (this as BaseDevice<PartyBoxBusinessSession, PartyBoxSppBusiness, PartyBoxBTDevice, GeneralRole, GeneralRole, PartyBoxBTDevice>)
                .syncBrEdrConnectWithTimeout(context)
        if (!brEdrSuccess) {
            Logger.e(
                logTag,
                "syncGen23MixGroupTwsWithTimeout() >>> fail to BR/EDR connect with primary device:$uuid"
            )
            return false
        }
    } else if (2 == primaryProtocol) {
        val gattSuccess =
            (this as BaseDevice<PartyBoxBusinessSession, PartyBoxSppBusiness, PartyBoxBTDevice, GeneralRole, GeneralRole, PartyBoxBTDevice>)
                .syncInsecureGattConnectWithTimeout(context)
        if (!gattSuccess) {
            Logger.e(
                logTag,
                "syncGen23MixGroupTwsWithTimeout() >>> fail to gatt connect with primary device:$uuid"
            )
            return false
        }
    }
    // Checked only after the primary is connected; a cached deviceFeature answers without sending
    // a request.
    if (isGen3()) {
        val feat = syncGetDeviceFeatureInfoWithTimeout(primaryProtocol)
        if (true != feat?.getSupportCrossTws()) {
            Logger.w(
                logTag,
                "syncGen23MixGroupTwsWithTimeout() >>> primary gen3 device didn't support cross tws"
            )
            return false
        }
    }

    Logger.d(
        logTag,
        "syncGen23MixGroupTwsWithTimeout() >>> connect primary device[$uuid] protocol[$primaryProtocol]"
    )
    val primaryStatus = syncGen2GroupTwsWithTimeout(
        AudioChannel.NONE_CHANNEL,
        PartyConnectStatus.PARTY_CONNECT_WIRELESS_CONNECTING,
        PartyConnectStatus.PARTY_CONNECT_WIRELESS_CONNECTED,
        secondaryDevice,
        primaryProtocol
    )
    if (!primaryStatus) {
        Logger.e(
            logTag,
            "syncGen23MixGroupTwsWithTimeout() >>> fail to set connecting or wait for connected status on primary device:$uuid"
        )
        return false
    }
    Logger.i(
        logTag,
        "syncGen23MixGroupTwsWithTimeout() >>> success. primary[$uuid] secondary[${secondaryDevice.uuid}]"
    )
    return true
}

/**
 * Suspends until the device reports a flash light result and returns it.
 */
suspend fun PartyBoxDevice.syncFlashLight(
    logTag: String,
    primary: Boolean, secondary: Boolean,
    @Protocol protocol: Int
): Boolean = suspendCancellableCoroutine<Boolean> { continuation ->
    SyncFlashLightListener(logTag, this, continuation, protocol)
    // The listener is registered in its constructor before the request goes out, so an early
    // reply is not lost.
    flashLight(protocol, primary, secondary)
}

// Suspending sync helpers for the party box's DJ, group, alarm, sleep mode and light
// settings. Each helper waits for the device to confirm its request through a callback.
suspend fun PartyBoxDevice.syncSetAuraCastStatusWithTimeout(
    logTag: String,
    open: Boolean,
    protocol: Int
) = Tools.repeatWithTimeout<Boolean>(
    repeatTimes = 0,
    timeoutMills = 6000L
) {
    syncSetAuraCastStatus(logTag, open, protocol)
} ?: false


private suspend fun PartyBoxDevice.syncUnGroup(
    logTag: String,
    secondaryDevice: PartyBoxDevice?,
    protocol: Int
): Boolean {
    return suspendCancellableCoroutine { continuation ->
        SyncUnGroupListener(logTag, this, continuation, protocol, secondaryDevice, SyncUnGroupMatcher)
        // secondaryDevice may be null; the same value goes to the listener and to unGroup.
        this.unGroup(protocol, secondaryDevice)
    }
}

/**
 * 解组PartyBox，带超时处理
 * @param logTag 日志标签
 * @param secondaryDevice 从机设备信息，可空
 * @param protocol 协议类型
 * @return 是否成功
 */
suspend fun PartyBoxDevice.syncUnGroupWithTimeout(
    logTag: String,
    secondaryDevice: PartyBoxDevice? = null,
    protocol: Int
) = Tools.repeatWithTimeout<Boolean>(
    repeatTimes = 0,
    timeoutMills = 6000L
) {
    syncUnGroup(logTag, secondaryDevice, protocol)
} ?: false


/**
 * 设置DJ音效音色
 */
suspend fun PartyBoxDevice.syncDjEffectTone(
    logTag: String?,
    toneIndex: Int,
    protocol: Int
) = syncSetDjEffect(logTag, toneIndex, true, false, protocol)

/**
 * 设置DJ音效人声
 */
suspend fun PartyBoxDevice.syncDjEffectVoice(
    logTag: String?,
    toneIndex: Int,
    protocol: Int
) = syncSetDjEffect(logTag, toneIndex, false, true, protocol)

/**
 * 设置DJ音效滤波器
 */
suspend fun PartyBoxDevice.syncDjFilter(
    logTag: String?,
    djFilterId: Int,
    level: Int,
    protocol: Int
) = syncSetDjFilter(logTag, djFilterId, level, protocol)

private suspend fun PartyBoxDevice.syncSetDjFilter(
    logTag: String?,
    djFilterId: Int,
    level: Int,
    protocol: Int
): Boolean {
    return suspendCancellableCoroutine { continuation ->
        SyncSetDjFilterListener(logTag.orEmpty(), this, continuation, protocol, SyncSetDjFilterPredicate)
        // djFilterId and level go straight into the filter command.
        this.setDjEffectFilter(protocol, djFilterId, level)
    }
}


private suspend fun PartyBoxDevice.syncSetDjEffect(
    logTag: String?,
    djEffectId: Int,
    isDjEffectTone: Boolean,
    isDjEffectVoice: Boolean,
    protocol: Int
): Boolean {
    return suspendCancellableCoroutine { continuation ->
        val djEffectHandler =
            SyncSetDjEffectPredicate(isDjEffectTone, isDjEffectVoice)
        SyncSetDjEffectListener(logTag.orEmpty(), this, continuation, protocol, isDjEffectTone, isDjEffectVoice, djEffectHandler)
        // If both flags are true, only the tone command is sent. If neither is true, no command
        // goes out and the wait ends only through the listener or cancellation.
        when {
            isDjEffectTone -> {
                this.setDjEffectTone(protocol, djEffectId)
            }

            isDjEffectVoice -> {
                this.setDjEffectVoice(protocol, djEffectId)
            }
        }
    }
}


/**
 * No timeout is applied here. The call stays suspended until the alarm info listener resumes it or the
 * caller cancels.
 */
suspend fun PartyBoxDevice.syncGetAlarmInfo(
    logTag: String,
    protocol: Int,
    requestType: AlarmInfo.RequestType
): Boolean {
    return suspendCancellableCoroutine { continuation ->
        AlarmInfoListener(logTag, this, continuation, protocol)
        this.reqAlarmInfo(protocol, requestType)
    }
}


/**
 * Like the alarm getter, this has no timeout of its own; alarm and setting may both be null.
 */
suspend fun PartyBoxDevice.syncSetAlarmInfo(
    logTag: String,
    protocol: Int,
    alarm: AlarmInfo.Alarm? = null,
    setting: AlarmInfo.Setting? = null,
    cmd: AlarmInfo.Command
): Boolean {
    return suspendCancellableCoroutine { continuation ->
        SyncSetAlarmInfoListener(logTag, this, continuation, protocol, SyncSetAlarmInfoExceptionFilter)
        this.setAlarmInfo(protocol, alarm, setting, cmd)
    }
}


/**
 * This has no timeout either. The caller's scope has to bound the wait for the sleep mode listener.
 */
suspend fun PartyBoxDevice.syncGetSleepModeInfo(logTag: String, protocol: Int): Boolean {
    return suspendCancellableCoroutine { continuation ->
        SleepModeInfoListener(logTag, this, continuation, protocol, SleepModeInfoErrorFilter)
        this.reqSleepModeInfo(protocol)
    }
}


/**
 * No timeout here either; sleepModeInfo may be null.
 */
suspend fun PartyBoxDevice.syncSetSleepModeInfo(
    logTag: String,
    protocol: Int,
    sleepModeInfo: SleepModeInfo? = null,
    command: SleepModeInfo.Command
): Boolean {
    return suspendCancellableCoroutine { continuation ->
        SyncSetSleepModeInfoListener(logTag, this, continuation, protocol, SyncSetSleepModeInfoPredicate)
        this.setSleepModeInfo(protocol, sleepModeInfo, command)
    }
}

/**
 * The public wrapper below bounds this wait with SYNC_CMD_GET_INFO_TIMEOUT.
 */
private suspend fun PartyBoxDevice.syncGetLightInfo(logTag: String, protocol: Int): Boolean {
    return suspendCancellableCoroutine { continuation ->
        LightInfoDeviceListener(logTag, this, continuation, protocol)
        this.reqLightInfo(protocol)
    }
}

/**
 * Shared 6000 ms bound for the light, karaoke, mic and easy-sing info requests.
 */
const val SYNC_CMD_GET_INFO_TIMEOUT = 6000L

suspend fun PartyBoxDevice.syncGetLightInfoWithTimeout(logTag: String, protocol: Int) =
    Tools.repeatWithTimeout(0, SYNC_CMD_GET_INFO_TIMEOUT) { syncGetLightInfo(logTag, protocol) } ?: false

// Resumes with true once the device reports its karaoke info; the listener registers itself on creation.
private suspend fun PartyBoxDevice.syncGetKaraokeInfo(logTag: String, protocol: Int): Boolean = suspendCancellableCoroutine { con ->
    // The listener registers before the request goes out below, so an answer that arrives
    // quickly is not missed; it unregisters before resuming, so one answer completes the wait.
    SyncGetKaraokeInfoListener(logTag, this, con, protocol) { it.isTargetCommand(0x71.toByte()) }
    Logger.d(logTag, "syncGetKaraokeInfo() >>> req Karaoke info")
    reqKaraoke(protocol)
}

suspend fun PartyBoxDevice.syncGetKaraokeInfoWithTimeout(logTag: String, protocol: Int) =
    Tools.repeatWithTimeout(0, SYNC_CMD_GET_INFO_TIMEOUT) { syncGetKaraokeInfo(logTag, protocol) } ?: false

// Resumes with true once the device reports its mic info; the listener registers itself on creation.
private suspend fun PartyBoxDevice.syncGetMicInfo(logTag: String, protocol: Int): Boolean = suspendCancellableCoroutine { con ->
    MicInfoDeviceListener(logTag, this, con, protocol)
    Logger.d(logTag, "syncGetMicInfo() >>> req mic info")
    reqMicInfo(protocol)
}

suspend fun PartyBoxDevice.syncGetMicInfoWithTimeout(logTag: String, protocol: Int) =
    Tools.repeatWithTimeout(0, SYNC_CMD_GET_INFO_TIMEOUT) { syncGetMicInfo(logTag, protocol) } ?: false

// Waits for the easy-sing mic info in the response.
private suspend fun PartyBoxDevice.syncGetEasySingMicInfo(logTag: String, protocol: Int): Boolean = suspendCancellableCoroutine { con ->
    SyncGetEasySingMicInfoListener(logTag, this, con, protocol) { it.isTargetCommand(0xD1.toByte()) }
    // The listener above accepts replies whose command id is 0xD1.
    Logger.d(logTag, "syncGetEasySingMicInfo() >>> req mic info")
    reqEasySingMicInfo(protocol)
}

suspend fun PartyBoxDevice.syncGetEasySingMicInfoWithTimeout(logTag: String, protocol: Int) =
    Tools.repeatWithTimeout(0, SYNC_CMD_GET_INFO_TIMEOUT) { syncGetEasySingMicInfo(logTag, protocol) } ?: false

// Resumes with true once the device reports its bass boost state; the listener registers itself on creation.
private suspend fun PartyBoxDevice.syncGetBassBoost(logTag: String, protocol: Int): Boolean = suspendCancellableCoroutine { con ->
    SyncGetBassBoostListener(logTag, this, con, protocol) { it.isTargetCommand(0x61.toByte()) }
    Logger.d(logTag, "syncGetBassBoost() >>> req BassBoost info")
    reqBassBoost(protocol)
}

// Suspending wrappers around PartyBoxDevice commands (bass boost, studio light, feedback tone,
// factory reset, authentication), with variants bounded by a timeout through Tools.
suspend fun PartyBoxDevice.syncGetBassBoostWithTimeout(
    logTag: String, protocol: Int
): Boolean {
    // Same 6000 ms bound as SYNC_CMD_GET_INFO_TIMEOUT, written out as a literal.
    return Tools.repeatWithTimeout<Boolean>(
        0,
        6 * 1000L
    ) {
        this.syncGetBassBoost(logTag, protocol)
    } ?: false
}


private suspend fun PartyBoxDevice.syncFactoryReset(
    logTag: String, protocol: Int
): Boolean {
    return suspendCancellableCoroutine { coroutine ->
        // The listener registers in its constructor, before the command is sent; the call stays
        // suspended until it resumes it or the coroutine is cancelled.
        SyncFactoryResetListener(logTag, this, coroutine, protocol)
        this.factoryReset(protocol)
    }
}


suspend fun PartyBoxDevice.syncGetStudioLightInfoWithTimeout(
    logTag: String, protocol: Int
): Boolean {
    return Tools.repeatWithTimeout<Boolean>(
        0,
        6 * 1000L
    ) {
        this.syncGetStudioLightInfo(logTag, protocol)
    } ?: false
}

private suspend fun PartyBoxDevice.syncGetStudioLightInfo(
    logTag: String, protocol: Int
): Boolean {
    return suspendCancellableCoroutine { coroutine ->
        StudioLightInfoListener(logTag, this, coroutine, protocol, StudioLightInfoErrorFilter)
        this.getStudioLightInfo(protocol)
    }
}


suspend fun PartyBoxDevice.syncGetFeedbackToneWithTimeout(
    logTag: String, protocol: Int
): Boolean {
    return Tools.repeatWithTimeout<Boolean>(
        0,
        6 * 1000L
    ) {
        this.syncGetFeedbackTone(logTag, protocol)
    } ?: false
}

private suspend fun PartyBoxDevice.syncGetFeedbackTone(
    logTag: String, protocol: Int
): Boolean {
    return suspendCancellableCoroutine { coroutine ->
        SyncGetFeedbackToneListener(logTag, this, coroutine, protocol) { it.isTargetCommand(0xF1.toByte()) }
        this.reqFeedbackTone(protocol)
    }
}


suspend fun PartyBoxDevice.syncFactoryResetWithTimeout(
    logTag: String, protocol: Int
): Boolean {
    return Tools.repeatWithTimeout<Boolean>(
        0,
        6 * 1000L
    ) {
        this.syncFactoryReset(logTag, protocol)
    } ?: false
}


private suspend fun PartyBoxDevice.syncAuthentication(
    logTag: String, action: EnumAuthAction, durationSeconds: Int, protocol: Int
): Boolean {
    return suspendCancellableCoroutine { coroutine ->
        SyncAuthenticationListener(logTag, this, coroutine, protocol)
        this.setAuth(protocol, action, durationSeconds)
    }
}

/**
 * The only wrapper here where the caller picks the timeout; durationSeconds is passed to setAuth
 * as it is.
 */
suspend fun PartyBoxDevice.syncAuthenticationWithTimeout(
        timeoutMills: Long,
        logTag: String,
        action: EnumAuthAction,
        durationSeconds: Int,
        protocol: Int
): Boolean {
    return Tools.repeatWithTimeout(0, timeoutMills) {
        syncAuthentication(logTag, action, durationSeconds, protocol)
    } ?: false
}

/**
 * Generic send-and-wait. It parses the matching reply with parser (payload bytes) or else
 * parserCmd (whole command) and returns the parsed value. It returns null on a down link, a parse
 * failure, a missing parser, or no reply within command.requestTimeoutMills.
 */
suspend fun <Resp> PartyBoxDevice.sendCmdSync(
        command: GeneralGattCommand,
        parser: ((ByteArray) -> Resp)? = null,
        parserCmd: ((IGeneralCommand) -> Resp)? = null,
        protocol: Int,
): Resp? {
    // protocol 1 goes over BR/EDR, protocol 2 over GATT
    when (protocol) {
        1 -> {
            if (!isBrEdrConnected()) return null
        }
        2 -> {
            if (!isGattConnected()) return null
        }
    }

    val deferred = CompletableDeferred<Resp?>()

    val listener = object : IPartyBoxDeviceListener {
        override fun onCommandReceived(device: BaseBTDevice<*, *>, sendCommand: IGeneralCommand?, receivedCommand: IGeneralCommand) {
            // Replies are matched by equality with this exact command object; replies to other
            // commands leave the listener in place.
            if (sendCommand == command) {
                try {
                    unregisterDeviceListener(this)

                    // parser takes precedence when both are given. A null payload makes !! throw,
                    // and the catch below turns that into a null result.
                    if (parser != null) {
                        val payload = receivedCommand.payload!!
                        deferred.complete(parser(payload))
                    } else if (parserCmd != null) {
                        deferred.complete(parserCmd(receivedCommand))
                    } else {
                        throw Exception("there is no parser to parse response")
                    }
                } catch (e: Exception) {
                    // Completing with null ends the wait at once instead of letting it run until
                    // the timeout.
                    deferred.complete(null)
                }
            }
        }
    }
    registerDeviceListener(listener)
    sendCommand(protocol, command)
    val result = try {
        // withTimeoutOrNull returns null instead of throwing, so a device that never answers gives
        // a null result.
        withTimeoutOrNull(command.requestTimeoutMills) { deferred.await() }
    } finally {
        // The listener only removes itself when a matching reply arrives, so it must also be
        // removed here after a timeout or a cancellation.
        unregisterDeviceListener(listener)
    }

    return result
}

// Suspending radio commands for PartyBox devices: play, stop, previous, next and add
// favourite, plus public variants that run them through Tools.repeatWithTimeout (6000 ms).
private suspend fun PartyBoxDevice.syncPlayStation(protocol: Int = 2, logTag: String): Boolean {
      return suspendCancellableCoroutine { cancellableContinuation->
          SyncPlayStationListener(logTag, this, cancellableContinuation, protocol, SyncPlayStationExceptionFilter)
          setRadioInfo(protocol, RadioInfo.Command.FunctionalityPlay, null)
      }
  }

  suspend fun PartyBoxDevice.syncStopStationWithTimeout(protocol: Int = 2, logTag: String): Boolean {
      return Tools.repeatWithTimeout(0, 6000L) { syncStopStation(protocol, logTag) } ?: false;
  }

  private suspend fun PartyBoxDevice.syncStopStation(protocol: Int = 2, logTag: String): Boolean {
      return suspendCancellableCoroutine { cancellableContinuation->
          SyncStopStationListener(logTag, this, cancellableContinuation, protocol, SyncStopStationPredicate)
          setRadioInfo(protocol, RadioInfo.Command.FunctionalityStop, null)
      }
  }

  suspend fun PartyBoxDevice.syncPrevStationWithTimeout(protocol: Int = 2, logTag: String): Boolean {
      return Tools.repeatWithTimeout(0, 6000L) { syncPrevOrNextStation(protocol, logTag, true) } ?: false;
  }

  suspend fun PartyBoxDevice.syncNextStationWithTimeout(protocol: Int = 2, logTag: String): Boolean {
      return Tools.repeatWithTimeout(0, 6000L) { syncPrevOrNextStation(protocol, logTag, false) } ?: false;
  }

  private suspend fun PartyBoxDevice.syncPrevOrNextStation(protocol: Int = 2, logTag: String, isPrev:Boolean): Boolean {
      return suspendCancellableCoroutine { cancellableContinuation->
          SyncPrevOrNextStationListener(logTag, this, cancellableContinuation, protocol, SyncPrevOrNextStationExceptionFilter)
          // isPrev chooses the previous-station command, otherwise next; neither carries a
          // payload.
          setRadioInfo(protocol, if (isPrev) RadioInfo.Command.FunctionalityPreviousStation else RadioInfo.Command.FunctionalityNextStation, null)
      }
  }

  suspend fun PartyBoxDevice.syncAddFavouriteWithTimeout(protocol: Int = 2, logTag: String, station: RadioInfo.Station): Boolean {
      return Tools.repeatWithTimeout(0, 6000L) { syncAddFavourite(protocol, logTag, station) } ?: false;
  }

  private suspend fun PartyBoxDevice.syncAddFavourite(protocol: Int = 2, logTag: String, station: RadioInfo.Station): Boolean {
      return suspendCancellableCoroutine { cancellableContinuation->
          SyncAddFavouriteListener(logTag, this, cancellableContinuation, protocol)
          // Adding a favourite sends the update-station command with the station's infoBytes
          // encoding.
          setRadioInfo(protocol, RadioInfo.Command.FunctionalityUpdateStation, station.infoBytes())
      }
  }



/**
 * Default wait for the SPP DFU info request.
 */
private const val DEFAULT_TIMEOUT_MILLS = 15 * 1000L // 15s
private const val DEFAULT_AUTO_STANDBY_TIMEOUT_MILLS = 6 * 1000L // 6s
suspend fun PartyBoxDevice.syncGetAutoStandbyInfoWithTimeout(
    logTag: String,
    protocol: Int,
): Boolean {
    return Tools.repeatWithTimeout(0, DEFAULT_AUTO_STANDBY_TIMEOUT_MILLS) {
        syncGetAutoStandbyInfo(logTag, protocol)
    } ?: false
}

/**
 * Bounded with withTimeout rather than Tools.repeatWithTimeout, so after 6000 ms the caller gets
 * TimeoutCancellationException. The listener is registered explicitly after it is built.
 */
suspend fun PartyBoxDevice.syncGetAmbientLightInfo(
    protocol: Int,
): Boolean {
    return withTimeout(DEFAULT_AUTO_STANDBY_TIMEOUT_MILLS) {
        suspendCancellableCoroutine<Boolean> { continuation ->
            // Resolves once the device answers the ambient light request
            val listener = AmbientLightInfoListener(continuation, this@syncGetAmbientLightInfo)
            registerDeviceListener(listener)
            reqAmbientLightInfo(protocol)
            Logger.i(TAG, "asyncGetAmbientLightInfo")
        }
    } ?: false
}

/**
 * repeatTimes and timeoutMills are passed straight through; the result is null when the wait gives
 * no DFU info.
 */
suspend fun PartyBoxSppSession.syncGetDfuInfoWithTimeout(
    softwareType: EnumSoftwareType?,
    repeatTimes: Int = 0,
    timeoutMills: Long = DEFAULT_TIMEOUT_MILLS,
): RspDfuInfoCommand? {
    return Tools.repeatWithTimeout(repeatTimes, timeoutMills) {
        syncGetDfuInfo(this, softwareType)
    }
}


private suspend fun PartyBoxDevice.syncGetAutoStandbyInfo(
    logTag: String,
    protocol: Int,
): Boolean {
    return suspendCancellableCoroutine { continuation ->
        // Registers itself on creation and resolves the continuation on the auto standby timer
        // reply; other replies are ignored.
        SyncGetAutoStandbyInfoListener(logTag, this, continuation, protocol) { it.isTargetCommand(0xb8.toByte()) }
        sendCommand(protocol, ReqAutoStandbyTimerCommand())
    }
}

/**
 * False for a null device or for a device with no feature info yet.
 */
fun PartyBoxDevice?.supportAutoOff(): Boolean {
    return this?.deviceFeature?.getSupportAutoOff() == true
}

/**
 * Unlike sendCmdSync, this needs only one of the two links up, whatever protocol says. It runs on
 * Dispatchers.Default and has no timeout of its own. Replies without a payload are skipped, and
 * the listener stays registered until a reply with a payload arrives or the coroutine is
 * cancelled.
 */
suspend fun <Resp> PartyBoxDevice.syncCmd(
    command: GeneralGattCommand,
    protocol: Int,
    parser: (ByteArray) -> Resp,
): Resp? = withContext(Dispatchers.Default) {
    if (!isGattConnected() && !isBrEdrConnected()) {
        return@withContext null
    } else {
        suspendCancellableCoroutine<Resp?> { continuation ->
            val syncCmdCallback = { responseCommand: Resp? ->
                Logger.d(TAG, "syncCmd onResponse: $responseCommand")
            }
            // Registers itself on creation and resolves the continuation with the parsed reply
            val listener = object : IPartyBoxDeviceListener {
                init {
                    this@syncCmd.registerDeviceListener(this)
                }

                override fun onCommandReceived(device: BaseBTDevice<*, *>, sendCommand: IGeneralCommand?, receivedCommand: IGeneralCommand) {
                    if (sendCommand != command) return
                    val payload = receivedCommand.payload ?: return
                    this@syncCmd.unregisterDeviceListener(this)
                    val response = parser(payload)
                    syncCmdCallback(response)
                    // isActive keeps a reply from resuming a continuation that has already been
                    // cancelled.
                    if (continuation.isActive) {
                        continuation.resume(response)
                    }
                }
            }
            continuation.invokeOnCancellation {
                this@syncCmd.unregisterDeviceListener(listener)
            }
            sendCommand(protocol, command)
        }
    }
}

/**
 * Fire and forget: it takes the GATT session when that link is up, else the BR/EDR session, and
 * launches the send in that session; protocol is passed through as given.
 */
fun PartyBoxDevice.asyncCmd(
    command: GeneralGattCommand,
    protocol: Int,
) {
    if (!isGattConnected() && !isBrEdrConnected()) {
        return
    }
    val session = if (isGattConnected()) gattSession else brEdrSession
    session?.launch {
        sendCommand(
            protocol, command
        )
    }
}

// Sends a DFU info request over SPP and suspends until the matching response arrives.
private suspend fun syncGetDfuInfo(
    sppSession: PartyBoxSppSession,
    softwareType: EnumSoftwareType?,
): RspDfuInfoCommand {
    return suspendCancellableCoroutine { cont ->
        val businessListener = object : IPartyBoxSppListener {
            override fun onCommandReceived(
                device: BaseBTDevice<*, *>,
                receivedCommand: BaseSppRspCommand,
            ) {
                // Only an RspDfuInfoCommand ends the wait; other SPP replies pass by. The listener
                // is added to and removed from the session's connection listener list.
                if (receivedCommand !is RspDfuInfoCommand) return
                sppSession.unregisterConnectionListener(this)
                cont.resume(receivedCommand)
            }
        }
        cont.invokeOnCancellation { sppSession.unregisterConnectionListener(businessListener) }
        sppSession.registerConnectionListener(businessListener)
        sppSession.getDfuInfo(softwareType = softwareType)
    }
}

suspend fun PartyBoxSppSession.syncStartOrResumeDfuFlowWithTimeout(
    dfuCrc: Int,
    dfuSize: Int,
    dfuVersion: String,
    bpType: EnumBtType,
    softwareType: EnumSoftwareType?,
    repeatTimes: Int = 0,
    timeoutMills: Long = 15000L,
): Boolean {
    // True only when the wait yields exactly true; null and false both give false.
    val result = Tools.repeatWithTimeout(repeatTimes, timeoutMills) {
        syncStartOrResumeDfuFlow(
            this,
            dfuCrc,
            dfuSize,
            dfuVersion,
            bpType,
            softwareType,
        )
    }
    return result == true
}

private suspend fun syncStartOrResumeDfuFlow(
    sppSession: PartyBoxSppSession,
    dfuCrc: Int,
    dfuSize: Int,
    dfuVersion: String,
    bpType: EnumBtType,
    softwareType: EnumSoftwareType?,
): Boolean {
    return suspendCancellableCoroutine { cont ->
        val businessListener = object : IPartyBoxSppListener {
            override fun onCommandReceived(
                device: BaseBTDevice<*, *>,
                receivedCommand: BaseSppRspCommand,
            ) {
                // The first DFU status notification decides the result through ready().
                if (receivedCommand !is RspNotiDfuStatusCommand) return
                sppSession.unregisterConnectionListener(this)
                cont.resume(receivedCommand.ready())
            }
        }
        cont.invokeOnCancellation { sppSession.unregisterConnectionListener(businessListener) }
        sppSession.registerConnectionListener(businessListener)
        sppSession.startDfu(
            dfuCrc,
            dfuSize,
            dfuVersion,
            bpType,
            softwareType,
        )
    }
}

suspend fun PartyBoxSppSession.syncSetDfuDataWithTimeout(
    logTag: String,
    dfuData: ByteArray,
    repeatTimes: Int = 0,
    timeoutMills: Long = 15000L,
): EnumDfuStatus {
    val result = Tools.repeatWithTimeout(repeatTimes, timeoutMills) {
        syncSetDfuData(this, logTag, dfuData)
    }
    // A null outcome becomes ERROR, so callers always receive a status.
    return result as EnumDfuStatus? ?: EnumDfuStatus.ERROR
}

private suspend fun syncSetDfuData(
    sppSession: PartyBoxSppSession,
    logTag: String,
    dfuData: ByteArray,
): EnumDfuStatus {
    return suspendCancellableCoroutine { cont ->
        val businessListener = object : IPartyBoxSppListener {
            override fun onCommandReceived(
                device: BaseBTDevice<*, *>,
                receivedCommand: BaseSppRspCommand,
            ) {
                if (receivedCommand !is RspNotiDfuStatusCommand) return
                sppSession.unregisterConnectionListener(this)
                // A notification without a status still ends the wait, as ERROR.
                val dfuStatus = receivedCommand.getDfuStatus() ?: run {
                    Logger.w(
                        logTag,
                        "syncSetDfuData.onCommandReceived() >>> missing dfu status in received cmd"
                    )
                    EnumDfuStatus.ERROR
                }
                cont.resume(dfuStatus)
            }
        }
        cont.invokeOnCancellation { sppSession.unregisterConnectionListener(businessListener) }
        sppSession.registerConnectionListener(businessListener)
        sppSession.setDfuData(dfuData)
    }
}

suspend fun PartyBoxSppSession.syncApplyDfuWithTimeout(
    logTag: String,
    repeatTimes: Int = 0,
    timeoutMills: Long = 15000L,
): Boolean {
    val result = Tools.repeatWithTimeout(repeatTimes, timeoutMills) {
        syncApplyDfu(logTag)
    }
    // Only an exact true counts; a null outcome from the wait gives false.
    return result == true
}

/**
 * request Device DFU information, result is null if the operation timeout
 */
internal suspend fun PartyBoxDevice.syncGetDfuInfoWithTimeout(
    protocol: Int,
    softwareType: EnumSoftwareType?
): DfuInfo? = sendCmdSync(
    ReqDfuInfoCommand(softwareType) as GeneralGattCommand,
    DfuInfo.Companion::fromPayload,
    protocol = protocol
) as DfuInfo?

/**
 * request Device start a new DFU flow or resume a breakpoint DFU flow, return true or false,
 * false if the operation timeout.
 */
internal suspend fun PartyBoxDevice.syncStartOrResumeDfuFlowWithTimeout(
    protocol: Int,
    dfuCrc: Int,
    dfuSize: Int,
    dfuVersion: String,
    bpType: EnumBtType,
    softwareType: EnumSoftwareType?
): Boolean = (sendCmdSync(
    ReqDfuStartCommand(dfuCrc, dfuSize, dfuVersion, bpType, softwareType) as GeneralGattCommand,
    DfuStatus.Companion::fromPayload,
    protocol = protocol
) as DfuStatus?)?.ready() == true

/**
 * send DFU binary data [dfuData] to Device, returns a DFU status with error if the
 * operation timeout.
 */
internal suspend fun PartyBoxDevice.syncSetDfuDataWithTimeout(
    protocol: Int,
    dfuData: ByteArray
): DfuStatus = sendCmdSync(
    ReqSetDfuDataCommand(dfuData) as GeneralGattCommand,
    DfuStatus.Companion::fromPayload,
    protocol = protocol
) as DfuStatus? ?: DfuStatus(EnumDfuStatus.ERROR, 0, EnumDfuOffsetStatus.EMPTY)

/**
 * send Apply command to device, finish the dfu flow, return true or false; false if the operation timeout.
 */
internal suspend fun PartyBoxDevice.syncApplyDfuWithTimeout(protocol: Int): Boolean = sendCmdSync(
    ReqDfuApplyCommand() as GeneralGattCommand,
    parserCmd = {
        // command ids 0 and 41 finish the apply request
        when (it.commandID.toByte()) {
            // Any other id resolves the wait with null right away, and == true turns that into
            // false.
            0.toByte(), 41.toByte() -> true
            else -> null
        }
    },
    protocol = protocol
) == true

/**
 * 1. wait for ACK (apply) or DFU_COMPLETE;
 * 2. return true if received ACK (apply, OK) or DFU_COMPLETE
 * otherwise false
 */
private suspend fun PartyBoxSppSession.syncApplyDfu(
    logTag: String
): Boolean = suspendCancellableCoroutine { continuation ->
    val businessListener = object : IPartyBoxSppListener {
        override fun onCommandReceived(
            device: BaseBTDevice<*, *>,
            receivedCommand: BaseSppRspCommand
        ) {
            // Other SPP replies are ignored and the wait continues.
            when (receivedCommand) {
                is RspNotiAckCommand, is RspNotiDfuCompleteCommand -> {
                    Logger.i(
                        logTag, "dfu result >>> apply success[${receivedCommand.applyDfuSuccess()}]"
                    )
                    unregisterConnectionListener(this)
                    continuation.resume(receivedCommand.applyDfuSuccess())
                }
                else -> {

                }
            }
        }
    }
    continuation.invokeOnCancellation {
        unregisterConnectionListener(businessListener)
    }
    registerConnectionListener(businessListener)
    applyDfu()
}

/**
 * A completion notice counts as success by itself; an ack counts only when it is an apply ack.
 */
private fun BaseSppRspCommand.applyDfuSuccess(): Boolean =
    (this is RspNotiAckCommand && this.isApplyAck) || this is RspNotiDfuCompleteCommand

/**
 * send cancel to device, repeated with timeout; return true only if a cancel ACK was received
 */
internal suspend fun PartyBoxSppSession.syncCancelDfuWithTimeout(
    repeatTimes: Int = 0,
    timeoutMills: Long = 15000
): Boolean = Tools.repeatWithTimeout(repeatTimes, timeoutMills) {
    syncCancelDfu()
} == true

/**
 * send cancel and wait for the next received command;
 * return true if it is ACK (cancel, OK)
 */
private suspend fun PartyBoxSppSession.syncCancelDfu(
): Boolean = suspendCancellableCoroutine { continuation ->
    val businessListener = object : IPartyBoxSppListener {
        override fun onCommandReceived(
            device: BaseBTDevice<*, *>,
            receivedCommand: BaseSppRspCommand
        ) {
            // Any reply ends this wait, not only cancel acks. For example, a DFU status notice
            // that arrives first resolves it with false.
            unregisterConnectionListener(this)
            continuation.resume(receivedCommand.cancelSuccess())
        }
    }
    continuation.invokeOnCancellation {
        unregisterConnectionListener(businessListener)
    }
    registerConnectionListener(businessListener)
    cancelDfu()
}

private fun BaseSppRspCommand.cancelSuccess(): Boolean =
    this is RspNotiAckCommand && this.isCancelAck

// Scans and waits until the target device's advertisement satisfies [matcher], or the timeout expires.
private suspend fun PartyBoxDevice.syncWaitAdvMatchWithTimeout(
    logTag: String,
    context: Context,
    timeoutMills: Long,
    matcher: (PartyBoxDevice) -> Boolean
): Boolean {
    // A device whose current state already matches returns true without scanning.
    if (matcher(this)) {
        Logger.d(logTag, "syncWaitAdvMatchWithTimeout() >>> [$UUID] match directly")
        return true
    }
    // A zero or negative timeout returns false instead of waiting.
    if (timeoutMills <= 0L) {
        Logger.d(logTag, "syncWaitAdvMatchWithTimeout() >>> [$UUID] invalid timeoutMills[$timeoutMills]")
        return false
    }
    Logger.i(logTag, "syncWaitAdvMatchWithTimeout() >>> [$UUID] start observe with timeout[$timeoutMills]")
    // withTimeout throws TimeoutCancellationException when no matching advertisement arrives in
    // time, so callers see that exception.
    return withTimeout(timeoutMills) {
        suspendCancellableCoroutine<Boolean> { continuation ->
            val uuid = this@syncWaitAdvMatchWithTimeout.UUID
            val observer = object : IHmDeviceObserver {
                override fun onDeviceOnlineOrUpdate(device: BaseDevice<*, *, *, *, *, *>) {
                    if (device !is PartyBoxDevice || device.UUID != uuid || !matcher(device)) {
                        return
                    }
                    Logger.i(logTag, "syncWaitAdvMatchWithTimeout() >>> [$uuid] match")
                    DeviceScanner.unregisterObserver(this)
                    if (continuation.isActive) {
                        continuation.resume(true)
                    }
                }
            }
            continuation.invokeOnCancellation {
                DeviceScanner.unregisterObserver(observer)
            }
            DeviceScanner.startScan(context, EnumScanPerformance.HIGH)
            DeviceScanner.registerObserver(observer)
        }
    }
}

/**
 * PowerOffCommand.isTargetRsp decides. Any reply to this command object resolves the wait, so a
 * reply that is not the target response gives false at once.
 */
suspend fun PartyBoxDevice.syncPowerOffDeviceWithTimeout(protocol: Int): Boolean =
    sendCmdSync(
        command = PowerOffCommand(),
        parserCmd = { received ->
            PowerOffCommand.isTargetRsp(received)
        },
        protocol = protocol
    ) == true

// Powers the device off, then waits for its advertisement to match [matcher].
suspend fun PartyBoxDevice.syncStandbyBizWithTimeout(
    logTag: String,
    context: Context,
    timeoutMills: Long = 30000L,
    matcher: (PartyBoxDevice) -> Boolean,
    protocol: Int
): Boolean {
    // The advertisement wait starts only after the device confirms power off.
    if (!syncPowerOffDeviceWithTimeout(protocol)) {
        return false
    }
    return syncWaitAdvMatchWithTimeout(logTag, context, timeoutMills, matcher)
}

/**
 * Only a reply with command id 0 counts as success; the stop variant below uses the same rule.
 */
suspend fun PartyBoxDevice.syncStartMicOtaWithTimeout(protocol: Int): Boolean =
    sendCmdSync(
        command = WirelessMicOTACommand(true),
        parserCmd = { rsp->
            when(rsp.commandID.toByte()){
                0.toByte() -> true
                else -> null
            }
        },
        protocol = protocol
    ) == true

suspend fun PartyBoxDevice.syncStopMicOtaWithTimeout(protocol: Int): Boolean =
    sendCmdSync(
        command = WirelessMicOTACommand(false),
        parserCmd = { rsp->
            when(rsp.commandID.toByte()){
                0.toByte() -> true
                else -> null
            }
        },
        protocol = protocol
    ) == true

/**
 * Uses secondaryInfo's value first and falls back to the online record when secondaryInfo is null
 * or its isCharging() is null; the result is null if neither has a value.
 */
fun PartyBoxDevice.secondaryIsCharging(): Boolean? {
    val online = Tools.foundSecondaryDeviceOnline(this)
    return secondaryInfo?.isCharging() ?: online?.isCharging
}

// Uses whichever source exists; when both do, takes the more recently updated value.
fun PartyBoxDevice.secondaryBatteryLv(): Int? {
    // The online record pairs its batteryLevel with lastTouchTime, while secondaryInfo's level is
    // stamped with online.secondaryInfoUpdateMills. Tools.compareLater chooses between these two
    // stamps.
    val online = Tools.foundSecondaryDeviceOnline(this)
    val info  = secondaryInfo

    return if (online == null && info == null) {
        null
    } else if (online == null) {
        info?.getBatteryLevel()
    } else if (info == null) {
        online.batteryLevel
    } else {
        Tools.compareLater(
            UParamTs(online.batteryLevel, online.lastTouchTime),
            UParamTs(info.getBatteryLevel(), online.secondaryInfoUpdateMills)
        )?.data
    }
}

/**
 * Same choice of source as the battery level, with the same timestamps.
 */
fun PartyBoxDevice.secondaryIsAcWithoutBattery(): Boolean? {
    val online = Tools.foundSecondaryDeviceOnline(this)
    val info = secondaryInfo
    return if(online == null && info == null){
        null
    }else if(online == null){
        info?.isAcWithoutBattery
    }else if(info == null){
        online.isAcWithoutBattery
    }else{
        Tools.compareLater(
            UParamTs(online.isAcWithoutBattery,online.lastTouchTime),
            UParamTs(info.isAcWithoutBattery, online.secondaryInfoUpdateMills)
        )?.data
    }
}

private suspend fun PartyBoxDevice.syncGetSimpleEQ(protocol: Int): RawEQSettings? {
    return suspendCancellableCoroutine { continuation ->
        // Set before the request goes out so the reply is not missed.
        SimpleEQListener(this@syncGetSimpleEQ, continuation, protocol, SimpleEQErrorFilter)

        this@syncGetSimpleEQ.reqSimpleEQ(protocol)
    }
}

/**
 * Bounded at 10000 ms; null when no settings come back.
 */
suspend fun PartyBoxDevice.syncGetSimpleEQWithTimeout(protocol: Int): RawEQSettings? = Tools.repeatWithTimeout(
    repeatTimes = 0,
    timeoutMills = 10 * 1000L,
){
    syncGetSimpleEQ(protocol)
}
