package com.quavorio.webview.models.luxury

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavorio.connect.hasBassBoost
import com.quavorio.connect.hasBassBoostLight
import com.quavorio.discover.DeviceManager
import com.quavorio.discover.bean.DeviceConnection
import com.quavorio.discover.bean.DeviceInfo2
import com.quavorio.discover.bean.bt.BtDeviceInfo
import com.quavorio.discover.info.GeneralRole
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.log.Logger2
import com.quavorio.music.player.HomeBTV5PlayerViewModel
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5AudioVolume
import com.quavorio.v5protocol.bean.devinfofeat.V5BassBoost
import com.quavorio.v5protocol.bean.devinfofeat.V5BassBoostLight
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5DeviceName
import com.quavorio.v5protocol.bean.devinfofeat.V5EqInfo
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingTemperature
import com.quavorio.webview.BedsideLampInfo
import com.quavorio.webview.DeviceControlHybridActivity
import com.quavorio.webview.MoodSoundPlayer
import com.quavorio.webview.WebViewBridge
import com.quavorio.webview.models.IHybridViewModel
import com.quavorio.webview.models.complete
import com.quavorio.thread.AppDispatchers
import java.lang.ref.WeakReference
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import com.quavorio.webview.models.luxury.FirmwareVersion

/**
 * Hybrid view model for a V5 bedside-lamp device; all device work runs in viewModelScope and is
 * cancelled with it.
 */
class LuxuryV5HybridViewModel : ViewModel(), IHybridViewModel<Any, Any, BtDeviceInfo, GeneralRole, GeneralRole, BtDeviceInfo, DeviceInfo2> {

    private var webViewBridge: WebViewBridge? = null
    private var isSyncing: Boolean = false
    private var eqInfo: V5EqInfo? = null
    private var device: DeviceInfo2? = null
    private lateinit var activityRef: WeakReference<DeviceControlHybridActivity>
    private lateinit var deviceId: String
    private lateinit var deviceManager: DeviceManager
    private lateinit var stateFlow: MutableSharedFlow<DeviceState>
    private lateinit var stateHolder: LuxuryV5DeviceStateHolder
    private lateinit var helperLazy2: kotlin.Lazy<HybridV5Helper>
    private lateinit var lightModel: LightControlState

    companion object {
        private const val TAG = "LuxuryV5HybridViewModel"
    }

    // Completes the deferred with the temperature payload once the device answers
    private class BedsideLampDevInfoListener(
        private val device: DeviceConnection,
        private val deferred: CompletableDeferred<IV5Payload?>
    ) : BaseDevInfoListener() {

        private val classTag = "BedsideLampDevInfoListener"
        /**
         * Guards against more than one response: the deferred is completed and the listener
         * removed only on the first callback, and later responses are ignored.
         */
        private var hasResumed = false

        override fun onResponse(devInfo: DevInfoBean) {
            val payloads = devInfo.payloads
            // Payloads are read in request order: index 0 is the custom color and index 1 the
            // temperature.
            if (payloads.size > 1) {
                val customColor = payloads[0]
                val temp = payloads[1]
                Logger.d(classTag, "onResponse() ,customColor: $customColor ,temp: $temp")
                if (!hasResumed) {
                    hasResumed = true
                    device.removeListener(this)
                    deferred.complete(temp)
                }
            } else if (!hasResumed) {
                hasResumed = true
                Logger.e(classTag, "onResponse() Invalid payloads!")
                device.removeListener(this)
                deferred.complete(null)
            }
        }
    }

    private class BedsideLampTemperature(
        private var temperature: Int,
        private var hexColor: String?
    ) {
        fun getTemperature(): Int {
            return this.temperature
        }

        fun getHexColor(): String? {
            return this.hexColor
        }

        /**
         * Two values are equal only when both temperature and hexColor match; two null hexColors
         * count as equal.
         */
        override fun equals(obj: Any?): Boolean {
            if (this === obj) {
                return true
            }
            if (obj !is BedsideLampTemperature) {
                return false
            }
            val setBedsideLampTemperature: BedsideLampTemperature = obj as BedsideLampTemperature
            if (this.temperature != setBedsideLampTemperature.temperature) {
                return false
            }
            if (this.hexColor == setBedsideLampTemperature.hexColor) {
                return true
            }
            return false
        }

        /**
         * Kept consistent with equals. For example, temperature 3 with a null hexColor gives 3 *
         * 31 + 0 = 93.
         */
        override fun hashCode(): Int {
            val temperature2: Int = this.temperature.hashCode()
            val str: String? = this.hexColor
            val hashCode: Int = str?.hashCode() ?: 0
            return (temperature2 * 31) + hashCode
        }

        override fun toString(): String {
            return "SetBedsideLampTemperature(temperature=" + this.temperature + ", hexColor=" + this.hexColor + ")"
        }
    }

    private fun getBedsideLampInfo4(callback: (status: String, message: String?, data: Any?) -> Unit) {
        viewModelScope.launch {
            try {
                Logger.i(TAG, "getBedsideLampInfo() >>> fetching bedside lamp info")

                // 1. 先查询灯光自定义颜色和色温
                getDevice().requestDevInfo(
                    arrayOf(V5DevInfoFeatID.LightingCustomColor, V5DevInfoFeatID.LightingTemperature),
                    getDevice().sessionKey
                )

                // 2. 等待设备信息返回，失败时移除监听
                val lampDevice = getDevice()
                val deferred = CompletableDeferred<IV5Payload?>()
                val listener = BedsideLampDevInfoListener(lampDevice, deferred)
                // A timeout after 6000 ms, or any other failure, is turned into null here rather
                // than thrown.
                val devTemperature = runCatching {
                    lampDevice.addListener(listener)
                    withTimeout(6000L) {
                        deferred.await()
                    }
                }.onFailure {
                    // The listener removes itself only when a response arrives, so on a timeout or
                    // other failure it must be removed here.
                    lampDevice.removeListener(listener)
                }.getOrNull() as V5LightingTemperature?

                // 3. 构建返回数据
                if (devTemperature != null) {
                    val info = BedsideLampInfo(
                        brightnessValue = lightModel.powerState.value,
                        temperatureValue = lightModel.color.red,
                        temperatureRgbColor = lightModel.color.green,
                        temperatureHexColor = lightModel.color.blue,
                    )

                    // The web page receives the info as an event and also through the callback
                    // below.
                    getWebViewBridge()?.sendEvent("bedsideLampInfo", Tools.toJson(info))

                    Logger.i(TAG, "getBedsideLampInfo() >>> success: brightness=${info.brightnessValue}")
                    // Status "0" means success and "-1" means failure. On success the data is the
                    // JSON string of the lamp info.
                    callback("0", null, Tools.toJson(info))
                } else {
                    Logger.w(TAG, "getBedsideLampInfo() >>> failed to get temperature info")
                    callback("-1", "Failed to get bedside lamp info", null)
                }
            } catch (e: Exception) {
                Logger.e(TAG, "getBedsideLampInfo() >>> error: ${e.message}", e)
                callback("-1", "Error getting bedside lamp info: ${e.message}", null)
            }
        }
    }

    private fun onAudioVolumeChangedAsync(audioVolume: V5AudioVolume) {
        // Volume handling runs on the IO dispatcher, off the caller's thread.
        viewModelScope.launch(context = AppDispatchers.io()) {
            onAudioVolumeChanged(audioVolume)
        }
    }
    private fun onBassBoostChangedAsync(bassBoost: V5BassBoost) {
        viewModelScope.launch(context = AppDispatchers.io()){
            onBassBoostChanged(bassBoost)
        }
    }
    private fun stopMoodSoundPlayer(callback: (status: String, message: String?, data: Any?) -> Unit) {
        // Stops playback, clears the light model's sending flag and resets the player model before
        // answering the web page.
        MoodSoundPlayer.stop()
        lightModel.setSending(false)
        HomeBTV5PlayerViewModel.reset()
        callback.complete()
    }

    private fun onBassBoostLightChangedAsync(bassBoostLight: V5BassBoostLight) {
        viewModelScope.launch(context = AppDispatchers.io()) {
            onBassBoostLightChanged(bassBoostLight)
        }
    }

    private fun resolveTargetFirmware(
        isSupportGroupOTA: Boolean,
        mainFwVersion: String?,
        secondaryFwVersion: String?
    ): String? {
        Logger2.d(TAG) { targetFirmwareLogMessage(isSupportGroupOTA, mainFwVersion, secondaryFwVersion) }
        // Without group OTA, the main version is returned as it is, even when null or blank.
        if (!isSupportGroupOTA) return mainFwVersion
        if ((mainFwVersion.isNullOrBlank()) && (secondaryFwVersion.isNullOrBlank())) return null
        // A blank main version falls back to the secondary one.
        if (mainFwVersion.isNullOrBlank()) return secondaryFwVersion
        // When both versions are present, the secondary one is used if compare ranks main above
        // it. A blank secondary keeps the main version.
        if (!secondaryFwVersion.isNullOrBlank() && FirmwareVersion.compare(mainFwVersion, secondaryFwVersion) > 0) return secondaryFwVersion
        return mainFwVersion
    }
    private fun targetFirmwareLogMessage(
        isSupportGroupOTA: Boolean,
        mainFwVersion: String?,
        secondaryFwVersion: String?
    ): String {
        return "targetFw() >>> isSupportGroupOTA: $isSupportGroupOTA" +
            ", mainFwVersion: $mainFwVersion, secondaryFwVersion: $secondaryFwVersion"
    }

    private fun getDeviceInfo() {
        viewModelScope.launch {
            val devInfoInfo = mutableListOf(
                V5DevInfoFeatID.LeftDeviceBatteryStatus,
                V5DevInfoFeatID.FirmwareVersion,
                V5DevInfoFeatID.LeftSerialNumber,
                V5DevInfoFeatID.LLSConnectionStatus,
                V5DevInfoFeatID.PartyGroupType,
                V5DevInfoFeatID.TotalPlaybackTime
            )
            // Bass boost features are only requested when the device reports support for them.
            if (getDevice().hasBassBoost()) {
                devInfoInfo.add(V5DevInfoFeatID.BassBoost)
            }
            if (getDevice().hasBassBoostLight()) {
                devInfoInfo.add(V5DevInfoFeatID.BassBoostLight)
            }
            // Lighting status and sunset mode are always requested, after any optional features.
            devInfoInfo.add(V5DevInfoFeatID.LightingStatus)
            devInfoInfo.add(V5DevInfoFeatID.LightingSunsetMode)
            getDevice().requestDevInfo(devInfoInfo.toTypedArray(), getDevice().sessionKey)
            // Publishes the light model's current deviceInfo right after the request, without
            // waiting for the device to answer.
            onDeviceInfo(lightModel.deviceInfo)
        }
    }

    private fun onDeviceName(deviceName: com.quavorio.v5protocol.bean.devinfofeat.V5DeviceName) {
        viewModelScope.launch(AppDispatchers.io()) {
            // Updates the cached name first, so the deviceInfo published next already carries it.
            lightModel.deviceInfo.setDeviceName(deviceName.name)
            onDeviceInfo(lightModel.deviceInfo)
        }
    }
}
