/*
 * Binds one portable V5 device to a hybrid web screen: construction attaches a device listener,
 * writes the current time, starts a high-performance scan and installs this model's mood-sound
 * player callbacks, and onCleared undoes those steps. Web requests for light state, mic effects
 * and OTA are parsed from JSON and written to the device as features with its short GATT timeout.
 * Each request reports back through a result callback, with "0" for success or "-1" plus a
 * message. Device notifications for audio operation and volume update the shared audioStatus and
 * drive MoodSoundPlayer on the main dispatcher.
 */
package com.quavorio.webview.models

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.Utils
import com.google.gson.JsonObject
import com.quavorio.connect.BaseBrEdrSession
import com.quavorio.connect.BaseGattSession
import com.quavorio.connect.EnumConnectionStatus
import com.quavorio.connect.isPidL2
import com.quavorio.discover.DeviceManager
import com.quavorio.discover.EnumScanPerformance
import com.quavorio.discover.ScanManager
import com.quavorio.discover.bean.PortableV5Device
import com.quavorio.discover.bean.bt.BtDeviceInfo
import com.quavorio.discover.info.GeneralRole
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.ota.OtaRequest
import com.quavorio.ota.PartyOtaChecker
import com.quavorio.ota.RemoteUpdateModel
import com.quavorio.ota.v5portable.V5PortableOtaActivity
import com.quavorio.v5protocol.bean.devinfofeat.V5AudioOperation
import com.quavorio.v5protocol.bean.devinfofeat.V5AudioVolume
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5EasySingIndividualMicVolume
import com.quavorio.v5protocol.bean.devinfofeat.V5EasySingKaraokeBass
import com.quavorio.v5protocol.bean.devinfofeat.V5EasySingKaraokeEcho
import com.quavorio.v5protocol.bean.devinfofeat.V5EasySingKaraokeTreble
import com.quavorio.v5protocol.bean.devinfofeat.V5EasySingMicEffect
import com.quavorio.v5protocol.bean.devinfofeat.V5EqInfo
import com.quavorio.v5protocol.bean.devinfofeat.V5LightBrightness
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingStatus
import com.quavorio.v5protocol.bean.devinfofeat.V5PortableEqInfo
import com.quavorio.v5protocol.bean.devinfofeat.V5SyncTimeFeature
import com.quavorio.webview.BandBoxMicBean
import com.quavorio.webview.BrightnessInfo
import com.quavorio.webview.CommonHybridActivity
import com.quavorio.webview.DeviceControlHybridActivity
import com.quavorio.webview.DeviceInfoBuilder
import com.quavorio.webview.LightStateParams
import com.quavorio.webview.MoodSoundPlayer
import com.quavorio.webview.WebViewBridge
import java.lang.ref.WeakReference
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.quavorio.util.JsonParser2
import com.quavorio.thread.AppDispatchers

/**
 * The activity is held only through a WeakReference, so this model does not keep the screen alive.
 */
class PortableV5HybridViewModel(device: PortableV5Device, weakActivity: WeakReference<DeviceControlHybridActivity>) :
    ViewModel(), IHybridViewModel<Any, Any, BtDeviceInfo,
            GeneralRole, GeneralRole, BtDeviceInfo, PortableV5Device> {

    private var hybridBridge: WebViewBridge? = null

    override var _device: PortableV5Device = device
    private var connectionStatusListener: (
        (status: EnumConnectionStatus, session: BaseGattSession<*, *, *>) -> Unit
    )? = null

    private var brEdrStatusListener: (
        (status: EnumConnectionStatus, session: BaseBrEdrSession<*, *, *>) -> Unit
    )? = null
    private val activity: WeakReference<DeviceControlHybridActivity> = weakActivity
    private val deviceAddress: String = "PortableV5HybridViewModel"
    private val deviceManager: DeviceManager = provideDeviceManager()
    /**
     * Replay of 1 gives a new collector the latest state at once, and the extra buffer of 1 lets
     * one more emission wait without suspending the sender.
     */
    val stateFlow = MutableSharedFlow<HybridUiState>(
        1, 1,
    )

    //region clientState
    private var isLightOn = false
    private var active = false
    /**
     * Set to true only while enterOta awaits the OTA screen's result, and set back to false as
     * soon as that result returns.
     */
    private var busy: Boolean = false
    private var remoteUpdateModel: RemoteUpdateModel? = null
    private var cachedEqInfo: V5EqInfo? = null
    private var eqInfoList: List<V5EqInfo>? = null
    private var eqInfoList2: List<V5PortableEqInfo>? = null

    private val defaultEffectId = 0xFF

//endregion

    private val hybridHelper: HybridV5Helper by lazy { createHybridHelper() }

    private val deviceStateListener by lazy { createDeviceStateListener() }

    /**
     * Keyed by device id; onCleared removes every listener stored here. A device without an id
     * gets its listener attached but never recorded here.
     */
    private val deviceBindings = mutableMapOf<String, DeviceEntry>()

    /**
     * Shared client state starts with the mic bean off, brightness 0 and info built from _device,
     * which is assigned above, so it is already set when this runs.
     */
    private val audioStatus: MoodState =
        MoodState(
            BandBoxMicBean(false),
            BrightnessInfo(0),
            DeviceInfoBuilder.build(_device),
        )
    private val bridge = DeviceBridge()

    // Kept so onCleared can tell whether the player still holds this model's callbacks.
    private val moodSoundStopCallback: () -> Unit = { launchSetupTask(this) }
    private val moodSoundPauseCallback: () -> Unit = { launchDeviceSync(this) }
    /**
     * Re-dispatches through viewModelScope onto the main dispatcher, so work still pending when
     * the model is cleared is cancelled with the scope.
     */
    private val audioFocusLostCallback: () -> Unit = {
        viewModelScope.launch(AppDispatchers.main()) {
            onAudioFocusLostInScope()
        }
    }

    init {
        val listener = MajorDeviceListener(_device)
        _device.deviceId?.let {
            deviceBindings[it] = DeviceEntry(_device, listener)
        }
        _device.addDeviceListener(listener)
        // Pushes the current time to the device as soon as the listener is attached.
        _device.writeFeatures(arrayOf(V5SyncTimeFeature.now()), _device.shortTimeout4Gatt)

        // Reading deviceStateListener here creates it through its lazy initializer.
        ScanManager.registerListener(deviceStateListener)
        val application: Application = Utils.getApp()
        ScanManager.startScan(application, EnumScanPerformance.HIGH)

        // The player keeps a single callback of each kind, so these calls replace any callback an
        // earlier screen installed.
        MoodSoundPlayer.setOnMoodSoundStopCallback(moodSoundStopCallback)
        MoodSoundPlayer.setOnMoodSoundPauseCallback(moodSoundPauseCallback)
        MoodSoundPlayer.setOnAudioFocusLostCallback(audioFocusLostCallback)
    }

    override fun onCleared() {
        // A newer screen may already have set its own callbacks; only this model's are reset.
        if (MoodSoundPlayer.onMoodSoundStopCallback === moodSoundStopCallback) MoodSoundPlayer.onMoodSoundStopCallback = { }
        if (MoodSoundPlayer.onMoodSoundPauseCallback === moodSoundPauseCallback) MoodSoundPlayer.onMoodSoundPauseCallback = { }
        if (MoodSoundPlayer.onAudioFocusLostCallback === audioFocusLostCallback) MoodSoundPlayer.onAudioFocusLostCallback = { }
        // Detaches every listener attached in init, so device events stop reaching this cleared
        // model.
        for (entry in deviceBindings.values) {
            entry.device.removeDeviceListener(entry.listener)
        }
        deviceBindings.clear()
        ScanManager.unregisterListener(deviceStateListener)
        super.onCleared()
    }

    private val counterfeitCoordinatorLazy by lazy {
        createCounterfeitCoordinator()
    }

    /**
     * The firmware lookup runs in viewModelScope. If it returns a firmware, "0" is reported before
     * the OTA screen even opens, and the call then waits for that screen's result. A null lookup
     * reports "-1". Both pid and deviceId must be non-null, or the !! throws inside the coroutine.
     */
    private fun enterOta(activity: CommonHybridActivity, result: (String, String?, Any?) -> Unit) {
        viewModelScope.launch {
            Logger.d("PartyOtaChecker", "device FW version : ${_device.firmwareVersion}")
            val checker = PartyOtaChecker
            checker.fetchLatestFirmware(OtaRequest(_device.pid!!, _device.firmwareVersion), 100L)
                ?.also {
                    result("0", null, null)
                    busy = true
                    val otaResult = V5PortableOtaActivity.routeForResult(activity, _device.deviceId!!, it)
                    busy = false
                    // Only a result of exactly true counts as success; false or null skips the
                    // refresh.
                    if(otaResult == true) {
                        Logger.d("PortableV5HybridViewModel", "enterOta: OTA upgrade successful, resetting jsState")
                        // request SunsetMode status to refresh UI
                        if(_device.isPidL2()) {
                            Logger.d("PortableV5HybridViewModel", "enterOta: requesting SunsetMode status after OTA")
                            // After a successful update, L2 devices re-read their sunset-mode and
                            // lighting status so the UI shows the device's new values.
                            _device.readFeatures(
                                arrayOf(V5DevInfoFeatID.LightingSunsetMode, V5DevInfoFeatID.LightingStatus),
                                _device.shortTimeout4Gatt
                            )
                        }
                    }
                } ?: result("-1", "there is no newest ota", null)
        }
    }

    private fun onAudioOperationChanged(audioOperation: V5AudioOperation) {
        viewModelScope.launch(AppDispatchers.main()) {
            // Captured before the overwrite below, because the STOP branch needs to know whether
            // audio was playing before this change.
            val previousOperation = audioStatus.audioOperation
            val previousShouldPlay =
                previousOperation == V5AudioOperation.PLAY || previousOperation == V5AudioOperation.START

            Logger.d("HomeMediaControl", "onAudioOperationChanged previous=$previousOperation, current=$audioOperation")
            audioStatus.audioOperation = audioOperation
            when (audioOperation) {
                // STOP clears the player's cloud code when audio was previously playing or
                // started, or when cloud audio is set. START and PLAY change only the stored
                // operation.
                V5AudioOperation.STOP -> {
                    if (previousShouldPlay) {
                        MoodSoundPlayer.setCloudCode(0x00)
                    } else if (audioStatus.cloudAudio != null) {
                        MoodSoundPlayer.setCloudCode(0x00)
                    }
                }

                V5AudioOperation.START, V5AudioOperation.PLAY -> {

                }

                else -> Logger.d(
                    "HomeMediaControl",
                    "onAudioOperationChanged: unsupported audio operation $audioOperation"
                )
            }
        }
    }

    /**
     * Stores the raw volume, waits 100 ms, then sets the player to volume/20. For example, 10
     * gives 0.5 and 20 gives 1.0.
     */
    private fun onAudioVolumeChanged(audioVolume: V5AudioVolume) {
        viewModelScope.launch(AppDispatchers.main()) {
            withContext(AppDispatchers.main()) {
                audioStatus.audioVolume = audioVolume.getVolume()
                delay(100)
                MoodSoundPlayer.setVolume(audioVolume.getVolume().toFloat() / 20)
            }
        }
    }

    /**
     * A null param, a param that fails to parse, or a missing isOn all count as off. Any exception
     * is caught and reported as "-1", and the return inside onFailure ends the call there.
     */
    private fun setLightState(
        param: JsonObject?,
        result: (String, String?, Any?) -> Unit
    ) {
        runCatching {
            when {
                _device.isGrip -> {
                    // On grip devices only on/off changes: the brightness written is the cached
                    // audioStatus value.
                    val state = audioStatus.brightnessInfo
                    val setState = param?.let { JsonParser2.fromJson(it.toString(), LightStateParams::class.java) }
                    val alight = if (setState?.isOn == true) V5LightBrightness.Status.ON else V5LightBrightness.Status.OFF
                    _device.writeFeatures(arrayOf(V5LightBrightness(alight, state.brightness)), _device.shortTimeout4Gatt)
                }
                else -> {
                    val setState = param?.let { JsonParser2.fromJson(it.toString(), LightStateParams::class.java) }
                    val light = setState?.isOn == true
                    // Non-grip devices get a plain lighting status; its second argument is always
                    // false here.
                    _device.writeFeatures(arrayOf(V5LightingStatus(light, false)), _device.shortTimeout4Gatt)
                }
            }
            result("0", null, null)
        }.onFailure {
            result("-1", "setLightState failed ${it}", null)
            return
        }

    }

    /**
     * Each part of the request is optional and is written separately, in a fixed order. An
     * exception in any write skips the remaining writes and the refresh, and reports "-1".
     */
    private fun setMicEffectInfo(param: JsonObject?, result: (String, String?, Any?) -> Unit) {
        if (param == null) {
            result("-1", "setMicEffectInfo invalid params", null)
            return
        }
        val request: MicEffectRequest? = JsonParser2.fromJson(param.toString(), MicEffectRequest::class.java)
        if (request == null) {
            result("-1", "setMicEffectInfo invalid params", null)
            return
        }
        try {
            request.karaokeEffect?.bass?.value?.let {
                // The UI value is clamped to 0..12 and converted to a percent with integer
                // division. For example, 6 becomes 50, 5 becomes 41, and 0 becomes 0 with the
                // effect disabled because percent > 0 is false. The bridge keeps the 0..12 value.
                val effect = it.toInt().coerceIn(0, 12)
                val percent = effect * 100 / 12
                bridge.bass = effect
                _device.writeFeatures(arrayOf(V5EasySingKaraokeBass(percent > 0, percent)), _device.shortTimeout4Gatt)
            }
            request.karaokeEffect?.treble?.value?.let {
                val effect = it.toInt().coerceIn(0, 12)
                val percent = effect * 100 / 12
                bridge.treble = effect
                _device.writeFeatures(arrayOf(V5EasySingKaraokeTreble(percent > 0, percent)), _device.shortTimeout4Gatt)
            }
            request.karaokeEffect?.echo?.value?.let {
                val effect = it.toInt().coerceIn(0, 12)
                val percent = effect * 100 / 12
                bridge.echo = effect
                _device.writeFeatures(arrayOf(V5EasySingKaraokeEcho(percent > 0, percent)), _device.shortTimeout4Gatt)
            }
            // The mic effect is written only when parseHexValue returns an id and the lowercased
            // text is in HEX_VALUES, so letter case does not matter for the list check.
            request.micEffect?.let {
                // only effect ids listed in HEX_VALUES are sent to the device
                parseHexValue(it)?.let { id ->
                    val micEff = it.lowercase()
                    if (HEX_VALUES.contains(micEff)) {
                        bridge.micEffect = micEff
                        _device.writeFeatures(arrayOf(V5EasySingMicEffect(id)), _device.shortTimeout4Gatt
                        )
                    }
                }
            }

            request.micVolume?.let { micVolume ->
                micVolume.volume?.let {
                    // The volume is clamped to 0..100 and the mic index is raised to at least 1.
                    // The bridge stores the volume under that 1-based index, while the device
                    // receives index - 1. For example, a mic id of 0 or 1 both go to device index
                    // 0.
                    val volume = it.coerceIn(0, 100)
                    val id = parseHexValue(micVolume.micId)
                    id?.let { index ->
                        val id = index.coerceAtLeast(1)
                        bridge.micVolumes[id] = volume
                        _device.writeFeatures(
                            arrayOf(V5EasySingIndividualMicVolume(id - 1, volume)), _device.shortTimeout4Gatt
                        )
                    }
                }
            }

            // Refreshes the mic info only after every requested write has been issued, then
            // answers with an ok status JSON.
            refreshMicEffectInfo()
            result("0", null, Tools.toJson(mapOf("status" to "ok")))
        } catch (e: Throwable) {
            Logger.e("PortableV5HybridViewModel", "setMicEffectInfo failed: ${e.message}")
            result("-1", "setMicEffectInfo failed: ${e.message}", null)
        }
    }

    private data class SetBedsideLampTemperature(
        var temperature: Int,
        var hexColor: String?,
    )

    companion object {
        /**
         * Mic effect ids accepted by setMicEffectInfo, compared as lowercase strings.
         */
        private val HEX_VALUES = listOf("0x03", "0x04", "0x05", "0x06", "0x07", "0x08", "0x09")
    }
}
