/*
 * Native side of a hybrid web control screen for a portable V5 device. Each handler takes a
 * request and a callback of (code, message, data), where "0" means success and "-1" means failure
 * with a message. Work runs in coroutines on viewModelScope: direct handlers talk to the device
 * from getDevice() through requestDevInfo or sendWrite, while the other handlers and the change
 * listeners hand off to async helpers. Mood-sound playback is shared between the global
 * MoodSoundPlayer and stateHolder's playback flag, so playback handlers check the player before
 * sending device commands. Device snapshots reach the UI through stateFlow.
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
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.music.player.PortableV5PlayerViewModel
import com.quavorio.product.list.counterfeit.V5CounterfeitCoordinator
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.IV5Write
import com.quavorio.v5protocol.bean.devinfofeat.V5AudioOperation
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5EqInfo
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingSunsetMode
import com.quavorio.v5protocol.bean.devinfofeat.V5RGBColorLooping
import com.quavorio.v5protocol.bean.devinfofeat.V5SongName
import com.quavorio.webview.DeviceControlHybridActivity
import com.quavorio.webview.MoodSoundPlayer
import com.quavorio.webview.SunsetModeInfo
import com.quavorio.webview.WebViewBridge
import com.quavorio.webview.models.wddr.HybridV5Helper
import com.quavorio.thread.AppDispatchers
import java.lang.ref.WeakReference
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlin.math.ceil

/**
 * The interface's type arguments fix this model to Bluetooth device info, general roles and
 * PortableV5Device.
 */
class PortableV5HybridViewModel :
    ViewModel(),
    IHybridViewModel<
        Any,
        Any,
        BtDeviceInfo,
        GeneralRole,
        GeneralRole,
        BtDeviceInfo,
        PortableV5Device,
    > {
    private var hybridBridge: WebViewBridge? = null
    private val deviceAddress: String
    private val activityRef: WeakReference<DeviceControlHybridActivity>
    private val deviceManager: DeviceManager
    private var device: PortableV5Device? = null
    /**
     * publishState emits a DeviceState snapshot here whenever the page asks for it.
     */
    private val stateFlow: MutableSharedFlow<HybridUiState>
    private var busy = false
    private var active = false
    private var connectionStatusListener:
    ((EnumConnectionStatus, BaseGattSession<*, *, *>) -> Unit)? = null
    private var eqInfoList: List<V5EqInfo>? = null

    companion object {
        private fun buildPlayInfoErrorMessage(e: Exception): String {
            return "updatePlayInfoForMoodSound() >>> error: ${e.message}"
        }
    }

    private data class SetBedsideLampTemperature(val temperature: Int, val hexColor: String?)

    /**
     * The reply is a SunsetModeInfo serialized to JSON. A timeout, a device error or no reply all
     * lead to an "off" result that still carries code "0". Only failures outside the wait, such as
     * in getDevice or requestDevInfo, return "-1".
     */
    private fun handleGetSunsetModeInfo(callback: (String, String?, Any?) -> Unit) {
        viewModelScope.launch {
            try {
                Logger.i("PortableV5HybridViewModel", "handleGetSunsetModeInfo() >>> fetching sunset mode info")
                val device = getDevice()
                // The request goes out first, and the observer below is attached only afterwards.
                device.requestDevInfo(arrayOf(V5DevInfoFeatID.LightingSunsetMode), device.session)
                val deferred = CompletableDeferred<IV5Payload>()
                // The observer completes the deferred only for V5LightingSunsetMode payloads and
                // ignores every other payload type. An error string instead fails the deferred.
                val observer = object : IV5DevInfoObserver {
                    override suspend fun onSubscribeFeatIds(featIds: List<V5DevInfoFeatID>) = Unit
                    override fun onFeatPayloadCallback(payload: IV5Payload?, err: String?) {
                        if (err != null) {
                            deferred.completeExceptionally(Exception(err))
                            return
                        }
                        if (payload is V5LightingSunsetMode) {
                            deferred.complete(payload)
                        }
                    }
                }
                // Wait up to 6 s for the reply; afterwards the observer is detached again
                val sunsetModePayload = try {
                    device.addDevInfoObserver(observer)
                    withTimeout(6000L) {
                        deferred.await()
                    }
                } catch (e: Throwable) {
                    null
                } finally {
                    // The observer is removed on every path (reply, timeout or error), so it
                    // cannot complete a deferred that nobody awaits any more.
                    device.removeDevInfoObserver(observer)
                }
                val sunsetMode = sunsetModePayload as V5LightingSunsetMode?
                if (sunsetMode != null) {
                    val isOn = sunsetMode.status == V5LightingSunsetMode.Status.ON
                    // Minutes are rounded up. For example, 90 s gives 1.5, which becomes 2 and
                    // shows as "2m". A null countdown while on gives 0 and "0m". When the mode is
                    // off, remainingMinutes is null and displayTime is empty.
                    val remainingMinutes =
                        if (isOn) ceil((sunsetMode.countdownSeconds ?: 0) / 60.0).toInt() else null
                    val sunsetModeInfo = SunsetModeInfo(
                        isOn = isOn,
                        displayTime = if (isOn && remainingMinutes != null) "${remainingMinutes}m" else "",
                        remainingMinutes = remainingMinutes,
                    )
                    Logger.i("PortableV5HybridViewModel", "handleGetSunsetModeInfo() >>> sunsetModeInfo: $sunsetModeInfo")
                    callback("0", null, Tools.toJson(sunsetModeInfo))
                } else {
                    Logger.w("PortableV5HybridViewModel", "handleGetSunsetModeInfo() >>> sunset mode not supported")
                    val sunsetModeInfo = SunsetModeInfo(
                        isOn = false,
                        displayTime = "",
                        remainingMinutes = null,
                    )
                    callback("0", null, Tools.toJson(sunsetModeInfo))
                }
            } catch (e: Exception) {
                Logger.e("PortableV5HybridViewModel", "handleGetSunsetModeInfo() >>> error: ${e.message}", e)
                callback("-1", "Error getting sunset mode info: ${e.message}", null)
            }
        }
    }

    /**
     * This listener and the song-name and sunset-mode listeners below only forward the change to
     * async helpers on the IO dispatcher and return at once.
     */
    private fun onRGBCustomColorChanged(customColor: V5RGBColorLooping) {
        viewModelScope.launch(AppDispatchers.io()) {
            onRgbCustomColorChangedAsync(customColor, this@PortableV5HybridViewModel)
        }
    }

    /**
     * tryEmit's result is not checked, so the callback reports "0" whether or not the flow
     * accepted the snapshot.
     */
    private fun publishState(callback: (String, String?, Any?) -> Unit) {
        stateFlow.tryEmit(HybridUiState.DeviceState(getDevice()))
        callback("0", null, null)
    }

    private fun onSongNameChanged(songName: V5SongName) {
        viewModelScope.launch(AppDispatchers.io()) {
            onSongNameChangedAsync(songName, this@PortableV5HybridViewModel)
        }
    }

    /**
     * The helper is built on first use and keeps the device that getDevice returns at that moment.
     * The listener is passed as a lambda, so the helper can look it up each time it needs it.
     */
    private val hybridHelper by lazy {
        HybridV5Helper(getDevice(), viewModelScope, { getHybridListener() })
    }

    private fun handleMoodSoundPlayer(jObj: JsonObject?, callback: (String, String?, Any?) -> Unit) {
        viewModelScope.launch(AppDispatchers.io()) {
            handleMoodSoundPlayerAsync(jObj, callback, this@PortableV5HybridViewModel)
        }
    }

    private fun onSunsetModeChanged(sunsetMode: V5LightingSunsetMode) {
        viewModelScope.launch(AppDispatchers.io()) {
            onSunsetModeChangedAsync(sunsetMode, this@PortableV5HybridViewModel)
        }
    }

    /**
     * The "function" field chooses the command. "playOrPause" picks PLAY or PAUSE from
     * stateHolder's flag, "previous" and "next" map directly, and any other value, including a
     * missing one, is answered with "-1".
     */
    private fun handlePlayFunction(data: JsonObject?, callback: (String, String?, Any?) -> Unit) {
        viewModelScope.launch {
            // While a mood sound is playing, any function only stops it, flips the playback flag,
            // clears mood-sound mode and returns. No device command is sent in that case.
            if (MoodSoundPlayer.isPlaying()) {
                MoodSoundPlayer.stop()
                stateHolder.playback.setPlaying(!stateHolder.playback.isPlaying())
                setMoodSoundMode(stateHolder.mode, false)
                callback("0", null, null)
                Logger.i("PortableV5HybridViewModel", "handlePlayFunction() >>> mood sound paused")
                return@launch
            }

            try {
                val function = data?.get("function")?.asString
                Logger.i("PortableV5HybridViewModel", "handlePlayFunction() >>> function: $function")

                val operation = when (function) {
                    "playOrPause" -> {
                        val isCurrentlyPlaying = stateHolder.playback.isPlaying()
                        val operation = if (isCurrentlyPlaying) {
                            Logger.i("PortableV5HybridViewModel", "handlePlayFunction() >>> currently PLAYING, sending PAUSE")
                            V5AudioOperation.Operation.PAUSE
                        } else {
                            V5AudioOperation.Operation.PLAY
                        }
                        V5AudioOperation(operation)
                    }
                    "previous" -> V5AudioOperation(V5AudioOperation.Operation.PREV)
                    "next" -> V5AudioOperation(V5AudioOperation.Operation.NEXT)
                    else -> null
                }

                if (operation != null) {
                    val device = getDevice()
                    device.sendWrite(
                        arrayOf<IV5Write>(operation),
                        device.session
                    )
                    Logger.i("PortableV5HybridViewModel", "handlePlayFunction() >>> operation sent successfully: ${operation.operation}")

                    // Only play/pause toggles the local flag. The flag is flipped right after the
                    // write, without waiting for a device reply, and then syncPlayInfo runs.
                    if (function == "playOrPause") {
                        val currentPlayingState = stateHolder.playback.isPlaying()
                        stateHolder.playback.setPlaying(!currentPlayingState)
                        Logger.i("PortableV5HybridViewModel", "handlePlayFunction() >>> updated isPlaying to: ${stateHolder.playback.isPlaying()}")
                        syncPlayInfo()
                    }

                    callback("0", null, null)
                } else {
                    Logger.w("PortableV5HybridViewModel", "handlePlayFunction() >>> unsupported function: $function")
                    callback("-1", "Unsupported play function: $function", null)
                }
            } catch (e: Exception) {
                Logger.e("PortableV5HybridViewModel", "handlePlayFunction() >>> error: ${e.message}", e)
                callback("-1", "Error executing play function: ${e.message}", null)
            }
        }
    }

    /**
     * The coordinator is created lazily with a callback bound to this model.
     */
    private val counterfeitCoordinator by lazy {
        V5CounterfeitCoordinator(CounterfeitCallback(this))
    }

    /**
     * Takes "#RRGGBB" or "RRGGBB" and returns the three channels as 0–255 values. For example,
     * "#FF8000" gives (255, 128, 0). Input of any other length, such as "#FFF", returns null. A
     * segment that toInt(16) rejects is logged and also returns null.
     */
    private fun parseHexColor(hexColor: String): Triple<Int, Int, Int>? {
        // Remove # if present
        val cleanHex = hexColor.removePrefix("#")

        if (cleanHex.length != 6) {
            return null
        }

        return try {
            val r = cleanHex.substring(0, 2).toInt(16)
            val g = cleanHex.substring(2, 4).toInt(16)
            val b = cleanHex.substring(4, 6).toInt(16)
            Triple(r, g, b)
        } catch (e: Exception) {
            Logger.e("PortableV5HybridViewModel", "parseHexColor() >>> error parsing $hexColor: $e")
            null
        }
    }

    private fun handleSetMoodSound(data: JsonObject?, callback: (String, String?, Any?) -> Unit) {
        viewModelScope.launch {
            handleSetMoodSoundAsync(data, callback, this@PortableV5HybridViewModel)
        }
    }

    /**
     * Runs synchronously, unlike the other handlers. Only a resume notifies
     * PortableV5PlayerViewModel's relay, and success is reported in both directions.
     */
    private fun togglePlayback(callback: (String, String?, Any?) -> Unit) {
        if (MoodSoundPlayer.isPlaying()) {
            MoodSoundPlayer.pause()
        } else {
            MoodSoundPlayer.resume()
            PortableV5PlayerViewModel.relay.notifyResumed()
        }
        JsCallbacks.success(callback)
    }

    /**
     * Like handleSetMoodSound, this launches on viewModelScope's default dispatcher, not the IO
     * dispatcher, so the work stops when the model is cleared.
     */
    private fun handleSetMoodSoundState(data: JsonObject?, callback: (String, String?, Any?) -> Unit) {
        viewModelScope.launch {
            handleSetMoodSoundStateAsync(data, callback, this@PortableV5HybridViewModel)
        }
    }

}
