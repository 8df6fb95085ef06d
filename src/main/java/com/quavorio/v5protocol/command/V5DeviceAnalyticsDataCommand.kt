/*
 * Parses an analytics response into typed values. After a 2-byte status, a successful payload
 * holds records of category byte, feature byte, unsigned little-endian 16-bit length and value
 * bytes. A record whose byte pair matches a V5DevAnalyticsId entry is built by the
 * V5AnalyticsValueCreate-annotated companion function of that entry's value class. A failed status
 * yields an empty list.
 */
package com.quavorio.v5protocol.command

import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.V5Status
import com.quavorio.v5protocol.bean.analytics.IV5AnalyticsValue
import com.quavorio.v5protocol.bean.analytics.V5AnalyticsValueCreate
import com.quavorio.v5protocol.bean.analytics.V5DevAnalyticsId
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.reflect.full.companionObject
import kotlin.reflect.full.companionObjectInstance
import kotlin.reflect.full.functions

@OptIn(ExperimentalStdlibApi::class)
internal val v5DeviceAnalyticsDataParser: (ByteArray) -> List<IV5AnalyticsValue<*>> = { payload ->
    val buffer = ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN)
    // the first two bytes hold the status
    val statusBytes = ByteArray(2)
    buffer.get(statusBytes)
    val status = V5Status.fromPayload(statusBytes)
    Logger.d("v5DeviceAnalyticsDataParser", "status[$status] payload:${payload.toHexString()}")
    val values = mutableListOf<IV5AnalyticsValue<*>>()
    if (status.isSuccess) {
        var hasError = false
        while (buffer.hasRemaining() && !hasError) {
            try {
                val category = buffer.get()
                val featId = buffer.get()
                // Masking with 0xFFFF reads the length as unsigned, so bytes 00 80 give 32768
                // rather than a negative size.
                val valuePayloadLen = buffer.short.toInt() and 0xFFFF
                val valuePayload = ByteArray(valuePayloadLen)
                buffer.get(valuePayload)
                val id = V5DevAnalyticsId.entries.firstOrNull {
                    it.categoryId.toByte() == category && it.featureId.toByte() == featId
                }
                // Records with an unknown pair are skipped, but their bytes are already consumed,
                // so the next record stays aligned.
                if (id != null) {
                    val clz = id.valueClz
                    val instance = clz.companionObjectInstance
                    val function = clz.companionObject?.functions?.firstOrNull {
                        it.annotations.any { a ->
                            a is V5AnalyticsValueCreate
                        }
                    }
                    if (function != null) {
                        val value = function.call(instance, valuePayload)
                        values.add(value as IV5AnalyticsValue<*>)
                    }
                }
            } catch (_: Exception) {
                // Any failure, such as a length running past the buffer's end, stops the loop and
                // keeps the values decoded so far.
                hasError = true
            }
        }
    }
    values
}
