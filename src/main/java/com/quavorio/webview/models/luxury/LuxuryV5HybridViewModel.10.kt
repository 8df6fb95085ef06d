package com.quavorio.webview.models.luxury

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.quavorio.discover.DeviceManager
import com.quavorio.discover.bean.DeviceInfo2
import com.quavorio.discover.bean.bt.BtDeviceInfo
import com.quavorio.discover.info.GeneralRole
import com.quavorio.log.Logger
import com.quavorio.oobe.wifi.LocalCacheAdapter
import com.quavorio.v5protocol.bean.devinfofeat.IV5Write
import com.quavorio.v5protocol.bean.devinfofeat.V5EqInfo
import com.quavorio.v5protocol.bean.devinfofeat.V5FirmwareVersion
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingStatus
import com.quavorio.webview.DeviceControlHybridActivity
import com.quavorio.webview.WebViewBridge
import com.quavorio.webview.models.IHybridViewModel
import com.quavorio.thread.AppDispatchers
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch

class LuxuryV5HybridViewModel : ViewModel(), IHybridViewModel<Any, Any, BtDeviceInfo, GeneralRole, GeneralRole, BtDeviceInfo, DeviceInfo2> {

    /**
     * Held weakly so this ViewModel, which can outlive its activity, does not keep it alive.
     */
    private val activityRef: WeakReference<DeviceControlHybridActivity>
    private val deviceId: String
    private lateinit var device: DeviceInfo2
    private val deviceManager: DeviceManager
    private var eqInfo: V5EqInfo? = null

    private val stateHolder: DeviceEventListener
    private var bridge: WebViewBridge? = null

    data class SetBedsideLampTemperature(var temperature: Int, var hexColor: String?)

    private fun onFirmwareVersion(fwVersion: V5FirmwareVersion) {
        /**
         * Runs on the IO dispatcher and stores the version on the BT device, in the local cache
         * and in the light model before notifying.
         */
        viewModelScope.launch(AppDispatchers.io()) {
            getDevice().btDevice()?.updateFirmwareVersion(fwVersion.version)
            LocalCacheAdapter.updateCache(getDevice(), firmwareVersion = fwVersion.version)
            getLightModel().deviceInfo().setFwVersion(fwVersion.version)
            // Notify only after setFwVersion, so the sent device info already holds the new
            // version.
            notifyDeviceInfo(getLightModel().deviceInfo())
        }
    }

    private fun turnOnLightState(jsonObject: JsonObject, callback: (status: String?, message: String?, data: Any?) -> Unit) {
        viewModelScope.launch {
            Logger.log("LuxuryV5HybridViewModel", "turnOnLightState() >>> turning on light state due to lighting control change")
            getDevice().writeV5Features(arrayOf<IV5Write>(V5LightingStatus(true, false)), getDevice().v5Protocol())
            // The light is marked on and "0" is reported only after the write call returns. The
            // jsonObject argument is not read.
            getLightModel().lightState().updateLightOn(true)
            callback("0", null, null)
        }
    }

    companion object
}
