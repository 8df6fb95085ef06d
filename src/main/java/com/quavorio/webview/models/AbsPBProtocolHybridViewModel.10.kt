package com.quavorio.webview.models

import android.content.Context
import androidx.lifecycle.ViewModel
import com.google.gson.JsonObject
import com.quavorio.connect.PartyBoxSppBusiness
import com.quavorio.connect.session.PartyBoxBusinessSession
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.discover.info.GeneralRole
import com.quavorio.discover.info.LeAudioStatus
import com.quavorio.discover.info.LockTopPanelStatus
import com.quavorio.log.Logger
import com.quavorio.ota.RemoteUpdateModel
import com.quavorio.thread.DISPATCHER_IO
import com.quavorio.webview.JSPlaytimeBoostStatus
import com.quavorio.webview.ProductSettings
import com.quavorio.getBLEProtocol
import com.quavorio.fetchPBDeviceUpdateModel
import com.quavorio.fetchPartyBoxMicRemoteUpdateModel
import com.galsaza.utils.GsonUtil
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withContext
import org.json.JSONObject

abstract class AbsPBProtocolHybridViewModel : ViewModel(),
    IHybridViewModel<
            PartyBoxBusinessSession,
            PartyBoxSppBusiness,
            PartyBoxBTDevice,
            GeneralRole,
            GeneralRole,
            PartyBoxBTDevice,
            PartyBoxDevice> {

    /**
     * Applies only the fields present in the parsed settings. Absent fields leave that device
     * setting untouched.
     */
    private fun handleSetProductSettings(
        data: JsonObject?,
        callback: (status: String?, type: String?, msg: JSONObject?) -> Unit
    ) {
        val device = getDevice()
        if (device == null) {
            Logger.w("AbsPBHybridViewModel", "handleSetProductSettings() >>> missing device")
            // "-1" reports that no device is bound, and nothing is sent.
            callback.invoke("-1", null, null)
            return
        }
        val productSettings = GsonUtil.parseJsonToBean(data?.toString(), ProductSettings::class.java)
        Logger.i("AbsPBHybridViewModel", "handleSetProductSettings() >>> $productSettings")

        productSettings.feedbackToneStatus?.let { status ->
            device.setFeedbackTone(device.getBLEProtocol(), status)
        }
        productSettings.leAudioStatus?.let { status ->
            device.setLeAudioConnection(
                device.getBLEProtocol(),
                if (status) LeAudioStatus.ON else LeAudioStatus.OFF
            )
        }
        productSettings.topPanelLockStatus?.let { status ->
            device.setTopPanelLock(
                device.getBLEProtocol(),
                if (status) LockTopPanelStatus.ON else LockTopPanelStatus.OFF
            )
        }
        // Each applied USB or mic change reports "0" right away, so one request can invoke the
        // callback several times before the final call.
        productSettings.usbWorkingMode?.mode?.let { workingMode: Int ->
            device.setUSBPortWorkingMode(device.getBLEProtocol(), workingMode)
            Logger.i("AbsPBHybridViewModel", "handleSetProductSettings >>> setUSBWorkingMode() >>> set[$workingMode]")
            callback.invoke("0", null, null)
        }
        productSettings.micSensitivity?.let { micSensitivity ->
            micSensitivity.easyMicLevel?.let { easyMicLevel ->
                val generalMicInfo = device.generalMicInfo
                // Sends the easy-mic level only when no mic info is cached or the level differs
                // from the cached sensitivity.
                if (generalMicInfo == null || easyMicLevel != generalMicInfo.micSensitivity) {
                    device.setEasySingMicSensitivity(device.getBLEProtocol(), easyMicLevel)
                    callback("0", null, null)
                }
            }
            micSensitivity.mic1Level?.let { mic1Level ->
                if (device.mic1Sensitivity == null || mic1Level != device.mic1Sensitivity) {
                    // Mic 1 and mic 2 share one setter and are told apart only by the selector
                    // byte passed here.
                    device.setMicSensitivity(device.getBLEProtocol(), 96.toByte(), mic1Level)
                    callback("0", null, null)
                }
            }
            micSensitivity.mic2Level?.let { mic2Level ->
                if (device.mic2Sensitivity == null || mic2Level != device.mic2Sensitivity) {
                    device.setMicSensitivity(device.getBLEProtocol(), 97.toByte(), mic2Level)
                    callback("0", null, null)
                }
            }
        }
        // Once a device is present, this closing "0" with an empty type is always sent, even if no
        // field was applied.
        callback("0", "", null)
    }

    private fun handleSetPlaytimeBoostStatus(
        data: JsonObject?,
        callback: (status: String?, type: String?, msg: JSONObject?) -> Unit
    ) {
        val device = getDevice()
        if (device == null) {
            Logger.w("AbsPBHybridViewModel", "handleSetPlaytimeBoostStatus() >>> missing device")
            callback.invoke("-1", null, null)
            return
        }
        val status = GsonUtil.parseJsonToBean(data?.toString(), JSPlaytimeBoostStatus::class.java)
        Logger.i("AbsPBHybridViewModel", "handleSetPlaytimeBoostStatus() >>> $status")
        // A missing body or null status sends no callback at all.
        status?.status?.let { boolStatus: Boolean ->
            device.setPlayTimeBoostStatus(
                device.getBLEProtocol(),
                if (boolStatus) 1 else 0
            )
            callback.invoke("0", "", null)
        }
    }

    /**
     * withContext suspends until the block finishes, so the returned deferred is always already
     * completed.
     */
    private suspend fun syncGetRemoteUpdateModel(context: Context): CompletableDeferred<RemoteUpdateModel?> {
        val completableDeferred = CompletableDeferred<RemoteUpdateModel?>()
        withContext(context = DISPATCHER_IO) {
            val device = getDevice()
            // check device
            if (device == null) {
                Logger.w("AbsPBHybridViewModel", "syncGetRemoteUpdateModel() >>> missing device by uuid[$uuid]")
                completableDeferred.complete(null)
                return@withContext
            }
            // check device model
            val deviceOtaModel = fetchPBDeviceUpdateModel(device, context, "AbsPBHybridViewModel")
            var micOtaModel: RemoteUpdateModel? = null
            // A device update takes precedence, and mic availability is checked only when the
            // device itself has no update.
            if (deviceOtaModel != null) {
                Logger.d("AbsPBHybridViewModel", "syncGetRemoteUpdateModel() >>> deviceOtaModel:$deviceOtaModel")
                setDeviceRemoteUpdateModel(deviceOtaModel)
                completableDeferred.complete(deviceOtaModel)
                return@withContext
            } else {
                // check mic model
                if (!device.isWirelessMicOtaAvailable) {
                    Logger.d("AbsPBHybridViewModel", "syncGetRemoteUpdateModel() >>> don't support mic")
                } else {
                    Logger.d("AbsPBHybridViewModel", "syncGetRemoteUpdateModel() >>> micOtaModel:$micOtaModel")
                    micOtaModel = fetchPartyBoxMicRemoteUpdateModel(device, context, "AbsPBHybridViewModel")
                }
                // Also called with null when the mic has no OTA support or no update, so the
                // stored mic model is overwritten either way.
                setMicRemoteUpdateModel(micOtaModel)
                completableDeferred.complete(micOtaModel)
            }
        }
        return completableDeferred
    }
}
