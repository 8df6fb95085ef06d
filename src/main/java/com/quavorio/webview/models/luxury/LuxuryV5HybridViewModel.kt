/*
 * Backs a hybrid WebView page that controls one V5-protocol Bluetooth speaker. Calls from the page
 * arrive in onCustomEvent, which picks a handler by event name. Each handler queries or writes
 * device features and answers through a callback: an errno string ("0" for success, "-1" for
 * failure), an optional message and optional JSON. Device notifications come in through
 * MajorDeviceListener, DeviceCallbacks and brEdrSessionListener; they are routed to the
 * on...Changed handlers, which launch coroutines on viewModelScope, update the light and state
 * models and push named events to the page. State is shared across calls in several places: the
 * sessions map holds the registered listeners, the EQ preset lists load lazily, and
 * getEQFromDevice sets the isEnabled flag that setPortableEQ later reads. The init block registers
 * the device listener, the scan listener and the MoodSoundPlayer callbacks, and onCleared undoes
 * that registration.
 */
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
import com.quavorio.btstereopair.BTStereoPairActivity
import com.quavorio.discover.DeviceManager
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.music.player.FullPlayerActivity
import com.quavorio.ota.v5.V5OTAActivity
import com.quavorio.startActivityIfResolvable
import com.quavorio.v5protocol.bean.devinfofeat.IV5Write
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingSunsetMode
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingTemperature
import com.quavorio.v5protocol.bean.devinfofeat.V5MoodSound
import com.quavorio.v5protocol.bean.devinfofeat.V5PartyGroupType
import com.quavorio.v5protocol.bean.devinfofeat.V5PartyGroupTypeEnum
import com.quavorio.v5protocol.bean.devinfofeat.V5PlaytimeBoost
import com.quavorio.v5protocol.bean.devinfofeat.V5PortableMicConnectionStatus
import com.quavorio.v5protocol.bean.devinfofeat.V5RGBColorLooping
import com.quavorio.webview.CommonHybridActivity
import com.quavorio.webview.DeviceInfoBuilder
import com.quavorio.webview.DeviceRoleInfo
import com.quavorio.webview.MoodSoundStateManager
import com.quavorio.thread.AppDispatchers as DispatchersProvider
import com.zalsabex.SkinResourcesUtils as ResourceStrings
import com.google.gson.Gson
import com.quavorio.music.player.HomeBTV5PlayerViewModel
import com.quavorio.v5protocol.bean.devinfofeat.EQStatusEnum
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5SongName
import com.quavorio.webview.models.CallbackHelper
import com.ralteto.one.configuration.ProductCatalog
import com.quavorio.discover.bean.bt.btDevice
import com.quavorio.report.OneCloudReporter
import com.quavorio.report.PortableDevs
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingEffectReset
import com.quavorio.webview.SunsetModeInfo
import kotlin.math.ceil
import kotlinx.coroutines.withContext
import com.quavorio.connect.supportsBedsideLamp
import com.quavorio.connect.supportsMoodSound
import com.quavorio.connect.supportsSunsetMode
import com.quavorio.discover.bean.device
import com.quavorio.log.LazyLogger
import com.quavorio.v5protocol.bean.devinfofeat.V5BassBoost
import com.quavorio.v5protocol.bean.devinfofeat.V5BassBoostLight
import com.quavorio.v5protocol.bean.devinfofeat.V5LightBrightness
import com.quavorio.v5protocol.bean.devinfofeat.V5LightColorPresets
import com.quavorio.webview.BassBoostInfo
import com.quavorio.webview.BassBoostLightInfo
import com.quavorio.webview.BedsideLampCardInfo
import com.quavorio.webview.HybridBridge
import com.quavorio.webview.LightBrightnessInfo
import com.quavorio.webview.LightColorPresetInfo
import com.quavorio.webview.LightShowInfo
import com.quavorio.webview.LightStateInfo
import com.quavorio.webview.MoodSoundCardInfo
import com.quavorio.webview.MoodSoundPlayerParams
import com.quavorio.webview.SunsetModeCardInfo
import com.quavorio.webview.models.invokeFailure
import com.quavorio.webview.models.invokeSuccess
import com.galsaza.view.pagesdevcenter.devicesetting.QuickStartGuideWebActivity
import kotlin.jvm.functions.Function3
import kotlinx.coroutines.Dispatchers
import com.blankj.utilcode.util.GsonUtils
import com.quavorio.v5protocol.bean.devinfofeat.PortableEQCategoryEnum
import com.quavorio.v5protocol.bean.devinfofeat.V5EqInfoWrap
import com.quavorio.v5protocol.bean.devinfofeat.V5SetEqPortableWrap
import com.quavorio.webview.BandBoxMicBean
import com.quavorio.webview.EqSetRequest
import com.quavorio.connect.isDeviceReady
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5ActiveAudioSource
import com.quavorio.v5protocol.bean.devinfofeat.V5ArtistName
import com.quavorio.v5protocol.bean.devinfofeat.V5AudioMuteStatus
import com.quavorio.v5protocol.bean.devinfofeat.V5AudioOperation
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeout
import com.quavorio.connect.hasBassBoost
import com.quavorio.connect.hasBassBoostLight
import com.quavorio.discover.bean.DeviceConnection
import com.quavorio.v5protocol.bean.devinfofeat.V5AudioVolume
import com.quavorio.v5protocol.bean.devinfofeat.V5DeviceName
import com.quavorio.webview.BedsideLampInfo
import com.quavorio.webview.models.complete
import com.quavorio.webview.models.luxury.firmwareVersion
import com.quavorio.product.info.ProductInfoActivity
import com.quavorio.product.setting.activity.BaseProductSettingsActivity
import com.quavorio.v5protocol.bean.devinfofeat.V5EqInfoPortableWrap
import com.quavorio.v5protocol.bean.devinfofeat.V5EqInfoQuery
import com.quavorio.webview.EqPreset2
import com.quavorio.webview.EqResult
import com.quavorio.oobe.wifi.LocalCacheAdapter
import com.quavorio.v5protocol.bean.devinfofeat.V5FirmwareVersion
import com.quavorio.v5protocol.bean.devinfofeat.V5LeftDeviceBatteryStatus
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingEffectInfoList
import com.quavorio.webview.ElementControlInfo
import com.quavorio.webview.LightControlInfo
import com.quavorio.webview.LightPattern
import com.quavorio.connect.getUpdateInfo
import com.quavorio.connect.isDeviceConnected
import com.quavorio.v5protocol.bean.devinfofeat.V5LeftSerialNumber
import com.quavorio.webview.JsResponse
import com.quavorio.webview.MicStatusInfo
import com.ralteto.one.configuration.model.Firmware
import kotlinx.coroutines.delay
import kotlinx.coroutines.CoroutineScope
import com.quavorio.bar.app.R
import androidx.lifecycle.LifecycleOwner
import com.quavorio.connect.isSupportGroupOta
import com.quavorio.v5protocol.V5DeviceListener
import com.quavorio.v5protocol.V5Identifier
import com.quavorio.v5protocol.V5Message
import com.quavorio.v5protocol.discover.PartyInfo
import com.quavorio.v5protocol.bean.devinfofeat.V5ChargingLight
import com.quavorio.v5protocol.bean.devinfofeat.V5LLSConnectionStatus
import com.quavorio.v5protocol.bean.devinfofeat.V5PartyChannelType
import com.quavorio.v5protocol.bean.devinfofeat.V5PartyConnectionStatus
import com.quavorio.v5protocol.bean.devinfofeat.V5TotalPlaybackTime
import com.quavorio.discover.bean.V5DeviceInfo

/**
 * Keeps the hosting activity only through a WeakReference, so a model that outlives its screen
 * does not keep that screen in memory. The device is a var, so handlers that read device at
 * different times may see different objects. The many generic arguments fix the device, role and
 * info types the shared IHybridViewModel defaults work with.
 */
class LuxuryV5HybridViewModel(
    internal var device: DeviceInfo2,
    weakActivity: WeakReference<DeviceControlHybridActivity>
) : ViewModel(), IHybridViewModel<
        Any, Any, BtDeviceInfo,
        GeneralRole, GeneralRole,
        BtDeviceInfo, DeviceInfo2
        > {

    companion object

    // Pairs a lamp colour temperature with an optional hex colour string. hexColor may be null
    // when only a temperature is known.
    private data class SetBedsideLampTemperature(
        var temperature: Int,
        var hexColor: String?
    )

    // Stays null until setWebViewBridge runs. Every send through it uses a safe call, so events
    // pushed before the page attaches, or after it detaches with null, are dropped without an
    // error.
    private var bridge: WebViewBridge? = null
    // getDeviceActivity returns this reference. Callers must expect get() to return null once the
    // activity has been collected, as reportPortableV5Analytics checks after a successful report.
    private val activityRef: WeakReference<DeviceControlHybridActivity> = weakActivity

    // A fixed string equal to the class name. It is not read from the device, so it is the same
    // for every speaker.
    private val deviceId = "LuxuryV5HybridViewModel"

    private val deviceManager = provideDeviceManager()

    // Written only by getEQFromDevice: true when the device's current EQ is a preset, false when
    // it is a custom category. setPortableEQ reads it. When it is true and the page asks for
    // CUSTOM, the device is queried instead of being sent the page's gains. So getEQ has to run
    // before setEQ for this flag to match the device.
    private var isEnabled = false


    private var eqInfo: V5EqInfo? = null
    // replay = 1 means a collector that subscribes late still gets the most recent event, such as
    // a ShowAbout request. extraBufferCapacity = 1 lets tryEmit succeed without suspending while a
    // collector is busy. With no collector at all, tryEmit only replaces the replayed value.
    internal val stateFlow = MutableSharedFlow<LuxuryEvent>(replay = 1, extraBufferCapacity = 1)


    // Serves as the state source for mood sound flags, brightness, RGB light state, secondary
    // devices and device-info building. Its isDestroyed flag stops notifyLightControlInfoFromState
    // from sending after teardown.
    private val stateHolder = DeviceEventListener()


    // Each factory runs on first access through its getter (getHelper, getEqInfoList,
    // getPortableEqInfoList, getPlayerListener). The getters cast the lazy value, so a factory
    // that returns another type throws ClassCastException at that first access, not here.
    private val helperLazy = lazy { createHybridV5Helper(this) }
    private val eqInfoListLazy = lazy { createEqInfoList(this) }
    private val portableEqInfoListLazy = lazy { createPortableEqInfoList(this) }
    private val deviceListListenerLazy = lazy { createDeviceListListener(this) }

    // Returned by getGattStatusCallback. MajorDeviceListener invokes it after its own handling, so
    // whoever sets it sees every GATT status change. Null means no extra forwarding.
    private var gattCallback: ((EnumConnectionStatus, BaseGattSession<*, *, *>) -> Unit)? = null
    private var brEdrCallback: ((EnumConnectionStatus, BaseBrEdrSession<*, *, *>) -> Unit)? = null

    // Maps a device key to the device together with the exact listener object registered on it.
    // onCleared and onDeviceRemoved use these entries to remove that same listener.
    // registerDeviceListener uses the map to reuse a listener instead of adding a second one for
    // the same key.
    internal val sessions = mutableMapOf<String, ListenerEntry>()

    // Built once at construction from the device as it is then. It holds the light-show
    // suppression and pending flags, the effect id state and the play info that the mood sound and
    // light show handlers update.
    private val viewState = LuxuryViewState(
        BooleanState(false),
        IntState(0),
        stateHolder.buildState(device)
    )

    // Kept so onCleared can tell whether the player still holds this model's callbacks.
    private val moodSoundStopCallback: () -> Unit = { handleMoodSoundStop(this) }
    private val moodSoundPauseCallback: () -> Unit = { handleMoodSoundPause(this) }
    private val audioFocusLostCallback: () -> Unit = { handleAudioFocusLost(this) }

    // Runs in this order: registers the device listener, sends the current time to the device,
    // adds the scan listener, starts scanning, and then installs the three MoodSoundPlayer
    // callbacks. Because the player keeps only one callback of each kind, this replaces whatever
    // an earlier screen had installed.
    init {
        val listener = MajorDeviceListener(device)
        device.sessionKey()?.let { sessions[it] = ListenerEntry(device, listener) }
        device.registerDeviceListener(listener)
        // Sends a time-sync feature as soon as the model exists, using the device's own write
        // timeout.
        device.writeV5Features(arrayOf(V5SyncTimeFeature.now()), device.writeTimeoutMs())
        // The scan listener is added before the scan starts, so results from the first scan cycle
        // reach it. onCleared unregisters it.
        ScanManager.addListener(getPlayerListener())
        val context = Utils.getApp()
        ScanManager.start(context, false)

        // 注册回调：播放停止
        MoodSoundPlayer.setOnMoodSoundStopCallback(moodSoundStopCallback)

        // 注册回调：播放暂停
        MoodSoundPlayer.setOnMoodSoundPauseCallback(moodSoundPauseCallback)

        // 注册回调：音频焦点被抢占
        MoodSoundPlayer.setOnAudioFocusLostCallback(audioFocusLostCallback)
    }



    // Answers the page's getEQ. It asks the device for its current EQ through getEQFromDevice,
    // which also updates isEnabled as a side effect, and returns the preset list as a JSON
    // element. Any throwable ends in "-1" with the error text and no data, including the
    // NullPointerException thrown when the device does not answer.
    private suspend fun getPortableEQ(
        jsonObject: JsonObject,
        callback: (errno: String, errmsg: String?, res: Any?) -> Unit
    ) {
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
            // While light-show reports are suppressed, a device report is dropped completely: the
            // page gets no event and effectIdState keeps its old value.
            if (!viewState.isLightShowSuppressed()) {
                val event = LightShowEvent(LightShowEffect(lightShow.effectId.toString()))
                this@LuxuryV5HybridViewModel.notifyLightShow(event)
                // The pending flag is cleared only after the page has been told, and then the
                // effect id is stored. A report that was dropped therefore leaves an earlier
                // pending request marked as pending.
                viewState.setLightShowPending(false)
                viewState.effectIdState().update(lightShow.effectId)
            }
        }
    }

    private fun getPortableEqInfoList(): List<V5PortableEqInfo> {
        return portableEqInfoListLazy.value as List<V5PortableEqInfo>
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
        return eqInfoListLazy.value as List<V5EqInfo>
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
        // Fills the shared play info with the mood sound's name, a fixed artist label, the cover
        // and the mood-sound flag, then pushes playInfo. Errors are logged here and never reach
        // the caller.
        try {
            Logger2.debug("LuxuryV5HybridViewModel") { "updatePlayInfoForMoodSound() >>> updating player info for pattern: $patternId" }

            // 获取mood sound详细信息
            val moodSound = MoodSoundHelper.getMoodSoundById(patternId)
            // An unknown pattern id returns before notifyPlayInfo, so the page keeps showing
            // whatever play info it had before.
            if (moodSound == null) {
                Logger2.warn("LuxuryV5HybridViewModel") { "updatePlayInfoForMoodSound() >>> mood sound not found for pattern ID: $patternId" }
                return
            }

            val base64 = loadMoodSoundImageAsBase64(moodSound.imagePath)
            // Capitalises only the first character: "rain" becomes "Rain", and a name that already
            // starts with a capital or a non-letter stays unchanged.
            viewState.playInfo().setTitle(
                    moodSound.name.replaceFirstChar { if (it.isLowerCase()) it.titlecase() else it.toString() }
            )
            viewState.playInfo().setArtist("Mood Sound")
            viewState.playInfo().setShowInfo(true)
            viewState.playInfo().setCoverBase64(base64)
            // Marks this play info as a mood sound, as opposed to a Bluetooth track's song and
            // artist.
            viewState.playInfo().setMoodSound(true)

            Logger2.debug("LuxuryV5HybridViewModel") { "updatePlayInfoForMoodSound() >>> mood sound info updated: name=${moodSound.name}, imageLoaded=${base64 != null}" }

            // 通知播放信息变化
            notifyPlayInfo()

        } catch (e: Exception) {
            Logger2.error("LuxuryV5HybridViewModel", e) { "updatePlayInfoForMoodSound() >>> error: $e" }
        }
    }




    private fun getPlayerListener(): DeviceListListener {
        return deviceListListenerLazy.value as DeviceListListener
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
        // Logs on the calling thread before the hop to the main dispatcher, so the log shows the
        // order in which reports arrived even though the model update runs later.
        Logger.info("LuxuryV5HybridViewModel", "onLightingStatusChanged() >>> isOn: ${lightingStatus.isOn}, isPreview: ${lightingStatus.isPreview}, syncingStatus: ${lightingStatus.syncingStatus}")
        viewModelScope.launch(AppDispatchers.main()) {
            lightingStatusChanged(lightingStatus)
        }
    }






    override var device: BaseDevice

    // The bridge is passed as a lambda, so the helper reads the current bridge each time it sends.
    // A bridge attached after the helper was created is still used.
    private val hybridV5Helper by lazy {
        HybridV5Helper(device, viewModelScope) { bridge }
    }

    internal val lightModel: LightModel

    // Only the playing flag is taken from the report. The full playback state object is then
    // serialised and sent as playbackStateInfo. Errors are logged under the updatePlayInfo label.
    private fun onMoodSoundChanged(moodSound: V5MoodSound) {
        viewModelScope.launch(DispatchersProvider.io()) {
            try {
                val sound = moodSound
                lightModel.playbackState().setPlaying(sound.isPlaying)
                bridge?.sendToWeb("playbackStateInfo", Tools.toJsonString(lightModel.playbackState()))
            } catch (e: Exception) {
                Logger.e("LuxuryV5HybridViewModel", "updatePlayInfo error: ${e.message}")
            }
        }
    }

    // The temperature feature is reduced to the strings "On" or "Off" in the light model, and the
    // whole light-control object is pushed as temperatureDetail.
    private fun onLightingTemperatureChanged(temperature: V5LightingTemperature) {
        viewModelScope.launch(DispatchersProvider.io()) {
            try {
                val v5LightingTemperature = temperature
                lightModel.lightControl().lightModel()
                    .setTemperatureEnableValue(if (v5LightingTemperature.isOn) "On" else "Off")
                bridge?.sendToWeb("temperatureDetail", Tools.toJsonString(lightModel.lightControl()))
            } catch (e: Exception) {
                Logger.e("LuxuryV5HybridViewModel", "updateTemperatureSettings error: ${e.message}")
            }
        }
    }

    // Stores the mic status and refreshes the group info before pushing getMic. This block has no
    // try, so an exception here ends the coroutine without a push.
    private fun onMicConnectionStatusChanged(micStatus: V5PortableMicConnectionStatus) {
        viewModelScope.launch(DispatchersProvider.io()) {
            lightModel.microphone().system()
                .setMicStatus(micStatus.connectionStatusValue.status)
            onDeviceInfoUpdated(lightModel.groupInfo())
            bridge?.sendToWeb("getMic", Tools.toJsonString(lightModel.microphone().system()))
        }
    }

    // The same colour list goes to two places, the 360 ring and the custom plug list, so both show
    // the same colours. The whole RGB manager is then serialised for the page.
    private fun onRGBCustomColorChanged(customColor: V5RGBColorLooping) {
        viewModelScope.launch(DispatchersProvider.io()) {
            try {
                val sound = customColor
                lightModel.rgbControlManager().rgb360()
                    .setRgb360Color(sound.rgbArrayListColor)
                lightModel.rgbControlManager().setCustomRgbColorPlugList(sound.rgbArrayListColor)
                bridge?.sendToWeb("customRgbInfo", Tools.toJsonString(lightModel.rgbControlManager()))
            } catch (e: Exception) {
                Logger.e("LuxuryV5HybridViewModel", "updatePlayInfo error: ${e.message}")
            }
        }
    }

    // Stores the boost flag and pushes playtimeboostInfo. The log line only shows the device's
    // passback info.
    private fun onPlayTimeBoost(playTimeBoost: V5PlaytimeBoost) {
        viewModelScope.launch(DispatchersProvider.io()) {
            lightModel.playTimeBoostState().setPlayTimeBoost(playTimeBoost.isOn)
            Logger.d("Mirela", "getPlayTimeBoost() >>> passback: ${device.passbackInfo}")
            bridge?.sendToWeb("playtimeboostInfo", Tools.toJsonString(lightModel.playTimeBoostState()))
        }
    }

    // The role flag is true for every party type except AuracastParty; for example
    // LongLastingStereo gives true. The group type is then rebuilt from the device, not taken from
    // the report, and the group info is pushed.
    private fun onPartyGroupType(type: V5PartyGroupType) {
        viewModelScope.launch(DispatchersProvider.io()) {
            val partyMod = type
            onDeviceRoleChanged(DeviceRoleInfo(partyMod.type != V5PartyGroupTypeEnum.AuracastParty))
            lightModel.groupInfo()
                .setGroupType(with(DeviceInfoBuilder) { device.buildGroupType() })
            onDeviceInfoUpdated(lightModel.groupInfo())
        }
    }

    // Writes sunset mode OFF with no countdown values. The callback reports success right after
    // the write, before the local sunset state is cleared and before fetchDeviceInfo runs. An
    // exception thrown by the write is reported as "-1" with its message.
    private fun handleCancelSunsetMode(callback: (String?, String?, Any?) -> Unit) {
        viewModelScope.launch {
            try {

                Logger.i("LuxuryV5HybridViewModel", "handleCancelSunsetMode() >>> cancelling sunset mode")

                val sunsetMode = V5LightingSunsetMode(V5LightingSunsetMode.Status.OFF, null, null)

                device.writeFeatures(arrayOf<IV5Write>(sunsetMode), device.writeSource)

                Logger.i("LuxuryV5HybridViewModel", "handleCancelSunsetMode() >>> sunset mode cancelled successfully")
                callback("0", null, null)

                lightModel.sunsetControls().setSunsetActive(false)
                lightModel.sunsetControls().setSunsetStatus(null)

                fetchDeviceInfo()
            } catch (e: Exception) {
                Logger.e("LuxuryV5HybridViewModel", "handleCancelSunsetMode() >>> error: ${e.message}", e)
                callback("-1", "Error cancelling sunset mode: ${e.message}", null)
            }
        }
    }

    // Stops mood sound playback, clears the model's playing flag, and wipes the stored mood sound
    // state for this speaker. Any failure is only logged, because this runs as cleanup on a
    // connection event.
    private fun handleDeviceDisconnection() {
        try {
            Logger.i(
                "LuxuryV5HybridViewModel",
                "handleDeviceDisconnection() >>> device disconnected, stopping mood sound"
            )
            MoodSoundPlayer.stop(false)
            lightModel.setMoodSoundPlaying(false)
            // Prefer the primary address, fall back to the secondary one
            val deviceKey = device.macAddress ?: device.bleAddress
            // Both a null key and an empty key skip the wipe, so a device with no address keeps
            // its stored mood sound state.
            if (!deviceKey.isNullOrEmpty()) {
                MoodSoundStateManager.clearMoodSoundState(deviceKey)
                Logger.i(
                    "LuxuryV5HybridViewModel",
                    "handleDeviceDisconnection() >>> cleared mood sound state for device: $deviceKey"
                )
            }
        } catch (e: Exception) {
            Logger.e("LuxuryV5HybridViewModel", "handleDeviceDisconnection() >>> error: ${e.message}", e)
        }
    }

    // Checks online for the newest firmware. If there is none, it answers "-1". If there is one,
    // it answers "0" before starting the OTA screen, so a failure to start that screen shows up
    // only in the log, never on the page.
    private fun handleEnterOta(activity: CommonHybridActivity, callback: (String?, String?, Any?) -> Unit) {
        viewModelScope.launch {
            Logger2.i("LuxuryV5HybridViewModel") {
                "handleEnterOta() >>> checking for latest firmware online: ${device.checkOnlineFirmware()}"
            }
            val fw = fetchLastFirmware5()
            if (fw == null) {
                callback("-1", "there is no newest ota", null)
            } else {
                Logger2.i("LuxuryV5HybridViewModel") { "handleEnterOta() >>> latest firmware found: $fw" }
                callback("0", null, null)
                val uuid = device.uuid
                if (uuid == null || V5OTAActivity.startOta(activity, uuid, fw) == null) {
                    Logger2.w("LuxuryV5HybridViewModel") {
                        "handleEnterOta() >>> device UUID is null, cannot report analytics"
                    }
                }
            }
        }
    }

    // The errno follows whether an activity could be resolved for the stereo-pair screen with this
    // device. No message is given in either case.
    private fun handleEnterCreateASystem(activity: CommonHybridActivity, callback: (String?, String?, Any?) -> Unit) {
        Logger2.i("LuxuryV5HybridViewModel") {
            "handleEnterCreateASystem() called $activity"
        }
        if (activity.startActivityIfResolvable(
                BTStereoPairActivity::class.java,
                device
            )
        ) {
            callback("0", null, null)
        } else {
            callback("-1", null, null)
        }
    }

    // Same pattern as the create-a-system handler, but it adds a message on failure and also
    // catches exceptions thrown while starting the activity.
    private fun handleEnterFullPlayer(activity: CommonHybridActivity, callback: (String?, String?, Any?) -> Unit) {
        try {
            // Open FullPlayerActivity
            val success = activity.startActivityIfResolvable(FullPlayerActivity::class.java, device)

            if (success) {
                Logger.i("LuxuryV5HybridViewModel", "handleEnterFullPlayer() >>> successfully opened full player")
                callback("0", null, null)
            } else {
                Logger.w("LuxuryV5HybridViewModel", "handleEnterFullPlayer() >>> failed to open full player")
                callback("-1", "Failed to open full player", null)
            }
        } catch (e: Exception) {
            Logger.e("LuxuryV5HybridViewModel", "handleEnterFullPlayer() >>> error: ${e.message}", e)
            callback("-1", "Error opening full player: ${e.message}", null)
        }
    }

    /** The cloud EQ preset of the custom category, if any. */
    private var customEqInfo: V5EqInfo? = null

    private fun onSongNameChanged(songName: V5SongName) {
        viewModelScope.launch(AppDispatchers.io()) { songNameChangedTask(songName, this@LuxuryV5HybridViewModel) }
    }

    private fun onSunsetModeChanged(sunsetMode: V5LightingSunsetMode) {
        viewModelScope.launch(AppDispatchers.io()) { sunsetModeChangedTask(sunsetMode, this@LuxuryV5HybridViewModel) }
    }

    /** Parses "#RRGGBB" or "RRGGBB" into its red, green and blue parts; null if it is not six hex digits. */
    private fun parseHexColor(hexColor: String): Triple<Int, Int, Int>? = try {
        val clean = hexColor.removePrefix("#")
        if (clean.length == 6) {
            // Worked example: "#FF8000" becomes "FF8000" and then (255, 128, 0). A five- or
            // seven-digit string returns null without an exception.
            Triple(
                clean.substring(0, 2).toInt(16),
                clean.substring(2, 4).toInt(16),
                clean.substring(4, 6).toInt(16)
            )
        } else null
    } catch (e: Exception) {
        // Non-hex characters, as in "GG0000", make toInt(16) throw NumberFormatException. That
        // exception is caught, logged and turned into null.
        Logger.e(TAG, "parseHexColor() >>> error parsing $hexColor: $e"); null
    }

    // Toggles on the player's live state, not on cached flags. Only the resume branch tells the
    // home Bluetooth player that mood sound is back, so pausing does not notify it. The page is
    // answered after either branch.
    private fun togglePlayback(callback: (String, String?, Any?) -> Unit) {
        // Toggle mood sound playback
        if (MoodSoundPlayer.isPlaying()) {
            MoodSoundPlayer.pause()
        } else {
            MoodSoundPlayer.resume()
            HomeBTV5PlayerViewModel.onMoodSoundResumed()
        }
        CallbackHelper.complete(callback)
    }

    /** Opens the quick start guide URL of the product in an in-app WebView page. */
    private fun handleEnterQsg(activity: CommonHybridActivity, callback: (String, String?, Any?) -> Unit, pidFromJS: String?) {
        Logger.i(TAG, "handleEnterQSG()")
        // Each step depends on the one before: the pid from the page, then the product config,
        // then its QSG URL. The page is opened and "0" sent only when all three are present.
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
        val pid = device.pid!!
        val presets = ProductCatalog.findEqPresets(pid)
        if (presets != null) {
            Logger.i(TAG, "EQ device pid == ${device.pid} == ${Gson().toJson(presets)}")
            for (preset in presets) {
                val info = V5PortableEqInfo.fromCloudPreset(preset)
                if (info != null) {
                    // list + info builds a new list on every step. The mutable copy is made once,
                    // at the end.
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
        val presets = ProductCatalog.findEqPresets(pid)!!
        presets.map { preset ->
            val info = V5EqInfo.fromCloudPreset(preset, false, EQStatusEnum.Active)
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

    // Picks a refresh path. If isPortableEqReady() is true, the current mood sound's pattern is
    // reloaded, or, when no mood sound is loaded, the code waits for sync to complete. Otherwise
    // the Bluetooth play info is requested again. The callback then answers "0".
    private fun handleGetPlayInfo(callback: (String, String?, Any?) -> Unit) {
        viewModelScope.launch {
            try {
                Logger.i(TAG, "handleGetPlayInfo() >>> fetching play info")
                if (isPortableEqReady()) {
                    Logger.i(TAG, "handleGetPlayInfo() >>> mood sound session is active, updating player info")
                    MoodSoundPlayer.currentMoodSound?.let { moodSound ->
                        // refresh mood sound playinfo
                        loadPatternState(moodSound.id)
                    } ?: awaitSyncComplete()
                } else {
                    //refresh BT play info
                    refreshPlayInfo()
                }
                callback.invoke("0", null, null)
            } catch (e: Exception) {
                Logger.e(TAG, "handleGetPlayInfo() >>> error: ${e.message}", e)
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
        // Asks for the five play-info features in one request. The answers come back through the
        // song, artist, volume, mute and source change handlers, and those handlers push playInfo.
        // This method itself sends nothing to the page.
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

    internal var webViewBridge: WebViewBridge

    private var connectionListener: (EnumConnectionStatus, BaseGattSession<*, *, *>) -> Unit

    val deviceActivity: WeakReference<DeviceControlHybridActivity>

    private val deviceUuid: String

    private val featureController: LuxuryFeatureController

    private val callbackHolders: Map<String, CallbackHolder>

    // Sends the sunset-mode query, then waits for the device's answer, and turns it into the
    // page's SunsetModeInfo.
    private fun handleGetSunsetModeInfo(callback: (String, String?, Any?) -> Unit) {
        viewModelScope.launch {
            try {
                Logger.d("LuxuryV5HybridViewModel", "handleGetSunsetModeInfo() >>> fetching sunset mode info")

                device.queryDevInfo(
                    arrayOf(V5DevInfoFeatID.LightingSunsetMode),
                    device.isBleConnected()
                )

                // Waits up to the default timeout for the device to report its sunset mode; null on failure
                val sunsetMode = device.awaitDevInfo<V5LightingSunsetMode>()

                // The variable named remainingMins holds seconds. Worked example: countdownSeconds
                // 125 gives 125 / 60.0 = 2.08, ceil gives 3, and the page sees enabled, "3m", 3. A
                // status other than ON gives null minutes and an empty label. ON with a null
                // countdown gives "0m".
                if (sunsetMode != null) {
                    val isEnabled = sunsetMode.status == V5LightingSunsetMode.Status.ON
                    val remainingMins = sunsetMode.countdownSeconds ?: 0
                    val timeRemaining = if (isEnabled) ceil(remainingMins / 60.0).toInt() else null

                    val sunsetModeInfo = SunsetModeInfo(
                        isEnabled,
                        if (isEnabled && timeRemaining != null) "${timeRemaining}m" else "",
                        timeRemaining
                    )

                    Logger.d("LuxuryV5HybridViewModel", "handleGetSunsetModeInfo() >>> sunsetModeInfo: $sunsetModeInfo")
                    callback("0", null, Tools.toJson(sunsetModeInfo))
                    return@launch
                }

                // No answer is reported as success with a disabled, empty SunsetModeInfo, not as
                // an error, so the page shows sunset mode as off.
                Logger.w("LuxuryV5HybridViewModel", "handleGetSunsetModeInfo() >>> sunset mode not supported")
                callback("0", null, Tools.toJson(SunsetModeInfo(false, "", null)))
            } catch (e: Exception) {
                Logger.error("LuxuryV5HybridViewModel", "handleGetSunsetModeInfo() >>> error: ${e.message}", e)
                callback("-1", "Error getting sunset mode info: ${e.message}", null)
            }
        }
    }

    // Sends a one-time analytics report for a portable device. It is gated by OneCloudReporter
    // under key "513", so once markReported has run, later calls return here.
    private fun reportPortableV5Analytics() {
        if (!OneCloudReporter.shouldReport(device, "513")) {
            return
        }
        viewModelScope.launch(AppDispatchers.io()) {
            val connected = device.isBleConnected()
            // Data is collected only over a live BLE connection, and on the background dispatcher.
            // Without a connection, or when collection returns null, nothing is sent and nothing
            // is marked, so a later call can try again.
            val data = if (connected) {
                withContext(AppDispatchers.background()) { collectPortableData() }
            } else {
                Logger.w("LuxuryV5HybridViewModel", "reportV5Analytics() >>> fail to generate ble connection with [${device.uuid}]")
                null
            }

            Logger.d("LuxuryV5HybridViewModel", "reportV5Analytics() >>> data:\n$data")
            if (data == null) return@launch

            val sendObj = PortableDevs.buildReportJson(device, data)
            val result = try {
                sendObj.toString()
            }catch (e: Exception) {
                Logger.e("LuxuryV5HybridViewModel", "reportV5Analytics() >>> exception while converting report json obj to string")
                return@launch
            }
            Logger.d("LuxuryV5HybridViewModel", "reportV5Analytics() >>> Final Analytics JSON String :\n$result")

            val reportRslt = withContext(AppDispatchers.background()){ sendAnalytics(result) }
            Logger.d("LuxuryV5HybridViewModel", "reportV5Analytics() >>> report result[$reportRslt]")
            // Only a successful send marks the report in both places: the reporter and the device.
            // The missing-activity check after that only logs and does not undo the marking.
            if (reportRslt) {
                OneCloudReporter.markReported(device, "513")
                device.setAnalyticsReported(true)

                if (deviceActivity.get() == null) {
                    Logger.e("LuxuryV5HybridViewModel", "ANALYTICS_RELATED reportAnalyticsData() >>> uuid[${device.uuid}] missing context")
                    return@launch
                }
            }
        }
    }

    // Emits a DeviceEvent carrying the device and answers "0" at once, whether or not a collector
    // acts on it. Two page events, channelAssignmentClicked and enterSoundTuning, both land here.
    private fun dispatchDeviceCommand(callback: (String, String?, Any?) -> Unit) {
        stateFlow.tryEmit(HybridUiEvent.DeviceEvent(device))
        callback("0", null, null)
    }

    // Writes the lighting reset feature, marks the light model as reset, and only then answers
    // "0".
    private fun resetLighting(callback: (String, String?, Any?) -> Unit) {
        viewModelScope.launch {
            device.writeDevInfo(
                arrayOf(V5LightingEffectReset()),
                device.isBleConnected()
            )

            lightModel.markReset(true)
            callback("0", null, null)
        }
    }

    private fun handleMoodSoundPlayer(jObj: JsonObject, callback: (String, String?, Any?) -> Unit) {
        viewModelScope.launch(AppDispatchers.io()) {
            handleMoodSoundPlayerAsync(jObj, callback, this@LuxuryV5HybridViewModel)
        }
    }

    // Writes the LongLastingStereo party type over the current BLE state. A throwable with no
    // message is reported through its toString, so the page always gets some text.
    private fun saveStereoGroup(callback: (String, String?, Any?) -> Unit) {
        viewModelScope.launch {
            try {
                device.writeDevInfo(
                    arrayOf(V5PartyGroupType(V5PartyGroupTypeEnum.LongLastingStereo)),
                    device.isBleConnected()
                )

                callback("0", null, null)
            } catch (exception: Throwable) {
                callback("-1", exception.message ?: exception.toString(), null)
            }
        }
    }

    private fun handlePlayFunction(jObj: JsonObject, callback: (String, String?, Any?) -> Unit) {
        viewModelScope.launch {
            handlePlayFunctionAsync(jObj, this@LuxuryV5HybridViewModel, callback)
        }
    }

    private val delegate: LuxuryV5Delegate = LuxuryV5Delegate()

    private val listeners: MutableMap<String, ListenerEntry> = mutableMapOf()

    // A missing body writes OFF with BASS_2_BOOST_PLUS. Page level 0 maps to BASS_1_BOOST; any
    // other level, null included, maps to BASS_2_BOOST_PLUS. The callback echoes the parsed info,
    // or null when there was none.
    private fun setBassBoostInfo(data: JsonObject?, callback: Function3<String, String?, Any?, Unit>) {
        try {
            val bassBoostInfo = data?.let { JsonParser2.fromJson(it.toString(), BassBoostInfo::class.java) }
            val status = if (bassBoostInfo?.enabled == true) V5BassBoost.Status.ON else V5BassBoost.Status.OFF
            val level = if (bassBoostInfo?.level == 0) V5BassBoost.BassValue.BASS_1_BOOST else V5BassBoost.BassValue.BASS_2_BOOST_PLUS
            device().writeV5(arrayOf(V5BassBoost(status, level)), device().defaultProtocol())
            callback.invoke("0", null, bassBoostInfo?.let { Tools.toJSONObject(it) })
        } catch (e: Throwable) {
            callback.invoke("-1", "setBassBoostInfo failed $e", null)
        }
    }

    private fun setBassBoostLightInfo(data: JsonObject?, callback: Function3<String, String?, Any?, Unit>) {
        try {
            // A null body fails at !!, and the throwable is reported as "-1". This is unlike
            // setBassBoostInfo, which writes defaults when the body is missing. enabled must be
            // exactly true to switch the light ON.
            val bassBoostLightModel = data?.let { JsonParser2.fromJson(it.toString(), BassBoostLightInfo::class.java) }!!
            val status = if (bassBoostLightModel.enabled == true) V5BassBoost.Status.ON else V5BassBoost.Status.OFF
            Logger.d(
                "LuxuryV5HybridViewModel",
                "setBassBoostLightInfo status == $status == $data"
            )
            device().writeV5(arrayOf(V5BassBoostLight(status)), device().defaultProtocol())
            callback.invoke("0", null, Tools.toJSONObject(bassBoostLightModel))
        } catch (e: Throwable) {
            callback.invoke("-1", "setBassBoostLightInfo failed $e", null)
        }
    }

    private fun handleSetMoodSound(data: JsonObject, callback: Function3<String, String?, Any?, Unit>) {
        viewModelScope.launch {
            callback.invoke("0", null, null)
        }
    }

    private fun handleSetMoodSoundState(data: JsonObject, callback: Function3<String, String?, Any?, Unit>) {
        viewModelScope.launch {
            callback.invoke("0", null, null)
        }
    }

    private fun handleSetSunsetMode(data: JsonObject, callback: Function3<String, String?, Any?, Unit>) {
        viewModelScope.launch {
            callback.invoke("0", null, null)
        }
    }

    private fun setBedsideLampTemperature(data: JsonObject, callback: Function3<String, String?, Any?, Unit>) {
        viewModelScope.launch {
            callback.invoke("0", null, null)
        }
    }

    // True if any of four sources says mood sound is on. For example, a paused player that still
    // has a sound loaded counts as active, because currentMoodSound is not null.
    private fun isMoodSoundActive(): Boolean {
        return stateHolder.moodSoundState.isOn ||
                stateHolder.isMoodSoundEnabled ||
                MoodSoundPlayer.isPlaying() ||
                MoodSoundPlayer.currentMoodSound != null
    }

    private fun changeCustomColor(data: JsonObject, callback: Function3<String, String?, Any?, Unit>) {
        viewModelScope.launch {
            callback.invoke("0", null, null)
        }
    }

    // Switches to the IO dispatcher and returns imagePath unchanged, so the result is never null
    // and is the path string itself.
    private suspend fun loadMoodSoundImageAsBase64(imagePath: String): String {
        return withContext(Dispatchers.IO) {
            imagePath
        }
    }

    private fun setLightBrightness(data: JsonObject?, callback: Function3<String, String?, Any?, Unit>) {
        try {
            // A missing body throws at !! and is reported as "-1". A null brightness writes and
            // stores 0. The write runs before the local state is set, so a write that throws
            // leaves stateHolder's brightness unchanged.
            val lightBrightnessModel = data?.let { JsonParser2.fromJson(it.toString(), LightBrightnessInfo::class.java) }!!
            device().writeV5(arrayOf(V5LightBrightness(V5LightBrightness.Status.ON, lightBrightnessModel.brightness ?: 0)), device().defaultProtocol())
            stateHolder.brightnessInfo.brightness = lightBrightnessModel.brightness ?: 0
            callback.invoke("0", null, null)
        } catch (e: Throwable) {
            callback.invoke("-1", "setLightBrightness failed $e", null)
        }
    }

    private fun changeLightShow(data: JsonObject?, callback: Function3<String, String?, Any?, Unit>) {
        try {
            val changeLightShowModel = data?.let { JsonParser2.fromJson(it.toString(), LightShowInfo::class.java) }!!
            // A missing index selects effect 0. The write uses the device's default protocol and
            // answers "0" without waiting for the device to confirm.
            device().writeV5(arrayOf(V5LightShow(changeLightShowModel.index?.toInt() ?: 0)), device().defaultProtocol())
            callback.invoke("0", null, null)
        } catch (e: Throwable) {
            callback.invoke("-1", "changeLightShow failed $e", null)
        }
    }

    private fun loadUrlInAppWebView(activity: CommonHybridActivity, linkUrl: String,title: String) {
        Logger.d("LuxuryV5HybridViewModel", "loadingUrlInAppWebView Url: $linkUrl")
        QuickStartGuideWebActivity.start(activity, linkUrl,title)
    }

    private fun setLightColorPreset(data: JsonObject?, callback: Function3<String, String?, Any?, Unit>) {
        try {
            val setLightColorPresetModel = data?.let { JsonParser2.fromJson(it.toString(), LightColorPresetInfo::class.java) }!!
            // A null preset writes preset 0. As with the other light setters, success means the
            // write call returned, not that the device applied the preset.
            device().writeV5(arrayOf(V5LightColorPresets(setLightColorPresetModel.preset ?: 0)), device().defaultProtocol())
            callback.invoke("0", null, null)
        } catch (e: Throwable) {
            callback.invoke("-1", "setLightColorPreset failed $e", null)
        }
    }

    private fun notifyBedsideLampCard() {
        // A device without the bedside lamp feature gets no event at all; no "false" card event is
        // sent.
        val supportsBedsideCard = device().supportsBedsideLamp()
        if (!supportsBedsideCard) {
            return
        }
        val json = Tools.toJSONObject(BedsideLampCardInfo(true))
        hybridBridge()?.sendEvent("BedsideLampCard", json)
    }

    private fun notifyBedSideLampStatus(isOn: Boolean) {
        viewModelScope.launch(AppDispatchers.main()) {
        }
    }

    private fun setLightControlInfo(data: JsonObject, callback: Function3<String, String?, Any?, Unit>) {
        viewModelScope.launch {
            callback.invoke("0", null, null)
        }
    }

    private fun notifyMoodSoundCard() {
        val supported = device().supportsMoodSound()
        if (!supported) {
            return
        }

        val data = Tools.toJSONObject(MoodSoundCardInfo(true))

        hybridBridge()?.sendEvent("MoodSoundCard", data)
    }

    // Builds the payload only from values that are set, so a missing colour channel is left out
    // instead of being sent as 0.
    private fun notifyBedsideLampInfo() {
        viewModelScope.launch(AppDispatchers.main()) {
            try {
                val data = mutableMapOf<String, Any>()
                val brightness = stateHolder.brightnessInfo.brightness
                if (brightness != null) {
                    // Values are clamped before sending: brightness 130 becomes 100, and a red of
                    // -5 becomes 0. Each colour channel is kept within 0..255.
                    data["brightness"] = brightness.coerceIn(0, 100)
                }
                val red = stateHolder.lightState.red
                if (red != null) {
                    data["r"] = red.coerceIn(0, 255)
                }
                val green = stateHolder.lightState.green
                if (green != null) {
                    data["g"] = green.coerceIn(0, 255)
                }
                val blue = stateHolder.lightState.blue
                if (blue != null) {
                    data["b"] = blue.coerceIn(0, 255)
                }
                Logger.d(
                    "LuxuryV5HybridViewModel",
                    "notifyBedsideLampInfo() >>> sending notification with payload: $data"
                )

                hybridBridge()?.sendEvent("bedsideLampInfo", Tools.toJSONObject(data))
            } catch (e: Throwable) {
                Logger.e("LuxuryV5HybridViewModel", "notifyBedsideLampInfo() >>> error: $e")
            }
        }
    }

    private fun setLightState(data: JsonObject?, callback: Function3<String, String?, Any?, Unit>) {
        try {
            val lightControlModel = if (data != null) {
                JsonParser2.fromJson(data.toString(), LightStateInfo::class.java)
            } else {
                null
            }

            val isOn = lightControlModel?.on == true
            device().writeV5(arrayOf(
                V5LightingStatus(isOn, false)
            ), device().defaultProtocol())

            callback.invoke("0", null, null)
        } catch (e: Throwable) {
            callback.invoke("-1", "setLightState failed $e", null)
        }
    }

    private fun notifySunsetModeCard() {
        val supportsSunSet = device().supportsSunsetMode()
        if (!supportsSunSet) {
            return
        }
        val json = Tools.toJSONObject(SunsetModeCardInfo(true))
        hybridBridge()?.sendEvent("SunsetModeCard", json)
    }

    internal fun notifyLightControlInfoFromState(includePatterns: Boolean) {
        // Returns silently once stateHolder is destroyed, so late device reports after teardown
        // push nothing.
        if (stateHolder.isDestroyed) return

        try {
            val payload = stateHolder.lightState.toLightControlInfo(includePatterns)

            // With includePatterns false, or with no patterns stored, the pattern list is null and
            // the count logs 0.
            val count = payload.patterns?.size ?: 0

            Logger.d(
                "LuxuryV5HybridViewModel",
                "notifyLightControlInfoFromState() >>> notifying JS with $count patterns, " +
                        "active effect=${payload.activeEffect}"
            )
            hybridBridge()?.sendEvent("lightControlInfo", Tools.toJSONObject(payload))
        } catch (e: Throwable) {
            Logger.e("LuxuryV5HybridViewModel", "notifyLightControlInfoFromState() >>> error: $e")
        }
    }

    private fun setMoodSoundVolume(data: MoodSoundPlayerParams, callback: Function3<String, String?, Any?, Unit>) {
        val volume = data.data?.volume
        if (volume == null) {
            LazyLogger.warn("LuxuryV5HybridViewModel") { "setMoodSoundVolume: volume missing from data payload" }
            callback.invokeFailure()
            return
        }
        // Converts a 0..100 page volume into the player's scale by dividing by 100: 50 becomes
        // 0.5f. The value is not clamped here, so 150 is passed on as 1.5f.
        MoodSoundPlayer.setVolume(volume.toFloat() / 100f)
        callback.invokeSuccess()
    }

    private data class BedsideLampTemperature(var temperature: Int, var hexColor: String?) {
        override fun toString(): String {
            return "SetBedsideLampTemperature(temperature=$temperature, hexColor=$hexColor)"
        }
    }

    // Must be assigned before clearMoodSoundPlayInfo, notifyPlayInfo or setBandBoxMicInfo run.
    // Reading it earlier throws UninitializedPropertyAccessException, which those methods catch:
    // the first two log it, and setBandBoxMicInfo answers "-1".
    private lateinit var commandSender: LightControlState

    // Clears play info, EQ, mic and the mood-sound flag, then asks the device for fresh play info.
    // Since refreshPlayInfo only launches its request, notifyPlayInfo sends the cleared state
    // first, and the device's answers arrive later through the change handlers.
    private suspend fun clearMoodSoundPlayInfo() {
        try {
            Logger2.i(
                TAG,
                message = { "handleSetMoodSoundState() >>> clearing mood sound info }" })
            commandSender.state.setPlayInfo(null)
            commandSender.state.setPortableEqInfo(null)
            commandSender.state.setEqEnabled(false)
            commandSender.state.setBandBoxMic(null)
            commandSender.state.setMoodSoundActive(false)
            refreshPlayInfo()
            notifyPlayInfo()
        } catch (e: Exception) {
            Logger2.e(
                TAG,
                e,
                message = { "clearMoodSoundPlayInfo() >>> error: ${e.message}" })
        }
    }

    // Sends whatever play info the state holds. Errors, including a missing commandSender, are
    // logged, and the page simply gets nothing.
    private suspend fun notifyPlayInfo() {
        try {
            val state = commandSender.state.getPlayInfo()
            Logger.i(
                TAG,
                "notifyPlayInfoFromState() >>> notifying: $state"
            )
            bridge?.sendEvent("playInfo", Tools.toJson(state))
        } catch (e: Throwable) {
            Logger.e(
                TAG,
                "notifyPlayInfoFromState() >>> error: $e"
            )
        }
    }

    // Handles the page's setPlaytimeboostInfo event. The boost write uses enabled, with null
    // treated as false, but the mic bean stores the raw enabled value, which may be null. The
    // reply carries that mic bean.
    private fun setBandBoxMicInfo(
        payload: JsonObject?,
        callback: (code: String, msg: String?, data: Any?) -> Unit
    ) {
        try {
            val bean = payload?.let { JsonParser2.parse(it.toString(), BandBoxMicBean::class.java) }!!
            device.writeAll(
                arrayOf<IV5Write>(V5PlaytimeBoost((bean.enabled ?: false))),
                device.state
            )
            commandSender.getBandBoxMic().setMicEnabled(bean.enabled)
            callback("0", null, Tools.toJson(commandSender.getBandBoxMic()))
        } catch (e: Throwable) {
            callback("-1", "setBandBoxMicInfo failed $e", null)
        }
    }

    private fun loadSecondaryDevices() {
        val secondaryDeviceInfo =
            stateHolder.getSecondaryDevices(device, "LuxuryV5HybridViewModel")
        Logger.i(TAG, "secondary devices info == ${secondaryDeviceInfo?.size}")
        setSecondaryDevices(secondaryDeviceInfo)
    }

    // Applies an EQ choice from the page. Products that support portable EQ use the portable
    // preset list and write V5SetEqPortableWrap; the others use the classic list and write
    // V5EqInfoWrap.
    private suspend fun setPortableEQ(
        payload: JsonObject?,
        callback: (code: String, msg: String?, data: Any?) -> Unit
    ) {
        val eqStr = Gson().toJson(payload)
        Logger.i(
            TAG,
            "set eq to device == $eqStr == ${ProductCatalog.supportsPortableEq(device.productId)}"
        )
        try {
            if (ProductCatalog.supportsPortableEq(device.productId)) {
                val request = JsonParser2.parse(payload!!.toString(), EqSetRequest::class.java)
                request?.let {
                    // On this path isEnabled means the device is currently on a preset. In that
                    // case it asks the device for its custom EQ (CUSTOM_EQ here, CUSTOM on the
                    // classic path), reports it through onEqResult, answers once and returns, so
                    // the gains in the request are not applied.
                    val eqInfo = if (it.type == "CUSTOM") {
                        if (isEnabled) {
                            Logger.i(
                                TAG,
                                "Switching from preset to custom EQ, querying device..."
                            )
                            val result = queryEqInfo(EQCategoryEnum.CUSTOM_EQ)
                            onEqResult(result)
                            callback("0", null, null)
                            return
                        }
                        // When the device is already on custom EQ, the stored custom preset is
                        // copied and each band takes the request's gain at the same index. Null
                        // gains, or fewer gains than bands, throw, and the throw is reported as
                        // "-1".
                        val defaultCustomEQ =
                            getPortableEqInfoList()?.firstOrNull { it.category == PortableEQCategoryEnum.CUSTOM }
                        defaultCustomEQ?.let {
                            // Copy the stored custom EQ before applying the requested gains
                            val customEQ = GsonUtils.toJson(it)
                            // The JSON round trip creates a separate object, so writing gains does
                            // not change the cached preset list.
                            val customEQCopiedObject = GsonUtils.fromJson(customEQ, V5PortableEqInfo::class.java)
                            customEQCopiedObject.bandInfos.forEachIndexed { index, entry ->
                                entry.gain = request.gains!![index].toFloat()
                            }
                            customEQCopiedObject
                        }
                    } else {
                        // The request type must equal the enum constant's name exactly. When
                        // nothing matches, eqInfo is null, nothing is written, and the callback
                        // below still reports "0".
                        getPortableEqInfoList()?.firstOrNull { it.category.name == request.type }
                    }
                    eqInfo?.let {
                        device.writeAll(arrayOf<IV5Write>(V5SetEqPortableWrap(it)), device.state)
                    }
                }
            } else {
                val request = JsonParser2.parse(payload!!.toString(), EqSetRequest::class.java)
                request?.let {
                    Logger.i(
                        TAG,
                        "selected eq ${it.type} == $isEnabled"
                    )
                    val eqInfo = if (it.type == "CUSTOM") {
                        Logger.i(
                            TAG,
                            "custom EQ selected == ${Gson().toJson(it.gains)} == ${Gson().toJson(getEqInfoList())}"
                        )
                        if (isEnabled) {
                            Logger.i(
                                TAG,
                                "Switching from preset to custom EQ, querying device..."
                            )
                            val result = queryEqInfo(EQCategoryEnum.CUSTOM)
                            onEqResult(result)
                            callback("0", null, null)
                            return
                        }
                        Logger.i(
                            TAG,
                            "custom EQ selected with no previous preset EQ"
                        )
                        // On the classic path a missing custom preset throws at !!, which is
                        // reported as "-1", unlike the portable path, which writes nothing.
                        val currentEQ =
                            getEqInfoList()?.firstOrNull { it.category == EQCategoryEnum.CUSTOM }!!

                        currentEQ.let {
                            // Copy the stored custom EQ before applying the requested gains, capped at 6
                            val customEQ = GsonUtils.toJson(it)
                            val customEQCopiedObject = GsonUtils.fromJson(customEQ, V5EqInfo::class.java)
                            // Only the top is capped. A requested gain of 8 becomes 6f, 3 stays
                            // 3f, and -10 stays -10f.
                            customEQCopiedObject.bandInfos.forEachIndexed { index, entry ->
                                entry.gain =
                                    if (request.gains!![index].toFloat() > 6) 6f else request.gains!![index].toFloat()
                            }
                            customEQCopiedObject
                        }
                    } else {
                        // No matching preset throws here, which reports "-1", while the portable
                        // branch silently writes nothing.
                        getEqInfoList()?.firstOrNull { it.category.name == request.type }!!
                    }
                    eqInfo?.let {
                        Logger.i(
                            TAG,
                            "final EQ == ${Gson().toJson(it)}"
                        )
                        device.writeAll(arrayOf<IV5Write>(V5EqInfoWrap(it)), device.state)
                    }
                }
            }
            // Reached after either branch, including when the request could not be parsed, so "0"
            // means no exception was thrown, not that a write happened.
            callback("0", null, null)
        } catch (e: Throwable) {
            callback("-1", "setPortableEQ failed $e", null)
        }
    }

    private val lightControlState: LightControlState

    private val controlHelper: LuxuryControlHelper

    private suspend fun notifySunsetModeInfoFromState() {
        runCatching {
            val info: SunsetModeInfo = lightControlState.sunsetMode().toInfo()
            Logger.d(TAG, "notifySunsetModeInfoFromState() >>> notifying: $info")
            hybridBridge()?.notifyWeb("sunsetModeInfo", Tools.toJson(info))
        }.onFailure {
            Logger.e(TAG, "notifySunsetModeInfoFromState() >>> error: $it")
        }
    }

    // The four show...Page handlers only emit a StatusEvent for the target device and answer "0"
    // at once. Opening the page is left to whatever collects stateFlow.
    private fun showAboutPage(callback: (String, String?, Any?) -> Unit) {
        stateFlow.tryEmit(StatusEvent.ShowAbout(targetDevice()))
        callback("0", null, null)
    }

    private fun notifySyncing(isSyncing: Boolean) {
        viewModelScope.launch(AppDispatchers.launchDispatcher()) {
            hybridBridge()?.notifyWeb("syncing", Tools.toJson(isSyncing))
        }
    }

    private fun showGuidePage(callback: (String, String?, Any?) -> Unit) {
        stateFlow.tryEmit(StatusEvent.ShowGuide(targetDevice()))
        callback("0", null, null)
    }

    // The audio-source, artist, mute and operation handlers only log their payload and push the
    // stored play info again. The payload does not change that play info here.
    private fun onActiveAudioSourceChanged(activeSource: V5ActiveAudioSource) {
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

    // Asks for BassBoost and waits up to BASSBOOST_TIMEOUT_MAX_MS for a listener to complete the
    // deferred. A device that is not ready is answered "-1" before anything is sent.
    private suspend fun getBassBoostInfo(obj: JsonObject, callback: (String, String?, Any?) -> Unit) {
        if (!targetDevice().isDeviceReady()) {
            callback("-1", "getBassBoostInfo failed", null)
            return
        }
        runCatching {
            targetDevice().requestDevInfo(arrayOf(V5DevInfoFeatID.BassBoost), targetDevice().devInfoChannel())
            val device = targetDevice()
            val deferred = CompletableDeferred<IV5Payload>()
            val listener = BassBoostInfoListener(device, deferred)
            val payload = runCatching {
                device.addDevInfoListener(listener)
                withTimeout(BASSBOOST_TIMEOUT_MAX_MS) { deferred.await() }
            }
            // no payload arrived, so the listener is dropped here
            if (payload.exceptionOrNull() != null) {
                device.removeDevInfoListener(listener)
            }
            // A payload of another type makes this cast throw, and the outer runCatching reports
            // "-1". A null payload after a timeout goes to the "-1" branch below.
            val boost = payload.getOrNull() as V5BassBoost?
            boost?.let {
                val isOn = boost.status == V5BassBoost.Status.ON
                val bassValue = boost.value
                // the page gets the level one below the device's value
                val level = if (bassValue != null) bassValue.value - 1 else 0
                callback("0", null, Tools.toJson(BassBoostInfo(level, isOn)))
            } ?: callback("-1", "getBassBoostInfo failed", null)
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

    // Fails at once on an empty name. The address falls back to the second one and may still be
    // null.
    private fun startMoodSoundPlayer(
        params: MoodSoundPlayerParams,
        callback: (String, String?, Any?) -> Unit
    ) {
        val moodSound = params.data?.moodSound
        if (moodSound.isNullOrEmpty()) {
            Logger2.w(TAG) { moodSoundNameError() }
            CallbackHelper.failure(callback)
            return
        }
        val deviceAddress = targetDevice().primaryAddress() ?: targetDevice().fallbackAddress()
        // Only after the player has really started: the model is marked playing, the home
        // Bluetooth player is paused so two sources do not play together, and the cached current
        // sound is updated.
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

    // Uses the same request, wait and cleanup pattern as getBassBoostInfo, with the BassBoostLight
    // feature. Its status is compared against V5BassBoost.Status.ON.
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
            } ?: callback("-1", "getBassBoostLightInfo failed ", null)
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

    private var isSyncing: Boolean = false

    // Completes the deferred with the temperature payload once the device answers
    private class BedsideLampDevInfoListener(
        private val device: DeviceConnection,
        private val deferred: CompletableDeferred<IV5Payload?>
    ) : BaseDevInfoListener() {

        private val classTag = "BedsideLampDevInfoListener"
        /**
         * Makes sure the deferred is completed, and the listener removed, only once, even if more
         * responses arrive before removal takes effect.
         */
        private var hasResumed = false

        override fun onResponse(devInfo: DevInfoBean) {
            val payloads = devInfo.payloads
            // A valid answer carries at least two payloads: index 0 is the custom colour and index
            // 1 the temperature. Only the temperature is passed on. One payload or none completes
            // with null, which the caller reports as a failure.
            if (payloads.size > 1) {
                val customColor = payloads[0]
                val temp = payloads[1]
                Logger.d(classTag, "onResponse() ,customColor: $customColor ,temp: $temp")
                if (!hasResumed) {
                    hasResumed = true
                    device.removeListener(this)
                    deferred.complete(temp)
                }
            } else if (!hasResumed) {
                hasResumed = true
                Logger.e(classTag, "onResponse() Invalid payloads!")
                device.removeListener(this)
                deferred.complete(null)
            }
        }
    }

    // Asks for custom colour and temperature, waits up to 6 s, and on success sends the same
    // BedsideLampInfo both as a bedsideLampInfo event and in the callback.
    private fun getBedsideLampInfo4(callback: (status: String, message: String?, data: Any?) -> Unit) {
        viewModelScope.launch {
            try {
                Logger.i(TAG, "getBedsideLampInfo() >>> fetching bedside lamp info")

                // 1. 先查询灯光自定义颜色和色温
                device.requestDevInfo(
                    arrayOf(V5DevInfoFeatID.LightingCustomColor, V5DevInfoFeatID.LightingTemperature),
                    device.sessionKey
                )

                // 2. 等待设备信息返回，失败时移除监听
                val lampDevice = device
                val deferred = CompletableDeferred<IV5Payload?>()
                val listener = BedsideLampDevInfoListener(lampDevice, deferred)
                val devTemperature = runCatching {
                    lampDevice.addListener(listener)
                    withTimeout(6000L) {
                        deferred.await()
                    }
                }.onFailure {
                    // Removes the listener only when the wait fails. On success,
                    // BedsideLampDevInfoListener has already removed itself in onResponse.
                    lampDevice.removeListener(listener)
                }.getOrNull() as V5LightingTemperature?

                // 3. 构建返回数据
                if (devTemperature != null) {
                    val info = BedsideLampInfo(
                        brightnessValue = lightModel.powerState.value,
                        temperatureValue = lightModel.color.red,
                        temperatureRgbColor = lightModel.color.green,
                        temperatureHexColor = lightModel.color.blue,
                    )

                    webViewBridge?.sendEvent("bedsideLampInfo", Tools.toJson(info))

                    Logger.i(TAG, "getBedsideLampInfo() >>> success: brightness=${info.brightnessValue}")
                    callback("0", null, Tools.toJson(info))
                } else {
                    Logger.w(TAG, "getBedsideLampInfo() >>> failed to get temperature info")
                    callback("-1", "Failed to get bedside lamp info", null)
                }
            } catch (e: Exception) {
                Logger.e(TAG, "getBedsideLampInfo() >>> error: ${e.message}", e)
                callback("-1", "Error getting bedside lamp info: ${e.message}", null)
            }
        }
    }

    private fun onAudioVolumeChangedAsync(audioVolume: V5AudioVolume) {
        viewModelScope.launch(context = AppDispatchers.io()) {
            onAudioVolumeChanged(audioVolume)
        }
    }

    private fun onBassBoostChangedAsync(bassBoost: V5BassBoost) {
        viewModelScope.launch(context = AppDispatchers.io()){
            onBassBoostChanged(bassBoost)
        }
    }

    // Stops playback, clears the model's sending flag and resets the home Bluetooth player before
    // answering. Unlike startMoodSoundPlayer, there is no failure path.
    private fun stopMoodSoundPlayer(callback: (status: String, message: String?, data: Any?) -> Unit) {
        MoodSoundPlayer.stop()
        lightModel.setSending(false)
        HomeBTV5PlayerViewModel.reset()
        callback.complete()
    }

    private fun onBassBoostLightChangedAsync(bassBoostLight: V5BassBoostLight) {
        viewModelScope.launch(context = AppDispatchers.io()) {
            onBassBoostLightChanged(bassBoostLight)
        }
    }

    // Chooses the firmware version used for the online update check.
    private fun resolveTargetFirmware(
        isSupportGroupOTA: Boolean,
        mainFwVersion: String?,
        secondaryFwVersion: String?
    ): String? {
        Logger2.d(TAG) { targetFirmwareLogMessage(isSupportGroupOTA, mainFwVersion, secondaryFwVersion) }
        // Without group OTA the main version is used as it is, even when it is null or blank.
        if (!isSupportGroupOTA) return mainFwVersion
        if ((mainFwVersion.isNullOrBlank()) && (secondaryFwVersion.isNullOrBlank())) return null
        if (mainFwVersion.isNullOrBlank()) return secondaryFwVersion
        // With group OTA, if FirmwareVersion.compare(main, secondary) is positive the secondary
        // version is the target, otherwise main. For example, if compare ranks "2.0" above "1.5",
        // main "2.0" with secondary "1.5" gives "1.5". A blank main gives the secondary, and both
        // blank gives null.
        if (!secondaryFwVersion.isNullOrBlank() && FirmwareVersion.compare(mainFwVersion, secondaryFwVersion) > 0) return secondaryFwVersion
        return mainFwVersion
    }

    private fun targetFirmwareLogMessage(
        isSupportGroupOTA: Boolean,
        mainFwVersion: String?,
        secondaryFwVersion: String?
    ): String {
        return "targetFw() >>> isSupportGroupOTA: $isSupportGroupOTA" +
            ", mainFwVersion: $mainFwVersion, secondaryFwVersion: $secondaryFwVersion"
    }

    // Builds the feature request for the device info card. Bass boost and its light are added only
    // when the device has them. The current lightModel info is pushed right after the request is
    // sent, and the device's answers update it later through handlers such as onDeviceName and
    // onFirmwareVersion.
    private fun getDeviceInfo() {
        viewModelScope.launch {
            val devInfoInfo = mutableListOf(
                V5DevInfoFeatID.LeftDeviceBatteryStatus,
                V5DevInfoFeatID.FirmwareVersion,
                V5DevInfoFeatID.LeftSerialNumber,
                V5DevInfoFeatID.LLSConnectionStatus,
                V5DevInfoFeatID.PartyGroupType,
                V5DevInfoFeatID.TotalPlaybackTime
            )
            if (device.hasBassBoost()) {
                devInfoInfo.add(V5DevInfoFeatID.BassBoost)
            }
            if (device.hasBassBoostLight()) {
                devInfoInfo.add(V5DevInfoFeatID.BassBoostLight)
            }
            devInfoInfo.add(V5DevInfoFeatID.LightingStatus)
            devInfoInfo.add(V5DevInfoFeatID.LightingSunsetMode)
            device.requestDevInfo(devInfoInfo.toTypedArray(), device.sessionKey)
            onDeviceInfo(lightModel.deviceInfo)
        }
    }

    private fun onDeviceName(deviceName: com.quavorio.v5protocol.bean.devinfofeat.V5DeviceName) {
        viewModelScope.launch(AppDispatchers.io()) {
            lightModel.deviceInfo.setDeviceName(deviceName.name)
            onDeviceInfo(lightModel.deviceInfo)
        }
    }

    private var cachedEqInfo: V5EqInfo? = null

    /**
     * Get device EQ
     */
    private suspend fun getEQFromDevice(eqCategoryEnum: EQCategoryEnum): EqResult {
        if (!ProductCatalog.isPortable(deviceInfo.pid)) {
            deviceInfo.sendWrite(arrayOf(V5EqInfoQuery(eqCategoryEnum)), deviceInfo.getProtocolVersion())
            val eqInfo = deviceInfo.awaitDevInfo<V5EqInfoWrap>()?.info
                ?: throw NullPointerException("Failed to get V5EqInfoWrap from device")
            Logger.d("LuxuryV5HybridViewModel", "current eq info == ${Gson().toJson(eqInfo)}")
            // The classic path counts CUSTOM_EQ and CUSTOM both as custom. A custom device EQ sets
            // isEnabled false, so the highlighted category is always CUSTOM.
            if (eqInfo.category == EQCategoryEnum.CUSTOM_EQ || eqInfo.category == EQCategoryEnum.CUSTOM) {
                isEnabled = false
            } else {
                isEnabled = true
            }
            val category = if (isEnabled) eqInfo.category else EQCategoryEnum.CUSTOM
            // Only the preset whose category matches gets the device's live bands; every other row
            // keeps its stored bands. For example, a device on CUSTOM_EQ leaves the CUSTOM row
            // with the live gains, while a CUSTOM_EQ row, if any, keeps its stored ones.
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
            // The portable path compares categories directly, so the row matching the device's
            // category gets the live bands, and only PortableEQCategoryEnum.CUSTOM counts as
            // custom.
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
        // Answers "0" once the launch call returns. No result comes back from the product info
        // screen.
        ProductInfoActivity.launch(
            context,
            deviceInfo
        )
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

    // The new version is written to three places: the Bluetooth device object, the local cache and
    // the light model's device info. Only then is the page notified, so all three agree when it
    // reads.
    private fun onFirmwareVersion(fwVersion: V5FirmwareVersion) {
        viewModelScope.launch(AppDispatchers.io()) {
            device.btDevice()?.updateFirmwareVersion(fwVersion.version)
            LocalCacheAdapter.updateCache(device, firmwareVersion = fwVersion.version)
            lightModel.deviceInfo().setFwVersion(fwVersion.version)
            notifyDeviceInfo(lightModel.deviceInfo())
        }
    }

    // Writes light ON without preview, sets the local on flag and answers "0". The page's
    // onDisabledLightControlCardClick routes to a handler of this kind.
    private fun turnOnLightState(jsonObject: JsonObject, callback: (status: String?, message: String?, data: Any?) -> Unit) {
        viewModelScope.launch {
            Logger.log("LuxuryV5HybridViewModel", "turnOnLightState() >>> turning on light state due to lighting control change")
            device.writeV5Features(arrayOf<IV5Write>(V5LightingStatus(true, false)), device.v5Protocol())
            lightModel.lightState().updateLightOn(true)
            callback("0", null, null)
        }
    }

  // The three reset calls clear the pending light-show, effect and loop requests before new
  // queries go out, so answers to an older request are not taken for this one.
  private fun getLightControlInfo(callbackFunc: (code: String, msg: String?, info: Any?) -> Unit) {
    viewModelScope.launch {
      resetLightShowRequest()
      resetLightEffectRequest()
      resetLightLoopRequest()
      try {
        val devInStub = device()

        // Five features are requested, but only the effect list is awaited. Brightness, power,
        // group id and loop flags are read from local state, as stored by their own handlers up to
        // the moment the effect list arrives.
        devInStub.requestDevInfo(
          listOf(
            V5DevInfoFeatID.LightingEffectInfoList,
            V5DevInfoFeatID.LightBrightness,
            V5DevInfoFeatID.LightingSpeed,
            V5DevInfoFeatID.LightingGroupID,
            V5DevInfoFeatID.LightingLoopInfo,
          ).toTypedArray(),
          devInStub.getDeviceListener(),
        )

        // Register a temporary listener to wait for the effect list response
        val effectListDeferred = CompletableDeferred<IV5Payload>()
        val loopInfoListener = LightingEffectInfoListener(devInStub, effectListDeferred)

        // Wait for the effect list with 6-second timeout
        val resolvedInfo = runCatching {
          devInStub.registerListener(loopInfoListener)
          withTimeout(6_000) { effectListDeferred.await() }
        }.getOrElse {
          // Timeout or error - proceed without the effect list
          devInStub.unregisterListener(loopInfoListener)
          null
        }

        val effectList = resolvedInfo as V5LightingEffectInfoList?
        val brightLv = lightModel.getLightingState().getBrightness()
        val powerOn = lightModel.lightingLoopState.isPowerOn()
        val groupId = lightModel.lightingLoopState.getGroupId()

        // Both the effect list and a stored brightness are needed. If either is missing, the page
        // gets "-1" and no local state is changed.
        if (effectList == null || brightLv == null) {
          Logger.w(TAG, "getLightControlInfo() >>> failed to get light info - effectInfoList: ${effectList != null}, lightBrightness: ${brightLv != null}")
          callbackFunc.invoke("-1", "Failed to get light control info", null)
          }else {
          // Log all effects for debugging
          val allEffectsInfo = effectList.effectInfoList.map { effect ->
            "effectId=${effect.effectId}, isActive=${effect.isActive}, colorId=${effect.colorId}, loopInfo=${effect.loopInfo}"
          }

          Logger.i(TAG, "getLightControlInfo() >>> All effects: $allEffectsInfo")

          // The first active effect is taken. If no effect is active, effect is null and a
          // LightShow query is sent at the end.
          val effect = effectList.effectInfoList.find { it.isActive }
          val effectId = effect?.effectId
          val effectColorId = effect?.colorId
            val activeState = effect?.isActive
            val loopInfo = effect?.loopInfo
            val customColor = effect?.customColor

          Logger.i(TAG, "getLightControlInfo() >>> Active effect: effectId=$effectId, colorId=$effectColorId, isActive=$activeState, loopInfo=$loopInfo, customColor=$customColor")

          // Convert to JS-expected shape
          val effectsForJs = effectList.effectInfoList.map { effectInfoItem ->
            val hexColor = effectInfoItem.customColor?.let { colorInfo ->
              "#%02X%02X%02X".format(colorInfo.red, colorInfo.green, colorInfo.blue)
            }
            // colorId 0x0c1 (193) is sent as an empty colorId.
            val colorId = if(effectInfoItem.colorId == 0x0c1) "" else effectInfoItem.colorId.toString()
            // Map loopInfo: 1 -> false, 2 -> true, anything else -> null
            val lightingLoopInfo = effectInfoItem.loopInfo.let { loopInfoValue ->
              when (loopInfoValue) {
                1 -> false
                2 -> true
                else -> null
              }
            }
            LightPattern(
              effectItemLightSortId = effectInfoItem.effectId.toString(),
              effectItemLightPower = effectInfoItem.isActive,
              effectItemLightColorId = colorId,
              effectItemLightHexColor = hexColor,
              effectItemLightLoopInfo = lightingLoopInfo,
            )
          }
          Logger.i(TAG, "getLightControlInfo() >>> Converted ${effectsForJs.size} effects to LightPattern list")

          // Power and group id come from the loop state. The two loop elements are always "1" and
          // "2", with their enabled flags.
          val controlInfo = LightControlInfo(
            power = powerOn,
            lightPatterns = effectsForJs,
            lightBrightness = brightLv,
            lightGroupId = groupId,
            loopInfo = mutableListOf(
              ElementControlInfo(elementId = "1", enable = lightModel.lightingLoopState.isLoopOneEnabled()),
              ElementControlInfo(elementId = "2", enable = lightModel.lightingLoopState.isLoopTwoEnabled()),
            )
          )
          // Also store the current light state in the light model
          lightModel.lightingLoopState.setEffectId(effect?.effectId)
          lightModel.lightingLoopState.setBrightness(brightLv)
          lightModel.lightingLoopState.setGroupId(groupId)
          effect?.customColor?.let { activeColor ->
            lightModel.lightingLoopState.setRed(activeColor.red)
            lightModel.lightingLoopState.setGreen(activeColor.green)
            lightModel.lightingLoopState.setBlue(activeColor.blue)
          }
          // The stored colour id keeps the raw number, so 193 stays "193", unlike the page
          // payload. No active effect stores "".
          lightModel.lightingLoopState.setColorId(if (effect != null) effect.colorId.toString() else "")
          lightModel.lightingLoopState.setLoopEnabled(
            when (effect?.loopInfo) {
              1 -> false
              2 -> true
              else -> null
            }
          )
          lightModel.lightingLoopState.setEffectList(effectList.effectInfoList.toList())
          Logger.i(TAG, "getLightControlInfo() >>> success: active effect ID=${effect?.effectId}, colorId=${effect?.colorId}")
          Logger.i(TAG, "getLightControlInfo() >>> Sending to JS: ${Tools.toJson(controlInfo)}")
          callbackFunc.invoke("0", null, Tools.toJson(controlInfo))
          // Asks for LightShow only when no effect was active, so that a later onLightShow report
          // can give the page the current effect.
          if (effect == null) device().requestDevInfo(listOf(V5DevInfoFeatID.LightShow).toTypedArray(), device().getDeviceListener())
        }
      } catch (e: Throwable) {
        Logger.e(TAG, "getLightControlInfo() >>> error: $e")
        callbackFunc.invoke("-1", "getLightControlInfo failed: $e", null)
      }
    }
  }

  private fun onLeftDeviceBatteryStatus(battery: V5LeftDeviceBatteryStatus) {
    viewModelScope.launch(AppDispatchers.io()) {
      leftDeviceBatteryUpdate(battery, this@LuxuryV5HybridViewModel)
    }
  }

  // Handles the page's ungroup event. It answers "0" first and then emits a DeviceUpdate, so the
  // page does not wait on the collector.
  private suspend fun reportDeviceStatus(callbackFunc: (code: String, msg: String?, info: Any?) -> Unit) {
    callbackFunc.invoke("0", null, null)
    stateFlow.tryEmit(LightControlState.DeviceUpdate(device()))
  }

    fun getDeviceActivity(): WeakReference<DeviceControlHybridActivity> {
        return activityRef
    }

    private suspend fun getMicConnectionInfo(
        jsonObject: JsonObject,
        nativeCallback: (String, String?, Any?) -> Unit
    ) {
        // A device that is not connected gets "-1" before any request is sent.
        if (!isDeviceConnected(device)) {
            nativeCallback.invoke("-1", "getMicConnectionInfo failed", null)
            return
        }

        try {
            device.requestDevInfoFeats(
                arrayOf(V5DevInfoFeatID.MicConnectionStatus),
                device.getActiveChannel()
            )
            val device = device
            val deferred = CompletableDeferred<IV5Payload>()
            // This listener ignores every payload except mic connection status, so other reports
            // arriving in the wait window do not complete it.
            val listener = V5DevInfoFeatListener { payload ->
                if (payload is V5PortableMicConnectionStatus) {
                    deferred.complete(payload)
                }
            }
            device.registerDevInfoListener(listener)

            // Wait up to 6 s for the device to report its mic status; the listener is dropped only on failure
            val status = try {
                withTimeout(6000L) { deferred.await() }
            } catch (e: Throwable) {
                device.unregisterDevInfoListener(listener)
                null
            } as V5PortableMicConnectionStatus?

            if (status != null) {
                // The reply carries the ON or OFF value derived from the enable flag, wrapped in
                // MicStatusInfo.
                val statusValue =
                    if (status.enable) V5PortableMicConnectionStatus.Status.ON else V5PortableMicConnectionStatus.Status.OFF
                nativeCallback.invoke(
                    "0",
                    null,
                    Tools.toJson(
                        MicStatusInfo(status = statusValue.value)
                    )
                )
            }
        } catch (throwable: Throwable) {
            nativeCallback.invoke("-1", "getMicConnectionInfo failed $throwable", null)
        }
    }

    // Routes reports on the BR/EDR session by payload type. Types not listed are ignored.
    private val brEdrSessionListener = V5DevInfoFeatListener { payload ->
        when (payload) {
            is V5DeviceName -> onDeviceName(payload)
            is V5FirmwareVersion -> onFirmwareVersion(payload)
            is V5LeftSerialNumber -> onLeftSerialNumber(payload)
            is V5LightBrightness -> onLightBrightness(payload)
            is V5LightColorPresets -> onLightColorPresets(payload)
        }
    }

    private fun onLeftSerialNumber(payload: V5LeftSerialNumber) {
        viewModelScope.launch(AppDispatchers.background()) {
            // Removes CR and LF and trims spaces: " AB12\r\n" becomes "AB12". The page gets the
            // cleaned value, while the local cache, written 300 ms later, gets
            // payload.serialNumber as received.
            val fixedSerialNumber =
                payload.serialNumber.replace("\r", "").replace("\n", "").trim()
            getLightModel(this@LuxuryV5HybridViewModel).getDeviceInfo()
                .setSerialNumber(fixedSerialNumber)
            updateDeviceInfo(getLightModel(this@LuxuryV5HybridViewModel).getDeviceInfo())
            delay(300L)
            with(LocalCacheAdapter) {
                device.updateDeviceCache(serialNumber = payload.serialNumber)
            }
        }
    }

    private fun onLightBrightness(payload: V5LightBrightness) {
        viewModelScope.launch(AppDispatchers.background()) {
            applyLightBrightness(payload, this@LuxuryV5HybridViewModel)
        }
    }

    private fun onLightColorPresets(payload: V5LightColorPresets) {
        viewModelScope.launch(AppDispatchers.background()) {
            applyLightColorPresets(payload, this@LuxuryV5HybridViewModel)
        }
    }

    // Only sends the PlaytimeBoost request. On success no callback is made here; the value reaches
    // the page through onPlayTimeBoost as a playtimeboostInfo event. The callback is used only
    // when sending throws.
    private fun getPlayTimeBoostInfo(
        jsonObject: JsonObject,
        nativeCallback: (String, String?, Any?) -> Unit
    ) {
        try {
            val targetDevice = device
            targetDevice.requestDevInfoFeats(
                arrayOf(V5DevInfoFeatID.PlaytimeBoost),
                device.getActiveChannel()
            )
        } catch (throwable: Throwable) {
            nativeCallback.invoke("-1", "getPlayTimeBoostInfo failed $throwable", null)
        }
    }

    // Waits 1500 ms if the device is busy and 500 ms otherwise, then checks for firmware. The
    // reply is always "0"; success says whether newer firmware exists. The analytics report starts
    // after the page has been answered.
    private suspend fun getOtaStatus5(nativeCallback: (String, String?, Any?) -> Unit) {
        Logger.debug(TAG, "getOtaStatus() >>> fetch start")
        if (device.isBusy()) {
            delay(1500L)
        } else {
            delay(500L)
        }
        val checkRet: Firmware? = fetchLastFirmware5()
        Logger.debug(TAG, "getOtaStatus() >>> fetch end, checkRet: $checkRet")

        val response = JsResponse(
            success = checkRet != null,
            updateInfo = getUpdateInfo(device)
        )
        nativeCallback.invoke("0", null, Tools.toJson(response))
        reportPortableV5Analytics()
    }

    private fun updateBedSideLampLightingStatus(
        nativeCallback: (String, String?, Any?) -> Unit,
        isOpened: Boolean
    ) {
        viewModelScope.launch {
            bedSideLampLightingStatusUpdate(
                isOpened, this@LuxuryV5HybridViewModel, nativeCallback
            )
        }
    }

    // Updates the cached current sound only when the address is known, the name maps to a mood
    // sound with an id, and a current pattern is already saved. The saved pattern is kept, and
    // only the sound is replaced.
    private fun updateMoodSoundCache(moodSoundName: String, deviceAddress: String?) {
        val moodSound = MoodSoundHelper.getMoodSoundByName(moodSoundName)
        val soundId = moodSound?.id
        val soundName = moodSound?.name

        if (deviceAddress != null && soundId != null) {
            val savedState = MoodSoundStateManager.loadMoodSoundState(deviceAddress)
            val currentPattern = savedState.currentPattern

            if (currentPattern == null) {
                Logger2.warn(TAG) { skipCacheUpdateMessage() }
                return
            }

            MoodSoundStateManager.updateCurrentMoodSound(
                deviceAddress, soundId, soundName, currentPattern
            )

            Logger2.debug(TAG) { cacheUpdatedMessage(moodSoundName, currentPattern) }
            return
        }

        Logger2.warn(TAG) {
            "updateMoodSoundCacheAfterStart() >>> missing params (deviceAddress=$deviceAddress, soundId=$soundId), skipping"
        }
    }

    private val tag: String = HTAG

    override val coroutineScope: CoroutineScope
        get() = viewModelScope

    /**
     * Main event handler for JS calls.
     * The interface's default handling runs first; events it does not consume are handled here.
     */
    override suspend fun onCustomEvent(
        activity: CommonHybridActivity,
        eventName: String?,
        jsonObject: JsonObject?,
        callback: (String?, String?, Any?) -> Unit
    ): Boolean {
        // The shared defaults in IHybridViewModel are tried first. Only events they do not consume
        // reach the table below.
        if (super<IHybridViewModel>.onCustomEvent(activity, eventName, jsonObject, callback)) return true

        // Several names share a handler: setBedsideLampBrightness uses setLightBrightness,
        // setPlaytimeboostInfo uses setBandBoxMicInfo, and channelAssignmentClicked and
        // enterSoundTuning both use dispatchDeviceCommand.
        when (eventName) {
            "getDeviceInfo" -> getDeviceInfo()
            "enterProductSettings" -> openProductSettings(activity, callback)
            "enterProductInfo" -> openProductInfo(activity, callback)
            "enterProductSupport" -> openProductSupport(activity, jsonObject, callback)
            "getLightControlInfo" -> getLightControlInfo4(callback)
            "changeLightShow" -> changeLightShow(jsonObject, callback)
            "CustomColorChanged" -> launchChangeCustomColor(jsonObject, callback)
            "setLightColorPreset" -> setLightColorPreset(jsonObject, callback)
            "setLightBrightness" -> setLightBrightness(jsonObject, callback)
            "setLightState" -> setLightState(jsonObject, callback)
            "getBedsideLampInfo" -> getBedsideLampInfo4(callback)
            "setBedsideLampTemperature" -> setBedsideLampTemperature(jsonObject, callback)
            "setBedsideLampBrightness" -> setLightBrightness(jsonObject, callback)
            "getPlayInfo" -> handleGetPlayInfo4(callback)
            "getPlaytimeBoostInfo" -> getPlayTimeBoostInfo(jsonObject, callback)
            "setPlaytimeboostInfo" -> setBandBoxMicInfo(jsonObject, callback)
            "playFunction" -> handlePlayFunction(jsonObject, callback)
            "getEasySingMicStatus" -> getMicConnectionInfo(jsonObject, callback)
            "openBedsideLampSettings" -> updateBedSideLampLightingStatus(callback, isOpened = true)
            "exitBedsideLampDetail" -> updateBedSideLampLightingStatus(callback, isOpened = false)
            "ChangeLightEventForBedSideSunset" -> turnOffSunsetOnLightChange(jsonObject, callback)
            "getOTAStatus" -> getOtaStatus5(callback)
            "enterOTA" -> enterOta(activity, callback)
            "enterCreateASystem" -> enterCreateASystem(activity, callback)
            "enterFullPlayer" -> enterFullPlayer(activity, callback)
            "enterQSG" -> handleEnterQsg(
                activity,
                callback,
                jsonObject?.get("pId")?.asString
            )
            "requestFusionData" -> getHelper().request(jsonObject, callback)
            "ungroup" -> reportDeviceStatus(callback)
            "channelAssignmentClicked" -> dispatchDeviceCommand(callback)
            "setSunsetMode" -> launchSetSunsetMode(jsonObject, callback)
            "stopSunsetMode" -> stopSunsetMode(callback)
            "getSunsetModeInfo" -> getSunsetModeInfo(callback)
            "getMoodSoundInfo" -> handleGetMoodSoundInfo(callback)
            "setMoodSoundState" -> launchSetMoodSoundState(jsonObject, callback)
            "setMoodSound" -> launchSetMoodSound(jsonObject, callback)
            "moodSoundPlayer" -> handleMoodSoundPlayer(jsonObject, callback)
            "getBassboostInfo" -> getBassBoostInfo(jsonObject, callback)
            "setBassboostInfo" -> setBassBoostInfo(jsonObject, callback)
            "getBassBoostLightInfo" -> getBassBoostLightInfo(jsonObject, callback)
            "setBassBoostLightInfo" -> setBassBoostLightInfo(jsonObject, callback)
            "setLightControlInfo" -> launchSetLightControlInfo(jsonObject, callback)
            "getEQ" -> {
                getPortableEQ(jsonObject, callback)
            }
            "setEQ" -> setEq(jsonObject, callback)
            "onDisabledEQCardClick" -> handleDisabledEqCardClick(callback)
            "onDisabledPBCardClick" -> handleDisabledPbCardClick(callback)
            "onDisabledLightControlCardClick" -> turnOnLightState5(jsonObject, callback)
            "showPlaytimeBoostInfo" -> handleShowPlaytimeBoostInfo(callback)
            "showStereoStandalonePopup" -> handleShowStereoStandalonePopup(callback)
            "saveStereoGroup" -> saveStereoGroup(callback)
            "onResetLighting" -> resetLighting(callback)
            "enterSoundTuning" -> dispatchDeviceCommand(callback)
            else -> Unit
        }
        // True is returned for every event, including names that match nothing, so the caller
        // treats all of them as consumed.
        return true
    }

    // Reuses the listener already kept for a device id instead of creating a second one.
    override fun registerDeviceListener(device: BaseDevice<*, *, *, *, *, *>) {
        if (device !is DeviceInfo2) return
        // Devices of another type, or with no uniqueId, return without any listener being
        // registered.
        val key = device.uniqueId ?: return
        val entry = sessions[key]
        // The first registration for a key creates a DeviceCallbacks and records it. Later calls
        // register the recorded listener again, so only one listener object exists per key.
        if (entry == null) {
            val listener = DeviceCallbacks(device)
            sessions[key] = ListenerEntry(device, listener)
            device.registerListener(listener)
        } else {
            device.registerListener(entry.listener)
        }
    }

    fun openProductSupport(
        activity: CommonHybridActivity,
        jObj: JsonObject?,
        callback: (String?, String?, Any?) -> Unit
    ) {
        // A missing pId and a product without a support URL each answer "-1" with their own
        // message. Only a found URL opens the in-app page, titled from the product_support string.
        val pId = jObj?.get("pId")?.asString
        if (pId == null) {
            Logger2.error(tag = HTAG) { "pId is null" }
            callback("-1", "pId is null", null)
            return
        }

        val config = ProductCatalog.findProductConfig(pId)
        val linkUrl = config?.urls?.urlSupport
        if (linkUrl == null) {
            Logger2.info(tag = HTAG) { "linkUrl is null for pId: $pId" }
            callback("-1", "linkUrl is null for pId: $pId", null)
            return
        }
        Logger2.info(tag = HTAG) { "Opening support URL for pId: $pId, linkUrl: $linkUrl" }
        val title = activity.getString(R.string.product_support)
        loadUrlInAppWebView(activity, linkUrl, title)
        callback("0", null, null)
    }

    override fun getTag(): String = tag

    /**
     * Current V5 device
     */
    override fun currentDevice(): DeviceInfo2 = device

    // Ties a listener to the device it was registered on, so removal always targets that device.
    private data class ListenerEntry(
        val device: DeviceInfo2,
        val listener: V5DeviceListener
    )

    // Passing null detaches the page: later sends through bridge are skipped.
    override fun setWebViewBridge(bridge: WebViewBridge?) {
        this.bridge = bridge
    }

    private lateinit var hybridHelperLazy: Lazy<HybridV5Helper>

    private val hybridHelper: HybridV5Helper get() = hybridHelperLazy.value

    private lateinit var lightControlLazy: Lazy<LightControlState>

    private lateinit var controlState: LightControlState

    override fun getGattStatusCallback(): ((EnumConnectionStatus, BaseGattSession<*, *, *>) -> Unit)? =

        gattCallback

    override fun getBrEdrStatusCallback(): ((EnumConnectionStatus, BaseBrEdrSession<*, *, *>) -> Unit)? =

    /**
     * Returns the latest firmware for the current device, or null when it can't be resolved.
     */
    suspend fun fetchLastFirmware(): Firmware? {
        // Returns null for a blank pid or when no target version can be chosen. A check that runs
        // longer than FETCH_LAST_FIRMWARE_TIMEOUT throws TimeoutCancellationException instead of
        // returning null.
        val pid = currentDevice().pid
        if (pid.isNullOrBlank()) {
            Logger2.warnLazy(TAG) { missingPidMessage() }
            return null
        }
        val secondaryFwVersion = stateHolder.secondaryFirmwareVersion(currentDevice())
        val targetFirmware = resolveTargetFirmware(
            currentDevice().isSupportGroupOta(),
            currentDevice().firmwareVersion(),
            secondaryFwVersion
        )
        if (targetFirmware.isNullOrBlank()) {
            Logger2.infoLazy(TAG) { noTargetFirmwareMessage() }
            return null
        }
        return withTimeout(FETCH_LAST_FIRMWARE_TIMEOUT) {
            fetchLastFirmwareCheckRet(
                pid,
                targetFirmware
            )
        }
    }

    // Refreshes the device info card before the firmware check, so the page shows current info
    // while the check runs. The OTAStatus event then reports whether an update exists and whether
    // group OTA is supported.
    suspend fun fetchOtaStatus() {
        val deviceInfo = currentDevice()
        updateDeviceInfo(stateHolder.buildDeviceInfo(deviceInfo))
        val info = fetchLastFirmware()
        val trySendMsg = JsResponse(info != null, isSupportGroupOTA = currentDevice().isSupportGroupOta())
        webViewBridge?.sendEvent("OTAStatus", Tools.toJson(trySendMsg))
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Only stereo groups ask for firmware version and serial number at creation. Both requests
        // go through the device's active session.
        if (currentDevice().groupType() == PartyInfo.GroupType.Stereo) {
            currentDevice().requestDevInfo(
                arrayOf(V5DevInfoFeatID.FirmwareVersion, V5DevInfoFeatID.LeftSerialNumber),
                V5Identifier.Forward,
                currentDevice().activeSession()
            )
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Every recorded listener is removed from its own device before the map is cleared. A
        // listener that was never recorded in sessions is not reached here.
        sessions.values.forEach {
            it.device.removeListener(it.listener)
        }
        sessions.clear()
        ScanManager.unregisterListener(playerListener)
        // A newer screen may already have set its own callbacks; only this model's are reset.
        if (MoodSoundPlayer.onMoodSoundStopCallback === moodSoundStopCallback) MoodSoundPlayer.onMoodSoundStopCallback = { }
        if (MoodSoundPlayer.onMoodSoundPauseCallback === moodSoundPauseCallback) MoodSoundPlayer.onMoodSoundPauseCallback = { }
        if (MoodSoundPlayer.onAudioFocusLostCallback === audioFocusLostCallback) MoodSoundPlayer.onAudioFocusLostCallback = { }
        Logger.info(
            TAG,
            "onCleared() >>> ViewModel cleared, mood sound continues playing"
        )
    }

    override fun onDeviceRemoved(device: BaseDevice<*, *, *, *, *, *>) {
        if (device is DeviceInfo2) {
            // The entry is found by the device's tag. A null tag or no entry returns without
            // removing anything.
            val tag = device.tag() ?: return
            val entry = sessions.remove(tag) ?: return
            device.removeListener(entry.listener)
        }
    }

    inner class MajorDeviceListener(
        private val device: DeviceInfo2
    ) : V5DeviceListener {

        override fun onGattStatusChanged(status: EnumConnectionStatus, session: BaseGattSession<*, *, *>) {
            super.onGattStatusChanged(status, session)
            // A disconnect starts the GATT disconnect handling. Every status, connected ones
            // included, also rebuilds the device info on a background dispatcher.
            if (status == EnumConnectionStatus.DISCONNECTED) {
                viewModelScope.launch(AppDispatchers.background()) {
                    onGattDisconnected()
                }
            }
            viewModelScope.launch(AppDispatchers.background()) {
                applyDeviceUpdate()
            }
            // The extra callback is called last, after the two coroutines have been launched.
            getGattStatusCallback()?.invoke(status, session)
        }

        override fun onBrEdrStatusChanged(status: EnumConnectionStatus, session: BaseBrEdrSession<*, *, *>) {
            if (status == EnumConnectionStatus.DISCONNECTED) {
                viewModelScope.launch(AppDispatchers.background()) {
                    onBrEdrDisconnected()
                }
            }
            viewModelScope.launch(AppDispatchers.background()) {
                applyDeviceUpdate()
            }
            getBrEdrStatusCallback()?.invoke(status, session)
        }

        /**
         * Commands and responses go to the same helper method, so the helper tells them apart, not
         * this listener.
         */
        override fun onCommand(commanded: V5Message) {
            hybridHelper.handleMessage(device, commanded)
        }

        override fun onResponse(responsed: V5Message) {
            hybridHelper.handleMessage(device, responsed)
        }

        // Rebuilds the displayed device info from this device.
        private fun applyDeviceUpdate() {
            updateDeviceInfo(stateHolder.buildDeviceInfo(device))
        }

        fun getDevice(): DeviceInfo2 {
            return device
        }
    }

    // Forwards the V5 commands of one device to the hybrid helper.
    inner class DeviceCallbacks(
        private val device: V5DeviceInfo
    ) : V5DeviceListener {
        /**
         * Responses and notifications of this device both go to hybridHelper.dispatchCommand.
         */
        override fun onCommandResponse(command: V5Message) {
            hybridHelper.dispatchCommand(device, command)
        }

        override fun onCommandNotify(command: V5Message) {
            hybridHelper.dispatchCommand(device, command)
        }
    }

    private data class V5LightingLoopInfoWritable(
        val loopSupport: V5LightingLoopInfo.LoopSupport
    ) : IV5Write {
        override val devFeatId: V5DevInfoFeatID = V5DevInfoFeatID.LightingLoopInfo

        /**
         * The payload is a single byte. Values above 127 keep their bit pattern: 200 becomes the
         * byte 0xC8, which reads as -56.
         */
        override fun valuePayload(): ByteArray = byteArrayOf(
            loopSupport.value.toByte()
        )

        override fun toString(): String {
            return "V5LightingLoopInfoWritable(loopSupport=$loopSupport)"
        }
    }
}
