/*
 * Runs a command/response protocol over a BLE GATT connection. Outgoing commands are split into
 * MTU-sized packages, and each package waits for its write callback before the next is written.
 * Incoming characteristic changes are parsed into packages and buffered until the last index
 * arrives, then joined into one response and handed to a coroutine. A response whose command id
 * matches the command in flight completes the future that blockWriteRead is blocked on; any other
 * response goes to listeners as a notification. syncSendCommand runs every blocking exchange on
 * one dedicated thread per session, and device-info payloads from replies and notifications both
 * reach listeners and onDevFeat.
 */
package com.quavorio.v5protocol

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import com.quavorio.connect.BaseGattSession
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.GattListenerProxy
import com.quavorio.discover.info.DefaultRole
import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.V5Status
import com.quavorio.v5protocol.bean.analytics.IV5AnalyticsValue
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.IV5Read
import com.quavorio.v5protocol.bean.devinfofeat.IV5Write
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5HeartBeat
import com.quavorio.v5protocol.bean.devinfofeat.v5ClzDevInfoFeatIDMap
import com.quavorio.v5protocol.command.V5CleanDeviceAnalyticsDataCommand
import com.quavorio.v5protocol.command.V5GetDeviceAnalyticsDataCommand
import com.quavorio.v5protocol.command.V5GetDeviceInfoCommand
import com.quavorio.v5protocol.command.V5NotifyToDeviceCommand
import com.quavorio.v5protocol.command.V5SetDeviceInfoCommand
import com.quavorio.v5protocol.command.v5DeviceAnalyticsDataParser
import com.quavorio.v5protocol.command.v5DeviceInfoParser
import com.quavorio.v5protocol.discover.PartyInfo
import com.galsaza.utils.GsonUtil
import java.util.UUID
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext
import kotlinx.coroutines.withContext

/**
 * Construction needs device.bleAddress to be non-null, because the `!!` throws otherwise.
 */
@OptIn(ExperimentalUnsignedTypes::class, ExperimentalStdlibApi::class)
open class V5GattSession<DeviceType, Role, AuraCastRole>(
    device: DeviceType,
    listenerProxy: GattListenerProxy
) : BaseGattSession<DeviceType, Role, AuraCastRole>(device.bleAddress!!, device, listenerProxy) where DeviceType : BaseBTDevice<Role, AuraCastRole> {

    companion object {
        const val TAG = "V5GattSession"
    }

    /**
     * The command whose reply is awaited. blockWriteRead sets it and clears it on every exit path,
     * and handleReceiveCommand compares its commandId to tell a reply from a notification.
     */
    private var sendingCommand: IV5Command? = null

    override val rxUUID: UUID = UUID.fromString("65786365-6C70-6F69-6E74-2E636F6D0001")

    @Suppress("PrivatePropertyName")
    private val receivingPackage = mutableListOf<V5Package>()
    /**
     * Serialises characteristic callbacks so packages of one message cannot interleave in the
     * buffer with another callback's work.
     */
    private val handleCharacteristicChangedLock = Any()

    override fun handleCharacteristicChanged(
        gatt: BluetoothGatt?,
        characteristic: BluetoothGattCharacteristic?,
        value: ByteArray?
    ) {
        // The base handling runs before the null check, so it also sees null values.
        super.handleCharacteristicChanged(gatt, characteristic, value)
        if (value == null) {
            return
        }
        synchronized(handleCharacteristicChangedLock) {
            // If one package fails to parse, the whole buffer is dropped, so a broken message is
            // discarded rather than glued onto later packages.
            runCatching {
                V5Package.fromDevice(value)
            }.onFailure {
                receivingPackage.clear()
                Logger.e(
                    TAG,
                    "handleCharacteristicChanged error. value is ${value.toHexString()} , $it"
                )
            }.getOrNull()?.let { v5Package ->
                receivingPackage.add(v5Package)
                // A message ends when the index reaches count - 1. For example, with packageCount
                // 3 it is assembled when index 2 arrives. Arrival order is trusted and indices are
                // not checked for gaps.
                if (v5Package.packageIndex == v5Package.packageCount - 1) {
                    // Package payloads are concatenated in buffer order, a null payload adds
                    // nothing, and identifier and command id come from the first package.
                    val payload = receivingPackage.fold(byteArrayOf()) { acc, v5Package ->
                        acc + (v5Package.payload ?: byteArrayOf())
                    }
                    val response = V5ResponseCommand(
                        receivingPackage.first().v5Identifier,
                        receivingPackage.first().commandId,
                        payload
                    )
                    receivingPackage.clear()
                    // Response handling is handed to the session's coroutine scope instead of
                    // running inside the callback's lock.
                    launch {
                        handleReceiveCommand(response)
                    }
                }
            }
        }
    }

    /**
     * Created fresh by blockWriteRead for each command. handleReceiveCommand completes it with the
     * matching response.
     */
    private var characteristicChangedWaitingCompleter: CompletableFuture<V5ResponseCommand>? = null
    /**
     * Replaced before every package write in dividePackagesWrite. onCharacteristicWrite completes
     * it with true only on GATT_SUCCESS.
     */
    private var writeWaitingCompleter: CompletableFuture<Boolean>? = null

    override fun onCharacteristicWrite(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        status: Int
    ) {
        super.onCharacteristicWrite(gatt, characteristic, status)
        // With no write pending the callback is ignored, and completing an already completed
        // future has no effect.
        writeWaitingCompleter?.complete(status == BluetoothGatt.GATT_SUCCESS)
    }

    /**
     * Log formatter for the base session. isWrite picks the write or characteristic-changed
     * message, and status matters only for writes.
     */
    override val writeReadLogContent: ((value: ByteArray, isWrite: Boolean, status: Boolean) -> Unit)
        get() = { value, isWrite, status ->
            val content =
                "${V5Util.bytes2HexWithSpace(value)}"
            if (isWrite) {
                if (status) {
                    Logger.d(
                        TAG,
                        "write success [${bleAddress}][${device.deviceName}][${device.pid}]: $content"
                    )
                } else {
                    Logger.e(
                        TAG,
                        "write fail [${bleAddress}][${device.deviceName}][${device.pid}]: $content"
                    )
                }
            } else {
                Logger.d(
                    TAG,
                    "characteristic changed [${bleAddress}][${device.deviceName}][${device.pid}]: $content"
                )
            }
        }

    private fun handleReceiveCommand(v5ResponseCommand: V5ResponseCommand) {
        // Matching is by commandId alone, so any response carrying the in-flight id counts as its
        // reply.
        if (sendingCommand != null && v5ResponseCommand.commandId == sendingCommand!!.commandId) {
            listenerProxy.getter.invoke().forEach {
                if (it is IV5GattListener) {
                    it.onDeviceResponse(v5ResponseCommand)
                }
            }
            // The finally releases the waiting blockWriteRead even if parsing the device-info
            // payload throws.
            try {
                if (v5ResponseCommand.commandId == V5CommandID.GET_DEVICE_INFO) {
                    handleDeviceInfoFeatData(v5ResponseCommand.payload, false)
                }
            } finally {
                characteristicChangedWaitingCompleter?.complete(v5ResponseCommand)
            }
        } else {
            listenerProxy.getter.invoke().forEach {
                if (it is IV5GattListener) {
                    it.onDeviceNotify(v5ResponseCommand)
                }
            }
            // Only NOTIFY_FROM_DEVICE notifications are parsed as device features; other
            // notifications reach listeners only.
            if (V5CommandID.NOTIFY_FROM_DEVICE == v5ResponseCommand.commandId) {
                handleDeviceInfoFeatData(v5ResponseCommand.payload, true)
            }
        }
    }

    private fun handleDeviceInfoFeatData(payload: ByteArray, isNotify: Boolean) {
        v5DeviceInfoParser.invoke(payload).toMutableList<IV5Payload?>().run {
            // split the payloads into rounds, each holding every feature id at most once
            val result = mutableListOf<Map<V5DevInfoFeatID, IV5Payload>>()
            // Each pass takes the first unused payload of each feature id and nulls its slot, and
            // the loop stops when a pass takes nothing. For example, parsed [A1, B1, A2] gives the
            // rounds {A:A1, B:B1} then {A:A2}.
            while (true) {
                val feats = mutableMapOf<V5DevInfoFeatID, IV5Payload>()
                forEachIndexed { index, iV5Payload ->
                    if (iV5Payload != null && !feats.containsKey(iV5Payload.devFeatId)) {
                        feats[iV5Payload.devFeatId] = iV5Payload
                        set(index, null)
                    }
                }
                if (feats.isNotEmpty()) {
                    result.add(feats)
                    continue
                }
                break
            }
            result.forEach { feats ->
                feats.forEach {
                    Logger.d(
                        TAG,
                        "parse device info feature:[${bleAddress}][${device.deviceName}][${device.pid}]>>>${it.key}>>>${
                            GsonUtil.parseBeanToJson(
                                it.value
                            )
                        }"
                    )
                    // A heartbeat that arrives in a notification is answered with a heartbeat. A
                    // heartbeat inside a GET_DEVICE_INFO reply is not answered.
                    if (it.key == V5DevInfoFeatID.HeartBeat && isNotify) {
                        notifyToDevice(V5NotifyToDeviceCommand(listOf(V5HeartBeat())))
                    }
                }
                // Each round is delivered separately, so no map handed on holds two payloads for
                // the same id.
                listenerProxy.getter.invoke().forEach {
                    if (it is IV5GattListener) {
                        it.onDevFeat(feats, isNotify)
                    }
                }
                onDevFeat(feats)
            }
        }
    }

    /**
     * Fire-and-forget. It does not set sendingCommand, so no reply is awaited, and a write failure
     * is only logged.
     */
    private fun notifyToDevice(command: V5NotifyToDeviceCommand) {
        launch {
            try {
                dividePackagesWrite(command)
            } catch (e: Exception) {
                Logger.e(TAG, "notifyToDevice fail. exception:[$e]")
            }
        }
    }

    // debug hook, does nothing
    fun debugMockNotifyDevFeat(
        devFeat: Map<V5DevInfoFeatID, IV5Payload>,
        isNotify: Boolean = true
    ) {
    }

    /**
     * Subclass hook, called once per round after the listeners.
     */
    open fun onDevFeat(devInfoMap: Map<V5DevInfoFeatID, IV5Payload>) {
    }

    /**
     * Blocks the calling thread. A write failure notifies listeners and returns failure with that
     * exception; a timeout gives V5ResponseTimeoutException; a parser exception gives
     * V5ResponseParseException with the raw response. A null parser yields success with a null
     * resp.
     */
    internal fun <Resp> blockWriteRead(
        command: IV5Command,
        parser: ((responsePayload: ByteArray) -> Resp?)? = null
    ): V5WriteResponse<Resp> {
        try {
            // sendingCommand and the completer are set before writing, so a reply that arrives
            // while later packages are still being written is still matched.
            sendingCommand = command
            characteristicChangedWaitingCompleter = CompletableFuture()

            dividePackagesWrite(command)

        } catch (e: Exception) {
            // Logs only the first package of the command as hex.
            val json = sendingCommand!!.splitCommand(mtuSize).first().toBytes().let {
                V5Util.bytes2HexWithSpace(it)
            }
            Logger.e(TAG, "syncSendCommand failed $e: $json")

            listenerProxy.getter.invoke().forEach {
                it?.onGattException(e, this@V5GattSession)
            }
            sendingCommand = null
            return V5WriteResponse(false, e)
        }

        val response = runCatching {
            // The same timeoutMills also bounds each package write. With 3 packages and 1000 ms,
            // the whole call can take about 4000 ms.
            characteristicChangedWaitingCompleter!!.get(
                command.timeoutMills,
                TimeUnit.MILLISECONDS
            )
        }.getOrElse {
            val json = sendingCommand!!.splitCommand(mtuSize).first().toBytes().let {
                V5Util.bytes2HexWithSpace(it)
            }
            Logger.e(
                TAG,
                "response timeout : [sendingCommand] = ${json}"
            )
            sendingCommand = null
            return V5WriteResponse(false, V5ResponseTimeoutException(device, command))
        }

        return try {
            V5WriteResponse(true, null, response, parser?.invoke(response.payload))
        } catch (e: Exception) {
            Logger.e(
                TAG,
                "parse response error : " + response.payload.toHexString() + " \n " + e.stackTraceToString()
            )
            V5WriteResponse(false, V5ResponseParseException(device, command), response)
        } finally {
            // After this, a late reply with the same id is treated as a notification.
            sendingCommand = null
        }

    }

    /**
     * synchronized(this) stops packages of a notification and of a command from interleaving. The
     * future is created before write() so that a fast callback is not lost.
     */
    private fun dividePackagesWrite(command: IV5Command) {
        synchronized(this) {
            command.splitCommand(mtuSize).forEach {
                writeWaitingCompleter = CompletableFuture()
                if (!write(it.toBytes())) throw V5WriteCmdCharacteristicException(device, command)
                val writingSuccess = runCatching {
                    writeWaitingCompleter!!.get(
                        command.timeoutMills,
                        TimeUnit.MILLISECONDS
                    )
                }.getOrElse {
                    // A missing write callback becomes V5WriteTimeoutException, and a failed
                    // status becomes V5WriteCmdCharacteristicException.
                    throw V5WriteTimeoutException(device, command)
                }
                if (!writingSuccess) throw V5WriteCmdCharacteristicException(device, command)
            }
        }
    }

    /**
     * Created on first use and named after the device uuid. With a single thread, blockWriteRead
     * calls run one after another.
     */
    private val sendCmdThreadCtx: ExecutorCoroutineDispatcher by lazy {
        newSingleThreadContext(device.uuid.toString() + "-sendCmdThread")
    }

    suspend fun <Resp> syncSendCommand(
        command: IV5Command,
        parser: ((responsePayload: ByteArray) -> Resp?)? = null
    ): V5WriteResponse<Resp> {
        // The blocking exchange is moved off the caller's thread onto the send thread, while the
        // caller just suspends.
        return async {
            withContext(this@V5GattSession.sendCmdThreadCtx) {
                blockWriteRead(command, parser)
            }
        }.await()
    }

    /**
     * The result is discarded, so failures show only in logs and listener callbacks.
     */
    fun asyncSendCommand(command: IV5Command) {
        launch {
            syncSendCommand<Any?>(command)
        }
    }

    fun asyncGetDevInfoFeat(vararg ids: V5DevInfoFeatID) {
        asyncSendCommand(V5GetDeviceInfoCommand(ids.toList()))
    }

    suspend inline fun <reified Resp : IV5Read> getDevInfoFeat(): Resp? {
        return try {
            // The feature id comes from the reified class. A class with no mapping throws at `!!`,
            // and the catch turns that into null.
            val devFeatId = v5ClzDevInfoFeatIDMap[Resp::class]!!
            val command = V5GetDeviceInfoCommand(listOf(devFeatId))
            // The first parsed payload is cast to Resp. A failed send leaves resp null, and an
            // empty list throws from first(), which is caught as null.
            syncSendCommand(command, v5DeviceInfoParser).resp?.first() as? Resp
        } catch (e: Exception) {
            Logger.e(
                TAG,
                "parse device info feature data exception ${Resp::class},${e.stackTraceToString()}"
            )
            null
        }
    }

    /**
     * Results are matched by position, so the reply must list features in request order; a missing
     * entry or wrong type becomes null.
     */
    suspend inline fun <reified Resp1 : IV5Read, reified Resp2 : IV5Read> getDevInfoFeat2():
            Pair<Resp1?, Resp2?> {
        return try {
            val devFeatId1 = v5ClzDevInfoFeatIDMap[Resp1::class]!!
            val devFeatId2 = v5ClzDevInfoFeatIDMap[Resp2::class]!!
            val command = V5GetDeviceInfoCommand(listOf(devFeatId1, devFeatId2))
            syncSendCommand(command, v5DeviceInfoParser).resp?.let {
                Pair(it.getOrNull(0) as? Resp1, it.getOrNull(1) as? Resp2)
            } ?: Pair(null, null)
        } catch (e: Exception) {
            Logger.e(
                TAG,
                "parse 2 device info feature data exception ${Resp1::class} , ${Resp2::class} , ${e.stackTraceToString()}"
            )
            Pair(null, null)
        }
    }

    /**
     * Same positional matching as getDevInfoFeat2, extended to three features.
     */
    suspend inline fun <reified Resp1 : IV5Read, reified Resp2 : IV5Read, reified Resp3 : IV5Read> getDevInfoFeat3():
            Triple<Resp1?, Resp2?, Resp3?> {
        return try {
            val devFeatId1 = v5ClzDevInfoFeatIDMap[Resp1::class]!!
            val devFeatId2 = v5ClzDevInfoFeatIDMap[Resp2::class]!!
            val devFeatId3 = v5ClzDevInfoFeatIDMap[Resp3::class]!!

            val command = V5GetDeviceInfoCommand(listOf(devFeatId1, devFeatId2, devFeatId3))
            syncSendCommand(command, v5DeviceInfoParser).resp?.let {
                Triple(it.getOrNull(0) as? Resp1, it.getOrNull(1) as? Resp2, it.getOrNull(2) as? Resp3)
            } ?: Triple(null, null, null)
        } catch (e: Exception) {
            Logger.e(
                TAG,
                "parse 3 device info feature data exception ${Resp1::class} , ${Resp2::class} , ${Resp3::class} ${e.stackTraceToString()}"
            )
            Triple(null, null, null)
        }
    }

    /**
     * Returns null when sending fails or the status payload fails to parse.
     */
    suspend fun  setDevInfoFeat(vararg featValues: IV5Write):V5Status?{
        val command = V5SetDeviceInfoCommand(featValues.toList())
        return syncSendCommand(command, V5Status::fromPayload).resp
    }

    fun asyncSetDevInfoFeat(vararg featValues: IV5Write) {
        asyncSendCommand(V5SetDeviceInfoCommand(featValues.toList()))
    }

    /**
     * Returns null on a send or parse failure, and also when an exception escapes and is logged.
     */
    suspend fun getGetDeviceAnalyticsData(): List<IV5AnalyticsValue<*>>?{
        try{
            val command = V5GetDeviceAnalyticsDataCommand()
            return syncSendCommand(command, v5DeviceAnalyticsDataParser).resp
        }catch(e:Exception){
            Logger.e(TAG,"parse device analytics data exception,${e.stackTraceToString()}")
        }
        return null
    }

    /**
     * Fire-and-forget, so no result or status is checked.
     */
    fun asyncCleanDeviceAnalyticsData(){
        asyncSendCommand(V5CleanDeviceAnalyticsDataCommand())
    }

    // for debug
    fun writeForDebug(debugData: ByteArray){

    }
}
