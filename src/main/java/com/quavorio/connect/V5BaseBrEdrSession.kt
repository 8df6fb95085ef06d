/*
 * Runs a request/response command channel over a pair of Rx/Tx characteristics for V5-protocol
 * devices, and turns device-info feature payloads into updates on the shared device object and
 * listener callbacks. Outgoing commands run on a per-device single-thread dispatcher.
 * dividePackagesWrite splits each one into MTU-sized packets and waits for onCharacteristicWrite
 * to complete pendingWriteResult before sending the next. Incoming notifications are buffered in
 * receivedPackets until the last package index arrives. handleReceiveCommand then reassembles them
 * and either completes pendingResponse for the command in flight or treats the message as a device
 * notification. Feature payloads, meaning commands 1 and 3 or any Forward-identifier message, go
 * through handleDeviceInfoFeatData into onDevFeat and V5DeviceListener.onDevFeat. pendingCommand
 * and pendingResponse hold one outstanding request, and every send path clears both before
 * returning.
 */
package com.quavorio.connect

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic

import com.quavorio.discover.bean.bt.BtDeviceInfo
import com.quavorio.discover.bean.bt.ListenerProxy
import com.quavorio.discover.info.GeneralRole
import com.quavorio.discover.info.V5SecondaryInfo
import com.quavorio.log.Logger
import com.quavorio.log.Logger2
import com.quavorio.v5protocol.V5Util
import com.quavorio.v5protocol.V5Command
import com.quavorio.v5protocol.V5DeviceListener
import com.quavorio.v5protocol.V5Identifier
import com.quavorio.v5protocol.V5Message
import com.quavorio.v5protocol.V5Packet
import com.quavorio.v5protocol.V5Result
import com.quavorio.v5protocol.V5ResponseParseException
import com.quavorio.v5protocol.V5ResponseTimeoutException
import com.quavorio.v5protocol.V5WriteCmdCharacteristicException
import com.quavorio.v5protocol.V5WriteTimeoutException
import com.quavorio.v5protocol.bean.V5OtaNotification
import com.quavorio.v5protocol.bean.V5Status
import com.quavorio.v5protocol.bean.analytics.IV5AnalyticsValue
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.IV5Write
import com.quavorio.v5protocol.bean.devinfofeat.V5ArtistName
import com.quavorio.v5protocol.bean.devinfofeat.V5AudioMuteStatus
import com.quavorio.v5protocol.bean.devinfofeat.V5AudioOperation
import com.quavorio.v5protocol.bean.devinfofeat.V5AudioVolume
import com.quavorio.v5protocol.bean.devinfofeat.V5Create
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5DeviceOOBE
import com.quavorio.v5protocol.bean.devinfofeat.V5EqInfoWrap
import com.quavorio.v5protocol.bean.devinfofeat.V5EqInfoPortableWrap
import com.quavorio.v5protocol.bean.devinfofeat.V5FirmwareVersion
import com.quavorio.v5protocol.bean.devinfofeat.V5HeartBeat
import com.quavorio.v5protocol.bean.devinfofeat.V5LLSConnectionStatus
import com.quavorio.v5protocol.bean.devinfofeat.V5LeftDeviceBatteryStatus
import com.quavorio.v5protocol.bean.devinfofeat.V5LeftSerialNumber
import com.quavorio.v5protocol.bean.devinfofeat.V5PartyConnectionStatus
import com.quavorio.v5protocol.bean.devinfofeat.V5PartyGroupName
import com.quavorio.v5protocol.bean.devinfofeat.V5PartyGroupType
import com.quavorio.v5protocol.bean.devinfofeat.V5PlaytimeBoost
import com.quavorio.v5protocol.bean.devinfofeat.V5SongName
import com.quavorio.v5protocol.bean.devinfofeat.v5DevInfoFeatIdClzMap

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

import kotlin.reflect.full.companionObject
import kotlin.reflect.full.companionObjectInstance
import kotlin.reflect.full.memberFunctions

import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext
import kotlinx.coroutines.withContext

import com.quavorio.v5protocol.command.AllDevInfoRequest
import com.quavorio.v5protocol.command.AnalyticsParsers
import com.quavorio.v5protocol.command.V5GetDeviceAnalyticsDataCommand as AnalyticsRequest
import com.quavorio.v5protocol.command.StartOtaRequest
import com.quavorio.v5protocol.command.DevInfoIdsRequest
import com.quavorio.v5protocol.command.DevInfoPayloadRequest
import com.quavorio.v5protocol.command.DevInfoRequest
import com.quavorio.v5protocol.command.V5NotifyToDeviceCommand as DevNotifyRequest
import com.quavorio.v5protocol.command.DevInfoCallbacks as Dispatchers
import com.quavorio.v5protocol.command.DevInfoWriteRequest
import com.quavorio.v5protocol.command.V5SendOtaDataCommand as OtaDataRequest
import com.quavorio.v5protocol.command.OtaParsers

import com.quavorio.v5protocol.discover.BatteryInfo as BatteryInfo2

import com.quavorio.util.HexUtils
import com.quavorio.util.JsonParser2

import com.ralteto.one.configuration.ProductCatalog

/**
 * Abstract session that relies on members it does not declare here, such as write, setNotify,
 * mtuSize, txUUID, isConnecting and launch, so these must come from BaseBrEdrSession.
 */
@OptIn(ExperimentalStdlibApi::class, ExperimentalCoroutinesApi::class, DelicateCoroutinesApi::class)
abstract class V5BaseBrEdrSession(
    device: BtDeviceInfo,
    gattListenerProxy: ListenerProxy
) : BaseBrEdrSession<BtDeviceInfo, GeneralRole, GeneralRole>(device, gattListenerProxy) {

    /**
     * Service searched first in onServicesDiscoverSuccess; if it lacks either characteristic,
     * every discovered service is scanned instead.
     */
    internal val serviceUuid: UUID = UUID.fromString("65786365-6C70-6F69-6E74-2E636F6D0000")
    /**
     * Characteristic on which notifications are enabled; exposed to the base class through rxUUID.
     */
    private val rxCharacteristicUuid: UUID = UUID.fromString("65786365-6C70-6F69-6E74-2E636F6D0001")
    /**
     * Lazy, so the dedicated send thread is only created when the first synchronous command is
     * sent.
     */
    private val sendDispatcher by lazy { createSendCommandDispatcher(device) }
    /**
     * Packets of the message currently being received, in arrival order; emptied by
     * handleReceiveCommand once the last packet arrives.
     */
    private val receivedPackets = mutableListOf<V5Packet>()

    override val rxUUID: UUID get() {
        return rxCharacteristicUuid
    }

    /**
     * Per-packet write outcome; replaced before each packet write and completed by
     * onCharacteristicWrite with true only on GATT_SUCCESS.
     */
    private var pendingWriteResult: CompletableFuture<Boolean>? = null
    /**
     * Command awaiting a reply; handleReceiveCommand treats an incoming message as its response
     * when the command ids are equal.
     */
    private var pendingCommand: V5Command? = null
    /**
     * Completed with the reassembled response message; the sending thread blocks on it until
     * completion or timeout.
     */
    private var pendingResponse: CompletableFuture<V5Message>? = null

    /**
     * Fire-and-forget: the V5Result is discarded, so a timeout or parse failure goes unseen here.
     * Only write failures surface, through onBrEdrException.
     */
    fun asyncSendCommand(command: V5Command) {
        launch { syncSendCommand<Unit>(command) }
    }

    /**
     * The reply arrives as command 1 and reaches onDevFeat through handleReceiveCommand, not
     * through this call.
     */
    fun requestAllDevInfoFeat() {
        asyncSendCommand(AllDevInfoRequest())
    }

    fun asyncGetDevInfoFeat(vararg ids: V5DevInfoFeatID) {
        Logger.debug("V5BaseBrEdrSession", "asyncGetDevInfoFeat called")
        // The vararg ids are copied into a list for the request; no identifier is passed, so the
        // request's default applies.
        asyncSendCommand(DevInfoRequest(ids = ids.toList()))
    }

    /**
     * 异步获取设备信息特征（通过 ID 列表）
     * @param ids 特征 ID 列表
     * @param identifier 设备标识符，用于区分设备（如 Forward）
     */
    fun asyncGetDevInfoFeatIds(ids: List<Short>, identifier: V5Identifier) {
        // Takes raw short ids, so features missing from the V5DevInfoFeatID enum can still be
        // requested.
        asyncSendCommand(DevInfoIdsRequest(ids, identifier))
    }

    fun asyncSetDevInfoFeat(vararg featValues: IV5Write) {
        // The write result is not returned; use setDevInfoFeat when the device's V5Status is
        // needed.
        asyncSendCommand(DevInfoWriteRequest(idAndValues = featValues.toList()))
    }

    fun asyncSetDevInfoFeatPayloads(
        featPayloadMap: List<Pair<Short, ByteArray>>,
        identifier: V5Identifier
    ) {
        // Payloads are sent as already-encoded bytes paired with their feature id, with no
        // IV5Write encoding step.
        asyncSendCommand(DevInfoPayloadRequest(featPayloadMap, identifier))
    }

    fun asyncGetDevInfoFeatWithIdentifier(ids: Array<V5DevInfoFeatID>, v5Identifier:V5Identifier){
        // The identifier travels with the request, so replies tagged Forward are routed to
        // secondaryInfo by onDevFeat.
        asyncSendCommand(DevInfoRequest(ids = ids.toList(),v5Identifier=v5Identifier))
    }

    /**
     * Picks the analytics parser by device.pid. Returns null when anything throws, and also when
     * the send fails, because a failed V5Result carries no resp.
     */
    suspend fun getDeviceAnalyticsData():List<IV5AnalyticsValue<*>>?{
        return try {
            val command = AnalyticsRequest()
            val parser = AnalyticsParsers.analyticsParser(device.pid)
            val result = syncSendCommand(command, parser)
            result.resp
        } catch (e: Exception) {
            Logger.error("V5BaseBrEdrSession", "parse device analytics data exception,${e.stackTraceToString()}")
            return null
        }
    }

    /**
     * Same serialization as syncSendCommand, but the parser also receives the device PID.
     */
    suspend fun <Resp> syncSendAnalyticsCommand(
        command: V5Command,
        devicePID: String,
        parser: (response: ByteArray, devicePID: String) -> Resp
    ): V5Result<Resp> {
        return async {
            withContext(getSendCommandDispatcher()) {
                sendAnalyticsCommandAndWait(command, parser, devicePID)
            }
        }.await()
    }

    /**
     * The portable parser is not chosen by PID; the PID is passed per call to the parser instead.
     */
    suspend fun getPortableDeviceAnalyticsData(devicePID: String): HashMap<String, Any?>? {
        return try {
            val command = AnalyticsRequest()
            val parser = AnalyticsParsers.portableAnalyticsParser()
            val result = syncSendAnalyticsCommand(command,devicePID, parser)
            result.resp
        } catch (e: Exception) {
            Logger.error("V5BaseBrEdrSession", "parse device analytics data exception,${e.stackTraceToString()}")
            return null
        }
    }

    /**
     * Applies each recognised feature to the device. Entries that are absent, or whose payload is
     * not the expected class, are skipped. For the Forward identifier, serial number, firmware
     * version and battery go to secondaryInfo instead of the primary fields; every other feature
     * updates the primary device whatever the identifier.
     */
    fun onDevFeat(devInfoMap: Map<V5DevInfoFeatID, IV5Payload>, v5Identifier: V5Identifier) {
        Logger.debug("V5BaseBrEdrSession", "onDevFeat called , v5Identifier : $v5Identifier and devInfoMap size : ${devInfoMap.size}")

        // For Forward identifier, initialize secondaryInfo if null
        if (v5Identifier == V5Identifier.Forward && device.secondaryInfo == null) {
            device.secondaryInfo = V5SecondaryInfo()
            Logger.debug("V5BaseBrEdrSession", "onDevFeat: Initialized secondaryInfo for Forward identifier")
        }

        // valdParseFeat runs the block only when the map holds this id and the value casts to the
        // given type.
        valdParseFeat<V5LeftSerialNumber>(devInfoMap, V5DevInfoFeatID.LeftSerialNumber) {
            if (v5Identifier == V5Identifier.Forward) {
                device.secondaryInfo?.serialNumber = it.serialNumber
                Logger.debug("V5BaseBrEdrSession", "onDevFeat: Set secondaryInfo.serialNumber = ${it.serialNumber}")
            } else {
                device.serialNumber = it.serialNumber
                Logger.debug("V5BaseBrEdrSession", "onDevFeat: Set device.serialNumber = ${it.serialNumber}")
            }
        }
        valdParseFeat<V5FirmwareVersion>(devInfoMap, V5DevInfoFeatID.FirmwareVersion) {
            if (v5Identifier == V5Identifier.Forward) {
                device.secondaryInfo?.firmwareVersion = it.version
                Logger.debug("V5BaseBrEdrSession", "onDevFeat: Set secondaryInfo.firmwareVersion = ${it.version}")
            } else {
                device.firmwareVersion = it.version
                Logger.debug("V5BaseBrEdrSession", "onDevFeat: Set device.firmwareVersion = ${it.version}")
            }
        }
        valdParseFeat<V5PlaytimeBoost>(devInfoMap, V5DevInfoFeatID.PlaytimeBoost) {
            device.isPlaytimeBoostOn = it.isOn
        }
        // Mere presence of the entry marks support; its payload is never read, and an absent entry
        // never resets the flag to false.
        if (devInfoMap[V5DevInfoFeatID.AuracastStandardQuality] != null) {
            device.isAuracastStandardQualitySupported = true
        }
        valdParseFeat<V5DeviceOOBE>(devInfoMap, V5DevInfoFeatID.DeviceOOBE) {
            device.deviceOOBE = it
        }
        valdParseFeat<V5AudioVolume>(devInfoMap, V5DevInfoFeatID.AudioVolume) {
            device.setVolume(it.value)
        }
        valdParseFeat<V5SongName>(devInfoMap, V5DevInfoFeatID.SongName) {
            device.setSongName(it.songName)
        }
        valdParseFeat<V5ArtistName>(devInfoMap, V5DevInfoFeatID.ArtistName) {
            device.setArtistName(it.artistName)
        }
        valdParseFeat<V5AudioMuteStatus>(devInfoMap, V5DevInfoFeatID.AudioMuteStatus) {
            device.isMuted = it.isMuted
        }
        valdParseFeat<V5AudioOperation>(devInfoMap, V5DevInfoFeatID.AudioOperation) {
            // Operations other than PLAY, PAUSE and STOP keep the current playing state.
            device.setPlaying(when(it.operation){
                V5AudioOperation.Operation.PLAY -> true
                V5AudioOperation.Operation.PAUSE -> false
                V5AudioOperation.Operation.STOP -> false
                else -> { device.isPlaying}
            })
        }
        valdParseFeat<V5LeftDeviceBatteryStatus>(devInfoMap, V5DevInfoFeatID.LeftDeviceBatteryStatus) {
            if (v5Identifier == V5Identifier.Forward) {
                device.secondaryInfo?.batteryLv = it.batteryPercent
                device.secondaryInfo?.charging = if (it.isCharging) 1 else 0
                Logger.debug("V5BaseBrEdrSession", "onDevFeat: Set secondaryInfo.batteryLevel = ${it.batteryPercent}, isCharging = ${it.isCharging}")
            } else {
            // Non-Forward battery data replaces the whole batteryInfo object rather than mutating
            // fields.
            device.batteryInfo = BatteryInfo2(it.isCharging, it.batteryPercent)
                Logger.debug("V5BaseBrEdrSession", "onDevFeat: Set device.batteryInfo = ${it.batteryPercent}, isCharging = ${it.isCharging}")
            }
        }

        valdParseFeat<V5PartyGroupType>(devInfoMap, V5DevInfoFeatID.PartyGroupType) {
            // Stores the enum ordinal, so reordering the group type constants changes the number
            // stored.
            device.partyGroupType = it.type.ordinal
        }
        valdParseFeat<V5PartyGroupName>(devInfoMap, V5DevInfoFeatID.PartyGroupName) {
            device.partyGroupName = it.partyGroupName
        }
        valdParseFeat<V5PartyConnectionStatus>(devInfoMap, V5DevInfoFeatID.PartyConnectionStatus) {
            Logger.debug("V5BaseBrEdrSession","V5 TWS PartyConnectionStatus   UUID[${device?.uuid}]"
                    + " deviceName[${device?.deviceName}]"
                    + " status=${it.status}")
            // Stores the status's underlying value converted to Int, not its ordinal.
            device.partyConnectionStatus = it.status.value.toInt()
        }
        valdParseFeat<V5LLSConnectionStatus>(devInfoMap, V5DevInfoFeatID.LLSConnectionStatus) {
            Logger.debug("V5BaseBrEdrSession","V5 TWS LLSConnectionStatus   UUID[${device?.uuid}]"
                    + " deviceName[${device?.deviceName}]"
                    + " isOn=${it.isOn}")
            device.isLlsOn = it.isOn
        }
    }

    /**
     * Parses a little-endian sequence of entries: 2-byte feature id, 2-byte unsigned length, then
     * that many bytes. Example: 05 00 02 00 AA BB gives id 5 with payload AA BB. The id is read as
     * a signed short, so an id of 0x8001 is looked up as -32767.
     */
    private fun parseForwardPayloads(payload: ByteArray): List<IV5Payload> {
        val buffer = ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN)
        val list = mutableListOf<IV5Payload>()

        // Stops once fewer than 4 bytes remain, so trailing bytes shorter than a header are
        // ignored.
        while (buffer.hasRemaining() && buffer.remaining() >= 4) {  // 至少需要2字节featId + 2字节payloadSize
            try {
                // 读取 featId (2 bytes, little-endian)
                val featId = buffer.short

                // 读取 payloadSize (2 bytes, little-endian, unsigned)
                val payloadSize = buffer.short.toInt() and 0xFFFF  // 0xFFFF 示无符号

                // 检查是否有足够的数据
                if (buffer.remaining() < payloadSize) {
                    Logger.warn("V5BaseBrEdrSession", "Not enough data for feature 0x${featId.toHexString()}, expected $payloadSize bytes, got ${buffer.remaining()}")
                    break
                }

                // 读取 payload 数据
                val payloadData = ByteArray(payloadSize)
                buffer.get(payloadData)
                // Unknown ids are only logged; their bytes were already consumed, so the next
                // entry stays aligned.
                val kclass = v5DevInfoFeatIdClzMap[featId.toInt()]
                if (kclass==null){
                    Logger.warn(
                        "V5BaseBrEdrSession",
                        "featId 0x${featId.toHexString()} from Forward identifier undefined in ${V5DevInfoFeatID::class}."
                    )
                }else{
                    // 获取对象和伴生对象
                    val obj = kclass?.companionObjectInstance
                    val cls = kclass?.companionObject
                    // 查找带有 @V5Create 注解的成员函数
                    val createFunc = cls?.memberFunctions?.firstOrNull { func ->
                        func.annotations.any { it is V5Create }
                    }
                    if (createFunc == null) {
                        Logger.warn(
                            "V5BaseBrEdrSession",
                            "generate $kclass fail for Forward identifier.can not find ${V5Create::class} function in companion object."
                        )
                        // Skips only this entry; its bytes were read above, so parsing resumes at
                        // the next header.
                        continue
                    }
                    try {
                        // A creator result that is not an IV5Payload throws ClassCastException,
                        // which is caught below and skips just this entry.
                        val result = createFunc.call(obj, payloadData)
                        list.add(result as IV5Payload)
                    } catch (e: Exception) {
                        Logger.error("V5BaseBrEdrSession", "Error parsing feature 0x${featId.toHexString()} from Forward identifier: ${e.message}")
                        continue
                    }
                }
            }catch (e: Exception) {
                // Any other failure, such as a buffer underflow, stops parsing and returns what
                // was decoded so far.
                Logger.error("V5BaseBrEdrSession", "parse v5 device feat from Forward identifier error : ${payload.toHexString()} \n ${e}")
                break
            }

        }

        return list
    }

    /**
     * Groups parsed payloads into maps that hold at most one value per feature id, so duplicates
     * land in later maps. Example: entries [A, B, A] give the pass maps {A, B} and {A}; the third
     * pass is empty, so both maps are dispatched in that order.
     */
    private fun handleDeviceInfoFeatData(
        payload: ByteArray,
        isNotify: Boolean,
        v5Identifier: V5Identifier
    ) {
        // Forward payloads use the local reflective parser; all others use the shared feature
        // dispatcher.
        val devInfosM: MutableList<IV5Payload?> = if (v5Identifier == V5Identifier.Forward) {
            parseForwardPayloads(payload).toMutableList()
        } else {
            Dispatchers.devInfoFeatDispatcher().invoke(payload).toMutableList()
        }
        val devInfoMaps: MutableList<Map<V5DevInfoFeatID, IV5Payload>> = mutableListOf()

        Logger.debug("V5BaseBrEdrSession","handleDeviceInfoFeatData payload = ${payload.size} , devInfosM : ${devInfosM.size}, identifier : $v5Identifier")
        // Each pass takes the first remaining occurrence of every id into a new map and nulls its
        // slot, so the list shrinks in content but never in size.
        do {
            val isEmpty = devInfosM.isEmpty()

            if (isEmpty.not()) {
                val map = mutableMapOf<V5DevInfoFeatID, IV5Payload>()

                loop@ for (devInfo in devInfosM.indices) {
                    // Null slots are entries a previous pass already took, or entries the parser
                    // returned as null.
                    var featPayload = devInfosM[devInfo] ?: continue
                    if(!map.containsKey(featPayload.devFeatId)){
                        val key = featPayload.devFeatId
                        // For products that use the portable EQ format, the EqInfo entry is
                        // rebuilt from the whole message payload starting at offset 6, not from
                        // the entry's own bytes.
                        if(featPayload.devFeatId==V5DevInfoFeatID.EqInfo && ProductCatalog.usesPortableEqInfo(device.pid)){
                            featPayload = V5EqInfoPortableWrap.fromPayload(payload.copyOfRange(6, payload.size))
                        }
                        map[key] = featPayload
                        devInfosM[devInfo] = null
                    }
                }

                // An empty map means every entry has been placed, so the collected maps are
                // dispatched in pass order and the method ends.
                if (map.isEmpty()) {
                    for (devInfoMap in devInfoMaps) {
                        for ((id, value) in devInfoMap) {
                            Logger.debug("V5BaseBrEdrSession", "parse device info feature: [featureId] = ${id.name},[payloadJson] = ${JsonParser2.toJson(value)}")
                            // Heartbeats are answered only when pushed by the device, not when
                            // they arrive as a reply to a request.
                            if(id == V5DevInfoFeatID.HeartBeat && isNotify)
                                notifyToDevice(DevNotifyRequest(listOf(V5HeartBeat())))
                        }
                        // The device object is updated before listeners run, so listeners read the
                        // new values.
                        onDevFeat(devInfoMap, v5Identifier)
                        listenerProxy.getter().forEach { (it as? V5DeviceListener)?.onDevFeat(devInfoMap, isNotify) }
                    }
                    return
                } else {
                    devInfoMaps.add(map)
                }
                continue
            } else {
                // Reached only when the parser returned no entries at all; no callbacks fire.
                return
            }
        } while (true)
    }

    /**
     * Reified, so the cast checks the real payload class; a mismatch yields null and the block is
     * skipped.
     */
    private inline fun <reified T : IV5Payload> valdParseFeat(
        devInfoMap: Map<V5DevInfoFeatID, IV5Payload>,
        featId: V5DevInfoFeatID,
        onParsed: (value: T) -> Unit
    ) {
        (devInfoMap[featId] as? T)?.let { value -> onParsed.invoke(value) }
    }

    /**
     * Blocking send that runs on the send dispatcher thread in three phases: write, wait for the
     * response, parse. A failure in any phase returns V5Result with isOk false and the exception,
     * and clears the pending state instead of throwing.
     */
    private fun <Resp> sendCommandAndWait(
        command: V5Command,
        parser: ((response: ByteArray) -> Resp)? = null
    ): V5Result<Resp> {
        try {
            // Both fields are set before writing, so a reply that arrives while later packets are
            // still going out can already be matched.
            pendingCommand = command
            pendingResponse = CompletableFuture()
            dividePackagesWrite(command)
        } catch (e: Exception) {
            Logger.error("V5BaseBrEdrSession", "syncSendCommand failed $e: ${V5Util.bytes2HexWithSpace(pendingCommand!!.splitCommand(mtuSize).first().toBytes())}")
            // Only write-phase failures are reported to listeners; timeouts and parse errors are
            // returned in the result alone.
            listenerProxy.getter().forEach { it?.onBrEdrException(e, this) }
            pendingCommand = null
            pendingResponse = null
            return V5Result(isOk = false, e = e)
        }
        var responseMessage: V5Message? = null
        try {
            // Waits up to timeoutMills after all packets are written; each packet write has its
            // own wait of the same length, so three packets can take up to four timeouts in total.
            responseMessage = pendingResponse!!.get(command.timeoutMills, TimeUnit.MILLISECONDS)
        } catch (e: Exception) {
            Logger.error(
                "V5BaseBrEdrSession",
                "response timeout : [sendingCommand] = ${
                    V5Util.bytes2HexWithSpace(pendingCommand!!.splitCommand(mtuSize).first().toBytes())
                }"
            )
            pendingCommand = null
            pendingResponse = null
            // Any failure of the wait, whether timeout, interruption or cancellation, is reported
            // as V5ResponseTimeoutException.
            return V5Result(
                isOk = false,
                e = V5ResponseTimeoutException(device, command)
            )
        }
        return try {
            // Without a parser, the result is ok with a null resp.
            val parsedPayload = parser?.invoke(responseMessage.payload)
            V5Result(isOk = true, responseCommand = responseMessage, resp = parsedPayload)
        } catch (e: Exception) {
            Logger.error(
                "V5BaseBrEdrSession",
                "parse response error : ${responseMessage!!.payload.toHexString()} \n ${e.stackTraceToString()}"
            )
            V5Result(
                isOk = false,
                e = V5ResponseParseException(device, command),
                responseCommand = responseMessage
            )
        } finally {
            // Clears the pending state after both success and parse failure.
            pendingCommand = null
            pendingResponse = null
        }
    }

    /**
     * Hops onto the per-device single-thread dispatcher, so only one synchronous send blocks at a
     * time and the single pending slot is not shared by two requests.
     */
    suspend fun <Resp> syncSendCommand(
        command: V5Command,
        parser: ((response: ByteArray) -> Resp)? = null
    ): V5Result<Resp> {
        return async {
            withContext(getSendCommandDispatcher()) {
                sendCommandAndWait(command, parser)
            }
        }.await()
    }


    /**
     * Same flow as sendCommandAndWait; the only difference is that the parser also receives
     * devicePID.
     */
    private fun <Resp> sendAnalyticsCommandAndWait(
        command: V5Command,
        parser: ((response: ByteArray, devicePID: String) -> Resp)? = null,
        devicePID: String
    ): V5Result<Resp> {
        try {
            pendingCommand = command
            pendingResponse = CompletableFuture()
            dividePackagesWrite(command)
        } catch (e: Exception) {
            Logger.error("V5BaseBrEdrSession", "syncSendCommand failed $e: ${V5Util.bytes2HexWithSpace(pendingCommand!!.splitCommand(mtuSize).first().toBytes())}")
            listenerProxy.getter().forEach { it?.onBrEdrException(e, this) }
            pendingCommand = null
            pendingResponse = null
            return V5Result(isOk = false, e = e)
        }
        var responseMessage: V5Message? = null
        try {
            responseMessage = pendingResponse!!.get(command.timeoutMills, TimeUnit.MILLISECONDS)
        } catch (e: Exception) {
            Logger.error(
                "V5BaseBrEdrSession",
                "response timeout : [sendingCommand] = ${
                    V5Util.bytes2HexWithSpace(pendingCommand!!.splitCommand(mtuSize).first().toBytes())
                }"
            )
            pendingCommand = null
            pendingResponse = null
            return V5Result(
                isOk = false,
                e = V5ResponseTimeoutException(device, command)
            )
        }
        return try {
            val parsedPayload = parser?.invoke(responseMessage.payload, devicePID)
            V5Result(isOk = true, responseCommand = responseMessage, resp = parsedPayload)
        } catch (e: Exception) {
            Logger.error(
                "V5BaseBrEdrSession",
                "parse response error : ${responseMessage!!.payload.toHexString()} \n ${e.stackTraceToString()}"
            )
            V5Result(
                isOk = false,
                e = V5ResponseParseException(device, command),
                responseCommand = responseMessage
            )
        } finally {
            pendingCommand = null
            pendingResponse = null
        }
    }

    /**
     * Holds the session monitor for the whole command, so packets from notifyToDevice, which runs
     * outside the send dispatcher, cannot interleave with another command's packets. Each packet
     * is written and then waited on before the next. The first failure throws, and the remaining
     * packets are not sent.
     */
    private fun dividePackagesWrite(command: V5Command) {
        Logger.debug("V5BaseBrEdrSession", "dividePackagesWrite called , mtuSize : $mtuSize")
        synchronized(this) {
            command.splitCommand(mtuSize).forEach { packet ->
                pendingWriteResult = CompletableFuture()
                // False from write means the packet was not queued, so no callback is waited for.
                if (!write(packet.toBytes())) {
                    throw V5WriteCmdCharacteristicException(device, command)
                }
                val writeSuccess = try {
                    pendingWriteResult!!.get(command.timeoutMills, TimeUnit.MILLISECONDS)
                } catch (@Suppress("IGNORED_CAUGHT_EXCEPTION") e: Throwable) {
                    throw V5WriteTimeoutException(device, command);
                }
                if (!writeSuccess) {
                    throw V5WriteCmdCharacteristicException(device, command)
                }
            }
        }
    }

    /**
     * The super call runs before the per-packet future is completed, so base-class handling
     * happens before the waiting send thread resumes.
     */
    override fun onCharacteristicWrite(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?, status: Int) {
        val sentHex = HexUtils.bytesToHex(characteristic?.value, true)
        Logger2.debug("V5BaseBrEdrSession") { formatSentLog(sentHex) }
        super.onCharacteristicWrite(gatt, characteristic, status)
        pendingWriteResult?.complete(status == BluetoothGatt.GATT_SUCCESS)
    }

    override fun onCharacteristicChanged(
        gatt: BluetoothGatt?,
        characteristic: BluetoothGattCharacteristic?,
        value: ByteArray?
    ) {
        val receivedHex = HexUtils.bytesToHex(value, true)
        Logger2.debug("V5BaseBrEdrSession") { formatReceivedLog(receivedHex) }
        super.onCharacteristicChanged(gatt, characteristic, value)
        // Raw bytes are passed on for packet reassembly after the base class has seen them.
        handleCharacteristicChanged(value!!)
    }

    private fun handleCharacteristicChanged(value: ByteArray) {
        // Each notification carries one packet with its index, count, identifier and command id.
        val packet = V5Packet.fromDevice(value)
        val onePackage = packet.payload?.size
        Logger.debug("V5BaseBrEdrSession", "handleCharacteristicChanged onePackage : $onePackage")
        receivedPackets.add(packet)
        // the last packet of a message completes it
        if (packet.packageIndex == packet.packageCount - 1) {
            handleReceiveCommand()
        }
    }

    private fun handleReceiveCommand() {
        // Joins payloads in arrival order, counting a null payload as empty. Example: packets of 3
        // and 2 bytes give a 5-byte message. Identifier and command id come from the first packet.
        val payload = receivedPackets.fold(ByteArray(0)) { first, second -> first + (second.payload ?: ByteArray(0)) }

        val onePacket = receivedPackets.first()
        val message = V5Message(onePacket.v5Identifier, onePacket.commandId, payload)
        // Cleared before dispatch so the next message starts from an empty buffer even if handling
        // throws.
        receivedPackets.clear()

        Logger.debug(
            "V5BaseBrEdrSession",
            "handleReceiveCommand : ${message.identifier} = ${message.commandId.toInt()}, sendingCommand: ${pendingCommand?.commandId}"
        )

        // A response is matched by command id alone; an unrelated push with the same id would also
        // count as the reply.
        if (pendingCommand != null && message.commandId == pendingCommand!!.commandId) {
            // Listeners see the raw response before any feature parsing.
            listenerProxy.getter().forEach { (it as? V5DeviceListener)?.onDeviceResponse(message) }
            try {
                // command 1: device info feature response
                if (message.commandId.toInt() == 1) {
                    handleDeviceInfoFeatData(payload, false, message.identifier)
                }
            } finally {
                // Completed in finally, so the waiting sender is released even when feature
                // handling throws; the isDone check avoids completing twice.
                pendingResponse?.apply { if (!isDone) complete(message) }
            }
            return
        }

        // Messages that do not answer the pending command are forwarded to listeners as device
        // notifications.
        listenerProxy.getter().forEach { (it as? V5DeviceListener)?.onDeviceNotify(message) }

        // command 3: device info feature pushed by the device
        val isSynDeviceFeat = message.commandId.toInt() == 3
        // Forward messages are parsed as features whatever their command id.
        if (isSynDeviceFeat || message.identifier == V5Identifier.Forward) {
            handleDeviceInfoFeatData(payload, true, message.identifier)
        }

        // command 260 also answers the pending request
        if (260 == message.commandId.toInt()) {
            pendingResponse?.apply { if (!isDone) complete(message) }
        }
    }

    /**
     * Returns the device's parsed V5Status, or null on write failure, timeout or parse failure.
     */
    suspend fun setDevInfoFeat(vararg featValues: IV5Write): V5Status? {
        val result = syncSendCommand(
            DevInfoWriteRequest(idAndValues = featValues.toList()),
            parser = { V5Status.fromPayload(it) })
        return result.resp
    }

    /**
     * 公开的 setDevInfoFeat 方法，支持指定 identifier
     * @param v5Identifier 设备标识符，用于区分设备（如 Forward）
     * @param featValues 功能值列表
     */
    suspend fun setDevInfoFeatWithIdentifier(
        vararg featValues: IV5Write,
        v5Identifier: V5Identifier
    ): V5Status? {
        // Same as setDevInfoFeat, with the identifier carried in the write request so a Forward
        // target can be addressed.
        val result = syncSendCommand(
            DevInfoWriteRequest(idAndValues = featValues.toList(), identifier = v5Identifier),
            parser = { V5Status.fromPayload(it) })
        return result.resp
    }

    /**
     * Sends the OTA start request with the file size and returns the device's OTA notification, or
     * null when the send fails or anything throws.
     */
    suspend fun startOTA(fileSize: Long): V5OtaNotification? {
        return try {
            val command = StartOtaRequest(fileSize)
            val parser = OtaParsers.otaNotificationParser()
            val result = syncSendCommand(command, parser)
            result.resp
        } catch (e: Exception) {
            Logger.error("V5BaseBrEdrSession", "parse device analytics data exception,${e.stackTraceToString()}")
            return null
        }
    }

    /**
     * Sends one chunk with its offset; callers must await each result before sending the next
     * chunk, since sends are serialized.
     */
    suspend fun syncSendOTAData(offsetIndex: Long, otaBinaryData: ByteArray): V5OtaNotification? {
        return try {
            val command = OtaDataRequest(offsetIndex, otaBinaryData)
            val parser = OtaParsers.otaNotificationParser()
            val result = syncSendCommand(command, parser)
            result.resp
        } catch (e: Exception) {
            Logger.error("V5BaseBrEdrSession", "parse device analytics data exception,${e.stackTraceToString()}")
            return null
        }
    }

    @OptIn(ExperimentalStdlibApi::class)
    override suspend fun onServicesDiscoverSuccess(gatt: BluetoothGatt?) {
        // Ignores the callback unless the session is connecting or launched the discovery itself.
        if (!isConnecting && !hadLaunchDiscoverServices) {
            Logger2.warn("V5BaseBrEdrSession") { formatServicesNotConnecting(this) }
            return
        }
        // Reset so a later duplicate callback goes through the check above again.
        hadLaunchDiscoverServices = false

        if (gatt == null) {
            Logger.error(
                "V5BaseBrEdrSession",
                "[${macAddress}] onServicesDiscoverSuccess() >>> gatt is null"
            )
            disconnect()
            return
        }

        // An empty service list means no Rx/Tx pair can exist, so the session disconnects.
        val gattServices = gatt.services
        if (gattServices.isNullOrEmpty()) {
            Logger.error(
                "V5BaseBrEdrSession",
                "[${macAddress}] onServicesDiscoverSuccess() >>> services is null or empty"
            )
            disconnect()
            return
        }

        // Discovery launched by the session gets past the first check without connecting; it stops
        // here without setting up characteristics.
        if (!isConnecting) {
            Logger.warn(
                "V5BaseBrEdrSession",
                "[${macAddress}] onServicesDiscoverSuccess() >>> not connecting after service discovery"
            )
            return
        }

        // Local vars are needed because the lambdas below assign to them.
        var rxCharacteristic: BluetoothGattCharacteristic? = null
        var txCharacteristic: BluetoothGattCharacteristic? = null

        gatt.getService(serviceUuid)?.let { defaultService ->
            rxCharacteristic = defaultService.getCharacteristic(rxUUID)
            // The Tx UUID comes from the base class; only Rx is defined in this class.
            txCharacteristic = defaultService.getCharacteristic(txUUID)
            if (rxCharacteristic == null || txCharacteristic == null) {
                Logger.warn(
                    "V5BaseBrEdrSession",
                    "[${macAddress}] onServicesDiscoverSuccess() >>> default service ${defaultService.uuid} missing Rx/Tx, fallback scanning all services"
                )
            }
        }

        if (rxCharacteristic == null || txCharacteristic == null) {
            // Fallback: the first discovered service that has both characteristics; if none has,
            // both remain as found above.
            gattServices.firstOrNull { service ->
                service.getCharacteristic(rxUUID) != null &&
                    service.getCharacteristic(txUUID) != null
            }?.let { fallbackService ->
                Logger.warn(
                    "V5BaseBrEdrSession",
                    "[${macAddress}] onServicesDiscoverSuccess() >>> fallback to service ${fallbackService.uuid} for Rx/Tx"
                )
                rxCharacteristic = fallbackService.getCharacteristic(rxUUID)
                txCharacteristic = fallbackService.getCharacteristic(txUUID)
            }
        }

        val rx = rxCharacteristic
        val tx = txCharacteristic
        if (rx == null || tx == null) {
            Logger.error(
                "V5BaseBrEdrSession",
                "[${macAddress}] onServicesDiscoverSuccess() >>> could not find Rx/Tx characteristics. services=${gattServices.map { it.uuid }}"
            )
            disconnect()
            return
        }

        // Writes without response; the per-packet flow still waits for onCharacteristicWrite to
        // report each packet.
        tx.writeType = BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
        // Stored on the session for later packet writes.
        this.txCharacteristic = tx
        // Failure to enable notifications is only logged, so the session can connect yet receive
        // no replies.
        if (!setNotify(true, gatt, rx)) {
            Logger.warn(
                "V5BaseBrEdrSession",
                "[${macAddress}] onServicesDiscoverSuccess() >>> fail to set notify"
            )
        }
        Logger.info(
            "V5BaseBrEdrSession",
            "[${macAddress}] onServicesDiscoverSuccess() >>> establish BrEdr session success"
        )

        // Waits before handing off to onGattConnected, which receives 500.
        delay(delayMillsBeforeRequestMTU)
        onGattConnected(500)
    }

    /**
     * Fire-and-forget write that bypasses the send dispatcher and pendingCommand, so it does not
     * wait for a reply. It relies on the lock in dividePackagesWrite to keep its packets separate,
     * and failures are only logged.
     */
    private fun notifyToDevice(command: DevNotifyRequest) {
        launch {
            try {
                dividePackagesWrite(command);
            }catch (e: Exception){
                Logger.error("V5BaseBrEdrSession", "notifyToDevice fail. exception:[$e]");
            }
        }
    }


    /**
     * Every synchronous send path goes through this one lazily created dispatcher.
     */
    private fun getSendCommandDispatcher(): ExecutorCoroutineDispatcher {
        return sendDispatcher
    }

    companion object {
        /**
         * Thread named after the device uuid plus a fixed suffix, which identifies each device's
         * send thread in logs.
         */
        private fun createSendCommandDispatcher(device: BtDeviceInfo): ExecutorCoroutineDispatcher {
            return device.uuid.let { uuid -> "$uuid-sendCmdThread" }.let { name -> newSingleThreadContext(name) }
        }

        private fun formatReceivedLog(value: String?): String = "portable v5 device :: received data :: $value"

        private fun formatSentLog(characteristicValue: String?): String = "portable v5 device :: sent data :: $characteristicValue"

        /**
         * Used when a discovery callback arrives while neither connecting nor awaiting a discovery
         * the session launched.
         */
        private fun formatServicesNotConnecting(session: V5BaseBrEdrSession): String =
            "[${session.macAddress}] onServicesDiscoverSuccess() >>> not connecting"

    }
}
