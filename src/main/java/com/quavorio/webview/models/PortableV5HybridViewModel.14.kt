/*
 * Backs a hybrid web-view control screen for a portable V5 device. It holds the device, a
 * DeviceBridge with scene and slot configuration, and mood-sound state, and works on them through
 * coroutines in viewModelScope. Most device work sends arrays of V5 feature IDs or query objects
 * through queryDevInfo or writeDevInfo, each passing the current isBleConnected result as a flag.
 * Suspend helpers poll for preset EQ lists until a deadline, and the analytics path builds its
 * data over BLE on the IO dispatcher, uploads it, and then marks the device as reported. The
 * screen is held only through a weak reference.
 */
package com.quavorio.webview.models

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.quavorio.connect.BaseGattSession
import com.quavorio.connect.EnumConnectionStatus
import com.quavorio.discover.DeviceManager
import com.quavorio.discover.bean.PortableV5Device
import com.quavorio.discover.bean.bt.BtDeviceInfo
import com.quavorio.discover.info.GeneralRole
import com.quavorio.log.Logger
import com.quavorio.product.list.counterfeit.CounterfeitUtils
import com.quavorio.report.AnalyticsReporter
import com.quavorio.report.OneCloudReporter
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5EasySingMicBatteryQuery
import com.quavorio.v5protocol.bean.devinfofeat.V5EasySingMicGenerationQuery
import com.quavorio.v5protocol.bean.devinfofeat.V5EqInfo
import com.quavorio.v5protocol.bean.devinfofeat.V5IndividualMicVolumeQuery
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingEffectReset
import com.quavorio.v5protocol.bean.devinfofeat.V5PortableEqInfo
import com.quavorio.webview.CommonHybridActivity
import com.quavorio.webview.DeviceControlHybridActivity
import com.quavorio.webview.MoodSoundPlayer
import com.quavorio.webview.WebViewBridge
import com.galsaza.view.pagesdevcenter.devicesetting.QuickStartGuideWebActivity
import com.quavorio.thread.AppDispatchers
import java.lang.ref.WeakReference
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.ralteto.one.configuration.ProductCatalog

class PortableV5HybridViewModel : ViewModel(), IHybridViewModel<
        Any,
        Any,
        BtDeviceInfo,
        GeneralRole,
        GeneralRole,
        BtDeviceInfo,
        PortableV5Device> {

    /**
     * Mood playback state; isAudioActive combines it with the global MoodSoundPlayer state.
     */
    private val audioStatus = MoodState()

    private var device: PortableV5Device
    private val deviceManager: DeviceManager
    private val deviceAddress: String
    private var busy = false
    private var active = false
    private val bridge = DeviceBridge()
    private lateinit var hybridBridge: WebViewBridge
    /**
     * A weak reference lets the activity be collected while this ViewModel lives on, so every use
     * must handle a null from get().
     */
    private val activityRef: WeakReference<DeviceControlHybridActivity>
    private lateinit var connectionStatusListener: (status: EnumConnectionStatus?, session: BaseGattSession<*, *, *>?) -> Unit

    private var eqInfoList: List<V5EqInfo> = emptyList()
    private val stateFlow: MutableSharedFlow<DeviceEvent?>

    companion object

    private data class SetBedsideLampTemperature(val temperature:Int = 0 ,val hexColor :String? = null )

    /**
     * Returns at once, because applySunsetMode runs in viewModelScope. That coroutine is cancelled
     * when the ViewModel is cleared.
     */
    private fun handleSetSunsetMode(argument: JsonObject?, callback: (String, String?, Any?) -> Unit) {
        viewModelScope.launch {
            applySunsetMode(argument, callback)
        }
    }

    private fun enableEasySingEffects() {
        // Asks for the five EasySing karaoke features in a single request instead of one request
        // per feature.
        device.queryDevInfo(
            arrayOf(
                V5DevInfoFeatID.EasySingMicEffect,
                V5DevInfoFeatID.EasySingMicCount,
                V5DevInfoFeatID.EasySingKaraokeBass,
                V5DevInfoFeatID.EasySingKaraokeTreble,
                V5DevInfoFeatID.EasySingKaraokeEcho
            ),
            device.isBleConnected()
        )
    }

    // Every slot from 1 to the slot count needs all three per-slot entries.
    private fun isSceneConfigComplete(): Boolean {
        // When the bridge requires no configuration, any missing scene or slot data still counts
        // as complete.
        if (!bridge.isConfigRequired()) return true

        // The four top-level parts must all be present before the per-slot maps are checked.
        if (bridge.getScene() == null ||
            bridge.getEffect() == null ||
            bridge.getLighting() == null ||
            bridge.getSound() == null) {
            return false
        }

        val count = bridge.getSlotCount()
        // A slot count of zero or less skips the slot loop and counts as complete.
        if (count <= 0) return true

        // Slot keys start at 1. With a count of 2, the keys 1 and 2 must be in the scene, effect
        // and sound maps. Lighting has no per-slot map, and a key 0 is never checked.
        for (i in 1..count) {
            if (!bridge.getSlotScenes().containsKey(i) ||
                !bridge.getSlotEffects().containsKey(i) ||
                !bridge.getSlotSounds().containsKey(i)) {
                return false
            }
        }

        return true
    }

    private fun refreshPlayInfo() {
        // Products that ProductCatalog does not list get no query. Listed ones are asked for song,
        // artist, volume, mute state and active source.
        val isPlayScene = ProductCatalog.supportsPlayInfo(device.getPid())
        if (isPlayScene) {
            viewModelScope.launch {
                device.queryDevInfo(
                    arrayOf(
                        V5DevInfoFeatID.SongName,
                        V5DevInfoFeatID.ArtistName,
                        V5DevInfoFeatID.AudioVolume,
                        V5DevInfoFeatID.AudioMuteStatus,
                        V5DevInfoFeatID.ActiveAudioSource
                    ),
                    device.isBleConnected()
                )
            }
        }
    }

    private fun checkCounterfeit() {
        // Runs the check only when either link is connected and CounterfeitUtils says it is
        // needed. The check itself is handed to counterfeitCoordinator.
        if ((device.isBrEdrConnected() || device.isBleConnected()) && CounterfeitUtils.isCheckRequired(device)) {
            counterfeitCoordinator.check(device)
        }
    }

    private fun isAudioActive(): Boolean {
        // Any one of the four signals is enough. For example, a non-null currentMoodSound still
        // counts as active while MoodSoundPlayer.isPlaying is false.
        val isStateActive = audioStatus.getStatus().isActive() || audioStatus.isRunning()
        val isSoundCurrentlyActive = MoodSoundPlayer.isPlaying || MoodSoundPlayer.currentMoodSound != null
        return isStateActive || isSoundCurrentlyActive
    }

    private fun reportPortableV5Analytics() {
        // Nothing is launched when needReport is false for the "513" key. markReported uses the
        // same key after a successful upload.
        if (!OneCloudReporter.needReport(device, "513")) {
            return
        }
        viewModelScope.launch(AppDispatchers.main()) {
            // The data is built only over BLE, on the IO dispatcher. Without BLE, a warning is
            // logged and the coroutine stops, because the data is null.
            val reportData = if (device.isBleConnected()) {
                withContext(AppDispatchers.io()) { buildPortableV5AnalyticsData() }
            } else {
                Logger.warn("PortableV5HybridViewModel", "reportV5Analytics() >>> fail to generate ble connection with [${device.getUuid()}]")
                null
            }
            Logger.debug("PortableV5HybridViewModel", "reportV5Analytics() >>> data:\n$reportData")
            if (reportData == null) {
                return@launch
            }
            val reportJson = AnalyticsReporter.buildReportJson(device, reportData)
            // If serialization fails, the coroutine ends before uploading, so nothing is marked.
            val reportJsonString = try {
                reportJson.toString()
            } catch (e: Exception) {
                Logger.error("PortableV5HybridViewModel", "reportV5Analytics() >>> exception while converting report json obj to string")
                return@launch
            }
            Logger.debug("PortableV5HybridViewModel", "reportV5Analytics() >>> Final Analytics JSON String :\n$reportJsonString")
            val reportResult = withContext(AppDispatchers.io()) {
                AnalyticsReporter.upload(reportJsonString)
            }
            Logger.debug("PortableV5HybridViewModel", "reportV5Analytics() >>> report result[$reportResult]")
            // A failed upload leaves both the OneCloudReporter mark and the device flag unset.
            if (reportResult) {
                OneCloudReporter.markReported(device, "513")
                device.setAnalyticsReported(true)
                // By this point the marks are already set, so a missing activity only causes an
                // error log.
                activityRef.get() ?: run {
                    Logger.error("PortableV5HybridViewModel", "ANALYTICS_RELATED reportAnalyticsData() >>> uuid[${device.getUuid()}] missing context")
                    return@launch
                }
            }
        }
    }

    // Polls until the portable preset EQ list is available or the timeout passes.
    private suspend fun awaitPresetEqListPortable(
        timeoutMs: Long = 5000L,
        intervalMs: Long = 200L
    ): List<V5PortableEqInfo>? {

        // The deadline is fixed once. With the defaults of 5000 and 200 ms, the loop checks about
        // 25 times.
        val endTime = System.currentTimeMillis() + timeoutMs

        while (System.currentTimeMillis() < endTime) {
            val list = this@PortableV5HybridViewModel.presetEqListPortable
            if (list != null) return list
            delay(intervalMs)
        }
        // A last read catches a list that was set during the final delay. Otherwise it returns
        // null.
        return this@PortableV5HybridViewModel.presetEqListPortable
    }

    private suspend fun loadMoodSoundImageAsBase64(imagePath: String): String {
        // The encoding runs on the IO dispatcher rather than the caller's context.
        return withContext(Dispatchers.IO) {
            encodeMoodSoundImage(imagePath)
        }
    }

    private fun queryMicrophones(numMics: Int) {
        // The count is clamped to 0..2. For example, 5 becomes 2 (mics 0 and 1), and a negative
        // value becomes 0, which returns without any write.
        val normalizedCount = numMics.coerceIn(0, 2)
        if (normalizedCount == 0) return

        // Each mic gets its own write, carrying its volume, generation and battery queries.
        for (i in 0 until normalizedCount) {
            device.writeDevInfo(
                arrayOf(V5IndividualMicVolumeQuery(i), V5EasySingMicGenerationQuery(i), V5EasySingMicBatteryQuery(i)),
                device.isBleConnected()
            )
        }
    }

    private fun openUrlInWebView(activity: CommonHybridActivity, link: String, title: String) {
        Logger.debug("PortableV5HybridViewModel", "loadingUrlInAppWebView Url: $link")
        QuickStartGuideWebActivity.start(activity, link, title)
    }

    private fun resetLighting(callback: (status: String, msg: String?, obj: Any?) -> Unit) {
        // The callback gets "0" with a null message and object once writeDevInfo returns. Its
        // result is not checked.
        viewModelScope.launch {
            device.writeDevInfo(
                arrayOf(V5LightingEffectReset()),
                device.isBleConnected()
            )
            callback("0", null, null)
        }
    }

    // Polls until the preset music EQ list is available or the timeout passes.
    private suspend fun awaitPresetMusicEqList(
        timeoutMs: Long = 5000,
        intervalMs: Long = 200
    ): List<V5EqInfo>? {

        // This works the same way as the portable variant: a fixed deadline, polling every
        // interval, and then a final read.
        val endTime = System.currentTimeMillis() + timeoutMs

        while (System.currentTimeMillis() < endTime) {
            val list = presetMusicEqList
            if (list != null) return list
            delay(intervalMs)
        }

        return presetMusicEqList
    }


    private fun notifyBedSideLampStatus(actived: Boolean) {
        // Sends the lamp state on the main dispatcher, whichever thread calls this.
        viewModelScope.launch(AppDispatchers.main()) {
            sendBedSideLampStatus(actived)
        }
    }



}
