package com.quavorio

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.GsonUtils
import com.quavorio.command.one.bean.GetOtaAccessPointResponse
import com.quavorio.connect.isHomeBtCategory
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.util.Tools
import com.quavorio.hkone.DeviceImageUtil
import com.quavorio.log.Logger
import com.quavorio.product.list.EnumUIConnectStatus
import com.ralteto.one.configuration.AppConfigurationUtils
import com.galsaza.action.lan.LocaleLanConfigUtil
import com.galsaza.utils.cloudRequest.model.CheckFWResp
import com.galsaza.utils.cloudRequest.model.ImageBean
import com.galsaza.utils.cloudRequest.rxhttp.CloudEncrypt
import rxhttp.wrapper.param.RxHttp
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Resolves the connection state shown in the UI, checked in priority order:
 * WiFi, standby, A2DP, BLE, ready to connect, party light, offline.
 */
fun BaseDevice<*, *, *, *, *, *>?.uiConnectStatus(): EnumUIConnectStatus {
    // Checks run in priority order and the first match wins. A null receiver is OFFLINE.
    var enumUiConnectStatus = EnumUIConnectStatus.OFFLINE
    if (this == null) return enumUiConnectStatus
    enumUiConnectStatus = if (isWiFiOnline()) {
        // WIFI-ONLINE
        EnumUIConnectStatus.WIFI_ONLINE
    } else if (isStandByMode() && pid?.let { !isHomeBtCategory(it) } == true) {
        // STANDBY
        EnumUIConnectStatus.STANDBY
    } else if (isA2DPControllable()) {
        // BLUETOOTH-CONNECTED
        EnumUIConnectStatus.BLUETOOTH_CONNECTED
    } else if (isBLEControllable()) {
        // BLE-CONNECTED
        EnumUIConnectStatus.BLE_CONNECTED
    } else if (isReadyToConnect()) {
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

    var logStr = "UUID[${uuid}] ui[$enumUiConnectStatus] pid[$pid] dev.name[${deviceName}] "
    logStr += " WiFi[${isWiFiOnline()}] A2DP[${isBTConnected()}] Gatt[${isGattConnected()}] BLE[${isBLEOnline()}] Offline[${isOffline()}]"
    logStr += " standby[${isStandByMode()}]"
    logStr += " isNetworkConnected[${isNetworkConnectedInBleAdv()}]"
    Logger.d("uiConnectStatus", logStr)
    return enumUiConnectStatus
}

fun BaseDevice<*, *, *, *, *, *>.isPartyLightOnline(): Boolean {
    return Tools.isPartyLightCategory(pid) && isBLEOnline()
}

fun BaseDevice<*, *, *, *, *, *>.isBLEControllable(): Boolean {
    val isSupportBleControl = AppConfigurationUtils.isSupportBleControl(pid)
    val hadAuthed = hadAuthed()
    val isNetworkConnectedInBleAdv = isNetworkConnectedInBleAdv()
    // False while the BLE advertisement reports a network connection.
    return isSupportBleControl && hadAuthed && isBLEOnline() && !isNetworkConnectedInBleAdv
}

fun BaseDevice<*, *, *, *, *, *>.supportBLEControl(): Boolean {
    val b1: Boolean = AppConfigurationUtils.isSupportBleControl(pid)
    val b2: Boolean = AppConfigurationUtils.isSupportBleControlOnBT(pid)
    Logger.d(
        "supportBLEControl",
        "UUID[${uuid}] GattConnected[${isGattConnected()}] isSupportBleControl[${b1}] isSupportBleControlOnBT[${b2}]"
    )
    // True if the pid supports either BLE control or BLE control on BT.
    return b1 || b2
}

fun BaseDevice<*, *, *, *, *, *>.isA2DPControllable(): Boolean {
    val supportBLEControl = supportBLEControl()
    return isBTConnected() && supportBLEControl
}

fun BaseDevice<*, *, *, *, *, *>.isBLEAuthControllable(): Boolean {
    val supportBLEAuth = supportBLEAuth()
    val hadAuthed = hadAuthed()
    return supportBLEAuth && hadAuthed && !isBTConnected() && isBLEOnline()
}

fun BaseDevice<*, *, *, *, *, *>?.isReadyToConnect(): Boolean {
    // Only OneDevice can be ready to connect.
    if (this !is OneDevice) {
        return false
    } else {
        val isSupportBleControlOnBT = AppConfigurationUtils.isSupportBleControlOnBT(pid)
        val isNetworkConnected = isNetworkConnected()
        // Pids with BLE control on BT also require that BT is not connected.
        if (isSupportBleControlOnBT) {
            return !isWiFiOnline() && isBLEOnline() && !isNetworkConnected && !isBTConnected() && hadAuthed()
        } else {
            return !isWiFiOnline() && isBLEOnline() && !isNetworkConnected && hadAuthed()
        }
    }
}

fun BaseDevice<*, *, *, *, *, *>?.deviceImgPath(): String {
    val pid = this?.pid
        ?: AppConfigurationUtils.getPidByModelName((this as? OneDevice)?.modelName() ?: "")
        ?: ""

    // The cid falls back to "01" when the receiver or its cid is null.
    return DeviceImageUtil.getBLEDeviceImageByPid(pid, this?.cid ?: "01")
}

fun BaseDevice<*, *, *, *, *, *>?.wirelessMicImgPath(
    micColor: String,
    genVersion: String?
): String {
    val pid = this?.pid
        ?: AppConfigurationUtils.getPidByModelName((this as? OneDevice)?.modelName() ?: "")
        ?: ""

    return DeviceImageUtil.getWirelessMicImageByPid(pid, micColor, genVersion)
}

suspend fun GetOtaAccessPointResponse.checkFwVersion(
    tag: String,
    oneDevice: OneDevice
): CheckFWResp? {
    // Resumes exactly once on every path. It yields null for bad input, an empty reply or a
    // request error, so callers only need a null check.
    return suspendCoroutine { continuation ->
        val oneDeviceUrl = this.url
        // A null or blank package name falls back to "update" as the name of the firmware image.
        val packageName = this.packageName?.let {
            if (it.isBlank()) "update" else it
        } ?: "update"
        val deviceItem = oneDevice.wifiDevice?.deviceItem
        val serialNum = oneDevice.wifiDevice?.deviceItem?.devStatus?.uuid
        val macAddr = oneDevice.wifiDevice?.deviceItem?.devStatus?.mac
        val region = oneDevice.wifiDevice?.deviceItem?.devStatus?.region
        // A nonzero error code, a blank host or a missing device item stops the check before any
        // request is sent.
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
        // Only versions that are not blank are listed, so the list may be empty and then
        // serializes as [].
        val list = ArrayList<ImageBean>()
        if (!deviceItem.devStatus?.firmware.isNullOrBlank()) {
            list.add(ImageBean(packageName, deviceItem.devStatus.firmware))
        }
        if (!deviceItem.devStatus?.mcu_ver.isNullOrBlank()) {
            list.add(ImageBean("mcu", deviceItem.devStatus?.mcu_ver ?: ""))
        }

        val config = oneDevice.modelConfig()
        // Null values are interpolated as the text null inside the quotes, so a missing config
        // field is sent as the string "null".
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
        // Newlines are removed before encryption, so the body is sent as a single line.
        // Indentation spaces remain.
        body = body.replace("\n", "")

        val url = "https://$oneDeviceUrl/checkFwVersion"

        Logger.d(tag, "checkFwVersion() >>> url:${url}\nbody:${body}")

        // The body is sent AES-encrypted as Base64, and the reply is decrypted in map. A decrypt
        // failure reaches the error callback and yields null.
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
    // Negative durations map to -1.
    if (this < 0) return -1

    // Treats the value as milliseconds, truncates to whole minutes and always adds one. For
    // example, 59_999 gives 1 and 60_000 gives 2.
    return ((this / 1000 / 60).toInt() + 1)//min
}

fun String?.ableUpgrade(): Boolean {
    // Only "no", in any case, blocks an upgrade. Null and every other value allow it.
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
    var isContains = false
    this.value?.forEach {
        // Blank uuids never match, even each other.
        if (it.uuid.isNullOrBlank().not() && t.uuid.isNullOrBlank().not() && it.uuid == t.uuid) {
            isContains = true
        }
    }
    return isContains
}

fun MutableLiveData<List<BaseDevice<*, *, *, *, *, *>>>.remove(t: BaseDevice<*, *, *, *, *, *>) {
    // Does nothing while value is null.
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
    return "${deviceName}"
}

fun BaseDevice<*, *, *, *, *, *>.displayShortDeviceName(): String {
    return shortName()
}

fun BaseDevice<*, *, *, *, *, *>.displayModelName(): String {
    return "${modelName()}"
}
