/*
 * Connects a hybrid web page to one portable V5 audio device: each handler does its work and
 * replies through a callback taking a status code ("0" for success, "-1" for failure), an optional
 * message and an optional JSON payload. The device object comes from getDevice(), and device
 * events such as firmware version or left battery status are first stored in the shared
 * audioStatus holder, then pushed to the page whole through updateDeviceInfo. Mood sound start and
 * stop move audioStatus and the music player in opposite directions. Cloud EQ presets are cached
 * in a field after the first successful load.
 */
package com.quavorio.webview.models

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.quavorio.connect.BaseBrEdrSession
import com.quavorio.connect.EnumConnectionStatus
import com.quavorio.discover.DeviceManager
import com.quavorio.discover.bean.PortableV5Device
import com.quavorio.discover.bean.bt.BtDeviceInfo
import com.quavorio.discover.info.GeneralRole
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.log.Logger2
import com.quavorio.music.player.PortableV5PlayerViewModel
import com.quavorio.oobe.wifi.LocalCacheAdapter
import com.quavorio.product.info.ProductInfoActivity
import com.quavorio.product.list.counterfeit.V5CounterfeitCoordinator
import com.quavorio.product.setting.activity.BaseProductSettingsActivity
import com.quavorio.v5protocol.bean.devinfofeat.EQCategoryEnum
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5EqInfo
import com.quavorio.v5protocol.bean.devinfofeat.V5FirmwareVersion
import com.quavorio.v5protocol.bean.devinfofeat.V5LeftDeviceBatteryStatus
import com.quavorio.v5protocol.bean.devinfofeat.V5PortableEqInfo
import com.quavorio.webview.CommonHybridActivity
import com.quavorio.webview.DeviceControlHybridActivity
import com.quavorio.webview.JsResponse
import com.quavorio.webview.MoodSoundPlayer
import com.quavorio.webview.MoodSoundPlayerParams
import com.quavorio.webview.WebViewBridge
import com.quavorio.thread.AppDispatchers
import com.galsaza.utils.JsonUtils
import com.ralteto.one.configuration.ProductCatalog
import java.lang.ref.WeakReference
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The activity is held only weakly, so handlers that outlive it must check get() for null; the
 * counterfeit coordinator is resolved on first use, not at construction.
 */
class PortableV5HybridViewModel(
    val activityRef: WeakReference<DeviceControlHybridActivity>,
    private val deviceAddress: String,
    private val deviceManager: DeviceManager,
    private val audioStatus: MoodState,
    private val counterfeitCoordinatorLazy: Lazy<V5CounterfeitCoordinator>
) : ViewModel(), IHybridViewModel<Any, Any, BtDeviceInfo, GeneralRole, GeneralRole, BtDeviceInfo, PortableV5Device> {
    companion object {
        private const val TAG = "PortableV5HybridViewModel"
    }

    private data class SetBedsideLampTemperature(
        val temperature: Int,
        val hexColor: String?
    )

    private var device: PortableV5Device? = null
    private var hybridBridge: WebViewBridge? = null
    private var eqInfoList: List<V5EqInfo>? = null
    /**
     * Cache for getPortableEqInfoList; null means not loaded yet or the last load failed, so the
     * next call tries again.
     */
    private var eqInfoList2: List<V5PortableEqInfo>? = null
    private var brEdrStatusListener: ((EnumConnectionStatus, BaseBrEdrSession<*, *, *>) -> Unit)? = null
    private var active = false
    private var busy = false

    private val counterfeitCoordinator: V5CounterfeitCoordinator
        get() = counterfeitCoordinatorLazy.value

    private suspend fun getOtaStatus(callback: (String?, String?, Any?) -> Unit) {
        Logger.debug(TAG, "getOtaStatus() >>> fetch start")

        // Waits 1500 ms for devices needing a longer sync delay and 500 ms otherwise before
        // reading the pid.
        val needsLongerDelay = getDevice().needsLongerSyncDelay()
        if (needsLongerDelay) {
            delay(1500)
        } else {
            delay(500)
        }

        // 检查 PID，如果无效则直接回调并退出
        val pid = getDevice().getPid()
        // A missing pid is still answered with code "0", with payload JsResponse(false) meaning no
        // update, instead of an error code.
        if (pid.isNullOrBlank()) {
            Logger.warn(TAG, "getOtaStatus() >>> missing pid")
            callback("0", null, Tools.toJson(JsResponse(false)))
            return
        }

        // The remote check runs in a new coroutine, so this suspend function returns before the
        // callback fires; if the activity is already gone, the launch exits and the callback is
        // never called.
        viewModelScope.launch {
            // 获取 Activity 引用 (使用安全调用)
            val activity = activityRef.get() ?: return@launch

            // 检查OTA Model
            var hasOta = false
            val model = syncGetRemoteUpdateModel(activity)
            if (model != null) {
                // An exception from hasUpdate() is logged and hasOta stays false, so the page
                // still gets "0" with false.
                try {
                    if (model.hasUpdate()) {
                        hasOta = true
                    }
                } catch (e: Exception) {
                    Logger2.error(TAG, e) {
                        "handleGetOtaStatus() >>> syncGetRemoteUpdateModel error = $e"
                    }
                }
            }

            callback("0", null, Tools.toJson(JsResponse(hasOta)))
            // The light show is refreshed only after the OTA answer has been sent.
            refreshLightShow()
        }
    }

    private fun openProductInfo(
        commonActivity: CommonHybridActivity,
        callback: (String?, String?, Any?) -> Unit
    ) {
        ProductInfoActivity.start(commonActivity, getDevice())
        callback("0", null, null)
    }

    private fun startMoodSoundPlayer2(params: MoodSoundPlayerParams, callback: (String?, String?, Any?) -> Unit) {
        val moodSound = params.data?.moodSound

        if (moodSound.isNullOrEmpty()) {
            Logger2.warn(TAG) { "startMoodSoundPlayer() >>> missing moodSound name" }
            CallbackHelper.failure(callback)
            return
        }

        // Uses the BD address when present, otherwise the MAC address, as the key for both
        // playback and the cache.
        val pid = getDevice().getBdAddress() ?: getDevice().getMacAddress()

        // 尝试播放音效
        if (MoodSoundPlayer.play(moodSound, pid)) {
            audioStatus.updateMoodSoundPlaying(true)
            PortableV5PlayerViewModel.pausePlayback()
            updateMoodSoundCache(moodSound, pid)
            CallbackHelper.success(callback)
        } else {
            Logger2.warn(TAG) { "startMoodSoundPlayer() >>> failed to start player: $moodSound" }
            CallbackHelper.failure(callback)
        }
    }

    private fun getPlayTimeBoostInfo(jsonObject: JsonObject, callback: (String?, String?, Any?) -> Unit) {
        // only failures are reported here
        runCatching {
            // Only sends the PlaytimeBoost inquiry on the device's inquiry session; a throw from
            // getDevice() or the command becomes a "-1" reply carrying the exception text.
            getDevice().tableInquiryCommand(arrayOf(V5DevInfoFeatID.PlaytimeBoost), getDevice().getInquirySession())
        }.onFailure { e ->
            callback("-1", "getPlayTimeBoostInfo failed $e", null)
        }
    }

    private fun openProductSettings(
        commonActivity: CommonHybridActivity,
        callback: (String?, String?, Any?) -> Unit
    ) {
        // The callback fires as soon as the activity is started, not when the settings screen
        // closes.
        BaseProductSettingsActivity.start(commonActivity, getDevice(), 0xe9)
        callback("0", null, null)
    }

    private suspend fun getPortableEQ(jsonObject: JsonObject, callback: (String?, String?, Any?) -> Unit) {
        runCatching {
            // Any exception from fetchEq is turned into a "-1" reply carrying the exception text.
            val eqResult = fetchEq(EQCategoryEnum.CURRENT_EQ)
            Logger.info(TAG, "handleGetEQ() >>> passback: ${JsonUtils.toJson(eqResult)}")
            callback("0", null, Tools.toJson(eqResult))
        }.onFailure { e ->
            callback("-1", "getPortableEQ failed $e", null)
        }
    }

    private fun onFirmwareVersion(fwVersion: V5FirmwareVersion) {
        // Runs on the IO dispatcher; the version is written to the BT info, the local cache and
        // audioStatus before updateDeviceInfo, so the pushed info already holds it.
        viewModelScope.launch(AppDispatchers.io()) {
            getDevice().getBtDeviceInfo()?.updateFirmwareVersion(fwVersion.version)
            with(LocalCacheAdapter) {
                getDevice().updateCache(firmwareVersion = fwVersion.version)
            }
            audioStatus.getDeviceInfo().fwVersion = fwVersion.version
            updateDeviceInfo(audioStatus.getDeviceInfo())
        }
    }

    /**
     * Stores the left battery in audioStatus before pushing the full device info on the IO
     * dispatcher.
     */
    private fun onLeftDeviceBatteryStatus(battery: V5LeftDeviceBatteryStatus) {
        viewModelScope.launch(AppDispatchers.io()) {
            audioStatus.updateLeftBattery(battery)
            updateDeviceInfo(audioStatus.getDeviceInfo())
        }
    }

    /**
     * Reverses startMoodSoundPlayer2: stops the sound, clears the playing flag and resumes music,
     * and always replies with success.
     */
    private fun stopMoodSoundPlayer(
        callback: (String?, String?, Any?) -> Unit
    ) {
        MoodSoundPlayer.stop()
        audioStatus.updateMoodSoundPlaying(false)
        PortableV5PlayerViewModel.resumePlayback()
        CallbackHelper.success(callback)
    }

    // Loads the cloud EQ presets for the device's pid once; failures leave the cache empty.
    private fun getPortableEqInfoList(): List<V5PortableEqInfo>? {
        if (eqInfoList2 == null) {
            eqInfoList2 = try {
                // A null pid makes !! throw, which the catch turns into null; a null preset list
                // returns from the whole function, so in both cases nothing is cached.
                val presets = ProductCatalog.getEqPresets(getDevice().getPid()!!) ?: return null
                var result = emptyList<V5PortableEqInfo>()
                Logger.debug(TAG, "EQ device pid == ${getDevice().getPid()} == ${Gson().toJson(presets)}")
                // Presets that fromCloudPreset cannot convert are skipped, so three presets with
                // one unconvertible give two entries.
                for (preset in presets) {
                    val info = V5PortableEqInfo.fromCloudPreset(preset)
                    if (info != null) {
                        result = result + info
                    }
                }
                // Even an empty result is stored as a non-null list, so later calls return it
                // without reloading.
                result.toMutableList()
            } catch (e: Exception) {
                null
            }
        }
        return eqInfoList2
    }
}
