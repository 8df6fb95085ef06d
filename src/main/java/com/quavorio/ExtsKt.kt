/*
 * Top-level extension helpers that turn a device record's pid, model name and connection flags
 * into answers for the UI and OTA flows, mostly by looking them up in the remote model
 * configuration held by AppConfigurationUtils. The connection helpers feed uiConnectStatus, which
 * checks them in a fixed priority. The firmware helpers do one of two things: read the device's
 * OTA access point and post an encrypted version query, or connect over the transport chosen by
 * BLEProtocol, read firmware or mic versions from the device and run a fetch task. The rest covers
 * LiveData registration, activity navigation keyed by a "UUID" extra, launching companion apps
 * with a store fallback, and image cache signatures. The file annotations make Java see these
 * functions as static methods of the facade class ExtsKt, which other files with the same JvmName
 * and JvmMultifileClass can also contribute to.
 */
@file:JvmName("ExtsKt")
@file:JvmMultifileClass

package com.quavorio

import android.content.Context
import com.quavorio.command.one.bean.GroupMode
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.ralteto.one.configuration.AppConfigurationUtils
import com.ralteto.one.configuration.model.Model
import com.ralteto.one.configuration.model.ModelConfig
import com.ralteto.one.configuration.model.ProductFeature
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.GsonUtils
import com.quavorio.command.one.bean.GetOtaAccessPointResponse
import com.quavorio.connect.isHomeBtCategory
import com.quavorio.hkone.DeviceImageUtil
import com.quavorio.product.list.EnumUIConnectStatus
import com.galsaza.action.lan.LocaleLanConfigUtil
import com.galsaza.utils.cloudRequest.model.CheckFWResp
import com.galsaza.utils.cloudRequest.model.ImageBean
import com.galsaza.utils.cloudRequest.rxhttp.CloudEncrypt
import rxhttp.wrapper.param.RxHttp
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.quavorio.command.one.bean.Member
import com.quavorio.connect.syncGetOtaAccessPointWithTimeout
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.info.EnumProductLine
import com.quavorio.discover.info.OneRole
import com.quavorio.thread.DISPATCHER_API
import com.quavorio.thread.DISPATCHER_DEFAULT
import kotlinx.coroutines.withContext
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.ralteto.one.configuration.model.RemoteControllerStyle
import com.quavorio.connect.stereoGroupInfo
import com.quavorio.connect.syncBrEdrConnectWithTimeout
import com.quavorio.connect.syncGetFirmwareVersionWithTimeout
import com.quavorio.connect.syncInsecureGattConnectWithTimeout
import com.quavorio.hkone.whatsnew.VersionCompareUtil
import com.quavorio.ota.RemoteUpdateModel
import com.quavorio.ota.partybox.IOTAHandler
import com.quavorio.connect.syncGetMicInfoWithTimeout
import com.quavorio.ota.FirmwareUpdateStatus
import com.quavorio.ota.PartyBoxDeviceOtaFetchTask
import kotlinx.coroutines.suspendCancellableCoroutine
import android.content.ActivityNotFoundException
import com.google.gson.reflect.TypeToken
import com.quavorio.command.partybox.gatt.ota.RemoteOTAConfig
import com.quavorio.connect.syncGetEasySingMicInfoWithTimeout
import com.quavorio.ota.PartyBoxMicOtaFetchTask
import com.quavorio.thread.DISPATCHER_IO
import com.galsaza.utils.GsonUtil
import com.ralteto.one.configuration.model.WhatsNew
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.delay
import android.app.Dialog
import android.content.res.Resources
import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.signature.MediaStoreSignature
import com.quavorio.connect.syncGetGroupDevicesOtaStatusWithTimeout
import com.quavorio.connect.syncGetGroupInfoWithTimeout
import com.quavorio.discover.bean.deviceSupportAlexaVA
import com.quavorio.discover.bean.deviceSupportGoogleVA
import com.quavorio.discover.util.bleConnectable
import java.io.Serializable

/**
 * Package names used by the install checks and launchers further down. Those helpers repeat the
 * same literals rather than reading these constants, so a change must be made in both places.
 */
const val GOOGLE_HOME_PKG_NAME = "com.google.android.apps.chromecast.app"
const val GOOGLE_STORE_PKG_NAME = "com.android.vending"
const val JBL_BAR_PKG_NAME = "com.galsaza.raltator"
const val JBL_PARTYBOX_PKG_NAME = "com.ralteto.partybox"
const val JBL_PORTABLE_PKG_NAME = "com.quavorio.ble.jbllink"
/**
 * Same key string that portalActivity writes and parseAsAnyDevice reads, both as a literal.
 */
private const val BUNDLE_UUID = "UUID"

/**
 * Reads pid as a base-16 number, e.g. "1a" gives 26. A null pid, or one with a character that is
 * not a hex digit, gives null.
 */
fun BaseDevice<*, *, *, *, *, *>.hexPid(): Int? = pid?.toIntOrNull(16)

/**
 * Same hex parse for cid, e.g. "0f" gives 15.
 */
fun BaseDevice<*, *, *, *, *, *>.hexCid(): Int? = cid?.toIntOrNull(16)

/**
 * The three configuration lists that String.modelName searches, in this order.
 */
private fun getSupportedModels() = AppConfigurationUtils.getSupportModelList()

private fun getRedirectModels() = AppConfigurationUtils.getRedirectionSupportList()

private fun getCrossAuraCastModels() = AppConfigurationUtils.getCrossAuraCastSupportList()

/**
 * 当前 App 是否为 JBL One 的变体
 *
 */
fun isJBLOneApp(): Boolean = "hkone".contains("jblone")

/**
 * 当前 App 是否为 HK One 的变体
 *
 */
fun isHKOneApp(): Boolean = "hkone".contains("hkone")

/**
 * Prefers the project name from the WiFi record, then the one kept on the offline placeholder.
 * Only when both are null or blank does it look up the BLE record's pid as a key in the supported
 * model list.
 */
fun OneDevice.modelName(): String? {
    var modelName = this.wifiDevice?.deviceItem?.devStatus?.project ?: this.offlineDummy?.devStatus?.project
    if (!modelName.isNullOrBlank()) {
        return modelName
    }
    // This map lookup is an exact key match, unlike the case-insensitive search in
    // String.modelName, so a pid that differs only in letter case gives null here.
    modelName = this.bleDevice?.pid?.let {
        getSupportedModels()?.modelList?.get(it)?.modelName
    }
    return modelName
}

/**
 * 设备名称
 *
 */
fun BaseDevice<*, *, *, *, *, *>.shortName(context: Context? = null): String {
    // Ignores context and returns deviceName as text. A null name becomes the text "null" through
    // the template.
    return "${this.deviceName}"
}


fun BaseDevice<*, *, *, *, *, *>.colorId(): String? {
    // The first non-null value wins, even a blank one: the WiFi colour string, then the BLE colour
    // id, then getDummyCid().
    return this.wifiDevice?.colorStr ?: this.bleDevice?.colorID ?: this.getDummyCid()
}

/**
 * 设备是否支持电池电量
 *
 */
fun OneDevice?.supportBattery(): Boolean {
    // A reported battery percentage above zero answers true at once, without consulting the
    // configuration. Zero or a missing value falls through to the capability check.
    if ((this?.wifiDevice?.deviceItem?.devInfoExt?.batteryPercent ?: 0) > 0) return true

    val deviceItem = this?.wifiDevice?.deviceItem ?: this?.offlineDummy
    // The pid comes from the project name when one exists and maps to a pid, otherwise from the
    // device's own pid. With neither, the answer is false.
    val pid = deviceItem?.project?.let { AppConfigurationUtils.getPidByModelName(it) } ?: this?.pid ?: return false
    val modelConfig = AppConfigurationUtils.getModelConfig(pid)
    return modelConfig?.capability?.contains(ProductFeature.Battery) ?: false
}


fun OneDevice?.supportAuraCastStereo() : Boolean {
    // A null device or pid gives false. Otherwise the capability list of the pid's model config
    // decides, and a missing config also gives false.
    val pid = this?.pid ?: return false
    val modelConfig = AppConfigurationUtils.getModelConfig(pid)
    return modelConfig?.capability?.contains(ProductFeature.AuracastStereo) ?: false
}

fun OneDevice?.supportQSymphonyByCapability() : Boolean {
    // Same lookup as supportAuraCastStereo, for the QSymphony capability.
    val pid = this?.pid ?: return false
    val modelConfig = AppConfigurationUtils.getModelConfig(pid)
    return modelConfig?.capability?.contains(ProductFeature.QSymphony) ?: false
}

fun BaseDevice<*, *, *, *, *, *>?.supportBattery(): Boolean {
    // Dispatches on the runtime type. For a OneDevice the smart cast selects the OneDevice?
    // overload, with its battery-percent shortcut. Other devices ask the configuration by pid
    // directly.
    return when (this) {
        null -> false
        is OneDevice -> this.supportBattery()
        else -> AppConfigurationUtils.isSupportBattery(this.pid)
    }
}

fun BaseDevice<*, *, *, *, *, *>.hasBatteryInfo(): Boolean {
    // Needs both configured support and live evidence, either a level above zero or charging. A
    // supported device at level 0 that is not charging counts as having no info.
    return supportBattery() && (batteryLevel > 0 || isCharging)
}

/**
 * Uses a non-blank WiFi project name, else maps pid through String.modelName. When the static type
 * is OneDevice, the OneDevice overload is chosen instead; that one also reads the offline
 * placeholder and the BLE record's pid.
 */
fun BaseDevice<*, *, *, *, *, *>.modelName(): String? =
    this.wifiDevice?.deviceItem?.devStatus?.project?.takeIf { it.isNotBlank() } ?: this.pid?.modelName()

/**
 * A null pid gives null without a lookup.
 */
fun BaseDevice<*, *, *, *, *, *>.defaultFullName(): String? = this.pid?.let {
    AppConfigurationUtils.getDefaultFullName(it)
}

fun String.modelName(): String? {
    // Blank input returns null. Each list is searched for keys equal to the receiver, ignoring
    // case, and the first non-null model name among the matches wins. The next list is tried only
    // when the previous one gave null, e.g. a pid present only in the redirect list resolves on
    // the second pass.
    if (this.isBlank()) return null
    // takeIf turns an empty match into null and skips firstNotNullOfOrNull. Both an empty map and
    // a map whose matches have only null names end as null.
    var modelName = getSupportedModels()?.modelList?.filterKeys {
        it.equals(this, ignoreCase = true)
    }?.takeIf { it.isNotEmpty() }?.values?.firstNotNullOfOrNull {
        it.modelName
    }
    if (modelName == null) {
        modelName = getRedirectModels()?.modelList?.filterKeys {
            it.equals(this, ignoreCase = true)
        }?.takeIf { it.isNotEmpty() }?.values?.firstNotNullOfOrNull {
            it.modelName
        }
    }
    if (modelName == null) {
        modelName = getCrossAuraCastModels()?.modelList?.filterKeys {
            it.equals(this, ignoreCase = true)
        }?.takeIf { it.isNotEmpty() }?.values?.firstNotNullOfOrNull {
            it.modelName
        }
    }
    return modelName
}

fun OneDevice.model(): Model? {
    // Finds the supported model whose modelName equals this device's model name, ignoring case. A
    // blank or missing name returns null without scanning.
    val modelName = this.modelName()
    if (modelName.isNullOrBlank()) return null
    return getSupportedModels()?.modelList?.values?.find { modelName.equals(it.modelName, ignoreCase = true) }
}

/**
 * 设备模型配置信息。其中包含设备的特性等信息
 *
 */
fun OneDevice.modelConfig(): ModelConfig? {
    // Goes from name to pid to config. A name the configuration cannot map back to a pid gives
    // null, even when the device's own pid has a config.
    val modelName = this.modelName()
    if (modelName.isNullOrBlank()) return null
    val pid = AppConfigurationUtils.getPidByModelName(modelName) ?: return null
    return AppConfigurationUtils.getModelConfig(pid)
}


fun OneDevice.category(): String? {
    // Category comes from the matched Model, so it is null whenever model() is.
    return this.model()?.category
}

/**
 * 是否为 sound bar
 *
 */
fun OneDevice.isSoundBar(): Boolean {
    // A null pid is false; otherwise the configuration decides.
    val pid = this.pid ?: return false
    return AppConfigurationUtils.isSoundBar(pid)
}

fun OneDevice.isPartyBox(): Boolean {
    // Compares pid with one literal, ignoring case; a null pid is false.
    return pid.equals("2095", ignoreCase = true)
}

/**
 * 设备OTA过程中，最大的重启等待时间
 *
 */
fun OneDevice?.getOTAMaxRebootTimeMillis(): Long {
    // A null device and a pid with no configured timeout both fall back to 10 * 60 * 1000 = 600000
    // ms.
    if (this == null) return 10L * 60 * 1000
    val maxRebootMins = pid?.let { AppConfigurationUtils.otaRebootTimeout(it) }
    Logger.d("ZentaliaMRM", "getOTAMaxRebootTimeMillis>>>> maxRebootMins:$maxRebootMins")
    return maxRebootMins?.let { it * 1000L } ?: 10L * 60 * 1000
}

fun OneDevice.isHomeSeries(): Boolean {
    // pid is lowercased first, so upper-case hex letters in the device's pid still match the
    // lowercase literals. A null pid falls into else and gives false.
    val pid = this.pid?.lowercase()
    return when(pid) {
        "2159", "215a", "2184", "20c0", "20c1", "20bf" -> true
        else -> false
    }
}

fun OneDevice.isSub(): Boolean {
    // Configuration-backed; a null pid is false. isOneCommander below follows the same rule.
    val pid = this.pid ?: return false
    return AppConfigurationUtils.isSub(pid)
}

fun OneDevice.isOneCommander(): Boolean {
    val pid = this.pid ?: return false
    return AppConfigurationUtils.isOneCommander(pid)
}

/**
 * Applies to receivers typed as BaseDevice or nullable. Anything that is not a OneDevice,
 * including null, is false, and pid is compared with one literal instead of asking the
 * configuration. Code holding a non-null OneDevice calls the configuration-backed overload above.
 */
fun BaseDevice<*, *, *, *, *, *>?.isOneCommander(): Boolean {
    if (this !is OneDevice) return false
    return this.pid.equals("214d", true )
}

/**
 * One commander 是否处于分组状态
 *
 */
fun OneDevice.isOneCommanderGroup(): Boolean {
    // All three must hold: a commander model, GROUP mode from Tools, and a non-empty bar port. A
    // commander in GROUP mode without a port is still false.
    return isOneCommander() && Tools.getGroupMode(this) == GroupMode.GROUP && !Tools.getBarPort(this).isNullOrEmpty()
}

fun OneDevice.isGroup(): Boolean {
    return GroupMode.GROUP == Tools.getGroupMode(this)
}

fun OneDevice.isBeforeGroup() = GroupMode.BEFORE_GROUP == Tools.getGroupMode(this)


fun BaseDevice<*, *, *, *, *, *>?.isNonePlayableDevice() : Boolean {
    // True only for a OneDevice that is a sub, or a commander not in GROUP mode. Inside the
    // expression, the smart cast makes both calls use the OneDevice overloads.
    return this is OneDevice && (this.isSub() || (this.isOneCommander() && !this.isGroup()))
}

/**
 * Resolves the connection state shown in the UI, checked in priority order:
 * WiFi, standby, A2DP, BLE, ready to connect, party light, offline.
 */
fun BaseDevice<*, *, *, *, *, *>?.uiConnectStatus(): EnumUIConnectStatus {
    // Starts as OFFLINE, so a null device returns that without logging.
    var enumUiConnectStatus = EnumUIConnectStatus.OFFLINE
    if (this == null) return enumUiConnectStatus
    // Branches are tried top to bottom and the first true one wins, e.g. a device that is both
    // WiFi-online and BLE-online shows WIFI_ONLINE. Standby needs a non-null pid outside the home
    // BT category; a null pid makes the comparison false and skips the branch. Party light reports
    // BLE_CONNECTED, and isOffline and the final else both give OFFLINE.
    enumUiConnectStatus = if (isWiFiOnline()) {
        // WIFI-ONLINE
        EnumUIConnectStatus.WIFI_ONLINE
    } else if (isStandByMode() && pid?.let { !it.isHomeBtCategory() } == true) {
        // STANDBY
        EnumUIConnectStatus.STANDBY
    } else if (isA2DPControllable()) {
        // BLUETOOTH-CONNECTED
        EnumUIConnectStatus.BLUETOOTH_CONNECTED
    } else if (isBLEControllable()) {
        // BLE-CONNECTED
        EnumUIConnectStatus.BLE_CONNECTED
    } else if (isReadyToConnect()) {
        // Reached only when neither A2DP control nor BLE control applies; see isReadyToConnect for
        // its conditions.
        EnumUIConnectStatus.READY_TO_CONNECT
    } else if (isPartyLightOnline()) {
        // Party light
        EnumUIConnectStatus.BLE_CONNECTED
    } else if (isOffline()) {
        // OFFLINE
        EnumUIConnectStatus.OFFLINE
    } else {
        EnumUIConnectStatus.OFFLINE
    }

    // Logs the chosen state next to the raw flags. The flags are queried again here rather than
    // reused from the branches above.
    var logStr = "UUID[${uuid}] ui[$enumUiConnectStatus] pid[$pid] dev.name[${deviceName}] "
    logStr += " WiFi[${isWiFiOnline()}] A2DP[${isBTConnected()}] Gatt[${isGattConnected()}] BLE[${isBLEOnline()}] Offline[${isOffline()}]"
    logStr += " standby[${isStandByMode()}]"
    logStr += " isNetworkConnected[${isNetworkConnectedInBleAdv()}]"
    Logger.d("uiConnectStatus", logStr)
    return enumUiConnectStatus
}

fun BaseDevice<*, *, *, *, *, *>.isPartyLightOnline(): Boolean {
    // The pid must be in the party light category and the device must be seen over BLE. A null pid
    // returns false from inside the argument, before Tools is called.
    return Tools.isPartyLightCategory(pid ?: return false) && isBLEOnline()
}

fun BaseDevice<*, *, *, *, *, *>.isBLEControllable(): Boolean {
    // All four must hold: BLE control configured for the pid, authentication done, the device seen
    // over BLE, and no network connection reported in the BLE advertisement. Only a OneDevice can
    // report such a connection, so this keeps a networked OneDevice out of BLE_CONNECTED.
    val isSupportBleControl = AppConfigurationUtils.isSupportBleControl(pid)
    val hadAuthed = hadAuthed()
    val isNetworkConnectedInBleAdv = isNetworkConnectedInBleAdv()
    return isSupportBleControl && hadAuthed && isBLEOnline() && !isNetworkConnectedInBleAdv
}

fun BaseDevice<*, *, *, *, *, *>.supportBLEControl(): Boolean {
    // The result is the OR of the two configuration flags; the GATT state only appears in the log.
    val b1: Boolean = AppConfigurationUtils.isSupportBleControl(pid)
    val b2: Boolean = AppConfigurationUtils.isSupportBleControlOnBT(pid)
    Logger.d(
        "supportBLEControl",
        "UUID[${uuid}] GattConnected[${isGattConnected()}] isSupportBleControl[${b1}] isSupportBleControlOnBT[${b2}]"
    )
    return b1 || b2
}

fun BaseDevice<*, *, *, *, *, *>.isA2DPControllable(): Boolean {
    // Needs an active classic BT link plus either BLE control flag. This is why A2DP control
    // outranks BLE-only control in uiConnectStatus.
    val supportBLEControl = supportBLEControl()
    return isBTConnected() && supportBLEControl
}

fun BaseDevice<*, *, *, *, *, *>.isBLEAuthControllable(): Boolean {
    // True for a model with BLE authentication that is already authenticated, seen over BLE and
    // has no classic BT link. It turns false as soon as BT connects.
    val supportBLEAuth = supportBLEAuth()
    val hadAuthed = hadAuthed()
    return supportBLEAuth && hadAuthed && !isBTConnected() && isBLEOnline()
}

fun BaseDevice<*, *, *, *, *, *>?.isReadyToConnect(): Boolean {
    // Only a OneDevice can be ready to connect; other types and null give false.
    if (this !is OneDevice) {
        return false
    } else {
        val isSupportBleControlOnBT = AppConfigurationUtils.isSupportBleControlOnBT(pid)
        val isNetworkConnected = isNetworkConnected()
        // Both branches need WiFi offline, BLE online, no network reported and authentication
        // done. Models configured for BLE control on BT must also have no classic BT link.
        if (isSupportBleControlOnBT) {
            return !isWiFiOnline() && isBLEOnline() && !isNetworkConnected && !isBTConnected() && hadAuthed()
        } else {
            return !isWiFiOnline() && isBLEOnline() && !isNetworkConnected && hadAuthed()
        }
    }
}

fun BaseDevice<*, *, *, *, *, *>?.deviceImgPath(): String {
    // pid falls back to a lookup by model name, using an empty name for a null or non-One device,
    // and finally to an empty string, so the image helper never gets a null pid.
    val pid = this?.pid
        ?: AppConfigurationUtils.getPidByModelName((this as? OneDevice)?.modelName() ?: "")
        ?: ""

    // A missing cid defaults to "01", and a null image path becomes an empty string.
    return DeviceImageUtil.getBLEDeviceImageByPid(pid, this?.cid ?: "01") ?: ""
}

fun BaseDevice<*, *, *, *, *, *>?.wirelessMicImgPath(
    micColor: String,
    genVersion: String?
): String {
    // Same pid fallback as deviceImgPath. micColor and genVersion go to the image helper
    // unchanged.
    val pid = this?.pid
        ?: AppConfigurationUtils.getPidByModelName((this as? OneDevice)?.modelName() ?: "")
        ?: ""

    return DeviceImageUtil.getWirelessMicImageByPid(pid, micColor, genVersion) ?: ""
}

suspend fun GetOtaAccessPointResponse.checkFwVersion(
    tag: String,
    oneDevice: OneDevice
): CheckFWResp? {
    // Suspends until the RxHttp callbacks resume it, and every path resumes exactly once. It
    // resumes with null for invalid input, a blank decrypted reply or a request error, and with
    // the parsed CheckFWResp otherwise. suspendCoroutine does not react to cancellation, so a
    // cancelled caller still waits for the callbacks.
    return suspendCoroutine { continuation ->
        val oneDeviceUrl = this.url
        // A null or blank package name becomes "update", which then names the main firmware image
        // in imgList.
        val packageName = this.packageName?.let {
            if (it.isBlank()) "update" else it
        } ?: "update"
        val deviceItem = oneDevice.wifiDevice?.deviceItem
        val serialNum = oneDevice.wifiDevice?.deviceItem?.devStatus?.uuid
        val macAddr = oneDevice.wifiDevice?.deviceItem?.devStatus?.mac
        val region = oneDevice.wifiDevice?.deviceItem?.devStatus?.region
        // Stops on a non-zero errorCode, a blank access point host or a missing WiFi record. The
        // continuation is resumed with null before leaving the lambda.
        if (errorCode != 0 || oneDeviceUrl.isNullOrBlank() || deviceItem == null) {
            Logger.e(
                tag,
                "checkFwVersion() >>> some params illegal: " +
                        "errCode[${errorCode}] " +
                        "domain[${oneDeviceUrl}] " +
                        "deviceItem is null?[${deviceItem == null}]"
            )
            continuation.resume(null)
            return@suspendCoroutine
        }
        // imgList gets one entry per non-blank version, e.g. a present firmware version with a
        // blank mcu version gives a single entry named by packageName.
        val list = ArrayList<ImageBean>()
        if (!deviceItem.devStatus?.firmware.isNullOrBlank()) {
            list.add(ImageBean(packageName, deviceItem.devStatus.firmware))
        }
        if (!deviceItem.devStatus?.mcu_ver.isNullOrBlank()) {
            list.add(ImageBean("mcu", deviceItem.devStatus?.mcu_ver ?: ""))
        }

        val config = oneDevice.modelConfig()
        // The body is a one-element JSON array built by string templates. A missing config field
        // or device value appears as the quoted text null, because templates print null that way.
        var body = """
        [{
            "mcuName": "${config?.mcuName}",
            "fwUid": "${config?.fwUid}",
            "version": "1.0",
            "language": "${LocaleLanConfigUtil.getLocaleLanForWeb()}",
            "deviceUid": "${serialNum}",
            "fwVersion": "${deviceItem.devStatus?.firmware}",
            "macAddr": "${macAddr}",
            "region": "${region}",
            "isBackup": 0,
            "imgList": ${GsonUtils.toJson(list)}
        }]
    """.trimIndent()
        // Removing newlines turns the multi-line template into a single line before encryption.
        // Any newline inside an interpolated value is removed as well.
        body = body.replace("\n", "")

        // The host from the access point response becomes an HTTPS endpoint with a fixed path.
        val url = "https://$oneDeviceUrl/checkFwVersion"

        Logger.d(tag, "checkFwVersion() >>> url:${url}\nbody:${body}")

        // The body is AES-encrypted and Base64-encoded before posting, and the reply is decrypted
        // in map before the success callback sees it. An exception thrown in map reaches the error
        // callback, which resumes with null.
        RxHttp.PostTextBodyParam(url)
            .setBody(CloudEncrypt.encryptAES2Base64(body))
            .asString()
            .map {
                Logger.d(tag, "checkFwVersion() >>> response contents: $it")
                Logger.d(tag, "checkFwVersion() >>> response contents length: ${it.length}")
                CloudEncrypt.decryptBase64AES(it)
            }
            .subscribe(
                {
                    if (it.isNullOrBlank()) {
                        Logger.w(tag, "checkFwVersion() >>> empty rsp")
                        continuation.resume(null)
                    } else {
                        Logger.d(tag, "checkFwVersion() >>> raw rsp: $it")
                        continuation.resume(GsonUtils.fromJson(it, CheckFWResp::class.java))
                    }
                },
                {
                    Logger.e(tag, "checkFwVersion() >>> exception while request:$it")
                    continuation.resume(null)
                }
            )
    }
}

fun Long.toMin(): Int {
    // Converts milliseconds to whole minutes and adds one, e.g. 90000 gives 2, 60000 also gives 2
    // and 0 gives 1. Negative input returns -1.
    if (this < 0) return -1

    return ((this / 1000 / 60).toInt() + 1)//min
}

fun String?.ableUpgrade(): Boolean {
    // Only the text "no", in any letter case, blocks an upgrade. Null and every other value allow
    // it.
    return !"no".equals(this, true)
}

fun <SpecDevice : BaseDevice<*, *, *, *, *, *>> MutableLiveData<List<SpecDevice>>.offer(t: SpecDevice) {
    (this.value?.toMutableList() ?: mutableListOf()).apply {
        add(t)
    }.run {
        this@offer.value = this
    }
}

fun MutableLiveData<List<BaseDevice<*, *, *, *, *, *>>>.contains(t: BaseDevice<*, *, *, *, *, *>): Boolean {
    // Matches by uuid only: both uuids must be non-blank and equal, so a device with a blank uuid
    // is never found. The loop keeps going after a match, but the result does not change.
    var isContains = false
    this.value?.forEach {
        if (it.uuid.isNullOrBlank().not() && t.uuid.isNullOrBlank().not() && it.uuid == t.uuid) {
            isContains = true
        }
    }
    return isContains
}

fun MutableLiveData<List<BaseDevice<*, *, *, *, *, *>>>.remove(t: BaseDevice<*, *, *, *, *, *>) {
    // Removes every entry that shares t's non-blank uuid from a copy and reassigns the copy.
    // Observers are notified even when nothing was removed, and a null value leaves the LiveData
    // untouched.
    this.value?.toMutableList()?.apply {
        removeIf {
            it.uuid.isNullOrBlank().not() && t.uuid.isNullOrBlank().not() && it.uuid == t.uuid
        }
    }?.run {
        this@remove.value = this
    }
}

/** Display */
fun BaseDevice<*, *, *, *, *, *>.displayDeviceName(): String {
    // A null deviceName yields the text "null".
    return "${deviceName}"
}

fun BaseDevice<*, *, *, *, *, *>.displayShortDeviceName(): String {
    // Delegates to shortName without a context, so it gives the same text as displayDeviceName.
    return shortName()
}

fun BaseDevice<*, *, *, *, *, *>.displayModelName(): String {
    // The receiver type selects the BaseDevice modelName overload. A null model name becomes the
    // text "null".
    return "${modelName()}"
}

fun BaseDevice<*, *, *, *, *, *>?.deviceBehindImgPath(): String? {
    // A null device or pid gives null; cid defaults to "01".
    val pid = this?.pid ?: return null
    val cid = this?.cid ?: "01"
    return AppConfigurationUtils.getModelRenderBehindPath(pid, cid)
}

fun BaseDevice<*, *, *, *, *, *>?.deviceAuraCastImgPath(): String {
    // Same pid fallback as deviceImgPath, but with the AuraCast render path lookup, and a null
    // path becomes an empty string.
    val pid = this?.pid
        ?: AppConfigurationUtils.getPidByModelName((this as? OneDevice)?.modelName() ?: "")
        ?: ""
    val cid = this?.cid ?: "01"
    return AppConfigurationUtils.getAuraCastModelRenderPath(pid, cid) ?: ""
}

fun Member.deviceImgPath(): String? {
    // The colour id text is parsed by toIntOrNull in base 10, so text containing letters passes
    // null to the image lookup.
    return DeviceImageUtil.getDeviceImgNameByProject(deviceName, getColorIdHex()?.toIntOrNull())
}

fun BaseDevice<*, *, *, *, *, *>?.getOOBEAuthImgPath(): String? {
    // A null or blank pid gives null; cid defaults to "01". getTopPanelCoverImgPath below follows
    // the same rule.
    val gPid = this?.pid?.takeIf { it.isNotBlank() } ?: return null
    return AppConfigurationUtils.getOOBEAuthPath(gPid, cid ?: "01")
}

fun BaseDevice<*, *, *, *, *, *>?.getTopPanelCoverImgPath(): String? {
    val gPid = this?.pid?.takeIf { it.isNotBlank() } ?: return null
    val gCid = cid ?: "01"
    return AppConfigurationUtils.getModelTopPanelCoverImgPath(gPid, gCid)
}

fun OneDevice.canBeShowInDiagnosisReport(): Boolean {
    // Authenticated devices whose role is SINGLE or GO qualify; every other role is left out of
    // the report.
    return hadAuthed() && (role == OneRole.SINGLE || role == OneRole.GO)
}

fun Activity.portalUrl(url: String) {
    // Opens the URL with ACTION_VIEW. If no activity can handle it, the platform throws
    // ActivityNotFoundException, which is not caught here.
    val intent = Intent()
    intent.action = Intent.ACTION_VIEW
    intent.data = Uri.parse(url)
    startActivity(intent)
}

fun Activity.portalUrl(config: String?, default: String) {
    // A null or blank config falls back to default.
    portalUrl(if (config.isNullOrBlank()) default else config)
}

fun Fragment.portalUrl(config: String?, default: String) {
    // Does nothing while the fragment is not attached to an activity.
    activity?.portalUrl(config, default)
}

suspend fun OneDevice.getFwCheckRspWithTimeout(logTag: String): CheckFWResp? {
    // Runs two steps in order: the OTA access point query on the default dispatcher, then the
    // version check on the API dispatcher. The second step needs the host from the first, and a
    // null from either step returns null.
    val otaAccessPoint = withContext(DISPATCHER_DEFAULT) {
        this@getFwCheckRspWithTimeout.syncGetOtaAccessPointWithTimeout(logTag)
    }
    if (otaAccessPoint == null) {
        Logger.w(logTag, "getFwCheckRspWithTimeout() >>> fail to get ota access point")
        return null
    }

    Logger.d(logTag, "getFwCheckRspWithTimeout() >>> ota access point: $otaAccessPoint")
    val checkFwRsp = withContext(DISPATCHER_API) {
        otaAccessPoint.checkFwVersion(logTag, this@getFwCheckRspWithTimeout)
    }
    if (checkFwRsp == null) {
        Logger.w(logTag, "getFwCheckRspWithTimeout() >>> fail to get check fw rsp")
    }

    // Logged even when the response is null, in which case the text is null.
    Logger.i(logTag, "getFwCheckRspWithTimeout() >>> ${checkFwRsp?.printf()}")
    return checkFwRsp
}


fun CheckFWResp.printf(): String {
    // Only the first result entry is described. A missing list or entry prints null for each
    // field.
    val item = this.result?.getOrNull(0)
    val builder = StringBuilder()
    builder.append("code[${item?.code}]\n")
    builder.append("domain[${item?.domain}]\n")
    builder.append("newOta[${item?.newOta}]\n")
    builder.append("version[${item?.version}]\n")
    builder.append("date[${item?.releaseDate}]\n")
    builder.append("main note[${item?.releaseNotes}]\n")
    builder.append("sub note[${item?.releaseNotesSubject}]\n")
    return builder.toString()
}

fun <Clz> Context?.portalActivity(
    target: Class<Clz>,
    device: BaseDevice<*, *, *, *, *, *>,
    intentCallback: ((intent: Intent) -> Unit)? = null
): Boolean {
    // Returns false for a null context or a blank uuid. Otherwise it puts the uuid under "UUID",
    // lets intentCallback adjust the intent, and starts the activity. The callback runs after the
    // extra is set, so it can overwrite it. From a non-activity Context the platform expects
    // FLAG_ACTIVITY_NEW_TASK, which only the callback can add here.
    val tag = "portal"

    if (this == null) {
        Logger.e(tag, "portal() >>> missing context")
        return false
    }

    val gUuid = device.uuid
    if (gUuid.isNullOrBlank()) {
        Logger.e(tag, "portal() >>> missing uuid")
        return false
    }

    val intent = Intent(
        this@portalActivity,
        target
    )
    intent.putExtra("UUID", gUuid)
    intentCallback?.invoke(intent)
    startActivity(intent)
    return true
}

fun <Clz> Activity?.portalActivity(
    target: Class<Clz>,
    device: BaseDevice<*, *, *, *, *, *>,
    requestCode: Int,
    intentCallback: ((intent: Intent) -> Unit)? = null
): Boolean {
    // Same checks and extra as the Context version, but starts for a result with requestCode, so
    // the result comes back to this activity.
    val tag = "portal"

    if (this == null) {
        Logger.e(tag, "portal() >>> missing context")
        return false
    }

    val gUuid = device.uuid
    if (gUuid.isNullOrBlank()) {
        Logger.e(tag, "portal() >>> missing uuid")
        return false
    }

    val intent = Intent(
        this@portalActivity,
        target
    )
    intent.putExtra("UUID", gUuid)
    intentCallback?.invoke(intent)
    startActivityForResult(intent, requestCode)
    return true
}

fun Activity.parseAsAnyDevice(productLine: EnumProductLine? = null): BaseDevice<*, *, *, *, *, *>? {
    // Reads the "UUID" extra written by portalActivity and looks the device up in DeviceStore,
    // optionally limited to one product line. A missing extra or an unknown uuid gives null.
    val tag = "portal"

    val uuid: String? = intent?.getStringExtra("UUID")
    if (uuid.isNullOrBlank()) {
        Logger.e(tag, "parseAsAnyDevice() >>> fail to parse uuid")
        return null
    }

    val target = DeviceStore.find(uuid, productLine)
    if (target == null) {
        Logger.e(tag, "parseAsAnyDevice() >>> can't find target device based on uuid[$uuid]")
        return null
    }

    return target
}

fun Activity.parseAsOneDevice(): OneDevice? {
    // Limits the lookup to the ONE line and then casts safely, so a found device of another type
    // still yields null. parseAsPartyBoxDevice does the same for PARTY_BOX.
    return parseAsAnyDevice(EnumProductLine.ONE) as? OneDevice
}

fun Activity.parseAsPartyBoxDevice(): PartyBoxDevice? {
    return parseAsAnyDevice(EnumProductLine.PARTY_BOX) as? PartyBoxDevice
}

fun OneDevice.isSoundBar300(): Boolean {
    // Each of these model checks compares pid with one literal, ignoring case; a null pid is
    // false.
    return "2071".equals(pid, ignoreCase = true)
}

fun OneDevice.isSoundBar500(): Boolean {
    return "2072".equals(pid, ignoreCase = true)
}

fun OneDevice.isSoundBar700(): Boolean {
    return "20d1".equals(pid, ignoreCase = true)
}

// Device-model checks on OneDevice, and helpers that attach one or more LiveData sources
// to a MediatorLiveData after removing any earlier registration of the same sources.
val OneDevice.isSoundBar800 get() = "2073".equals(pid, true)
val OneDevice.isSoundBar1000 get() = "2074".equals(pid, true)
val OneDevice.isSoundBar1300 get() = "208b".equals(pid, true)
val OneDevice.isSoundBar1300MK2 get() = "211d".equals(pid, true)
val OneDevice.isEnchant900 get() = "20de".equals(pid, true)
val OneDevice.isEnchant1100 get() = "20df".equals(pid, true)
val OneDevice.isEnchantSpeaker get() = "208d".equals(pid, true)
/**
 * The Gen checks map pid to a remote controller style. A null pid gives null, which equals no
 * style, so every Gen check is false.
 */
val OneDevice.isSoundBarGenOne get() = pid?.let { AppConfigurationUtils.remoteControllerStyle(it) } == RemoteControllerStyle.REMOTE_CONTROLLER_STYLE_1
val OneDevice.isSoundBarGenTwo get() = pid?.let { AppConfigurationUtils.remoteControllerStyle(it) } == RemoteControllerStyle.REMOTE_CONTROLLER_STYLE_2
val OneDevice.isSoundBarGenThree get() = pid?.let { AppConfigurationUtils.remoteControllerStyle(it) } == RemoteControllerStyle.REMOTE_CONTROLLER_STYLE_3
val OneDevice.isSoundBarGenFour get() = pid?.let { AppConfigurationUtils.remoteControllerStyle(it) } == RemoteControllerStyle.REMOTE_CONTROLLER_STYLE_4
val OneDevice.isSoundBarGenFive get() = pid?.let { AppConfigurationUtils.remoteControllerStyle(it) } == RemoteControllerStyle.REMOTE_CONTROLLER_STYLE_5
val OneDevice.isSoundBarGenSix get() = pid?.let { AppConfigurationUtils.remoteControllerStyle(it) } == RemoteControllerStyle.REMOTE_CONTROLLER_STYLE_6
val OneDevice.isEnchantGenOne get() = pid?.let { AppConfigurationUtils.remoteControllerStyle(it) } == RemoteControllerStyle.REMOTE_CONTROLLER_STYLE_7
/**
 * Compares regionCode rather than pid, ignoring case.
 */
val OneDevice.isCN get() = "CN".equals(regionCode, true)
val OneDevice.isAuthentic300 get() = "20c0".equals(pid, true)
val OneDevice.isAuraStudio5WIFI get() = "215a".equals(pid, true)

fun <T, S1> MediatorLiveData<T>.safeAddSource(sourceOne: LiveData<S1>, onChanged: (S1) -> Unit) {
    // MediatorLiveData rejects the same source with a different observer, so removing it first
    // lets a repeated call replace the old callback instead of failing. If the mediator is active
    // and the source already holds a value, the new callback runs with that value right away.
    removeSource(sourceOne)
    addSource(sourceOne) { onChanged(it) }
}

fun <T, S1, S2> MediatorLiveData<T>.safeAddSources(
    sourceOne: LiveData<S1>,
    sourceTwo: LiveData<S2>,
    onChanged: (S1?, S2?) -> Unit
) {
    // Each callback pairs the changed value with the other source's current value, which is null
    // until that source is set. Sources are attached in order, so an immediate delivery from
    // sourceOne happens before sourceTwo is attached and still reads sourceTwo.value.
    removeSource(sourceOne)
    removeSource(sourceTwo)
    addSource(sourceOne) { onChanged(it, sourceTwo.value) }
    addSource(sourceTwo) { onChanged(sourceOne.value, it) }
}

fun <T, S1, S2, S3> MediatorLiveData<T>.safeAddSources(
    sourceOne: LiveData<S1>,
    sourceTwo: LiveData<S2>,
    sourceThree: LiveData<S3>,
    onChanged: (S1?, S2?, S3?) -> Unit
) {
    // Three-source form of the same rule: any change calls onChanged once, with all three current
    // values.
    removeSource(sourceOne)
    removeSource(sourceTwo)
    removeSource(sourceThree)
    addSource(sourceOne) { onChanged(it, sourceTwo.value, sourceThree.value) }
    addSource(sourceTwo) { onChanged(sourceOne.value, it, sourceThree.value) }
    addSource(sourceThree) { onChanged(sourceOne.value, sourceTwo.value, it) }
}

fun <T, S1> MediatorLiveData<T>.safeAddNonNullSource(sourceOne: LiveData<S1>, onChanged: (S1) -> Unit) {
    // Registers the same way as safeAddSource. Values reach onChanged as delivered, with no null
    // filtering done in this function.
    removeSource(sourceOne)
    addSource(sourceOne) { onChanged(it) }
}

fun <T, S1, S2> MediatorLiveData<T>.safeAddNonNullSources(
    sourceOne: LiveData<S1>,
    sourceTwo: LiveData<S2>,
    onChanged: (S1?, S2?) -> Unit
) {
    // Same registration order and argument order as the matching safeAddSources overload.
    removeSource(sourceOne)
    removeSource(sourceTwo)
    addSource(sourceOne) { onChanged(it, sourceTwo.value) }
    addSource(sourceTwo) { onChanged(sourceOne.value, it) }
}

fun <T, S1, S2, S3> MediatorLiveData<T>.safeAddNonNullSources(
    sourceOne: LiveData<S1>,
    sourceTwo: LiveData<S2>,
    sourceThree: LiveData<S3>,
    onChanged: (S1?, S2?, S3?) -> Unit
) {
    // Same registration order and argument order as the three-source safeAddSources.
    removeSource(sourceOne)
    removeSource(sourceTwo)
    removeSource(sourceThree)
    addSource(sourceOne) { onChanged(it, sourceTwo.value, sourceThree.value) }
    addSource(sourceTwo) { onChanged(sourceOne.value, it, sourceThree.value) }
    addSource(sourceThree) { onChanged(sourceOne.value, sourceTwo.value, it) }
}

fun <T, S1, S2, S3, S4> MediatorLiveData<T>.safeAddSources(
    sourceOne: LiveData<S1>,
    sourceTwo: LiveData<S2>,
    sourceThree: LiveData<S3>,
    sourceFour: LiveData<S4>,
    onChanged: (S1?, S2?, S3?, S4?) -> Unit
) {
    // Four-source form: any change calls onChanged once, with the other three read from their
    // current values.
    removeSource(sourceOne)
    removeSource(sourceTwo)
    removeSource(sourceThree)
    removeSource(sourceFour)
    addSource(sourceOne) { onChanged(it, sourceTwo.value, sourceThree.value, sourceFour.value) }
    addSource(sourceTwo) { onChanged(sourceOne.value, it, sourceThree.value, sourceFour.value) }
    addSource(sourceThree) { onChanged(sourceOne.value, sourceTwo.value, it, sourceFour.value) }
    addSource(sourceFour) { onChanged(sourceOne.value, sourceTwo.value, sourceThree.value, it) }
}

/**
 * to fetch model info of device.
 */
suspend fun PartyBoxDevice.fetchPBDeviceUpdateModel(
    context: Context,
    logTag: String
): RemoteUpdateModel? {
    // Runs these steps in order: check pid, read the primary firmware version from the device if
    // none is cached, find the secondary's version when in a stereo pair, choose which version to
    // query, then fetch the update model on the API dispatcher. A blank pid, a missing primary
    // version or no chosen version each return null.
    val device = this
    val pid = device.pid
    val protocol = device.getBLEProtocol()
    if (pid.isNullOrBlank()) {
        Logger.e(logTag, "fetchPBDeviceUpdateModel() >>> missing pid")
        return null
    }
    Logger.d(logTag, "fetchPBDeviceUpdateModel() >>> try to fetch firmware version. protocol[${protocol}]")
    // The device is contacted only when no firmware version is cached. The connect result is not
    // checked; success is judged afterwards by whether firmwareVersion got filled.
    if (device.firmwareVersion.isNullOrBlank()) {
        withContext(DISPATCHER_DEFAULT){
            when (protocol) {
                1 -> { // BR/EDR
                    device.syncBrEdrConnectWithTimeout(context)
                }
                2 -> { // insecure GATT
                    device.syncInsecureGattConnectWithTimeout(context)
                }
                else -> {
                    // An unknown protocol leaves the block early, so neither connect nor version
                    // read runs, and the blank check below returns null.
                    return@withContext Unit
                }
            }
            device.syncGetFirmwareVersionWithTimeout(protocol = protocol)
        }
    }
    val primaryFw = device.firmwareVersion
    Logger.d(logTag, "fetchPBDeviceUpdateModel() >>> primary fw ver[$primaryFw]")
    if (primaryFw.isNullOrBlank()) {
        Logger.w(logTag, "fetchPBDeviceUpdateModel() >>> missing firmware version")
        return null
    }
    //查找副机，如果有，check副机的版本
    val secFw = getSecondaryFwVersion(device, context, logTag)
    Logger.d("ZentaliaMRM", "fetchPBDeviceUpdateModel() >>> co fw version[${secFw}]")
    //去主副机对比，获取较小版本的主机去更新
    val finalFw: String? = targetFw(with(IOTAHandler.DeviceOTAHandler) { device.isSupportGroupOTA() }, primaryFw, secFw)
    if (finalFw.isNullOrBlank()) {
        Logger.e(logTag, "fetchPBDeviceUpdateModel() >>> no suitable targetFw")
        return null
    }
    Logger.d("ZentaliaMRM", "fetchPBDeviceUpdateModel() >>> target fw[$finalFw]")
    // The network fetch runs on the API dispatcher, after all device traffic is finished.
    val otaModel = withContext(DISPATCHER_API) {
        executePartyBoxDeviceOtaFetchTask(context, pid, finalFw)
    }
    if (otaModel != null) {
        Logger.i(logTag, "fetchPBDeviceUpdateModel() >>> fetch success. $otaModel")
    } else {
        Logger.w(logTag, "fetchPBDeviceUpdateModel() >>> fetch fail")
    }
    return otaModel

}

private suspend fun getSecondaryFwVersion(
    mainDev: PartyBoxDevice,
    context: Context,
    logTag: String
): String? {
    // Tries sources from cheapest to costliest. It returns null outside a stereo pair, then tries
    // the version in secondaryInfo, then the cached version of the online secondary device. Only
    // as a last step does it connect to the secondary and read its version.
    val inStereo = Tools.isStereoConnectedState(mainDev)
    if (!inStereo) {
        Logger.d(
            logTag,
            "getSecondaryFwVersion() >>> not in stereo group.[${mainDev.stereoGroupInfo()}]"
        )
        return null
    }
    val secondaryInfo = mainDev.secondaryInfo
    if (!secondaryInfo?.firmwareVersion.isNullOrBlank()) {
        Logger.d(
            logTag,
            "getSecondaryFwVersion() >>> use fw in secondaryInfo directly.[${mainDev.secondaryInfo?.firmwareVersion}]"
        )
        return mainDev.secondaryInfo?.firmwareVersion
    }
    val secDevice = Tools.foundSecondaryDeviceOnline(mainDev)
    if (secDevice == null) {
        Logger.w(logTag, "getSecondaryFwVersion() >>> didn't have secondary device")
        return null
    }
    if (!secDevice.firmwareVersion.isNullOrBlank()) {
        Logger.d(
            logTag,
            "getSecondaryFwVersion() >>> use cache fw version in secondary device directly.[${secDevice.firmwareVersion}]"
        )
        return secDevice.firmwareVersion
    }
    val protcol = secDevice.getBLEProtocol()
    Logger.d(
        logTag,
        "syncGetRemoteUpdateModel() >>> sync get secondaryDev device[${secDevice.uuid}] fw. protocol[$protcol]"
    )
    // The connection uses the secondary's own protocol; an unknown protocol counts as a failed
    // connect.
    val connectSuccess = when (protcol) {
        1 -> { // BR/EDR
            secDevice.syncBrEdrConnectWithTimeout(context)
        }

        2 -> { // insecure GATT
            secDevice.syncInsecureGattConnectWithTimeout(context)
        }

        else -> {
            false
        }
    }
    if (!connectSuccess) {
        Logger.e(logTag, "getSecondaryFwVersion() >>> fail to connect")
        return null
    }
    // The read's return value is ignored; whatever firmwareVersion holds afterwards, possibly
    // null, is returned.
    secDevice.syncGetFirmwareVersionWithTimeout(protocol = protcol)
    Logger.d(logTag, "getSecondaryFwVersion() >>> final secondary fw.[${secDevice.firmwareVersion}]")
    return secDevice.firmwareVersion
}

private fun targetFw(
    isSupportGroupOTA: Boolean,
    pirmaryFwVersion: String?,
    secondaryFwVersion: String?
): String? {
    // Without group OTA support, the primary version is returned as is. With it, a blank side is
    // replaced by the other and both blank give null. When both exist, the secondary is chosen
    // only if compareVersion(primary, secondary) returns 1, e.g. if compareVersion("1.5.0",
    // "1.4.0") returns 1, 1.4.0 is queried; 0, -1 or any other result keeps 1.5.0.
    return if (isSupportGroupOTA) {
        if (pirmaryFwVersion.isNullOrBlank()) {
            if (secondaryFwVersion.isNullOrBlank()) {
                null
            } else {
                secondaryFwVersion
            }
        } else {
            if (secondaryFwVersion.isNullOrBlank()) {
                pirmaryFwVersion
            } else {
                if (VersionCompareUtil.compareVersion(
                        pirmaryFwVersion,
                        secondaryFwVersion
                    ) == 1
                ) secondaryFwVersion else pirmaryFwVersion
            }
        }
    } else {
        pirmaryFwVersion
    }
}

private suspend fun executePartyBoxDeviceOtaFetchTask(
    context: Context,
    pid: String,
    firmwareVer: String,
): RemoteUpdateModel? = Tools.repeatWithTimeout(0, 30000L) {
    suspendCancellableCoroutine { cont ->
        PartyBoxDeviceOtaFetchTask(
            pid,
            if (!circleUpgrade) "2.5.4" else "99.99.99",
            firmwareVer,
            object : FirmwareUpdateStatus {
                override fun onCompletion(model: RemoteUpdateModel?) {
                    // Resumes only while the continuation is active, so a callback after
                    // cancellation or after an earlier resume is dropped instead of throwing.
                    if (cont.isActive) cont.resume(model)
                }

                fun onFailed() {
                    if (cont.isActive) cont.resume(null)
                }
            }
        ).execute(context)
    }
}

suspend fun PartyBoxDevice.fetchPartyBoxMicRemoteUpdateModel(
    context: Context,
    logTag: String,
): RemoteUpdateModel? {
    // Same pattern as fetchPBDeviceUpdateModel, for the wireless mics. It queries mic info over
    // the device's transport when none is cached, then looks up updates for both mic versions on
    // the API dispatcher. A blank pid, or mic info still null after the query, returns null.
    val pid = this.pid
    val protocol = getBLEProtocol()
    if (pid.isNullOrBlank()) {
        Logger.e(logTag, "fetchPartyBoxMicRemoteUpdateModel() >>> missing pid")
        return null
    }

    Logger.d(logTag, "fetchPartyBoxMicRemoteUpdateModel() >>> try to fetch firmware version. protocol[$protocol]")

    if (wirelessMicInfo == null) {
        // Connect over the device's transport first, then query the mic info
        withContext(DISPATCHER_DEFAULT) {
            // An unknown protocol skips both the connect and the mic query.
            when (protocol) {
                1 -> {
                    this@fetchPartyBoxMicRemoteUpdateModel.syncBrEdrConnectWithTimeout(context)
                }

                2 -> {
                    this@fetchPartyBoxMicRemoteUpdateModel.syncInsecureGattConnectWithTimeout(context)
                }
                else -> return@withContext
            }
            this@fetchPartyBoxMicRemoteUpdateModel.syncGetMicInfoWithTimeout(logTag, protocol)
        }
    }

    val micInfo = wirelessMicInfo
    Logger.d(logTag, "fetchPartyBoxMicRemoteUpdateModel() >>> micInfo:\n$micInfo")

    if (micInfo == null) {
        Logger.w(logTag, "fetchPartyBoxMicRemoteUpdateModel() >>> missing mic info")
        return null
    }

    val result = withContext(DISPATCHER_API) {
        // Either mic version may be null and is passed on as is.
        executePartyBoxMicOtaFetchTask(pid, micInfo.mic1Version, micInfo.mic2Version)
    }

    if (result != null) {
        Logger.i(logTag, "fetchPartyBoxMicRemoteUpdateModel() >>> fetch success. $result")
    } else {
        Logger.w(logTag, "fetchPartyBoxMicRemoteUpdateModel() >>> fetch fail")
    }

    return result
}

// Get EasySing microphone OTA information.
suspend fun PartyBoxDevice.fetchEasySingMicRemoteUpdateModel(
    context: Context,
    logTag: String?
): CompletableDeferred<RemoteUpdateModel?> {
    // Returns a deferred rather than the model. Failure paths complete it with null before
    // returning; on success it is completed later from the task callback, so callers must await
    // it. The call itself still suspends through the 5000 ms delay and the start of the task.
    val fetchRemoteUpdateModelTask = CompletableDeferred<RemoteUpdateModel?>()
    withContext(DISPATCHER_IO) {
        // Query the mic info from the device when none is cached yet.
        val info = generalMicInfo ?: run {
            // A failed query completes with null. After a successful one, the newly stored
            // generalMicInfo is read again and may still be null, which the next check handles.
            if (!syncGetEasySingMicInfoWithTimeout(logTag.orEmpty(), getBLEProtocol())) {
                Logger.d(
                    logTag,
                    "syncGetEasySingMicRemoteUpdateModel() >>> sync get primary device[$uuid] easySingMicInfo failed."
                )
                fetchRemoteUpdateModelTask.complete(null)
                return@withContext
            }
            generalMicInfo
        }
        // Only a connected dongle can be checked for updates.
        if (info == null || !info.easySingDongleConnectStatus) {
            Logger.d(
                logTag,
                "syncGetEasySingMicRemoteUpdateModel() >>> main[$uuid], easySingMicInfo[$generalMicInfo]"
            )
            fetchRemoteUpdateModelTask.complete(null)
            return@withContext
        }
        // The pid and the software version checked below both come from the dongle fields of the
        // mic info; a blank value for either ends with null.
        val targetPid = info.easySingDonglePid
        if (targetPid.isNullOrBlank()) {
            Logger.e(
                logTag,
                "syncGetEasySingMicRemoteUpdateModel() >>> no suitable targetPid"
            )
            fetchRemoteUpdateModelTask.complete(null)
            return@withContext
        }
        val targetFw = info.easySingDongleSoftwareVersion
        if (targetFw.isNullOrBlank()) {
            Logger.e(logTag, "syncGetEasySingMicRemoteUpdateModel() >>> no suitable targetFw")
            fetchRemoteUpdateModelTask.complete(null)
            return@withContext
        }
        Logger.d(
            logTag,
            "syncGetEasySingMicRemoteUpdateModel() >>> targetPid[$targetPid], targetFw[$targetFw]"
        )
        // Loads the OTA configuration for the dongle pid, then waits 5000 ms before starting the
        // fetch task.
        AppConfigurationUtils.loadOtaConfig(targetPid)
        delay(5000L)
        PartyBoxDeviceOtaFetchTask(
            targetPid,
            "2.5.4",
            targetFw
        ) { result ->
            Logger.d(logTag, "syncGetRemoteUpdateModel() >>> result: $result")
            // Stores the outcome on the mic info before completing the deferred, so an awaiting
            // caller sees remoteOTAConfig filled. A null result leaves path, version, whatsNew and
            // checksum null and isUpdateAvailable false.
            info.remoteOTAConfig = RemoteOTAConfig().also {
                it.localPath = result?.localFilePath
                it.version = result?.releaseVersion
                it.isUpdateAvailable = result?.isUpdateAvailable() ?: false
                // whatsNewMap becomes a map of RemoteOTAConfig.WhatsNew values through a JSON
                // round trip. The TypeToken keeps the map's generic types for Gson.
                it.whatsNew = result?.whatsNewMap?.let { map ->
                    GsonUtils.fromJson<Map<String, RemoteOTAConfig.WhatsNew>>(
                        GsonUtil.parseBeanToJson(map),
                        object : TypeToken<Map<String, RemoteOTAConfig.WhatsNew>>() {}.type
                    )
                }
                it.checkSum = result?.md5
            }
            fetchRemoteUpdateModelTask.complete(result)
        }.execute(context)
    }
    return fetchRemoteUpdateModelTask
}

private suspend fun executePartyBoxMicOtaFetchTask(
    pid: String,
    micOneVersion: String?,
    micTwoVersion: String?
) = Tools.repeatWithTimeout(0, 30000L) {
    suspendCancellableCoroutine<RemoteUpdateModel?> {
        PartyBoxMicOtaFetchTask(pid, micOneVersion, micTwoVersion, FirmwareUpdateStatus { model ->
            it.resume(model)
        }).execute()
    }
}

fun OneDevice.supportCalibration(): Boolean {
    // Needs a non-blank pid whose config lists Calibration. A missing config compares null with
    // true and gives false.
    return !pid.isNullOrBlank() && AppConfigurationUtils.getModelConfig(pid!!)
        ?.capability?.contains(ProductFeature.Calibration) == true
}

/**
 * An app counts as installed when the package manager returns a launch intent for its package. The
 * three install checks that follow use the same test.
 */
fun hasInstalledJBLPortable(activity: Activity) =
    activity.packageManager.getLaunchIntentForPackage("com.quavorio.ble.jbllink") != null

fun hasInstalledJBLPartyBox(activity: Activity) =
    activity.packageManager.getLaunchIntentForPackage("com.ralteto.partybox") != null

fun hasInstalledJBLBarSetup(activity: Activity) =
    activity.packageManager.getLaunchIntentForPackage("com.galsaza.raltator") != null

fun hasInstalledGoogleHome(activity: Activity) =
    activity.packageManager.getLaunchIntentForPackage("com.google.android.apps.chromecast.app") != null

fun openJBLPortable(activity: Activity) {
    // A missing app gives a null launch intent, and the exception that startActivity then throws
    // is caught, which runs the store fallback with this package's web page.
    try {
        activity.startActivity(
            activity.packageManager.getLaunchIntentForPackage("com.quavorio.ble.jbllink")
        )
    } catch (e: Exception) {
        openAppInGoogleStoreAppOrBrowser(
            "com.quavorio.ble.jbllink",
            "https://downloads.vendor.example/release/portable/appqrcode/portableglobal.html",
            activity
        )
    }
}

fun openJBLPartyBox(activity: Activity) {
    // Same launch-or-store pattern, for a different package and web page; the next two launchers
    // follow it too.
    try {
        activity.startActivity(
            activity.packageManager.getLaunchIntentForPackage("com.ralteto.partybox")
        )
    } catch (e: Exception) {
        openAppInGoogleStoreAppOrBrowser(
            "com.ralteto.partybox",
            "https://downloads.vendor.example/release/partybox/appqrcode/partyboxglobal.html",
            activity
        )
    }
}

fun openJBLBarSetup(activity: Activity) {
    try {
        activity.startActivity(
            activity.packageManager.getLaunchIntentForPackage("com.galsaza.raltator")
        )
    } catch (e: Exception) {
        openAppInGoogleStoreAppOrBrowser(
            "com.galsaza.raltator",
            "https://play.google.com/store/apps/details?id=com.galsaza.raltator",
            activity
        )
    }
}

fun openGoogleHome(activity: Activity) {
    try {
        activity.startActivity(
            activity.packageManager.getLaunchIntentForPackage("com.google.android.apps.chromecast.app")
        )
    } catch (e: Exception) {
        openAppInGoogleStoreAppOrBrowser(
            "com.google.android.apps.chromecast.app",
            "https://play.google.com/store/apps/details?id=com.google.android.apps.chromecast.app",
            activity
        )
    }
}

private fun openAppInGoogleStoreAppOrBrowser(pkgName: String, appUrl: String, activity: Activity) {
    // When the store app is present, the store page opens pinned to that package; otherwise appUrl
    // opens in any viewer. If the chosen intent finds no activity, the web URL is tried once more
    // and a second failure is ignored. Exceptions other than ActivityNotFoundException pass to the
    // caller.
    try {
        if (activity.packageManager.getLaunchIntentForPackage("com.android.vending") != null) {
            val uri = Uri.parse("https://play.google.com/store/apps/details?id=$pkgName")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.setPackage("com.android.vending")
            activity.startActivity(intent)
        } else {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(appUrl)))
        }
    } catch (anfe: ActivityNotFoundException) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(appUrl)))
        } catch (e: ActivityNotFoundException) {
            // Ignore.
        }
    }
}

fun BaseDevice<*, *, *, *, *, *>.supportBLEAuth(): Boolean {
    // Checks for the BLEAuthentication capability under a non-blank pid; a missing config gives
    // false.
    return !pid.isNullOrBlank() && AppConfigurationUtils.getModelConfig(pid!!)
        ?.capability?.contains(ProductFeature.BLEAuthentication) == true
}

fun BaseDevice<*, *, *, *, *, *>.isRemoteConfigSupportBrEdr(): Boolean {
    // Per-pid configuration flag; this one and the LE Audio flag below decide BLEProtocol.
    return AppConfigurationUtils.isSupportBrEdr(pid)
}

fun BaseDevice<*, *, *, *, *, *>.isRemoteConfigSupportLeAudio(): Boolean {
    return AppConfigurationUtils.isSupportLeAudio(pid)
}

fun BaseDevice<*, *, *, *, *, *>.isRemoteConfigAutoGattConnect(): Boolean {
    // Checks for the AutoBLEConnect capability, which shouldBlockGattConnect reads.
    return !pid.isNullOrBlank() && AppConfigurationUtils.getModelConfig(pid!!)?.capability?.contains(
        ProductFeature.AutoBLEConnect
    ) == true
}

fun BaseDevice<*, *, *, *, *, *>.isRemoteConfigAutoSupportLightShow(): Boolean {
    // pid is copied into a local so the smart cast after the blank check holds.
    val productId = pid
    if (productId.isNullOrBlank()) return false
    return AppConfigurationUtils.getModelConfig(productId)?.capability?.contains(ProductFeature.LightShow) == true
}

/**
 * Only a OneDevice can report a network connection; every other type gives false.
 */
fun BaseDevice<*, *, *, *, *, *>.isNetworkConnectedInBleAdv() =
    ((this as? OneDevice)?.isNetworkConnected() == true)

val BaseDevice<*, *, *, *, *, *>.isOrientationVertical: Boolean get() = AppConfigurationUtils.isPortraitDevice(pid)

val BaseDevice<*, *, *, *, *, *>.orientation: String? get() = AppConfigurationUtils.getOrientation(pid)

/**
 * Extension function that takes Float as an argument and converts it into pixels according to the screen density
 */
fun Float.dpToPx(): Float {
    // Uses the system display density rather than the density of a context, e.g. 8f at density
    // 2.75 gives 22f.
    return (this * Resources.getSystem().displayMetrics.density)
}

/**
 * Protocol 1, which callers label BR/EDR, is chosen only for a PartyBoxDevice whose config has no
 * LE Audio but has BR/EDR and which supports GATT over BR/EDR. Every other device gets 2, which
 * callers label insecure GATT.
 */
val BaseDevice<*, *, *, *, *, *>.BLEProtocol: Int get() =
    if (this is PartyBoxDevice && isRemoteConfigSupportLeAudio().not() && isRemoteConfigSupportBrEdr() && supportGattOverBrEdr) 1 else 2

/**
 * The extension and the plain function would share one JVM signature, a static method taking a
 * BaseDevice, so the distinct JvmName values keep them apart. Both return BLEProtocol.
 */
@JvmName("bleProtocolOf")
fun BaseDevice<*, *, *, *, *, *>.getBLEProtocol(): Int = BLEProtocol

@JvmName("bleProtocolFor")
fun getBLEProtocol(device: BaseDevice<*, *, *, *, *, *>): Int = device.BLEProtocol

inline fun<reified T: Serializable> T.deepCopy() : T {
    // Copies by a Gson round trip, so fields Gson skips, such as transient ones, come back at
    // their defaults. T is the static type at the call site, so a subclass instance is rebuilt as
    // T.
    val json = GsonUtils.toJson(this)
    return GsonUtils.fromJson(json, T::class.java)
}

fun BaseDevice<*, *, *, *, *, *>.shouldBlockGattConnect(): Boolean {
    // True when automatic GATT connection is configured and the device is not GATT connected, not
    // connecting and not BLE connectable.
    val bleConnectable = bleConnectable()
    return isRemoteConfigAutoGattConnect() && !isGattConnected() && !bleConnectable && !isGattConnecting()
}

/**
 * Builds a Glide signature from the image path and its configured image version,
 * so a cached image is refreshed when the version changes.
 */
fun genMediaStoreSignature(imgPath: String, pid: String?, tag: String, isAuraCast: Boolean? = false): MediaStoreSignature {
    // Without a pid, the model id is derived from the render path; with neither, the version text
    // is "no image_version". The key hashes "path:version", e.g. a.png with version 3 hashes
    // "a.png:3", so a version change gives a different cache key.
    val modelId = if (pid.isNullOrBlank()) { AppConfigurationUtils.getPidByRenderPath(imgPath) } else { pid }
    val version = modelId?.let { if (isAuraCast == true) { AppConfigurationUtils.getAuraCastImageVer(it) } else { AppConfigurationUtils.getImageVer(it) } } ?: "no image_version"
    Logger.d(tag, "imgPath: $imgPath, \nproductId: $modelId, \nversion: $version")
    // The hash goes into the date-modified slot, with a fixed mime type and orientation 0, so only
    // the path and the version vary the key.
    return MediaStoreSignature("image/png", ("$imgPath:$version").hashCode().toLong(), 0)
}

/**
 * Observe livedata, replacing any observers previously registered by the same owner.
 */
fun <T> LiveData<T>.singleObserve(owner: LifecycleOwner, observer: Observer<in T>) {
    // removeObservers drops every observer bound to this owner, including ones added elsewhere,
    // before the new observer is added. Both calls must run on the main thread.
    removeObservers(owner)
    observe(owner, observer)
}
/**
 * An activity is its own context; a fragment's context is null while detached, and other owners
 * give null.
 */
fun LifecycleOwner.context(): Context? { return when (this) {
    is ComponentActivity -> this
    is Fragment -> context
    else -> null }}

fun OneDevice.ableEnterGoogleCastFlow(tag: String): Boolean {
    // isPlayable holds the result of isNonePlayableDevice. Entry needs a playable device, not both
    // voice assistants supported, and a non-CN region, e.g. a device that supports both assistants
    // is refused.
    val isPlayable = isNonePlayableDevice()
    val supportGAVA = deviceSupportGoogleVA()
    val supportAlexaVA = deviceSupportAlexaVA()
    val isCN = isCN
    Logger.d(tag, "ableEnterGoogleCastFlow() >>> isNonePlayable[$isPlayable] SupportGoogleVA[$supportGAVA] SupportAlexaVA[$supportAlexaVA] isCN[$isCN]")
    return isPlayable.not() && ((supportGAVA && supportAlexaVA).not() && isCN.not())
}

suspend fun OneDevice.getGCMemberInOTA(logTag: String): Member? {
    // Asks the device for the group's OTA status and takes the first member that is GC and in OTA.
    // It then matches that member by id against the group members, using the cache first. A
    // missing result at either step returns null.
    val groupOtaRsp = withContext(DISPATCHER_API) { this@getGCMemberInOTA.syncGetGroupDevicesOtaStatusWithTimeout(logTag) }
    Logger.d(logTag, "getGCMemberInOTA() >>> $groupOtaRsp")
    val gc = groupOtaRsp?.devices?.firstOrNull { it.isGC() && it.isInOTA() } ?: run {
        Logger.w(logTag, "getGCMemberInOTA() >>> all GC are not in OTA")
        return null
    }
    Logger.d(logTag, "getGCMemberInOTA() >>> target GC:$gc")
    val member = retrieveMembersWithCacheFirst(logTag)?.firstOrNull { it.id == gc.id } ?: run {
        Logger.w(logTag, "getGCMemberInOTA() >>> fail to find target member by [$gc]")
        return null
    }
    Logger.d(logTag, "getGCMemberInOTA() >>> find target member:$member")
    return member
}

private suspend fun OneDevice.retrieveMembersWithCacheFirst(logTag: String): List<Member>? {
    // Uses the cached group info when present; otherwise it fetches it on the API dispatcher with
    // arguments 0 and 15000 ms. A null at any level returns null.
    return (groupInfoExt?.groupInfo?.groupInfo ?: withContext(DISPATCHER_API) {
        this@retrieveMembersWithCacheFirst.syncGetGroupInfoWithTimeout(logTag, 0, 15 * 1000L)?.groupInfo
    })?.members ?: run {
        Logger.w(logTag, "retrieveMembersWithCacheFirst() >>> fail to fetch group info")
        return null
    }
}

/**
 * For a non-null Dialog, the member isShowing wins over this extension, so the body reads the
 * dialog's own state rather than recursing. A null dialog reads as not showing.
 */
val Dialog?.isShowing: Boolean get() = this?.isShowing == true
