package com.quavorio.webview.models

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quavorio.command.one.bean.EnumCoulsonStatus
import com.quavorio.connect.BaseBrEdrSession
import com.quavorio.connect.BaseGattSession
import com.quavorio.connect.EnumConnectionStatus
import com.quavorio.connect.session.OneBusiness
import com.quavorio.control.MultiStereoSwitchChannelDialog
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.bean.bt.OneBTDevice
import com.quavorio.discover.info.OneAuracastRole
import com.quavorio.discover.info.OneRole
import com.quavorio.moment.MomentViewModel
import com.quavorio.music.player.PlayerViewModel
import com.quavorio.music.service.MusicServiceSDKHelper
import com.quavorio.streaming.roon.CampaignResponse
import com.quavorio.webview.IHybridNotification
import com.quavorio.webview.PlayInfo
import com.quavorio.connect.DefaultSppBusinessSession
import com.galsaza.model.DeviceItem
import com.galsaza.utils.CoroutineClickDebouncer
import com.galsaza.utils.cloudRequest.model.CheckFWResp
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import java.util.Observer

/**
 * Fixes the IHybridViewModel type parameters to the One device types; the device is a constructor
 * val, so one instance serves one device for its whole life.
 */
class OneHybridViewModel(
    private val device: OneDevice,
    private val launcher: ActivityResultLauncher<Intent>,
    private val momentViewModel: MomentViewModel,
    private val playerViewModel: PlayerViewModel<*>,
    private val loginHelper: MusicServiceSDKHelper
) : ViewModel(),
    IHybridViewModel<OneBusiness, DefaultSppBusinessSession, OneBTDevice, OneRole, OneAuracastRole, DeviceItem, OneDevice> {
    companion object {
        /**
         * Counted in milliseconds, so 500L is half a second.
         */
        private const val EQ_SET_NOTIFY_DEBOUNCE_MILLS = 500L
        private const val TAG = "OneHybridViewModel"
        const val LEARN_MORE_ABOUT_VA = "https://www.brand.example/mae"
    }

    @Volatile
    private var lastSetEQTs = 0L

    @Volatile
    private var sESSIDRestoreFlag = false

    private var sESSID: String? = null

    private var notificationInvoker: IHybridNotification? = null

    private var multiStereoSwitchChannelDialog: MultiStereoSwitchChannelDialog? = null

    private var brEdrConnectStatusListener: ((EnumConnectionStatus, BaseBrEdrSession<*, *, *>) -> Unit)? =
        null

    private var campaign: CampaignResponse? = null

    private var checkFwRsp: CheckFWResp? = null

    private var coulsonStatus: EnumCoulsonStatus? = null

    private var gattConnectStatusListener: ((EnumConnectionStatus, BaseGattSession<*, *, *>) -> Unit)? =
        null

    private var jblOneDeviceListener: OneDeviceListenerProxy? = null

    private var primaryGreenLEDJob: Job? = null

    /**
     * Reading this before its first assignment throws UninitializedPropertyAccessException; only
     * this class can assign it.
     */
    internal lateinit var uiState: UiState
        private set

    private val debouncer: CoroutineClickDebouncer

    private val _networkCardVisible: MutableLiveData<Boolean>

    internal val _musicId: MutableLiveData<String>

    private val eventStream: MutableSharedFlow<OHVMEvent>

    internal val _bottomPlayerVisibility: MutableLiveData<Boolean>

    internal var lastPlayInfo: PlayInfo? = null

    /**
     * This is java.util.Observer, so a java.util.Observable notifies it through update(), not
     * LiveData.
     */
    private val albumMetadataObserver: Observer

    private val tag: String
}
