package com.quavorio.webview.models.luxury

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.Utils
import com.google.gson.JsonObject
import com.quavorio.connect.BaseBrEdrSession
import com.quavorio.connect.BaseGattSession
import com.quavorio.connect.EnumConnectionStatus
import com.quavorio.discover.ScanManager
import com.quavorio.discover.bean.DeviceInfo2
import com.quavorio.discover.bean.bt.BtDeviceInfo
import com.quavorio.discover.info.GeneralRole
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.log.Logger2
import com.quavorio.v5protocol.bean.devinfofeat.EQCategoryEnum
import com.quavorio.v5protocol.bean.devinfofeat.V5EqInfo
import com.quavorio.v5protocol.bean.devinfofeat.V5LightShow
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingCustomColor
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingGroupID
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingLoopInfo
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingSpeed
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingStatus
import com.quavorio.v5protocol.bean.devinfofeat.V5PortableEqInfo
import com.quavorio.v5protocol.bean.devinfofeat.V5SyncTimeFeature
import com.quavorio.webview.BooleanState
import com.quavorio.webview.DeviceControlHybridActivity
import com.quavorio.webview.IntState
import com.quavorio.webview.LightShowEffect
import com.quavorio.webview.LightShowEvent
import com.quavorio.webview.MoodSoundHelper
import com.quavorio.webview.MoodSoundPlayer
import com.quavorio.webview.WebViewBridge
import com.quavorio.webview.models.IHybridViewModel
import com.quavorio.webview.models.wddr.HybridV5Helper
import com.quavorio.thread.AppDispatchers
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import com.quavorio.util.JsonParser2

class LuxuryV5HybridViewModel(
    internal var device: DeviceInfo2,
    weakActivity: WeakReference<DeviceControlHybridActivity>
) : ViewModel(), IHybridViewModel<
        Any, Any, BtDeviceInfo,
        GeneralRole, GeneralRole,
        BtDeviceInfo, DeviceInfo2
        > {

    companion object

    private data class SetBedsideLampTemperature(
        var temperature: Int,
        var hexColor: String?
    )

    private var bridge: WebViewBridge? = null
    private val activityRef: WeakReference<DeviceControlHybridActivity> = weakActivity

    private val deviceId = "LuxuryV5HybridViewModel"

    private val deviceManager = provideDeviceManager()

    private var isEnabled = false


    private var eqInfo: V5EqInfo? = null
    // Replay of one gives a late collector the latest event, and the extra slot lets one more
    // emission be buffered while a collector is still busy.
    internal val stateFlow = MutableSharedFlow<LuxuryEvent>(replay = 1, extraBufferCapacity = 1)


    private val stateHolder = DeviceEventListener()


    // Each helper is built on first use. The getters below cast the result, so a factory returning
    // another type fails with ClassCastException at the getter, not here.
    private val helperLazy = lazy { createHybridV5Helper(this) }
    private val colorLazy = lazy { createEqInfoList(this) }
    private val effectLazy = lazy { createPortableEqInfoList(this) }
    private val helperLazy2 = lazy { createDeviceListListener(this) }

    private var gattCallback: ((EnumConnectionStatus, BaseGattSession<*, *, *>) -> Unit)? = null
    private var brEdrCallback: ((EnumConnectionStatus, BaseBrEdrSession<*, *, *>) -> Unit)? = null

    internal val sessions = mutableMapOf<String, ListenerEntry>()

    // This must stay below stateHolder. Property initializers run in declaration order, so moving
    // it above would read stateHolder before it is set.
    private val viewState = LuxuryViewState(
        BooleanState(false),
        IntState(0),
        stateHolder.buildState(device)
    )


    init {
        val listener = MajorDeviceListener(device)
        // With no session key the listener is still registered, but it gets no entry in sessions.
        device.sessionKey()?.let { sessions[it] = ListenerEntry(device, listener) }
        device.registerDeviceListener(listener)
        // The current time is pushed to the device once, on construction, using the device's own
        // write timeout.
        device.writeV5Features(arrayOf(V5SyncTimeFeature.now()), device.writeTimeoutMs())
        // The listener is added before the scan starts, so results from that scan reach it.
        ScanManager.addListener(getPlayerListener())
        val context = Utils.getApp()
        ScanManager.start(context, false)

        // 注册回调：播放停止
        MoodSoundPlayer.setOnMoodSoundStopCallback { handleMoodSoundStop(this) }

        // 注册回调：播放暂停
        MoodSoundPlayer.setOnMoodSoundPauseCallback { handleMoodSoundPause(this) }

        // 注册回调：音频焦点被抢占
        MoodSoundPlayer.setOnAudioFocusLostCallback { handleAudioFocusLost(this) }
    }



    private suspend fun getPortableEQ(
        jsonObject: JsonObject,
        callback: (errno: String, errmsg: String?, res: Any?) -> Unit
    ) {
        // Any failure, including a Throwable from getEQFromDevice, is reported as errno "-1"
        // instead of being thrown to the caller.
        try {
            val eqResult = getEQFromDevice(EQCategoryEnum.CURRENT_EQ)
            Logger.debug("LuxuryV5HybridViewModel", "handleGetEQ() >>> passback: ${JsonParser2.toJson(eqResult)}")
            callback("0", null, Tools.toJsonElement(eqResult))
        } catch (e: Throwable) {
            callback("-1", "getPortableEQ failed $e", null)
        }
    }









    /**
     * 灯效变化
     */
    private fun onLightShow(lightShow: V5LightShow) {
        viewModelScope.launch(AppDispatchers.main()) { // 异步更新
            Logger2.debug("LuxuryV5HybridViewModel") { "onLightShow() >>> effectId: ${lightShow.effectId}" }
            // While suppressed, the effect is dropped entirely: nothing is notified, and neither
            // the pending flag nor effectIdState changes.
            if (!viewState.isLightShowSuppressed()) {
                val event = LightShowEvent(LightShowEffect(lightShow.effectId.toString()))
                this@LuxuryV5HybridViewModel.notifyLightShow(event)
                // Pending is cleared only after the page has been notified of the new effect.
                viewState.setLightShowPending(false)
                viewState.effectIdState().update(lightShow.effectId)
            }
        }
    }

    private fun getPortableEqInfoList(): List<V5PortableEqInfo> {
        return effectLazy.value as List<V5PortableEqInfo>
    }

    /**
     * 灯光自定义颜色变化
     */
    private fun onLightingCustomColorChanged(customColor: V5LightingCustomColor) {
        // 异步更新
        viewModelScope.launch(AppDispatchers.main()) {
            lightingCustomColorChanged(customColor)
        }
    }

    private fun getEqInfoList(): List<V5EqInfo> {
        return colorLazy.value as List<V5EqInfo>
    }



    /**
     * 灯光组ID变化
     */
    private fun onLightingGroupIDChanged(groupID: V5LightingGroupID) {
        // 异步更新
        viewModelScope.launch(AppDispatchers.main()) {
            lightingGroupIdChanged(groupID)
        }
    }

    /**
     * 更新播放信息中的mood sound信息
     *
     * 根据模式ID获取mood sound的详细信息（名称、图片等），
     * 并更新到播放信息中
     *
     * @param patternId 模式ID（对应mood sound的ID）
     */
    private suspend fun updatePlayInfoForMoodSound(patternId: String) {
        // Errors are logged and swallowed, so play info may be left partly updated with no
        // notification sent.
        try {
            Logger2.debug("LuxuryV5HybridViewModel") { "updatePlayInfoForMoodSound() >>> updating player info for pattern: $patternId" }

            // 获取mood sound详细信息
            val moodSound = MoodSoundHelper.getMoodSoundById(patternId)
            // An unknown pattern leaves play info untouched and sends no notification.
            if (moodSound == null) {
                Logger2.warn("LuxuryV5HybridViewModel") { "updatePlayInfoForMoodSound() >>> mood sound not found for pattern ID: $patternId" }
                return
            }

            // This may be null when no image loads, and the cover is then set to null.
            val base64 = loadMoodSoundImageAsBase64(moodSound.imagePath)
            // Only the first character is capitalized, for example "rain sound" becomes "Rain
            // sound". A leading uppercase or non-letter character is kept as is.
            viewState.playInfo().setTitle(
                    moodSound.name.replaceFirstChar { if (it.isLowerCase()) it.titlecase() else it.toString() }
            )
            viewState.playInfo().setArtist("Mood Sound")
            viewState.playInfo().setShowInfo(true)
            viewState.playInfo().setCoverBase64(base64)
            viewState.playInfo().setMoodSound(true)

            Logger2.debug("LuxuryV5HybridViewModel") { "updatePlayInfoForMoodSound() >>> mood sound info updated: name=${moodSound.name}, imageLoaded=${base64 != null}" }

            // 通知播放信息变化
            notifyPlayInfo()

        } catch (e: Exception) {
            Logger2.error("LuxuryV5HybridViewModel", e) { "updatePlayInfoForMoodSound() >>> error: $e" }
        }
    }




    private fun getPlayerListener(): DeviceListListener {
        return helperLazy2.value as DeviceListListener
    }

    /**
     * 循环信息变化
     */
    private fun onLightingLoopInfoChanged(loopInfo: V5LightingLoopInfo) {
        viewModelScope.launch(AppDispatchers.main()) {
            lightingLoopInfoChanged(loopInfo)
        }
    }

    private fun getHelper(): HybridV5Helper {
        return helperLazy.value as HybridV5Helper
    }

    /**
     * 速度变化
     */
    private fun onLightingSpeedChanged(speed: V5LightingSpeed) {
        viewModelScope.launch(AppDispatchers.main()) {
            lightingSpeedChanged(speed)
        }
    }

    /**
     * 灯光状态变化
     */
    private fun onLightingStatusChanged(lightingStatus: V5LightingStatus) {
        // This is logged before dispatch, so the log order follows arrival order rather than
        // handling order.
        Logger.info("LuxuryV5HybridViewModel", "onLightingStatusChanged() >>> isOn: ${lightingStatus.isOn}, isPreview: ${lightingStatus.isPreview}, syncingStatus: ${lightingStatus.syncingStatus}")
        viewModelScope.launch(AppDispatchers.main()) {
            lightingStatusChanged(lightingStatus)
        }
    }





}
