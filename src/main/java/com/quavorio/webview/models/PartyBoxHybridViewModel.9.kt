/*
 * Answers a hybrid page's OTA status request for the device identified by uuid. handleGetOtaStatus
 * launches a coroutine, checks the device pid, then awaits the deferred from
 * syncGetRemoteUpdateModel. That method, on the IO dispatcher, makes sure the primary firmware
 * version is known and collects the secondary version. For devices outside the home BT category it
 * also requests mic info, then starts a PartyOtaFetchTask. The task's callback stores the model in
 * remoteUpdateModel and completes the deferred, which lets the caller reply with JSON flags for
 * update availability and wireless mic OTA availability.
 */
package com.quavorio.webview.models

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavorio.connect.PartyBoxSppBusiness
import com.quavorio.connect.isHomeBtCategory
import com.quavorio.connect.session.PartyBoxBusinessSession
import com.quavorio.connect.syncGetFirmwareVersionWithTimeout
import com.quavorio.connect.syncGetMicInfoWithTimeout
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.discover.info.GeneralRole
import com.quavorio.discover.util.Tools
import com.quavorio.getBLEProtocol
import com.quavorio.log.Logger
import com.quavorio.ota.PartyOtaFetchTask
import com.quavorio.ota.RemoteUpdateModel
import com.quavorio.thread.DISPATCHER_IO
import com.quavorio.webview.DeviceControlHybridActivity
import com.quavorio.webview.OTAStatus
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class PartyBoxHybridViewModel(
    private val uuid: String
) : ViewModel(),
    IHybridViewModel<PartyBoxBusinessSession, PartyBoxSppBusiness, PartyBoxBTDevice, GeneralRole, GeneralRole, PartyBoxBTDevice, PartyBoxDevice> {

    @Volatile
    private var remoteUpdateModel: RemoteUpdateModel? = null

    private fun handleGetOtaStatus(
        activity: DeviceControlHybridActivity,
        callback: (code: String, message: String?, data: JSONObject?) -> Unit
    ) {
        // Runs in viewModelScope, so the work is cancelled together with the view model.
        viewModelScope.launch {
            val pid = device?.pid
            // A null or blank pid is not treated as an error: the reply is code "0" with both
            // flags false.
            if (pid.isNullOrBlank()) {
                Logger.i(TAG, "syncGetRemoteUpdateModel() >>> mainPid is null. device[$uuid]")
                callback("0", null, Tools.toJSONObj(OTAStatus(false, false)))
                return@launch
            }
            try {
                val deferred = syncGetRemoteUpdateModel(pid, activity)
                // A null result and a model without an available update both make the first flag
                // false.
                val model = deferred.await()?.takeIf { it.isUpdateAvailable() }
                callback(
                    "0", null, Tools.toJSONObj(
                        OTAStatus(model != null, device?.isWirelessMicOtaAvailable())
                    )
                )
            } catch (e: Throwable) {
                e.printStackTrace()
                // Any throwable from fetching or awaiting is reported as code "-1" with an empty
                // message and no data.
                callback("-1", "", null)
            }

        }
    }

    /**
     * Returns only after the IO block ends. The deferred may already hold null from an early exit,
     * or may be completed later by the fetch callback, so callers must await it.
     */
    private suspend fun syncGetRemoteUpdateModel(
        pid: String,
        activity: DeviceControlHybridActivity,
    ): CompletableDeferred<RemoteUpdateModel?> {
        val deferred = CompletableDeferred<RemoteUpdateModel?>()
        withContext(DISPATCHER_IO) {
            val dev = device
            if (dev == null) {
                Logger.w(TAG, "syncGetRemoteUpdateModel() >>> missing device by uuid[$uuid]")
                deferred.complete(null)
                return@withContext
            }

            // 同步获取 main 设备版本
            Logger.d(TAG, "syncGetRemoteUpdateModel() >>> sync get primary device[${dev.UUID}] fw.")
            // A cached version is reused; only when it is null is the device queried, and a failed
            // query ends with null.
            var mainFwVersion: String? = dev.firmwareVersion
            if (mainFwVersion == null) {
                val bleProtocol = dev.getBLEProtocol()
                if (!dev.syncGetFirmwareVersionWithTimeout(bleProtocol = bleProtocol)) {
                    Logger.d(
                        TAG,
                        "syncGetRemoteUpdateModel() >>> sync get primary device[${dev.UUID}] fw failed."
                    )
                    deferred.complete(null)
                    return@withContext
                }
                mainFwVersion = dev.firmwareVersion
            }
            // 同步获取 secondary 设备版本
            val secondaryFwVersion = getSecondaryFwVersion(dev, activity)
            // The mic info call's result is not checked; it only fills dev.wirelessMicInfo, which
            // is shown in the log below.
            if (!dev.isHomeBtCategory) {
                Logger.d(
                    TAG,
                    "syncGetRemoteUpdateModel() >>> request mic info when not isHomeBtCategory"
                )
                val bleProtocol = dev.getBLEProtocol()
                dev.syncGetMicInfoWithTimeout(
                    TAG, bleProtocol
                )
            }
            Logger.d(
                TAG,
                "syncGetRemoteUpdateModel() >>> main[${dev.UUID}]fw[${mainFwVersion}] secondary.fw[${secondaryFwVersion}], micInfo[${dev.wirelessMicInfo}]"
            )
            // A null or blank target ends with null and no fetch is started.
            val targetFw = targetFw(mainFwVersion, secondaryFwVersion)
            if (!targetFw.isNullOrBlank()) {
                Logger.d(TAG, "syncGetRemoteUpdateModel() >>> targetFw[$targetFw]")

                PartyOtaFetchTask(pid, "2.3.13", targetFw) {
                    Logger.d(TAG, "syncGetRemoteUpdateModel() >>> result: $it")
                    // The field is set before the deferred completes, so it is already updated
                    // when the awaiting caller resumes.
                    remoteUpdateModel = it
                    deferred.complete(it)
                }.execute(activity, dev)
            } else {
                Logger.e(TAG, "syncGetRemoteUpdateModel() >>> no suitable targetFw")
                deferred.complete(null)
            }
        }
        return deferred
    }

    companion object {
        private const val TAG = "PartyBoxHybridViewModel"
    }
}
