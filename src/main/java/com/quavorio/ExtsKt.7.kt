package com.quavorio

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.quavorio.command.partybox.gatt.ota.RemoteOTAConfig
import com.quavorio.connect.syncGetEasySingMicInfoWithTimeout
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.ota.FirmwareUpdateStatus
import com.quavorio.ota.PartyBoxDeviceOtaFetchTask
import com.quavorio.ota.PartyBoxMicOtaFetchTask
import com.quavorio.ota.RemoteUpdateModel
import com.quavorio.thread.DISPATCHER_IO
import com.galsaza.utils.GsonUtil
import com.ralteto.one.configuration.AppConfigurationUtils
import com.ralteto.one.configuration.model.ProductFeature
import com.ralteto.one.configuration.model.WhatsNew
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

// Get EasySing microphone OTA information.
suspend fun PartyBoxDevice.fetchEasySingMicRemoteUpdateModel(
    context: Context,
    logTag: String?
): CompletableDeferred<RemoteUpdateModel?> {
    // The deferred is returned after the work below finishes. It is already complete on every
    // early exit. Otherwise it completes only when the fetch task calls back, which may happen
    // after this function returns.
    val fetchRemoteUpdateModelTask = CompletableDeferred<RemoteUpdateModel?>()
    withContext(DISPATCHER_IO) {
        // Query the mic info from the device when none is cached yet.
        val info = generalMicInfo ?: run {
            // A failed sync completes the deferred with null, so callers never wait on a device
            // that did not answer.
            if (!syncGetEasySingMicInfoWithTimeout(logTag, getBLEProtocol())) {
                Logger.d(
                    logTag,
                    "syncGetEasySingMicRemoteUpdateModel() >>> sync get primary device[$uuid] easySingMicInfo failed."
                )
                fetchRemoteUpdateModelTask.complete(null)
                return@withContext
            }
            // This is re-read after the sync because the sync fills generalMicInfo. It can still
            // be null here, and the next check handles that.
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
        AppConfigurationUtils.loadOtaConfig(targetPid)
        // This waits a fixed 5000 ms after asking for the OTA config for targetPid, before the
        // fetch starts.
        delay(5000L)
        PartyBoxDeviceOtaFetchTask(
            targetPid,
            "2.5.4",
            targetFw
        ) { result ->
            Logger.d(logTag, "syncGetRemoteUpdateModel() >>> result: $result")
            // The config is stored on info before the deferred completes, so anyone awaiting the
            // result already sees it. A null result gives updateAvailable false and null for every
            // other field.
            info.remoteOTAConfig = RemoteOTAConfig().also {
                it.localPath = result?.localFilePath
                it.version = result?.releaseVersion
                it.updateAvailable = result?.isUpdateAvailable ?: false
                // The map is turned into JSON and parsed back, giving it the Map<String, WhatsNew>
                // type that RemoteOTAConfig holds.
                it.whatsNew = result?.whatsNewMap?.let { map ->
                    GsonUtils.fromJson<Map<String, WhatsNew>>(
                        GsonUtil.parseBeanToJson(map),
                        object : TypeToken<Map<String, WhatsNew>>() {}.type
                    )
                }
                it.checkSum = result?.md5
            }
            fetchRemoteUpdateModelTask.complete(result)
        }.execute(context)
    }
    return fetchRemoteUpdateModelTask
}

/**
 * This turns the callback-based mic fetch into a suspend call, run through Tools.repeatWithTimeout
 * with 0 and a 30000 ms limit.
 */
private suspend fun executePartyBoxMicOtaFetchTask(
    pid: String?,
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
    // A blank pid returns false without a config lookup. A model with no config or no capability
    // list also returns false.
    return !pid.isNullOrBlank() && AppConfigurationUtils.getModelConfig(pid)
        ?.capability?.contains(ProductFeature.Calibration) == true
}

fun hasInstalledJBLPortable(activity: Activity) =
    activity.packageManager.getLaunchIntentForPackage("com.quavorio.ble.jbllink") != null

fun hasInstalledJBLPartyBox(activity: Activity) =
    activity.packageManager.getLaunchIntentForPackage("com.ralteto.partybox") != null

fun hasInstalledJBLBarSetup(activity: Activity) =
    activity.packageManager.getLaunchIntentForPackage("com.galsaza.raltator") != null

fun hasInstalledGoogleHome(activity: Activity) =
    activity.packageManager.getLaunchIntentForPackage("com.google.android.apps.chromecast.app") != null

/**
 * An app that is not installed has no launch intent. The failed start is caught, and the user is
 * sent to the store or to the download page instead.
 */
fun openJBLPortable(activity: Activity) {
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

/**
 * The Play Store app is tried only when it can be launched. Otherwise appUrl opens in whatever
 * handles ACTION_VIEW.
 */
private fun openAppInGoogleStoreAppOrBrowser(pkgName: String, appUrl: String, activity: Activity) {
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
        // If the store or browser intent has no handler, appUrl is tried once more. If that also
        // fails, nothing opens and no error reaches the caller. Only ActivityNotFoundException is
        // caught here; other exceptions propagate.
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(appUrl)))
        } catch (e: ActivityNotFoundException) {
            // Ignore.
        }
    }
}

fun BaseDevice<*, *, *, *, *, *>.supportBLEAuth(): Boolean {
    return !pid.isNullOrBlank() && AppConfigurationUtils.getModelConfig(pid)
        ?.capability?.contains(ProductFeature.BLEAuthentication) == true
}

fun BaseDevice<*, *, *, *, *, *>.isRemoteConfigSupportBrEdr(): Boolean {
    return AppConfigurationUtils.isSupportBrEdr(pid)
}

fun BaseDevice<*, *, *, *, *, *>.isRemoteConfigSupportLeAudio(): Boolean {
    return AppConfigurationUtils.isSupportLeAudio(pid)
}

fun BaseDevice<*, *, *, *, *, *>.isRemoteConfigAutoGattConnect(): Boolean {
    return !pid.isNullOrBlank() && AppConfigurationUtils.getModelConfig(pid)?.capability?.contains(
        ProductFeature.AutoBLEConnect
    ) == true
}
