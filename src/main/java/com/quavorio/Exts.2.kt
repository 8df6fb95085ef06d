package com.quavorio

import com.quavorio.btstereopair.EnumStereoIdentifyStyle
import com.quavorio.command.one.bean.Rear
import com.quavorio.command.partybox.gatt.light.EnumLightPattern
import com.quavorio.connect.getC4aPermissionStatusWithTimeout
import com.quavorio.connect.getGroupDevicesFlagWithTimeout
import com.quavorio.connect.isOnyx
import com.quavorio.db.PartyBoxSecondaryInfoCache
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.info.GeneralRole
import com.quavorio.log.Logger
import com.quavorio.oobe.wifi.LocalCacheAdapter
import com.quavorio.partybox.lightshow.LightShowProvider
import com.quavorio.product.setting.EnumListItem
import com.quavorio.thread.DISPATCHER_DEFAULT
import com.ralteto.one.configuration.AppConfigurationUtils
import com.ralteto.one.configuration.model.ProductFeature
import kotlinx.coroutines.withContext

/**
 * [Boolean] true only when the value is not null and true
 */
val Boolean?.isTrue: Boolean
    get() = this == true

/**
 * [OneDevice] Get the application settings list
 */
fun OneDevice.getGeneralSettings(): MutableList<EnumListItem> {
    val list = mutableListOf<EnumListItem>()
    //只有JBL One App才添加蓝牙重连选项
    if (isJBLOneApp()) list.add(EnumListItem.GS_BLUETOOTH_RECONNECTION)//Bluetooth Reconnection
    if (supportFeedbackTone())
        list.add(EnumListItem.GS_FEEDBACK_TONES)//Feedback Tones
    list.add(EnumListItem.GS_RENAME)//Rename
    // The list is sorted by name, so the order of the adds above has no effect.
    return EnumListItem.sortByName(list).toMutableList()
}

/**
 * [OneDevice] TopPanel lock on.
 */
fun OneDevice.isTopPanelLockOn(): Boolean {
    return topPanelLockExt?.value == 1
}

/**
 * [PartyBoxDevice] Get the cache of secondary devices across products based on the UUID of the primary device
 */
fun PartyBoxDevice.findSecondaryDeviceCache(): PartyBoxSecondaryInfoCache? {
    val cacheList = LocalCacheAdapter.sMemoryPartyBoxSecondaryInfoCache.values
    return cacheList.find { device -> device.uuid == UUID }
}

/**
 * [PartyBoxDevice] Check if there is a cache of secondary devices across products based on the UUID of the primary device
 */
fun PartyBoxDevice.hasSecondaryDeviceCache(): Boolean {
    return findSecondaryDeviceCache() != null
}

/**
 * [List]<[Rear]>? rear speaker connection status
 */
fun List<Rear>?.rearSpeakerStatus(): Int = when {
    //Some rear speaker is offline
    this?.isNotEmpty() == true && any { rear -> rear.isOffline } -> 3
    //No rear list, or some rear speaker is docked or not online
    this == null || !isEmpty() && any { rear -> rear.docked || !rear.isOnline } -> 1
    else -> 2
}

/**
 * [BaseDevice] Get the recognition style of the device stereo pairing from remote configuration
 */
fun BaseDevice<*, *, *, *, *, *>.remoteConfigStereoIdenStyle(): EnumStereoIdentifyStyle? {
    return pid
        ?.let { EnumStereoIdentifyStyle.fromValue(AppConfigurationUtils.stereoIdentifyStyle(it)) }
}

fun BaseDevice<*, *, *, *, *, *>.isGattOrBrEdrConnected(): Boolean = isGattConnected || isBrEdrConnected

fun PartyBoxDevice.isStereoPrimary(): Boolean = role.let {
    it == GeneralRole.PRIMARY || it == GeneralRole.TWS_MASTER
}

fun List<PartyBoxDevice>.findMainDevice(): PartyBoxDevice? {
    return when {
        // The predicate order differs on purpose: with any device awake, the live BT connection
        // ranks first; when all are on standby, the stereo role ranks first.
        size > 1 -> when {
            //Onyx: the first GATT or BR/EDR connected device, else the first one
            this[0].isOnyx() -> find { it.isGattOrBrEdrConnected() } ?: this[0]
            //At least one device is not standby mode
            any { !it.isStandByMode } -> selectByOrders(
                { it.isBTConnected },
                { it.isGattOrBrEdrConnected() },
                { it.isStereoPrimary() })

            //All devices are standby mode
            else -> selectByOrders(
                { it.isStereoPrimary() },
                { it.isBTConnected },
                { it.isGattOrBrEdrConnected() })
        }

        size == 1 -> this[0]
        else -> null
    }
}

/**
 * Predicates are tried in order, and the first one that matches any element wins. With no match
 * this falls back to the first element; a null or empty list gives null.
 */
fun <T> List<T>?.selectByOrders(vararg predicates: (T) -> Boolean): T? {
    if (this.isNullOrEmpty()) return null
    for (predicate in predicates) find(predicate)?.run { return this }
    return this.firstOrNull()
}

/**
 * [PartyBoxDevice] Get the light mode supported by the current product
 */
fun PartyBoxDevice.getSupportedLightPatternByPid():
        List<EnumLightPattern> = LightShowProvider.INSTANCE.getSupportedLightPattern((pid ?: "").toInt(16))

/**
 * [PartyBoxDevice] Get the button to display the light mode information
 */
fun PartyBoxDevice.isVisibleLightShowButtonInfo(): Boolean {
    // The pid is read as hex. A non-hex pid is caught and logged, and the function returns false.
    pid?.takeIf { it.isNotEmpty() }?.runCatching {
        when (toInt(16)) {
            // This return leaves the whole function from inside the inline runCatching block.
            0x2062 -> return true
            0x2063 -> return true
        }
    }?.exceptionOrNull()?.let { Logger.d("Exts", "isVisibleLightShowButtonInfo error=${it.message}") }
    return false
}

fun List<Rear>.rearSpeakerLevel(): Int? = maxOfOrNull { it.volume }

/**
 * Writes no spaces, so [1, 2, 3] becomes "[1,2,3]", which toIntList reads back.
 */
fun List<Int>.joinToString(): String {
    return joinToString(separator = ",", prefix = "[", postfix = "]")
}

/**
 * Surrounding whitespace is ignored, and any bad element makes the whole result null. "[1, 2]"
 * gives [1, 2]; "[]" gives null, because it splits into one empty string that fails toInt.
 */
fun String.toIntList(): List<Int>? {
    return if (trim().startsWith('[') && trim().endsWith(']'))
        try {
            trim().removeSurrounding("[", "]")
                .split(",").map { it.trim().toInt() }
        } catch (_: Exception) {
            null
        }
    else null
}

fun OneDevice.googleCastEnabledFromCache(): Boolean {
    // A group reads its group flag, a single device its C4A status; a missing value counts as
    // false.
    return if (isOneCommanderGroup()) getGroupDevicesFlagExt?.groupDevicesFlag?.googleCastEnabled == true
    else c4aPermissionStatusExt?.status?.enable == true
}

suspend fun OneDevice.googleCastEnabledFromRemote(logTag: String): Boolean {
    return withContext(DISPATCHER_DEFAULT) {
        // A null or timed-out result counts as false.
        if (!isOneCommanderGroup()) getC4aPermissionStatusWithTimeout(logTag) == true
        else getGroupDevicesFlagWithTimeout(logTag) == true
    }
}

/**
 * Falls back to 60 when there is no pid or no configured value.
 */
val BaseDevice<*, *, *, *, *, *>.auracastAssistantScanTimeout: Int
    get() = pid
        ?.let { AppConfigurationUtils.auracastAssistantScanTimeout(it) } ?: 60

/**
 * Every listed feature must be present. A missing pid, config or capability list gives false.
 */
fun BaseDevice<*, *, *, *, *, *>.supportConfigFeature(vararg feature: ProductFeature): Boolean {
    return pid?.let { AppConfigurationUtils.getModelConfig(it) }
        ?.capability?.containsAll(feature.toList()) ?: false
}

fun String?.pidToDefaultFullName(): String? = this?.let { AppConfigurationUtils.getDefaultFullName(it) }
