/*
 * Bridges a hybrid web page to a portable V5 speaker. Light, bass-boost and lamp requests arrive
 * as JSON objects, are parsed into setting objects, and are written to the device as one batch of
 * V5 feature writes. Each request is answered through a callback whose first argument is "0" for
 * success or "-1" for failure. Device notifications update the shared audioStatus.playInfo on IO
 * coroutines and then call refreshPlayInfo. The lateinit fields device and audioStatus must be
 * assigned before any handler runs.
 */
package com.quavorio.webview.models

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.quavorio.connect.BaseBrEdrSession
import com.quavorio.connect.BaseGattSession
import com.quavorio.connect.EnumConnectionStatus
import com.quavorio.connect.isPidA2
import com.quavorio.connect.isPidH2
import com.quavorio.connect.isPidL2
import com.quavorio.discover.DeviceManager
import com.quavorio.discover.bean.PortableV5Device
import com.quavorio.discover.bean.bt.BtDeviceInfo
import com.quavorio.discover.info.GeneralRole
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.log.Logger2
import com.quavorio.ota.OtaRequest
import com.quavorio.ota.PartyOtaChecker
import com.quavorio.v5protocol.bean.devinfofeat.IV5Write
import com.quavorio.v5protocol.bean.devinfofeat.V5ActiveAudioSource
import com.quavorio.v5protocol.bean.devinfofeat.V5ArtistName
import com.quavorio.v5protocol.bean.devinfofeat.V5AudioContentDetected
import com.quavorio.v5protocol.bean.devinfofeat.V5AudioMuteStatus
import com.quavorio.v5protocol.bean.devinfofeat.V5BassBoost
import com.quavorio.v5protocol.bean.devinfofeat.V5BassBoostLight
import com.quavorio.v5protocol.bean.devinfofeat.V5EqInfo
import com.quavorio.v5protocol.bean.devinfofeat.V5LightBrightness
import com.quavorio.v5protocol.bean.devinfofeat.V5LightColorPresets
import com.quavorio.v5protocol.bean.devinfofeat.V5LightColorTemperature
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingTemperature
import com.quavorio.webview.BassBoostLightInfo
import com.quavorio.webview.BedsideLampCardState
import com.quavorio.webview.BrightnessInfo
import com.quavorio.webview.ColorPresetInfo
import com.quavorio.webview.DeviceControlHybridActivity
import com.quavorio.webview.DeviceInfoBuilder
import com.quavorio.webview.JsResponse
import com.quavorio.webview.LightControlInfo
import com.quavorio.webview.MoodSoundCardState
import com.quavorio.webview.SunsetModeCardState
import com.quavorio.webview.WebViewBridge
import com.ralteto.one.configuration.model.Firmware
import com.quavorio.thread.AppDispatchers
import java.lang.ref.WeakReference
import com.quavorio.util.JsonParser2 as JsonParser
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.json.JSONObject

class PortableV5HybridViewModel : ViewModel(), IHybridViewModel<Any, Any, BtDeviceInfo, GeneralRole, GeneralRole, BtDeviceInfo, PortableV5Device> {

    private lateinit var deviceManager: DeviceManager
    private lateinit var stateFlow: MutableSharedFlow<HybridUiState>
    private lateinit var activityRef: WeakReference<DeviceControlHybridActivity>
    private lateinit var device: PortableV5Device
    private var eqInfoList: List<V5EqInfo>? = null
    private var active = false
    private var connectionStatusListener: ((EnumConnectionStatus, BaseGattSession<*, *, *>) -> Unit)? = null
    override var brEdrStatusListener: ((EnumConnectionStatus, BaseBrEdrSession<*, *, *>) -> Unit)? = null
    private var hybridBridge: WebViewBridge? = null
    /**
     * Read and changed by setLightBrightness and by every play-info handler below. If it is used
     * before it is assigned, the access throws, and setLightBrightness's runCatching turns that
     * into a "-1" reply.
     */
    private lateinit var audioStatus: MoodState

    /**
     * Gson fills this from the page's JSON. A missing hexColor stays null and is passed on as null
     * to V5LightColorTemperature.
     */
    private data class SetBedsideLampTemperature(var temperature: Int, var hexColor: String?)

    /**
     * The work runs in viewModelScope.launch, so the callback fires after this method has already
     * returned. The three feature writes go in one call, in the order brightness, color,
     * bass-boost light.
     */
    private fun setLightControlInfo(obj: JsonObject?, callback: (String, String?, Any?) -> Unit) {
        viewModelScope.launch {
            runCatching {
                val setLightControlInfo =
                    obj?.let { JsonParser.fromJson(it.toString(), LightControlInfo::class.java) }!!
                getDevice().writeFeatures(
                    v5Infos = arrayOf<IV5Write>(
                        getLightBrightness(setLightControlInfo),
                        getColorControl(setLightControlInfo),
                        getBassBoostLight(setLightControlInfo)
                    ),
                    callback = getDevice().getWriteCallback()
                )
                // Success means writeFeatures returned without throwing. The device's own write
                // outcome goes to getWriteCallback, not to this callback.
                callback.invoke("0", null, Tools.toJsonObject(setLightControlInfo))
            }.onFailure {
                callback.invoke("-1", "setLightControlInfo failed $it", null)
            }
        }
    }

    /**
     * Unlike the launch-based setters, this runs on the caller's thread, so the callback fires
     * before the method returns.
     */
    private fun setBassBoostLightInfo(obj: JsonObject?, callback: (String, String?, Any?) -> Unit) {
        runCatching {
            val setBassBoostLightInfo =
                obj?.let { JsonParser.fromJson(it.toString(), BassBoostLightInfo::class.java) }!!
            // Only an explicit true turns the light ON; a false or missing enabled value writes
            // OFF.
            val status = if (setBassBoostLightInfo.enabled == true) V5BassBoost.Status.ON else V5BassBoost.Status.OFF
            Logger.d(
                TAG,
                "setBassBoostLightInfo status == $status == $obj"
            )
            getDevice().writeFeatures(
                v5Infos = arrayOf<IV5Write>(
                    V5BassBoostLight(status)
                ),
                callback = getDevice().getWriteCallback()
            )
            callback.invoke("0", null, Tools.toJsonObject(setBassBoostLightInfo))
        }.onFailure {
            callback.invoke("-1", "setBassBoostLightInfo failed $it", null)
        }
    }

    private fun setLightBrightness(obj: JsonObject?, callback: (String, String?, Any?) -> Unit) {
        runCatching {
            val setLightBrightness =
                obj?.let { JsonParser.fromJson(it.toString(), BrightnessInfo::class.java) }!!
            getDevice().writeFeatures(
                v5Infos = arrayOf<IV5Write>(
                    V5LightBrightness(V5LightBrightness.Status.ON, setLightBrightness.brightness ?: 0)),
                callback = getDevice().getWriteCallback()
            )
            // The cached brightness changes only after writeFeatures returns without throwing. It
            // uses the same 0 default, so the cache matches the value that was sent.
            audioStatus.brightnessInfo.brightness = setLightBrightness.brightness ?: 0
            callback.invoke("0", null, null)
        }.onFailure {
            callback.invoke("-1", "setLightBrightness failed $it", null)
        }
    }

    private fun setLightColorPreset(obj: JsonObject?, callback: (String, String?, Any?) -> Unit) {
        runCatching {
            val setLightColorPreset =
                obj?.let { JsonParser.fromJson(it.toString(), ColorPresetInfo::class.java) }!!
            getDevice().writeFeatures(
                v5Infos = arrayOf<IV5Write>(
                    V5LightColorPresets(setLightColorPreset.colorPreset ?: 0)),
                callback = getDevice().getWriteCallback()
            )
            callback.invoke("0", null, null)
        }.onFailure {
            callback.invoke("-1", "setLightColorPreset failed $it", null)
        }
    }

    /**
     * The one temperature value is sent as a lighting temperature. The hex color travels in a
     * separate color-temperature write, with the two zero arguments as shown.
     */
    private fun setBedsideLampTemperature(obj: JsonObject?, callback: (String, String?, Any?) -> Unit) {
        viewModelScope.launch {
            runCatching {
                val bedsideLampTemperature =
                    obj?.let { JsonParser.fromJson(it.toString(), SetBedsideLampTemperature::class.java) }!!
                getDevice().writeFeatures(
                    v5Infos = arrayOf<IV5Write>(
                        V5LightingTemperature(V5LightingTemperature.Status.ON, bedsideLampTemperature.temperature),
                        V5LightColorTemperature(V5LightColorTemperature.Status.ON, 0, bedsideLampTemperature.hexColor, 0)
                    ),
                    callback = getDevice().getWriteCallback()
                )
                // The reply echoes the parsed values. org.json's put removes the key for a null
                // value, so a null hexColor is left out of the reply.
                callback.invoke(
                    "0", null, JSONObject().apply {
                        put("lightTemperature", bedsideLampTemperature.temperature)
                        put("hexColor", bedsideLampTemperature.hexColor)
                    }
                )
            }.onFailure {
                callback.invoke("-1", "setBedsideLampTemperature failed $it", null)
            }
        }
    }

    override fun getDevice(): PortableV5Device = device

    /**
     * The event goes out only when the pid check passes; otherwise nothing is sent. These three
     * push methods never send available=false.
     */
    private fun pushSunsetModeCard() {
        if (device.isPidL2) {
            val sunsetJson =
                Tools.toJsonObject(SunsetModeCardState(available = true))
            getHybridListener()?.sendEvent(
                "SunsetModeCard",
                sunsetJson
            )
        }
    }

    private fun pushMoodSoundCard() {
        if (device.isPidH2) {
            val moodSoundJson =
                Tools.toJsonObject(MoodSoundCardState(available = true))
            getHybridListener()?.sendEvent(
                "MoodSoundCard",
                moodSoundJson
            )
        }
    }

    private fun pushBedsideLampCard() {
        if (device.isPidA2) {
            val bedsideLampJson =
                Tools.toJsonObject(BedsideLampCardState(available = true))
            getHybridListener()?.sendEvent(
                "BedsideLampCard",
                bedsideLampJson
            )
        }
    }

    /**
     * Errors are logged and not rethrown, so a caller such as clearMoodSoundPlayInfo goes on after
     * a failed send.
     */
    private suspend fun notifyPlayInfoFromState() {
        runCatching {
            val playInfo = audioStatus.playInfo
            Logger.d(TAG, "notifyPlayInfoFromState() >>> notifying: $playInfo")
            getHybridListener()?.sendEvent("playInfo", Tools.toJsonObject(playInfo))
        }.onFailure {
            Logger.e(TAG, "notifyPlayInfoFromState() >>> error: $it")
        }
    }

    /**
     * The playInfo fields are reset first and then refreshed. After that, notifyPlayInfoFromState
     * reads the same playInfo object, so the page gets the cleared values. Any exception is logged
     * and swallowed.
     */
    private suspend fun clearMoodSoundPlayInfo() {
        try {
            Logger2.d(TAG) { "handleSetMoodSoundState() >>> clearing mood sound info }" }
            audioStatus.playInfo.artistName = null
            audioStatus.playInfo.audioContent = null
            audioStatus.playInfo.muted = false
            audioStatus.playInfo.activeSources = null
            audioStatus.playInfo.activeSourceEnabled = false
            refreshPlayInfo()
            notifyPlayInfoFromState()
        } catch (e: Exception) {
            Logger2.e(TAG, e) { "clearMoodSoundPlayInfo() >>> error: ${e.message}" }
        }
    }

    /**
     * The device info update is sent before the firmware check. If getModelId() returns null, the
     * !! throws out of this suspend function, and no OTAStatus event is sent.
     */
    suspend fun fetchOtaStatus() {
        onDeviceInfoUpdated(DeviceInfoBuilder.buildDeviceInfo(getDevice()))
        val firmware: Firmware? = PartyOtaChecker.checkFirmware(
            OtaRequest(
                modelId = getDevice().getModelId()!!,
                firmwareVersion = getDevice().getFirmwareVersion()
            )
        )
        // JsResponse carries true exactly when checkFirmware returned a non-null Firmware.
        getHybridListener()?.sendEvent("OTAStatus", Tools.toJsonObject(JsResponse(firmware != null)))
    }

    private fun refreshSecondaryDevices() {
        // The role list may be null, as the safe call on size shows, and it is passed on
        // unchanged.
        val roleList = DeviceInfoBuilder.buildSecondaryDevicesInfo(device, TAG)
        Logger.d(TAG, "secondary devices info == ${roleList?.size}")
        updateSecondaryDevices(roleList)
    }

    /**
     * Each notification handler launches its own IO coroutine, sets only its own playInfo fields,
     * then calls refreshPlayInfo.
     */
    private fun onAudioMuteStatusChanged(muteStatus: V5AudioMuteStatus) {
        viewModelScope.launch(AppDispatchers.io()) {
            audioStatus.playInfo.muted = muteStatus.isMuted
            // The mute handler and the active-source handler both write activeSources, from
            // eBoxActiveSources here and iBoxActiveSources below. Whichever coroutine runs last
            // decides the value.
            audioStatus.playInfo.activeSources = muteStatus.eBoxActiveSources
            refreshPlayInfo()
        }
    }

    private fun onArtistNameChanged(artistName: V5ArtistName) {
        viewModelScope.launch(AppDispatchers.io()) {
            audioStatus.playInfo.artistName = artistName.name
            refreshPlayInfo()
        }
    }

    private fun onAudioContentDetectedChanged(audioContent: V5AudioContentDetected) {
        viewModelScope.launch(AppDispatchers.io()) {
            // The stored value is the detected content's name.
            audioStatus.playInfo.audioContent = audioContent.name
            refreshPlayInfo()
        }
    }

    private fun onActiveAudioSourceChanged(activeSource: V5ActiveAudioSource) {
        viewModelScope.launch(AppDispatchers.io()) {
            audioStatus.playInfo.activeSourceEnabled = activeSource.enable
            audioStatus.playInfo.activeSources = activeSource.iBoxActiveSources
            refreshPlayInfo()
        }
    }

    companion object {
        /**
         * Used as the log tag and also passed to buildSecondaryDevicesInfo.
         */
        private const val TAG = "PortableV5HybridViewModel"
    }
}
