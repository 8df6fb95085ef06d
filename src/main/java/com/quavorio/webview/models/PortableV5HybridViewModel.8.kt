/*
 * Connects a web view bridge to a portable V5 speaker. Feature-change handlers pass each device
 * payload to a coroutine in viewModelScope. Query methods push a HybridUiState into the shared
 * flow and then answer a callback of code, message and payload, where "0" means success and "-1"
 * means failure with a message. The light-control and mic-connection queries send device-info
 * requests over the device's preferred channel. The mic query also registers a listener and waits
 * on a deferred for the reply. The lateinit fields must be assigned before any method that reads
 * them runs, or the read throws.
 */
package com.quavorio.webview.models

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.quavorio.connect.BaseGattSession
import com.quavorio.connect.EnumConnectionStatus
import com.quavorio.connect.isPidG2
import com.quavorio.discover.DeviceManager
import com.quavorio.discover.bean.PortableV5Device
import com.quavorio.discover.bean.bt.BtDeviceBean
import com.quavorio.discover.info.GeneralRole
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5EasySingIndividualMicVolume
import com.quavorio.v5protocol.bean.devinfofeat.V5EasySingKaraokeTreble
import com.quavorio.v5protocol.bean.devinfofeat.V5EasySingMicBattery
import com.quavorio.v5protocol.bean.devinfofeat.V5EasySingMicCount
import com.quavorio.v5protocol.bean.devinfofeat.V5EasySingMicEffect
import com.quavorio.v5protocol.bean.devinfofeat.V5EasySingMicGenerationVersion
import com.quavorio.v5protocol.bean.devinfofeat.V5EqInfo
import com.quavorio.v5protocol.bean.devinfofeat.V5PortableMicConnectionStatus
import com.quavorio.webview.DeviceControlHybridActivity
import com.quavorio.webview.MicStatusInfo
import com.quavorio.webview.WebViewBridge
import com.quavorio.thread.AppDispatchers
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import com.ralteto.one.configuration.ProductCatalog
import java.lang.ref.WeakReference

/**
 * All coroutines here run in viewModelScope, so they are cancelled when the view model is cleared.
 */
class PortableV5HybridViewModel : ViewModel(),
    IHybridViewModel<Any, Any, BtDeviceBean, GeneralRole, GeneralRole, BtDeviceBean, PortableV5Device> {

    companion object

    private lateinit var deviceAddress: String
    private var hybridBridge: WebViewBridge? = null
    private lateinit var device: PortableV5Device
    /**
     * tryEmit never suspends. If the flow cannot accept a value, the value is dropped, and the
     * query methods ignore the false result and still answer "0".
     */
    private lateinit var stateFlow: MutableSharedFlow<HybridUiState>
    private lateinit var deviceManager: DeviceManager
    private var connectionStatusListener: ((EnumConnectionStatus, BaseGattSession<*, *, *>) -> Unit)? = null
    private var active: Boolean = false
    private var busy: Boolean = false
    private var cachedEqInfo: V5EqInfo? = null
    /**
     * The activity is held weakly, so this field alone does not keep it from being garbage
     * collected.
     */
    private lateinit var activityRef: WeakReference<DeviceControlHybridActivity>

    private fun onEasySingKaraokeTrebleChanged(v5EasySingKaraokeTreble: V5EasySingKaraokeTreble) {
        // The handler runs in a launched coroutine, so this method returns before the treble
        // payload is processed.
        viewModelScope.launch(AppDispatchers.default) {
            handleKaraokeTreble(v5EasySingKaraokeTreble)
        }
    }

    private fun queryKaraokeTreble(callback: (String, String?, Any?) -> Unit) {
        // The callback answers "0" right after the emit, whether or not the flow took the state.
        stateFlow.tryEmit(HybridUiState.ConnectState(getDevice()))
        callback("0", null, null)
    }

    private fun onEasySingMicBatteryChanged(v5EasySingMicBattery: V5EasySingMicBattery) {
        viewModelScope.launch(AppDispatchers.default) {
            handleMicBattery(v5EasySingMicBattery)
        }
    }

    private fun queryMicBattery(callback: (String, String?, Any?) -> Unit) {
        stateFlow.tryEmit(HybridUiState.PairingState)
        callback("0", null, null)
    }

    private fun onEasySingMicCountChanged(v5EasySingMicCount: V5EasySingMicCount) {
        viewModelScope.launch(AppDispatchers.default) {
            handleMicCount(v5EasySingMicCount)
        }
    }

    private fun queryMicCount(callback: (String, String?, Any?) -> Unit) {
        stateFlow.tryEmit(HybridUiState.SettingsState(getDevice()))
        callback("0", null, null)
    }

    private fun getLightControlInfo(callback: (String, String?, Any?) -> Unit) {
        val pid = getDevice().productId()
        // When the product does not support light control, the method answers "-1" and returns
        // early. A missing product id is checked as an empty string.
        if (!ProductCatalog.isLightControlSupported(pid ?: "")) {
            callback("-1", "getLightControlInfo failed", null)
            return
        }
        // This coroutine has no explicit dispatcher, so it uses viewModelScope's own. The callback
        // therefore fires after getLightControlInfo has already returned.
        viewModelScope.launch {
            // The three prepare steps run in order before the request and sit outside the try.
            // Only failures from requestDevInfo or setMoodSoundActive turn into a "-1" reply.
            prepareLightingEffects()
            prepareLightBrightness()
            prepareLightShow()
            try {
                // All six lighting feature ids go out in one request. "0" is reported only after
                // this call and setMoodSoundActive(true) both return without throwing.
                getDevice().requestDevInfo(
                    arrayOf(
                        V5DevInfoFeatID.LightingEffectInfoList,
                        V5DevInfoFeatID.LightBrightness,
                        V5DevInfoFeatID.LightingSpeed,
                        V5DevInfoFeatID.LightingGroupID,
                        V5DevInfoFeatID.LightingLoopInfo,
                        V5DevInfoFeatID.LightShow
                    ),
                    getDevice().preferredChannel()
                )
                setMoodSoundActive(true)
                callback("0", null, null)
            } catch (e1: Throwable) {
                Logger.error("PortableV5HybridViewModel", "getLightControlInfo() >>> error: $e1")
                callback("-1", "getLightControlInfo failed: $e1", null)
            }
        }
    }

    private fun onEasySingMicEffectChanged(v5EasySingMicEffect: V5EasySingMicEffect) {
        viewModelScope.launch(AppDispatchers.default) {
            // lightingSettings is read once, so the same settings object receives the converted
            // effect.
            val settings = lightingSettings
            val colorCodeToBean = toResultBean(v5EasySingMicEffect.value, true)
            settings.sendMicEffect(colorCodeToBean)
            setMoodSoundActive()
        }

    }

    private fun queryMicEffect(callback: (String, String?, Any?) -> Unit) {
        stateFlow.tryEmit(HybridUiState.UpdateState(getDevice()))
        callback("0", null, null)
    }

    /**
     * As a suspend function it must be called from a coroutine and runs in the caller's context.
     * Devices for which isPidG2() is false are refused at once with "-1".
     */
    private suspend fun getMicConnectionInfo(jsonObj: JsonObject, callback: (String, String?, Any?) -> Unit) {
        if (!getDevice().isPidG2()) {
            callback("-1", "getMicConnectionInfo failed", null)
            return
        }
        try {
            val device = getDevice()
            val statusDeferred = CompletableDeferred<IV5Payload>()
            // The listener is built around the same deferred that the wait below awaits.
            val statusListener = PortableMicStatusListener(device, statusDeferred)
            // Wait up to 6 s for the device to report its mic connection status
            val statusResult = runCatching {
                // The listener is registered before the request is sent, so a reply that arrives
                // quickly is not missed.
                device.addDevInfoListener(statusListener)
                getDevice().requestDevInfo(arrayOf<V5DevInfoFeatID>(V5DevInfoFeatID.MicConnectionStatus), getDevice().preferredChannel())
                // If no payload arrives within 6000 ms, withTimeout throws. runCatching records
                // that as a failure, as it does for an error in the two calls above or a
                // cancellation of the caller.
                withTimeout(6000L) { statusDeferred.await() }
            }
            // The listener is removed here only when the wait failed.
            if (statusResult.isFailure) {
                device.removeDevInfoListener(statusListener)
            }
            // getOrNull() yields null after a failure, so "-1" is reported here. A payload of
            // any other type makes the cast throw, and the catch below answers "-1".
            val statusPayload = statusResult.getOrNull() as V5PortableMicConnectionStatus?
            if (statusPayload != null) {
                // enable true maps to Status.ON and false maps to Status.OFF. The status's value
                // is wrapped in MicStatusInfo and sent as a JSON string.
                val statusValue = if (statusPayload.enable) V5PortableMicConnectionStatus.Status.ON else V5PortableMicConnectionStatus.Status.OFF
                callback("0", null, Tools.toJson(MicStatusInfo(statusValue.value)))
            } else {
                callback("-1", "getMicConnectionInfo failed", null)
            }
        } catch (e1: Throwable) {
            // This catch also handles errors thrown by the JSON conversion and by the success
            // callback itself.
            callback("-1", "getMicConnectionInfo failed $e1", null)
        }
    }

    private fun onEasySingMicGenerationChanged(v5EasySingMicGenerationVersion: V5EasySingMicGenerationVersion) {
        viewModelScope.launch(AppDispatchers.default) {
            handleMicGeneration(v5EasySingMicGenerationVersion)
        }
    }

    private fun queryMicGeneration(callback: (String, String?, Any?) -> Unit) {
        stateFlow.tryEmit(HybridUiState.FirmwareState(getDevice()))
        callback("0", null, null)
    }

    private data class SetBedsideLampTemperature(
        var temperature: Int,
        var hexColor: String?
    )

    /**
     * It runs synchronously, so the callback fires before this method returns.
     */
    private fun getMicEffectInfo(callback: (String, String?, Any?) -> Unit) {
        try {
            // A throw from building the info or from toJson becomes a "-1" reply. If the exception
            // has no message, the text reads "getMicEffectInfo failed: null".
            val effectInfo: MicEffectInfo = buildMicEffectInfo()
            val jsonString = Tools.toJson(effectInfo)
            callback("0", null, jsonString)
        } catch (e1: Throwable) {
            Logger.error("PortableV5HybridViewModel", "getMicEffectInfo failed: ${e1.message}")
            callback("-1", "getMicEffectInfo failed: ${e1.message}", null)
        }
    }

    /**
     * Like the other change handlers, the volume payload is handled in a launched coroutine, not
     * on the caller's thread.
     */
    private fun onEasySingMicVolumeChanged(v5EasySingIndividualMicVolume: V5EasySingIndividualMicVolume) {
        viewModelScope.launch(AppDispatchers.default) {
            handleMicVolume(v5EasySingIndividualMicVolume)
        }
    }

    /**
     * The callback answers "0" right after emitting StereoStandaloneState for the current device.
     */
    private fun queryMicVolume(callback: (String, String?, Any?) -> Unit) {
        stateFlow.tryEmit(HybridUiState.StereoStandaloneState(getDevice()))
        callback("0", null, null)
    }
}
