/*
 * Splits a play-analytics payload into raw feature bytes grouped by play number. parsePayload
 * reads a three-byte header, then calls parseFeatPayload repeatedly. Each call reads one feature
 * ID, finds its parser in parserMap, and copies exactly rawBytesLength bytes. A PLAY_NUMBER entry
 * sets the play number that later entries are filed under. Values stay undecoded, and merge
 * combines maps from several payloads.
 */
package com.quavorio.command.partybox.gatt.analytics

import com.quavorio.log.Logger
import com.raltator.ble.utils.HexUtil

object PlayParser {

    /**
     * parserMap is built from this list, so a feature with no parser listed here makes
     * parsePayload fail.
     */
    private val allParsers = listOf(
        PlayNumberParser,
        ChargingStatusParser,
        VolumeLevelParser,
        TwsStatusParser,
        HarmanAuracastStatusParser,
        AudioInStatusParser,
        BassBoostParser,
        LightShowParser,
        KaraokeParser,
        SourceParser,
        EqCategoryIdParser,
        PlayDurationParser
    )

    /**Map<EnumPlayFeatID, *>*/
    private val parserMap: Map<EnumPlayFeatID, IPBPlayAnalyticsParser<*>> =
        allParsers.associateBy { it.feature }


    /**
     * Linear search over allParsers. If two parsers shared a feature, this returns the first one,
     * while parserMap keeps the last.
     */
    fun findParser(enumFeat: EnumPlayFeatID): IPBPlayAnalyticsParser<*>? {
        return allParsers.find {
            it.feature == enumFeat
        }
    }


    /** Merges the feature maps of [map] into this map, per play number. */
    fun MutableMap<Int, MutableMap<EnumPlayFeatID, ByteArray>>.merge(map :Map<Int, Map<EnumPlayFeatID, ByteArray>>) {
        // Existing play numbers keep their other features, and only features with the same ID are
        // overwritten. A play number not yet present gets a new inner map.
        map.forEach { (otherIndex, otherFeatOne) ->
            this[otherIndex] = (this[otherIndex] ?: mutableMapOf()).apply {
                otherFeatOne.forEach { (otherFeat, otherBytes) ->
                    this[otherFeat] = otherBytes
                }
            }
        }

    }

    fun parsePayload(payload: ByteArray?, logTag: String): AnalyticsParseRsp {
        // The header needs three bytes. A three-byte payload with a nonzero feature count returns
        // success with an empty map.
        if (payload == null || payload.size < 3) {
            Logger.w(logTag, "parsePayload() >>> invalid payload size.")
            return AnalyticsParseRsp(false, 0, 0, null)
        }

        val payloadNew = payload.drop(1).toByteArray()
        val totalPlayCount = payloadNew.first().toInt() and 0xFF

        val payloadNew2 = payloadNew.drop(1).toByteArray()
        val totalFeatureCount = payloadNew2.first().toInt() and 0xFF

        if (totalFeatureCount <= 0) {
            Logger.w(logTag, "parsePayload() >>> illegal totalFeatureCount[$totalFeatureCount]")
            return AnalyticsParseRsp(false, totalPlayCount, 0, null)
        }

        val payloadFeatures = payloadNew2.drop(1).toByteArray()
        val parseResultMap = mutableMapOf<Int, MutableMap<EnumPlayFeatID, ByteArray>>()

        // The loop stops only when the bytes run out, not after totalFeatureCount entries. Any
        // failed entry discards everything parsed so far.
        var remainingPayload = payloadFeatures
        while (remainingPayload.isNotEmpty()) {
            val parseRsp = parseFeatPayload(parseResultMap, remainingPayload, logTag)
            remainingPayload = parseRsp.remainingPayload
            if (parseRsp.result.not()) {
                Logger.w(logTag, "parsePayload() >>> parseFeatPayload failed.")
                return AnalyticsParseRsp(false, totalPlayCount, totalFeatureCount, null)
            }
        }

        return AnalyticsParseRsp(true, totalPlayCount, totalFeatureCount, parseResultMap)
    }

    private fun parseFeatPayload(
        resultMap: MutableMap<Int, MutableMap<EnumPlayFeatID, ByteArray>>,
        payload: ByteArray,
        logTag: String
    ): FeatParseRsp {

        // This is recomputed on every call: an entry goes under the largest play number stored so
        // far, or 1 if none. After play numbers 5 and then 3, the next entry is filed under 5.
        var curPlayNum = resultMap.keys.maxOrNull() ?: 1
        Logger.i(logTag, "parseFeatPayload() >>> default curPlayNum[$curPlayNum]")
        if (payload.isEmpty()) return FeatParseRsp(false, payload)

        val featIdByte = payload.first()
        val featId = EnumPlayFeatID.fromValue(featIdByte)
        if (featId == null) {
            Logger.w(logTag, "parseFeatPayload() >>> unknown feature id: ${HexUtil.byte2HexStr(byteArrayOf(featIdByte))}")
            return FeatParseRsp(false, payload)
        }

        val parser = parserMap[featId]
        if (parser == null) {
            Logger.w(logTag, "parseFeatPayload() >>> no parser for feature: $featId")
            return FeatParseRsp(false, payload)
        }

        val remainingPayload = payload.drop(1).toByteArray()
        val requiredLength = parser.rawBytesLength

        // Rejects non-positive lengths and truncated values. On failure the payload is handed back
        // unconsumed.
        if (requiredLength <= 0 || remainingPayload.size < requiredLength) {
            Logger.w(logTag, "parseFeatPayload() >>> insufficient payload for feature $featId. required: $requiredLength, actual: ${remainingPayload.size}")
            return FeatParseRsp(false, payload)
        }

        val rawBytesForParser = remainingPayload.copyOfRange(0, requiredLength)

        // 如果是播放序号这个特征，优选更新标识符变量
        if(EnumPlayFeatID.PLAY_NUMBER == featId){
            (parser.parseReportValue(rawBytesForParser) as? Int)?.let {
                curPlayNum = it
                Logger.i(logTag, "parseFeatPayload() >>> update curPlayNum[$curPlayNum]")
            }
        }


        // The PLAY_NUMBER entry is stored under its own new value, so a value of 5 creates key 5.
        val currentFeatMap = resultMap[curPlayNum] ?: mutableMapOf()
        currentFeatMap[featId] = rawBytesForParser
        resultMap[curPlayNum] = currentFeatMap

        val newRemainingPayload = remainingPayload.drop(requiredLength).toByteArray()
        return FeatParseRsp(true, newRemainingPayload)
    }



    /**
     * Equality is overridden so that remainingPayload is compared by content, not by array
     * reference.
     */
    data class FeatParseRsp(
        val result: Boolean,
        val remainingPayload: ByteArray
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as FeatParseRsp

            if (result != other.result) return false
            if (!remainingPayload.contentEquals(other.remainingPayload)) return false

            return true
        }

        override fun hashCode(): Int {
            var result1 = result.hashCode()
            result1 = 31 * result1 + remainingPayload.contentHashCode()
            return result1
        }
    }

    data class AnalyticsParseRsp(
        val result: Boolean,
        val totalPlayCount: Int,
        val currentPlayCount: Int,
        val featMap: Map<Int, Map<EnumPlayFeatID, ByteArray>>?
    )

}
