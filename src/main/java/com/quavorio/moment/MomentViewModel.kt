/*
 * Holds the UI state for a device's Moment soundscape feature and keeps it in step with the
 * device. On onCreate it registers a device listener and an album-metadata observer. It then
 * resolves V1 or V2 support with getMomentVersion and loads the smart-button config through
 * syncDeviceState. Listener callbacks and user setters write private MutableLiveData, which is
 * exposed through read-only getters. Setters change LiveData first, then edit the device's cached
 * SmartBtnConfig in place and send the whole config back. onDestroy undoes the registrations and
 * cancels the demo-track keep-alive loop.
 */
package com.quavorio.moment

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope

import com.quavorio.command.one.bean.ControlSoundscapeV2
import com.quavorio.command.one.bean.EnumSoundscapeV2Action
import com.quavorio.command.one.bean.EnumSoundscapeV2State
import com.quavorio.command.one.bean.FeatureSupport
import com.quavorio.command.one.bean.GetSmartBtnConfigRsp
import com.quavorio.command.one.bean.GetSoundscapeV2ConfigResponse
import com.quavorio.command.one.bean.GetSoundscapeV2StateResponse
import com.quavorio.command.one.bean.KeepAlive
import com.quavorio.command.one.bean.NotifySoundscapeV2MusicState
import com.quavorio.command.one.bean.NotifySoundscapeV2Setting
import com.quavorio.command.one.bean.PreviewSoundscapeRequest
import com.quavorio.command.one.bean.SetSoundscapeV2ConfigRequest
import com.quavorio.command.one.bean.SmartBtnConfig
import com.quavorio.command.one.bean.SmartBtnConfigMusic
import com.quavorio.command.one.bean.SmartBtnConfigSoundscape
import com.quavorio.command.one.bean.SmartBtnConfigSoundscapeV2
import com.quavorio.command.one.bean.SoundscapeV2Item
import com.quavorio.connect.listener.IOneDeviceListener
import com.quavorio.connect.syncControlSoundscapeV2WithTimeout
import com.quavorio.connect.syncGetFeatureSupportWithTimeout
import com.quavorio.connect.syncGetSmartBtnConfigWithTimeout
import com.quavorio.connect.syncGetSoundscapeV2Config
import com.quavorio.connect.syncGetSoundscapeV2State
import com.quavorio.connect.syncSetSmartBtnConfigWithTimeout
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.thread.DISPATCHER_DEFAULT
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.galsaza.model.DeviceItem
import com.galsaza.model.alarm.AlarmContextItem
import com.galsaza.model.albuminfo.AlbumMetadataUpdater
import com.galsaza.model.albuminfo.MessageAlbumObject
import com.galsaza.model.albuminfo.MessageAlbumType
import com.galsaza.service.DlnaServiceProvider
import com.galsaza.service.DlnaServiceProviderPool
import com.galsaza.service.dlna.IDlnaQueryListener
import com.galsaza.utils.BackupQueueUtils

import java.util.Observable
import java.util.Observer

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The view model must be added as an observer of a lifecycle; until onCreate runs, no listener is
 * registered and nothing is fetched from the device.
 */
class MomentViewModel(val device: OneDevice) : ViewModel(), DefaultLifecycleObserver {

    /**
     * This is the loop that resends the demo-track play request. At most one runs because starting
     * cancels the previous job, and the field is null whenever no loop was started or it was
     * stopped.
     */
    private var monitorSoundscapeV2DemoTrackJob: Job? = null

    /**
     * Seeded from the device's cached active id; EnumMoment.fromValue gives null for an id it does
     * not recognise, so this can start out null.
     */
    private val _activeSoundscape = MutableLiveData<EnumMoment?>(
        EnumMoment.fromValue(device.activeSoundscapeId)
    )

    /**
     * Left unset until updateByConfig fills it, and that method never stores an empty list.
     */
    private val _supportSoundscapeIdList = MutableLiveData<List<EnumMoment>?>()

    /**
     * Recomputed whenever either source changes, so the active moment and the list may arrive in
     * any order and the index still matches both.
     */
    private val _activeSoundscapeIndex = MediatorLiveData<Int?>().apply {
        // Example: list [A, B, C] with active C gives 2, and an active moment not in the list
        // gives -1.
        addSource(activeSoundscape) { active ->
            value = indexOf(supportSoundscapeIdList.value, active)
        }
        addSource(supportSoundscapeIdList) { list ->
            value = indexOf(list, activeSoundscape.value)
        }
    }

    /**
     * Each read of this getter builds a new distinctUntilChanged wrapper, so an observer keeps the
     * instance it first received.
     */
    val activeSoundscape: LiveData<EnumMoment?>
        get() = _activeSoundscape.distinctUntilChanged()

    val supportSoundscapeIdList: LiveData<List<EnumMoment>?>
        get() = _supportSoundscapeIdList.distinctUntilChanged()

    val activeSoundscapeIndex: LiveData<Int?>
        get() = _activeSoundscapeIndex

    /**
     * Returns -1 for a null or empty list, for a null active moment, or for one absent from the
     * list; otherwise its position, so [A, B] with B gives 1.
     */
    private fun indexOf(moments: List<EnumMoment>?, active: EnumMoment?): Int {
        if (moments.isNullOrEmpty()) {
            return -1
        } else {
            if (null == active) {
                return -1
            }
            return moments.indexOf(active)
        }
    }


    /**
     * Music list id of the playlist moment, taken from config.music; isPlayListMomentMissingAlbum
     * treats a blank value as missing.
     */
    internal val _musicId = MutableLiveData<String?>()

    val musicId: LiveData<String?>
        get() = _musicId.distinctUntilChanged()

    internal val _albumCoverUrl = MutableLiveData<String?>()

    val albumCoverUrl: LiveData<String?>
        get() = _albumCoverUrl.distinctUntilChanged()

    private val _timerEnable = MutableLiveData<Boolean?>()

    /**
     * Not wrapped in distinctUntilChanged, so every write reaches observers, even a repeat of the
     * same value; the same holds for the other plain getters below.
     */
    val timerEnable: LiveData<Boolean?>
        get() = _timerEnable

    /**
     * Sleep-timer length in seconds as read from config.timer.sleepTimer; setTimer sends 0 to the
     * device when given null.
     */
    private val _timerCountdownSec = MutableLiveData<Int?>()

    /**
     * 倒计时时长
     */
    val timerCountdownSec: LiveData<Int?>
        get() = _timerCountdownSec

    /**
     * An initial guess from the device flag; getMomentVersion overwrites it with each non-null
     * result and leaves it as it is when it returns null.
     */
    private val _momentVersion = MutableLiveData<EnumMomentVersion?>(
        if (device.getSupportSoundScapeV2()) EnumMomentVersion.V2 else EnumMomentVersion.V1
    )

    val momentVersion: LiveData<EnumMomentVersion?>
        get() = _momentVersion.distinctUntilChanged()

    internal val _mixWithMusic = MutableLiveData<Boolean?>()

    val mixWithMusic: LiveData<Boolean?>
        get() = _mixWithMusic.distinctUntilChanged()

    internal val _mixWithMusicVolume = MutableLiveData<Int?>()

    val mixWithMusicVolume: LiveData<Int?>
        get() = _mixWithMusicVolume.distinctUntilChanged()

    /**
     * Seeded from the device cache; only updateBySoundscapeV2State and stopSoundScapeV2State
     * change it afterwards.
     */
    private val _soundScapeV2State = MutableLiveData<String?>(
        device.controlSoundscapeV2Ext?.state
    )

    val soundScapeV2State: LiveData<String?>
        get() = _soundScapeV2State

    /**
     * Set by device notifications and also, without waiting for them, by setDemoPlayingState;
     * switchDemoPlayingState reads it to pick the next action.
     */
    internal val _demoTrackPlayState = MutableLiveData<NotifySoundscapeV2MusicState?>()

    val demoTrackPlayState: LiveData<NotifySoundscapeV2MusicState?>
        get() = _demoTrackPlayState.distinctUntilChanged()

    /**
     * setSoundscapeV2Config edits these items in place and stores the same list again so that
     * observers refresh.
     */
    private val _momentCustomItems = MutableLiveData<List<SoundscapeV2Item>?>(
        device.soundscapeV2ListExt?.soundscapeV2List
    )

    val momentCustomItems: LiveData<List<SoundscapeV2Item>?>
        get() = _momentCustomItems

    internal val _isPlaying = MutableLiveData<Boolean?>()

    val isPlaying: LiveData<Boolean?>
        get() = _isPlaying


    /**
     * Each callback logs and then hands the LiveData write to a coroutine in viewModelScope on
     * DISPATCHER_FAST_MAIN, so writes stop once the scope is cancelled.
     */
    private val deviceListener = object : IOneDeviceListener {

        override fun onPlayStatus(isPlay: Boolean) {
            Logger.d(TAG, "onPlayStatus() >>> ${isPlay}")
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                _isPlaying.value = isPlay
            }
        }

        override fun onGetSmartBtnConfig(rsp: GetSmartBtnConfigRsp) {
            Logger.i(TAG, "onGetSmartBtnConfig() >>> \n${rsp.smartConfig}")
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                updateByConfig(rsp.smartConfig)
            }
        }

        override fun onSoundscapeV2State(rsp: GetSoundscapeV2StateResponse, isNotify: Boolean) {
            Logger.i(TAG, "onSoundscapeV2State() >>> isNotify[${isNotify}]\n${rsp}")
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                updateBySoundscapeV2State(rsp, isNotify)
            }
        }

        override fun onGetSoundscapeV2Config(rsp: GetSoundscapeV2ConfigResponse) {
            Logger.i(TAG, "onGetSoundscapeV2Config() >>> \n${rsp.soundscapeV2List?.let { Tools.printList(it) }}")
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                updateBySoundscapeV2ItemList(rsp.soundscapeV2List)
            }
        }


        override fun onSoundscapeV2MusicState(state: NotifySoundscapeV2MusicState) {
            Logger.d(TAG, "onSoundscapeV2MusicState() >>> ${state}")
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                _demoTrackPlayState.value = state
            }
        }

        // Mix settings pushed by the device replace the local values but leave the cached config
        // untouched.
        override fun onSoundscapeV2Setting(setting: NotifySoundscapeV2Setting) {
            Logger.d(TAG, "onSoundscapeV2Setting() >>> ${setting}")
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                _mixWithMusic.value = setting.isMixWithMusic
                _mixWithMusicVolume.value = setting.percentOfVolume
            }
        }
    }

    /**
     * The observer and listener are added before the sync coroutine starts, so updates that arrive
     * while it runs still reach the LiveData.
     */
    override fun onCreate(owner: LifecycleOwner) {
        // 监听音乐列表变化
        AlbumMetadataUpdater.me().addObserver(albumMetadataObserver)
        // 添加时同步设备状态
        device.registerDeviceListener(deviceListener)
        // 初始化当前正在使用的音源对应的版本
        viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            // A null version, meaning no feature info or no soundscape support, still syncs the
            // smart-button config but skips the V2 requests.
            getMomentVersion(device).run {
                syncDeviceState(this)
            }
        }
    }

    /**
     * Mirrors onCreate and also cancels the keep-alive loop, so no further demo play requests are
     * sent from here.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        AlbumMetadataUpdater.me().deleteObserver(albumMetadataObserver)
        device.unregisterDeviceListener(deviceListener)
        stopMonitorSoundscapeV2DemoTrack()
    }

    /**
     * Uses the cached config first and fetches only when none is cached; a failed fetch yields
     * null, and updateByConfig then falls back to its defaults.
     */
    private suspend fun syncDeviceState(version: EnumMomentVersion?) {
        Logger.d(TAG, "syncDeviceState() >>> start to fetch smart btn config with timeout")
        var config = device.smartBtnConfigExt?.config
        if (null == config) {
            // 从设备同步Moment所需要的信息；当前设备的正在使用的音源ID和已经添加的音源列表
            config = device.syncGetSmartBtnConfigWithTimeout(TAG)
        }
        updateByConfig(config)
        if (EnumMomentVersion.V2 == version) {
            // 只有支持高级音源设置才去获取设备播放的音源状态和设备配置的音源列表
            Logger.d(TAG, "syncDeviceState() >>> init V2 advanced config")
            // 获取当前设备正在播放的音源和设置
            Logger.d(TAG, "syncDeviceState() >>> _activeSoundscapeIndex >>> ${_activeSoundscapeIndex.value}")
            // Nothing here waits for a result: the V2 state and item list change only when the
            // listener's onSoundscapeV2State and onGetSoundscapeV2Config run.
            device.getSoundscapeV2State()
            // 获取支持音源列表和设置
            device.getSoundscapeV2Config()
        }
    }

    /**
     * Applies a whole config to the LiveData; with a null config the music and timer fields become
     * null and the lists and mix settings take the defaults below.
     */
    internal fun updateByConfig(config: SmartBtnConfig?) {
        Logger.d(TAG, "updateByConfig() >>> \n${config}")
        _musicId.value = config?.music?.musicId
        _albumCoverUrl.value = config?.music?.albumCover
        // Example: ids [3, 0, 1] become [1, 3, 0], with ascending order and 0 moved to the end.
        val data = config?.soundscape?.supportedList.sortListById()
        Logger.d(TAG, "updateByConfig() sortListById >>> \n${data}")
        // 过滤掉无法识别的音源ID
        val supportMomentList = data?.map {
            EnumMoment.fromValue(it)
        }?.filterNotNull().orEmpty().ifEmpty {
            listOf(EnumMoment.MOMENT_PLAYLIST)
        }
        _supportSoundscapeIdList.value = supportMomentList
        // A missing or unknown active id falls back to the first supported moment, which always
        // exists because the list above is never empty.
        _activeSoundscape.value = EnumMoment.fromValue(config?.soundscape?.activeSoundscapeId).run {
            if (null == this) {
                val init = supportMomentList.getOrNull(0)
                Logger.i(
                    TAG,
                    "updateByConfig() >>> init active soundscape id with" +
                            "[${init}] cause value in config is invalid [${config?.soundscape?.activeSoundscapeId}]"
                )
                init
            } else {
                this
            }
        }
        Logger.d(TAG, "updateByConfig() _activeSoundscape >>> ${_activeSoundscape.value}")
        // 倒计时开关
        _timerEnable.value = config?.timer?.enabled()
        // 倒计时时长
        _timerCountdownSec.value = config?.timer?.sleepTimer
        // 音乐混响开关
        _mixWithMusic.value = config?.soundscapeV2?.isMixWithMusicEnabled() ?: false
        // 音量比例
        _mixWithMusicVolume.value = config?.soundscapeV2?.percentOfVolume ?: 0
    }

    /**
     * Only a playing report moves the active moment, and the state string is stored only when the
     * reported soundscape is the active one. Example: with A active, a stopped report for B
     * changes nothing; a playing report for B makes B active and stores its state.
     */
    internal fun updateBySoundscapeV2State(rsp: GetSoundscapeV2StateResponse, isNotify: Boolean) {
        val currentActiveId = _activeSoundscape.value?.id
        Logger.d(
            TAG, "updateBySoundscapeV2State() >>> " +
                    "isNotify[${isNotify}] ${rsp}. current active soundscape[${currentActiveId}]"
        )
        rsp.soundscapeId?.let { id ->
            val targetMoment: EnumMoment? = EnumMoment.fromValue(id)
            targetMoment?.run {
                if (rsp.playing()) {
                    _activeSoundscape.value = targetMoment
                }
                if (this == _activeSoundscape.value) {
                    // 只在目标音源为当前激活音源时更新状态
                    _soundScapeV2State.value = rsp.state
                }
            }
        }
    }

    /**
     * A null or empty list is ignored, so an empty reply keeps the items already shown.
     */
    internal fun updateBySoundscapeV2ItemList(items: List<SoundscapeV2Item>?) {
        if (!items.isNullOrEmpty()) {
            _momentCustomItems.value = items
        }
    }

    /**
     * With a cached config, the V2 flag plus valid V2 data gives V2, and anything else gives V1.
     * With no cache, feature support must report soundscape support or the result is null. After
     * that, a freshly fetched config and the V2 data check pick the version in the same way. Every
     * non-null result is also written to _momentVersion.
     */
    suspend fun getMomentVersion(device: OneDevice): EnumMomentVersion? {
        // 优先使用已知的结果
        val knownConfig = device.smartBtnConfigExt?.config
        if (null != knownConfig) {
            if (!knownConfig.supportSoundScapeV2) {
                Logger.d(TAG, "getMomentVersion() >>> support V1 moment cache")
                return EnumMomentVersion.V1.apply {
                    _momentVersion.value = this
                }
            }
            if (hasValidV2Config(device)) {
                Logger.d(TAG, "getMomentVersion() >>> support V2 moment cache")
                return EnumMomentVersion.V2.apply {
                    _momentVersion.value = this
                }
            }
            Logger.d(TAG, "getMomentVersion() >>> support V1 moment cache")
            return EnumMomentVersion.V1.apply {
                _momentVersion.value = this
            }
        }
        // 先确认是否支持Moment功能
        val featSupport: FeatureSupport? = device.featSupportExt?.featSupport
            ?: device.syncGetFeatureSupportWithTimeout(TAG)
        val soundscapeSupport = featSupport?.soundscape
        if (null == soundscapeSupport) {
            Logger.w(TAG, "getMomentVersion() >>> fail to fetch feature support or no soundscape support info in it.")
            return null
        }
        Logger.i(TAG, "getMomentVersion() >>> ${soundscapeSupport.support}")
        if (!soundscapeSupport.isSupport) {
            Logger.w(TAG, "getMomentVersion() >>> didn't support soundscape")
            return null
        }
        // 再确认宿主的能力, 判断Moment版本
        val result = device.syncGetSmartBtnConfigWithTimeout(TAG)
        if (null == result || true != result.supportSoundScapeV2) {
            Logger.d(TAG, "getMomentVersion() >>> support V1 moment")
            return EnumMomentVersion.V1.apply {
                _momentVersion.value = this
            }
        }
        // 进一步确认宿主是否有有效的V2数据
        if (hasValidV2Config(device)) {
            Logger.d(TAG, "getMomentVersion() >>> support V2 moment")
            return EnumMomentVersion.V2.apply {
                _momentVersion.value = this
            }
        }
        Logger.d(TAG, "getMomentVersion() >>> support V1 moment")
        return EnumMomentVersion.V1.apply {
            _momentVersion.value = this
        }
    }

    /**
     * Cached list and cached state together count as valid; otherwise both are fetched one after
     * the other, and both must return non-null.
     */
    private suspend fun hasValidV2Config(device: OneDevice): Boolean {
        if (null != device.soundscapeV2ListExt && null != device.controlSoundscapeV2Ext) {
            return true
        }
        val config = device.syncGetSoundscapeV2Config(TAG)
        val state = device.syncGetSoundscapeV2State(TAG)
        return null != config && null != state
    }

    /**
     * The active moment changes in LiveData at once. When no config is cached, that change stays
     * local and nothing is sent. For the playlist moment, a blank id keeps the existing music
     * entry, and a null cover is stored as an empty string.
     */
    fun setSmartBtnConfig(moment: EnumMoment, id: String? = musicId.value, cover: String? = albumCoverUrl.value) {
        _activeSoundscape.value = moment
        val config = device.smartBtnConfigExt?.config
        if (null == config) {
            Logger.w(TAG, "setSmartBtnConfig() >>> missing config instance")
            return
        }
        var soundscape = config.soundscape
        if (null == soundscape) {
            soundscape = SmartBtnConfigSoundscape()
        }
        soundscape.activeSoundscapeId = moment.id
        config.soundscape = soundscape
        if (EnumMoment.MOMENT_PLAYLIST == moment) {
            config.music = if (id.isNullOrBlank()) {
                config.music
            } else {
                SmartBtnConfigMusic(albumCover = cover ?: "", musicId = id)
            }
        }
        Logger.d(TAG, "setSmartBtnConfig() >>> launch config setting:\n${config}")
        viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            val result = device.syncSetSmartBtnConfigWithTimeout(TAG, config)
            Logger.i(TAG, "setSmartBtnConfig() >>> set result[${result}]")
        }
    }

    /**
     * Sends timerStatus as "enabled" or "disabled", and a null duration as 0, inside the full
     * config; the LiveData keeps the null as given.
     */
    fun setTimer(open: Boolean, sec: Int?) {
        _timerEnable.value = open
        _timerCountdownSec.value = sec
        val config = device.smartBtnConfigExt?.config
        if (null == config) {
            Logger.w(TAG, "setTimer() >>> missing config instance")
            return
        }
        config.timer.apply {
            timerStatus = if (open) "enabled" else "disabled"
            sleepTimer = sec ?: 0
        }.run {
            config.timer = this
        }
        viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            val result = device.syncSetSmartBtnConfigWithTimeout(TAG, config)
            Logger.i(TAG, "setTimer() >>> set result[${result}]")
        }
    }

    /**
     * Only logs when the mix state has not been loaded yet, because there is nothing to invert.
     */
    fun switchMixWithMusic() {
        mixWithMusic.value?.run {
            Logger.i(TAG, "switchMixWithMusic() >>> set state[${!this}]")
            setMixWithMusic(!this)
        } ?: let {
            Logger.w(TAG, "switchMixWithMusic() >>> don't have init state")
        }
    }

    fun setMixWithMusic(on: Boolean) {
        _mixWithMusic.value = on
        val config = device.smartBtnConfigExt?.config
        if (null == config) {
            Logger.w(TAG, "setMixWithMusic() >>> missing config instance")
            return
        }
        (config.soundscapeV2 ?: SmartBtnConfigSoundscapeV2()).run {
            if (on) {
                enableMixWithMusic()
            } else {
                disableMixWithMusic()
            }
            config.soundscapeV2 = this
        }
        viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            val result = device.syncSetSmartBtnConfigWithTimeout(TAG, config)
            Logger.i(TAG, "setMixWithMusic() >>> set result[${result}]")
        }
        // 关闭混音时同时停止试听
        if (!on) {
            setDemoPlayingState(false)
        }
    }

    /**
     * The volume is stored as percentOfVolume as given, with no range check here.
     */
    fun setCustomizeVolume(volume: Int) {
        _mixWithMusicVolume.value = volume
        val config = device.smartBtnConfigExt?.config
        if (null == config) {
            Logger.w(TAG, "setCustomizeVolume() >>> missing config instance")
            return
        }
        (config.soundscapeV2 ?: SmartBtnConfigSoundscapeV2()).run {
            percentOfVolume = volume
            config.soundscapeV2 = this
        }
        viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            val result = device.syncSetSmartBtnConfigWithTimeout(TAG, config)
            Logger.i(TAG, "setCustomizeVolume() >>> set result[${result}]")
        }
    }

    /**
     * Any state other than playing, including no state at all yet, starts the demo track.
     */
    fun switchDemoPlayingState() {
        val currentState = demoTrackPlayState.value
        Logger.i(TAG, "switchDemoPlayingState() >>> prev state[${currentState}]")
        if (currentState?.isPlaying() == true) {
            setDemoPlayingState(false)
        } else if (currentState?.isStopped() == true) {
            setDemoPlayingState(true)
        } else {
            setDemoPlayingState(true)
        }
    }

    /**
     * Needs an active moment. A play request carries a keep-alive of 3 seconds, matching the
     * loop's resend interval. Only after the device accepts the request does the shown state
     * change and the loop start or stop; on failure nothing local changes.
     */
    fun setDemoPlayingState(playing: Boolean) {
        Logger.i(TAG, "setDemoPlayingState() >>> playing[${playing}]")
        val soundscapeId = activeSoundscape.value?.id
        if (soundscapeId == null) {
            Logger.w(TAG, "setDemoPlayingState() >>> soundscape id")
            return
        }
        val req = ControlSoundscapeV2(
            actionId = if (playing) EnumSoundscapeV2Action.DEMO_TRACK_PLAY.value else EnumSoundscapeV2Action.DEMO_TRACK_STOP.value,
            soundscapeId = soundscapeId,
            autoResume = true,
            fadeOut = true.toString(),
            keepAlive = if (playing) KeepAlive(MONITOR_SOUNDSCAPE_V2_DEMO_TRACK_INTERVAL_SECS) else null
        )
        Logger.d(TAG, "setDemoPlayingState() >>> req params:${req}")
        viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            val ret = device.syncControlSoundscapeV2WithTimeout(TAG, req)
            Logger.d(TAG, "setDemoPlayingState() >>> ret[${ret}] req params:${req}")
            if (!ret) {
                return@launch
            }
            if (playing) {
                // 马上通知已经生效以刷新显示
                _demoTrackPlayState.value =
                    NotifySoundscapeV2MusicState(music = "demo_track.mp3", state = "playing")
                // 开始监听并置状态
                startMonitorSoundscapeV2DemoTrack()
            } else {
                // 马上通知已经生效以刷新显示
                _demoTrackPlayState.value =
                    NotifySoundscapeV2MusicState(music = "demo_track.mp3", state = "stopped")
                // 停止监听
                stopMonitorSoundscapeV2DemoTrack()
            }
        }
    }

    /**
     * The preview request asks for PREVIEW_SOUNDSCAPE_DURATION_SEC, which is 30 seconds.
     */
    fun previewSoundScapeV1(moment: EnumMoment) {
        Logger.i(TAG, "previewSoundScapeV1() >>> ${moment.name}")
        device.previewSoundscape(
            PreviewSoundscapeRequest(
                soundscapeId = moment.id,
                duration = PREVIEW_SOUNDSCAPE_DURATION_SEC
            )
        )
    }

    fun cancelSoundScapeV1() {
        Logger.i(TAG, "cancelSoundScapeV1() >>> ")
        device.cancelSoundscape()
    }

    fun previewSoundScapeV2(moment: EnumMoment) {
        controlPreviewSoundScapeV2(moment, EnumSoundscapeV2Action.PREVIEW_PLAY)
    }

    fun switchSoundScapeV2(moment: EnumMoment) {
        if (EnumMoment.MOMENT_PLAYLIST == moment) {
            // 切换到音乐类型直接只发送停止指令
            controlPreviewSoundScapeV2(moment, EnumSoundscapeV2Action.PREVIEW_STOP)
        } else {
            controlPreviewSoundScapeV2(moment, EnumSoundscapeV2Action.PREVIEW_PLAY)
        }
    }

    fun cancelSoundScapeV2(moment: EnumMoment) {
        controlPreviewSoundScapeV2(moment, EnumSoundscapeV2Action.PREVIEW_STOP)
    }

    /**
     * Stops the preview of the active moment; with no active moment it returns without sending
     * anything.
     */
    fun cancelSoundScapeV2() {
        val moment = activeSoundscape.value ?: return
        controlPreviewSoundScapeV2(moment, EnumSoundscapeV2Action.PREVIEW_STOP)
    }

    /**
     * Unlike setDemoPlayingState, this does not wait for a result and attaches no keep-alive.
     */
    private fun controlPreviewSoundScapeV2(moment: EnumMoment, action: EnumSoundscapeV2Action) {
        Logger.i(TAG, "controlPreviewSoundScapeV2() >>> moment[${moment}] action[${action}]")
        val req = ControlSoundscapeV2(
            actionId = action.value,
            soundscapeId = moment.id,
            autoResume = true,
            fadeOut = true.toString(),
            keepAlive = null
        )
        device.controlSoundscapeV2(req)
    }

    fun getSoundscapeV2Config() {
        device.getSoundscapeV2Config()
    }

    /**
     * Changes one element value of the active soundscape, first in the local items so the UI
     * updates at once, then on the device.
     */
    fun setSoundscapeV2Config(elementId: Int, elementValue: Int) {
        val moment = activeSoundscape.value
        if (null == moment) {
            Logger.w(TAG, "setSoundscapeV2Config() >>> missing active soundscape")
            return
        }
        _momentCustomItems.value = _momentCustomItems.value?.run {
            this.update(moment.id, elementId, elementValue)
        }
        device.setSoundscapeV2Config(
            SetSoundscapeV2ConfigRequest(
                soundscapeId = moment.id,
                elementId = elementId,
                elementValue = elementValue
            )
        )
    }

    /**
     * Sets the matching element of the matching item in place and always returns the same list,
     * whether or not a match was found. Example: soundscape 3, element 7, value 50 sets that
     * element's value to 50.
     */
    private fun List<SoundscapeV2Item>.update(
        soundscapeId: Int,
        elementId: Int,
        elementValue: Int
    ): List<SoundscapeV2Item> {
        return this.firstOrNull { child ->
            child.soundscapeId == soundscapeId
        }?.elementList?.firstOrNull { item ->
            item.id == elementId
        }?.apply {
            this.value = elementValue
        }.run {
            this@update
        }
    }

    /**
     * True only when the playlist moment is active and its music id is null or blank.
     */
    fun isPlayListMomentMissingAlbum(): Boolean {
        if (EnumMoment.MOMENT_PLAYLIST == _activeSoundscape.value) {
            val missingMusicId = _musicId.value.isNullOrBlank()
            if (missingMusicId) {
                return true
            }
        }
        return false
    }

    /**
     * Declared below onCreate but created with the object, so it exists before onCreate registers
     * it. It reacts only to alarm-context changes that carry an AlarmContextItem while a device
     * item is present: it backs up the queue and then stores the music list.
     */
    private val albumMetadataObserver = object : Observer {
        override fun update(observable: Observable?, arg: Any?) {
            if (arg is MessageAlbumObject) {
                val messageAlbumObject = arg
                if (MessageAlbumType.TYPE_ALARM_CONTEXT_CHANGED == messageAlbumObject.type) {
                    val obj = messageAlbumObject.message as? AlarmContextItem ?: return
                    val ds = device.wifiDevice?.deviceItem
                    if (null == ds) {
                        Logger.w(TAG, "albumMetadataObserver >>> missing device item")
                        return
                    }
                    backupQueue(obj, ds)
                    updateMusicList(obj)
                }
            }
        }
    }

    /**
     * Requires both a cover and a list id. It rewrites the cached config's music entry and sends
     * it through device.setSmartBtnConfig, and it does not change _musicId or _albumCoverUrl here.
     */
    private fun updateMusicList(alarmContextItem: AlarmContextItem) {
        viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            with(alarmContextItem) {
                val hasCoverAndMusicId = !musicListCoverUrl().isNullOrBlank() && !musicListId().isNullOrBlank()
                if (!hasCoverAndMusicId) {
                    return@launch
                }
                device.smartBtnConfigExt?.config?.apply {
                    music = SmartBtnConfigMusic(
                        albumCover = musicListCoverUrl() ?: "",
                        musicId = musicListId() ?: ""
                    )
                }?.run {
                    device.setSmartBtnConfig(this)
                }
            }
        }
    }

    /**
     * Skipped for a blank name, which is passed as both name arguments. A null or blank queue, or
     * no DLNA provider for the device uuid, is only logged. Otherwise the queue gets a ListID
     * element after every closing ListName tag before it is uploaded.
     */
    private fun backupQueue(alarmContextItem: AlarmContextItem, ds: DeviceItem) {
        Logger.d(TAG, "backupQueue() >>> name[${alarmContextItem.name}]")
        if (alarmContextItem.name.isNullOrBlank()) {
            return
        }
        BackupQueueUtils.getBackupQueueAlarmContext(
            alarmContextItem.name,
            alarmContextItem.name,
            ds,
            alarmContextItem
        )?.takeIf { it.isNotBlank() }?.let { queueAlarm ->
            val dlnaHelper: DlnaServiceProvider? = DlnaServiceProviderPool.me().getDlanHelper(ds.uuid)
            if (dlnaHelper == null) {
                Logger.e(TAG, "backupQueue() >>> fail to get provider based on uuid[${ds.uuid}]")
                return
            }
            dlnaHelper.makeDlnaBackUpQueue(
                queueAlarm.replace("</ListName>", "</ListName><ListID>JBLMoment</ListID>"),
                object : IDlnaQueryListener {
                    override fun onSuccess(map: Map<*, *>?) {
                        Logger.d(TAG, "backupQueue() >>> success")
                    }

                    override fun onFailure(e: Throwable?) {
                        Logger.e(TAG, "backupQueue() >>> fail: ${e?.message}")
                    }
                }
            )
        } ?: let {
            Logger.e(TAG, "backupQueue() >>> empty backup queue")
        }
    }

    /**
     * The first resend comes one interval after the start, since setDemoPlayingState has just sent
     * the play request, and then every 3000 ms until cancelled. Each pass reads the active moment
     * again, so switching moments redirects the keep-alive.
     */
    private fun startMonitorSoundscapeV2DemoTrack() {
        Logger.i(TAG, "startMonitorSoundscapeV2DemoTrack() >>> ")
        monitorSoundscapeV2DemoTrackJob?.cancel()
        monitorSoundscapeV2DemoTrackJob = viewModelScope.launch(DISPATCHER_DEFAULT) {
            delay(MONITOR_SOUNDSCAPE_V2_DEMO_TRACK_INTERVAL_MILLS)
            while (true) {
                val soundscapeId = _activeSoundscape.value?.id
                val req = ControlSoundscapeV2(
                    actionId = EnumSoundscapeV2Action.DEMO_TRACK_PLAY.value,
                    soundscapeId = soundscapeId,
                    autoResume = true,
                    fadeOut = true.toString(),
                    keepAlive = KeepAlive(MONITOR_SOUNDSCAPE_V2_DEMO_TRACK_INTERVAL_SECS)
                )
                device.controlSoundscapeV2(req)
                // 间隔一段时间
                delay(MONITOR_SOUNDSCAPE_V2_DEMO_TRACK_INTERVAL_MILLS)
            }
        }
    }

    /**
     * Works when no loop is running, because the null-safe cancel then does nothing.
     */
    private fun stopMonitorSoundscapeV2DemoTrack() {
        Logger.i(TAG, "stopMonitorSoundscapeV2DemoTrack() >>> ")
        monitorSoundscapeV2DemoTrackJob?.cancel()
        monitorSoundscapeV2DemoTrackJob = null
    }

    /**
     * Sets only the local state to stopped; nothing is sent to the device.
     */
    fun stopSoundScapeV2State() {
        Logger.i(TAG, "stopSoundScapeV2State() >>> ")
        _soundScapeV2State.value = EnumSoundscapeV2State.STOPPED.value
    }

    /**
     * 升序排列，ID为0的音源放在最后
     */
    private fun List<Int>?.sortListById(): List<Int>? {
        if (null == this) {
            return null
        }
        // Example: [2, 0, 1, 0] gives [1, 2] followed by both zeros, [1, 2, 0, 0].
        return if (contains(0)) {
            filter { it != 0 }.sorted() + filter { it == 0 }
        } else {
            sorted()
        }
    }

    companion object {
        private const val TAG = "MomentViewModel"
        private const val PREVIEW_SOUNDSCAPE_DURATION_SEC = 30
        private const val MONITOR_SOUNDSCAPE_V2_DEMO_TRACK_INTERVAL_SECS = 3
        /**
         * 3000 ms, the same interval as the seconds constant above; the keep-alive sent and the
         * resend delay stay matched only if both change together.
         */
        private const val MONITOR_SOUNDSCAPE_V2_DEMO_TRACK_INTERVAL_MILLS = (1000 * 3).toLong()
    }
}
