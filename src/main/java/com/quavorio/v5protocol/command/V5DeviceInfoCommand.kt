/*
 * Parses a device-info response into feature objects. After a 2-byte status, records of
 * little-endian 16-bit feature id, unsigned 16-bit length and value bytes follow.
 * v5DevInfoFeatIdClzMap maps each id to a class whose V5Create-annotated companion function builds
 * the object from the value bytes. Unknown ids and classes lacking that function are logged and
 * skipped, with their bytes already consumed.
 */
package com.quavorio.v5protocol.command

import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.V5Status
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5Create
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.v5DevInfoFeatIdClzMap
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.reflect.full.companionObject
import kotlin.reflect.full.companionObjectInstance
import kotlin.reflect.full.functions

@OptIn(ExperimentalStdlibApi::class)
@PublishedApi internal val v5DeviceInfoParser: (ByteArray) -> List<IV5Payload> = { payload ->
    val list = mutableListOf<IV5Payload>()
    val buffer = ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN)
    // the first two bytes hold the status
    val statusBytes = ByteArray(2)
    buffer.get(statusBytes)
    val status = V5Status.fromPayload(statusBytes)
    if (status.isSuccess) {
        while (buffer.hasRemaining()) {
            try {
                val featId = buffer.short
                val pl = buffer.short
                val valuePayload = ByteArray(pl.toInt() and 0xFFFF)
                buffer.get(valuePayload)
                // toInt sign-extends the short, so ids from 0x8000 upward are looked up as
                // negative keys.
                val clz = v5DevInfoFeatIdClzMap[featId.toInt()]
                if (clz != null) {
                    val instance = clz.companionObjectInstance
                    val function = clz.companionObject?.functions?.firstOrNull {
                        it.annotations.any { a ->
                            a is V5Create
                        }
                    }
                    if (function != null) {
                        // The companion instance is passed as receiver and the value bytes as the
                        // only argument; a result that is not an IV5Payload throws at the cast and
                        // ends in the catch below.
                        val value = function.call(instance, valuePayload)
                        list.add(value as IV5Payload)
                    } else {
                        Logger.w(
                            "V5GattSession",
                            "generate $clz fail.can not find ${V5Create::class} function in companion object."
                        )
                    }
                } else {
                    Logger.w(
                        "V5GattSession",
                        "featId 0x${featId.toHexString()} undefined in ${V5DevInfoFeatID::class}."
                    )
                }
            } catch (e: Exception) {
                Logger.e("V5GattSession", "parse v5 device feat error : ${payload.toHexString()} \n $e")
                // break ends parsing on the first error and returns the features decoded before
                // it.
                break
            }
        }
    } else {
        // With a failed status nothing after the status bytes is read, so the list stays empty.
        Logger.w(
            "V5GattSession",
            "parse device feat error,status is wrong: ${payload.toHexString()}"
        )
    }
    list
}
