package com.quavorio.webview.models.luxury

import com.zalsabex.SkinResourcesUtils as ResourceStrings
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.quavorio.discover.bean.DeviceInfo2
import com.quavorio.discover.bean.bt.BtDeviceInfo
import com.quavorio.discover.info.GeneralRole
import com.quavorio.log.Logger
import com.quavorio.music.player.HomeBTV5PlayerViewModel
import com.quavorio.v5protocol.bean.devinfofeat.EQCategoryEnum
import com.quavorio.v5protocol.bean.devinfofeat.EQStatusEnum
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5EqInfo
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingSunsetMode
import com.quavorio.v5protocol.bean.devinfofeat.V5PortableEqInfo
import com.quavorio.v5protocol.bean.devinfofeat.V5SongName
import com.quavorio.webview.CommonHybridActivity
import com.quavorio.webview.MoodSoundPlayer
import com.quavorio.webview.models.CallbackHelper
import com.quavorio.webview.models.IHybridViewModel
import com.quavorio.thread.AppDispatchers
import kotlinx.coroutines.launch
import com.ralteto.one.configuration.ProductCatalog

class LuxuryV5HybridViewModel : ViewModel(), IHybridViewModel<
        Any,
        Any,
        BtDeviceInfo,
        GeneralRole,
        GeneralRole,
        BtDeviceInfo,
        DeviceInfo2
        > {
    companion object {
        private const val TAG = "LuxuryV5HybridViewModel"
    }

    /** The cloud EQ preset of the custom category, if any. */
    private var customEqInfo: V5EqInfo? = null

    private data class SetBedsideLampTemperature(
        var temperature: Int = 0,
        var hexColor: String? = null
    )

    private fun onSongNameChanged(songName: V5SongName) {
        /**
         * Runs on the IO dispatcher so the task does not block the main thread.
         */
        viewModelScope.launch(AppDispatchers.io()) { songNameChangedTask(songName, this@LuxuryV5HybridViewModel) }
    }

    private fun onSunsetModeChanged(sunsetMode: V5LightingSunsetMode) {
        viewModelScope.launch(AppDispatchers.io()) { sunsetModeChangedTask(sunsetMode, this@LuxuryV5HybridViewModel) }
    }

    /** Parses "#RRGGBB" or "RRGGBB" into its red, green and blue parts; null if it is not six hex digits. */
    private fun parseHexColor(hexColor: String): Triple<Int, Int, Int>? = try {
        val clean = hexColor.removePrefix("#")
        // Any length other than six after removing "#" gives null; non-hex digits throw and are
        // caught below. For example, "#FF8000" gives (255, 128, 0).
        if (clean.length == 6) {
            Triple(
                clean.substring(0, 2).toInt(16),
                clean.substring(2, 4).toInt(16),
                clean.substring(4, 6).toInt(16)
            )
        } else null
    } catch (e: Exception) {
        Logger.e(TAG, "parseHexColor() >>> error parsing $hexColor: $e"); null
    }

    private fun togglePlayback(callback: (String, String?, Any?) -> Unit) {
        // Toggle mood sound playback
        if (MoodSoundPlayer.isPlaying()) {
            MoodSoundPlayer.pause()
        } else {
            // Only resuming notifies the BT player view model; pausing does not.
            MoodSoundPlayer.resume()
            HomeBTV5PlayerViewModel.onMoodSoundResumed()
        }
        CallbackHelper.complete(callback)
    }

    /** Opens the quick start guide URL of the product in an in-app WebView page. */
    private fun handleEnterQsg(activity: CommonHybridActivity, callback: (String, String?, Any?) -> Unit, pidFromJS: String?) {
        Logger.i(TAG, "handleEnterQSG()")
        // The callback is only invoked when both a pid and a QSG URL are found.
        pidFromJS?.let { pId ->
            val pConfig = ProductCatalog.findProductConfig(pId)
            pConfig?.urls?.urlQsg?.let { qsgUrl ->
                Logger.i(TAG, "launchQsg pid: $pId, \nurls: $qsgUrl")
                val title = ResourceStrings.getString("jbl_Quick_Start_Guide")
                loadUrlInAppWebView(activity, qsgUrl, title)
                callback.invoke("0", null, null)
            }
        }
    }

    /**
     * Collects the cloud EQ presets of the connected device's product as [V5PortableEqInfo]s,
     * skipping presets that cannot be mapped. Returns null if anything throws.
     */
    private fun loadPortableEqPresets(): List<V5PortableEqInfo>? = try {
        var list = emptyList<V5PortableEqInfo>()
        // The !! throws when the device has no pid; the catch turns that into a null result rather
        // than an empty list.
        val pid = device.pid!!
        val presets = ProductCatalog.findEqPresets(pid)
        // A product with no catalog presets yields an empty list, not null.
        if (presets != null) {
            Logger.i(TAG, "EQ device pid == ${device.pid} == ${Gson().toJson(presets)}")
            for (preset in presets) {
                val info = V5PortableEqInfo.fromCloudPreset(preset)
                // Presets that fromCloudPreset cannot map are dropped, so the list may be shorter
                // than the catalog's.
                if (info != null) {
                    list = list + info
                }
            }
        }
        list.toMutableList()
    } catch (e: Exception) {
        null
    }

    /**
     * Maps the cloud EQ presets of the connected device's product to [V5EqInfo]s and remembers
     * the custom one. Returns null if anything throws.
     */
    private fun loadEqPresets(): List<V5EqInfo>? = try {
        val pid = device.pid!!
        // Unlike the portable variant, a missing catalog entry throws here and makes the whole
        // result null.
        val presets = ProductCatalog.findEqPresets(pid)!!
        presets.map { preset ->
            val info = V5EqInfo.fromCloudPreset(preset, false, EQStatusEnum.Active)
            // If several presets are in the custom category, the last one mapped is the one kept.
            if (info.category == EQCategoryEnum.CUSTOM_EQ) {
                customEqInfo = info
            }
            info
        }.toMutableList()
    } catch (e: Exception) {
        null
    }

    /** Returns the current mood sound info to the JS layer. */
    private fun handleGetMoodSoundInfo(callback: (String, String?, Any?) -> Unit) {
        viewModelScope.launch { handleGetMoodSoundInfoTask(callback, this@LuxuryV5HybridViewModel) }
    }

    private fun handleGetPlayInfo(callback: (String, String?, Any?) -> Unit) {
        viewModelScope.launch {
            try {
                Logger.i(TAG, "handleGetPlayInfo() >>> fetching play info")
                if (isPortableEqReady()) {
                    Logger.i(TAG, "handleGetPlayInfo() >>> mood sound session is active, updating player info")
                    // With no current mood sound, this falls back to waiting for sync to complete.
                    MoodSoundPlayer.getCurrentMoodSound()?.let { moodSound ->
                        // refresh mood sound playinfo
                        loadPatternState(moodSound.id)
                    } ?: awaitSyncComplete()
                } else {
                    //refresh BT play info
                    refreshPlayInfo()
                }
                // refreshPlayInfo starts its own coroutine without waiting, so success is reported
                // before the feature request has finished.
                callback.invoke("0", null, null)
            } catch (e: Exception) {
                Logger.e(TAG, "handleGetPlayInfo() >>> error: ${e.message}", e)
                // Failures inside this coroutine are reported to JS as "-1" with the exception
                // message.
                callback.invoke(
                    "-1",
                    "Error getting play info: ${e.message}",
                    null
                )
            }
        }
    }

    /** Refreshes the device's play info attributes. */
    private fun refreshPlayInfo() {
        viewModelScope.launch {
            val features = arrayOf(
                V5DevInfoFeatID.SongName,
                V5DevInfoFeatID.ArtistName,
                V5DevInfoFeatID.AudioVolume,
                V5DevInfoFeatID.AudioMuteStatus,
                V5DevInfoFeatID.ActiveAudioSource
            )
            device.requestFeatures(features, device.preferredProtocol())
        }
    }
}
