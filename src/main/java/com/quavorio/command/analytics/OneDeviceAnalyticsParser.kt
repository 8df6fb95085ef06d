/*
 * Reassembles analytics responses that may be split over several packets, then turns the joined
 * payload into a map from hex feature ID strings to values. The first two bytes of each packet are
 * a packet count and a packet index. Fragments stay in a singleton map between calls, so parse
 * returns null until the number of distinct indexes equals the count. It then decodes the whole
 * payload and empties the map for the next response.
 */
package com.quavorio.command.analytics

import com.quavorio.log.Logger
import com.quavorio.util.HexArray

object OneDeviceAnalyticsParser {

    private const val FEATURE_ID_AND_VALUE_SIZE = 2 + 2
    const val TAG = "OneDeviceAnalyticsParser"

    /**
     * Keyed by packet index, so a repeated index overwrites its earlier fragment and does not move
     * the response closer to complete.
     */
    private val initialData = LinkedHashMap<Int, ByteArray>()

    fun parse(receivedData: ByteArray): Map<String, Int>? {

        Logger.i(TAG, "parse receivedData: ${HexArray.bytesToHexString(receivedData)}")

        if (receivedData.size < 2) {
            Logger.w(TAG, "parse warning: receivedData too short (${receivedData.size})")
            return null
        }

        val packetCount = receivedData[0]
        Logger.i(TAG, "parse packetCount: $packetCount")
        val packetIndex = receivedData[1]
        Logger.i(TAG, "parse packetIndex: $packetIndex")

        // A single-packet response starts over
        if (packetCount.toInt() == 0x01 && initialData.isNotEmpty()) {
            initialData.clear()
        }

        val receivedPayload = receivedData.copyOfRange(2, receivedData.size)
        Logger.i(TAG, "parse receivedPayloadSize: ${receivedPayload.size}")
        initialData[packetIndex.toInt()] = receivedPayload

        // Waiting for it to be received completely
        if (packetCount.toInt() != initialData.size) {
            Logger.w(TAG, "parse warning: Not received completely!! packetCount($packetCount) != map.size(${initialData.size})")
            return null
        }

        var receivedPayloadAll = byteArrayOf()
        // Sorting by index lets fragments arrive in any order: indexes that arrive as 1 then 0 are
        // joined as 0 then 1.
        val sortedInitialMap = initialData.toSortedMap()
        sortedInitialMap.entries.forEach { receivedPayloadAll += it.value }
        Logger.i(TAG, "parse receivedAllPayload: ${HexArray.toHexAppendToByteStr(receivedPayloadAll)}")

        val dataMap = LinkedHashMap<String, Int>()
        var startIndex = 0
        // Each entry is a four-byte header, with the ID in its first two bytes and the value
        // length in its third, followed by that many value bytes. A truncated header or value
        // stops decoding and keeps what was gathered so far.
        while (startIndex < receivedPayloadAll.size) {
            if (startIndex + FEATURE_ID_AND_VALUE_SIZE > receivedPayloadAll.size) {
                Logger.w(TAG, "parse warning: incomplete feature header at $startIndex")
                break
            }
            val featureId = (receivedPayloadAll[startIndex].toInt() shl 8) + (receivedPayloadAll[startIndex + 1].toInt() and 0xff)
            val featureValueSize = receivedPayloadAll[startIndex + 2].toInt()
            val featureValueStartIndex = startIndex + FEATURE_ID_AND_VALUE_SIZE
            if (featureValueSize < 0 || featureValueStartIndex + featureValueSize > receivedPayloadAll.size) {
                Logger.w(TAG, "parse warning: invalid feature value size $featureValueSize at $startIndex")
                break
            }
            val featureValue = receivedPayloadAll.copyOfRange(featureValueStartIndex, featureValueStartIndex + featureValueSize)
            val parsedFeatureValue = parseFeatureValue(featureValue)
            val featureIdString = "0x${HexArray.intToHexString(featureId)}"
            val firstFeatureValue = parsedFeatureValue[0]
            // A value shorter than two bytes yields no pairs, so the entry is skipped without
            // adding a key.
            if (firstFeatureValue == null) {
                Logger.w(TAG, "parse warning: empty feature value for $featureIdString")
                startIndex += featureValueSize + FEATURE_ID_AND_VALUE_SIZE
                continue
            }
            // Only the first two-byte value of an entry is kept: a four-byte value stores its
            // first pair and drops the second.
            dataMap[featureIdString] = firstFeatureValue
            val homeDeviceAnalyticsFeature = HomeDeviceAnalyticsFeature.getFeatureById(featureIdString)
            val featureIdLog = dataMap[homeDeviceAnalyticsFeature?.featureId]
            Logger.w(TAG, "parse -------- $homeDeviceAnalyticsFeature($featureIdString): $featureIdLog")
            startIndex += featureValueSize + FEATURE_ID_AND_VALUE_SIZE
        }

        initialData.clear()
        return dataMap
    }

    private fun parseFeatureValue(featureValue: ByteArray): Map<Int, Int> {
        // An odd trailing byte is dropped, so five bytes give two values, keyed 0 and 1.
        val featureValueCount = featureValue.size / 2
        val resultMap = LinkedHashMap<Int, Int>()
        var startIndex = 0
        for (i in 0 until featureValueCount) {
            val value = HexArray.toIntByByteRange(featureValue.copyOfRange(startIndex, startIndex + 2))
            resultMap[i] = value
            startIndex += 2
        }
        return resultMap
    }
}
