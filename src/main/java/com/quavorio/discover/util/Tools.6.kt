package com.quavorio.discover.util

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.quavorio.command.one.bean.MetaDataNotify
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.ParamTs
import com.quavorio.discover.bean.OneDevice
import com.ralteto.one.configuration.AppConfigurationUtils
import com.galsaza.action.lpmslib.newtidal.LPMSTidalAction
import com.galsaza.model.DeviceInfoExt
import com.galsaza.model.DeviceItem
import org.json.JSONObject

/*
 * Helpers that read quality, source and group details from device and album
 * data, plus a few generic utilities for choosing and de-duplicating values.
 */
object Tools {
    fun DeviceItem.toPid(): String? {
        return project?.let {
            AppConfigurationUtils.getPidByModelName(it)
        }
    }

    // Reads "hm_dev_color" from the device status JSON; Black and White map to "01" and "04".
    fun DeviceItem.colorStr(): String? {
        // The "0x" prefix is removed before parsing. Malformed JSON or a missing key yields null
        // instead of throwing.
        val status = devStatus?.deviceStatus?.replace("0x", "")
        if (status.isNullOrBlank()) return null
        return kotlin.runCatching {
            val color = JSONObject(status).getString("hm_dev_color").replace("0x", "")
            if (color.equals("Black", true)) {
                "01"
            } else if (color.equals("White", true)) {
                "04"
            } else {
                color
            }
        }.getOrNull()
    }

    /**
     * Returns the largest non-blank cover size, or null when all are blank.
     */
    fun MetaDataNotify.albumCoverUrl(): String? {
        return if (!albumCoverLarge.isNullOrBlank())
            albumCoverLarge
        else if (!albumCoverMedium.isNullOrBlank())
            albumCoverMedium
        else if (!albumCoverSmall.isNullOrBlank())
            albumCoverSmall
        else
            null
    }

    /**
     * Returns null for anything that is not a JSON object instead of throwing.
     */
    fun JsonElement.safeAsJObj(): JsonObject? {
        return if (isJsonObject) {
            kotlin.runCatching { this.asJsonObject }.getOrNull()
        } else {
            null
        }
    }

    fun JsonElement.safeAsJString(): String? {
        return if (isJsonPrimitive) {
            kotlin.runCatching { this.asString }.getOrNull()
        } else {
            null
        }
    }

    fun JsonElement.safeToString(): String? {
        return kotlin.runCatching { toString() }.getOrNull()
    }

    /**
     * Zero bytes are dropped first, then whole characters are kept while the UTF-8 byte total
     * stays within maxByteLength, so a multi-byte character is never split. Example: "héllo" with
     * a limit of 3 gives "hé" (1 + 2 bytes).
     */
    fun String.truncateSafety(maxByteLength: Int): String {
        val byteArray = encodeToByteArray().filterNot { it.toInt() == 0 }
        val str = String(byteArray.toByteArray())
        if (byteArray.count() <= maxByteLength) return str
        val result = StringBuilder()
        var byteCount = 0
        for (c in str) {
            val tempStringBytes = c.toString().encodeToByteArray()
            if (byteCount + tempStringBytes.count() > maxByteLength) break
            result.append(c)
            byteCount += tempStringBytes.count()
        }
        return result.toString()
    }

    /**
     * Null, zero or negative inputs give 0. A current at or past the duration caps at 100.
     * Otherwise the result is truncated, e.g. 30 of 120 gives 25 and 119 of 120 gives 99.
     */
    fun calculatePercentage(current: Long?, duration: Long?): Int {
        if (current == null || duration == null || current <= 0 || duration <= 0) return 0
        return if (current < duration) {
            ((current.toFloat() / duration.toFloat()) * 100).toInt()
        } else {
            100
        }
    }

    fun DeviceInfoExt.supportDolbyAtoms(): Boolean {
        // "Spatial Audio" is treated the same as Dolby Atmos. The atmos flag "1" is checked only
        // after neither quality name matches.
        if (albumInfo?.actualQuality.equals("Dolby Atmos", true)) {
            return true
        }
        if (albumInfo?.actualQuality.equals("Spatial Audio", true)) {
            return true
        }
        return "1" == albumInfo?.atmos
    }

    fun DeviceInfoExt.supportDolbyAudio(): Boolean =
        albumInfo?.actualQuality.equals("Dolby Audio", true)

    /**
     * This is an exact, case-sensitive match, unlike the Dolby checks.
     */
    fun DeviceInfoExt.supportHD(): Boolean {
        return "HD" == albumInfo?.actualQuality
    }

    fun DeviceInfoExt.supportUHD(): Boolean {
        return "UHD" == albumInfo?.actualQuality
    }

    fun DeviceInfoExt.supportHiRes(): Boolean {
        return ((albumInfo?.actualQuality?.contains("HIRES") == true) || this.qobuzSupportHiRes())
    }

    fun DeviceInfoExt.qobuzSource(): Boolean {
        return dlnaTrackSource?.contains("Qobuz", true) ?: false
    }

    /**
     * Qobuz quality 3 or 4 is Hi-Res. cdQuality uses 2 and mp3Quality uses 0 or 1.
     */
    fun DeviceInfoExt.qobuzSupportHiRes(): Boolean {
        return qobuzSource() && (3 == albumInfo.quality || 4 == albumInfo.quality)
    }

    fun DeviceInfoExt.hiResSampleRate(): String {
        // actualQuality的格式可能有：LOSSLESS, HIRES, HIRES_88K, HIRES_192K
        return (albumInfo?.actualQuality?.split("_")?.last() ?: "").run {
            if (this.endsWith("K") || this.endsWith("M")) {
                this
            } else {
                // 不以K或M结尾，表示非采样率，忽略
                ""
            }
        }
    }

    fun DeviceInfoExt.cdQuality(): Boolean {
        return qobuzSource() && (2 == albumInfo.quality || albumInfo.actualQuality?.contains("CD") == true)
    }

    fun DeviceInfoExt.mp3Quality(): Boolean {
        return qobuzSource() && (0 == albumInfo.quality || 1 == albumInfo.quality)
    }

    fun DeviceInfoExt.tidalSource(): Boolean {
        return "Tidal".equals(dlnaTrackSource, true)
    }

    fun DeviceItem.highQuality(): Boolean {
        return tidal2HighQuality()
    }

    fun DeviceItem.tidal2HighQuality(): Boolean {
        return if (devInfoExt?.tidalSource() == true && LPMSTidalAction.isTidal2(this, false)) {
            val actualQuality = devInfoExt?.albumInfo?.actualQuality
            "LOSSLESS" == actualQuality
        } else {
            false
        }
    }

    fun DeviceInfoExt.metaDataInfo(): String {
        return "mute[" + dlnaDesireMute +
                "]\nplayStatus[" + dlnaPlayStatus +
                "]\nvolume[" + dlnaCurrentVolume +
                "]\ntitle[" + albumInfo?.title +
                "]\nartist[" + albumInfo?.artist +
                "]\nalbumUrl[" + albumInfo?.albumArtURI +
                "]\nmedium[" + dlnaPlayMedium +
                "]\ntrackSource[" + dlnaTrackSource +
                "]\ntotalTime[" + dlnaTotalTime +
                "]\ntickTime[" + dlnaTickTime +
                "]\natmos[" + albumInfo?.atmos +
                "]\nquality[" + albumInfo?.quality +
                "]\nactualQuality[" + albumInfo?.actualQuality +
                "]\n"
    }

    /**
     * When both timestamps are equal, src2 wins. A null argument yields the other one.
     */
    fun <Exts : ParamTs> compareLater(src1: Exts?, src2: Exts?): Exts? {
        if (src1 == null) return src2
        if (src2 == null) return src1
        return if (src1.timeStamp <= src2.timeStamp) {
            src2
        } else {
            src1
        }
    }

    /**
     * Null entries count as timestamp -1, and a tie keeps the earlier argument. Returns null for
     * no arguments or when every entry is null.
     */
    fun compareLatest(vararg exts: ParamTs?): ParamTs? {
        if (exts.isEmpty()) return null
        var result = exts[0]
        val lastIndex = exts.lastIndex
        if (lastIndex != 0) {
            var max = result?.timeStamp ?: -1L
            for (i in 1..lastIndex) {
                val currentTime = exts[i]?.timeStamp ?: -1L
                if (max < currentTime) {
                    max = currentTime
                    result = exts[i]
                }
            }
        }
        return result ?: exts.getOrNull(0)
    }

    fun <T> MutableList<T>.addIfAbsent(t: T) {
        if (!this.contains(t)) {
            this.add(t)
        }
    }

    fun OneDevice.isGo(): Boolean {
        return groupInfoExt?.groupInfo?.groupInfo?.group?.id == wlan0MacWithoutColon()
    }

    /**
     * True only when the group id is present, non-blank and differs from this device's own wlan0
     * MAC.
     */
    fun OneDevice.isGc(): Boolean {
        return !groupInfoExt
            ?.groupInfo
            ?.groupInfo
            ?.group
            ?.id
            .run {
                this == null || this.isBlank() || this == wlan0MacWithoutColon()
            }
    }

    /**
     * The GO is located through the crc of the member whose id equals the group id. Returns null
     * when that member or crc is missing.
     */
    fun OneDevice.findGo(): OneDevice? {
        if (isGo()) return this
        if (isGc()) {
            val goCrc = groupInfoExt
                ?.groupInfo
                ?.groupInfo
                ?.let {
                    it.members?.firstOrNull { member ->
                        member.id == it.group.id
                    }?.crc
                }
            if (goCrc?.isNotBlank() == true) {
                return DeviceStore.findOne(goCrc)
            }
        }
        return null
    }

    fun OneDevice.containGc(mac: String?): Boolean {
        // A null or blank MAC is never reported as a member.
        if (mac.isNullOrBlank()) return false
        return groupInfoExt
            ?.groupInfo
            ?.groupInfo
            ?.gCIds
            ?.contains(mac) == true
    }

}
