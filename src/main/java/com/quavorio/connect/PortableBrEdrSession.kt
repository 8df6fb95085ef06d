/*
 * Runs a one-at-a-time command channel to a portable speaker over GATT. After service discovery it
 * finds the Rx and Tx characteristics, and it routes every incoming notification either to the
 * command waiting for a reply or to the listeners. Each public request builds a command and passes
 * it to sendOrWait2. That method either makes the command activeCommand and posts it, or appends
 * it to waitingQueue. writeCharacteristic2 writes the command and, unless the command is already
 * processed, stores it in awaitingCommand and starts a timeout job. A matching reply, a timeout or
 * a failed write then calls sendNext2 to post the next queued command. queueLock guards this
 * shared state across the command, timeout and GATT callback threads.
 */
package com.quavorio.connect

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic

import com.quavorio.connect.listener.DeviceEventListener

import com.quavorio.connect.session.ProtocolSession

import com.quavorio.command.WriteCmdCharacteristicException
import com.quavorio.command.TimeoutException
import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.common.GeneralGattCommandLongBE
import com.quavorio.command.common.GeneralGattCommandLongLE
import com.quavorio.command.partybox.gatt.ReqPlayerInfoCommand
import com.quavorio.command.partybox.gatt.auth.EnumAuthAction
import com.quavorio.command.portable.ClearDeviceAnalyticsCommand
import com.quavorio.command.portable.ClearPlayAnalyticsCommand
import com.quavorio.command.portable.CommandResultHandler
import com.quavorio.command.portable.CreateStereoCommand
import com.quavorio.command.portable.EnumSetLinkMode
import com.quavorio.command.portable.GetBatteryStatusCommand
import com.quavorio.command.portable.IdentifyDeviceCommand
import com.quavorio.command.portable.ReqAdvEQCommand
import com.quavorio.command.portable.ReqAuracastGroupInfoCommand
import com.quavorio.command.portable.ReqDeviceAnalyticsCommand
import com.quavorio.command.portable.ReqFeedbackToneCommand
import com.quavorio.command.portable.ReqMicStatusCommand
import com.quavorio.command.portable.ReqPlayAnalyticsCommand
import com.quavorio.command.portable.ReqPlaytimeBoostCommand
import com.quavorio.command.portable.ReqPortableDevInfoCommand
import com.quavorio.command.portable.ReqPortableRadioInfoCommand
import com.quavorio.command.portable.ReqScreenDisplayCommand
import com.quavorio.command.portable.ReqSerialNumberCommand
import com.quavorio.command.portable.ReqVerCommand
import com.quavorio.command.portable.SetAdvEQCommand
import com.quavorio.command.portable.SetAuthCommand
import com.quavorio.command.portable.SetDevInfoCommand
import com.quavorio.command.portable.SetDeviceNameCommand
import com.quavorio.command.portable.SetFeedbackToneCommand
import com.quavorio.command.portable.SetLinkModeCommand
import com.quavorio.command.portable.SetPlaytimeBoostCommand
import com.quavorio.command.portable.SetPortableRadioInfoCommand
import com.quavorio.command.portable.SetScreenDisplayCommand
import com.quavorio.command.portable.SwitchAudioChannelCommand
import com.quavorio.command.portable.gatt.auracastassistant.PortableReqAuracastSourceCommand
import com.quavorio.command.portable.gatt.auracastassistant.PortableSetAuracastBroadcasterCommand
import com.quavorio.command.portable.gatt.auracastassistant.PortableSetAuracastConnectionCommand
import com.quavorio.command.portable.gatt.radio.PortableRadioInfo
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PortableBTDevice
import com.quavorio.discover.bean.bt.ListenerProxy
import com.quavorio.discover.info.AudioChannel
import com.quavorio.discover.info.GeneralRole
import com.quavorio.discover.info.GroupAction
import com.quavorio.discover.info.GroupType
import com.quavorio.discover.info.PlayerStatus
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.log.Logger2

import com.quavorio.command.common.IGeneralCommand as ReceivedCommand

import com.quavorio.thread.AppDispatchers

import com.quavorio.util.HexUtils

import com.quavorio.command.portable.gatt.auracastassistant.AuraCastBroadcasterParams
import com.quavorio.command.portable.gatt.auracastassistant.AuraCastSourceParams
import com.quavorio.command.portable.gatt.auracastassistant.AuraCastSourceSetParams

import com.quavorio.command.portable.EqSettings

import java.util.LinkedList
import java.util.UUID

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * BR/EDR session for portable V2 devices.
 */
class PortableBrEdrSession(
    device: PortableBTDevice,
    gattListenerProxy: ListenerProxy
) : BaseBrEdrSession<PortableBTDevice, GeneralRole, GeneralRole>(
    device,
    gattListenerProxy
), ProtocolSession {

    /** Service UUID of this session. */
    private val serviceUuid = UUID.fromString("65786365-6C70-6F69-6E74-2E636F6D0001")

    /** Default GATT operation timeout. */
    private val timeoutMillis: Long = 600L

    /** Default GATT operation delay. */
    private val delayMillis: Long = 500L

    /**
     * Guards waitingQueue, activeCommand, the timeout job cancel, setting awaitingCommand after
     * a write and clearing it on a reply or timeout.
     */
    private val queueLock = Any()

    /**
     * The command being written or awaited. While it is non-null, new commands are queued instead
     * of posted. queueCommand sets it when the session is idle, and sendNext2 replaces it with the
     * next queued command, or null when the queue is empty.
     */
    @Volatile
    private var activeCommand: GeneralGattCommand? = null
    /**
     * The command whose reply is pending after a successful write. onCharacteristicChanged offers
     * each packet to it first, and the timeout job acts only if this field still holds the same
     * instance it was started for.
     */
    @Volatile
    private var awaitingCommand: GeneralGattCommand? = null

    /**
     * FIFO of commands waiting for activeCommand to finish. It is read and changed only inside
     * queueLock.
     */
    private val waitingQueue = LinkedList<GeneralGattCommand>()

    /**
     * Timeout job for the most recently awaited command. sendNext2 cancels it when called with
     * true, which is how a reply stops a pending timeout.
     */
    @Volatile
    private var timeoutJob: Job? = null

    companion object

    /**
     * Passes the error to each listener from listenerProxy that is a DeviceEventListener.
     * Listeners of other types are skipped.
     */
    private fun notifyError(error: Exception) {
        for (listener in listenerProxy.getter()) {
            if (listener is DeviceEventListener) {
                listener.onSessionError(error, this)
            }
        }
    }

    /**
     * For each DeviceEventListener, first reports the raw packet through onCommandReceived, then
     * calls one callback chosen by command ID. IDs missing from the when branches get only
     * onCommandReceived. sendCommand is null for unsolicited notifications.
     */
    private fun notifyReceive(
        device: BaseBTDevice<*, *>,
        sendCommand: ReceivedCommand?,
        receiveCommand: ReceivedCommand
    ) {
        for (listener in listenerProxy.getter()) {
            if (listener is DeviceEventListener) {
                listener.onCommandReceived(device, sendCommand, receiveCommand)
                Logger.debug("PortableBrEdrSession", "received commandID: ${receiveCommand.commandID}")
                when {
                    receiveCommand.commandID == 0x12.toByte() -> {
                        Logger.debug("PortableBrEdrSession", "notifyReceive device info updated")

                        // The flag is cleared by the first listener that sees it set, so later
                        // listeners in this same loop skip onBatteryStatusUpdated for this packet.
                        if (device is PortableBTDevice && device.isStreaming){
                            Logger.debug("PortableBrEdrSession", "notifyReceive battery status updated")
                            device.isStreaming = false
                            listener.onBatteryStatusUpdated()
                        }

                        // Each check below tests the payload hex text as a substring, so one
                        // packet can fire several callbacks, and a null string fires none.
                        // Example: a hex string containing both "53" and "54" triggers
                        // onMicStatusUpdated and then onMicCountChanged.
                        val hexString = receiveCommand.dataHexString()

                        if (hexString?.contains("4f") == true || hexString?.contains("51") == true){
                            Logger.debug("PortableBrEdrSession", "long lasting stereo connected (or air touch) - notifyReceive onAuracastGroupInfoUpdated")
                            listener.onAuracastGroupInfoUpdated()
                        }

                        if (hexString?.contains("53") == true){
                            Logger.debug("PortableBrEdrSession", "mic connection status - notifyReceive onMicStatusUpdated")
                            listener.onMicStatusUpdated()
                        }

                        if (hexString?.contains("54") == true){
                            // Mic count comes from the device index; it is 0 when the device is
                            // not a PortableBTDevice.
                            val deviceIndex = if(device is PortableBTDevice) device.deviceIndex else 0
                            Logger.debug("PortableBrEdrSession", "easy sing mic count=$deviceIndex - notifyReceive onMicCountChanged")
                            // Called for each listener with the same value, taken from the device
                            // rather than from the packet.
                            listener.onMicCountChanged(deviceIndex)

                        }
                    }
                    receiveCommand.commandID == 0x16.toByte() -> {
                        // 角色发生变化
                        Logger.debug("PortableBrEdrSession", "role changed")
                        // Only the listener callback runs; no session state changes here.
                        listener.onRoleChanged()
                    }
                    receiveCommand.commandID == 0x94.toByte() -> {
                        // IDs 0x94 and 0x96 are forwarded without logging or inspecting the
                        // payload.
                        listener.onCmd0x94Received()
                    }
                    receiveCommand.commandID == 0x96.toByte() -> {
                        listener.onCmd0x96Received()
                    }

                    receiveCommand.commandID == 0xA2.toByte() -> {
                        Logger.debug("PortableBrEdrSession", "notifyReceive onAuracastGroupInfoUpdated")
                        // The same callback is also fired by the 0x12 and 0xE8 branches, so
                        // listeners must tolerate repeated calls.
                        listener.onAuracastGroupInfoUpdated()
                    }

                    receiveCommand.commandID == 0xE8.toByte() || receiveCommand.commandID.toInt() == 0xE8 -> {
                        // RET_AURACAST_ASSISTANT_SOURCE
                        try {
                            // This block only logs the scan listener's current and nearby
                            // broadcasts. Any exception from it is caught, so
                            // onAuracastGroupInfoUpdated below still runs. For a device that is
                            // not a PortableBTDevice the value is null and only that fact is
                            // logged.
                            val auraCastInfo = (device as? PortableBTDevice)?.scanListener
                            if (auraCastInfo != null) {
                                val cur = auraCastInfo.getCurrentBroadcast()
                                val curStr = cur?.let {
                                    val name = it.broadcastName
                                    val addr = it.broadcastAddress
                                    val role = it.role
                                    val subGroupsSize = it.subgroups?.size
                                    "name=$name, addr=$addr, role=$role, subGroups=$subGroupsSize"
                                } ?: "null"
                                Logger.debug(
                                    "PortableBrEdrSession",
                                    "notifyReceive RET_AURACAST_ASSISTANT_SOURCE (0xE8) - auracastInfos: current=$curStr nearbyCount=${auraCastInfo.getBroadcasts()?.size}"
                                )
                                // One log line per nearby broadcast, with its list index. A null
                                // list logs nothing.
                                auraCastInfo.getBroadcasts()?.forEachIndexed { index, info ->
                                    val name = info.broadcastName
                                    val addr = info.broadcastAddress
                                    val role = info.role
                                    val subGroupsSize = info.subgroups?.size
                                    Logger.debug(
                                        "PortableBrEdrSession",
                                        "notifyReceive RET_AURACAST_ASSISTANT_SOURCE nearby[$index]: name=$name addr=$addr role=$role subGroups=$subGroupsSize"
                                    )
                                }
                            } else {
                                Logger.debug("PortableBrEdrSession", "notifyReceive RET_AURACAST_ASSISTANT_SOURCE (0xE8) - auracastInfos: null on device")
                            }
                        } catch (e: Exception) {
                            Logger.error("PortableBrEdrSession", "notifyReceive RET_AURACAST_ASSISTANT_SOURCE >>> dump error:${e.message}")
                        }

                        Logger.debug("PortableBrEdrSession","notifyReceive RET_AURACAST_ASSISTANT_SOURCE (0xE8) - onAuracastGroupInfoUpdated, commandID=${receiveCommand.commandID}")
                        // Fired whether or not the dump above succeeded or found a scan listener.
                        listener.onAuracastGroupInfoUpdated()
                    }

                    receiveCommand.commandID == 0x66.toByte() -> {
                        Logger.debug("PortableBrEdrSession","notifyReceive onFeedbackToneReceived")
                        // The remaining branches each map one command ID to one listener callback
                        // with a debug log and nothing else.
                        listener.onFeedbackToneReceived()
                    }

                    receiveCommand.commandID == 0x9E.toByte() -> {
                        Logger.debug("PortableBrEdrSession","notifyReceive onDeviceUsageReceived")
                        listener.onDeviceUsageReceived()
                    }

                    receiveCommand.commandID == 0x7B.toByte() -> {
                        Logger.debug("PortableBrEdrSession","notifyReceive onSerialNumberReceived")
                        listener.onSerialNumberReceived()
                    }

                    receiveCommand.commandID == 0x99.toByte() -> {
                        Logger.debug("PortableBrEdrSession","notifyReceive onAdvanceEQUpdate")
                        listener.onAdvanceEQUpdate()
                    }

                    receiveCommand.commandID == 0xB0.toByte() -> {
                        Logger.debug("PortableBrEdrSession","notifyReceive onAuracastSQModeReceived")
                        listener.onAuracastSQModeReceived()
                    }

                    receiveCommand.commandID == 0xB8.toByte() -> {
                        Logger.debug("PortableBrEdrSession","notifyReceive onScreenDisplayReceived")
                        listener.onScreenDisplayReceived()
                    }

                    receiveCommand.commandID == 0xD2.toByte() -> {
                        Logger.debug("PortableBrEdrSession","notifyReceive onEasySingMicInfoUpdated")
                        listener.onEasySingMicInfoUpdated()
                    }

                }
            }
        }
    }

    /**
     * Two commands match when their command IDs are equal, whatever their payloads. queueCommand
     * uses this to drop earlier queued commands that share an ID.
     */
    private fun isSameCommandId(command: GeneralGattCommand, waitCmd: GeneralGattCommand): Boolean {
        return waitCmd.commandID == command.commandID
    }

    /**
     * Handles packets that no awaiting command claimed. They are passed on only if
     * CommandResultHandler recognises them for this device, and they reach notifyReceive with a
     * null send command.
     */
    private fun handleAsNotifyCommand2(receiveCommand: GeneralGattCommand) {
        if (!CommandResultHandler.isDefinedCommand(
                device,
                receiveCommand
            )
        ){
            Logger.debug("PortableBrEdrSession","handleAsNotifyCommand() >>> ignore undefined: ${receiveCommand.dataHexString()}")
            return
        }
        notifyReceive(device, null, receiveCommand)
    }

    /**
     * Returns true when the command was put in the waiting queue and false when it became
     * activeCommand and the caller must post it. A command is queued whenever one is already
     * active; otherwise it becomes activeCommand.
     */
    private fun queueCommand(sendCommand: GeneralGattCommand): Boolean {
        synchronized(queueLock) {
            // stash
            if (activeCommand != null) {
                // With displaceSameInQueue, earlier waiting commands with the same ID are removed
                // before this one is appended, so only the newest request of that ID stays queued.
                // The active command itself is never displaced.
                if (sendCommand.displaceSameInQueue) {
                    // 把等待队列里同类型的指令都清掉
                    waitingQueue.removeAll() {
                        isSameCommandId(
                            sendCommand,
                            it
                        )
                    }
                }
                // offer appends at the tail of the LinkedList, so queued commands run in arrival
                // order.
                waitingQueue.offer(sendCommand)
                return true
            } else {
                // The command becomes active here, before its write starts, so a second caller
                // arriving meanwhile is queued instead of being written in parallel.
                activeCommand = sendCommand
                return false
            }
        }
    }

    /**
     * Writes the command on the command dispatcher, so the caller never waits for the write. IDs
     * 0x44, 0x43, 0x4A and 0x4D are written at once; every other ID is written after a 50 ms
     * pause.
     */
    private fun postCommandDelay2(sendCommand: GeneralGattCommand) {
        Logger.debug(
            "PortableBrEdrSession",
            "[$macAddress] postCommandDelay() >>> post:[${sendCommand}]"
        )
        launch(AppDispatchers.commandDispatcher()) {
            // Check if command should skip delay (OTA/data commands)
            val commandId = sendCommand.commandID
            val shouldSkipDelay = commandId == 0x44.toByte() ||
                                  commandId == 0x43.toByte() ||
                                  commandId == 0x4A.toByte() ||
                                  commandId == 0x4D.toByte()
            
            if (!shouldSkipDelay) {
                delay(50)
                Logger.info("PortableBrEdrSession", "[$macAddress] postCommandDelay() >>> executing write after 50ms delay")
            } else {
                Logger.info("PortableBrEdrSession", "[$macAddress] postCommandDelay() >>> executing write immediately (no delay for OTA/data commands)")
            }
            writeCharacteristic2(sendCommand)
        }
    }

    /**
     * Waits for the command's own request timeout, not timeoutMillis. It then takes queueLock,
     * reports a TimeoutException and advances the queue only if that exact instance is still
     * awaitingCommand. If a reply arrived first, the field has been cleared or replaced, and the
     * job ends silently.
     */
    private fun postTimeoutCheckJob(innerSendCmd: GeneralGattCommand): Job {
        return launch(AppDispatchers.timeoutDispatcher()) {
            delay(innerSendCmd.getRequestTimeoutMills())
            synchronized(queueLock) {
                if (awaitingCommand != null) {
                    if (innerSendCmd == awaitingCommand) {
                        Logger.error(
                            "PortableBrEdrSession",
                            "[$macAddress] postTimeoutCheckJob() >>> timeout happened while sending:${innerSendCmd.dataHexString()}"
                        )
                        notifyError(TimeoutException(device, innerSendCmd))
                        // The field is cleared before the queue advances, so a late reply to this
                        // command no longer matches and falls through to the notification path.
                        awaitingCommand = null
                        // Passing false leaves this running job alone, since its work ends here.
                        // Calling sendNext2 while holding queueLock is allowed because JVM
                        // monitors are reentrant.
                        sendNext2(clearTimeoutCheckJob = false)
                    }
                }
            }
        }
    }

    /**
     * Reverses the byte order of a UUID string and re-inserts the dashes.
     */
    private fun reverseUuidBytes(uuid: String): String {
        val cleanUuid = uuid.replace("-", "")
        val reversedBytes = StringBuilder()
        // Walks the 32 hex digits from the end, two at a time, so the last byte comes first. A
        // dash is added after the pairs starting at offsets 24, 20, 16 and 12, which gives groups
        // of 8, 4, 4, 4 and 12 digits. Example: a UUID ending in "0a0b" yields a result starting
        // with "0b0a".
        for (i in cleanUuid.length - 2 downTo 0 step 2) {
            reversedBytes.append(cleanUuid.substring(i, i + 2))
            if (i == 12 || i == 16 || i == 20 || i == 24) {
                reversedBytes.append("-")
            }
        }
        return reversedBytes.toString()
    }

    /**
     * Finds this device's pid in DeviceStore by BLE address, swaps its first two characters with
     * the rest, and returns the first discovered service UUID whose last ten digits start with
     * "04ff" and contain that search term, ignoring case. Example: pid "2107" gives the search
     * term "0721". The pid needs at least two characters, or substring throws. If nothing matches,
     * the fixed default is returned.
     */
    fun resolveServiceUuid(gatt: BluetoothGatt): String? {
        val devices = DeviceStore.baseDevices
        val deviceInfo = devices.firstOrNull { it.bleAddress == gatt.device.address }
        // Falls back to pid "2107" when the device is not found in the store
        val pid = deviceInfo?.pid ?: "2107"

        // The two bytes of the pid are swapped to build the search term for the service uuid
        val uuidSearch =
            pid.substring(2) + pid.substring(0, 2)
        Logger.debug("PortableBrEdrSession", "portable check pid == $uuidSearch == ${gatt.device.address} == ${deviceInfo?.bleAddress}")
        gatt.services.forEach {
            val serviceUuid = it.uuid.toString()
            // substring(26) is the last ten hex digits of a standard 36-character UUID string.
            // Shorter strings are ignored.
            if (serviceUuid.length > 26) {
                val service = serviceUuid.substring(26)
                if (service.startsWith("04ff") && service.contains(uuidSearch, ignoreCase = true)) {
                    return it.uuid?.toString()
                } else {
                    // The uuid may be reported with its bytes in reverse order; reverse it and check again
                    val reverseSearch = serviceUuid.substring(6)
                    // An "ff-04" at offset 6 holds the same two bytes that land at the start of
                    // the reversed tail as "04ff", so it is a quick check before doing the full
                    // reversal.
                    if (reverseSearch.startsWith("ff-04")) {
                        val reverseFullUuid = reverseUuidBytes(serviceUuid)
                        Logger.debug("PortableBrEdrSession","reverseUUID : $reverseFullUuid")
                        val fakeService =
                            reverseFullUuid.substring(26)
                        if (fakeService.startsWith("04ff") && fakeService.contains(
                                uuidSearch, ignoreCase = true)
                        ) {
                            // Returns the reversed string, not the UUID the service reported.
                            // onServicesDiscoverSuccess then tries it as a service UUID and skips
                            // it if no such service exists.
                            return reverseFullUuid
                        }
                    }

                }

            }
        }

        // Returns the default uuid if no service matches
        return "65786365-6C70-6F69-6E74-2E636F6D0000"
    }

    /**
     * Runs after discovery. It checks the session state, picks a service holding both the Rx and
     * Tx characteristics, makes Tx the write channel, enables notifications on Rx and finally
     * reports the connection. Any missing GATT object or characteristic closes the session
     * instead.
     */
    override suspend fun onServicesDiscoverSuccess(gatt: BluetoothGatt?) {
        // Ignores late discovery callbacks once the session is neither connecting nor connected.
        if (!isConnecting && !isConnected) {
            Logger2.warn("PortableBrEdrSession") { "[$macAddress] onServicesDiscoverSuccess() >>> not connecting" }
            return
        }
        hadLaunchDiscoverServices = false
        if (gatt == null) {
            Logger.error("PortableBrEdrSession", "[$macAddress] onServicesDiscoverSuccess() >>> gatt is null")
            closeSession()
            return
        }
        val services = gatt.services
        if (services.isNullOrEmpty()) {
            Logger.error(
                "PortableBrEdrSession",
                "[$macAddress] onServicesDiscoverSuccess() >>> services is null or empty"
            )
            closeSession()
            return
        }
        // A session that is connected but no longer connecting stops here without closing, so only
        // a connect in progress reaches the characteristic lookup.
        if (!isConnecting) {
            Logger.warn(
                "PortableBrEdrSession",
                "[$macAddress] onServicesDiscoverSuccess() >>> not connecting after service discovery"
            )
            return
        }
        val rxUuid = UUID.fromString("65786365-6C70-6F69-6E74-2E636F6D0001")
        val txUuid = UUID.fromString("65786365-6C70-6F69-6E74-2E636F6D0002")
        val dynamicServiceUuid = resolveServiceUuid(gatt)
        // The resolved UUID is tried first, then the default. distinct drops the duplicate when
        // resolveServiceUuid already fell back to the default.
        val serviceUuidCandidates = listOfNotNull(dynamicServiceUuid, "65786365-6C70-6F69-6E74-2E636F6D0000").distinct()
        var targetCharacteristic: BluetoothGattCharacteristic? = null
        var targetWriteCharacteristic: BluetoothGattCharacteristic? = null

        for (candidate in serviceUuidCandidates) {
            // A candidate that does not parse as a UUID is skipped instead of throwing.
            val candidateUuid = runCatching { UUID.fromString(candidate) }.getOrNull() ?: continue
            val service = gatt.getService(candidateUuid) ?: continue
            val rx = service.getCharacteristic(rxUuid)
            val tx = service.getCharacteristic(txUuid)
            // A service qualifies only when it holds both characteristics. The first qualifying
            // candidate wins.
            if (rx != null && tx != null) {
                targetCharacteristic = rx
                targetWriteCharacteristic = tx
                break
            }
        }

        if (targetCharacteristic == null || targetWriteCharacteristic == null) {
            // Fallback: scan all services for any service containing both characteristics
            val fallbackService = gatt.services?.firstOrNull { service ->
                service.getCharacteristic(rxUuid) != null && service.getCharacteristic(txUuid) != null
            }
            if (fallbackService != null) {
                Logger.warn(
                    "PortableBrEdrSession",
                    "[$macAddress] onServicesDiscoverSuccess() >>> fallback to service ${fallbackService.uuid} for Rx/Tx"
                )
                targetCharacteristic = fallbackService.getCharacteristic(rxUuid)
                targetWriteCharacteristic = fallbackService.getCharacteristic(txUuid)
            }
        }

        if (targetCharacteristic == null || targetWriteCharacteristic == null) {
            Logger.error(
                "PortableBrEdrSession",
                "[$macAddress] onServicesDiscoverSuccess() >>> could not find Rx/Tx characteristics, closing session"
            )
            closeSession()
            return
        }
        // Writes go without a response, so any device reply can only arrive as a notification on
        // the Rx characteristic handled in onCharacteristicChanged.
        targetWriteCharacteristic.writeType = BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
        txCharacteristic = targetWriteCharacteristic

        // A failure to enable notifications is only logged; the session still reports itself
        // connected.
        if (!setNotify(true, gatt, targetCharacteristic)) {
            Logger.warn(
                "PortableBrEdrSession",
                "[$macAddress] onServicesDiscoverSuccess() >>> fail to set notify"
            )
        }
        Logger.info(
            "PortableBrEdrSession",
            "[$macAddress] onServicesDiscoverSuccess() >>> establish BrEdr session with [$macAddress] success"
        )
        // Waits getDelayMillis (500 ms) before onGattConnected is called.
        delay(getDelayMillis())
        Logger.info(
            "PortableBrEdrSession",
            "[$macAddress] onServicesDiscoverSuccess() >>> device[${device.getDeviceId()}] BR_EDR regard as connect success"
        )
        onGattConnected(500)
    }

    /**
     * Parses each notification and either completes the awaiting command or treats the packet as
     * an unsolicited notification. Packets that are null or shorter than 3 bytes are dropped. The
     * packet type is chosen by the Tools long-command checks against the device pid, using an
     * empty pid when it is null; the plain GeneralGattCommand is the fallback.
     */
    override fun onCharacteristicChanged(
        gatt: BluetoothGatt?,
        characteristic: BluetoothGattCharacteristic?,
        value: ByteArray?
    ) {
        super.onCharacteristicChanged(gatt, characteristic, value)
        val data = HexUtils.formatHex(
            value,
            true
        )
        Logger2.debug("PortableBrEdrSession") { "portable v2 device :: received data :: $data" }
        if (value != null) {
            Logger.debug("PortableBrEdrSession","handleCharacteristicChanged() >>> receive original payload:${HexUtils.bytesToHex(value)}")
        }
        if (value == null || value.size < 3) {
            Logger.warn("PortableBrEdrSession","handleCharacteristicChanged() >>> invalid characteristic packet")
            return
        }

        val receivedCommand: GeneralGattCommand = when {
            Tools.isLongCommandBE(value, device.pid ?: "") -> {
                GeneralGattCommandLongBE(value)
            }
            Tools.isLongCommandLE(value, device.pid ?: "") -> {
                GeneralGattCommandLongLE(value)
            }
            Tools.isLongCommandBE(value, device.pid ?: ""
            ) -> {
                GeneralGattCommandLongBE(value)
            }
            else -> {
                GeneralGattCommand(value)
            }
        }

        // The volatile field is read once, so the matching and the identity check below use the
        // same instance.
        val currentAwaitingCommand = awaitingCommand
        val payload = receivedCommand.dataHexString()
        // 当前在等待队列条件的指令需要收到指令返回后才可以进入下一步
        if (currentAwaitingCommand != null && currentAwaitingCommand.onNotify(device, receivedCommand)) {
            // A claimed packet that leaves the command unprocessed means more packets are
            // expected. Returning keeps the command awaited and its timeout running.
            if (!currentAwaitingCommand.isProcessed()) {
                Logger.debug("PortableBrEdrSession","handleCharacteristicChanged() >>> payload un-processed yet:$payload")
                return
            }
            Logger.info(
                "PortableBrEdrSession",
                "handleCharacteristicChanged() >>> receive send command payload:[${currentAwaitingCommand}] $payload, payloadLen: ${receivedCommand.payloadLen}"
            )
            synchronized(queueLock) {
                // Checked again under the lock. If the timeout cleared or replaced awaitingCommand
                // after the snapshot, the reply is dropped, because the timeout path has already
                // advanced the queue.
                if (awaitingCommand !== currentAwaitingCommand) {
                    return
                }
                awaitingCommand = null
            }
            // Listeners are notified outside the lock. sendNext2(true) then cancels the timeout
            // for this command and posts the next one.
            notifyReceive(device, currentAwaitingCommand, receivedCommand)
            sendNext2(clearTimeoutCheckJob = true)
        } else {
            Logger.debug("PortableBrEdrSession","handleCharacteristicChanged() >>> receive notify payload:$payload")
            // Any packet not claimed by an awaiting command goes here, including every packet that
            // arrives while nothing is awaited.
            this.handleAsNotifyCommand2(receivedCommand)
        }
    }

    /**
     * Runs on the command dispatcher. It ends in one of three ways: after a failed write the queue
     * advances with an error, an already processed command advances at once, and any other command
     * waits for a reply or its timeout.
     */
    private fun writeCharacteristic2(sendCommand: GeneralGattCommand) {
        // 根据指令发送数据给蓝牙
        val sendData = sendCommand.data()
        Logger.info(
            "PortableBrEdrSession",
            "[$macAddress] writeCharacteristic() >>> about to write command:[${sendCommand}] data size:${sendData.size}, hex:${sendCommand.dataHexString()}"
        )
        
        // Log command details for debugging
        val commandID = sendCommand.commandID
        val payloadLen = sendCommand.payloadLen
        val payload = sendCommand.payload
        val payloadHex = payload?.let { HexUtils.bytesToHex(it) } ?: "null"
        Logger.info(
            "PortableBrEdrSession",
            "[$macAddress] writeCharacteristic() >>> command details - commandID:$commandID, payloadLen:$payloadLen, payload:$payloadHex"
        )
        
        // For aa11xx commands (CreateStereoCommand, commandID 0x11), use retry logic with delays
        val isAa11xxCommand = sendCommand.commandID == 0x11.toByte()
        // Commands with ID 0x11 get up to three write attempts with a 100 ms pause between them;
        // every other command gets one attempt. Example: three failed writes sleep twice, 200 ms
        // in total, and then report the error.
        val maxAttempts = if (isAa11xxCommand) 3 else 1
        val delayBetweenAttempts = if (isAa11xxCommand) 100L else 0L // 100ms delay between attempts for aa11xx
        
        if (isAa11xxCommand) {
            Logger.debug("PortableBrEdrSession", "[$macAddress] writeCharacteristic() >>> CreateStereo command (aa11xx) detected, using retry logic with delays")
        }
        
        var attemptCount: Int = 0
        var isSuccess: Boolean = false
        
        while (!isSuccess && attemptCount < maxAttempts) {
            isSuccess = write(sendData)
            if (!isSuccess) {
                attemptCount++
                if (attemptCount < maxAttempts && delayBetweenAttempts > 0) {
                    Logger.warn("PortableBrEdrSession", "[$macAddress] writeCharacteristic() >>> write attempt $attemptCount failed, retrying in ${delayBetweenAttempts}ms...")
                    // Thread.sleep blocks the current dispatcher thread for the pause instead of
                    // suspending.
                    Thread.sleep(delayBetweenAttempts)
                }
            }
        }

        if (isSuccess) {
            val data = HexUtils.formatHex(
                sendData,
                true
            )
            Logger2.debug("PortableBrEdrSession") { "portable v2 device :: sent data :: $data" }
        }

        if (!isSuccess) {
            Logger.warn(
                "PortableBrEdrSession",
                "[$macAddress] writeCharacteristic() >>> fail to write after $maxAttempts attempts:[${sendCommand}] ${sendCommand.dataHexString()}"
            )
            // The failed command is never made awaitingCommand. Listeners get
            // WriteCmdCharacteristicException, and the queue moves on to the next command.
            notifyError(WriteCmdCharacteristicException(device, sendCommand))
            sendNext2(clearTimeoutCheckJob = true)
        } else if (sendCommand.isProcessed()) {
            // 该请求表示不需要进行超时判断
            Logger.info(
                "PortableBrEdrSession",
                "[$macAddress] writeCharacteristic() >>> write success, this request doesn't need to timeout check:[${sendCommand}] ${sendCommand.dataHexString()}"
            )
            // No reply is expected, so the next command is posted at once. No timeout job was
            // started for this command.
            sendNext2(clearTimeoutCheckJob = false)
        } else {
            // 指令发送成功，开启超时检测，写入异步，所以使用同步来保证等待队列数据结构不会错乱
            Logger.info(
                "PortableBrEdrSession",
                "[$macAddress] writeCharacteristic() >>> write success, post timeout check:[${sendCommand}] ${sendCommand.dataHexString()}"
            )
            synchronized(queueLock) {
                // awaitingCommand is set before the timeout job starts, so the job's identity
                // check sees this instance.
                awaitingCommand = sendCommand
            }
            // Only the newest job is kept in the field, which is the one sendNext2 can cancel.
            timeoutJob = postTimeoutCheckJob(sendCommand)
        }
    }

    /**
     * Under the lock, optionally cancels the timeout and moves the queue head into activeCommand.
     * With an empty queue activeCommand becomes null, so the next sendOrWait2 posts its command
     * directly. Posting happens outside the lock.
     */
    private fun sendNext2(clearTimeoutCheckJob: Boolean) {
        val next: GeneralGattCommand?
        synchronized(queueLock) {
            // 取消当前所有的超时检查任务
            if (clearTimeoutCheckJob) {
                try {
                    Logger.debug("PortableBrEdrSession","[$macAddress] sendNext() >>> cancel timeout check")
                    // A Throwable from cancel is swallowed, so the queue still advances.
                    timeoutJob?.cancel()
                } catch (e: Throwable) {
                }
            }
            activeCommand = waitingQueue.poll()
            next = activeCommand
        }
        if (next == null) {
            Logger.warn(
                "PortableBrEdrSession",
                "sendNext() >>> no more next command"
            )
            return
        }
        Logger.debug(
            "PortableBrEdrSession",
            "[$macAddress] sendNext() >>> poll next command:[${next}] ${next.dataHexString()}"
        )
        postCommandDelay2(next)
    }

    /**
     * Entry point for every request in this session. The command is either queued behind the
     * active one or posted now.
     */
    private fun sendOrWait2(sendCommand: GeneralGattCommand) {
        if (queueCommand(sendCommand)) {
            Logger.debug(
                "PortableBrEdrSession",
                "[$macAddress] sendOrWait() >>> put command in waiting queue:[${sendCommand}] ${sendCommand.dataHexString()}"
            )
        } else {
            Logger.debug(
                "PortableBrEdrSession",
                "[$macAddress] sendOrWait() >>> post command directly:[${sendCommand}]"
            )
            postCommandDelay2(sendCommand)
        }
    }

    /**
     * protocol is not used. Every request shares one queue.
     */
    override fun sendCommand(protocol: Int, sendCommand: GeneralGattCommand) {
        sendOrWait2(sendCommand)
    }

    override fun onIdle(protocol: Int) {
        // Nothing to do on idle for BR/EDR portable devices.
    }

    /**
     * This hook and the player-status and feedback-tone hooks below have no effect in this
     * session.
     */
    override fun onChannelChanged(protocol: Int, value: Int) {
    }

    override fun onPlayerStatusChanged(protocol: Int, status: PlayerStatus) {
    }

    override fun onFeedbackToneChanged(protocol: Int) {
    }

    /**
     * Returns serviceUuid, which holds the same string as the Rx characteristic UUID used in
     * onServicesDiscoverSuccess.
     */
    override val rxUUID: UUID get() {
        return serviceUuid
    }

    /**
     * Returns the fixed 600 ms value. The shown queue uses each command's own request timeout
     * instead.
     */
    fun getTimeoutMillis(): Long {
        return timeoutMillis
    }

    /**
     * Used by onServicesDiscoverSuccess as the pause before reporting the connection.
     */
    fun getDelayMillis(): Long {
        return delayMillis
    }

    override fun requestPlaytimeBoost(protocol: Int) {
        // Each request below only builds its command and queues it. Results come back through
        // notifyReceive callbacks, not through return values.
        sendOrWait2(ReqPlaytimeBoostCommand())

    }

    override fun setPlaytimeBoost(protocol: Int, isOn: Boolean) {
        // The flag is sent as byte 1 for on and byte 0 for off.
        sendOrWait2(SetPlaytimeBoostCommand(if (isOn) 1.toByte() else 0.toByte()))
    }


    override fun setFeedbackTone(protocol: Int, isOn: Boolean) {
        sendOrWait2(SetFeedbackToneCommand(isOn))
    }

    override fun setAdvEq(
        protocol: Int,
        eqSettings: EqSettings,
        isNeedAlgorithm: Boolean?,
        isXtreme4: Boolean?
    ) {
        // The two nullable flags are passed through unchanged to the command.
        sendOrWait2(SetAdvEQCommand(eqSettings, isNeedAlgorithm, isXtreme4))
    }

    override fun requestAdvEq(protocol: Int) {
        sendOrWait2(ReqAdvEQCommand())
    }

    override fun setDeviceName(protocol: Int, newName: String) {
        // The command is built with the device's radioProtocolIndex together with the new name.
        sendOrWait2(SetDeviceNameCommand(device.radioProtocolIndex, newName))
    }

    override fun setScreenDisplay(protocol: Int, status: Byte) {
        sendOrWait2(SetScreenDisplayCommand(status))
    }

    override fun clearDeviceAnalytics(protocol: Int) {
        sendOrWait2(ClearDeviceAnalyticsCommand())
    }

    override fun requestBatteryStatus(protocol: Int) {
        sendOrWait2(GetBatteryStatusCommand())
    }

    override fun requestSerialNumber(protocol: Int) {
        sendOrWait2(ReqSerialNumberCommand())
    }

    override fun requestMicStatus(protocol: Int, deviceIndex: Int) {
        // deviceIndex selects which device the mic status request is for.
        sendOrWait2(ReqMicStatusCommand(deviceIndex))
    }

    override fun requestScreenDisplay(protocol: Int) {
        sendOrWait2(ReqScreenDisplayCommand())
    }

    override fun setAuracastConnection(protocol: Int, params: AuraCastSourceSetParams) {
        sendOrWait2(PortableSetAuracastConnectionCommand(params))
    }

    /**
     * The enums are reduced to their value fields, and the MAC bytes are passed raw after being
     * logged in formatted form. Retries apply only if the command's ID is 0x11.
     */
    override fun createGroupStereo(protocol: Int, action: GroupAction, actionType: GroupType, role: GeneralRole, channel: AudioChannel, groupId: String, groupName: String, secondaryMacAddress: ByteArray) {
        Logger.info("PortableBrEdrSession", "[$macAddress] gen3GroupStereo() >>> protocol:$protocol, action:$action, actionType:$actionType, role:$role, channel:$channel")
        Logger.info("PortableBrEdrSession", "[$macAddress] gen3GroupStereo() >>> groupId:[$groupId], groupName:[$groupName], secondaryMacAddress:${HexUtils.formatMacAddress(secondaryMacAddress)}")
        sendOrWait2(
            CreateStereoCommand(
                action.value, actionType.value, role.value, channel.value,
                groupId, groupName, secondaryMacAddress
            )
        )
    }

    override fun setLinkMode(protocol: Int, mode: EnumSetLinkMode) {
        sendOrWait2(SetLinkModeCommand(mode))
    }

    override fun requestAuracastGroupInfo(protocol: Int) {
        // The reply arrives as a notification and ends in onAuracastGroupInfoUpdated.
        sendOrWait2(ReqAuracastGroupInfoCommand())
    }

    override fun requestDeviceAnalytics(protocol: Int) {
        sendOrWait2(ReqDeviceAnalyticsCommand())
    }

    override fun requestPlayAnalytics(protocol: Int) {
        sendOrWait2(ReqPlayAnalyticsCommand())
    }

    override fun clearPlayAnalytics(protocol: Int) {
        sendOrWait2(ClearPlayAnalyticsCommand())
    }

    override fun requestFeedbackTone(protocol: Int) {
        sendOrWait2(ReqFeedbackToneCommand())
    }

    override fun requestAuracastSource(protocol: Int, params: AuraCastSourceParams) {
        sendOrWait2(PortableReqAuracastSourceCommand(params))
    }

    override fun setAuracastBroadcaster(protocol: Int, params: AuraCastBroadcasterParams) {
        sendOrWait2(PortableSetAuracastBroadcasterCommand(params))
    }

    override fun requestPlayerInfo(protocol: Int) {
        sendOrWait2(ReqPlayerInfoCommand())
    }

    override fun requestRadioInfo(protocol: Int, cmd: ReqPortableRadioInfoCommand) {
        // The caller's command object is queued as is, so its displacement and timeout settings
        // apply.
        sendOrWait2(cmd)
    }

    override fun setRadioInfo(protocol: Int, cmd: PortableRadioInfo.Command, cmdBytes: ByteArray?) {
        // cmdBytes may be null and is passed to the command unchanged.
        sendOrWait2(
            SetPortableRadioInfoCommand(
                cmd,
                cmdBytes
            )
        )
    }

    override fun setAuth(protocol: Int, action: EnumAuthAction, durationSeconds: Int) {
        // The duration is passed to the command together with the action.
        sendOrWait2(SetAuthCommand(action, durationSeconds))
    }

    override fun requestDevInfo(protocol: Int) {
        sendOrWait2(ReqPortableDevInfoCommand())
    }

    override fun setDevInfo(protocol: Int, contentBytes: ByteArray) {
        sendOrWait2(SetDevInfoCommand(contentBytes))
    }

    override fun identifyDevice(protocol: Int, devIndex: Int) {
        // devIndex is passed to the command unchanged.
        sendOrWait2(IdentifyDeviceCommand(devIndex))
    }

    override fun switchAudioChannel(protocol: Int, channel: Int) {
        // The channel number is passed to the command unchanged.
        sendOrWait2(SwitchAudioChannelCommand(channel))
    }

    override fun requestVersion(protocol: Int) {
        // The version request is queued like every other request.
        sendOrWait2(ReqVerCommand())
    }
}
