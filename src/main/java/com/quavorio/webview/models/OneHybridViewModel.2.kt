package com.quavorio.webview.models

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavorio.command.one.bean.GetSoundscapeV2StateResponse
import com.quavorio.command.one.bean.NotifyQSymphonyInfo
import com.quavorio.command.one.bean.QSymphonyInfo
import com.quavorio.connect.DefaultSppBusinessSession
import com.quavorio.connect.listener.IOneDeviceListener
import com.quavorio.connect.session.OneBusiness
import com.quavorio.discover.IHmDeviceObserver
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.bean.bt.OneBTDevice
import com.quavorio.discover.info.OneAuracastRole
import com.quavorio.discover.info.OneRole
import com.quavorio.log.Logger
import com.quavorio.moment.MomentViewModel
import com.quavorio.music.player.PlayerViewModel
import com.quavorio.music.service.MusicServiceSDKHelper
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.quavorio.webview.PlayInfo
import com.galsaza.model.DeviceItem
import com.galsaza.model.alarm.AlarmContextItem
import com.galsaza.model.albuminfo.MessageAlbumObject
import com.galsaza.model.albuminfo.MessageAlbumType
import com.galsaza.utils.CoroutineClickDebouncer
import java.util.Observer
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow

class OneHybridViewModel(
    val device: OneDevice,
    private val launcher: ActivityResultLauncher<Intent>?,
    private val momentViewModel: MomentViewModel?,
    private val playerViewModel: PlayerViewModel<*>?
) : ViewModel(),
    IHybridViewModel<
            OneBusiness,
            DefaultSppBusinessSession,
            OneBTDevice,
            OneRole,
            OneAuracastRole,
            DeviceItem,
            OneDevice
            > {

    init {
        // The literal string is used because `tag` is declared further down and is still null
        // while this init block runs.
        Logger.d("OneHybridViewModel", "IF_SCREEN_CHANGED >>> init vm=${this}")
    }

    // MusicSDK
    private val loginHelper: MusicServiceSDKHelper =
        MusicServiceSDKHelper("OneHybridViewModel", viewModelScope) { device }

    private var uiState: UiState = UiState()

    // Clicks within a 200 ms window are collapsed.
    private val debouncer: CoroutineClickDebouncer = CoroutineClickDebouncer(200L, viewModelScope)

    private val _networkCardVisible: MutableLiveData<Boolean> = MutableLiveData(false)

    private val deviceListener: IOneDeviceListener = object : IOneDeviceListener {
        override fun onSoundscapeV2State(rsp: GetSoundscapeV2StateResponse, isNotify: Boolean) {
            super.onSoundscapeV2State(rsp, isNotify)
            Logger.d(tag, "onSoundscapeV2State() >>> rsp: $rsp , isNotify = $isNotify")
            // Launched in viewModelScope, so the update is cancelled once the ViewModel is
            // cleared, and runs on DISPATCHER_FAST_MAIN whatever thread the callback came on.
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                mvi { soundscapeV2StateUpdate(rsp, this@OneHybridViewModel) }
            }
        }

        override fun notifyQSymphonyInfo(info: NotifyQSymphonyInfo?) {
            Logger.d(tag, "deviceListener#notifyQSymphonyInfo() >>> info: $info")
            info?.qSymphonyInfo?.let {
                viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                    mvi { qSymphonyInfoUpdate(this@OneHybridViewModel, it) }
                }
            }
        }

        override fun notifyQSymphonyInfo(uuid: String, info: QSymphonyInfo?) {
            Logger.d(tag, "deviceListener#notifyQSymphonyInfo() >>> uuid: $uuid, info: $info")

            // Only this overload filters by uuid, so status for other devices is dropped. The
            // overload above applies any non-null info without a uuid check.
            if (uuid != device.uuid) {
                return
            }

            // A null info or null status dispatches nothing, so the current state is kept.
            info?.status?.let {
                viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                    mvi { qSymphonyStatusUpdate(this@OneHybridViewModel, it) }
                }
            }
        }
    }

    // Read once at construction. It is null if any link in the chain is null, and later config
    // changes do not reach it here.
    private val _musicId: MutableLiveData<String?> =
        MutableLiveData(device.smartBtnConfigExt?.config?.music?.musicId)

    // With no replay or buffer, an event emitted while nothing is collecting is lost, and emit
    // suspends until the collectors take it.
    private val eventStream: MutableSharedFlow<OHVMEvent> =
        MutableSharedFlow()

    private val _bottomPlayerVisibility: MutableLiveData<Boolean> = MutableLiveData(false)

    private val iMusicServiceLoginListener = object : IMusicServiceEventListener {
        override fun onEnterMusicServiceMainContentPage() {
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                mvi { enterMusicServiceMainContent(this@OneHybridViewModel) }
            }
        }

        override fun onEnterMusicServiceLoginPage() {}
        override fun onExitMusicServicePage() {}
    }

    private var lastPlayInfo: PlayInfo = PlayInfo()

    private val scanObserver: IHmDeviceObserver = object : IHmDeviceObserver {
        override fun onDeviceOffline(device: BaseDevice<*, *, *, *, *, *>) {
            // The parameter shadows the property, so the qualified `this` is needed to compare
            // against this ViewModel's device.
            if (device is OneDevice && device == this@OneHybridViewModel.device) {
                viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                    mvi { handleDeviceOffline(this@OneHybridViewModel) }
                }
            }
        }

        override fun onDeviceOnlineOrUpdate(device: BaseDevice<*, *, *, *, *, *>) {
            if (device is OneDevice && device == this@OneHybridViewModel.device) {
                viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                    mvi { handleDeviceOnlineOrUpdate(this@OneHybridViewModel) }
                }
            }
        }
    }

    private val albumMetadataObserver = Observer { _, arg ->
        if (arg is MessageAlbumObject) {
            if (MessageAlbumType.TYPE_ALARM_CONTEXT_CHANGED == arg.type) {
                val msg = arg.message
                // Any other message type for this event ends the observer without updating the
                // list.
                val item = (msg as? AlarmContextItem) ?: return@Observer
                updateMusicList(item)
            }
        }
    }

    private val tag: String = "OneHybridViewModel"
}
