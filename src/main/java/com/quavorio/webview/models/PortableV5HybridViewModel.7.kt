/*
 * Serves a device control web page for one portable V5 speaker by turning page requests into V5
 * feature reads and writes on `device`. `getDeviceInfo` builds a product-specific list of features
 * to query, sends it, then hands the holder's current info to `onDeviceInfoUpdated`. `setSmartEQ2`
 * parses a JSON payload, writes it and reports a status code through a callback. `getEQFromDevice`
 * queries the active EQ, waits for the reply and the preset list, and merges them into an
 * `EqResult`. That last step sets the shared `busy` flag, which decides the selected EQ label it
 * returns.
 */
package com.quavorio.webview.models

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.quavorio.connect.awaitDevInfo
import com.quavorio.connect.isPidC2
import com.quavorio.connect.isPidD2
import com.quavorio.connect.isPidE2
import com.quavorio.connect.isPidF2
import com.quavorio.connect.isPidY1
import com.quavorio.connect.isPidZ1
import com.quavorio.discover.DeviceDiscovery
import com.quavorio.discover.bean.PortableV5Device
import com.quavorio.discover.bean.bt.BtDeviceInfo
import com.quavorio.discover.info.GeneralRole
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.EQCategoryEnum
import com.quavorio.v5protocol.bean.devinfofeat.IV5Write
import com.quavorio.v5protocol.bean.devinfofeat.PortableEQCategoryEnum
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5EasySingKaraokeEcho
import com.quavorio.v5protocol.bean.devinfofeat.V5EqInfo
import com.quavorio.v5protocol.bean.devinfofeat.V5EqInfoPortableWrap
import com.quavorio.v5protocol.bean.devinfofeat.V5EqInfoQuery
import com.quavorio.v5protocol.bean.devinfofeat.V5EqInfoWrap
import com.quavorio.v5protocol.bean.devinfofeat.V5SmartEQ
import com.quavorio.webview.DeviceControlHybridActivity
import com.quavorio.webview.EqPreset2
import com.quavorio.webview.EqResult
import com.quavorio.webview.SmartEQValue
import com.quavorio.webview.WebViewBridge
import com.quavorio.thread.AppDispatchers
import com.galsaza.utils.JsonUtils
import com.ralteto.one.configuration.ProductCatalog as ProductSupport
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class PortableV5HybridViewModel : ViewModel(), IHybridViewModel<
        Any,
        Any,
        BtDeviceInfo,
        GeneralRole,
        GeneralRole,
        BtDeviceInfo,
        PortableV5Device> {

    private var webViewBridge: WebViewBridge? = null
    /**
     * Set by `getEQFromDevice`: true when the device's current EQ is a preset category, false when
     * it is a custom one.
     */
    private var busy: Boolean = false
    private var isLoaded: Boolean = false
    private var isReleased: Boolean = false
    private var currentEqInfo: V5EqInfo? = null
    private var eqInfoList: List<V5EqInfo>? = null
    override var device: PortableV5Device
    private val activityRef: WeakReference<DeviceControlHybridActivity>
    private val deviceId: String
    private val deviceDiscovery: DeviceDiscovery
    private val eventFlow: MutableSharedFlow<DeviceEvent>
    private val pageType: Int
    private val deviceInfoHolder: DeviceInfoHolder

    companion object {
        private const val TAG = "PortableV5HybridViewModel"
    }

    private data class SetBedsideLampTemperature(var temperature: Int, var hexColor: String?)


    // ================================================================================
    // DEVICE INFO
    // ================================================================================

    private fun getDeviceInfo() {
        /**
         * The query runs in `viewModelScope`, so it is cancelled when the view model is cleared.
         * It runs on that scope's default main dispatcher.
         */
        viewModelScope.launch {

            // These six features are requested for every device. The checks below only append to
            // this list.
            val features = mutableListOf(
                V5DevInfoFeatID.LeftDeviceBatteryStatus,
                V5DevInfoFeatID.FirmwareVersion,
                V5DevInfoFeatID.LeftSerialNumber,
                V5DevInfoFeatID.LLSConnectionStatus,
                V5DevInfoFeatID.PartyGroupType,
                V5DevInfoFeatID.TotalPlaybackTime
            )

            // Lighting features apply only to non-Pulse6 devices. Each pid check is independent,
            // so a device matching several checks gets all of their features.
            if (!device.isPulse6()) {
                if (device.isPidE2()) {
                    features += V5DevInfoFeatID.LightShow
                    // LightingStatus is added for E2 only while scene configuration is incomplete.
                    // For example, a non-Pulse6 E2 with incomplete scenes queries 6 + 2 = 8
                    // features.
                    if (!device.isSceneConfigComplete()) {
                        features += V5DevInfoFeatID.LightingStatus
                    }
                }
                if (device.isPidD2()) features += V5DevInfoFeatID.LightColorPresets
                if (device.isPidC2()) features += V5DevInfoFeatID.LightBrightness
                if (device.isPidF2()) features += V5DevInfoFeatID.RGBColorLooping
            }

            // Bass features are checked regardless of Pulse6.
            if (device.isPidY1()) features += V5DevInfoFeatID.BassBoost
            if (device.isPidZ1()) features += V5DevInfoFeatID.BassBoostLight

            // Pulse6 takes its own two lighting features here instead of the pid-based ones above.
            if (device.isPulse6()) {
                features += V5DevInfoFeatID.LightingStatus
                features += V5DevInfoFeatID.LightingSunsetMode
            }

            // The list is spread into the vararg and sent with the device's command type.
            device.getDevInfoFeat(*features.toTypedArray(), cmdType = device.cmdType())
            // Reports whatever `deviceInfoHolder` holds once `getDevInfoFeat` has returned.
            onDeviceInfoUpdated(deviceInfoHolder.currentInfo())
        }
    }

    // ================================================================================
    // EVENT HANDLERS
    // ================================================================================

    private fun onEasySingKaraokeEchoChanged(echo: V5EasySingKaraokeEcho) {
        // Serialising to JSON for the log runs on the IO dispatcher.
        viewModelScope.launch(AppDispatchers.io()) {
            Logger.d(TAG, "onEasySingKaraokeEchoChanged() >>> ${Gson().toJson(echo)}")
        }
    }

    // ================================================================================
    // SMART EQ
    // ================================================================================

    private fun setSmartEQ2(jsonObject: JsonObject?, callback: (String, String?, Any?) -> Unit) {
        // Any exception during parsing or writing is reported to the page as code "-1" with its
        // message.
        try {
            val smartEq = jsonObject?.let {
                JsonUtils.fromJson(it.toString(), SmartEQValue::class.java)
            }
            // Both a null payload and JSON that parses to null end here.
            if (smartEq == null) {
                Logger.w(TAG, "setSmartEQ() >>> invalid or missing payload, aborting")
                callback("-1", "setSmartEQ failed: invalid payload", null)
                return
            }
            // The "0" callback follows only after this write call returns without throwing. The
            // callback echoes the parsed value back as JSON.
            device.setDevInfoFeat(arrayOf<IV5Write>(V5SmartEQ(smartEq.value)), device.cmdType())
            callback("0", null, Tools.toJsonString(smartEq))
        } catch (e: Throwable) {
            callback("-1", "setSmartEQ failed ${e}", null)
        }
    }

    // ================================================================================
    // EQ
    // ================================================================================

    private suspend fun getEQFromDevice(eqCategoryEnum: EQCategoryEnum): EqResult {

        // Portable-EQ products use the portable query result and preset types. Every other product
        // falls through to the general path below.
        if (ProductSupport.isPortableEq(device.pid())) {
            device.setDevInfoFeat(arrayOf<IV5Write>(V5EqInfoQuery(eqCategoryEnum)), device.cmdType())

            // A missing reply throws, so the suspend caller must handle the failure. Without a
            // reply there is no current category to report.
            val portableInfo = device.awaitDevInfo<V5EqInfoPortableWrap>()?.info
                ?: throw NullPointerException("Failed to get V5EqInfoPortableWrap from device")

            Logger.d(TAG, "current eq info == ${Gson().toJson(portableInfo)}")

            // Any category other than CUSTOM counts as a preset.
            busy = portableInfo.category != PortableEQCategoryEnum.CUSTOM

            val portablePresets = waitForPresetEqListPortable()
            val portableList = mutableListOf<EqPreset2>()

            if (portablePresets != null) {
                for (info in portablePresets) {
                    // The preset matching the active category shows the live band values read from
                    // the device. Every other preset keeps its stored bands.
                    val bandInfos = if (info.category == portableInfo.category) portableInfo.bandInfos else info.bandInfos

                    portableList.add(
                        EqPreset2(
                            info.name,
                            info.category.name,
                            bandInfos.map { it.frequency.toInt() },
                            bandInfos.map { it.gain }
                        )
                    )
                }
            } else {
                Logger.w(TAG, "presetEqListPortable is null after waiting, returning empty EQ list")
            }

            // Always reports success, even when the preset list was null and `portableList` is
            // empty.
            return EqResult(
                true,
                portableInfo.category.name,
                "CUSTOM",
                portableList
            )
        }

        // The same send-then-await sequence as the portable branch, using the general EQ types.
        device.setDevInfoFeat(arrayOf<IV5Write>(V5EqInfoQuery(eqCategoryEnum)), device.cmdType())

        val eqInfo = device.awaitDevInfo<V5EqInfoWrap>()?.info
            ?: throw NullPointerException("Failed to get V5EqInfoWrap from device")

        Logger.d(TAG, "current eq info == ${Gson().toJson(eqInfo)}")

        // Both CUSTOM_EQ and CUSTOM mean a user-defined EQ. `selectedCategory` folds both into
        // CUSTOM, so the CUSTOM preset entry receives the live bands. For example, if the device
        // reports CUSTOM_EQ, `busy` is false, the CUSTOM entry gets the device's bands, and the
        // selected label is "CUSTOM".
        val isPresetEq = eqInfo.category != EQCategoryEnum.CUSTOM_EQ && eqInfo.category != EQCategoryEnum.CUSTOM
        busy = isPresetEq
        val selectedCategory = if (isPresetEq) eqInfo.category else EQCategoryEnum.CUSTOM

        val presets = waitForPresetMusicEqList()
        val list = mutableListOf<EqPreset2>()

        if (presets != null) {
            for (info in presets) {
                // A category match swaps in the device's current bands. Any other preset keeps its
                // stored bands.
                val bandInfos = if (info.category == selectedCategory) eqInfo.bandInfos else info.bandInfos
                Logger.d(TAG, "band info == ${Gson().toJson(eqInfo)} == ${Gson().toJson(bandInfos)}")

                list.add(
                    EqPreset2(
                        info.name,
                        info.category.name,
                        bandInfos.map { it.frequency.toInt() },
                        bandInfos.map { it.gain }
                    )
                )
            }
        } else {
            Logger.w(TAG, "presetMusicEqList is null after waiting, returning empty EQ list")
        }

        // `busy` was just set to `isPresetEq`, so a preset reports its own name and a custom EQ
        // reports "CUSTOM".
        return EqResult(
            true,
            if (busy) eqInfo.category.name else "CUSTOM",
            "CUSTOM",
            list
        )
    }


}
