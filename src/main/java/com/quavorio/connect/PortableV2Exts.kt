/*
 * Wraps request/reply exchanges with portable speakers as suspend extension functions on
 * DiscoverDevice. Most requests follow one pattern. A private helper opens
 * suspendCancellableCoroutine, builds a listener or awaiter object bound to the device and the
 * continuation, and then sends the request through the ProtocolSession chosen by the protocol
 * number (1 BR/EDR, any other value GATT). The listener resumes the continuation once it sees a
 * matching reply. Public wrappers run those helpers through Tools.repeatWithTimeout and mostly
 * turn a null result into false or a fixed default. sendCmdSync is a second route that waits on a
 * CompletableDeferred. The rest covers the stereo grouping sequence, picking the secondary
 * speaker's battery and charging state by timestamp, and waiting for a speaker to reconnect
 * through SPPScanner callbacks.
 */
package com.quavorio.connect

import com.quavorio.command.partybox.gatt.ReqRadioInfoCommand
import com.quavorio.command.partybox.gatt.identify.EnumIdentifyDevice
import com.quavorio.command.portable.ReqPortableRadioInfoCommand
import com.quavorio.command.portable.gatt.radio.PortableRadioInfo
import com.quavorio.discover.bean.DiscoverDevice
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PortableBTDevice
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.command.common.IGeneralCommand as ReceivedCommand
import kotlinx.coroutines.suspendCancellableCoroutine
import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.portable.EqSettings as DeviceEQ
import com.quavorio.command.portable.EqSettings
import com.quavorio.connect.listener.DeviceEventListener
import com.quavorio.connect.session.ProtocolSession
import com.quavorio.command.portable.ReqScreenDisplayCommand
import com.raltator.ble.utils.HexUtil
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeoutOrNull
import com.quavorio.command.partybox.gatt.auth.EnumAuthAction
import com.quavorio.command.portable.EnumSetLinkMode
import com.quavorio.command.portable.gatt.ota.req.ReqPortableDfuApplyCommand
import com.quavorio.discover.info.AudioChannel
import com.quavorio.command.partybox.bean.EnumBtType
import com.quavorio.command.partybox.bean.EnumSoftwareType
import com.quavorio.command.portable.gatt.ota.req.ReqPortableDfuStartCommand
import com.quavorio.task.partybox.ota.DfuStatus
import com.quavorio.command.partylight.AckResp
import com.quavorio.command.portable.gatt.ota.req.ReqPortableDfuCancelCommand
import android.content.Context
import com.quavorio.discover.info.GeneralRole
import com.quavorio.discover.info.GroupAction
import com.quavorio.discover.info.GroupType
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout
import com.quavorio.command.portable.gatt.ota.req.ReqPortableDfuInfoCommand
import com.quavorio.task.portable.ota.PortableDfuInfo
import java.util.HashMap
import com.quavorio.command.TimeoutException
import com.quavorio.command.WriteCmdCharacteristicException
import com.quavorio.discover.TimedValue
import com.quavorio.command.common.EnumDfuStatus
import com.quavorio.command.portable.gatt.auracastassistant.PortableEnumSetAuracastConnectionActionType
import com.quavorio.command.portable.gatt.auracastassistant.PortableEnumSetAuracastConnectionResultCode
import com.quavorio.command.portable.gatt.auracastassistant.PortableSetAuracastConnectionCommand
import com.quavorio.command.portable.gatt.ota.req.ReqPortableSetDfuDataCommand
import com.quavorio.task.portable.ota.PortableDfuStatus.PortableDfuDataSetStatus
import com.quavorio.command.portable.gatt.auracastassistant.AuraCastSourceSetParams
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.SPPScanner
import com.quavorio.discover.SppScanCallback

/**
 * True when this write failure or timeout belongs to the command with this ID (compared as a
 * byte); the error mappers of the portable awaiters use it.
 */
internal fun Exception.matchesCommandError(commandId: Int): Boolean = isTargetCommand(commandId.toByte())

/** The session that carries the portable commands of this protocol (1 BR/EDR, 2 GATT). */
private fun DiscoverDevice.protocolSession(protocol: Int): ProtocolSession? =
    (if (1 == protocol) brEdrSession else gattSession) as? ProtocolSession

/**
 * Protocol 1 selects brEdrSession and every other value, 0 or 3 included, selects gattSession.
 * When that session is missing or is not a ProtocolSession, nothing is sent and no error is
 * raised, so a waiting caller only sees the absence of a reply.
 */
private fun DiscoverDevice.sendCommand(protocol: Int, command: GeneralGattCommand) {
    protocolSession(protocol)?.sendCommand(protocol, command)
}

/**
 * A null cmdBytes sends the radio command with no content. The stop, play and station-step
 * commands below rely on this.
 */
private fun DiscoverDevice.sendRadioCommand(protocol: Int, command: PortableRadioInfo.Command, cmdBytes: ByteArray?) {
    protocolSession(protocol)?.setRadioInfo(protocol, command, cmdBytes)
}

/**
 * Returns whatever PortableRadioInfo the device reports for requestType. It is null when no valid
 * radio-info reply comes within the 300 ms given to repeatWithTimeout.
 */
suspend fun DiscoverDevice.getPresetRadioListWithTimeout(
    protocol: Int,
    logTag: String,
    requestType: PortableRadioInfo.RequestType
): PortableRadioInfo? = Tools.repeatWithTimeout(0, 300L) {
    requestRadioInfo(logTag, protocol, requestType)
}


/**
 * The result is read from device.radioInfo?.setting on the device object, not from the reply's
 * bytes. A valid reply whose radioInfo is still null therefore resumes with null.
 */
private suspend fun DiscoverDevice.getRadioSetting(
    protocol: Int,
    logTag: String
): PortableRadioInfo.Setting? = suspendCancellableCoroutine { continuation ->

    val TAG = logTag
    val listener = object : CommandResponseListener<PortableRadioInfo.Setting?>(
        TAG,
        this@getRadioSetting,
        continuation,
        null,
        RadioInfoErrorMapper,
        protocol
    ) {
        override fun onCommandReceived(device: BaseBTDevice<*, *>, sendCommand: ReceivedCommand?, receivedCommand: ReceivedCommand) {
            // Resumes once the device answers with its radio info.
            if (device is PortableBTDevice && ReqPortableRadioInfoCommand.isValidResponse(receivedCommand)) {
                // Unregistering before resuming stops this listener from reacting to later
                // radio-info replies that answer other requests.
                this@getRadioSetting.unregisterDeviceListener(this)
                Tools.safeResume(continuation, device.radioInfo?.setting)
            }
        }
    }

    // The request is sent only after the listener object exists, so a quick reply cannot arrive
    // before anything is waiting for it.
    sendCommand(protocol, ReqPortableRadioInfoCommand(PortableRadioInfo.RequestType.RadioSetting))
}


/**
 * Same request as readRadioSetting, but given up after 200 ms, in which case the result is null.
 */
suspend fun DiscoverDevice.getRadioSettingsWithTimeout(
    protocol: Int,
    logTag: String
): PortableRadioInfo.Setting? {
    return Tools.repeatWithTimeout(0, 200L) {
        getRadioSetting(protocol, logTag)
    }
}


/**
 * The awaiter resumes cont with the Boolean outcome. The request itself goes out through the
 * session's identifyDevice with the second argument fixed at 0.
 */
private suspend fun DiscoverDevice.identifyDevicesAsync(
    protocol: Int,
    main: EnumIdentifyDevice,
    co: EnumIdentifyDevice
): Boolean = suspendCancellableCoroutine { cont ->
    val identifyWaiter = object : AnyCommandAwaiter(
        this,
        cont,
        protocol,
        AnyCommandErrorMapper
    ) {}

    protocolSession(protocol)?.identifyDevice(protocol, 0)
}


/**
 * Allows 1500 ms. A null from repeatWithTimeout, including the timeout case, becomes false, so a
 * caller cannot tell "no answer" from a negative answer.
 */
suspend fun DiscoverDevice.identifyWithTimeout(
    main: EnumIdentifyDevice,
    co: EnumIdentifyDevice,
    protocol: Int
): Boolean {
    return Tools.repeatWithTimeout(0, 1500L) {
        identifyDevicesAsync(protocol, main, co)
    } ?: false
}


/**
 * This overload forwards devIndex to the session's requestMicStatus. The overload without devIndex
 * further down calls requestPlaytimeBoost instead. playTimeBoost and syncGetMicConnectionInfo use
 * this one, and syncGetPlayTimeBoost uses the other.
 */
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
        ErrorMapper17
    ) {}
    Logger.log("PortableExts", "requesting play time boost 11")
    protocolSession(protocol)?.requestMicStatus(protocol, devIndex)
}


/**
 * The value from repeatWithTimeout is dropped. Whether the reply came or the 1500 ms ran out, the
 * caller gets Unit and cannot tell which.
 */
suspend fun DiscoverDevice.getPlayerStatusWithTimeout(protocol: Int) {
    Tools.repeatWithTimeout(0, 1500L) {
        waitForProtocolReady(protocol)
    }
}


/**
 * Passes isPrevious = false, so FunctionalityNextStation is sent. The Boolean is the awaiter's
 * result, or false after 1500 ms.
 */
suspend fun DiscoverDevice.nextStationWithTimeout(protocol: Int, logTag: String): Boolean {
    return Tools.repeatWithTimeout(0, 1500L) {
        sendPrevOrNextStation(protocol, logTag, false)
    } ?: false
}

/**
 * Sends command and returns its parsed reply, or null in any of these cases: the needed link is
 * down, no reply arrives within command.requestTimeoutMills, the parser throws, a bytesParser
 * meets a null payload, or no parser was given. When both parsers are passed, bytesParser wins and
 * receivedParser is never called.
 */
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
    // Only the first complete() takes effect. Later calls return false, so a second matching
    // callback cannot change the result.
    val completer = CompletableDeferred<Resp?>()

    val listener = object : DeviceEventListener {

        override fun onDeviceChanged() = Unit
        override fun onDeviceReady() = Unit

        override fun onCommandReceived(
            device: BaseBTDevice<*, *>,
            sendCommand: ReceivedCommand?,
            receivedCommand: ReceivedCommand
        ) {
            // Replies are matched by equality between the command the device reports as sent and
            // this command object. Callbacks for any other request in flight are ignored, and the
            // listener stays registered for them.
            if (sendCommand == command) {
                try {
                    this@sendCmdSync.unregisterDeviceListener(this)
                    // parse response
                    bytesParser?.let {
                        // A null payload makes !! throw. The catch below turns that into a null
                        // result instead of letting it reach the device callback.
                        completer.complete(it.invoke(receivedCommand.payload!!))
                        return
                    }
                    receivedParser?.let {
                        completer.complete(it.invoke(receivedCommand))
                        return
                    }
                    // This throw is caught a few lines down, so a call with neither parser always
                    // returns null rather than failing.
                    throw Exception("there is no parser to parse response")
                } catch (e: Exception) {
                    completer.complete(null)
                }
            }
        }
    }

    // The listener is registered before the command goes out so that a reply arriving right after
    // the write is not missed.
    registerDeviceListener(listener)

    sendCommand(protocol, command)

    // wait for response or timeout
    val result = try {
        // withTimeoutOrNull yields null when requestTimeoutMills elapses. Because parse failures
        // also complete with null, callers see the same null for both cases.
        withTimeoutOrNull(command.requestTimeoutMills) { completer.await() }
    } finally {
        // This is needed when the wait timed out or was cancelled, because the listener only
        // removes itself on a matching response.
        unregisterDeviceListener(listener)
    }
    return result
}

/**
 * isPrevious true sends FunctionalityPreviousStation and false sends FunctionalityNextStation. No
 * station bytes are attached either way.
 */
private suspend fun DiscoverDevice.sendPrevOrNextStation(
    protocol: Int, logTag: String, isPrevious: Boolean
): Boolean =
    suspendCancellableCoroutine { c ->
        RadioInfoAwaiter(logTag, this, c, protocol, RadioInfoErrorMapper)
        val cmd =
            if (isPrevious) PortableRadioInfo.Command.FunctionalityPreviousStation
            else PortableRadioInfo.Command.FunctionalityNextStation
        sendRadioCommand(protocol, cmd, null)
    }

/**
 * Steps to the previous station, allowing 1500 ms and returning false when repeatWithTimeout gives
 * null.
 */
suspend fun DiscoverDevice.syncPrevStationWithTimeout(protocol: Int, logTag: String) =
    Tools.repeatWithTimeout(0, 1500L) {
        sendPrevOrNextStation(protocol, logTag, true)
    } ?: false

/**
 * Has no timeout of its own; syncActivePresetStationWithTimeout wraps it. It sends
 * station.presetInfoBytes(), whereas sendActiveStationCommand sends the same command with
 * station.activeStationInfoBytes().
 */
suspend fun DiscoverDevice.sendActivePresetStation(
    protocol: Int, logTag: String, station: PortableRadioInfo.Station
): Boolean =
    suspendCancellableCoroutine { c ->
        RadioInfoAckAwaiter(logTag, this, c, protocol, RadioInfoAckErrorMapper)
        sendRadioCommand(
            protocol,
            PortableRadioInfo.Command.FunctionalityActiveStation,
            station.presetInfoBytes()
        )
    }

/**
 * Resumes with device.statusInfo once a PortableBTDevice reports a reply whose command ID byte is
 * 0. The error mapper claims write failures and timeouts of command 0x97 for this wait.
 */
private suspend fun DiscoverDevice.syncEqSettings(
    eqSettings: EqSettings, protocol: Int
): DeviceEQ? =
    suspendCancellableCoroutine { c ->
        object :
            CommandResponseListener<DeviceEQ?>(
                device = this@syncEqSettings,
                continuation = c,
                defaultValue = null,
                errorMapper = { it.matchesCommandError(0x97) },
                timeout = protocol
            ) {
            override fun onCommandReceived(device: BaseBTDevice<*, *>, sendCommand: ReceivedCommand?, receivedCommand: ReceivedCommand) {
                if (device !is PortableBTDevice || 0.toByte() != receivedCommand.commandID.toByte()) return
                this@syncEqSettings.unregisterDeviceListener(this)
                Tools.safeResume(c, device.statusInfo)
            }
        }
        // When getAbleSendCmd() is false, the listener still exists but no request goes out. The
        // wait then ends only through the outer 1500 ms limit of syncSetAdvancedEQWithTimeout. The
        // third argument is null when pid is null; otherwise it is Tools.needEqAlgorithm(pid).
        if (getAbleSendCmd()) {
            protocolSession(protocol)?.setAdvEq(
                protocol,
                eqSettings,
                pid?.let { Tools.needEqAlgorithm(it) },
                null
            )
        }
    }

/**
 * Returns false when repeatWithTimeout gives null within 1500 ms, otherwise the awaiter's result
 * from sendActivePresetStation.
 */
suspend fun DiscoverDevice.syncActivePresetStationWithTimeout(
    protocol: Int,
    logTag: String,
    station: PortableRadioInfo.Station
) = Tools.repeatWithTimeout(0, 1500L) {
    sendActivePresetStation(protocol, logTag, station)
} ?: false

/**
 * True only when the parser returns true, and the parser does so only for replies with command ID
 * 0x4C or 0x4D. Any other reply, a timeout or a down link gives null, and the == true check turns
 * that into false.
 */
suspend fun DiscoverDevice.syncApplyDfuWithTimeout(protocol: Int): Boolean {
    val cmd = ReqPortableDfuApplyCommand()
    return sendCmdSync(
        command = cmd,
        receivedParser = { it.isFavouriteResponse() },
        protocol = protocol
    ) == true
}

/**
 * Sends FunctionalityUpdateStation with station.infoBytes() through sendUpdateStationCommand.
 * False means no answer within 1500 ms or a negative one.
 */
suspend fun DiscoverDevice.syncAddFavouriteWithTimeout(
    protocol: Int,
    logTag: String,
    station: PortableRadioInfo.Station,
): Boolean {
    return Tools.repeatWithTimeout(0, 1500L) {
        sendUpdateStationCommand(this, protocol, logTag, station)
    } ?: false
}

/**
 * Runs awaitLinkModeSet with a 1500 ms limit and reports a null result as false.
 */
suspend fun DiscoverDevice.syncSetLinkModeWithTimeout(
    logTag: String,
    mode: EnumSetLinkMode,
    protocol: Int,
): Boolean {
    return Tools.repeatWithTimeout(0, 1500L) {
        awaitLinkModeSet(logTag, mode, protocol)
    } ?: false
}

/**
 * Runs awaitPrimaryChannelSet with a 1500 ms limit and reports a null result as false.
 */
suspend fun DiscoverDevice.syncSetPrimaryChannelWithTimeout(
    channel: AudioChannel,
    protocol: Int,
): Boolean {
    return Tools.repeatWithTimeout(0, 1500L) {
        awaitPrimaryChannelSet(channel, protocol)
    } ?: false
}

/**
 * The awaiter object is created for its side effect only and is not kept. After it exists, the
 * mode is sent through the session's setLinkMode.
 */
private suspend fun DiscoverDevice.awaitLinkModeSet(
    logTag: String,
    mode: EnumSetLinkMode,
    protocol: Int,
): Boolean {
    return suspendCancellableCoroutine { cont ->
        LinkModeAwaiter(logTag, this, cont, protocol, LinkModeErrorMapper)
        protocolSession(protocol)?.setLinkMode(protocol, mode)
    }
}

/**
 * Only channel.value, not the AudioChannel itself, is passed to switchAudioChannel.
 */
private suspend fun DiscoverDevice.awaitPrimaryChannelSet(
    channel: AudioChannel,
    protocol: Int,
): Boolean {
    return suspendCancellableCoroutine { cont ->
        CommandIdZeroAwaiter(this, cont, protocol, CommandIdZeroErrorMapper)
        protocolSession(protocol)?.switchAudioChannel(protocol, channel.value)
    }
}

// Accepts only replies with command id 0x4C or 0x4D; any other reply yields null.
private fun ReceivedCommand.isFavouriteResponse(): Boolean? {
    // 0x4C and 0x4D both fit in a signed byte, so toByte() leaves them unchanged and they compare
    // directly with commandID.toByte().
    val cmd = commandID.toByte()
    return if (cmd != 0x4C.toByte() && cmd != 0x4D.toByte()) null else true
}

/**
 * timeOutInS is handed to the device with the auth action. It is separate from the app's wait,
 * which syncAuthenticationWithTimeout bounds with timeoutMills.
 */
private suspend fun DiscoverDevice.awaitAuthAction(
    logTag: String,
    action: EnumAuthAction,
    timeOutInS: Int,
    protocol: Int,
): Boolean {
    return suspendCancellableCoroutine { cont ->
        AuthResultAwaiter(logTag, this, cont, protocol, AuthResultErrorMapper)
        protocolSession(protocol)?.setAuth(protocol, action, timeOutInS)
    }
}

/**
 * Applies an authentication action and waits for its result, with a timeout.
 *
 * Runs `applyAuthAction` through `Tools.repeatWithTimeout`.
 *
 * @param timeoutMills The maximum time in milliseconds to wait for the operation to complete.
 * @param logTag The tag used for logging.
 * @param action The authentication action to be applied.
 * @param durationSeconds The duration passed on with the action.
 * @param protocol The protocol version to use.
 * @return `true` if the action was successfully applied, `false` if it failed, gave no result or the timeout was reached.
 */
suspend fun DiscoverDevice.syncAuthenticationWithTimeout(
    timeoutMills: Long,
    logTag: String,
    action: EnumAuthAction,
    durationSeconds: Int,
    protocol: Int
): Boolean {
    // A null result from repeatWithTimeout, as when the time runs out or the action gives nothing
    // back, becomes false.
    return Tools.repeatWithTimeout(0, timeoutMills) {
        awaitAuthAction(logTag, action, durationSeconds, protocol)
    } ?: false
}

/**
 * Starts or resumes a Device Firmware Update (DFU) process.
 *
 * Sends a `ReqPortableDfuStartCommand` and parses the reply as a `DfuStatus`.
 *
 * @param protocol The protocol version to use.
 * @param dfuCrc The CRC of the firmware file.
 * @param dfuSize The size of the new firmware in bytes.
 * @param dfuVersion The version of the new firmware.
 * @param bpType The type of the device to update.
 * @param softwareType The type of firmware to update.
 * @return `true` if the returned status reports success, `false` otherwise.
 */
suspend fun DiscoverDevice.syncStartOrResumeDfuFlowWithTimeout(
    protocol: Int,
    dfuCrc: Int,
    dfuSize: Int,
    dfuVersion: String,
    bpType: EnumBtType,
    softwareType: EnumSoftwareType?,
): Boolean {
    // softwareType may be null, and it is passed to the command as given.
    val command = ReqPortableDfuStartCommand(
        dfuCrc,
        dfuSize,
        dfuVersion,
        bpType,
        softwareType
    )
    
    // The lambda is the bytesParser, so the reply's payload must be non-null. A null payload or a
    // parse exception both make result null.
    val result: DfuStatus? = sendCmdSync(
        command,
        { DfuStatus.fromPayload(it) },
        protocol = protocol
    )

    // A null status gives null, and the == true check turns that into false. Only a parsed status
    // whose error() is false returns true.
    return result?.let { !it.error() } == true
}

// Registers an awaiter that resumes the continuation, then sends the request.
private suspend fun DiscoverDevice.syncWaitForAckWithTimeout(
    logTag: String, protocolVersion: Int
): Boolean {
    return suspendCancellableCoroutine { cont ->

        CommandIdMinus108Awaiter(
            logTag,
            this,
            cont,
            protocolVersion,
            ErrorMapper108
        )

        protocolSession(protocolVersion)?.clearDeviceAnalytics(protocolVersion)
    }
}

// Registers an awaiter, then sends the scan command carrying the radio type.
private suspend fun DiscoverDevice.syncSetRadioTypeWithTimeout(
    type: PortableRadioInfo.Type,
    protocolVersion: Int,
    logTag: String
): Boolean {
    // The awaiter is constructed before the scan command so that the device's reply has a
    // receiver.
    return suspendCancellableCoroutine { cont ->
        RadioInfoReplyAwaiter(
            logTag,
            this,
            cont,
            protocolVersion,
            RadioInfoReplyErrorMapper
        )

        // The content is three bytes: the RadioType command code, a fixed 1, and type.code.
        // requestRadioList and switchRadioType build the same layout.
        sendRadioCommand(
            protocolVersion,
            PortableRadioInfo.Command.FunctionalityScan,
            byteArrayOf(
                PortableRadioInfo.Command.RadioType.cmd.toByte(),
                1,
                type.code
            )
        )
    }
}

/**
 * Runs syncWaitForAckWithTimeout, which sends clearDeviceAnalytics, with a 200 ms limit. A null
 * result becomes false.
 */
suspend fun DiscoverDevice.syncClearDeviceAnalyticsWithTimeOut(
    protocol: Int,
    logTag: String
): Boolean {
    return Tools.repeatWithTimeout(0, 200L) {
        syncWaitForAckWithTimeout(logTag, protocol)
    } ?: false
}

/**
 * Starts a scan for radioType through syncSetRadioTypeWithTimeout, with a 1500 ms limit. A null
 * result becomes false.
 */
suspend fun DiscoverDevice.syncStartRadioScanWithTimeout(
    radioType: PortableRadioInfo.Type,
    protocol: Int,
    logTag: String
): Boolean {
    return Tools.repeatWithTimeout(0, 1500L) {
        this.syncSetRadioTypeWithTimeout(radioType, protocol, logTag)
    } ?: false
}

// Registers an awaiter that resumes the continuation, then requests the state.
private suspend fun DiscoverDevice.syncGetDeviceStateWithTimeout(
    logTag: String,
    protocolVersion: Int,
): Boolean {
    return suspendCancellableCoroutine { cont ->

        CommandCodeWaiter108(
            tag = logTag,
            discoverDevice = this,
            continuation = cont,
            timeoutMill = protocolVersion,
            errorMapper = ErrorMapper108B
        )

        protocolSession(protocolVersion)?.clearPlayAnalytics(protocolVersion)
    }
}

// Registers an awaiter, then sends the stop-scan command without content.
internal suspend fun DiscoverDevice.syncStopRadioScanWithTimeout(protocolVersion: Int, logTag: String): Boolean {
    return suspendCancellableCoroutine { cont ->
        RadioInfoResponseAwaiter(
            logTag,
            this,
            cont,
            protocolVersion,
            RadioInfoResponseErrorMapper
        )

        sendRadioCommand(
            protocolVersion,
            PortableRadioInfo.Command.FunctionalityStopScan,
            null
        )
    }
}

internal suspend fun DiscoverDevice.syncClearPlayAnalyticsWithTimeOut(
    protocol: Int,
    logTag: String,
): Boolean {
    // A null result from repeatWithTimeout becomes false, so callers get only a plain success or
    // failure.
    return Tools.repeatWithTimeout(0, 200L) {
        syncGetDeviceStateWithTimeout(logTag, protocol)
    } ?: false
}

/**
 * Resumes on the first reply whose command ID byte is 0xAD, from any device type. The error mapper
 * claims failures of command 0x93 for this wait.
 */
private suspend fun DiscoverDevice.getDeviceInfoMap(
    logTag: String,
    protocol: Int,
): HashMap<String, Any> = suspendCancellableCoroutine { continuation ->
    val result = hashMapOf<String, Any>()
    object : CommandResponseListener<HashMap<String, Any>>(logTag, this@getDeviceInfoMap, continuation, result, { it.matchesCommandError(0x93) }, protocol) {
        override fun onCommandReceived(
            device: BaseBTDevice<*, *>,
            sendCommand: ReceivedCommand?,
            receivedCommand: ReceivedCommand,
        ) {
            // 0xAD is 173, which does not fit a signed byte: 173 − 256 = −83. That is why the
            // check below compares with (-83).toByte(), the same byte that requestInfoMap writes
            // as 0xAD.toByte().
            val commandId = (receivedCommand.commandID as Number).toByte()
            // Stop listening and resume once the 0xAD response arrives
            if (commandId == (-83).toByte()) {
                this@getDeviceInfoMap.unregisterDeviceListener(this)
                // Resumes with a newly made empty HashMap, not with the result map given to the
                // listener as its default.
                Tools.safeResume(continuation, HashMap<String, Any>())
            }
        }
    }
    // Sends requestDeviceAnalytics after the listener exists. With no matching session nothing is
    // sent, and the wait ends through the 300 ms limit of syncGetDeviceAnalyticsWithTimeOut.
    this@getDeviceInfoMap.protocolSession(protocol)?.requestDeviceAnalytics(protocol)
}

/**
 * StopRadioFunctionalityListener is built for its side effect and is not stored. FunctionalityStop
 * then goes out without content.
 */
private suspend fun DiscoverDevice.stopRadioFunctionality(
    protocol: Int,
    logTag: String,
): Boolean = suspendCancellableCoroutine { continuation ->
    StopRadioFunctionalityListener(logTag, this@stopRadioFunctionality, continuation, protocol, StopRadioCallback)
    this@stopRadioFunctionality.sendRadioCommand(
        protocol,
        PortableRadioInfo.Command.FunctionalityStop,
        null,
    )
}

internal suspend fun DiscoverDevice.syncDfuCancelWithTimeout(
    protocol: Int,
): Boolean {
    // The log shows the protocol and UUID, which helps match cancel attempts to devices.
    Logger.d("Robin", "syncDfuCancelWithTimeout() >>> protocol[$protocol] UUID[${this@syncDfuCancelWithTimeout.UUID}]")
    val response =
        sendCmdSync(
            ReqPortableDfuCancelCommand(),
            AckResp.Companion::fromPayload,
            protocol = protocol,
        )
    // Success needs all three checks: a parsed AckResp, isOk, and reqCmd equal to 0x47. A reply
    // acknowledging some other command counts as failure.
    return response != null && response.isOk && response.reqCmd.toInt() == 0x47
}

internal suspend fun DiscoverDevice.syncStopStationWithTimeout(
    protocol: Int,
    logTag: String,
): Boolean {
    // Runs stopRadioFunctionality with a 1500 ms limit and reports a null result as false.
    return Tools.repeatWithTimeout(0, 1500L) {
        stopRadioFunctionality(protocol, logTag)
    } ?: false
}

// Connects both devices, sends the stereo group commands, then waits for the primary device to become ready.
suspend fun DiscoverDevice.syncGen4GroupStereoWithTimeout(
    logTag: String,
    context: Context,
    secondaryDevice: DiscoverDevice,
    primaryAudioChannel: AudioChannel,
    groupID: String,
    groupName: String,
    primaryProtocol:Int,
    secondaryProtocol:Int
) : TwsResult {
    val primaryDevice = this
    Logger.info(
        logTag,
        "syncGen4GroupStereoWithTimeout() >>> primary[${primaryDevice.deviceName} ${primaryDevice.bleDevice}] " +
                "secondary[${secondaryDevice.deviceName} ${secondaryDevice.bleDevice}] " +
                "primaryAudioChannel[${primaryAudioChannel.channelName}] groupID[$groupID] groupName[$groupName] " +
                "primaryProtocol[${primaryProtocol}] secondaryProtocol[${secondaryProtocol}]"
    )
    // step 0: connect primary device (1: BR/EDR, 2: GATT)
    if(primaryProtocol == 1){
        // Only protocols 1 and 2 lead to a connection attempt. Any other value skips this step,
        // and the flow continues without a connection check.
        val connectResult = primaryDevice.syncBrEdrConnectWithTimeout(context)
        if (!connectResult) {
            Logger.error(logTag, "syncGen4GroupStereoWithTimeout() >>> fail to BR/EDR connect with primary device:${primaryDevice.deviceName}")
            return TwsResult.ErrorConnectPrimaryFail
        }
    }
    else if(primaryProtocol == 2){
        val connectResult = primaryDevice.syncInsecureGattConnectWithTimeout(context)
        if (!connectResult) {
            Logger.error(logTag, "syncGen4GroupStereoWithTimeout() >>> fail to gatt connect with primary device:${primaryDevice.deviceName}")
            return TwsResult.ErrorConnectPrimaryFail
        }
    }
    Logger.info(logTag, "syncGen4GroupStereoWithTimeout() >>> primary protocol[$primaryProtocol]")
    // The fixed pauses are 1 s here, 1 s after the secondary connects, 1 s + 1 s after the
    // primary's group command and 4 s after the secondary's, which adds up to 8 s before the final
    // wait.
    delay(1000)

    // step 1: connect secondary device
    if(secondaryProtocol == 1){
        val connectResult = secondaryDevice.syncBrEdrConnectWithTimeout(context)
        if (!connectResult) {
            Logger.error(logTag, "syncGen4GroupStereoWithTimeout() >>> fail to BR/EDR connect with secondary device:${secondaryDevice.deviceName}")
            return TwsResult.ErrorConnectSecondaryFail
        }
    }else if(secondaryProtocol == 2){
        // A failed secondary connect returns ErrorConnectSecondaryFail, and the primary connection
        // made in step 0 is left as it is.
        val connectResult = secondaryDevice.syncInsecureGattConnectWithTimeout(context)
        if (!connectResult) {
            Logger.error(logTag, "syncGen4GroupStereoWithTimeout() >>> fail to gatt connect with secondary device:${secondaryDevice.deviceName}")
            return TwsResult.ErrorConnectSecondaryFail
        }
    }
    Logger.info(logTag, "syncGen3GroupStereoWithTimeout() >>> connect secondary device success:${secondaryDevice.deviceName}")

    Logger.info(logTag, "syncGen4GroupStereoWithTimeout() >>> secondary protocol[$secondaryProtocol]")
    delay(1000)


    // step 2: startup primary device
    Logger.info( "BTStereoPairViewModel","sending command for stereo details  == ${groupID} == ${groupName} == ${secondaryDevice.macAddress}")


    // The primary gets the PRIMARY role, primaryAudioChannel and the secondary's MAC as bytes. A
    // null MAC sends an empty array. With no session for primaryProtocol nothing is sent, yet the
    // flow goes on to the later steps.
    primaryDevice.protocolSession(primaryProtocol)?.createGroupStereo(
        primaryProtocol,
        action = GroupAction.GROUP,
        actionType = GroupType.STEREO,
        role = GeneralRole.PRIMARY,
        channel = primaryAudioChannel,
        groupId = groupID,
        groupName = groupName,
        secondaryMacAddress = secondaryDevice.macAddress?.let { with(Tools) { it.macAddress2Bytes() } } ?: byteArrayOf(),
    )
    delay(1000)
    Logger.info(logTag, "syncGen3GroupStereoWithTimeout() >>> connect primary device success:${primaryDevice.deviceName}")

    delay(1000)
    // step 3: startup secondary device
    Logger.info( "BTStereoPairViewModel","sending command to secondary stereo details == ${groupID} == ${groupName} == ${primaryDevice.macAddress}")
    // The secondary gets the opposite channel. The field named secondaryMacAddress carries the
    // primary's MAC here, so each speaker is given its peer's address.
    secondaryDevice.protocolSession(secondaryProtocol)?.createGroupStereo(
        secondaryProtocol,
        action = GroupAction.GROUP,
        actionType = GroupType.STEREO,
        role = GeneralRole.SECONDARY,
        channel = primaryAudioChannel.opposite(),
        groupId = groupID,
        groupName = groupName,
        secondaryMacAddress = primaryDevice.macAddress?.let { with(Tools) { it.macAddress2Bytes() } } ?: byteArrayOf(),
    )
    delay(4000)
    Logger.info(logTag, "syncGen4GroupStereoWithTimeout() >>> wait on primary protocol[$primaryProtocol]")
    // step 4: wait for groups sync
    val waitResult = runCatching {
        // withTimeout throws when 60 s pass. runCatching turns that into a failed Result, which
        // like a false reply leads to ErrorPrimaryTWS. Only a successful true result returns
        // Success.
        withTimeout(60 * 1000) {
            primaryDevice.syncGetDeviceInfo(logTag, primaryProtocol)
        }
    }
    Logger.info(logTag, "waitResult:${waitResult.toString()}")
    if (waitResult.isSuccess  && waitResult.getOrNull() == true) {
        return TwsResult.Success
    }else{
        return TwsResult.ErrorPrimaryTWS
    }
}

/**
 * V2 GATT protocol extension functions for Portable devices.
 */

// region Public Extensions

/** Requests DFU info for the given software type. */
suspend fun DiscoverDevice.syncGetDfuInfoWithTimeout(
    protocol: Int,
    softwareType: EnumSoftwareType?
): PortableDfuInfo? = sendCmdSync(
    ReqPortableDfuInfoCommand(softwareType),
    PortableDfuInfo.Companion::fromPayload,
    protocol = protocol,
)

/** Queries device analytics, giving up after 300 ms. */
suspend fun DiscoverDevice.syncGetDeviceAnalyticsWithTimeOut(protocol: Int, logTag: String): HashMap<String, Any>? = Tools.repeatWithTimeout(0, 300L) { getDeviceInfoMap(logTag, protocol) }

/** Queries firmware version. */
suspend fun DiscoverDevice.syncGetFirmwareVersion(protocol: Int): Boolean = requestFirmwareVersion(protocol)

/** Queries firmware version with retry and timeout. */
suspend fun DiscoverDevice.syncGetFirmwareVersionWithTimeout(repeatTimes: Int = 2, timeoutMills: Long = 2000L, protocol: Int): Boolean = Tools.repeatWithTimeout(repeatTimes, timeoutMills) { requestFirmwareVersion(protocol) } ?: false

/** Queries available radio list for given type. */
suspend fun DiscoverDevice.fetchRadioList(tag: String, type: PortableRadioInfo.Type, protocol: Int): Boolean = requestRadioList(type, protocol, tag)

/** Identifies the main and co devices. */
suspend fun DiscoverDevice.identifyDevices(
    protocol: Int, main: EnumIdentifyDevice, co: EnumIdentifyDevice,
): Boolean = identifyDevicesAsync(protocol, main, co)

/** Sends play time boost command. */
suspend fun DiscoverDevice.playTimeBoost(tag: String, protocol: Int, devIndex: Int): Boolean = requestPlayTimeBoost(tag, protocol, devIndex)

/** Queries device info, giving up after 1500 ms. */
suspend fun DiscoverDevice.syncGetDeviceInfoWithTimeout(logTag: String, protocol: Int): Boolean = Tools.repeatWithTimeout(0, 1500L) { requestDeviceInfo(logTag, protocol) } ?: false

/** Queries device address with timeout. */
suspend fun DiscoverDevice.syncGetDeviceAddressWithTimeout(tag: String, protocol: Int): String? = syncGetDeviceAddress(tag, protocol)

/** Queries device address. */
suspend fun DiscoverDevice.syncGetDeviceAddress(tag: String, protocol: Int): String? = requestDeviceAddress(protocol, tag)

/** Queries device info. */
suspend fun DiscoverDevice.syncGetDeviceInfo(tag: String, protocol: Int): Boolean = requestDeviceInfo(tag, protocol)

/** Queries last station info. */
suspend fun DiscoverDevice.syncGetLastStation(tag: String, protocol: Int): PortableRadioInfo.Station? = requestLastStation(protocol, tag)

/** Queries last station, giving up after 200 ms. */
suspend fun DiscoverDevice.syncGetLastStationWithTimeout(protocol: Int, logTag: String): PortableRadioInfo.Station? = Tools.repeatWithTimeout(0, 200L) { requestLastStation(protocol, logTag) }

/** Queries radio settings. */
suspend fun DiscoverDevice.readRadioSetting(tag: String, protocol: Int): PortableRadioInfo.Setting? = getRadioSetting(protocol, tag)

/**
 * Request radio information from the device (V2 GATT).
 *
 * Unified entry point that can request different types of radio info based on the
 * specified [PortableRadioInfo.RequestType]. The device will respond with a
 * [PortableRadioInfo] data structure containing the requested information.
 *
 * @param tag Log tag for debugging
 * @param protocol V2 GATT protocol to use
 * @param requestType Type of information to query
 * @return [PortableRadioInfo] object containing the requested information, or null if query failed
 *
 * @see PortableRadioInfo.RequestType for available info types
 */
suspend fun DiscoverDevice.requestRadioInfo(tag: String, protocol: Int, requestType: PortableRadioInfo.RequestType): PortableRadioInfo? = syncGetRadioInfo(protocol, tag, requestType)

// endregion

// region Private Suspend Helpers

private suspend fun DiscoverDevice.requestDeviceInfo(tag: String, protocol: Int): Boolean =
    suspendCancellableCoroutine { cont ->
        AnyResponseAwaiter(this, cont, protocol, ErrorMapper17B)
        // The AnyResponseAwaiter above is created before the request goes out, so it is in place
        // for the first reply.
        Logger.log(tag, "requesting device info")
        protocolSession(protocol)?.requestDevInfo(protocol)
    }

private suspend fun DiscoverDevice.requestFirmwareVersion(protocol: Int): Boolean {
    // The requested GATT channel must be available before asking for the version
    when (protocol) {
        // Protocol 1 with BR/EDR down, or protocol 2 with GATT down, returns false at once without
        // sending anything. Other protocol values skip the check.
        1 -> if (!isBrEdrConnected()) return false
        2 -> if (!isGattConnected()) return false
    }
    return suspendCancellableCoroutine { cont ->
        FirmwareVersionWaiter(this, cont, protocol, ErrorMapper65)
        // FirmwareVersionWaiter resumes cont with the outcome. The Boolean says whether a version
        // answer came, not what the version is.
        protocolSession(protocol)?.requestVersion(protocol)
    }
}

/**
 * Resumes on the first reply of any command from a PortableBTDevice, not only the answer to
 * requestSerialNumber. The value is read from the device's deviceAddress field.
 */
private suspend fun DiscoverDevice.requestDeviceAddress(protocol: Int, tag: String): String? =
    suspendCancellableCoroutine { cont ->
        object : CommandResponseListener<String?>(tag, this, cont, null, DefaultErrorMapper, protocol) {
            override fun onCommandReceived(device: BaseBTDevice<*, *>, sendCommand: ReceivedCommand?, receivedCommand: ReceivedCommand) {
                // Callbacks from devices that are not PortableBTDevice are ignored and the wait
                // continues.
                if (device is PortableBTDevice) {
                    unregisterDeviceListener(this)
                    // deviceAddress may still be null at this point, and then the caller gets
                    // null.
                    Tools.safeResume(cont, (device as PortableBTDevice).deviceAddress)
                }
            }
        }
        protocolSession(protocol)?.requestSerialNumber(protocol)
    }

private suspend fun DiscoverDevice.requestLastStation(protocol: Int, tag: String): PortableRadioInfo.Station? =
    suspendCancellableCoroutine { cont ->
        object : CommandResponseListener<PortableRadioInfo.Station?>(tag, this, cont, null, RadioInfoErrorMapper, protocol) {
            override fun onCommandReceived(device: BaseBTDevice<*, *>, sendCommand: ReceivedCommand?, receivedCommand: ReceivedCommand) {
                // The station comes from device.radioInfo?.currentStation. It is null when
                // radioInfo is absent, even after a valid reply.
                if (device is PortableBTDevice && ReqPortableRadioInfoCommand.isValidResponse(receivedCommand)) {
                    unregisterDeviceListener(this); Tools.safeResume(cont, (device as PortableBTDevice).radioInfo?.currentStation)
                }
            }
        }
        sendCommand(protocol, ReqPortableRadioInfoCommand(PortableRadioInfo.RequestType.LastStation))
    }
// endregion

/**
 * Queries the play analytics, giving up after 300 ms.
 */
suspend fun DiscoverDevice.syncGetPlayAnalyticsWithTimeOut(
    protocol: Int,
    logTag: String
): HashMap<String, Any>? {
    // The map comes from requestInfoMap, which resumes with an empty HashMap on the 0xAD reply.
    // The result is null when no reply arrives within 300 ms.
    return Tools.repeatWithTimeout(0, 300L) {
        requestInfoMap(this, logTag, protocol)
    }
}

/**
 * Queries the play time boost state, giving up after 1500 ms.
 * @return the reported state, or false when no answer arrived
 */
suspend fun DiscoverDevice.syncGetPlayTimeBoost(
    logTag: String,
    protocol: Int
): Boolean {
    // Calls the overload without devIndex, which sends requestPlaytimeBoost. False covers both a
    // negative state and no answer within 1500 ms.
    return Tools.repeatWithTimeout(0, 1500L) {
        requestPlayTimeBoost(logTag, protocol)
    } ?: false
}

/**
 * Queries the mic connection info for the given device index, giving up after 1500 ms.
 * @return the reported state, or false when no answer arrived
 */
suspend fun DiscoverDevice.syncGetMicConnectionInfo(
    logTag: String,
    protocol: Int,
    devIndex: Int
): Boolean {
    // Calls the devIndex overload, which sends requestMicStatus for that index. False covers both
    // a negative state and no answer within 1500 ms.
    return Tools.repeatWithTimeout(0, 1500L) {
        requestPlayTimeBoost(logTag, protocol, devIndex)
    } ?: false
}

/**
 * Queries the current LCD display, giving up after 200 ms.
 */
suspend fun DiscoverDevice.syncGetLcdDisplayWithTimeout(
    protocol: Int,
    logTag: String
): String? {

    return Tools.repeatWithTimeout(0, 200L) {
        // The payload is turned into hex text, two characters per byte. A reply with a null
        // payload, or none at all within 200 ms, gives null.
        sendCmdSync(ReqScreenDisplayCommand(), bytesParser = { HexUtil.encodeHexStr(it) }, protocol = protocol)
    }
}

/**
 * Requests the radio info of the given type and waits for the device's answer.
 */
private suspend fun DiscoverDevice.syncGetRadioInfo(
    protocol: Int,
    logTag: String,
    requestType: PortableRadioInfo.RequestType
): PortableRadioInfo? = suspendCancellableCoroutine { continuation ->
    object : CommandResponseListener<PortableRadioInfo?>(
        tag = logTag,
        device = this@syncGetRadioInfo,
        continuation = continuation,
        defaultValue = null,
        errorMapper = RadioInfoErrorMapper,
        timeout = protocol
    ) {
        override fun onCommandReceived(
            device: BaseBTDevice<*, *>,
            sendCommand: ReceivedCommand?,
            receivedCommand: ReceivedCommand
        ) {
            // The whole device.radioInfo is returned, whatever requestType was asked for, so
            // callers pick out the part they need.
            if (device is PortableBTDevice && ReqPortableRadioInfoCommand.isValidResponse(receivedCommand)) {
                this@syncGetRadioInfo.unregisterDeviceListener(this)
                Tools.safeResume(continuation, device.radioInfo)
            }
        }
    }

    this.sendCommand(
        protocol,
        ReqPortableRadioInfoCommand(requestType)
    )
}

/**
 * Sends the protocol request and suspends until the listener resumes the continuation.
 */
suspend fun DiscoverDevice.waitForProtocolReady(protocol: Int) {
    // Resumes on the first command received of any kind, not only the player-info reply. The error
    // mapper returns false for every exception, so write failures do not end this wait.
    return suspendCancellableCoroutine { continuation ->
        object : CommandResponseListener<Unit>(
            device = this@waitForProtocolReady,
            continuation = continuation,
            defaultValue = Unit,
            errorMapper = { false },
            timeout = protocol
        ) {
            override fun onCommandReceived(device: BaseBTDevice<*, *>, sendCommand: ReceivedCommand?, receivedCommand: ReceivedCommand) {
                this@waitForProtocolReady.unregisterDeviceListener(this)
                Tools.safeResume(continuation, Unit)
            }
        }
        // A missing session means nothing is sent. The wait then lasts until an unrelated command
        // arrives or the caller's limit, for example 1500 ms in getPlayerStatusWithTimeout, runs
        // out.
        protocolSession(protocol)?.requestPlayerInfo(protocol)
    }
}

private suspend fun DiscoverDevice.requestRadioList(
    radioType: PortableRadioInfo.Type,
    protocol: Int,
    logTag: String
): Boolean = suspendCancellableCoroutine { continuation ->
    RadioInfoResultAwaiter(logTag, this, continuation, protocol, RadioInfoResultErrorMapper)

    // Same three-byte content as the scan and switch commands: the RadioType command code, a fixed
    // 0x01, and radioType.code.
    val data = byteArrayOf(
        PortableRadioInfo.Command.RadioType.cmd.toByte(),
        0x01,
        radioType.code
    )

    sendRadioCommand(protocol, PortableRadioInfo.Command.FunctionalityCurrentRadioList, data)
}

/**
 * Usable needs both a live link of some kind and getAbleSendCmd(). An online device that cannot
 * send commands is not usable.
 */
fun DiscoverDevice.isUsable(): Boolean =
    isOnline() && getAbleSendCmd()

/**
 * Either a BLE presence or a classic BT connection counts as online.
 */
fun DiscoverDevice.isOnline(): Boolean =
    isBLEOnline() || isBTConnected()

suspend fun DiscoverDevice.syncNotifyRadioListNotifyWithTimeout(
    radioType: PortableRadioInfo.Type,
    protocol: Int,
    logTag: String
): Boolean =
    Tools.repeatWithTimeout(0, 1500L) {
        // Runs requestRadioList with a 1500 ms limit and reports a null result as false.
        requestRadioList(radioType, protocol, logTag)
    } ?: false

/**
 * Only the two exception types from com.quavorio.command carry the sent command. Any other
 * exception, kotlinx's timeout included, returns false.
 */
private fun matchesFailedCommand(
    e: Exception,
    command: Byte
): Boolean =
    when (e) {
        is WriteCmdCharacteristicException -> {
            // The sent command's ID is cut to a byte before comparing. For example, 0x93 becomes
            // −109, and that equals 0x93.toByte() passed by requestInfoMap.
            command == e.sendCommand.commandID.toByte()
        }

        is TimeoutException -> {
            command == e.sendCommand.commandID.toByte()
        }

        else -> false
    }

private suspend fun requestInfoMap(
    portableDevice: DiscoverDevice,
    logTag: String,
    protocol: Int
): HashMap<String, Any> = suspendCancellableCoroutine { continuation ->
    val result = HashMap<String, Any>()
    // The default result and the resumed value are both empty maps, so callers receive an empty
    // HashMap whenever this helper succeeds.
    object : CommandResponseListener<HashMap<String, Any>>(
        tag = logTag,
        device = portableDevice,
        continuation = continuation,
        defaultValue = result,
        errorMapper = { matchesFailedCommand(it, 0x93.toByte()) },
        timeout = protocol
    ) {
        override fun onCommandReceived(
            device: BaseBTDevice<*, *>,
            sendCommand: ReceivedCommand?,
            receivedCommand: ReceivedCommand
        ) {
            // Finish as soon as the 0xAD response arrives
            if (receivedCommand.commandID.toByte() == 0xAD.toByte()) {
                portableDevice.unregisterDeviceListener(this)
                Tools.safeResume(continuation, HashMap<String, Any>())
            }
        }
    }
    // The request is sent after the listener exists. With no matching session the wait ends only
    // through the 300 ms limit of the caller.
    portableDevice.protocolSession(protocol)?.requestPlayAnalytics(protocol)
}

private suspend fun awaitProtocolResponse(
    portableDevice: DiscoverDevice,
    protocol: Int
): Boolean = suspendCancellableCoroutine { continuation ->
    AnyCommandAwaiter(portableDevice, continuation, protocol, AnyCommandErrorMapper)
}

private suspend fun DiscoverDevice.sendPlayCommand(
    protocol: Int,
    logTag: String
): Boolean = suspendCancellableCoroutine { continuation ->
    RadioInfoWaiterB(logTag, this, continuation, protocol, ErrorMapper119B)
    // FunctionalityPlay goes out without content. RadioInfoWaiterB, built just above, resumes the
    // continuation.
    sendRadioCommand(protocol, PortableRadioInfo.Command.FunctionalityPlay, null)
}

/**
 * Returns null only when neither an online secondary nor stored secondaryInfo exists. With one
 * source it returns that source's batteryLevel. With both it lets Tools.pickNewer choose by
 * timestamp.
 */
fun DiscoverDevice.getSecondaryBatteryLevel(): Int? {
    val foundSecondaryOnline = Tools.findOnlineSecondary(this)
    val secondaryInfo = secondaryInfo
    Logger.d("PortableExts", "secondaryBatteryLv() >>> primaryUUID[${uuid}] foundSecondaryOnline[${foundSecondaryOnline?.uuid}] secondaryInfo[${secondaryInfo != null}]")
    
    if (foundSecondaryOnline == null && secondaryInfo == null) {
        Logger.d("PortableExts", "secondaryBatteryLv() >>> both null, returning null")
        return null
    }
    if (foundSecondaryOnline == null) {
        // When only secondaryInfo exists with batteryLevel 70, the method returns 70 without any
        // timestamp comparison. batteryLv is read only for the log.
        val raw = secondaryInfo?.batteryLevel
        val rawBatteryLv = secondaryInfo?.batteryLv
        Logger.d("PortableExts", "secondaryBatteryLv() >>> only secondaryInfo available, battery[$raw] rawBatteryLv[$rawBatteryLv]")
        return raw
    }
    if (secondaryInfo == null) {
        val battery = foundSecondaryOnline.batteryLevel
        Logger.d("PortableExts", "secondaryBatteryLv() >>> only device online available, battery[$battery]")
        return battery
    }

    // The online device's value carries its statusTimestamp. The stored info carries this device's
    // secondaryInfoTimestamp, so the two times come from different objects.
    val timedValue = Tools.pickNewer(
        TimedValue(foundSecondaryOnline.batteryLevel, foundSecondaryOnline.statusTimestamp),
        TimedValue(secondaryInfo.batteryLevel, secondaryInfoTimestamp)
    )
    
    Logger.d("PortableExts", "secondaryBatteryLv() >>> comparing timestamps: deviceOnline[battery=${foundSecondaryOnline.batteryLevel}, ts=${foundSecondaryOnline.statusTimestamp}] secondaryInfo[battery=${secondaryInfo.batteryLevel}, rawBatteryLv=${secondaryInfo.batteryLv}, ts=${secondaryInfoTimestamp}] result[${timedValue?.value}]")
    // If pickNewer yields null, the result is null.
    return timedValue?.value
}

suspend fun DiscoverDevice.syncPlayStationWithTimeout(
    protocol: Int,
    logTag: String
): Boolean =
    Tools.repeatWithTimeout(0, 1500L) {
        // Runs sendPlayCommand with a 1500 ms limit and reports a null result as false.
        sendPlayCommand(protocol, logTag)
    } ?: false

/**
 * Same four cases as getSecondaryBatteryLevel, applied to isCharging. Null means neither source
 * exists or pickNewer gave no value.
 */
fun DiscoverDevice.isSecondaryCharging(): Boolean? {
    val foundSecondaryOnline = Tools.findOnlineSecondary(this)
    val secondaryInfo = secondaryInfo
    Logger.d("PortableExts", "secondaryIsCharging() >>> primaryUUID[${uuid}] foundSecondaryOnline[${foundSecondaryOnline?.uuid}] secondaryInfo[${secondaryInfo != null}]")
    
    if (foundSecondaryOnline == null && secondaryInfo == null) {
        Logger.d("PortableExts", "secondaryIsCharging() >>> both null, returning null")
        return null
    }
    if (foundSecondaryOnline == null) {
        // isCharging is the value returned. charging is read only for the log.
        val raw = secondaryInfo?.isCharging
        val rawCharging = secondaryInfo?.charging
        Logger.d("PortableExts", "secondaryIsCharging() >>> only secondaryInfo available, charging[$raw] rawCharging[$rawCharging]")
        return raw
    }
    if (secondaryInfo == null) {
        val charging = foundSecondaryOnline.isCharging
        Logger.d("PortableExts", "secondaryIsCharging() >>> only device online available, charging[$charging]")
        return charging
    }

    val timedValue = Tools.pickNewer(
        TimedValue(foundSecondaryOnline.isCharging, foundSecondaryOnline.statusTimestamp),
        TimedValue(secondaryInfo.isCharging, secondaryInfoTimestamp)
    )
    
    Logger.d("PortableExts", "secondaryIsCharging() >>> comparing timestamps: deviceOnline[charging=${foundSecondaryOnline.isCharging}, ts=${foundSecondaryOnline.statusTimestamp}] secondaryInfo[charging=${secondaryInfo.isCharging}, rawCharging=${secondaryInfo.charging}, ts=${secondaryInfoTimestamp}] result[${timedValue?.value}]")
    return timedValue?.value
}

private suspend fun DiscoverDevice.requestPlayTimeBoost(logTag: String, protocol: Int): Boolean =
    suspendCancellableCoroutine { continuation ->
        PlayTimeBoostWaiterB(logTag, this, continuation, protocol, ErrorMapper79)
        Logger.d("PortableExts", "requesting play time boost 11")
        // Unlike the devIndex overload, this one sends requestPlaytimeBoost and logs through
        // Logger.d.
        protocolSession(protocol)?.requestPlaytimeBoost(protocol)
    }

/**
 * Unlike most wrappers here, the result is not defaulted. A timeout or a missing reply returns
 * null rather than a fallback value.
 */
suspend fun syncSetAdvancedEQWithTimeout(device: DiscoverDevice, eqSettings: EqSettings, protocol: Int): DeviceEQ? {
    return Tools.repeatWithTimeout(0, 1500L) {
        device.syncEqSettings(eqSettings, protocol)
    }
}

// ===================== RadioInfo =====================

suspend fun syncActiveStationWithTimeout(device: DiscoverDevice, protocol: Int, logTag: String, station: PortableRadioInfo.Station): Boolean {
    // Sends FunctionalityActiveStation with activeStationInfoBytes() through
    // sendActiveStationCommand. The preset variant above sends presetInfoBytes() instead.
    return Tools.repeatWithTimeout(0, 1500L) { sendActiveStationCommand(device, protocol, logTag, station) } ?: false
}

private suspend fun sendUpdateStationCommand(device: DiscoverDevice, protocol: Int, logTag: String, station: PortableRadioInfo.Station): Boolean {
    return suspendCancellableCoroutine { cont ->
        RadioInfoWaiterC(logTag, device, cont, protocol, ErrorMapper119C)
        // infoBytes() is the station content for FunctionalityUpdateStation, which
        // syncAddFavouriteWithTimeout uses.
        device.sendRadioCommand(protocol, PortableRadioInfo.Command.FunctionalityUpdateStation, station.infoBytes())
    }
}

private suspend fun sendActiveStationCommand(device: DiscoverDevice, protocol: Int, logTag: String, station: PortableRadioInfo.Station): Boolean {
    return suspendCancellableCoroutine { cont ->
        RadioInfoWaiterD(logTag, device, cont, protocol, ErrorMapper119D)
        device.sendRadioCommand(protocol, PortableRadioInfo.Command.FunctionalityActiveStation, station.activeStationInfoBytes())
    }
}

suspend fun syncSetAuracastConnectionWithTimeout(
    device: DiscoverDevice,
    protocol: Int,
    params: AuraCastSourceSetParams
): PortableEnumSetAuracastConnectionResultCode {
    // Allows 10 s, the longest wait in this file. A null from repeatWithTimeout is reported as
    // ConnectTimeout, never as UnknownError.
    return Tools.repeatWithTimeout(0, 10000L) {
        setAuracastConnection(device, protocol, params)
    } ?: PortableEnumSetAuracastConnectionResultCode.ConnectTimeout
}

private suspend fun setAuracastConnection(
    device: DiscoverDevice,
    protocol: Int,
    params: AuraCastSourceSetParams
): PortableEnumSetAuracastConnectionResultCode {
    // The error mapper accepts every exception as belonging to this request, and UnknownError is
    // the listener's default result.
    return suspendCancellableCoroutine { cont ->
        object : CommandResponseListener<PortableEnumSetAuracastConnectionResultCode>(
            device = device,
            continuation = cont,
            defaultValue = PortableEnumSetAuracastConnectionResultCode.UnknownError,
            errorMapper = { _ -> true },
            timeout = protocol
        ) {
            override fun onCommandReceived(
                destDevice: BaseBTDevice<*, *>,
                cmdSend: ReceivedCommand?,
                cmdReply: ReceivedCommand
            ) {
                try {
                    if (PortableSetAuracastConnectionCommand.isValidResponse(cmdReply)) {
                        device.unregisterDeviceListener(this)
                        // The result code is the payload's second byte. A payload shorter than two
                        // bytes, or a null payload, gives null, and getByValue receives that null.
                        val resultValue = cmdReply.payload?.getOrNull(1)?.toInt()
                        val result = PortableEnumSetAuracastConnectionResultCode.getByValue(resultValue)
                        if (result == PortableEnumSetAuracastConnectionResultCode.Success) {
                            if (params.actionType == PortableEnumSetAuracastConnectionActionType.Connect) {
                                // On a successful Connect, the broadcast with the requested address
                                // becomes the current one. If no broadcast matches, the current
                                // broadcast is set to null.
                                val primarySyncInfo = (device.bleDevice?.scanListener?.getBroadcasts() ?: emptyList())
                                    .firstOrNull { it.broadcastAddress == params.broadcastAddress }
                                // Only the subgroup whose index matches is marked connected, and
                                // all others are cleared.
                                primarySyncInfo?.subgroups?.forEach {
                                    // With subGroupIndex 2 and subgroups indexed 0, 1 and 2, only
                                    // index 2 ends with connected = true, and 0 and 1 become
                                    // false.
                                    it.connected = it.index == params.subGroupIndex
                                }
                                // primarySyncInfo may be null when no scanned broadcast has
                                // broadcastAddress; setting it still replaces the current
                                // broadcast.
                                device.bleDevice?.scanListener?.setCurrentBroadcast(primarySyncInfo)
                            } else if (params.actionType == PortableEnumSetAuracastConnectionActionType.Disconnect) {
                                device.bleDevice?.scanListener?.setCurrentBroadcast(null)
                            }
                        }
                        // Every valid reply resumes the caller with its code. The broadcast state
                        // changes only on Success, and a Disconnect clears the current broadcast.
                        Tools.safeResume(cont, result)
                    }
                } catch (e: Throwable) {
                    device.unregisterDeviceListener(this)
                    // Any throwable from parsing or from the broadcast updates unregisters the
                    // listener and resumes with UnknownError, so the caller is not left waiting.
                    Tools.safeResume(cont, PortableEnumSetAuracastConnectionResultCode.UnknownError)
                }
            }
        }
        // The request is sent only after the listener is built, so the reply has a receiver.
        device.protocolSession(protocol)?.setAuracastConnection(protocol, params)
    }
}

// ===================== DFU =====================

suspend fun syncSetDfuDataWithTimeout(device: DiscoverDevice, protocol: Int, dfuData: ByteArray): PortableDfuDataSetStatus {
    // A missing or unparseable reply becomes a status of EnumDfuStatus.ERROR with both numeric
    // fields at 0. Callers therefore always receive a non-null status.
    return device.sendCmdSync(
        command = ReqPortableSetDfuDataCommand(dfuData),
        bytesParser = PortableDfuDataSetStatus.Companion::fromPayload,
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
        // also runs the send only after the waiter is constructed. The content is the RadioType
        // code, 1 and radioType.code, the same layout the scan request uses.
        RadioInfoWaiterA(logTag, device, it, protocol, ErrorMapper119).also {
            device.sendRadioCommand(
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
): DeviceEQ? {
    return suspendCancellableCoroutine {
        val continuation = it
        object : CommandResponseListener<DeviceEQ?> (null, device, continuation, null, ErrorMapper31, protocol) {
            override fun onCommandReceived(btDevice: BaseBTDevice<*, *>, sendCommand: ReceivedCommand?, receivedCommand: ReceivedCommand) {
                // Only a PortableBTDevice reply with command ID 0x99 is taken; as a signed byte
                // that is −103. Anything else returns early and the listener stays registered.
                if (btDevice !is PortableBTDevice || 0x99.toByte() != receivedCommand.commandID.toByte()) return
                Logger.log("PortableExts", "eq received")
                device.unregisterDeviceListener(this)
                // The EQ comes from btDevice.statusInfo, so the result reflects whatever the
                // device object holds after handling the reply.
                Tools.safeResume(continuation, btDevice.statusInfo)
            }
        }
        Logger.log("PortableExts", "requesting eq 22")
        // The listener was given a null tag. With no session nothing is sent, and
        // syncGetAdvancedEQWithTimeout returns null after 1500 ms.
        device.protocolSession(protocol)?.requestAdvEq(protocol)
    }
}

suspend fun DiscoverDevice.syncSwitchRadioTypeWithTimeout(
    radioType: PortableRadioInfo.Type,
    protocol: Int,
    logTag: String
): Boolean {
    // A null from repeatWithTimeout is reported as false, so callers cannot tell a timeout from a
    // failed switch.
    return Tools.repeatWithTimeout(
        0,
        timeoutMills = 1500,
        onBlock = { switchRadioType(this, radioType,protocol, logTag=logTag) },
    ) ?: false
}

/**
 * Returns null when repeatWithTimeout gives no result. The wait for A2DP may also start a scan, with
 * the caller's timeout as the only bound.
 */
suspend fun String.syncWaitPortableOnlineAndA2DPReconnectWithTimeout(protocol: Int, context: Context, timeoutMills: Long): DiscoverDevice? {
    // Passes 2 as the first argument to repeatWithTimeout and the caller's timeoutMills as the
    // limit.
    return Tools.repeatWithTimeout(
        2,
        timeoutMills = timeoutMills,
        onBlock = { syncWaitPortableOnlineAndA2DPReconnect2(this, context) },
    )
}

/**
 * Checks twice before it waits. First it returns at once if DeviceStore already holds the speaker
 * with a BT connection. Then it registers the SPP callback and checks again, which covers a
 * connection made between the first check and addCallback. Only then does it start an SPP scan.
 */
suspend fun syncWaitPortableOnlineAndA2DPReconnect2(
    targetUUID: String,
    context: Context
): DiscoverDevice = suspendCancellableCoroutine { continuation ->
    val immediateDevice = DeviceStore.findPortable(targetUUID)
    if (immediateDevice != null && immediateDevice.isBTConnected()) {
        Logger.log(
            "PortableExts",
            "syncWaitPortableOnlineAndA2DPReconnect() >>> targetUUID[$targetUUID] " +
                "already A2DP connected, skip waiting"
        )
        Tools.safeResume(continuation, immediateDevice)
        return@suspendCancellableCoroutine
    }

    val listener = object : SppScanCallback() {
        override fun onDevicesUpdated(bleDevices: kotlin.collections.List<BaseBTDevice<*, *>>) {
        }

        override fun onDevicesRemoved(bleDevices: kotlin.collections.List<BaseBTDevice<*, *>>) {
        }

        override fun onLeAudioConnected(bleDevices: kotlin.collections.List<BaseBTDevice<*, *>>) {
        }

        // Only this callback is acted on. The other three callbacks do nothing, so updates or
        // removals never end the wait.
        override fun onSPPDeviceConnected(bleDevices: kotlin.collections.List<BaseBTDevice<*, *>>) {
            Logger.log("PortableExts", "onSPPDeviceConnected called")

            var isTargetReconnected = false

            if (bleDevices != null) {
                for (bleDevice in bleDevices) {
                    Logger.log("PortableExts", "syncWaitPortableOnlineAndA2DPReconnect() >>> targetUUID[${bleDevice.UUID}]")
                    // UUIDs are compared as exact strings, so a list without targetUUID leaves the
                    // continuation suspended for the next callback.
                    if (targetUUID == bleDevice.UUID) {
                        isTargetReconnected = true
                        break
                    }
                }
            }

            Logger.log("PortableExts", "syncWaitPortableOnlineAndA2DPReconnect() >>> targetUUID[$targetUUID] , founded[${isTargetReconnected}]")

            if (isTargetReconnected) {
                val device = DeviceStore.findPortable(targetUUID)
                // A reconnect report whose device is not yet in DeviceStore is ignored. The
                // callback stays registered and a later report can still resume.
                if (device != null) {
                    SPPScanner.removeCallback(this)
                    Tools.safeResume(continuation, device)
                    Logger.log(
                        "PortableExts",
                        "syncWaitPortableOnlineAndA2DPReconnect() >>> targetUUID[$targetUUID] , Found device: $device"
                    )
                }
            }
        }
    }

    // Removes the callback when the caller cancels or its timeout fires, so the scanner does not
    // keep a listener for a finished wait.
    continuation.invokeOnCancellation {
        SPPScanner.removeCallback(listener)
    }

    SPPScanner.addCallback(listener)

    // This second lookup runs after addCallback. A device that connected in between is caught
    // here, and any later connection reaches the callback.
    val deviceAfterAdd = DeviceStore.findPortable(targetUUID)
    if (deviceAfterAdd != null && deviceAfterAdd.isBTConnected()) {
        Logger.log(
            "PortableExts",
            "syncWaitPortableOnlineAndA2DPReconnect() >>> targetUUID[$targetUUID] " +
                "became connected before scan start"
        )
        SPPScanner.removeCallback(listener)
        Tools.safeResume(continuation, deviceAfterAdd)
        return@suspendCancellableCoroutine
    }

    Logger.log("PortableExts", "syncWaitPortableOnlineAndA2DPReconnect() >>> targetUUID[$targetUUID] , Start SPP Scan")
    // Nothing here stops the scan or bounds the wait. Only a matching callback, a connected device
    // or the caller's cancellation ends it.
    SPPScanner.startScan(context)
}

suspend fun DiscoverDevice.syncGetAdvancedEQWithTimeout(protocol: Int): DeviceEQ? {
    // Runs requestAdvancedEQ with a 1500 ms limit. Unlike the Boolean wrappers, a timeout is
    // returned as null.
    return Tools.repeatWithTimeout(
        0,
        timeoutMills = 1500,
        onBlock = { requestAdvancedEQ(this,protocol) },
    )
}


suspend fun DiscoverDevice.syncGetAuracastGroupInfoWithTimeout(logTag: String,protocol: Int): Boolean {
    // A null from repeatWithTimeout is reported as false.
    return Tools.repeatWithTimeout(
        0,
        timeoutMills = 1500,
        onBlock = { requestAuracastGroupInfo(this, logTag,protocol) },
    ) ?: false
}

/**
 * The waiter is built first, and also then logs and sends requestAuracastGroupInfo. The Boolean
 * the waiter resumes with is what syncGetAuracastGroupInfoWithTimeout returns.
 */
private suspend fun requestAuracastGroupInfo(device: DiscoverDevice, logTag: String,protocol: Int): Boolean {
    return suspendCancellableCoroutine<Boolean> {
        object : AuracastGroupInfoWaiter(logTag, device, it, protocol, ErrorMapper95) {
        }.also {
            Logger.log(logTag, "requesting auracast group info")
            device.protocolSession(protocol)?.requestAuracastGroupInfo(protocol)
        }
    }
}
