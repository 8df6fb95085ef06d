package com.quavorio.webview.models.luxury

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.quavorio.connect.BaseGattSession
import com.quavorio.connect.EnumConnectionStatus
import com.quavorio.discover.DeviceManager
import com.quavorio.discover.bean.DeviceInfo2
import com.quavorio.discover.bean.bt.BtDevice
import com.quavorio.discover.info.GeneralRole
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.report.OneCloudReporter
import com.quavorio.report.PortableDevs
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5EqInfo
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingEffectReset
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingSunsetMode
import com.quavorio.v5protocol.bean.devinfofeat.V5PartyGroupType
import com.quavorio.v5protocol.bean.devinfofeat.V5PartyGroupTypeEnum
import com.quavorio.webview.DeviceControlHybridActivity
import com.quavorio.webview.SunsetModeInfo
import com.quavorio.webview.WebViewBridge
import com.quavorio.webview.models.IHybridViewModel
import com.quavorio.thread.AppDispatchers
import java.lang.ref.WeakReference
import kotlin.math.ceil
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LuxuryV5HybridViewModel : ViewModel(), IHybridViewModel<Any, Any, BtDevice, GeneralRole, GeneralRole, BtDevice, DeviceInfo2> {

    private var webViewBridge: WebViewBridge
    private var connectionListener: (EnumConnectionStatus, BaseGattSession<*, *, *>) -> Unit
    private var eqInfo: V5EqInfo
    override var device: DeviceInfo2
    val deviceActivity: WeakReference<DeviceControlHybridActivity>
    private val deviceUuid: String
    private val deviceManager: DeviceManager
    private val stateFlow: MutableSharedFlow<HybridUiEvent>
    private val featureController: LuxuryFeatureController
    private val callbackHolders: Map<String, CallbackHolder>
    private val lightModel: LightControlState

    companion object

    private data class SetBedsideLampTemperature(var temperature: Int, var hexColor: String?)

    private fun handleGetSunsetModeInfo(callback: (String, String?, Any?) -> Unit) {
        viewModelScope.launch {
            try {
                Logger.d("LuxuryV5HybridViewModel", "handleGetSunsetModeInfo() >>> fetching sunset mode info")

                // The query is sent before awaiting, so the reply can arrive for awaitDevInfo.
                device.queryDevInfo(
                    arrayOf(V5DevInfoFeatID.LightingSunsetMode),
                    device.isBleConnected()
                )

                // Waits up to the default timeout for the device to report its sunset mode; null on failure
                val sunsetMode = device.awaitDevInfo<V5LightingSunsetMode>()

                if (sunsetMode != null) {
                    val isEnabled = sunsetMode.status == V5LightingSunsetMode.Status.ON
                    val remainingMins = sunsetMode.countdownSeconds ?: 0
                    // countdownSeconds holds seconds and is rounded up to whole minutes, so 61 s
                    // gives 2 and 0 s gives 0. A missing countdown counts as 0, and the value is
                    // null while the mode is off.
                    val timeRemaining = if (isEnabled) ceil(remainingMins / 60.0).toInt() else null

                    val sunsetModeInfo = SunsetModeInfo(
                        isEnabled,
                        if (isEnabled && timeRemaining != null) "${timeRemaining}m" else "",
                        timeRemaining
                    )

                    Logger.d("LuxuryV5HybridViewModel", "handleGetSunsetModeInfo() >>> sunsetModeInfo: $sunsetModeInfo")
                    callback("0", null, Tools.toJson(sunsetModeInfo))
                    return@launch
                }

                // A null from awaitDevInfo still answers "0", with the mode off, so the page
                // always gets a usable result.
                Logger.w("LuxuryV5HybridViewModel", "handleGetSunsetModeInfo() >>> sunset mode not supported")
                callback("0", null, Tools.toJson(SunsetModeInfo(false, "", null)))
            } catch (e: Exception) {
                Logger.error("LuxuryV5HybridViewModel", "handleGetSunsetModeInfo() >>> error: ${e.message}", e)
                // Any failure answers "-1" with the message and no data.
                callback("-1", "Error getting sunset mode info: ${e.message}", null)
            }
        }
    }

    private fun reportPortableV5Analytics() {
        // The report is sent at most once per device under key "513". Once it is marked, later
        // calls return here.
        if (!OneCloudReporter.shouldReport(device, "513")) {
            return
        }
        viewModelScope.launch(AppDispatchers.io()) {
            val connected = device.isBleConnected()
            val data = if (connected) {
                withContext(AppDispatchers.background()) { collectPortableData() }
            } else {
                Logger.w("LuxuryV5HybridViewModel", "reportV5Analytics() >>> fail to generate ble connection with [${device.getUuid()}]")
                null
            }

            Logger.d("LuxuryV5HybridViewModel", "reportV5Analytics() >>> data:\n$data")
            // Without a BLE connection nothing is sent or marked, so a later call tries again.
            if (data == null) return@launch

            val sendObj = PortableDevs.buildReportJson(device, data)
            val result = try {
                sendObj.toString()
            }catch (e: Exception) {
                Logger.e("LuxuryV5HybridViewModel", "reportV5Analytics() >>> exception while converting report json obj to string")
                return@launch
            }
            Logger.d("LuxuryV5HybridViewModel", "reportV5Analytics() >>> Final Analytics JSON String :\n$result")

            val reportRslt = withContext(AppDispatchers.background()){ sendAnalytics(result) }
            Logger.d("LuxuryV5HybridViewModel", "reportV5Analytics() >>> report result[$reportRslt]")
            // The report is marked only after a successful send. A failed send leaves it eligible
            // for a retry.
            if (reportRslt) {
                OneCloudReporter.markReported(device, "513")
                device.setAnalyticsReported(true)

                // The activity is held weakly and may already be gone. The report is marked either
                // way, and this only logs.
                if (deviceActivity.get() == null) {
                    Logger.e("LuxuryV5HybridViewModel", "ANALYTICS_RELATED reportAnalyticsData() >>> uuid[${device.getUuid()}] missing context")
                    return@launch
                }
            }
        }
    }

    private fun dispatchDeviceCommand(callback: (String, String?, Any?) -> Unit) {
        // The page is told "0" as soon as the event is emitted, not once it has been handled.
        stateFlow.tryEmit(HybridUiEvent.DeviceEvent(device))
        callback("0", null, null)
    }

    private fun resetLighting(callback: (String, String?, Any?) -> Unit) {
        viewModelScope.launch {
            device.writeDevInfo(
                arrayOf(V5LightingEffectReset()),
                device.isBleConnected()
            )

            // The reset flag is set only after writeDevInfo returns.
            lightModel.markReset(true)
            callback("0", null, null)
        }
    }

    private fun handleMoodSoundPlayer(jObj: JsonObject, callback: (String, String?, Any?) -> Unit) {
        viewModelScope.launch(AppDispatchers.io()) {
            // This handler runs on the io dispatcher. handlePlayFunction uses viewModelScope's
            // default, the main dispatcher.
            handleMoodSoundPlayerAsync(jObj, callback, this@LuxuryV5HybridViewModel)
        }
    }

    private fun saveStereoGroup(callback: (String, String?, Any?) -> Unit) {
        viewModelScope.launch {
            try {
                device.writeDevInfo(
                    arrayOf(V5PartyGroupType(V5PartyGroupTypeEnum.LongLastingStereo)),
                    device.isBleConnected()
                )

                callback("0", null, null)
            } catch (exception: Throwable) {
                // The catch takes any Throwable and falls back to toString() when the message is
                // null.
                callback("-1", exception.message ?: exception.toString(), null)
            }
        }
    }

    private fun handlePlayFunction(jObj: JsonObject, callback: (String, String?, Any?) -> Unit) {
        viewModelScope.launch {
            handlePlayFunctionAsync(jObj, this@LuxuryV5HybridViewModel, callback)
        }
    }

}
