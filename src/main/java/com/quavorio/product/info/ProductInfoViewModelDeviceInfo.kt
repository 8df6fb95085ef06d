/*
 * Fetches the left serial number and total playback time from the device in one GATT command, then
 * updates view-model state from whichever value arrived.
 */
package com.quavorio.product.info

import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.V5BaseDevice
import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.V5LeftSerialNumber
import com.quavorio.v5protocol.bean.devinfofeat.V5TotalPlaybackTime
import com.quavorio.v5protocol.bean.devinfofeat.v5ClzDevInfoFeatIDMap
import com.quavorio.v5protocol.command.V5GetDeviceInfoCommand
import com.quavorio.v5protocol.command.v5DeviceInfoParser

suspend fun ProductInfoViewModel.loadDeviceInfo(dev: BaseDevice<*, *, *, *, *, *>) {
    // Without a GATT session, info is null and nothing below changes.
    val info = (dev as V5BaseDevice<*>).gattSession?.let { gattSession ->
        try {
            val command = V5GetDeviceInfoCommand(
                listOf(
                    v5ClzDevInfoFeatIDMap[V5LeftSerialNumber::class]!!,
                    v5ClzDevInfoFeatIDMap[V5TotalPlaybackTime::class]!!,
                )
            )
            // Any failure in this block, including a missing feature-ID entry, is caught and
            // yields null for both values.
            val response = gattSession.syncSendCommand(command, v5DeviceInfoParser)
            val result = response.resp as List<*>?
            result?.let {
                // Slots follow request order; a short list or a wrong type gives null for that
                // slot.
                Pair(
                    result.getOrNull(0) as? V5LeftSerialNumber,
                    result.getOrNull(1) as? V5TotalPlaybackTime
                )
            } ?: (null to null)
        } catch (e: Exception) {
            Logger.e(
                "V5GattSession",
                "parse 2 device info feature data exception ${V5LeftSerialNumber::class} , ${V5TotalPlaybackTime::class} , ${e.stackTraceToString()}"
            )
            null to null
        }
    }

    if (info?.first != null) _device.value = targetDevice


    // Playback minutes are formatted into text before the view model is updated.
    info?.second?.let {
        updatePlayback(getUsageTimeFormatString(it.minutes))
    }
}
