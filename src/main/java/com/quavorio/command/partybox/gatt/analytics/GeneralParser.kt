/*
 * Decodes an analytics payload into a nested map from category to feature to the raw value bytes
 * for that feature. parsePayload reads a three-byte header and then calls parseCatePackage once
 * for each declared category. parseCatePackage calls parseFeatures once for each declared feature,
 * and every step passes the unread tail of the bytes to the next step. A feature's value length
 * comes from the parser that parserMap holds for that feature. Decoded entries collect in one
 * mutable map that is passed down the chain, and a failure at any level ends the whole parse with
 * result false and no map.
 */
package com.quavorio.command.partybox.gatt.analytics

import com.quavorio.log.Logger
import com.raltator.ble.utils.HexUtil

/**
 * Holds no mutable state of its own; both parser tables are built once and only read afterwards.
 */
object GeneralParser {
    /**
     * Folds a decoded result into this accumulating map. For every category in map, its features
     * are copied into the receiver's inner map for that category, and a new inner map is created
     * when the category is absent. A feature already present is overwritten, so the last merged
     * bytes win. Categories found only in the receiver are left untouched. For example, with the
     * receiver {A: {f1: [01]}} and map {A: {f1: [02], f2: [03]}}, the receiver becomes {A: {f1:
     * [02], f2: [03]}}.
     */
    fun MutableMap<EnumFeatureCate, MutableMap<EnumFeatureInDetail, ByteArray>>.merge(map: Map<EnumFeatureCate, Map<EnumFeatureInDetail, ByteArray>>) {
        map.forEach { featMap ->
            val targetCateMap = this[featMap.key] ?: mutableMapOf()
            featMap.value.forEach { targetCateMap[it.key] = it.value }
            // The write-back is needed when the inner map was just created. For an existing map it
            // stores the same instance again.
            this[featMap.key] = targetCateMap
        }
    }

    /**
     * Every feature that parsePayload can accept must have an entry here, because parseFeatures
     * fails on any feature with no parser. The order matters only to findParser, which returns the
     * first match.
     */
    private val allParsers: List<IPBGeneralAnalyticsParser<*>> = listOf(
        PartyBoxTwsOnParser,
        PartyBoxPartyModeParser,
        PartyBoxStereoModeParser,
        PartyBoxPlaybackInPartyModeParser,
        PartyBoxPlaybackInStereoModeParser,
        PartyBoxPlaybackInPartyModeAsPrimaryParser,
        PartyBoxPlaybackInPartyModeAsSecondaryParser,
        PartyBoxEnterInNetworkStandbyParser,
        PartyBoxWakeUpByAppInNetworkStandbyParser,
        PartyBoxWakeUpByPowerKeyInNetworkStandbyParser,
        PartyBoxWakeUpByBtPlayInNetworkStandbyParser,
        PartyBoxWakeUpByAppInBleStandbyParser,
        PartyBoxWakeUpByPowerKeyInBleStandbyParser,
        PartyBoxPowerByButtonInBatteryModeParser,
        PartyBoxEqOffParser,
        PartyBoxEqBassBoost1Parser,
        PartyBoxEqBassBoost2Parser,
        PartyBoxEqDefaultLevelParser,
        PartyBoxEqAnyLevelParser,
        PartyBoxEqSignatureLevelParser,
        PartyBoxEqMoviesLevelParser,
        PartyBoxEqChillLevelParser,
        PartyBoxEqVocalLevelParser,
        PartyBoxEqCustomLevelParser,
        PartyBoxMusicPlaybackInBatteryParser,
        PartyBoxMusicPlaybackInAcParser,
        PartyBoxMusicBtInBatteryParser,
        PartyBoxMusicUsbPlaybackInBatteryParser,
        PartyBoxMusicAuxInBatteryParser,
        PartyBoxMusicDaisyChainInBatteryParser,
        PartyBoxMusicBtInAcParser,
        PartyBoxMusicUsbPlaybackInAcParser,
        PartyBoxMusicAuxInAcParser,
        PartyBoxMusicDaisyChainInAcParser,
        PartyBoxMusicPlaybackMultiPhoneParser,
        PartyBoxPlaytimeBoostDurationParser,
        PartyBoxMusicUacStreamInBatteryParser,
        PartyBoxMusicUacStreamInAcParser,
        PartyBoxMusicOpticalStreamInBatteryParser,
        PartyBoxMusicOpticalStreamInAcParser,
        PartyBoxChargingTimeBatteryChargeParser,
        PartyBoxFastChargingBatteryChargeParser,
        PartyBoxPreChargingBatteryChargeParser,
        PartyBoxChargingTimePhoneChargeParser,
        PartyBoxAutoPowerOff1Parser,
        PartyBoxAutoPowerOff2Parser,
        PartyBoxAmpResetParser,
        PartyBoxDc12vParser,
        PartyBoxPowerOnTimesButtonParser,
        PartyBoxPowerOnDurationButtonParser,
        PartyBoxPlayPauseButtonParser,
        PartyBoxTwsButtonParser,
        PartyBoxLightOnOffButtonParser,
        PartyBoxBassBoostButtonParser,
        PartyBoxSourceButtonParser,
        PartyBoxDjEffect1ButtonParser,
        PartyBoxDjEffect2ButtonParser,
        PartyBoxDjEffect3ButtonParser,
        PartyBoxBassPlusButtonParser,
        PartyBoxBassMinusButtonParser,
        PartyBoxTreblePlusButtonParser,
        PartyBoxTrebleMinusButtonParser,
        PartyBoxEchoPlusButtonParser,
        PartyBoxEchoMinusButtonParser,
        PartyBoxVolumePlusButtonParser,
        PartyBoxVolumeMinusButtonParser,
        PartyBoxBtShortPressButtonParser,
        PartyBoxBtLongPressButtonParser,
        PartyBoxLightLongPressButtonParser,
        PartyBoxMenuButtonParser,
        PartyBoxVocalRemovalButtonParser,
        PartyBoxVolumeKnobParser,
        PartyBoxLightKnobParser,
        PartyBoxBassKnobParser,
        PartyBoxTrebleKnobParser,
        PartyBoxEchoKnobParser,
        PartyBoxMic1VolumeKnobParser,
        PartyBoxMic2VolumeKnobParser,
        PartyBoxGuitarVolumeKnobParser,
        PartyBoxVocalRemovalKnobParser,
        PartyBoxAvrcpVolumeParser,
        PartyBoxVolumeLevelParser,
        PartyBoxVolumeDurationParser,
        PartyBoxVol0DurationParser,
        PartyBoxVol1DurationParser,
        PartyBoxVol2DurationParser,
        PartyBoxVol3DurationParser,
        PartyBoxVol4DurationParser,
        PartyBoxVol5DurationParser,
        PartyBoxVol6DurationParser,
        PartyBoxVol7DurationParser,
        PartyBoxVol8DurationParser,
        PartyBoxVol9DurationParser,
        PartyBoxVol10DurationParser,
        PartyBoxVol11DurationParser,
        PartyBoxVol12DurationParser,
        PartyBoxVol13DurationParser,
        PartyBoxVol14DurationParser,
        PartyBoxVol15DurationParser,
        PartyBoxVol16DurationParser,
        PartyBoxVol17DurationParser,
        PartyBoxVol18DurationParser,
        PartyBoxVol19DurationParser,
        PartyBoxVol20DurationParser,
        PartyBoxVol21DurationParser,
        PartyBoxVol22DurationParser,
        PartyBoxVol23DurationParser,
        PartyBoxVol24DurationParser,
        PartyBoxVol25DurationParser,
        PartyBoxVol26DurationParser,
        PartyBoxVol27DurationParser,
        PartyBoxVol28DurationParser,
        PartyBoxVol29DurationParser,
        PartyBoxVol30DurationParser,
        PartyBoxVol31DurationParser,
        PartyBoxVol32DurationParser,
        PartyBoxLightRockParser,
        PartyBoxLightNeonParser,
        PartyBoxLightClubParser,
        PartyBoxLightFlowParser,
        PartyBoxLightRippleParser,
        PartyBoxLightCrossParser,
        PartyBoxLightFlashParser,
        PartyBoxLightCustomParser,
        PartyBoxLightFigure8Parser,
        PartyBoxLightStrobeParser,
        PartyBoxLightStrobeUpParser,
        PartyBoxLightStrobeDownParser,
        PartyBoxLightSide2RingParser,
        PartyBoxLightSideStripeParser,
        PartyBoxLightStarDotParser,
        PartyBoxLightLoopParser,
        PartyBoxLightBounceParser,
        PartyBoxLightTrimParser,
        PartyBoxLightSwitchParser,
        PartyBoxLightFreezeParser,
        PartyBoxLightEdgeLedParser,
        PartyBoxLightFigure8OrRingOffParser,
        PartyBoxLightStrobeOffParser,
        PartyBoxLightStarDotOffParser,
        PartyBoxPid1Parser,
        PartyBoxPid1TimesParser,
        PartyBoxPid2Parser,
        PartyBoxPid2TimesParser,
        PartyBoxPid3Parser,
        PartyBoxPid3TimesParser,
        PartyBoxPid4Parser,
        PartyBoxPid4TimesParser,
        PartyBoxPid5Parser,
        PartyBoxPid5TimesParser,
        PartyBoxPidxReservedParser,
        PartyBoxPidxTimesReservedParser,
        PartyBoxTimesPlugInMic1Parser,
        PartyBoxTimesPlugInMic2Parser,
        PartyBoxGuitarParser,
        PartyBoxMic1DurationParser,
        PartyBoxMic2DurationParser,
        PartyBoxGuitarDurationParser,
        PartyBoxPopVolLevelMic1Parser,
        PartyBoxPopVolLevelMic2Parser,
        PartyBoxGuitarAltParser,
        PartyBoxKaraokeBassParser,
        PartyBoxKaraokeTrebleParser,
        PartyBoxKaraokeEchoParser,
        PartyBoxAuracastButtonParser,
        PartyBoxAuracastPartyModeParser,
        PartyBoxAuracastPlaybackInPartyModeParser,
        PartyBoxAuracastTransmitterTimesParser,
        PartyBoxAuracastTransmitterDurationParser,
        PartyBoxAuracastReceiverTimesParser,
        PartyBoxAuracastReceiverDurationParser,
        PartyBoxFilterTimesParser,
        PartyBoxGitarTimesParser,
        PartyBoxRepeaterTimesParser,
        PartyBoxWipeoutTimesParser,
        PartyBoxEchoTimesParser,
        PartyBoxHornTimesParser,
        PartyBoxBooTimesParser,
        PartyBoxLikeTimesParser,
        PartyBoxUnlikeTimesParser,
        PartyBoxScratch1TimesParser,
        PartyBoxScratch2TimesParser,
        PartyBoxScratch3TimesParser,
        PartyBoxClappingTimesParser,
        PartyBoxLetsGoTimesParser,
        PartyBoxHandsupTimesParser,
        PartyBoxHeyheyTimesParser,
        PartyBoxLetsPartyTimesParser,
        PartyBoxJumpTimesParser,
        PartyBoxOneTwoThreeLetsGoTimesParser,
        PartyBoxReadyTimesParser,
        PartyBoxRecordingTimesParser,
        PartyBoxRecordingDurationParser,
        PartyBoxBatteryPackModelParser,
        PartyBoxBatteryCellConnectionParser,
        PartyBoxBatterySnParser,
        PartyBoxBatteryPackModel2Parser,
        PartyBoxBatteryCellConnection2Parser,
        PartyBoxBatterySn2Parser,
        PartyBoxBatteryPackModel3Parser,
        PartyBoxBatteryCellConnection3Parser,
        PartyBoxBatterySn3Parser,
        PartyBoxVocalRemovalDurationParser,
        PartyBoxVocalRemovalSwitchTimesParser,
        PartyBoxVocalLevel0Parser,
        PartyBoxVocalLevel1To8Parser,
        PartyBoxVocalLevel9To16Parser,
        PartyBoxVocalLevel17To24Parser,
        PartyBoxVocalLevel25To32Parser,
    )

    /**
     * Built by associateBy, which keeps the last parser when two parsers share a feature.
     * parseFeatures uses this map for constant-time lookups during decoding.
     */
    private val parserMap: Map<EnumFeatureInDetail, IPBGeneralAnalyticsParser<*>> =
        allParsers.associateBy { it.feature }

    /**
     * Scans allParsers linearly and returns the first parser whose feature matches, or null. If
     * two parsers shared a feature, this could return a different parser than parserMap.
     */
    fun findParser(enumFeat: EnumFeatureInDetail): IPBGeneralAnalyticsParser<*>? {
        return allParsers.firstOrNull { it.feature == enumFeat }
    }

    /**
     * @property result [Boolean] parse result
     * @property totalPkgCount Int
     * @property countInThisPkg Int
     * @property featMap [Map]
     * Map<[EnumFeatureCate], Map<[EnumFeatureInDetail], [ByteArray]>>
     */
    data class AnalyticsParseRsp(
        val result: Boolean,
        val totalPkgCount: Int,
        val countInThisPkg: Int,
        val featMap: Map<EnumFeatureCate, Map<EnumFeatureInDetail, ByteArray>>?
    )

    /**
     * payload structure:
     * skipped[1 byte] | totalPkgCount[1 byte] | countInThisPkg[1 byte] | categories[N packages]
     * @param payload [ByteArray]? full payload of message
     * @param logTag [String]
     * @return [AnalyticsParseRsp]
     */
    fun parsePayload(payload: ByteArray?, logTag: String): AnalyticsParseRsp {
        /**
         * The three header bytes must all be present before any read. A null or shorter payload
         * returns zero counts and a null map.
         */
        if (payload == null || payload.size < 3) {
            Logger.w(logTag, "parsePayload() >>> invalid payload size.")
            return AnalyticsParseRsp(
                result = false,
                totalPkgCount = 0,
                countInThisPkg = 0,
                featMap = null
            )
        }

        //Parse all categories
        var remainingPayload = payload.drop(1).toByteArray()
        /**
         * The second byte is read as an unsigned value from 0 to 255. It is not checked; it is
         * only reported back in the response.
         */
        val totalPkgCount = parseOneByteInt(remainingPayload)
        remainingPayload = remainingPayload.drop(1).toByteArray()
        /**
         * The third byte is the number of category blocks that follow. parseOneByteInt returns -1
         * only for an empty array, which the size check above rules out, so only a zero byte takes
         * this branch.
         */
        val countInThisPkg = parseOneByteInt(remainingPayload)
        if (countInThisPkg <= 0) {
            Logger.w(logTag, "parsePayload() >>> illegal totalCategoryCount[$countInThisPkg]")
            return AnalyticsParseRsp(
                result = false,
                totalPkgCount = totalPkgCount,
                countInThisPkg = 0,
                featMap = null
            )
        }

        /**
         * The tail now starts at the first category block. If the payload was exactly three bytes,
         * the tail is empty and the first parseCatePackage call fails.
         */
        remainingPayload = remainingPayload.drop(1).toByteArray()

        //category - feature - value
        val result = mutableMapOf<EnumFeatureCate, MutableMap<EnumFeatureInDetail, ByteArray>>()

        /**
         * Category blocks are read back to back, and each call consumes exactly one block. For
         * example, the payload [x, 02, 01, C, 01, F, v…] gives totalPkgCount 2 and one category C.
         * C holds one feature F whose value is the next rawBytesLength bytes. Any bytes left after
         * the last declared block are ignored.
         */
        repeat(countInThisPkg) {
            val parseCategoryRsp = parseCatePackage(result, remainingPayload, logTag)
            remainingPayload = parseCategoryRsp.remainingPayload
            // Entries already written into result before the failure are dropped, because featMap
            // is returned as null.
            if (!parseCategoryRsp.result) {
                Logger.w(logTag, "parsePayload() >>> parseCatePackage failed.")
                return AnalyticsParseRsp(
                    result = false,
                    totalPkgCount = totalPkgCount,
                    countInThisPkg = countInThisPkg,
                    featMap = null
                )
            }
        }

        /**
         * featMap is the same mutable map that the nested calls filled, returned through a
         * read-only type.
         */
        return AnalyticsParseRsp(
            result = true,
            totalPkgCount = totalPkgCount,
            countInThisPkg = countInThisPkg,
            featMap = result
        )
    }

    /**
     * payload structure:
     * cate[1 byte] | totalFeaturesCount[1 byte]| features[N packages]
     * @property result [Boolean]
     * @property remainingPayload [ByteArray]
     */
    data class CategoryParseRsp(
        val result: Boolean,
        val remainingPayload: ByteArray
    ) {
        /**
         * Overridden because the generated data-class equality would compare the ByteArray by
         * reference. contentEquals compares it byte by byte instead.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as CategoryParseRsp

            if (result != other.result) return false
            if (!remainingPayload.contentEquals(other.remainingPayload)) return false

            return true
        }

        /**
         * Hashes the array contents so that equal instances, under the equals above, produce equal
         * hashes.
         */
        override fun hashCode(): Int {
            var hash = result.hashCode()
            hash = 31 * hash + remainingPayload.contentHashCode()
            return hash
        }
    }

    /**
     * @param featValueMap [Map]
     * Map<[EnumFeatureCate], Map<[EnumFeatureInDetail], [ByteArray]>>
     * @param payload [ByteArray]
     * @param logTag [String]
     * @return
    CategoryParseRsp(
    result = Boolean
    remainingPayload = [ByteArray]
    )
     */
    private fun parseCatePackage(
        featValueMap: MutableMap<EnumFeatureCate, MutableMap<EnumFeatureInDetail, ByteArray>>,
        payload: ByteArray,
        logTag: String
    ): CategoryParseRsp {
        // The input layout is one category byte, one feature-count byte, and then that many
        // feature records. Every failure path returns an empty tail together with false, so the
        // caller stops.
        var remainingPayload = payload

        if (remainingPayload.isEmpty()) {
            Logger.w(logTag, "parseCatePackage() >>> empty input payload.")
            return CategoryParseRsp(
                result = false,
                remainingPayload = ByteArray(0)
            )
        }

        // The first byte is mapped to a category. The warning dumps the whole remaining payload in
        // hex, not only the category byte.
        val cate = parseCate(remainingPayload)
        if (cate == null) {
            Logger.w(
                logTag, "parseCatePackage() >>> unknown cate[${
                    HexUtil.byte2HexStr(remainingPayload)
                }]"
            )
            return CategoryParseRsp(
                result = false,
                remainingPayload = ByteArray(0)
            )
        }

        //Count of features
        remainingPayload = remainingPayload.drop(1).toByteArray()
        // After the category byte is dropped, at least the feature-count byte must remain.
        if (remainingPayload.isEmpty()) {
            Logger.w(
                logTag,
                "parseCatePackage() >>> no more remaining payload before parse feature count"
            )
            return CategoryParseRsp(
                result = false,
                remainingPayload = ByteArray(0)
            )
        }

        //Count of features at this category
        val countInThisPkg = parseOneByteInt(remainingPayload)
        // A count of zero is rejected, so a category block cannot be empty. The count is unsigned,
        // so it can range from 1 to 255.
        if (countInThisPkg <= 0) {
            Logger.w(
                logTag,
                "parseCatePackage() >>> illegal totalFeaturesCount[${
                    HexUtil.byte2HexStr(
                        remainingPayload
                    )
                }]"
            )
            return CategoryParseRsp(
                result = false,
                remainingPayload = ByteArray(0)
            )
        }
        // The tail now starts at the first feature id of this category.
        remainingPayload = remainingPayload.drop(1).toByteArray()

        //Format and save all features
        repeat(countInThisPkg) {
            // Every decoded feature is written directly into featValueMap under this category.
            // Each call consumes one id byte plus the rawBytesLength of that feature's parser.
            val rsp = parseFeatures(
                payload = remainingPayload,
                category = cate,
                result = featValueMap,
                logTag = logTag
            )
            remainingPayload = rsp.remainingPayload
            // Features of this category that were already stored stay in featValueMap. The caller
            // discards the map anyway.
            if (!rsp.result) {
                return CategoryParseRsp(
                    result = false,
                    remainingPayload = ByteArray(0)
                )
            }
        }

        // On success the tail starts at the next category byte, or it is empty after the last
        // block.
        return CategoryParseRsp(
            result = true,
            remainingPayload = remainingPayload
        )
    }

    /**
     * Reads only the first byte. Returns null for an empty array or for a byte that
     * EnumFeatureCate.fromValue does not recognise.
     */
    private fun parseCate(payload: ByteArray): EnumFeatureCate? {
        if (payload.isEmpty()) {
            return null
        }

        // The byte is passed in signed, so fromValue receives the signed Byte value.
        return payload.first().let { EnumFeatureCate.fromValue(it) }
    }

    /**
     * Returns -1 for an empty array, which the callers' checks for values of zero or below treat
     * as illegal.
     */
    private fun parseOneByteInt(payload: ByteArray): Int {
        if (payload.isEmpty()) return -1

        val value = payload.first()
        // Masking with 0xFF makes the value unsigned. For example, the byte 0xC8 is -56 as a Byte
        // and becomes 200 here.
        return value.toInt() and 0xFF
    }

    /**
     *
     * @property result [Boolean]
     * @property remainingPayload [ByteArray]
     */
    data class FeatureParseRsp(
        val result: Boolean,
        val remainingPayload: ByteArray
    ) {
        /**
         * Overridden for the same reason as CategoryParseRsp: it compares the array contents
         * instead of the array reference.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as FeatureParseRsp

            if (result != other.result) return false
            if (!remainingPayload.contentEquals(other.remainingPayload)) return false

            return true
        }

        /**
         * Hashes the array contents, which keeps hashCode consistent with the content-based
         * equals.
         */
        override fun hashCode(): Int {
            var hash = result.hashCode()
            hash = 31 * hash + remainingPayload.contentHashCode()
            return hash
        }
    }

    /**
     * payload structure: featureId[1 byte] | rawValue[parser.rawBytesLength bytes] | remaining
     * @param payload [ByteArray]
     * @param category [EnumFeatureCate]
     * @param result [MutableMap]
     * MutableMap<[EnumFeatureCate], MutableMap<[EnumFeatureInDetail], [ByteArray]>>
     * @param logTag [String]
     * @return
    FeatureParseRsp(
    result = Boolean
    remainingPayload = [ByteArray]
    )
     */
    private fun parseFeatures(
        payload: ByteArray,
        category: EnumFeatureCate,
        result: MutableMap<EnumFeatureCate, MutableMap<EnumFeatureInDetail, ByteArray>>,
        logTag: String
    ): FeatureParseRsp {
        // Reached when a category declares more features than its bytes hold.
        if (payload.isEmpty()) {
            return FeatureParseRsp(result = false, remainingPayload = ByteArray(0))
        }

        //Parse feature id from raw data
        val featureId = payload.first()
        // The feature id is resolved within the given category, so the lookup depends on both the
        // category and the id byte.
        val feat = EnumFeatureInDetail.fromValue(category, featureId)
        if (feat == null) {
            Logger.w(
                logTag,
                "parseFeatures() >>> unknown feature[${HexUtil.byte2HexStr(byteArrayOf(featureId))}]"
            )
            return FeatureParseRsp(result = false, remainingPayload = ByteArray(0))
        }

        //Parse feature rawValue
        val remainingPayload = payload.drop(1).toByteArray()

        //Parse payload with dedicated parser
        val parser = parserMap[feat]
        // A feature that is known but has no registered parser cannot be skipped, because its
        // value length is unknown. Decoding therefore stops here.
        if (parser == null) {
            Logger.w(logTag, "parseFeatures() >>> no defined parser for feature[$feat]")
            return FeatureParseRsp(
                result = false,
                remainingPayload = ByteArray(0)
            )
        }

        //Read enough payload for single feature desc
        val requiredSize = parser.rawBytesLength
        // For example, a parser with a rawBytesLength of 4 and only 3 bytes left fails here
        // instead of reading past the end.
        if (remainingPayload.size < requiredSize) {
            Logger.w(
                logTag,
                "parseFeatures() >>> no more remaining payload for feature[$feat]. " +
                        "required[$requiredSize]. actual[${remainingPayload.size}]"
            )
            return FeatureParseRsp(result = false, remainingPayload = ByteArray(0))
        }

        // Copies exactly requiredSize bytes, so the stored value does not share storage with the
        // payload.
        val rawBytes = remainingPayload.copyOfRange(fromIndex = 0, toIndex = requiredSize)
        // This follows the same get-or-create-and-store pattern as merge. If a feature repeats
        // within one category, the later value overwrites the earlier one.
        val cateFeatMap = result[category] ?: mutableMapOf()
        cateFeatMap[feat] = rawBytes
        result[category] = cateFeatMap
        // The tail starts right after this feature's value, at the next feature id or the next
        // category byte.
        val nextRemainingPayload = remainingPayload.drop(requiredSize).toByteArray()
        // The hex strings are built only for the info log below and play no part in the decoded
        // result.
        val hexRawBytes = HexUtil.byte2HexStr(rawBytes)
        val hexNextRemainingPayload = HexUtil.byte2HexStr(nextRemainingPayload)
        Logger.i(
            logTag, "parseFeatures() >>> suc." +
                    " cate[$category]" +
                    " feat[$feat]" +
                    " raw[$hexRawBytes]" +
                    " remain[$hexNextRemainingPayload]"
        )

        // Success returns the unread tail, which the calling loop uses as its next input.
        return FeatureParseRsp(
            result = true,
            remainingPayload = nextRemainingPayload
        )
    }
}
