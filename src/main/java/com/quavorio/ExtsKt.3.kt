package com.quavorio

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.quavorio.command.one.bean.Member
import com.quavorio.connect.syncGetOtaAccessPointWithTimeout
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.info.EnumProductLine
import com.quavorio.discover.info.OneRole
import com.quavorio.hkone.DeviceImageUtil
import com.quavorio.log.Logger
import com.quavorio.thread.DISPATCHER_API
import com.quavorio.thread.DISPATCHER_DEFAULT
import com.ralteto.one.configuration.AppConfigurationUtils
import com.galsaza.utils.cloudRequest.model.CheckFWResp
import kotlinx.coroutines.withContext

fun BaseDevice<*, *, *, *, *, *>?.deviceBehindImgPath(): String? {
    val pid = this?.pid ?: return null
    // A missing cid falls back to "01"; a missing pid yields null.
    val cid = this?.cid ?: "01"
    return AppConfigurationUtils.getModelRenderBehindPath(pid, cid)
}

fun BaseDevice<*, *, *, *, *, *>?.deviceAuraCastImgPath(): String {
    // Without a device pid, a OneDevice's model name is tried; if both fail, an empty pid is
    // passed on.
    val pid = this?.pid
        ?: AppConfigurationUtils.getPidByModelName((this as? OneDevice)?.modelName() ?: "")
        ?: ""
    val cid = this?.cid ?: "01"
    return AppConfigurationUtils.getAuraCastModelRenderPath(pid, cid)
}

fun Member.deviceImgPath(): String? {
    return DeviceImageUtil.getDeviceImgNameByProject(deviceName, colorIdHex?.toIntOrNull())
}

fun BaseDevice<*, *, *, *, *, *>?.getOOBEAuthImgPath(): String? {
    // A blank pid counts as missing.
    val gPid = this?.pid?.takeIf { it.isNotBlank() } ?: return null
    return AppConfigurationUtils.getOOBEAuthPath(gPid, cid ?: "01")
}

fun BaseDevice<*, *, *, *, *, *>?.getTopPanelCoverImgPath(): String? {
    val gPid = this?.pid?.takeIf { it.isNotBlank() } ?: return null
    val gCid = cid ?: "01"
    return AppConfigurationUtils.getModelTopPanelCoverImgPath(gPid, gCid)
}

fun OneDevice.canBeShowInDiagnosisReport(): Boolean {
    // Only authenticated devices in the SINGLE or GO role qualify.
    return hadAuthed() && (role == OneRole.SINGLE || role == OneRole.GO)
}

fun Activity.portalUrl(url: String) {
    val intent = Intent()
    intent.action = Intent.ACTION_VIEW
    intent.data = Uri.parse(url)
    startActivity(intent)
}

fun Activity.portalUrl(config: String?, default: String) {
    // A null or blank config falls back to the default URL.
    portalUrl(if (config.isNullOrBlank()) default else config)
}

fun Fragment.portalUrl(config: String?, default: String) {
    // Does nothing when the fragment has no activity.
    activity?.portalUrl(config, default)
}

suspend fun OneDevice.getFwCheckRspWithTimeout(logTag: String): CheckFWResp? {
    // The access point is fetched on the default dispatcher and the version check on the API
    // dispatcher; a null at either step returns null.
    val otaAccessPoint = withContext(DISPATCHER_DEFAULT) {
        syncGetOtaAccessPointWithTimeout(this@getFwCheckRspWithTimeout, logTag)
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

    // Logged even on failure, in which case the text is "null".
    Logger.i(logTag, "getFwCheckRspWithTimeout() >>> ${checkFwRsp?.printf()}")
    return checkFwRsp
}


fun CheckFWResp.printf(): String {
    // Only the first result item is printed; with a null or empty result every field prints as
    // null.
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
    val tag = "portal"

    // Returns false without starting anything when there is no context or the device has no
    // non-blank uuid.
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
    // The "UUID" key must match the one parseAsAnyDevice reads, or the target screen cannot find
    // its device.
    intent.putExtra("UUID", gUuid)
    // Runs after the UUID extra is set, so the callback can add extras or overwrite that one.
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
    // Null when no device is found or the found device is not a OneDevice.
    return parseAsAnyDevice(EnumProductLine.ONE) as? OneDevice
}

fun Activity.parseAsPartyBoxDevice(): PartyBoxDevice? {
    return parseAsAnyDevice(EnumProductLine.PARTY_BOX) as? PartyBoxDevice
}

fun OneDevice.isSoundBar300(): Boolean {
    // The pid comparison ignores case.
    return "2071".equals(pid, ignoreCase = true)
}

fun OneDevice.isSoundBar500(): Boolean {
    return "2072".equals(pid, ignoreCase = true)
}

fun OneDevice.isSoundBar700(): Boolean {
    return "20d1".equals(pid, ignoreCase = true)
}
