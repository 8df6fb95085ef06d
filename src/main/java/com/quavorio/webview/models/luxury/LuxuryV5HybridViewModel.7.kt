package com.quavorio.webview.models.luxury

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.quavorio.connect.isDeviceReady
import com.quavorio.discover.DeviceManager
import com.quavorio.discover.bean.DeviceInfo2
import com.quavorio.discover.bean.bt.BtDeviceInfo
import com.quavorio.discover.info.GeneralRole
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.log.Logger2
import com.quavorio.music.player.HomeBTV5PlayerViewModel
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5ActiveAudioSource
import com.quavorio.v5protocol.bean.devinfofeat.V5ArtistName
import com.quavorio.v5protocol.bean.devinfofeat.V5AudioMuteStatus
import com.quavorio.v5protocol.bean.devinfofeat.V5AudioOperation
import com.quavorio.v5protocol.bean.devinfofeat.V5BassBoost
import com.quavorio.v5protocol.bean.devinfofeat.V5BassBoostLight
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.webview.BassBoostInfo
import com.quavorio.webview.BassBoostLightInfo
import com.quavorio.webview.DeviceControlHybridActivity
import com.quavorio.webview.MoodSoundPlayer
import com.quavorio.webview.MoodSoundPlayerParams
import com.quavorio.webview.SunsetModeInfo
import com.quavorio.webview.WebViewBridge
import com.quavorio.webview.models.CallbackHelper
import com.quavorio.webview.models.IHybridViewModel
import com.quavorio.thread.AppDispatchers
import java.lang.ref.WeakReference
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

/**
 * Serves the hybrid web page for one V5 Bluetooth device. Callbacks take a code of "0" for success
 * or "-1" for failure, then an optional message, then an optional JSON result.
 */
class LuxuryV5HybridViewModel : ViewModel(),
    IHybridViewModel<
            Any,
            Any,
            BtDeviceInfo,
            GeneralRole,
            GeneralRole,
            BtDeviceInfo,
            DeviceInfo2> {

    private var bridge: WebViewBridge? = null
    private var device: DeviceInfo2? = null

    /**
     * The weak reference lets the activity be collected while this ViewModel is still alive.
     */
    private val activityRef: WeakReference<DeviceControlHybridActivity>
    private val deviceManager: DeviceManager
    private val sessions: MutableMap<String, ListenerEntry>
    private val lightControlState: LightControlState
    private val stateFlow: MutableSharedFlow<StatusEvent>
    private val controlHelper: LuxuryControlHelper

    private data class SetBedsideLampTemperature(
        var temperature: Int,
        var hexColor: String?
    )

    private suspend fun notifySunsetModeInfoFromState() {
        /**
         * Failures while building or sending the info are logged rather than thrown to the caller.
         */
        runCatching {
            val info: SunsetModeInfo = lightControlState.sunsetMode().toInfo()
            Logger.d(TAG, "notifySunsetModeInfoFromState() >>> notifying: $info")
            hybridBridge()?.notifyWeb("sunsetModeInfo", Tools.toJson(info))
        }.onFailure {
            Logger.e(TAG, "notifySunsetModeInfoFromState() >>> error: $it")
        }
    }

    private fun showAboutPage(callback: (String, String?, Any?) -> Unit) {
        // The page request is only emitted as an event, and "0" is returned at once without
        // waiting for the page to appear.
        stateFlow.tryEmit(StatusEvent.ShowAbout(targetDevice()))
        callback("0", null, null)
    }

    private fun notifySyncing(isSyncing: Boolean) {
        // Launched in viewModelScope, so pending notifications are cancelled once the ViewModel is
        // cleared.
        viewModelScope.launch(AppDispatchers.launchDispatcher()) {
            hybridBridge()?.notifyWeb("syncing", Tools.toJson(isSyncing))
        }
    }

    private fun showGuidePage(callback: (String, String?, Any?) -> Unit) {
        stateFlow.tryEmit(StatusEvent.ShowGuide(targetDevice()))
        callback("0", null, null)
    }

    private fun onActiveAudioSourceChanged(activeSource: V5ActiveAudioSource) {
        // Every playback-related change ends in the same notifyPlayInfo() refresh, so the page
        // always gets the full play info and never a single field.
        viewModelScope.launch(AppDispatchers.launchDispatcher()) {
            Logger.d(TAG, "onActiveAudioSourceChanged() >>> $activeSource")
            notifyPlayInfo()
        }
    }

    private fun showRenamePage(callback: (String, String?, Any?) -> Unit) {
        stateFlow.tryEmit(StatusEvent.ShowRename(targetDevice()))
        callback("0", null, null)
    }

    private fun onArtistNameChanged(artistName: V5ArtistName) {
        viewModelScope.launch(AppDispatchers.launchDispatcher()) {
            Logger.d(TAG, "onArtistNameChanged() >>> $artistName")
            notifyPlayInfo()
        }
    }

    private fun showSettingsPage(callback: (String, String?, Any?) -> Unit) {
        stateFlow.tryEmit(StatusEvent.ShowSettings(targetDevice()))
        callback("0", null, null)
    }

    private suspend fun getBassBoostInfo(obj: JsonObject, callback: (String, String?, Any?) -> Unit) {
        // A device that is not ready fails at once, with no request sent and no listener added.
        if (!targetDevice().isDeviceReady()) {
            callback("-1", "getBassBoostInfo failed", null)
            return
        }
        runCatching {
            targetDevice().requestDevInfo(arrayOf(V5DevInfoFeatID.BassBoost), targetDevice().devInfoChannel())
            val device = targetDevice()
            val deferred = CompletableDeferred<IV5Payload>()
            val listener = BassBoostInfoListener(device, deferred)
            // The inner runCatching keeps a timeout from skipping the removal step below. Without
            // it, a stale listener would stay registered on the device.
            val payload = runCatching {
                device.addDevInfoListener(listener)
                // The wait is capped at BASSBOOST_TIMEOUT_MAX_MS (6000 ms). A timeout throws here
                // and is caught by the inner runCatching, so the listener is removed below before
                // anything else runs.
                withTimeout(BASSBOOST_TIMEOUT_MAX_MS) { deferred.await() }
            }
            // no payload arrived, so the listener is dropped here
            if (payload.exceptionOrNull() != null) {
                device.removeDevInfoListener(listener)
            }
            // A payload of another IV5Payload type makes this cast throw. The outer runCatching
            // catches that and reports "-1".
            val boost = payload.getOrNull() as V5BassBoost?
            boost?.let {
                val isOn = boost.status == V5BassBoost.Status.ON
                val bassValue = boost.value
                // the page gets the level one below the device's value
                val level = if (bassValue != null) bassValue.value - 1 else 0
                callback("0", null, Tools.toJson(BassBoostInfo(level, isOn)))
            }
        }.onFailure {
            callback("-1", "getBassBoostInfo failed $it", null)
        }
    }

    private fun onAudioMuteStatusChanged(muteStatus: V5AudioMuteStatus) {
        viewModelScope.launch(AppDispatchers.launchDispatcher()) {
            Logger.d(TAG, "onAudioMuteStatusChanged() >>> $muteStatus")
            notifyPlayInfo()
        }
    }

    private fun startMoodSoundPlayer(
        params: MoodSoundPlayerParams,
        callback: (String, String?, Any?) -> Unit
    ) {
        val moodSound = params.data?.moodSound
        // A null or empty name fails before any device address is looked up.
        if (moodSound.isNullOrEmpty()) {
            Logger2.w(TAG) { moodSoundNameError() }
            CallbackHelper.failure(callback)
            return
        }
        // Uses the primary address, or the fallback when the primary address is null.
        val deviceAddress = targetDevice().primaryAddress() ?: targetDevice().fallbackAddress()
        // The state flag, the player pause and the cache update happen only after play succeeds. A
        // failed start leaves all of them untouched.
        if (MoodSoundPlayer.play(moodSound, deviceAddress)) {
            lightControlState.setMoodSoundPlaying(true)
            HomeBTV5PlayerViewModel.pausePlayer()
            updateMoodSoundCache(moodSound, deviceAddress)
            CallbackHelper.success(callback)
            return
        }
        Logger2.w(TAG) { playerStartFailureMessage(moodSound) }
        CallbackHelper.failure(callback)
    }

    private suspend fun getBassBoostLightInfo(obj: JsonObject, callback: (String, String?, Any?) -> Unit) {
        if (!targetDevice().isDeviceReady()) {
            callback("-1", "getBassBoostLightInfo failed ", null)
            return
        }
        runCatching {
            targetDevice().requestDevInfo(arrayOf(V5DevInfoFeatID.BassBoostLight), targetDevice().devInfoChannel())
            val device = targetDevice()
            val deferred = CompletableDeferred<IV5Payload>()
            val listener = BassBoostLightInfoListener(device, deferred)
            // The inner runCatching keeps a timeout from skipping the removal step below, as in
            // getBassBoostInfo.
            val payload = runCatching {
                device.addDevInfoListener(listener)
                withTimeout(BASSBOOST_TIMEOUT_MAX_MS) { deferred.await() }
            }
            // no payload arrived, so the listener is dropped here
            if (payload.exceptionOrNull() != null) {
                device.removeDevInfoListener(listener)
            }
            val light = payload.getOrNull() as V5BassBoostLight?
            light?.let {
                val isOn = light.status == V5BassBoost.Status.ON
                Logger.d(TAG, "getBassBoostLightInfo status == $isOn , state == ${light.status}")
                callback("0", null, Tools.toJson(BassBoostLightInfo(isOn)))
            }
        }.onFailure {
            callback("-1", "getBassBoostLightInfo failed $it", null)
        }
    }

    private fun onAudioOperationChanged(audioOperation: V5AudioOperation) {
        viewModelScope.launch(AppDispatchers.launchDispatcher()) {
            Logger.d(TAG, "onAudioOperationChanged() >>> $audioOperation")
            notifyPlayInfo()
        }
    }

    companion object {
        private const val TAG = "LuxuryV5HybridViewModel"
        /**
         * 6000 * 1 = 6000 ms. Both the bass boost query and the bass boost light query wait this
         * long for a reply.
         */
        private const val BASSBOOST_TIMEOUT_MAX_MS: Long = 6000 * 1

        private fun missingPidMessage(): String = "fetchLastFirmware() >>> missing pid"

        private fun noTargetFirmwareMessage(): String = "fetchLastFirmware() >>> no target firmware version found"

        private fun playerStartFailureMessage(moodSoundName: String): String {
            return "startMoodSoundPlayer() >>> failed to start player: $moodSoundName"
        }
    }
}
