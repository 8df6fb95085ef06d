/*
 * Connects a hybrid WebView control screen to a portable V5 device. Device reports such as serial
 * number, brightness and color presets are posted on the main dispatcher into the shared state
 * holder from getStateHolder(). User actions write IV5Write payloads with a fresh
 * device.getSequence(), then update local state and answer the bridge through a callback whose
 * first argument is "0" on success and "-1" on failure. The lateinit fields, especially device,
 * must be assigned before any of these methods run, or Kotlin throws
 * UninitializedPropertyAccessException.
 */
package com.quavorio.webview.models

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.quavorio.connect.BaseGattSession
import com.quavorio.connect.EnumConnectionStatus
import com.quavorio.discover.DeviceManager
import com.quavorio.discover.bean.PortableV5Device
import com.quavorio.discover.bean.bt.BtDeviceInfo
import com.quavorio.discover.info.GeneralRole
import com.quavorio.discover.util.Tools
import com.quavorio.getRemoteUpdateModel
import com.quavorio.log.Logger
import com.quavorio.log.Logger2
import com.quavorio.oobe.wifi.LocalCacheAdapter
import com.quavorio.ota.RemoteUpdateModel
import com.quavorio.v5protocol.bean.devinfofeat.EQCategoryEnum
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.IV5Write
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5EqInfo
import com.quavorio.v5protocol.bean.devinfofeat.V5LeftSerialNumber
import com.quavorio.v5protocol.bean.devinfofeat.V5LightBrightness
import com.quavorio.v5protocol.bean.devinfofeat.V5LightColorPresets
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingStatus
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingSunsetMode
import com.quavorio.v5protocol.bean.devinfofeat.V5SmartEQ
import com.quavorio.webview.DeviceControlHybridActivity
import com.quavorio.webview.SmartEQInfo
import com.quavorio.webview.SmartEQValue
import com.quavorio.webview.WebViewBridge
import com.quavorio.thread.AppDispatchers
import com.quavorio.webview.repository.EqPresetRepository
import java.lang.ref.WeakReference
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.MutableSharedFlow

class PortableV5HybridViewModel
    : ViewModel(), IHybridViewModel<Any, Any, BtDeviceInfo, GeneralRole, GeneralRole, BtDeviceInfo, PortableV5Device> {

    // Holds the activity weakly, so this reference alone does not keep it from being garbage
    // collected.
    private lateinit var activityRef: WeakReference<DeviceControlHybridActivity>
    private lateinit var hybridBridge: WebViewBridge
    private lateinit var deviceAddress: String
    private lateinit var deviceManager: DeviceManager
    private lateinit var device: PortableV5Device
    private lateinit var stateFlow: MutableSharedFlow<HybridUiState>

    private var connectionStatusListener: ((EnumConnectionStatus, BaseGattSession<*, *, *>?) -> Unit)? = null
    // Null means the presets are not loaded yet or the last load failed, so getEqInfoList() tries
    // again on its next call.
    private var eqInfoList: List<V5EqInfo>? = null
    // Filled as a side effect of getEqInfoList(). If several presets are CUSTOM_EQ, the last one
    // mapped wins.
    private var cachedEqInfo: V5EqInfo? = null
    private var active = false
    private var busy = false

    private val deviceEventListener by lazy { DeviceEventListener() }

    private data class SetBedsideLampTemperature(val temperature: Int, val hexColor: String?)

    companion object

    // Handles a serial number reported by the device: the UI gets a cleaned copy, and the local
    // cache gets the raw string.
    private fun onLeftSerialNumber(serialNumber: V5LeftSerialNumber) {
        viewModelScope.launch(AppDispatchers.main) {
            // Line breaks are stripped before the serial number is shown
            getStateHolder().deviceInfo.serialNumber =
                serialNumber.serialNumber.replace("\r", "").replace("\n", "").trim()
            updateDeviceInfo(getStateHolder().deviceInfo)
            // The cache update runs 300 ms after the UI refresh, in the same coroutine, so it is
            // skipped if viewModelScope is cancelled during the wait.
            delay(300L)
            LocalCacheAdapter.updateDeviceCache(device = device, serialNumber = serialNumber.serialNumber)
        }
    }

    // Runs the lookup on the IO dispatcher. The model is stored through setRemoteUpdateModel only
    // when it is non-null, but it is returned in either case.
    private suspend fun syncGetRemoteUpdateModel(context: Context) : RemoteUpdateModel? {
        return withContext(AppDispatchers.io) {
            val deviceOtaModel = device.getRemoteUpdateModel(context, tag = "PortableV5HybridViewModel")
            if (deviceOtaModel!=null) {
                Logger2.d("PortableV5HybridViewModel") {
                    "syncGetRemoteUpdateModel() >>> deviceOtaModel:$deviceOtaModel"
                }
                setRemoteUpdateModel(deviceOtaModel)
            }
            deviceOtaModel
        }
    }

    // Builds the preset list once from the cloud presets. Any exception, including the !! on a
    // null productId or a null preset list, is swallowed and the method returns null.
    private fun getEqInfoList(): List<V5EqInfo>? {
        if (eqInfoList == null) {
            eqInfoList = try {
                val isCloudEqProduct = EqPresetRepository.isCloudEqProduct(device.productId)
                EqPresetRepository.getCloudPresets(device.productId!!)!!.map { preset ->
                    val info = V5EqInfo.fromCloudPreset(preset, isCloudEqProduct)
                    if (info.category == EQCategoryEnum.CUSTOM_EQ) {
                        cachedEqInfo = info
                    }
                    info
                }.toMutableList()
            } catch (e: Exception) {
                null
            }
        }
        return eqInfoList
    }

    // Device reports can arrive off the main thread, so the state holder is only written from the
    // main dispatcher.
    private fun onLightBrightness(lightBrightness: V5LightBrightness) {
        viewModelScope.launch(AppDispatchers.main) {
            getStateHolder().lighting.brightness = lightBrightness
        }
    }

    // Sends an OFF status with null start and end times, then resets the local sunset state and
    // notifies listeners. The reset only happens once writeInfo returns without throwing.
    private fun turnOffSunSetMode() {
        viewModelScope.launch {
            val data = V5LightingSunsetMode(V5LightingSunsetMode.Status.OFF, null, null)
            device.writeInfo(arrayOf<IV5Write>(data), device.getSequence())
            getStateHolder().sunset.isOn = false
            getStateHolder().sunset.startTime = null
            getStateHolder().sunset.endTime = null
            notifySunsetModeChanged()
        }
    }

    private fun onLightColorPresets(lightColorPresets: V5LightColorPresets) {
        viewModelScope.launch(AppDispatchers.main) {
            getStateHolder().lighting.colorPresets = lightColorPresets
        }
    }

    // Forces lighting on and turns smart lighting off in one write, then reports "0" with no
    // result.
    private fun turnOnLightState(obj: JsonObject, callback: (error: String?, result: String?, extra: Any?) -> Unit) {
        viewModelScope.launch {
            Logger.d("PortableV5HybridViewModel","turnOnLightState() >>> turning on light state due to lighting control change")
            val data = V5LightingStatus(
                state_on = true,
                smart_lighting=false
            )
            device.writeInfo(arrayOf<IV5Write>(data), device.getSequence())
            getStateHolder().lighting.isOn = true
            callback.invoke("0", null,null)
        }
    }

    /**
     * Requests SmartEQ from the device and waits for the reported value.
     */
    private suspend fun getSmartEQ(obj: JsonObject, callback: (error: String?, result: String?, extra: Any?) -> Unit) {
        // Any exception thrown inside this block, including a ClassCastException from the cast
        // below, is reported as "-1" with the exception text.
        runCatching {
            device.getEQ(arrayOf(V5DevInfoFeatID.SmartEQ), device.getSequence())

            // The listener is detached here only when waiting fails
            val deferred = CompletableDeferred<IV5Payload>()
            val smartEqListener = SmartEqListener(device, deferred)
            device.addDevInfoListener(smartEqListener)
            val response = runCatching {
                // Waits at most 6 seconds for SmartEqListener to complete the deferred. A timeout
                // is caught by the inner runCatching, so the outer failure path does not see it.
                withTimeout(6_000L) { deferred.await() }
            }
            if (response.exceptionOrNull() != null) {
                device.removeDevInfoListener(smartEqListener)
            }
            // A timeout leaves this null, which leads to the "no response" branch below.
            val value = response.getOrNull() as V5SmartEQ?

            if (value != null) {
                Logger.d("PortableV5HybridViewModel", "getSmartEQ() awaitDevInfo >>> value : ${value.value}")
                // The SmartEQ value is serialized to JSON and passed as the third argument, while
                // the second argument stays null.
                callback.invoke("0", null, Tools.toJson(SmartEQInfo(SmartEQValue(value.value))))
            } else {
                Logger.w("PortableV5HybridViewModel", "getSmartEQ() awaitDevInfo >>> returned null, device may not support SmartEQ")
                callback.invoke("-1", "getSmartEQ failed: no response from device", null)
            }
        }.onFailure { e ->
            callback.invoke("-1", "getSmartEQ failed $e", null)
        }
    }
}
