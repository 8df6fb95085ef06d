package com.quavorio

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.GsonUtils
import com.bumptech.glide.signature.MediaStoreSignature
import com.quavorio.command.one.bean.Member
import com.quavorio.connect.syncGetGroupDevicesOtaStatusWithTimeout
import com.quavorio.connect.syncGetGroupInfoWithTimeout
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.deviceSupportAlexaVA
import com.quavorio.discover.bean.deviceSupportGoogleVA
import com.quavorio.discover.util.bleConnectable
import com.quavorio.log.Logger
import com.quavorio.thread.DISPATCHER_API
import com.ralteto.one.configuration.AppConfigurationUtils
import com.ralteto.one.configuration.model.ProductFeature
import java.io.Serializable
import kotlinx.coroutines.withContext

fun BaseDevice<*, *, *, *, *, *>.isRemoteConfigAutoSupportLightShow(): Boolean {
    val productId = pid
    if (productId.isNullOrBlank()) return false
    return AppConfigurationUtils.getModelConfig(productId)?.capability?.contains(ProductFeature.LightShow) == true
}

fun BaseDevice<*, *, *, *, *, *>.isNetworkConnectedInBleAdv() =
    ((this as? OneDevice)?.isNetworkConnected() == true)

val BaseDevice<*, *, *, *, *, *>.isOrientationVertical: Boolean get() = AppConfigurationUtils.isPortraitDevice(pid)

val BaseDevice<*, *, *, *, *, *>.orientation: String? get() = AppConfigurationUtils.getOrientation(pid)

/**
 * Extension function that takes Float as an argument and converts it into pixels according to the screen density
 */
fun Float.dpToPx(): Float {
    // At density 3.0, 2f becomes 6f.
    return (this * Resources.getSystem().displayMetrics.density)
}

/**
 * 1 only for a PartyBoxDevice without LE Audio that has BR/EDR and GATT over BR/EDR; 2 otherwise.
 */
val BaseDevice<*, *, *, *, *, *>.BLEProtocol: Int get() =
    if (this is PartyBoxDevice && isRemoteConfigSupportLeAudio().not() && isRemoteConfigSupportBrEdr() && supportGattOverBrEdr) 1 else 2

inline fun<reified T: Serializable> T.deepCopy() : T {
    val json = GsonUtils.toJson(this)
    // The copy is built as the static type T, and fields Gson skips, such as transient ones, are
    // not carried over.
    return GsonUtils.fromJson(json, T::class.java)
}

fun BaseDevice<*, *, *, *, *, *>.shouldBlockGattConnect(): Boolean {
    val bleConnectable = bleConnectable(this)
    // Blocks only when auto GATT is configured and the device is neither connected, connecting nor
    // BLE-connectable.
    return isRemoteConfigAutoGattConnect() && !isGattConnected() && !bleConnectable && !isGattConnecting()
}

/**
 * Builds a Glide signature from the image path and its configured image version,
 * so a cached image is refreshed when the version changes.
 */
fun genMediaStoreSignature(imgPath: String, pid: String?, tag: String, isAuraCast: Boolean? = false): MediaStoreSignature {
    val modelId = if (pid.isNullOrBlank()) { AppConfigurationUtils.getPidByRenderPath(imgPath) } else { pid }
    val version = modelId?.let { if (isAuraCast == true) { AppConfigurationUtils.getAuraCastImageVer(it) } else { AppConfigurationUtils.getImageVer(it) } } ?: "no image_version"
    Logger.d(tag, "imgPath: $imgPath, \nproductId: $modelId, \nversion: $version")
    // The signature changes whenever path or version changes, so Glide reloads the image. With no
    // pid and no pid found for the path, every such image shares the fallback version text.
    return MediaStoreSignature("image/png", ("$imgPath:$version").hashCode(), 0)
}

/**
 * Observe livedata, replacing any observers previously registered by the same owner.
 */
fun <T> LiveData<T>.singleObserve(owner: LifecycleOwner, observer: Observer<in T>) {
    removeObservers(owner)
    observe(owner, observer)
}
fun LifecycleOwner.context(): Context? { return when (this) {
    is ComponentActivity -> this
    is Fragment -> context
    else -> null }}

fun OneDevice.ableEnterGoogleCastFlow(tag: String): Boolean {
    val isPlayable = isNonePlayableDevice()
    val supportGAVA = deviceSupportGoogleVA()
    val supportAlexaVA = deviceSupportAlexaVA()
    val isCN = isCN()
    Logger.d(tag, "ableEnterGoogleCastFlow() >>> isNonePlayable[$isPlayable] SupportGoogleVA[$supportGAVA] SupportAlexaVA[$supportAlexaVA] isCN[$isCN]")
    // isPlayable holds the isNonePlayableDevice() result, so true is returned only for a playable,
    // non-CN device that does not support both Google and Alexa VA.
    return isPlayable.not() && ((supportGAVA && supportAlexaVA).not() && isCN.not())
}

suspend fun OneDevice.getGCMemberInOTA(logTag: String): Member? {
    val groupOtaRsp = withContext(DISPATCHER_API) { syncGetGroupDevicesOtaStatusWithTimeout(this@getGCMemberInOTA, logTag) }
    Logger.d(logTag, "getGCMemberInOTA() >>> $groupOtaRsp")
    // A null response, or no device that is both GC and in OTA, yields null.
    val gc = groupOtaRsp?.devices?.firstOrNull { it.isGC() && it.isInOTA() } ?: run {
        Logger.w(logTag, "getGCMemberInOTA() >>> all GC are not in OTA")
        return null
    }
    Logger.d(logTag, "getGCMemberInOTA() >>> target GC:$gc")
    // The GC from the OTA status is matched to a group member by id.
    val member = retrieveMembersWithCacheFirst(logTag)?.firstOrNull { it.id == gc.id } ?: run {
        Logger.w(logTag, "getGCMemberInOTA() >>> fail to find target member by [$gc]")
        return null
    }
    Logger.d(logTag, "getGCMemberInOTA() >>> find target member:$member")
    return member
}

private suspend fun OneDevice.retrieveMembersWithCacheFirst(logTag: String): List<Member>? {
    // Cached group info is used when present; the 15000 ms fetch runs only when the cache is null.
    return (groupInfoExt?.groupInfo?.groupInfo ?: withContext(DISPATCHER_API) {
        syncGetGroupInfoWithTimeout(this@retrieveMembersWithCacheFirst, logTag, 0, 15 * 1000L)?.groupInfo
    })?.members ?: run {
        Logger.w(logTag, "retrieveMembersWithCacheFirst() >>> fail to fetch group info")
        return null
    }
}

/**
 * A null dialog reads as not showing.
 */
val Dialog?.isShowing: Boolean get() = this?.isShowing == true
