package com.quavorio.webview.models.luxury

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.quavorio.connect.supportsBedsideLamp
import com.quavorio.connect.supportsMoodSound
import com.quavorio.connect.supportsSunsetMode
import com.quavorio.discover.DeviceManager
import com.quavorio.discover.bean.Device
import com.quavorio.discover.bean.bt.BtDevice
import com.quavorio.discover.info.GeneralRole
import com.quavorio.discover.util.Tools
import com.quavorio.log.LazyLogger
import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.V5BassBoost
import com.quavorio.v5protocol.bean.devinfofeat.V5BassBoostLight
import com.quavorio.v5protocol.bean.devinfofeat.V5EqInfo
import com.quavorio.v5protocol.bean.devinfofeat.V5LightBrightness
import com.quavorio.v5protocol.bean.devinfofeat.V5LightColorPresets
import com.quavorio.v5protocol.bean.devinfofeat.V5LightShow
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingStatus
import com.quavorio.webview.BassBoostInfo
import com.quavorio.webview.BassBoostLightInfo
import com.quavorio.webview.BedsideLampCardInfo
import com.quavorio.webview.CommonHybridActivity
import com.quavorio.webview.DeviceControlHybridActivity
import com.quavorio.webview.HybridBridge
import com.quavorio.webview.LightBrightnessInfo
import com.quavorio.webview.LightColorPresetInfo
import com.quavorio.webview.LightShowInfo
import com.quavorio.webview.LightStateInfo
import com.quavorio.webview.MoodSoundCardInfo
import com.quavorio.webview.MoodSoundPlayer
import com.quavorio.webview.MoodSoundPlayerParams
import com.quavorio.webview.SunsetModeCardInfo
import com.quavorio.webview.models.IHybridViewModel
import com.quavorio.webview.models.invokeFailure
import com.quavorio.webview.models.invokeSuccess
import com.galsaza.view.pagesdevcenter.devicesetting.QuickStartGuideWebActivity
import com.quavorio.thread.AppDispatchers
import com.quavorio.util.JsonParser2
import java.lang.ref.WeakReference
import kotlin.jvm.functions.Function3
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Maps hybrid page requests to V5 device writes and pushes device state back as bridge events.
 * Replies use "0" for success and "-1" with a message for failure. The activity is held weakly so
 * this ViewModel does not keep it alive.
 */
class LuxuryV5HybridViewModel(
    private val activityRef: WeakReference<DeviceControlHybridActivity>?,
    private val deviceId: String? = null,
) : ViewModel(), IHybridViewModel<Any?, Any?, BtDevice, GeneralRole, GeneralRole, BtDevice, Device> {

    private var eqInfo: V5EqInfo? = null
    private var bridge: HybridBridge? = null
    private var device: Device? = null
    private val deviceManager: DeviceManager = DeviceManager()
    private val delegate: LuxuryV5Delegate = LuxuryV5Delegate()
    /**
     * Keyed by String, so registering a second entry under an existing key replaces the first.
     */
    private val listeners: MutableMap<String, ListenerEntry> = mutableMapOf()
    private val stateHolder: LuxuryStateHolder = LuxuryStateHolder()

    companion object

    /**
     * Compared by value, so two instances with the same temperature and hexColor are equal and
     * hash alike.
     */
    private class SetBedsideLampTemperature {
        var temperature: Int = 0
        var hexColor: String? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SetBedsideLampTemperature) return false

            if (temperature != other.temperature) return false
            if (hexColor != other.hexColor) return false

            return true
        }

        override fun hashCode(): Int {
            var result = temperature.hashCode()
            result = 31 * result + (hexColor?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "SetBedsideLampTemperature(temperature=$temperature, hexColor=$hexColor)"
        }
    }

    private fun setBassBoostInfo(data: JsonObject?, callback: Function3<String, String?, Any?, Unit>) {
        try {
            val bassBoostInfo = data?.let { JsonParser2.fromJson(it.toString(), BassBoostInfo::class.java) }
            val status = if (bassBoostInfo?.enabled == true) V5BassBoost.Status.ON else V5BassBoost.Status.OFF
            // A level of exactly 0 selects BASS_1_BOOST. Any other level, a missing level or a
            // null payload selects BASS_2_BOOST_PLUS, so null data writes OFF together with
            // BASS_2_BOOST_PLUS.
            val level = if (bassBoostInfo?.level == 0) V5BassBoost.BassValue.BASS_1_BOOST else V5BassBoost.BassValue.BASS_2_BOOST_PLUS
            device().writeV5(arrayOf(V5BassBoost(status, level)), device().defaultProtocol())
            // The reply echoes the parsed request, not a value read back from the device. When
            // data is null the payload is null, yet the result is still "0".
            callback.invoke("0", null, bassBoostInfo?.let { Tools.toJSONObject(it) })
        } catch (e: Throwable) {
            callback.invoke("-1", "setBassBoostInfo failed $e", null)
        }
    }

    private fun setBassBoostLightInfo(data: JsonObject?, callback: Function3<String, String?, Any?, Unit>) {
        try {
            // The !! turns a null payload into an exception. The catch below reports it as "-1"
            // and nothing is written.
            val bassBoostLightModel = data?.let { JsonParser2.fromJson(it.toString(), BassBoostLightInfo::class.java) }!!
            val status = if (bassBoostLightModel.enabled == true) V5BassBoost.Status.ON else V5BassBoost.Status.OFF
            Logger.d(
                "LuxuryV5HybridViewModel",
                "setBassBoostLightInfo status == $status == $data"
            )
            device().writeV5(arrayOf(V5BassBoostLight(status)), device().defaultProtocol())
            callback.invoke("0", null, Tools.toJSONObject(bassBoostLightModel))
        } catch (e: Throwable) {
            callback.invoke("-1", "setBassBoostLightInfo failed $e", null)
        }
    }

    private fun handleSetMoodSound(data: JsonObject, callback: Function3<String, String?, Any?, Unit>) {
        viewModelScope.launch {
            callback.invoke("0", null, null)
        }
    }

    private fun handleSetMoodSoundState(data: JsonObject, callback: Function3<String, String?, Any?, Unit>) {
        viewModelScope.launch {
            callback.invoke("0", null, null)
        }
    }

    private fun handleSetSunsetMode(data: JsonObject, callback: Function3<String, String?, Any?, Unit>) {
        viewModelScope.launch {
            callback.invoke("0", null, null)
        }
    }

    private fun setBedsideLampTemperature(data: JsonObject, callback: Function3<String, String?, Any?, Unit>) {
        viewModelScope.launch {
            callback.invoke("0", null, null)
        }
    }

    private fun isMoodSoundActive(): Boolean {
        // Any one of the four signals counts as active, even when the player itself is not
        // playing.
        return stateHolder.moodSoundState.isOn ||
                stateHolder.isMoodSoundEnabled ||
                MoodSoundPlayer.isPlaying() ||
                MoodSoundPlayer.currentMoodSound != null
    }

    private fun changeCustomColor(data: JsonObject, callback: Function3<String, String?, Any?, Unit>) {
        viewModelScope.launch {
            callback.invoke("0", null, null)
        }
    }

    private suspend fun loadMoodSoundImageAsBase64(imagePath: String): String {
        return withContext(Dispatchers.IO) {
            imagePath
        }
    }

    private fun setLightBrightness(data: JsonObject?, callback: Function3<String, String?, Any?, Unit>) {
        try {
            val lightBrightnessModel = data?.let { JsonParser2.fromJson(it.toString(), LightBrightnessInfo::class.java) }!!
            // A missing brightness is written as 0. The cached brightness is updated only after
            // writeV5 returns, so a failed write leaves the cache unchanged.
            device().writeV5(arrayOf(V5LightBrightness(V5LightBrightness.Status.ON, lightBrightnessModel.brightness ?: 0)), device().defaultProtocol())
            stateHolder.brightnessInfo.brightness = lightBrightnessModel.brightness ?: 0
            callback.invoke("0", null, null)
        } catch (e: Throwable) {
            callback.invoke("-1", "setLightBrightness failed $e", null)
        }
    }

    private fun changeLightShow(data: JsonObject?, callback: Function3<String, String?, Any?, Unit>) {
        try {
            val changeLightShowModel = data?.let { JsonParser2.fromJson(it.toString(), LightShowInfo::class.java) }!!
            // A missing index falls back to show 0.
            device().writeV5(arrayOf(V5LightShow(changeLightShowModel.index?.toInt() ?: 0)), device().defaultProtocol())
            callback.invoke("0", null, null)
        } catch (e: Throwable) {
            callback.invoke("-1", "changeLightShow failed $e", null)
        }
    }

    /**
     * The URL opens in QuickStartGuideWebActivity, not in this hybrid page.
     */
    private fun loadUrlInAppWebView(activity: CommonHybridActivity, linkUrl: String,title: String) {
        Logger.d("LuxuryV5HybridViewModel", "loadingUrlInAppWebView Url: $linkUrl")
        QuickStartGuideWebActivity.start(activity, linkUrl,title)
    }

    private fun setLightColorPreset(data: JsonObject?, callback: Function3<String, String?, Any?, Unit>) {
        try {
            val setLightColorPresetModel = data?.let { JsonParser2.fromJson(it.toString(), LightColorPresetInfo::class.java) }!!
            // A missing preset falls back to preset 0.
            device().writeV5(arrayOf(V5LightColorPresets(setLightColorPresetModel.preset ?: 0)), device().defaultProtocol())
            callback.invoke("0", null, null)
        } catch (e: Throwable) {
            callback.invoke("-1", "setLightColorPreset failed $e", null)
        }
    }

    private fun notifyBedsideLampCard() {
        // A card event is sent only for devices that support the feature. Unsupported devices get
        // no event at all, not a disabled card.
        val supportsBedsideCard = device().supportsBedsideLamp()
        if (!supportsBedsideCard) {
            return
        }
        val json = Tools.toJSONObject(BedsideLampCardInfo(true))
        // With no bridge attached, the event is dropped without error.
        hybridBridge()?.sendEvent("BedsideLampCard", json)
    }

    private fun notifyBedSideLampStatus(isOn: Boolean) {
        viewModelScope.launch(AppDispatchers.main()) {
        }
    }

    private fun setLightControlInfo(data: JsonObject, callback: Function3<String, String?, Any?, Unit>) {
        viewModelScope.launch {
            callback.invoke("0", null, null)
        }
    }

    private fun notifyMoodSoundCard() {
        val supported = device().supportsMoodSound()
        if (!supported) {
            return
        }

        val data = Tools.toJSONObject(MoodSoundCardInfo(true))

        hybridBridge()?.sendEvent("MoodSoundCard", data)
    }

    private fun notifyBedsideLampInfo() {
        // The payload is built and sent on the main dispatcher. Errors are logged, not rethrown,
        // so a bad state value never cancels the scope.
        viewModelScope.launch(AppDispatchers.main()) {
            try {
                val data = mutableMapOf<String, Any>()
                val brightness = stateHolder.brightnessInfo.brightness
                // Null fields are left out of the payload rather than sent as 0, so the page can
                // tell "unknown" from "zero".
                if (brightness != null) {
                    // Values are clamped before sending, e.g. a cached 130 goes out as 100 and -5
                    // as 0. Colour channels below use 0..255.
                    data["brightness"] = brightness.coerceIn(0, 100)
                }
                val red = stateHolder.lightState.red
                if (red != null) {
                    data["r"] = red.coerceIn(0, 255)
                }
                val green = stateHolder.lightState.green
                if (green != null) {
                    data["g"] = green.coerceIn(0, 255)
                }
                val blue = stateHolder.lightState.blue
                if (blue != null) {
                    data["b"] = blue.coerceIn(0, 255)
                }
                Logger.d(
                    "LuxuryV5HybridViewModel",
                    "notifyBedsideLampInfo() >>> sending notification with payload: $data"
                )

                hybridBridge()?.sendEvent("bedsideLampInfo", Tools.toJSONObject(data))
            } catch (e: Throwable) {
                Logger.e("LuxuryV5HybridViewModel", "notifyBedsideLampInfo() >>> error: $e")
            }
        }
    }

    private fun setLightState(data: JsonObject?, callback: Function3<String, String?, Any?, Unit>) {
        try {
            val lightControlModel = if (data != null) {
                JsonParser2.fromJson(data.toString(), LightStateInfo::class.java)
            } else {
                null
            }

            // A null payload, or a missing "on" field, writes the light as off rather than leaving
            // it untouched.
            val isOn = lightControlModel?.on == true
            device().writeV5(arrayOf(
                V5LightingStatus(isOn, false)
            ), device().defaultProtocol())

            callback.invoke("0", null, null)
        } catch (e: Throwable) {
            callback.invoke("-1", "setLightState failed $e", null)
        }
    }

    private fun notifySunsetModeCard() {
        val supportsSunSet = device().supportsSunsetMode()
        if (!supportsSunSet) {
            return
        }
        val json = Tools.toJSONObject(SunsetModeCardInfo(true))
        hybridBridge()?.sendEvent("SunsetModeCard", json)
    }

    internal fun notifyLightControlInfoFromState(includePatterns: Boolean) {
        // After destroy no event is sent, even if a late device update calls in.
        if (stateHolder.isDestroyed) return

        try {
            val payload = stateHolder.lightState.toLightControlInfo(includePatterns)

            // A payload built without patterns reports a count of 0.
            val count = payload.patterns?.size ?: 0

            Logger.d(
                "LuxuryV5HybridViewModel",
                "notifyLightControlInfoFromState() >>> notifying JS with $count patterns, " +
                        "active effect=${payload.activeEffect}"
            )
            hybridBridge()?.sendEvent("lightControlInfo", Tools.toJSONObject(payload))
        } catch (e: Throwable) {
            Logger.e("LuxuryV5HybridViewModel", "notifyLightControlInfoFromState() >>> error: $e")
        }
    }

    private fun setMoodSoundVolume(data: MoodSoundPlayerParams, callback: Function3<String, String?, Any?, Unit>) {
        val volume = data.data?.volume
        // When volume is absent the player keeps its current volume and the caller gets the
        // failure result.
        if (volume == null) {
            LazyLogger.warn("LuxuryV5HybridViewModel") { "setMoodSoundVolume: volume missing from data payload" }
            callback.invokeFailure()
            return
        }
        // Volume is treated as a percentage and scaled to the player's 0..1 range, e.g. 50 becomes
        // 0.5f.
        MoodSoundPlayer.setVolume(volume.toFloat() / 100f)
        callback.invokeSuccess()
    }
}
