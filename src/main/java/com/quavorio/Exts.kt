/*
 * These two annotations publish the top-level functions here to Java callers under the class name
 * ExtsKt, merged with any other file that declares the same JvmName and JvmMultifileClass.
 */
@file:JvmName("ExtsKt")
@file:JvmMultifileClass

package com.quavorio

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.blankj.utilcode.util.ConvertUtils
import com.google.gson.JsonObject
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.PartyLightDevice
import com.quavorio.discover.bean.V5Device
import com.quavorio.discover.util.Tools
import com.quavorio.discover.util.bleConnectable
import com.quavorio.multichannel.HarmancastManager
import com.quavorio.oobe.wifi.LocalCacheAdapter
import com.galsaza.utils.GsonUtil
import com.ralteto.one.configuration.AppConfigurationUtils
import com.ralteto.one.configuration.model.ProductFeature
import com.galsaza.app.debug.DebugConfigKey
import com.quavorio.btstereopair.EnumStereoIdentifyStyle
import com.quavorio.command.one.bean.Rear
import com.quavorio.command.partybox.gatt.light.EnumLightPattern
import com.quavorio.connect.getC4aPermissionStatusWithTimeout
import com.quavorio.connect.getGroupDevicesFlagWithTimeout
import com.quavorio.connect.isOnyx
import com.quavorio.db.PartyBoxSecondaryInfoCache
import com.quavorio.discover.info.GeneralRole
import com.quavorio.log.Logger
import com.quavorio.partybox.lightshow.LightShowProvider
import com.quavorio.product.setting.EnumListItem
import com.quavorio.thread.DISPATCHER_DEFAULT
import kotlinx.coroutines.withContext

/**
 * Ignores its first argument, trai, and returns the second, fwOfflin, unchanged.
 */
val P_CB = { trai:Boolean, fwOfflin:Boolean->
    fwOfflin
}

/**
 * 安全添加
 */
fun <T, S1, S2, S3, S4, S5> MediatorLiveData<T>.safeAddSources(
    sourceOne: LiveData<S1>,
    sourceTwo: LiveData<S2>,
    sourceThree: LiveData<S3>,
    sourceFour: LiveData<S4>,
    sourceFive: LiveData<S5>,
    onChanged: (S1?, S2?, S3?, S4?, S5?) -> Unit,
) {
    // MediatorLiveData.addSource throws if a source is already attached with a different observer,
    // and each call here builds new lambdas, so the old registrations are removed first; this lets
    // the function run again on the same sources and replace the earlier callbacks.
    removeSource(sourceOne)
    removeSource(sourceTwo)
    removeSource(sourceThree)
    removeSource(sourceFour)
    removeSource(sourceFive)

    // Each callback passes the fresh value from its own source plus the current values of the
    // other four, any of which is null if not yet set; the mediator's own value changes only if
    // onChanged sets it.
    addSource(sourceOne) {
        onChanged(it, sourceTwo.value, sourceThree.value, sourceFour.value, sourceFive.value)
    }
    addSource(sourceTwo) {
        onChanged(sourceOne.value, it, sourceThree.value, sourceFour.value, sourceFive.value)
    }
    addSource(sourceThree) {
        onChanged(sourceOne.value, sourceTwo.value, it, sourceFour.value, sourceFive.value)
    }
    addSource(sourceFour) {
        onChanged(sourceOne.value, sourceTwo.value, sourceThree.value, it, sourceFive.value)
    }
    addSource(sourceFive) {
        onChanged(sourceOne.value, sourceTwo.value, sourceThree.value, sourceFour.value, it)
    }
}

/**
 * Works like safeAddSources with three list sources, but here the merged list returned by
 * onChanged is written to the mediator's value whenever any source emits.
 */
fun <S1, S2, S3, S4> MediatorLiveData<List<S1>>.twoWorkerPointMerge(
    sourceOne: LiveData<List<S2>>,
    sourceTwo: LiveData<List<S3>>,
    sourceThree: LiveData<List<S4>>,
    onChanged: (List<S2>?, List<S3>?, List<S4>?) -> List<S1>,
) {
    removeSource(sourceOne)
    removeSource(sourceTwo)
    removeSource(sourceThree)
    addSource(sourceOne) {
        value = onChanged(it, sourceTwo.value, sourceThree.value)
    }
    addSource(sourceTwo) {
        value = onChanged(sourceOne.value, it, sourceThree.value)
    }
    addSource(sourceThree) {
        value = onChanged(sourceOne.value, sourceTwo.value, it)
    }
}

/**
 * Keeps only the devices for which isVisibleDevice returns true, in their original order.
 */
fun List<BaseDevice<*, *, *, *, *, *>>.filterVisibleDevice() = this.filter {
    it.isVisibleDevice()
}

/**
 * Visibility is decided per concrete subtype; a BaseDevice of any other subtype reaches the final
 * return and is never visible.
 */
fun BaseDevice<*, *, *, *, *, *>.isVisibleDevice(): Boolean {
    if (this is OneDevice) {
        return hadAuthed() && AppConfigurationUtils.isSupportedDevice(this.pid)
    }
    if (this is PartyBoxDevice) {
        return isUiOnline()
    }
    if (this is PartyLightDevice) {
        return this.isOnline() && AppConfigurationUtils.isSupportedDevice(this.pid)
    }
    if (this is V5Device) {
        return isUiOnline()
    }
    return false;
}

/**
 * Checks run in a fixed order and the first that decides wins: an unsupported pid hides the
 * device; a classic BT connection plus GATT, BLE connectability or BR/EDR shows it even without
 * auth; a BLE-auth-capable device is then judged only on BLE online and auth.
 */
private fun PartyBoxDevice.isUiOnline():Boolean {
    if (!AppConfigurationUtils.isSupportedDevice(pid)) {
        return false
    }
    if (this.isBTConnected() && (this.isGattConnected()||this.bleConnectable()||this.isBrEdrConnected())){
        return true;
    }
    if(this.supportBLEAuth()){
        return this.isBLEOnline() && this.hadAuthed()
    }
    // A stereo-connected device also counts as online when it is not authed itself but its online
    // secondary is.
    if (Tools.isStereoConnectedState(this)){
        if(this.hadAuthed()){
            return true;
        }
        val otherDevice=Tools.foundSecondaryDeviceOnline(this);
        if(otherDevice!=null&&otherDevice.hadAuthed()){
            return true;
        }
    }
    if (isStandByMode()){
        if(this.hadAuthed()){
            return true;
        }
    }
    return false

}

/**
 * A V5 device with a supported pid needs prior auth and either a GATT link or BLE connectability.
 */
private fun V5Device.isUiOnline():Boolean{
    if (!AppConfigurationUtils.isSupportedDevice(pid)) {
        return false
    }
    val bleConnectable = this.bleConnectable()
    val gattConnected = this.isGattConnected()

    return this.hadAuthed() && (gattConnected || bleConnectable)
}

/**
 * A live Wi-Fi or BT connection on a OneDevice, or BT on a V5Device, counts as authed without
 * asking the cache; every other case falls back to the local cache lookup by uuid.
 */
fun BaseDevice<*, *, *, *, *, *>.hadAuthed(): Boolean {
    if (this is OneDevice) {
        if (isWiFiOnline() || isBTConnected()) {
            return true
        }
        return LocalCacheAdapter.fastHadAuthed(this.uuid)
    } else if (this is V5Device) {
        if (this.isBTConnected()) {
            return true
        }
        return LocalCacheAdapter.fastHadAuthed(this.uuid)
    }
    return LocalCacheAdapter.fastHadAuthed(this.uuid)
}

/**
 * Wi-Fi or BT 是否在线
 */
fun OneDevice.isWiFiOrBTConnected(): Boolean {
    return this.isWiFiOnline() || this.isBTConnected()

}

/**
 * 是否支持故障诊断
 */
fun OneDevice.supportDiagnosisReport(): Boolean {
    // Elvis binds tighter than &&, so a missing feature record counts as unsupported, and the
    // device must also be authed.
    return this.hadAuthed() && featSupportExt?.featSupport?.isDiagnosisReportSupport() ?: false
}

fun OneDevice.supportRearSpeaker(): Boolean {
    return ((featSupportExt?.featSupport?.rearSpeakerStatus?.isSupport == true) && this.configSupportRearSpeaker())
}

private fun BaseDevice<*, *, *, *, *, *>?.configSupportRearSpeaker(): Boolean {
    if (this == null) return false
    val pid = pid
    if (pid.isNullOrBlank()) return false
    val modelConfig = AppConfigurationUtils.getModelConfig(pid)
    return modelConfig?.capability?.contains(ProductFeature.RearSpeaker) ?: false
}

fun OneDevice.supportPureVoice(): Boolean {
    return featSupportExt?.featSupport?.pureVoice?.isSupport() ?: false
}

fun OneDevice.supportFlexListening(): Boolean {
    return featSupportExt?.featSupport?.flexListening?.isSupport() ?: false
}

fun OneDevice.supportDeepSleep(): Boolean {
    return featSupportExt?.featSupport?.deepSleep?.isSupport() ?: false
}


/**
 * 是否在 QSymphony 当中
 */
fun OneDevice.underQSymphonyStatus(): Boolean {
    // Because the elvis operator binds tighter than &&, each nullable check defaults to false on
    // its own, and all three conditions must hold.
    val qSymphonyInfo = qSymphonyInfoExt?.qSymphonyInfo
    return this.supportQSymphonyByCapability()
            && featSupportExt?.featSupport?.supportQSymphony() ?: false
            && qSymphonyInfo?.underQSymphonyStatus() ?: false
}

/**
 * 是否支持音质模式
 */
fun OneDevice.isAuraCastQualitySupport(): Boolean {
    return featSupportExt?.featSupport?.isAuraCastQualitySupport() ?: false
}

fun OneDevice.supportPersonalListeningMode(): Boolean {
    return featSupportExt?.featSupport?.personalListeningMode?.isSupport() ?: false
}
fun OneDevice.supportFeedbackTone(): Boolean {
    return featSupportExt?.featSupport?.isFeedbackToneSupport() ?: false
}

fun OneDevice.supportMultiChanel(): Boolean {
    return HarmancastManager.getInstance().supportMultiChannelByPid(pid)
}

fun OneDevice.supportOOBEEncryption():Boolean{
    return featSupportExt?.featSupport?.oOBEEncryption?.isSupport?:false
}

/**
 * Serializes the JsonObject back to a string and parses it into T through GsonUtil; a null
 * receiver gives null.
 */
inline fun <reified T> JsonObject?.toBean(): T?{
    return this?.toString()?.let { GsonUtil.parseJsonToBean(it, T::class.java) }
}

/**
 * A null pid yields false without consulting the configuration.
 */
fun OneDevice.supportBleControlOnBT() = pid?.let {
    AppConfigurationUtils.isSupportBleControlOnBT(it)
} ?: false

/**
 * Converts the number to float before handing it to ConvertUtils.dp2px, which returns whole pixels
 * as an Int.
 */
fun Number.dp() = ConvertUtils.dp2px(this.toFloat())

fun Number.sp() = ConvertUtils.sp2px(this.toFloat())

internal val circleUpgrade get() = DebugConfigKey.circleUpgrade

/**
 * [Boolean] true only when the value is not null and true
 */
val Boolean?.isTrue: Boolean
    get() = this == true

/**
 * [OneDevice] Get the application settings list
 */
fun OneDevice.getGeneralSettings(): MutableList<EnumListItem> {
    // The result follows EnumListItem.sortByName, not the order of adding; Rename is always
    // present, while the other two entries depend on the app and the feature flag.
    val list = mutableListOf<EnumListItem>()
    //只有JBL One App才添加蓝牙重连选项
    if (isJBLOneApp()) list.add(EnumListItem.GS_BLUETOOTH_RECONNECTION)//Bluetooth Reconnection
    if (supportFeedbackTone())
        list.add(EnumListItem.GS_FEEDBACK_TONES)//Feedback Tones
    list.add(EnumListItem.GS_RENAME)//Rename
    return EnumListItem.sortByName(list).toMutableList()
}

/**
 * [OneDevice] TopPanel lock on.
 */
fun OneDevice.isTopPanelLockOn(): Boolean {
    // Only an exact value of 1 counts as locked; a null extension or any other value gives false.
    return topPanelLockExt?.value == 1
}

/**
 * [PartyBoxDevice] Get the cache of secondary devices across products based on the UUID of the primary device
 */
fun PartyBoxDevice.findSecondaryDeviceCache(): PartyBoxSecondaryInfoCache? {
    // Scans the in-memory cache linearly and returns the first entry whose uuid equals this
    // device's UUID property, or null.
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
    // A null pid gives null; otherwise the configured style value is mapped through
    // EnumStereoIdentifyStyle.fromValue.
    return pid
        ?.let { EnumStereoIdentifyStyle.fromValue(AppConfigurationUtils.stereoIdentifyStyle(it)) }
}

fun BaseDevice<*, *, *, *, *, *>.isGattOrBrEdrConnected(): Boolean = isGattConnected() || isBrEdrConnected()

/**
 * Both the PRIMARY and TWS_MASTER roles count as the stereo primary.
 */
fun PartyBoxDevice.isStereoPrimary(): Boolean = role.let {
    it == GeneralRole.PRIMARY || it == GeneralRole.TWS_MASTER
}

fun List<PartyBoxDevice>.findMainDevice(): PartyBoxDevice? {
    return when {
        // With several devices, the Onyx path is chosen by looking at the first element only.
        // Example: A is in standby, B is not in standby and is BT connected; since one device is
        // awake, the first rule, BT connected, picks B.
        size > 1 -> when {
            //Onyx: the first GATT or BR/EDR connected device, else the first one
            this[0].isOnyx -> find { it.isGattOrBrEdrConnected() } ?: this[0]
            //At least one device is not standby mode
            any { !it.isStandByMode() } -> selectByOrders(
                { it.isBTConnected() },
                { it.isGattOrBrEdrConnected() },
                { it.isStereoPrimary() })

            //All devices are standby mode
            else -> selectByOrders(
                { it.isStereoPrimary() },
                { it.isBTConnected() },
                { it.isGattOrBrEdrConnected() })
        }

        // A single device is returned whatever its state, and an empty list gives null.
        size == 1 -> this[0]
        else -> null
    }
}

/**
 * The predicates are tried in the order given, and the first predicate that matches any element
 * decides. Example: with list [A, B], a first predicate matching nothing and a second matching B,
 * B is returned; if none match, A is returned.
 */
fun <T> List<T>?.selectByOrders(vararg predicates: (T) -> Boolean): T? {
    if (this.isNullOrEmpty()) return null
    // Inside run, this is the found element, and return leaves selectByOrders with it.
    for (predicate in predicates) find(predicate)?.run { return this }
    return this.firstOrNull()
}

/**
 * [PartyBoxDevice] Get the light mode supported by the current product; a null or non-hex pid
 * gives an empty list.
 */
fun PartyBoxDevice.getSupportedLightPatternByPid():
        List<EnumLightPattern> = pid?.toIntOrNull(16)?.let { LightShowProvider.INSTANCE.getSupportedLightPattern(it) } ?: emptyList()

/**
 * [PartyBoxDevice] Get the button to display the light mode information
 */
fun PartyBoxDevice.isVisibleLightShowButtonInfo(): Boolean {
    // The pid is parsed as hex, so "2062" becomes 0x2062 and returns true; runCatching is inline,
    // which lets return true leave the whole function, while a non-hex pid throws, is logged, and
    // falls through to false.
    pid?.takeIf { it.isNotEmpty() }?.runCatching {
        when (toInt(16)) {
            0x2062 -> return true
            0x2063 -> return true
        }
    }?.exceptionOrNull()?.let { Logger.d("Exts", "isVisibleLightShowButtonInfo error=${it.message}") }
    return false
}

/**
 * Returns the highest volume among the rears, or null for an empty list.
 */
fun List<Rear>.rearSpeakerLevel(): Int? = maxOfOrNull { it.volume }

/**
 * Calls the standard-library overload with named arguments, so [1, 2, 3] becomes "[1,2,3]" with no
 * spaces.
 */
fun List<Int>.joinToString(): String {
    return joinToString(separator = ",", prefix = "[", postfix = "]")
}

/**
 * Accepts bracketed comma lists such as " [1, 2] " giving [1, 2]; any entry that is not an integer
 * gives null, and so does "[]", because splitting an empty body yields one blank entry.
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

/**
 * A commander group reads the cached group flag, and a single device reads its cached C4A
 * permission; a missing cache gives false.
 */
fun OneDevice.googleCastEnabledFromCache(): Boolean {
    return if (isOneCommanderGroup()) getGroupDevicesFlagExt?.groupDevicesFlag?.googleCastEnabled == true
    else c4aPermissionStatusExt?.status?.getEnable() == true
}

/**
 * Both remote queries run on DISPATCHER_DEFAULT, and a null result from the timeout call is
 * treated as false.
 */
suspend fun OneDevice.googleCastEnabledFromRemote(logTag: String): Boolean {
    return withContext(DISPATCHER_DEFAULT) {
        if (!isOneCommanderGroup()) getC4aPermissionStatusWithTimeout(logTag) == true
        else getGroupDevicesFlagWithTimeout(logTag) == true
    }
}

/**
 * Falls back to 60 only when pid is null; otherwise the configured value is used as returned.
 */
val BaseDevice<*, *, *, *, *, *>.auracastAssistantScanTimeout: Int
    get() = pid
        ?.let { AppConfigurationUtils.auracastAssistantScanTimeout(it) } ?: 60

/**
 * Every requested feature must be in the model's capability list; a null pid or a missing config
 * gives false, while an empty vararg with a config present gives true.
 */
fun BaseDevice<*, *, *, *, *, *>.supportConfigFeature(vararg feature: ProductFeature): Boolean {
    return pid?.let { AppConfigurationUtils.getModelConfig(it) }
        ?.capability?.containsAll(feature.toList()) ?: false
}

/**
 * A null receiver yields null without calling the configuration.
 */
fun String?.pidToDefaultFullName(): String? = this?.let { AppConfigurationUtils.getDefaultFullName(it) }
