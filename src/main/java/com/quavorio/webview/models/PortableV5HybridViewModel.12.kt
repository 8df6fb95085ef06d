/*
 * Serves a hybrid web screen for a portable V5 device by answering requests from the page and
 * pushing device state back to it. Request handlers such as handleEnterQSG2, handleGetPlayInfo and
 * handleGetMoodSoundInfo answer through a callback that takes "0" for success or "-1" with a
 * message for an error. Device notifications for party group type, playtime boost and mood sound
 * are moved onto AppDispatchers.Default, where they update the shared audioStatus and forward the
 * result. Because audioStatus is lateinit, it must be assigned before any handler or notification
 * runs, or reading it throws UninitializedPropertyAccessException.
 */
package com.quavorio.webview.models

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralteto.one.configuration.ProductCatalog
import com.quavorio.connect.BaseGattSession
import com.quavorio.connect.EnumConnectionStatus
import com.quavorio.discover.DeviceManager
import com.quavorio.discover.bean.PortableV5Device
import com.quavorio.discover.bean.bt.BaseDevice
import com.quavorio.discover.info.GeneralRole
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.log.Logger2
import com.quavorio.v5protocol.bean.devinfofeat.V5EqInfo
import com.quavorio.v5protocol.bean.devinfofeat.V5MoodSound
import com.quavorio.v5protocol.bean.devinfofeat.V5PartyGroupType
import com.quavorio.v5protocol.bean.devinfofeat.V5PartyGroupTypeEnum
import com.quavorio.v5protocol.bean.devinfofeat.V5PlaytimeBoost
import com.quavorio.webview.CommonHybridActivity
import com.quavorio.webview.DeviceControlHybridActivity
import com.quavorio.webview.DeviceInfoBuilder
import com.quavorio.webview.DeviceRoleInfo
import com.quavorio.webview.MoodSound
import com.quavorio.webview.MoodSoundHelper
import com.quavorio.webview.MoodSoundPlayer
import com.quavorio.webview.WebViewBridge
import com.quavorio.thread.AppDispatchers
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import com.zalsabex.SkinResourcesUtils as ResourceStrings

/**
 * Implements IHybridViewModel with Any for the first two type arguments and concrete device and
 * role types for the rest.
 */
class PortableV5HybridViewModel : ViewModel(), IHybridViewModel<Any, Any, BaseDevice, GeneralRole<*, *, *, *>, GeneralRole<*, *, *, *>, BaseDevice, PortableV5Device> {
    companion object {
        private const val TAG = "PortableV5HybridViewModel"
    }

    /**
     * Holding the activity through a WeakReference lets the activity be garbage-collected while
     * this view model is still alive.
     */
    private lateinit var activityRef: WeakReference<DeviceControlHybridActivity>
    private var hybridBridge: WebViewBridge? = null
    private lateinit var deviceAddress: String
    private lateinit var deviceManager: DeviceManager
    private var device: PortableV5Device? = null
    private lateinit var stateFlow: MutableSharedFlow<DeviceEvent>
    /**
     * Listener that takes a connection status and the GATT session it came from; it stays null
     * until it is assigned.
     */
    private var connectionStatusListener: ((status: EnumConnectionStatus, gattSession: BaseGattSession<*, *, *>) -> Unit)? = null

    private var busy = false
    private var active = false
    private lateinit var audioStatus: MoodState

    /**
     * Stays null until an EQ list is stored.
     */
    private var eqInfoList: List<V5EqInfo>? = null

    private fun handleEnterQSG2(
        activity: CommonHybridActivity,
        callback: (status: String, message: String?, response: Any?) -> Unit,
        pidFromJS: String?
    ) {
        Logger.info(TAG, "handleEnterQSG()")
        // The callback reports success only when a pid is given, the catalog has a config for it and
        // that config has a QSG URL; in every other case it reports an error.
        pidFromJS?.let { safePid ->
            ProductCatalog.findConfig(safePid)?.let { config ->
                config.getUrls()?.urlQsg?.let { urlQsg ->
                    Logger.info(
                        TAG, "launchQsg pid: $pidFromJS, \nurls: $urlQsg"
                    )
                    openUrlInWebView(
                        activity, urlQsg,
                        ResourceStrings.getString("jbl_Quick_Start_Guide")
                    )

                    // The callback returns Unit, which is not null, so on this path the elvis
                    // branch below is skipped and only the success result is sent.
                    callback("0", null, null)
                }
            }
        } ?: callback("-1", "Quick start guide not available for pid: $pidFromJS", null)
    }

    private fun onPartyGroupType(type: V5PartyGroupType) {
        viewModelScope.launch(AppDispatchers.Default) {
            // The role info receives true for every party group type except AuracastParty and
            // false for AuracastParty.
            onDeviceRoleChanged(DeviceRoleInfo(type.type != V5PartyGroupTypeEnum.AuracastParty))
            // The group type is computed from the current device and written into the shared
            // device info before that info is forwarded.
            audioStatus.deviceInfo().setGroupType(
                DeviceInfoBuilder.getGroupType(getDevice())
            )
            onDeviceInfoUpdated(audioStatus.deviceInfo())
        }
    }


    private fun onPlayTimeBoost(playTimeBoost: V5PlaytimeBoost) {
        viewModelScope.launch(AppDispatchers.Default) {
            // Only the on or off flag is copied into the shared state, and the whole playtimeBoost
            // object is then sent to the page as JSON.
            audioStatus.playtimeBoost().setOn(playTimeBoost.isOn)
            Logger.debug("DevTester", "getPlayTimeBoost() >>> passback: ${getDevice().isEnabled}")
            getHybridListener()?.sendToWeb(
                "playtimeboostInfo", Tools.toJson(audioStatus.playtimeBoost())
            )
        }
    }

    /**
     * Fills the play info with the mood sound of the given pattern ID and its image,
     * then pushes the updated mood sound info.
     *
     * @param patternId ID of the mood sound pattern.
     */
    private suspend fun updatePlayInfoForMoodSound(patternId: String) {
        try {
            Logger2.info(TAG) { "updatePlayInfoForMoodSound() >>> updating player info for pattern: $patternId" }
            val moodSound: MoodSound? = MoodSoundHelper.getMoodSoundById(patternId)
            // Because run is inline, this return leaves updatePlayInfoForMoodSound itself, so an
            // unknown ID changes no play info and pushes nothing.
            moodSound ?: run {
                Logger2.debug(TAG) { "updatePlayInfoForMoodSound() >>> mood sound not found for pattern ID: $patternId" }
                return
            }

            val base64Image: String? = loadMoodSoundImageAsBase64(moodSound.imagePath)
            // Only the first character is changed, and only if it is lowercase, so "rain" becomes
            // "Rain" and "Rain" stays the same.
            audioStatus.playInfo().setTitle(moodSound.name.replaceFirstChar { firstCharacter ->
                if (firstCharacter.isLowerCase()) firstCharacter.titlecase() else firstCharacter.toString()
            })
            audioStatus.playInfo().setSource("Mood Sound")
            audioStatus.playInfo().setPlaying(true)
            audioStatus.playInfo().setImage(base64Image)
            audioStatus.playInfo().setVisible(true)

            Logger2.info(TAG) { "updatePlayInfoForMoodSound() >>> mood sound info updated: name=${moodSound.name}, imageLoaded=${base64Image != null}" }
            // Runs only after every play info field has been set, so the pushed info includes the
            // new title, source, image and visibility.
            updateMoodSoundInfo()
        } catch (exception: Exception) {
            // The exception is logged and not rethrown, so callers such as handleGetPlayInfo still
            // report success when this update fails.
            Logger2.error(TAG, exception) { buildPlayInfoErrorMessage(exception) }
        }
    }

    private fun handleGetPlayInfo(
        callback: (status: String, message: String?, response: Any?) -> Unit
    ) {
        viewModelScope.launch {
            try {
                Logger.info(TAG, "handleGetPlayInfo() >>> fetching play info")
                if (queryPlaybackActive()) {
                    Logger.info(
                        TAG, "handleGetPlayInfo() >>> mood sound session is active, updating player info"
                    )
                    // If a mood sound is current, its ID drives a full play info refresh; if not,
                    // the existing mood sound info is pushed unchanged.
                    MoodSoundPlayer.currentMoodSound?.let { currentMoodSound ->
                        val id = currentMoodSound.id
                        updatePlayInfoForMoodSound(id)
                    } ?: run {
                        updateMoodSoundInfo()
                    }
                } else {
                    // This branch runs when queryPlaybackActive returns false.
                    resetLightState()
                }
                // Success is reported on every branch that returns normally; only an exception
                // thrown in this block leads to the "-1" callback.
                callback("0", null, null)
            } catch (e: Exception) {
                Logger.error(TAG, "handleGetPlayInfo() >>> error: ${e.message}", e)
                callback("-1", "Error getting play info: ${e.message}", null)
            }
        }
    }

    private fun handleGetMoodSoundInfo(
        callback: (status: String, message: String?, response: Any?) -> Unit
    ) {
        viewModelScope.launch {
            try {
                Logger.info(TAG, "handleGetMoodSoundInfo() >>> value returned: ${audioStatus}")
                // The response is the shared audioStatus after conversion by
                // Tools.toMoodSoundInfo, so the page receives whatever state was last stored.
                callback("0", null, Tools.toMoodSoundInfo(audioStatus))
            } catch (e: Exception) {
                Logger.error(TAG, "handleGetMoodSoundInfo() >>> error: ${e.message}", e)
                // On failure the raw audioStatus is passed as the response alongside the error.
                callback("-1", "Error getting mood sound Proxy: ${e.message}", audioStatus)
            }
        }
    }

    private data class SetBedsideLampTemperature(var temperature: Int, var hexColor: String?)

    private fun onMoodSoundChanged(moodSound: V5MoodSound) {
        viewModelScope.launch(AppDispatchers.Default) {
            // The change is handed to MoodState together with this view model.
            MoodState.onMoodSoundChanged(moodSound, this@PortableV5HybridViewModel)
        }
    }
}
