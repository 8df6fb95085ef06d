package com.quavorio.v5protocol.command

import com.quavorio.v5protocol.IV5Command
import com.quavorio.v5protocol.V5Identifier
import com.quavorio.v5protocol.bean.V5OtaNotification
import com.quavorio.v5protocol.bean.analytics.IV5AnalyticsValue
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.IV5Write
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import java.nio.ByteBuffer
import java.nio.ByteOrder

/*
 * The device info, analytics and OTA requests of the V5 sessions, under the names the sessions
 * use. The command ids and payload layouts are those of V5GetDeviceInfoCommand,
 * V5SetDeviceInfoCommand and V5StartOtaCommand; these also carry the [V5Identifier] that
 * addresses the device (Direct) or its partner (Forward).
 */

private fun shortsPayload(ids: List<Short>): ByteArray =
    ByteBuffer.allocate(ids.size * 2).order(ByteOrder.LITTLE_ENDIAN).apply {
        ids.forEach { putShort(it) }
    }.array()

/** Every device info feature: a get (0x0001) that names no id. */
class AllDevInfoRequest : IV5Command {
    override val payload: ByteArray = ByteArray(0)
    override val identifier: V5Identifier = V5Identifier.Direct
    override val commandId: Short = 0x0001
}

class DevInfoRequest(
    ids: List<V5DevInfoFeatID>,
    v5Identifier: V5Identifier = V5Identifier.Direct,
) : IV5Command {
    override val payload: ByteArray = shortsPayload(ids.map { it.id.toShort() })
    override val identifier: V5Identifier = v5Identifier
    override val commandId: Short = 0x0001
}

class DevInfoIdsRequest(ids: List<Short>, override val identifier: V5Identifier) : IV5Command {
    override val payload: ByteArray = shortsPayload(ids)
    override val commandId: Short = 0x0001
}

/** Sets device info features (0x0002): id, length and value of each, little-endian. */
class DownloadService(
    idAndValues: List<IV5Write>,
    identifier: V5Identifier = V5Identifier.Direct,
) : IV5Command {
    override val payload: ByteArray = DevInfoPayloadRequest.payloadOf(idAndValues.map { it.devFeatId.id.toShort() to it.valuePayload() })
    override val identifier: V5Identifier = identifier
    override val commandId: Short = 0x0002
}

/** Sets device info features (0x0002) from ids and raw values. */
class DevInfoPayloadRequest(
    featPayloads: List<Pair<Short, ByteArray>>,
    override val identifier: V5Identifier,
) : IV5Command {
    override val payload: ByteArray = payloadOf(featPayloads)
    override val commandId: Short = 0x0002

    companion object {
        internal fun payloadOf(featPayloads: List<Pair<Short, ByteArray>>): ByteArray =
            ByteBuffer.allocate(featPayloads.sumOf { it.second.size + 4 }).order(ByteOrder.LITTLE_ENDIAN).apply {
                featPayloads.forEach { (id, value) ->
                    putShort(id)
                    putShort(value.size.toShort())
                    put(value)
                }
            }.array()
    }
}

/** Starts an OTA (0x0101) of a firmware file of [fileSize] bytes, sent as 4 little-endian bytes. */
class AuracastConnectionRequest(fileSize: Long) : IV5Command {
    override val payload: ByteArray =
        ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(fileSize.toInt()).array()
    override val identifier: V5Identifier = V5Identifier.Direct
    override val commandId: Short = 0x0101
}

object AnalyticsParsers {
    fun analyticsParser(pid: String?): (ByteArray) -> List<IV5AnalyticsValue<*>> = v5DeviceAnalyticsDataParser

    /** The analytics records as cloud key to value. */
    fun portableAnalyticsParser(): (ByteArray, String) -> HashMap<String, Any?> = { response, _ ->
        HashMap<String, Any?>().apply {
            v5DeviceAnalyticsDataParser(response).forEach { value -> value.cloudKVs.forEach { (k, v) -> put(k, v) } }
        }
    }
}

object OtaParsers {
    fun otaNotificationParser(): (ByteArray) -> V5OtaNotification = { V5OtaNotification.fromPayload(it) }
}

/** The parser of device info replies under the names the callers use. */
object DevInfoCallbacks {
    fun defaultCallback(): (ByteArray) -> List<IV5Payload> = v5DeviceInfoParser
    fun defaultHandler(): (ByteArray) -> List<IV5Payload> = v5DeviceInfoParser
    fun defaultResultHandler(): (ByteArray) -> List<IV5Payload> = v5DeviceInfoParser
    fun devInfoFeatDispatcher(): (ByteArray) -> List<IV5Payload> = v5DeviceInfoParser
}

fun defaultCallback(): (ByteArray) -> List<IV5Payload> = v5DeviceInfoParser
fun defaultDevInfoCallback(): (ByteArray) -> List<IV5Payload> = v5DeviceInfoParser
fun devInfoPayloadParser(): (ByteArray) -> List<IV5Payload> = v5DeviceInfoParser
fun devInfoResponseParser(): (ByteArray) -> List<IV5Payload> = v5DeviceInfoParser
