/*
 * Bridges fusion-data traffic between a WebView (H5) layer and V5 devices, in both directions. A
 * request is parsed and normalized first; its raw items become feature id strings for cmdId 1 or
 * per-feature hex payload lists for cmdId 2. On a background coroutine the target device and its
 * channel protocol are then resolved, the get or set call is issued, and the callback is
 * completed. In the other direction, a device payload is decoded into a JSON map of hex ids to hex
 * content and sent as a "fusionData" notification through whatever bridge the invoker returns at
 * that moment.
 */
package com.quavorio.webview.models.wddr

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.DeviceConnection
import com.quavorio.discover.bean.bt.BtDeviceInfo
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger2
import com.quavorio.v5protocol.V5Identifier
import com.quavorio.v5protocol.V5Message
import com.quavorio.v5protocol.bean.V5Status
import com.quavorio.webview.BassBoostMapper
import com.quavorio.webview.WebViewBridge
import com.quavorio.webview.WebViewUtils
import com.quavorio.webview.models.CallbackHelper
import com.quavorio.thread.AppDispatchers
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject
import com.quavorio.util.HexUtils
import com.quavorio.util.JsonParser2

/**
 * Handles V5 protocol fusion data commands and notifications for the Hybrid WebView.
 *
 * Two entry points:
 * - [handleRequestFusionData] — H5 requests to get/set features on a device.
 * - [notifyFusionData] — Native pushes a fusion data notification to the H5 layer.
 *
 * @param device the device this Hybrid was created for.
 * @param scope CoroutineScope used for launching the work.
 * @param notificationInvoker lambda that returns the active bridge for notifications.
 */
internal class HybridV5Helper(
    private val device: DeviceConnection<BtDeviceInfo>,
    private val scope: CoroutineScope,
    private val notificationInvoker: () -> WebViewBridge?
) {

    /**
     * Strips the prefix and parses the rest as a hex Short, so "0x0A" gives 10, which is then
     * matched against each V5Identifier id. A null, unparseable or unmatched value falls back to
     * Direct, and so does anything above 7FFF because it does not fit a signed Short.
     */
    private fun findIdentifier(raw: String?): V5Identifier {
        val v5IdValue = raw?.removePrefix0x()?.toShortOrNull(16)
        return V5Identifier.entries.firstOrNull { v5IdValue != null && it.id == v5IdValue } ?: V5Identifier.Direct
    }

    /**
     * Removes at most one lowercase "0x" and then at most one uppercase "0X".
     */
    private fun String.removePrefix0x(): String = removePrefix("0x").removePrefix("0X")

    // ---- Request/response (H5 → native) ----

    fun handleRequestFusionData(jObj: JsonObject?, callback: (String?, String?, Any?) -> Unit) {
        // A parse failure fails the callback synchronously, before any coroutine is launched.
        val data = parseRequestFusionData(jObj) ?: run {
            CallbackHelper.onFailure(callback)
            return
        }
        scope.launch(AppDispatchers.background()) {
            // resolveTargetDevice has already failed the callback when it returns null, so the
            // coroutine only has to stop here.
            val (targetDevice, protocol) = resolveTargetDevice(data.deviceId, callback) ?: return@launch
            // Falls back to this helper's own device id when the resolved device reports a blank
            // id.
            val targetId = if (!targetDevice.deviceId.isNullOrBlank()) targetDevice.deviceId else device.deviceId
            // The success response is built only from the target id and is shared by both command
            // branches.
            val returnObj: JSONObject? = JsonEncoder.toJSONObject(DeviceMessage<Unit>(deviceId = targetId))

            // The cmdId is parsed the same way as in parseRequestFusionData. Success is reported
            // once the device call returns, even if the handler skipped the call because no valid
            // features were left.
            when (data.body?.cmdId?.let { BassBoostMapper.parseIntOrNull(it) }?.toShort()) {
                1.toShort() -> {// GetFeatures
                    handleGetFeatures(data, targetDevice, protocol)
                    CallbackHelper.onSuccess(callback, returnObj)
                }

                2.toShort() -> {// SetFeatures
                    handleSetFeatures(data, targetDevice, protocol)
                    CallbackHelper.onSuccess(callback, returnObj)
                }

                else -> CallbackHelper.onFailure(callback) // Unknown cmdId: fail
            }
        }
    }

    // ---- Notification (native → H5) ----

    fun notifyFusionData(targetDevice: DeviceConnection<BtDeviceInfo>, command: V5Message): Job {
        // Returning the Job lets the caller wait for or cancel the notification.
        return scope.launch(AppDispatchers.background()) {
            val dynamicInfo = parseDeviceInfo(command.payload)
            // If encoding yields null nothing is sent. The bridge is fetched only at send time,
            // and a null bridge drops the notification.
            val returnObj: JSONObject? = JsonEncoder.toJSONObject(
                DeviceMessage(
                    deviceId = targetDevice.deviceId,
                    data = AuracastBroadcastNotify(
                        identifier = BassBoostMapper.formatHexId(command.identifier.id),
                        cmdId = BassBoostMapper.formatHex(command.commandId, 4),
                        dynamicInfo = dynamicInfo
                    )
                )
            ) ?: return@launch
            (notificationInvoker.invoke())?.sendNotification("fusionData", returnObj)
        }
    }

    // ---- Device helpers ----

    private fun handleGetFeatures(data: RequestV5FusionData, targetDevice: DeviceConnection<*>, protocol: Int) {
        // Ids were already stripped during parsing, so stripping again changes nothing; "0102"
        // becomes 258, and entries that are not hex are dropped.
        val featureIds =
            data.body?.featureIds?.mapNotNullTo(ArrayList()) {
                it.removePrefix0x().toShortOrNull(16)
            }
        // No device call is made when no valid id is left.
        if (!featureIds.isNullOrEmpty()) {
            targetDevice.requestGetFeatures(
                featureIds,
                protocol = protocol,
                identifier = findIdentifier(data.body?.targetId)
            )
        }
    }

    private fun handleSetFeatures(data: RequestV5FusionData, targetDevice: DeviceConnection<*>, protocol: Int) {
        // Each payload becomes its own pair, in order: id "0x10" with ["01","0203"] gives
        // (16,[01]) and then (16,[02,03]).
        val features = ArrayList<Pair<Short, ByteArray>>()
        data.body?.payloads?.forEach {
            val featureId = it.id?.removePrefix0x()?.toShortOrNull(16)
            if (featureId != null) {
                val payloads = it.payloads
                if (payloads.isNullOrEmpty()) {
                    Logger2.error(TAG) { "requestSet() >>> empty payloads on featureId: ${it.id}" }
                } else {
                    payloads.forEach { payload ->
                        val payloadBytes = HexUtils.hexToBytes(payload.removePrefix0x())
                        features.add(featureId to payloadBytes) // Pair(featureId, data)
                    }
                }
            } else {
                Logger2.error(TAG) { "requestSet() >>> invalid featureId: ${it.id}" }
            }
        }
        // Only sends when at least one valid pair was collected.
        if (features.isNotEmpty()) {
            targetDevice.requestSetFeatures(
                features,
                protocol = protocol,
                identifier = findIdentifier(data.body?.targetId)
            )
        }
    }

    private fun resolveTargetDevice(
        requestDeviceId: String?,
        callback: (String?, String?, Any?) -> Unit
    ): Pair<DeviceConnection<*>, Int>? {
        // A null or blank id, or this helper's own device id, targets the helper's device; any
        // other id is looked up in DeviceStore.
        val targetDevice = when {
            requestDeviceId.isNullOrBlank() || requestDeviceId == device.deviceId -> device
            else -> DeviceStore.findDevice(requestDeviceId) ?: run {
                Logger2.warn(TAG) { "resolveTargetV5Device() >>> device not found for id[$requestDeviceId]" }
                CallbackHelper.onFailure(callback)
                return null
            }
        }

        // The primary channel wins when both exist, giving protocol 1; only the secondary gives 2.
        val protocol = when {
            targetDevice.hasPrimaryChannel() -> 1
            targetDevice.hasSecondaryChannel() -> 2
            else -> {
                Logger2.warn(TAG) { "resolveTargetV5Device() >>> no available channel for device[$requestDeviceId]" }
                CallbackHelper.onFailure(callback)
                return null
            }
        }

        return targetDevice to protocol
    }

    /**
     * Parses a status-prefixed payload of (id, length, content) entries into a JSON object
     * keyed by the formatted id, each value an array holding the content as hex.
     */
    @OptIn(ExperimentalStdlibApi::class)
    private fun parseDeviceInfo(payload: ByteArray): JsonObject {
        // Ids and lengths in the payload are read little-endian.
        val buffer = ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN)
        // A payload too short to hold the two-byte status yields an empty object.
        if (buffer.remaining() < 2) return JsonObject()
        val statusBytes = ByteArray(2)
        buffer.get(statusBytes)
        val status = V5Status.fromBytes(statusBytes)
        if (!status.isSuccess) {
            Logger2.warn(TAG) { "parseDynamicV5DeviceInfo error,status is wrong: ${payload.toHexString()}" }
            return JsonObject()
        }
        val dynamicInfo = JsonObject()

        // Each entry is a two-byte id, a two-byte length, then that many content bytes.
        while (buffer.hasRemaining()) {
            try {
                val cmd: Short = buffer.getShort()
                // Masking reads the length as unsigned, so bytes FF FF give 65535 rather than -1.
                val len = buffer.getShort().toInt() and 0xFFFF
                val content = ByteArray(len)
                // Truncated content throws BufferUnderflowException; the catch below stops the
                // loop but keeps the entries already parsed. For example, 01 00 02 00 AB CD maps
                // id 1 to ["abcd"].
                buffer.get(content)
                val contentJson = JsonArray()
                contentJson.add(content.toHexString())
                // A repeated id replaces the earlier entry in the Gson object.
                dynamicInfo.add(BassBoostMapper.formatHex(cmd.toInt(), 4), contentJson)
            } catch (e: Exception) {
                Logger2.error(TAG) { "parseDynamicV5DeviceInfo error : ${payload.toHexString()} \n $e" }
                break
            }
        }
        return dynamicInfo
    }

    private fun parseRequestFusionData(jObj: JsonObject?): RequestV5FusionData? {
        if (jObj == null) return null
        // A null result from normalization rejects the request.
        val normalized = WebViewUtils.instance.normalize(jObj.toString()) ?: return null

        val data: RequestV5FusionData? = try {
            JsonParser2.fromJson(normalized, RequestV5FusionData::class.java)
        } catch (e: Exception) {
            Logger2.error(TAG) { "parseRequestFusionData() >>> fail to parse RequestV5FusionData: $e" }
            return null
        }
        // The version must be exactly "v5"; a null parse result is rejected here as well.
        if (data?.version != "v5") {
            Logger2.error(TAG) { "parseRequestFusionData() >>> format is not v5: ${data?.version}" }
            return null
        }
        // A request with no body is rejected.
        val body = data.body ?: return null
        val rawItems = body.rawItems
        val cmdId = body.cmdId?.let { BassBoostMapper.parseIntOrNull(it) }?.toShort()
        // The body is rewritten in place from rawItems into the field that matches the command.
        when (cmdId) {
            1.toShort() -> {// GetFeatures
                body.featureIds = try {
                    // Items that are not strings become null and are then dropped.
                    rawItems?.map {
                        Tools.asStringOrNull(it)
                    }?.mapNotNull {
                        it?.removePrefix0x()
                    }
                } catch (e: Exception) {
                    Logger2.error(TAG) { "parseRequestFusionData() >>> fail to parse getFeatures: $e" }
                    null
                }
            }

            2.toShort() -> {// SetFeatures
                body.payloads = try {
                    // Each raw item must be an object mapping feature ids to arrays of hex
                    // strings, so {"0x10":["01"]} gives FeaturePayload("10", ["01"]). A non-object
                    // item throws, and the whole list becomes null.
                    rawItems?.flatMap { rawItem ->
                        rawItem.asJsonObject?.entrySet()?.map { entry ->
                            val featureId = entry.key.removePrefix0x()
                            // A value that is not an array throws and is caught below.
                            val payloads = entry.value.asJsonArray.mapNotNull {
                                Tools.asStringOrNull(it)
                            }
                            Logger2.debug(TAG) { "parseRequestFusionData() >>> featureId[$featureId] payloads:${Tools.toLogString(payloads)}" }
                            FeaturePayload(featureId, payloads)
                        } ?: emptyList()
                    }
                } catch (e: Exception) {
                    Logger2.error(TAG) { "parseRequestFusionData() >>> fail to parse setFeatures: $e" }
                    null
                }
            }

            else -> {
                // An unknown cmdId still returns the data; handleRequestFusionData then fails the
                // callback.
                Logger2.error(TAG) { "parseRequestFusionData() >>> unknown cmdId: $cmdId" }
            }
        }
        return data
    }

    companion object {
        private const val TAG = "HybridV5Helper"
    }
}
