package com.quavorio.webview.models

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import com.quavorio.command.one.bean.EQListResponse
import com.quavorio.command.one.bean.FeatureSupport
import com.quavorio.command.one.bean.Rear
import com.quavorio.connect.BaseBrEdrSession
import com.quavorio.connect.BaseGattSession
import com.quavorio.connect.DefaultSppBusinessSession
import com.quavorio.connect.EnumConnectionStatus
import com.quavorio.connect.session.OneBusiness
import com.quavorio.discover.DeviceScanner
import com.quavorio.discover.IHmDeviceObserver
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.bean.bt.OneBTDevice
import com.quavorio.discover.info.OneAuracastRole
import com.quavorio.discover.info.OneRole
import com.quavorio.log.Logger
import com.quavorio.moment.MomentViewModel
import com.quavorio.music.player.PlayerViewModel
import com.quavorio.streaming.roon.CampaignResponse
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.quavorio.webview.IHybridNotification
import com.galsaza.model.DeviceItem
import com.galsaza.utils.cloudRequest.model.CheckFWResp
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

class OneCommanderGroupHybridViewModel(
    override val device: OneDevice,
    private val launcher: ActivityResultLauncher<Intent>?,
    private val momentViewModel: MomentViewModel?,
    private val playerViewModel: PlayerViewModel<*>?,
) : ViewModel(),
    IHybridViewModel<
        OneBusiness,
        DefaultSppBusinessSession,
        OneBTDevice,
        OneRole,
        OneAuracastRole,
        DeviceItem,
        OneDevice,
        > {

    companion object {
        private const val TAG = "OneCommanderGroupHybridViewModel"
        private const val DEBOUNCE_THRESHOLD = 300L

        const val LEARN_MORE_ABOUT_VA = "https://vendor.example/mae"
    }

    private var brEdrConnectStatusListener: ((EnumConnectionStatus, BaseBrEdrSession<*, *, *>) -> Unit)? = null
    private var gattConnectStatusListener: ((EnumConnectionStatus, BaseGattSession<*, *, *>) -> Unit)? = null
    private var jblOneDeviceListener: OneDeviceListenerProxy? = null

    private val scanObserver = object : IHmDeviceObserver {
        override fun onDeviceOffline(device: BaseDevice<*, *, *, *, *, *>) {
            // Only this view model's own device is handled; offline and update events for other
            // devices are ignored.
            if (device is OneDevice && device == this@OneCommanderGroupHybridViewModel.device) {
                // Runs on the main dispatcher inside viewModelScope, so pending actions are
                // cancelled when the view model is cleared.
                viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                    onDeviceOfflineAction(this@OneCommanderGroupHybridViewModel)
                }
            }
        }

        override fun onDeviceOnlineOrUpdate(device: BaseDevice<*, *, *, *, *, *>) {
            if (device is OneDevice && device == this@OneCommanderGroupHybridViewModel.device) {
                viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                    onDeviceOnlineOrUpdateAction(this@OneCommanderGroupHybridViewModel)
                }
            }
        }
    }

    override var notificationInvoker: IHybridNotification? = null

    override val tag: String = TAG

    override var uiState: UiState = UiState()

    private val _networkCardVisible = MutableLiveData(false)
    val networkCardVisible: LiveData<Boolean>
        get() = _networkCardVisible.distinctUntilChanged()

    /**
     * Starts as null when the device has no smart-button config or music entry.
     */
    private val _musicId = MutableLiveData<String?>(device.smartBtnConfigExt?.config?.music?.musicId)

    /**
     * Volatile so a write from one thread is visible to reads on another.
     */
    @Volatile
    private var sESSIDRestoreFlag = false
    private var sESSID: String? = null

    private var featureSupport: FeatureSupport? = null
    private var checkFwRsp: CheckFWResp? = null
    private var campaign: CampaignResponse? = null
    var rearListCache: List<Rear>? = null
    @JvmField
    var eqListCache: EQListResponse? = null

    /**
     * No replay, so a collector only sees events emitted after it subscribes; the single extra
     * slot lets tryEmit succeed without a waiting collector while that slot is free.
     */
    private val eventStream = MutableSharedFlow<OHVMEvent>(extraBufferCapacity = 1)

    /**
     * Paired with the 300 ms debounce, only the last request of a burst is acted on: three set
     * requests 100 ms apart send only the third.
     */
    private val setEQFlow = MutableSharedFlow<OHVMEvent.SetEQEvent>(0, extraBufferCapacity = 1)
    private val getEQFlow = MutableSharedFlow<OHVMEvent.GetEQEvent>(0, extraBufferCapacity = 1)

    override fun onCreate(owner: LifecycleOwner) {
        // Runs the interface's default onCreate before the device-specific setup below.
        super<IHybridViewModel>.onCreate(owner = owner)
        Logger.i(tag, "onCreate() >>> device[${device.uuid}]")

        // Kept in a field so this same listener instance stays reachable after registration.
        OneDeviceListenerProxy(owner).apply {
            jblOneDeviceListener = this
            device.registerDeviceListener(this)
        }
        refreshNetworkCardViewStyle()
        DeviceScanner.registerObserver(scanObserver)
        updateMetadata(owner = owner)

        // Debounced EQ requests: the set flow is collected first, then the get flow.
        viewModelScope.launch {
            setEQFlow.debounce(DEBOUNCE_THRESHOLD).collect { event ->
                handleSetEQ(device, event.setEQ, event.callback)
            }
            getEQFlow.debounce(DEBOUNCE_THRESHOLD).collect {
                val eqResponse = getEQ(device)
                val eqListResponse = getEQList(device)
                syncNotifyEQInfo(eqResponse, eqListResponse)
            }
        }
    }

}
