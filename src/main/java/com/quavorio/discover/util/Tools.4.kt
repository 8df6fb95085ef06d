package com.quavorio.discover.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.common.IGeneralCommand
import com.quavorio.command.one.bean.GroupMode
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.PortableDevice
import com.quavorio.discover.bean.V5Device
import com.quavorio.discover.info.OneRole
import com.ralteto.one.configuration.AppConfigurationUtils
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.Locale
import kotlin.random.Random

object Tools {

    // Lookup table for hex encoding, filled in the object's initializer.
    private val HEX_DIGITS: CharArray

    /**
     * ByteBuffer is big-endian by default, so 258 gives [00, 00, 01, 02].
     */
    fun Int.to4LenBytes(): ByteArray {
        val buffer = ByteBuffer.allocate(4)
        buffer.putInt(this)
        return buffer.array()
    }

    fun IGeneralCommand.targetCommand(vararg targets: Byte): Boolean {
        // Only the low 8 bits of commandID are compared; a non-Number commandID throws
        // ClassCastException.
        return targets.any { (this.commandID as Number).toByte() == it }
    }

    fun String.decodeHex(): ByteArray {
        // Odd length throws IllegalStateException, and non-hex pairs throw NumberFormatException.
        // "0aff" gives [0x0A, -1].
        check(length % 2 == 0) { "Must have an even length" }
        return chunked(2).map { it.toInt(16).toByte() }.toByteArray()
    }

    fun ByteArray.append(b: Byte): ByteArray {
        return this.append(byteArrayOf(b))
    }

    fun ByteArray.append(bytes: ByteArray?): ByteArray {
        // Null or empty input returns this same instance, not a copy.
        if (bytes.isNullOrEmpty()) return this
        val result = ByteArray(this.size + bytes.size)
        System.arraycopy(this, 0, result, 0, this.size)
        System.arraycopy(bytes, 0, result, this.size, bytes.size)
        return result
    }

    /**
     * index must be within 0..size; index == size appends at the end.
     */
    fun ByteArray.insert(index: Int, b: Byte): ByteArray {
        val result = ByteArray(this.size + 1)
        for (i in 0 until index) {
            result[i] = this[i]
        }
        result[index] = b
        for (i in index until this.size) {
            result[i + 1] = this[i]
        }
        return result
    }

    fun ByteArray.appendSubCommand(subCommand: Byte, payload: ByteArray?): ByteArray {
        // Layout is [subCommand][length][payload]; [01] plus sub 05 and payload [AA, BB] gives
        // [01, 05, 02, AA, BB]. A null payload returns the same array untouched, while an empty
        // one still writes subCommand with length 0.
        if (payload == null) return this
        if (payload.isEmpty()) {
            val x = ByteArray(this.size + 2)
            System.arraycopy(this, 0, x, 0, this.size)
            x[x.size - 2] = subCommand
            x[x.size - 1] = 0
            return x
        }

        val x = ByteArray(this.size + 1 + 1 + payload.size)
        val pos = this.size
        System.arraycopy(this, 0, x, 0, this.size)
        x[pos] = subCommand
        x[pos + 1] = payload.size.toByte()
        System.arraycopy(payload, 0, x, pos + 1 + 1, payload.size)
        return x
    }

    fun ByteArray.appendSubCommand(subCommand: Byte, payload: Byte): ByteArray {
        val x = ByteArray(this.size + 1 + 1 + 1)
        val pos = this.size
        System.arraycopy(this, 0, x, 0, this.size)
        x[pos] = subCommand
        // The length byte is always 1 for a single-byte payload.
        x[pos + 1] = 1
        x[pos + 1 + 1] = payload
        return x
    }

    /**
     * @param limitLength 如果小于或等于0， 则不验证长度
     */
    fun String.decodeUTF8WithLimit(limitLength: Int): ByteArray {
        // Blank input, including whitespace only, yields an empty array.
        if (this.isBlank()) return ByteArray(0)
        if (limitLength <= 0) {
            return this.toByteArray(Charsets.UTF_8)
        }
        // The limit counts UTF-16 chars, not bytes: "日本" with limit 1 gives 3 bytes.
        return (if (this.length > limitLength) this.substring(
            0,
            limitLength
        ) else this).toByteArray(Charsets.UTF_8)
    }

    // ----------------- extra for some not major case
    fun IGeneralCommand.putExtra(commandID: Byte, data: Any?) {
        (this as? GeneralGattCommand)?.setExtraInfo(commandID.toString(), data)
    }

    fun IGeneralCommand.hasExtra(commandID: Byte): Boolean {
        // Commands that are not GeneralGattCommand always report false, and putExtra on them does
        // nothing. Keys are decimal strings, so byte -1 uses "-1".
        return (this as? GeneralGattCommand)?.getExtraInfo(commandID.toString()) != null
    }
    // ----------------

    fun geneGroupID(): String {
        val sourceID = "${System.currentTimeMillis()}${Random.nextInt(1, 10000)}"
        // md5ForString returns null if hashing throws, so the current millis string is used
        // instead.
        var groupID = md5ForString(sourceID) ?: ""
        if (groupID.isBlank()) {
            groupID = "${System.currentTimeMillis()}"
        }
        // Both the MD5 hex and the timestamp fallback are cut to their first 8 characters.
        if (groupID.length > 8) {
            groupID = groupID.substring(0, 8)
        }
        // After these two steps the ID never begins or ends with "00" (when at least two chars
        // long), e.g. "00a1b2c3" becomes "01a1b2c3" and "a1b2c300" becomes "a1b2c301".
        if (groupID.length >= 2 && "00" == groupID.substring(0, 2)) {
            groupID = groupID.replaceFirst("00", "01")
        }
        if (groupID.length >= 2 && groupID.endsWith("00")) {
            groupID = groupID.dropLast(2) + "01"
        }

        return groupID

    }

    fun md5ForString(content: String): String? {
        val macRegex = Regex(":")
        // Colons are stripped and the text is uppercased before hashing, so "aa:bb" and "AABB"
        // give the same digest.
        val s = content.replace(macRegex, "")
        return try {
            val messageDigest = MessageDigest.getInstance("MD5")
            val digest = messageDigest.digest(s.uppercase(Locale.getDefault()).toByteArray(
                StandardCharsets.UTF_8
            ))
            toHexString(digest)
        } catch (e: Exception) {
            null
        }
    }

    private fun toHexString(b: ByteArray): String {
        val builder = StringBuilder(b.size * 2)
        for (value in b) {
            // Masking is needed because toInt() sign-extends negative bytes. Byte 0xAB (-85) gives
            // high index 0xA0 ushr 4 = 10 and low index 0xB = 11, both within 0..15.
            builder.append(HEX_DIGITS[(value.toInt() and 0xf0) ushr 4])
            builder.append(HEX_DIGITS[value.toInt() and 0xf])
        }
        return builder.toString()
    }

    /**
     * Requires device support, app-config support and a reachable link; what counts as reachable
     * differs by type. OneDevice must also be SINGLE role, and PartyBoxDevice must pass the
     * standby check.
     */
    private inline fun BaseDevice<*, *, *, *, *, *>.isSupportAuraCastNearby(): Boolean {
        return when (this) {
            is OneDevice -> {
                val supportedPartyBox =
                    (pid != null && AppConfigurationUtils.isSupportedCrossAuraCast(pid))
                if (!this.isAuraCastSupport ||
                    !supportedPartyBox ||
                    this.isAuraCastDisabled ||
                    OneRole.SINGLE != this.role ||
                    !(this.bleConnectable() || this.isGattConnected || this.isBrEdrConnected || this.isWiFiOnline)
                ) {
                    false
                } else {
                    true
                }
            }

            is PartyBoxDevice -> {
                val supportedPartyBox =
                    (pid != null && AppConfigurationUtils.isSupportedCrossAuraCast(pid))
                if (!this.isAuraCastSupport ||
                    !supportedPartyBox ||
                    this.isAuraCastDisabled ||
                    !(this.bleConnectable() || this.isGattConnected || this.isBrEdrConnected) ||
                    !(isSupportNearbyForStandby())

                ) {
                    false
                } else {
                    true
                }
            }

            is PortableDevice -> {
                val supportedPartyBox =
                    (pid != null && AppConfigurationUtils.isSupportedCrossAuraCast(pid))
                if (!this.isAuraCastSupport ||
                    !supportedPartyBox ||
                    this.isAuraCastDisabled ||
                    !(this.bleConnectable() || this.isGattConnected || this.isBrEdrConnected)
                ) {
                    false
                } else {
                    true
                }
            }

            is V5Device -> {
                val supportedPartyBox =
                    (pid != null && AppConfigurationUtils.isSupportedCrossAuraCast(pid))
                if (!this.isAuraCastSupport ||
                    !supportedPartyBox ||
                    !(this.bleConnectable() || this.isGattConnected)
                ) {
                    false
                } else {
                    true
                }
            }

            else -> {
                false
            }
        }
    }

    private inline fun BaseDevice<*, *, *, *, *, *>.isSupportNearbyForStandby(): Boolean {
        val support = this.pid?.let { it.isHorizon3() } ?: false
        // A standby device passes only when its pid satisfies isHorizon3(); a null pid counts as
        // false.
        return support || !this.isStandByMode
    }


    fun BaseDevice<*, *, *, *, *, *>.isConnectedInAuraCast(): Boolean {
        return when (this) {
            is OneDevice -> {
                // Wi-Fi counts only while Aura Cast is not disabled; PartyBoxDevice needs BT and
                // all other types are never connected here.
                isBTConnected ||
                (isWiFiOnline &&
                        !isAuraCastDisabled)
            }

            is PartyBoxDevice -> {
                isBTConnected
            }

            else -> {
                false
            }
        }
    }


    /**
     * Unlike isSupportAuraCastNearby, this ignores connectivity, but OneDevice is still excluded
     * in standby.
     */
    fun BaseDevice<*, *, *, *, *, *>.supportAuraCast(): Boolean {
        when (this) {
            is OneDevice -> {
                val isSupportedByAppConfig =
                    (pid != null && AppConfigurationUtils.isSupportedCrossAuraCast(pid))
                if (!this.isAuraCastSupport ||
                    !isSupportedByAppConfig ||
                    this.isAuraCastDisabled ||
                    OneRole.SINGLE != this.role ||
                    this.isStandby
                ) {
                    return false
                }
                return true
            }

            is PartyBoxDevice -> {
                val isSupportedByAppConfig =
                    (pid != null && AppConfigurationUtils.isSupportedCrossAuraCast(pid))
                if (!this.isAuraCastSupport ||
                    !isSupportedByAppConfig ||
                    this.isAuraCastDisabled
                ) {
                    return false
                }
                return true
            }

            is PortableDevice -> {
                val isSupportedByAppConfig =
                    (pid != null && AppConfigurationUtils.isSupportedCrossAuraCast(pid))
                if (!this.isAuraCastSupport ||
                    !isSupportedByAppConfig ||
                    this.isAuraCastDisabled
                ) {
                    return false
                }
                return true
            }

            is V5Device -> {
                val isSupportedByAppConfig =
                    (pid != null && AppConfigurationUtils.isSupportedCrossAuraCast(pid))
                if (!this.isAuraCastSupport ||
                    !isSupportedByAppConfig
                ) {
                    return false
                }
                return true
            }

            else -> {
                return false
            }
        }
    }

    fun OneDevice.supportWireless(): Boolean {
        val pid =
            this.groupInfoExt?.groupInfo?.groupInfo?.getGOMember()?.deviceName?.let {
                AppConfigurationUtils.getPidByModelName(it)
            }
        // The pid comes from the group owner member's device name, not from this device's own pid.
        return pid != null && AppConfigurationUtils.isOneCommander(pid) && this.getGroupMode() == GroupMode.BEFORE_GROUP
    }

    fun OneDevice.getGroupMode(): GroupMode? {
        return this.groupInfoExt?.groupInfo?.groupMode?.let { GroupMode.stringToGroupMode(it) }
    }

    fun OneDevice.getBarPort(): String? {
        val deviceItems = this.groupInfoExt?.groupInfo?.onlineDevicesV2
        if (deviceItems == null || deviceItems.isEmpty()) return null
        // The first entry itself may be null, which also yields null.
        return deviceItems[0]?.port
    }

    val BaseDevice<*, *, *, *, *, *>.isNearby: Boolean
        get() {
            // Devices already broadcasting or receiving are never reported as nearby.
            return !this.isBroadcasterOn && !this.isReceiverOn && this.isSupportAuraCastNearby()
        }

    fun BaseDevice<*, *, *, *, *, *>.supportMood(): Boolean {
        return this.pid?.let {
            AppConfigurationUtils.isSupportMood(it)
        } ?: false
    }

    fun List<BaseDevice<*, *, *, *, *, *>>.filterBroadcaster(): BaseDevice<*, *, *, *, *, *>? {

        val broadcasters = this.filter { it.isBroadcasterOn }
        if (broadcasters.isEmpty()) return null

        // Prefer a BT-connected supported device, then any BT-connected one, then the first broadcaster
        return broadcasters.firstOrNull { it.isBTConnected && AppConfigurationUtils.isSupportedDevice(it.pid) }
            ?: broadcasters.firstOrNull { it.isBTConnected }
            ?: broadcasters.getOrNull(0)
    }


    val BaseDevice<*, *, *, *, *, *>.isBroadcasterOn: Boolean
        get() {
            return this.isAuraCastOn && this.isBroadcaster
        }

    val BaseDevice<*, *, *, *, *, *>.isReceiverOn: Boolean
        get() {
            return this.isAuraCastOn && this.isReceiver
        }

    val BaseDevice<*, *, *, *, *, *>.isControllable: Boolean
        get() {
            // 连接上才是可控的
            return this.isBTConnected || this.isWiFiOnline
        }

    /**
     * 绑定LiveData
     */
    fun <Target> MediatorLiveData<Target>.addSources(
        sources: Array<LiveData<*>>,
        block: () -> Target
    ) {
        // addSource throws if a source is already added with a different observer, so it is
        // removed first; calling this again with a new block replaces the old binding. Any source
        // change recomputes the whole value.
        sources.forEach {
            removeSource(it)
            addSource(it) { value = block() }
        }
    }

    /**
     * 删除LiveData绑定
     */
    fun <Target> MediatorLiveData<Target>.removeSources(vararg sources: LiveData<*>) {
        sources.forEach {
            removeSource(it)
        }
    }

    /**
     * 不为空且包含该项
     */
    fun <Target> LiveData<List<Target>>.contains(target: Target): Boolean {
        // A null list value gives false; items are compared with equals.
        return this.value?.any { it == target } ?: false
    }

}
