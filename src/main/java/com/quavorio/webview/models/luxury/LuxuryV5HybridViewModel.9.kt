package com.quavorio.webview.models.luxury

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.quavorio.discover.bean.DeviceInfo2
import com.quavorio.discover.bean.bt.BtDeviceInfo
import com.quavorio.discover.info.GeneralRole
import com.quavorio.discover.DeviceManager
import com.quavorio.log.Logger
import com.quavorio.product.info.ProductInfoActivity
import com.quavorio.product.setting.activity.BaseProductSettingsActivity
import com.quavorio.v5protocol.bean.devinfofeat.EQCategoryEnum
import com.quavorio.v5protocol.bean.devinfofeat.PortableEQCategoryEnum
import com.quavorio.v5protocol.bean.devinfofeat.V5EqInfo
import com.quavorio.v5protocol.bean.devinfofeat.V5EqInfoPortableWrap
import com.quavorio.v5protocol.bean.devinfofeat.V5EqInfoQuery
import com.quavorio.v5protocol.bean.devinfofeat.V5EqInfoWrap
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingSunsetMode
import com.quavorio.webview.CommonHybridActivity
import com.quavorio.webview.DeviceControlHybridActivity
import com.quavorio.webview.EqPreset2
import com.quavorio.webview.EqResult
import com.quavorio.webview.WebViewBridge
import com.quavorio.webview.models.IHybridViewModel
import com.ralteto.one.configuration.ProductCatalog
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch

class LuxuryV5HybridViewModel(
    activity: DeviceControlHybridActivity<
            Any,
            Any,
            BtDeviceInfo,
            GeneralRole,
            GeneralRole,
            BtDeviceInfo,
            DeviceInfo2,
            *
            >,
    private val deviceId: String,
) : ViewModel(), IHybridViewModel<
        Any,
        Any,
        BtDeviceInfo,
        GeneralRole,
        GeneralRole,
        BtDeviceInfo,
        DeviceInfo2
        > {
    companion object

    private data class SetBedsideLampTemperature(
        val temperature: Int,
        val hexColor: String?,
    )

    private var bridge: WebViewBridge? = null

    // true while a preset (non-custom) EQ is active on the device
    private var isEnabled: Boolean = false

    private var cachedEqInfo: V5EqInfo? = null

    private var device: DeviceInfo2? = null

    // Held weakly so this ViewModel does not keep the activity alive.
    private val activityRef = WeakReference(activity)

    private val deviceManager: DeviceManager = DeviceManager.getInstance()

    private val stateHolder: DeviceEventListener = DeviceEventListener(this)

    private val sessions = mutableMapOf<String, ListenerEntry>()

    /**
     * Get device EQ
     */
    private suspend fun getEQFromDevice(eqCategoryEnum: EQCategoryEnum): EqResult {
        // Portable models answer the same query with a different wrapper and category enum, so
        // each branch awaits its own reply type.
        if (!ProductCatalog.isPortable(deviceInfo.pid)) {
            deviceInfo.sendWrite(arrayOf(V5EqInfoQuery(eqCategoryEnum)), deviceInfo.getProtocolVersion())
            val eqInfo = deviceInfo.awaitDevInfo<V5EqInfoWrap>()?.info
                ?: throw NullPointerException("Failed to get V5EqInfoWrap from device")
            Logger.d("LuxuryV5HybridViewModel", "current eq info == ${Gson().toJson(eqInfo)}")
            // Both custom categories count as "no preset active"; any other category sets
            // isEnabled.
            if (eqInfo.category == EQCategoryEnum.CUSTOM_EQ || eqInfo.category == EQCategoryEnum.CUSTOM) {
                isEnabled = false
            } else {
                isEnabled = true
            }
            // CUSTOM_EQ is reported as CUSTOM so the live bands below land on the CUSTOM list
            // entry, which is the one the page shows as selected.
            val category = if (isEnabled) eqInfo.category else EQCategoryEnum.CUSTOM
            // Only the entry matching the active category gets the device's live bands; every
            // other entry keeps its stored preset bands.
            val list = getEqInfoList()?.map { info ->
                val bandInfos =
                    if (info.category == category) eqInfo.bandInfos else info.bandInfos
                Logger.d("LuxuryV5HybridViewModel", "band info == ${Gson().toJson(eqInfo)} == ${Gson().toJson(bandInfos)}")
                EqPreset2(
                    name = info.name,
                    category = info.category.name,
                    bandFrequencies = bandInfos.map { it.frequency.toInt() },
                    bandGains = bandInfos.map { it.gain }
                )
            } ?: run {
                Logger.w("LuxuryV5HybridViewModel", "presetMusicEqList is null, returning empty EQ list")
                emptyList()
            }
            return EqResult(
                success = true,
                category = if (isEnabled) eqInfo.category.name else EQCategoryEnum.CUSTOM.name,
                message = EQCategoryEnum.CUSTOM.name,
                list = list
            )
        } else {
            deviceInfo.sendWrite(arrayOf(V5EqInfoQuery(eqCategoryEnum)), deviceInfo.getProtocolVersion())
            val eqInfo = deviceInfo.awaitDevInfo<V5EqInfoPortableWrap>()?.info
                ?: throw NullPointerException("Failed to get V5EqInfoPortableWrap from device")
            Logger.d("LuxuryV5HybridViewModel", "current eq info == ${Gson().toJson(eqInfo)}")
            // The portable enum has a single custom value, so one comparison decides isEnabled.
            isEnabled = eqInfo.category != PortableEQCategoryEnum.CUSTOM
            val list = getPortableEqInfoList()?.map { info ->
                val bandInfos =
                    if (info.category == eqInfo.category) eqInfo.bandInfos else info.bandInfos
                EqPreset2(
                    name = info.name,
                    category = info.category.name,
                    bandFrequencies = bandInfos.map { it.frequency.toInt() },
                    bandGains = bandInfos.map { it.gain },
                )
            } ?: run {
                Logger.w("LuxuryV5HybridViewModel", "presetEqListPortable is null, returning empty EQ list")
                emptyList()
            }
            return EqResult(
                success = true,
                category = eqInfo.category.name,
                message = PortableEQCategoryEnum.CUSTOM.name,
                list = list
            )
        }
    }

    /**
     * Open product info page
     */
    private fun openProductInfo(context: CommonHybridActivity, callback: (String?, String?, Any?) -> Unit) {
        ProductInfoActivity.launch(
            context,
            deviceInfo
        )
        // Success is reported as soon as the page is launched, not when it closes.
        callback("0", null, null)
    }

    /**
     * Open product settings page
     */
    private fun openProductSettings(
        activity: CommonHybridActivity,
        callback: (code: String?, msg: String?, data: Any?) -> Unit
    ) {
        BaseProductSettingsActivity.launch(
            activity,
            deviceInfo,
            233
        )
        callback("0", null, null)
    }

    /**
     * Turn off sunset mode
     */
    private fun turnOffSunSetMode() {
        viewModelScope.launch {
            val mode = V5LightingSunsetMode(V5LightingSunsetMode.Status.OFF, null, null)
            // The OFF write is sent first; the local light model is then cleared and device info
            // refetched, so the page is refreshed from the device's state.
            deviceInfo.sendWrite(
                arrayOf(mode),
                deviceInfo.getProtocolVersion()
            )
            // update light control
            lightModel.sunSetModeData.setEnabled(false)
            lightModel.sunSetModeData.setSchedule(null)
            fetchDeviceInfo()
        }
    }

    /**
     * Turn off sunset mode when light control changes
     */
    private fun turnOffSunSetMode(
        json: JsonObject?,
        callback: (code: String?, msg: String?, data: Any?) -> Unit
    ) {
        viewModelScope.launch {
            Logger.d("LuxuryV5HybridViewModel", "setLightControlInfo() >>> turning off sunset mode due to lighting control change")
            // The no-argument overload starts its own coroutine, so the callback below is sent
            // without waiting for the write or the refetch.
            turnOffSunSetMode()
            callback("0", null, null)
        }
    }

}
