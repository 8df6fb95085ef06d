package com.quavorio.discover.util

import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.PartyLightDevice
import com.quavorio.discover.bean.V5Device
import com.quavorio.log.Logger
import com.raltator.ble.utils.HexUtil
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Locale
import kotlin.math.abs
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.selects.select

object Tools {

    private const val tag = "Tools"

    fun compareVersion(version1: String?, version2: String?): Int {
        // Two nulls count as equal here, so they return 0 before the blank checks.
        if (version1 == version2) return 0
        return when {
            // A null or blank version always sorts lower than a present one.
            version1.isNullOrBlank() -> {
                -1 // version1 比 version2 小
            }
            version2.isNullOrBlank() -> {
                1 // version1 比 version2 大
            }
            else -> runCatching {
                var result = 0
                // Empty segments count as 0, so "1..2" becomes [1, 0, 2].
                val thisV = version1.split(".").map { (if (it.isEmpty()) "0" else it).toInt() }
                val thatV = version2.split(".").map { (if (it.isEmpty()) "0" else it).toInt() }
                val checkLength = max(thisV.size, thatV.size)
                // Missing trailing segments count as 0, so "1.2" equals "1.2.0" and "1.10" is
                // greater than "1.9".
                for (index in 0 until checkLength) {
                    val compare = thisV.getOrElse(index) { 0 }.compareTo(thatV.getOrElse(index) { 0 })
                    if (compare != 0) {
                        result = compare
                        break
                    }
                }
                result
            }.getOrDefault(0)
        }
    }

    /**
     * True only when the device is online over Wi-Fi, both versions are present and the previous
     * version is lower.
     */
    fun OneDevice.hasWhatsNew(): Boolean {
        return when {
            isWiFiOnline().not() -> false
            // 仅当前版本小于最新版本时，可检查是否有新特性
            this.prevOneOsVer.isNullOrBlank() || this.oneOsVer.isNullOrBlank() -> false
            else -> compareVersion(this.prevOneOsVer!!, this.oneOsVer!!) < 0
        }
    }

    fun OneDevice.wlan0MacWithoutColon(): String? {
        return wlan0Mac().removeColon()
    }

    fun OneDevice.wlan0Mac(): String? {
        // The Wi-Fi status MAC wins, then the offline dummy, and the BLE value is used only when
        // both are blank.
        var mac = wifiDevice?.deviceItem?.devStatus?.mac ?: offlineDummy?.devStatus?.mac
        if (mac.isNullOrBlank()) {
            mac = bleDevice?.deviceInfoExt?.deviceInfo?.wlan0Mac
        }
        return mac?.lowercase(Locale.getDefault())
    }

    fun String?.removeColon(): String? {
        return this?.replace(":", "")
    }

    fun ByteArray.toFloat(bo: ByteOrder): Float? {
        return try {
            // Reads only the first 4 bytes; fewer than 4 throws, which returns null.
            ByteBuffer.wrap(this).order(bo).float
        } catch (e: Exception) {
            Logger.d(tag, "toFloat warning: can't parse to float:${HexUtil.byte2HexStr(this)}")
            null
        }
    }
    fun ByteArray.toInt(bo: ByteOrder): Int? {
        return try {
            ByteBuffer.wrap(this).order(bo).int
        } catch (e: Exception) {
            Logger.d(tag, "toInt warning: can't parse to float:${HexUtil.byte2HexStr(this)}")
            null
        }
    }

    /**
     * For example 1.0f gives 3F 80 00 00.
     */
    fun Float.toBigEndianByteArray(): ByteArray {
        val byteBuffer = ByteBuffer.allocate(4).order(ByteOrder.BIG_ENDIAN)
        return try {
            byteBuffer.putFloat(this)
            byteBuffer.array()
        } catch (e: Exception) {
            Logger.d(tag, "toByteArray warning: can't parse to bytes:$this")
            ByteArray(4)
        }
    }

    /**
     * Little-endian, so 1.0f gives 00 00 80 3F.
     */
    fun Float.toByteArray(): ByteArray {
        val byteBuffer = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN)
        return try {
            byteBuffer.putFloat(this)
            byteBuffer.array()
        } catch (e: Exception) {
            Logger.d(tag, "toByteArray warning: can't parse to bytes:$this")
            ByteArray(4)
        }
    }

    fun String.isOnyx(): Boolean {
        return this.lowercase() == "210b"
    }

    fun String.isHorizon3(): Boolean {
        return this.lowercase() == "2117"
    }

    fun String.isSoundStick5Bt(): Boolean {
        return this.lowercase() == "2131"
    }

    fun String.isAuraStudioBt(): Boolean {
        return this.lowercase() == "212d"
    }

    fun String.isAuraStudio5WIFI(): Boolean {
        return this.lowercase() == "215a"
    }

    fun String.isSoundStick5WIFI(): Boolean {
        val lowercase = this.lowercase()
        return lowercase == "2159" || lowercase == "2184"
    }

    /**
     * A null receiver gives false.
     */
    fun String?.isPartyBox310(): Boolean {
        return this?.lowercase() == "1f5d"
    }

    fun String?.isPartyBox110(): Boolean {
        return this?.lowercase() == "1f5f"
    }

    fun String?.isPartyBox710(): Boolean {
        return this?.lowercase() == "1f61"
    }

    fun String?.isPartyBoxEncore(): Boolean {
        return this?.lowercase() == "2062"
    }

    fun String?.isPartyBoxEncoreEssential(): Boolean {
        return this?.lowercase() == "2063"
    }

    fun String?.isPartyBox120(): Boolean {
        return this?.lowercase() == "20dd"
    }

    fun String?.isPartyBox320(): Boolean {
        return this?.lowercase() == "20e2"
    }

    fun String.isSoundBar1300MK2(): Boolean {
        return this.lowercase() == "211d"
    }

    fun String.isGoldBlack(): Boolean {
        val lowercase = this.lowercase()
        return lowercase == "20"
    }

    fun replaceBar1300XMK2QSGParam(url: String): String {
        // All existing query parameters are dropped; a URL without '?' still gets the new query
        // appended.
        return url.substringBeforeLast('?') + "?product=jbl-bar-1300xmk2"
    }

    fun replaceBar1300XMK2FAQParam(url: String): String {
        return url.replace("BAR-1300MK2", "BAR-1300XMK2")
    }

    fun Long.countGapSeconds(): Int {
        // The gap counts in both directions and truncates, so 2999 ms gives 2.
        return abs(System.currentTimeMillis() - this).div(1000).toInt()
    }

    fun isHDMISource(medium: String?) = "HDMI".equals(medium, true)
    fun isTVSource(medium: String?) = "TV".equals(medium, true)
    fun isHDMIorTVorQSymphonySource(medium: String?) = isHDMISource(medium) || isTVSource(medium) || isQSymphonySource(medium)
    /**
     * Unlike the HDMI and TV checks, this match is case-sensitive.
     */
    fun isQSymphonySource(medium: String?) = medium == "QSYMPHONY"

    /**
     * Returns an empty string when there is no MAC or the hash is null.
     */
    fun BaseDevice<*, *, *, *, *, *>.macAddressMD5(): String {
        val macAddress = this.macAddress
        return if (macAddress.isNullOrBlank()) {
            ""
        } else {
            md5ForString(macAddress) ?: ""
        }
    }

    fun BaseDevice<*, *, *, *, *, *>.serialNumber(): String? {
        return when (this) {
            is OneDevice -> serialNumber
            is PartyBoxDevice -> serialNumber
            is PartyLightDevice -> uniqueDeviceID
            is V5Device -> serialNumber
            else -> null
        }
    }

    fun BaseDevice<*, *, *, *, *, *>.firmwareVersion(): String? {
        return when (this) {
            is OneDevice -> firmware
            is PartyBoxDevice -> firmwareVersion
            is PartyLightDevice -> firmwareVersion
            is V5Device -> firmwareVersion
            else -> null
        }
    }

    /**
     * Values above Int.MAX_VALUE clamp to it, so 3_000_000_000u gives Int.MAX_VALUE.
     */
    fun UInt.toPositiveInt(): Int {
        return if (this > Int.MAX_VALUE.toUInt()) Int.MAX_VALUE else this.toInt()
    }

    /**
     * For example 0x01020304 gives 01 02 03 04.
     */
    fun Int.toBigEndianByteArray(): ByteArray {
        return byteArrayOf(
            ((this shr 24) and 0xFF).toByte(),
            ((this shr 16) and 0xFF).toByte(),
            ((this shr 8) and 0xFF).toByte(),
            (this and 0xFF).toByte()
        )
    }

    fun Int.toLittleEndianByteArray(): ByteArray {
        return byteArrayOf(
            (this and 0xFF).toByte(),
            ((this shr 8) and 0xFF).toByte(),
            ((this shr 16) and 0xFF).toByte(),
            ((this shr 24) and 0xFF).toByte()
        )
    }

    // Runs all functions concurrently and returns the result of the first one to finish.
    suspend fun <T> CoroutineScope.racing(vararg functions: suspend () -> T): T {
        val deferreds = functions.map { function -> async { function() } }
        // If the first function to finish throws, the select rethrows that exception instead of
        // waiting for the others.
        return select {
            deferreds.forEach { deferred ->
                deferred.onAwait { result ->
                    deferreds.forEach { it.cancel() }
                    result
                }
            }
        }
    }
}
