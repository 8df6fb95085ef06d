package com.quavorio.v5protocol.command

import com.quavorio.v5protocol.IV5Command
import com.quavorio.v5protocol.V5CommandID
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
 * use. The device info requests are V5GetDeviceInfoCommand and V5SetDeviceInfoCommand sent with the
 * [V5Identifier] that addresses the device (Direct) or its partner (Forward).
 */

/** [command]'s id and payload, sent to [identifier]. */
abstract class V5AddressedCommand(command: IV5Command, override val identifier: V5Identifier) : IV5Command {
    override val payload: ByteArray? = command.payload
    override val commandId: Short = command.commandId
}

/** The feature numbered [id]; ids that no feature has are left out, as the reply parser leaves them out. */
private fun featIdOf(id: Short): V5DevInfoFeatID? = V5DevInfoFeatID.values().firstOrNull { it.id.toShort() == id }

/** Every device info feature: a get that names no id. */
class AllDevInfoRequest : V5AddressedCommand(V5GetDeviceInfoCommand(emptyList()), V5Identifier.Direct)

class DevInfoRequest(
    ids: List<V5DevInfoFeatID>,
    v5Identifier: V5Identifier = V5Identifier.Direct,
) : V5AddressedCommand(V5GetDeviceInfoCommand(ids), v5Identifier)

class DevInfoIdsRequest(ids: List<Short>, identifier: V5Identifier) :
    V5AddressedCommand(V5GetDeviceInfoCommand(ids.mapNotNull(::featIdOf)), identifier)

class DevInfoWriteRequest(
    idAndValues: List<IV5Write>,
    identifier: V5Identifier = V5Identifier.Direct,
) : V5AddressedCommand(V5SetDeviceInfoCommand(idAndValues), identifier)

/** Sets device info features from ids and raw values. */
class DevInfoPayloadRequest(
    featPayloads: List<Pair<Short, ByteArray>>,
    identifier: V5Identifier,
) : V5AddressedCommand(V5SetDeviceInfoCommand(featPayloads.mapNotNull { (id, value) ->
    featIdOf(id)?.let { featId ->
        object : IV5Write {
            override val devFeatId = featId
            override fun valuePayload() = value
        }
    }
}), identifier)

/** Starts an OTA (0x0101) of a firmware file of [fileSize] bytes, sent as 4 little-endian bytes. */
class StartOtaRequest(fileSize: Long) : IV5Command {
    override val payload: ByteArray =
        ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(fileSize.toInt()).array()
    override val identifier: V5Identifier = V5Identifier.Direct
    override val commandId: Short = V5CommandID.START_OTA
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
