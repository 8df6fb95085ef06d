package com.quavorio.webview.models.luxury

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.quavorio.connect.BaseBrEdrSession
import com.quavorio.connect.EnumConnectionStatus
import com.quavorio.connect.getUpdateInfo
import com.quavorio.connect.isDeviceConnected
import com.quavorio.discover.DeviceManager
import com.quavorio.discover.bean.DeviceInfo2
import com.quavorio.discover.bean.bt.BtDeviceInfo
import com.quavorio.discover.info.GeneralRole
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.log.Logger2
import com.quavorio.oobe.wifi.LocalCacheAdapter
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5DeviceName
import com.quavorio.v5protocol.bean.devinfofeat.V5EqInfo
import com.quavorio.v5protocol.bean.devinfofeat.V5FirmwareVersion
import com.quavorio.v5protocol.bean.devinfofeat.V5LeftSerialNumber
import com.quavorio.v5protocol.bean.devinfofeat.V5LightBrightness
import com.quavorio.v5protocol.bean.devinfofeat.V5LightColorPresets
import com.quavorio.v5protocol.bean.devinfofeat.V5PortableMicConnectionStatus
import com.quavorio.webview.DeviceControlHybridActivity
import com.quavorio.webview.JsResponse
import com.quavorio.webview.MicStatusInfo
import com.quavorio.webview.MoodSoundHelper
import com.quavorio.webview.MoodSoundStateManager
import com.quavorio.webview.WebViewBridge
import com.quavorio.webview.models.IHybridViewModel
import com.ralteto.one.configuration.model.Firmware
import com.quavorio.thread.AppDispatchers
import java.lang.ref.WeakReference
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

class LuxuryV5HybridViewModel(
    private val activityRef: WeakReference<DeviceControlHybridActivity>,
    private val deviceId: String,
    private val deviceManager: DeviceManager
) : ViewModel(),
    IHybridViewModel<
            Any,
            Any,
            BtDeviceInfo,
            GeneralRole,
            GeneralRole,
            BtDeviceInfo,
            DeviceInfo2,
            > {

    companion object {
        private const val TAG = "LuxuryV5HybridViewModel"
    }

    private lateinit var device: DeviceInfo2
    private var eqInfo: V5EqInfo? = null
    private var brEdrCallback: ((EnumConnectionStatus, BaseBrEdrSession<*, *, *>) -> Unit)? = null

    private lateinit var bridge: WebViewBridge

    fun getDeviceActivity(): WeakReference<DeviceControlHybridActivity> {
        return activityRef
    }

    private suspend fun getMicConnectionInfo(
        jsonObject: JsonObject,
        nativeCallback: (String, String?, Any?) -> Unit
    ) {
        // A disconnected device is answered at once with code -1, without sending any request.
        if (!isDeviceConnected(getDevice())) {
            nativeCallback.invoke("-1", "getMicConnectionInfo failed", null)
            return
        }

        try {
            getDevice().requestDevInfoFeats(
                arrayOf(V5DevInfoFeatID.MicConnectionStatus),
                getDevice().getActiveChannel()
            )
            val device = getDevice()
            val deferred = CompletableDeferred<IV5Payload>()
            // Only a mic-status payload completes the deferred; other payloads are ignored, and
            // later ones are no-ops because a CompletableDeferred completes once.
            val listener = V5DevInfoFeatListener { payload ->
                if (payload is V5PortableMicConnectionStatus) {
                    deferred.complete(payload)
                }
            }
            device.registerDevInfoListener(listener)

            // Wait up to 6 s for the device to report its mic status; the listener is dropped only on failure
            val status = try {
                withTimeout(6000L) { deferred.await() }
            } catch (e: Throwable) {
                device.unregisterDevInfoListener(listener)
                null
            } as V5PortableMicConnectionStatus?

            if (status != null) {
                val statusValue =
                    if (status.enable) V5PortableMicConnectionStatus.Status.ON else V5PortableMicConnectionStatus.Status.OFF
                nativeCallback.invoke(
                    "0",
                    null,
                    Tools.toJson(
                        MicStatusInfo(status = statusValue.value)
                    )
                )
            }
        } catch (throwable: Throwable) {
            // Any exception from the request or the registration is reported as code -1 with the
            // exception text appended.
            nativeCallback.invoke("-1", "getMicConnectionInfo failed $throwable", null)
        }
    }

    /**
     * Only these five payload types are handled and all others are dropped; each handler does its
     * work in a background coroutine.
     */
    private val brEdrSessionListener = V5DevInfoFeatListener { payload ->
        when (payload) {
            is V5DeviceName -> onDeviceName(payload)
            is V5FirmwareVersion -> onFirmwareVersion(payload)
            is V5LeftSerialNumber -> onLeftSerialNumber(payload)
            is V5LightBrightness -> onLightBrightness(payload)
            is V5LightColorPresets -> onLightColorPresets(payload)
        }
    }

    private fun onLeftSerialNumber(payload: V5LeftSerialNumber) {
        viewModelScope.launch(AppDispatchers.background()) {
            // Carriage returns and line feeds are removed before trimming, so "AB12\r\n " becomes
            // "AB12".
            val fixedSerialNumber =
                payload.serialNumber.replace("\r", "").replace("\n", "").trim()
            getLightModel(this@LuxuryV5HybridViewModel).getDeviceInfo()
                .setSerialNumber(fixedSerialNumber)
            updateDeviceInfo(getLightModel(this@LuxuryV5HybridViewModel).getDeviceInfo())
            // The light model and page are updated first; the device cache write follows 300 ms
            // later and receives payload.serialNumber as reported.
            delay(300L)
            with(LocalCacheAdapter) {
                getDevice().updateDeviceCache(serialNumber = payload.serialNumber)
            }
        }
    }

    private fun onLightBrightness(payload: V5LightBrightness) {
        viewModelScope.launch(AppDispatchers.background()) {
            applyLightBrightness(payload, this@LuxuryV5HybridViewModel)
        }
    }

    private fun onLightColorPresets(payload: V5LightColorPresets) {
        viewModelScope.launch(AppDispatchers.background()) {
            applyLightColorPresets(payload, this@LuxuryV5HybridViewModel)
        }
    }

    private fun getPlayTimeBoostInfo(
        jsonObject: JsonObject,
        nativeCallback: (String, String?, Any?) -> Unit
    ) {
        // No success callback is made here; only a failure to send the request reaches
        // nativeCallback.
        try {
            val targetDevice = getDevice()
            targetDevice.requestDevInfoFeats(
                arrayOf(V5DevInfoFeatID.PlaytimeBoost),
                getDevice().getActiveChannel()
            )
        } catch (throwable: Throwable) {
            nativeCallback.invoke("-1", "getPlayTimeBoostInfo failed $throwable", null)
        }
    }

    private suspend fun getOtaStatus5(nativeCallback: (String, String?, Any?) -> Unit) {
        Logger.debug(TAG, "getOtaStatus() >>> fetch start")
        // The wait is 1.5 s while the device reports busy and 0.5 s otherwise, before the firmware
        // check runs.
        if (getDevice().isBusy()) {
            delay(1500L)
        } else {
            delay(500L)
        }
        val checkRet: Firmware? = fetchLastFirmware5()
        Logger.debug(TAG, "getOtaStatus() >>> fetch end, checkRet: $checkRet")

        val response = JsResponse(
            success = checkRet != null,
            updateInfo = getUpdateInfo(getDevice())
        )
        // The code is always "0"; whether the firmware check returned a result is carried in the
        // success field.
        nativeCallback.invoke("0", null, Tools.toJson(response))
        reportPortableV5Analytics()
    }

    internal data class BedsideLampTemperature(
        val temperature: Int, val hexColor: String?
    ) {
        override fun toString(): String =
            "SetBedsideLampTemperature(temperature=$temperature, hexColor=$hexColor)"
    }

    private fun updateBedSideLampLightingStatus(
        nativeCallback: (String, String?, Any?) -> Unit,
        isOpened: Boolean
    ) {
        // viewModelScope runs on the main dispatcher, and the coroutine is cancelled when this
        // ViewModel is cleared.
        viewModelScope.launch {
            bedSideLampLightingStatusUpdate(
                isOpened, this@LuxuryV5HybridViewModel, nativeCallback
            )
        }
    }

    private fun updateMoodSoundCache(moodSoundName: String, deviceAddress: String?) {
        val moodSound = MoodSoundHelper.getMoodSoundByName(moodSoundName)
        val soundId = moodSound?.id
        val soundName = moodSound?.name

        // The cache is written only when the address is known and the name matches a mood sound
        // with an id.
        if (deviceAddress != null && soundId != null) {
            val savedState = MoodSoundStateManager.loadMoodSoundState(deviceAddress)
            val currentPattern = savedState.currentPattern

            // A new sound is stored only together with an existing pattern, so without a saved
            // pattern nothing is written.
            if (currentPattern == null) {
                Logger2.warn(TAG) { skipCacheUpdateMessage() }
                return
            }

            MoodSoundStateManager.updateCurrentMoodSound(
                deviceAddress, soundId, soundName, currentPattern
            )

            Logger2.debug(TAG) { cacheUpdatedMessage(moodSoundName, currentPattern) }
            return
        }

        Logger2.warn(TAG) {
            "updateMoodSoundCacheAfterStart() >>> missing params (deviceAddress=$deviceAddress, soundId=$soundId), skipping"
        }
    }
}
