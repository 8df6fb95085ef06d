package com.quavorio.webview.models

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import com.quavorio.connect.DefaultSppBusinessSession
import com.quavorio.connect.listener.IGattListener
import com.quavorio.connect.session.OneBusiness
import com.quavorio.connect.syncGetAuraCastGroupParameterWithTimeout
import com.quavorio.connect.syncGetGroupParameterWithTimeout
import com.quavorio.discover.DeviceScanner
import com.quavorio.discover.IHmDeviceObserver
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.bean.bt.OneBTDevice
import com.quavorio.discover.bean.deviceSupportAlexaVA
import com.quavorio.discover.bean.deviceSupportGoogleVA
import com.quavorio.discover.bean.trackSource
import com.quavorio.discover.info.OneAuracastRole
import com.quavorio.discover.info.OneRole
import com.quavorio.isSoundBar
import com.quavorio.log.Logger
import com.quavorio.moment.MomentViewModel
import com.quavorio.multichannel.AuraCastGroupHelper
import com.quavorio.multichannel.TriggerCastLedUtil
import com.quavorio.music.Tools
import com.quavorio.music.mini.EnumMiniPlayerType
import com.quavorio.music.service.MusicServiceSDKHelper
import com.quavorio.supportRearSpeaker
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.quavorio.webview.IHybridNotification
import com.galsaza.utils.GsonUtil
import com.galsaza.model.DeviceItem
import com.galsaza.model.albuminfo.AlbumMetadataUpdater
import com.galsaza.utils.CoroutineClickDebouncer
import java.util.Observer
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.json.JSONObject

@Suppress("LocalVariableName")
class OneHybridViewModel(
    override val device: OneDevice,
) : ViewModel(),
    IHybridViewModel<
            OneBusiness, DefaultSppBusinessSession,
            OneBTDevice,
            OneRole, OneAuracastRole,
            DeviceItem,
            OneDevice> {

    /**
     * This may be null, and getPlayerType then passes null for the three moment values.
     */
    private val momentViewModel: MomentViewModel? =
        ViewModelStoreManager.requireMomentViewModel(device.uuid)

    private val loginHelper = MusicServiceSDKHelper.getInstance()

    // Notification
    override var notificationInvoker: IHybridNotification? = null

    private val debouncer = CoroutineClickDebouncer()

    private var jblOneDeviceListener: OneDeviceListenerProxy? = null

    private val _networkCardVisible = MutableLiveData(false)
    val networkCardVisible: LiveData<Boolean>
        get() = _networkCardVisible.distinctUntilChanged()

    private val deviceListener = object : IGattListener {}

    private val _musicId = MutableLiveData<String>()
    val musicId: LiveData<String>
        get() = _musicId.distinctUntilChanged()

    val eventStream = MutableSharedFlow<OHVMEvent>()

    private val iMusicServiceLoginListener = object : IMusicServiceEventListener {}

    private val scanObserver = object : IHmDeviceObserver {}

    private val albumMetadataObserver = Observer { _, _ -> }

    fun sendEvent(event: OHVMEvent) {
        Logger.d("OneHybridViewModel", "sendEvent:$event")
        // MutableSharedFlow() has no replay or buffer, so emit suspends until every current
        // collector takes the event, and an event sent while nothing collects is lost.
        viewModelScope.launch {
            eventStream.emit(event)
        }
    }

    private fun getPlayerType(): EnumMiniPlayerType {
        return Tools.mapMiniPlayerType(
            momentViewModel?.momentVersion?.value,
            momentViewModel?.soundScapeV2State?.value,
            momentViewModel?.activeSoundscape?.value?.id,
            device.isPlaying,
            Tools.mapInputSource(
                device.mediumSource,
                device.trackSource(),
                device.songName,
                device.isPlaying
            )
        )
    }

    private val _bottomPlayerVisibility = MutableLiveData(false)
    val bottomPlayerVisibility: LiveData<Boolean>
        get() = _bottomPlayerVisibility.distinctUntilChanged()

    // Life Cycle
    override fun onCreate(owner: LifecycleOwner) {
        super<IHybridViewModel>.onCreate(owner)
        Logger.i("OneHybridViewModel", "IF_SCREEN_CHANGED >>> onCreate() >>> device[${device.uuid}]")

        loginHelper.registerLoginListener(iMusicServiceLoginListener)
        // The proxy is kept in a field so onDestroy can unregister this same instance.
        jblOneDeviceListener = OneDeviceListenerProxy(owner).also { proxy ->
            device.registerDeviceListener(proxy)
        }

        refreshNetworkCardViewStyle()

        DeviceScanner.registerObserver(scanObserver)
        AlbumMetadataUpdater.me().addObserver(albumMetadataObserver)

        bindPlayInfoRelatedData(owner)

        reportV5Analytics(owner, viewModelScope)

        updateMetadata(owner)

        device.registerDeviceListener(deviceListener)
    }

    private fun updateMetadata(owner: LifecycleOwner) {
        device.getDeviceInfo()
        device.getSmartBtnConfig()
        device.getFeatureSupport()
        // Group parameters are queried only when none are cached on the device. The Auracast
        // stereo check picks which of the two queries is sent, and both get the same arguments.
        if (device.groupParameterExt == null) {
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                if (!AuraCastGroupHelper.supportAuraCastStereo(device)) {
                    val rspGroupParameter = device.syncGetGroupParameterWithTimeout(
                        "OneHybridViewModel",
                        3,
                        3000L
                    )
                } else {
                    val rspGroupParameter = device.syncGetAuraCastGroupParameterWithTimeout(
                        "OneHybridViewModel",
                        3,
                        3000L
                    )
                }
            }
        }

        // The observer is tied to the owner's lifecycle, and because the source skips repeats, the
        // card state is pushed only when visibility actually flips.
        networkCardVisible.observe(owner) { visible ->
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                updateNetworkCardState(this@OneHybridViewModel, visible)
            }
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super<IHybridViewModel>.onResume(owner)
        Logger.d(
            "OneHybridViewModel",
            "IF_SCREEN_CHANGED >>> onResume vm=$this"
        )

        notifyDeviceInfo()
        // Rear speaker status is requested only for a soundbar that is online over Wi-Fi and
        // supports rear speakers.
        if (device.isWiFiOnline && device.isSoundBar() && device.supportRearSpeaker()) {
            Logger.d(
                "OneHybridViewModel",
                "onResume() >>> UUID[${device.uuid}] getRearSpeakerStatus"
            )
            device.getRearSpeakerStatus()
        }
        updateJsSoundbarFeature(device.rears)
        handleSecondaryDeviceInfos()
        refreshMoment(null)
        device.getC4aPermissionStatus()
        // The coulson status reaches the page only when the device supports both Google and Alexa
        // assistants.
        if (device.deviceSupportGoogleVA() && device.deviceSupportAlexaVA()) {
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                val coulsonStatus = assembleCoulsonStatus(device)
                val jsonObject = JSONObject(GsonUtil.parseBeanToJson(coulsonStatus))
                notificationInvoker?.notifyObj("coulsonStatus", jsonObject)
            }
        }
        checkOtaStatus()
    }

    /**
     * No listeners are released here. Release is tied to the owner's onDestroy instead.
     */
    override fun onCleared() {
        super.onCleared()
        Logger.d(
            "OneHybridViewModel",
            "IF_SCREEN_CHANGED >>> onCleared vm=$this"
        )
    }

    /**
     * This undoes every registration made in onCreate. A listener added there needs its removal
     * here, or it keeps this view model reachable.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super<IHybridViewModel>.onDestroy(owner)
        Logger.d(
            "OneHybridViewModel",
            "IF_SCREEN_CHANGED >>> onDestroy vm=$this"
        )

        loginHelper.unregisterLoginListener(iMusicServiceLoginListener)
        device.unregisterDeviceListener(jblOneDeviceListener)
        DeviceScanner.unregisterObserver(scanObserver)
        AlbumMetadataUpdater.me().deleteObserver(albumMetadataObserver)
        device.unregisterDeviceListener(deviceListener)

        // Cancelling the scope drops any debounced click work still pending.
        this.debouncer.scope.cancel()

        TriggerCastLedUtil.stop()
    }
}
