/*
 * Shows a web-based control page for one device in one of three view styles, chosen by an integer
 * intent extra that the companion launch functions write along with a URL and a UUID. onCreate and
 * onNewIntent pass that style to an init function, which finds the device, has the superclass load
 * the URL and gets view models from ViewModelProvider. bindObservers then ties the active view
 * model to the lifecycle and routes its connection listeners back to this activity. While the
 * activity is resumed, a device observer re-runs an init function when the shown device's connect
 * status maps to another style. Page events reach the active view model under a 15-second timeout.
 */
package com.quavorio.webview

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.gson.JsonObject
import com.quavorio.bar.app.R
import com.quavorio.connect.BaseBrEdrSession
import com.quavorio.connect.BaseGattSession
import com.quavorio.connect.EnumConnectionStatus
import com.quavorio.connect.PartyLightGattSession
import com.quavorio.connect.V5DeviceGattSession
import com.quavorio.connect.isDisconnected
import com.quavorio.discover.DeviceScanner
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.IHmDeviceObserver
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.PartyLightDevice
import com.quavorio.discover.bean.V5Device
import com.quavorio.home.HomePagesActivity
import com.quavorio.isOneCommanderGroup
import com.quavorio.isVisibleDevice
import com.quavorio.log.Logger
import com.quavorio.moment.MomentViewModel
import com.quavorio.moment.MomentViewModelFactory
import com.quavorio.music.Tools
import com.quavorio.music.mini.AbsPlayerItem
import com.quavorio.music.mini.IMiniPlayerEventListener
import com.quavorio.music.mini.MiniPlayersAdapter
import com.quavorio.music.mini.MiniPlayersViewModel
import com.quavorio.music.mini.MiniPlayersViewModelFactory
import com.quavorio.music.player.FullPlayerActivity
import com.quavorio.music.player.PlayerViewModel
import com.quavorio.music.player.mapPlayerViewModel
import com.quavorio.ota.partybox.isPbOtaProcessing
import com.quavorio.partyband.control.HybridPartyBandUiController
import com.quavorio.partyband.ota.isBbOtaProcessing
import com.quavorio.partylight.control.HybridPartyLightUiController
import com.quavorio.partylight.isPlOtaProcessing
import com.quavorio.portalActivity
import com.quavorio.product.list.EnumUIConnectStatus
import com.quavorio.rating.RatingInAppMgr
import com.quavorio.rating.model.RatingGuideType
import com.quavorio.rating.model.UserAction
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.quavorio.thread.DISPATCHER_IO
import com.quavorio.uiConnectStatus
import com.quavorio.webview.models.AbsPBProtocolHybridViewModel
import com.quavorio.webview.models.IHybridViewModel
import com.quavorio.webview.models.OHVMEvent
import com.quavorio.webview.models.OfflineViewModel
import com.quavorio.webview.models.OfflineViewModelFactory
import com.quavorio.webview.models.OneCommanderGroupHybridViewModel
import com.quavorio.webview.models.OneCommanderGroupHybridViewModelFactory
import com.quavorio.webview.models.OneDeviceReadyToConnectViewModel
import com.quavorio.webview.models.OneDeviceReadyToConnectViewModelFactory
import com.quavorio.webview.models.OneHybridViewModel
import com.quavorio.webview.models.OneHybridViewModelFactory
import com.quavorio.webview.models.PBProtocolHybridViewModelFactory
import com.quavorio.webview.models.PartyBandHybridViewFactory
import com.quavorio.webview.models.PartyBandHybridViewModel
import com.quavorio.webview.models.PartyLightHybridViewModel
import com.quavorio.webview.models.PartyLightHybridViewModelFactory
import com.quavorio.oobe.wifi.LocalCacheAdapter
import com.galsaza.app.ZentaliaApplication
import com.galsaza.utils.ClickHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.sample
import org.json.JSONObject

/**
 * Implements the mini-player listener so that it can pass itself to MiniPlayersAdapter and receive
 * the row clicks and volume seeks.
 */
class DeviceControlHybridActivity : CommonHybridActivity(),
    IMiniPlayerEventListener {

    companion object {

        private const val TAG = "DeviceControlHybridActivity"
        /**
         * Extra key that a child activity sets through sealFinishIntent; isFinishSelf reads it
         * back with false as the default.
         */
        private const val RESULT_FINISH_SELF = "RESULT_FINISH_SELF"
        /**
         * Request code that onActivityResult matches before it finishes this activity on a child's
         * RESULT_OK.
         */
        const val REQUEST_CODE = 233

        /**
         * Returns false, and starts nothing, when pid or uuid is blank or no dashboard URL exists
         * for pid. True only means startActivity was called. The three extra keys must match what
         * getViewStyle and the init functions read.
         */
        fun portalAsOnline(activity: Activity, pid: String?, uuid: String?): Boolean {
            if (pid.isNullOrBlank() || uuid.isNullOrBlank()) {
                return false
            }
            val url = HybridTools.getDashboardUrl(activity, pid) ?: return false
            val i = Intent(activity, DeviceControlHybridActivity::class.java)
            // The style goes in as its ordinal, and onCreate compares against ordinals, so
            // reordering EnumViewStyle changes what an existing caller selects.
            i.putExtra("Bundle_View_Style", EnumViewStyle.ONLINE.ordinal)
            i.putExtra("Bundle_Url", url)
            i.putExtra("Bundle_UUID", uuid)
            activity.startActivity(i)
            return true
        }

        /**
         * Needs only a non-blank uuid. The receiving initAsOffline rebuilds the device from the
         * local cache rather than DeviceStore, so the device object itself is not sent.
         */
        fun portalAsOffline(activity: Activity, device: BaseDevice<*, *, *, *, *, *>): Boolean {
            if (device.uuid.isNullOrBlank()) {
                return false
            }
            val url = HybridTools.getDeviceAbnormalUrl(activity) ?: return false
            val i = Intent(activity, DeviceControlHybridActivity::class.java)
            i.putExtra("Bundle_View_Style", EnumViewStyle.OFFLINE.ordinal)
            i.putExtra("Bundle_Url", url)
            i.putExtra("Bundle_UUID", device.uuid)
            activity.startActivity(i)
            return true
        }

        /**
         * Uses the same abnormal-state URL as portalAsOffline; only the style extra tells the two
         * apart, and this style looks the device up with DeviceStore.findOne.
         */
        fun portalAsReadyToConnect(activity: Activity, device: OneDevice): Boolean {
            if (device.uuid.isNullOrBlank()) {
                return false
            }
            val url = HybridTools.getDeviceAbnormalUrl(activity) ?: return false
            val i = Intent(activity, DeviceControlHybridActivity::class.java)
            i.putExtra("Bundle_View_Style", EnumViewStyle.READY_TO_CONNECT.ordinal)
            i.putExtra("Bundle_Url", url)
            i.putExtra("Bundle_UUID", device.uuid)
            activity.startActivity(i)
            return true
        }


        /**
         * Result intent for a child started with REQUEST_CODE; when it returns with RESULT_OK,
         * onActivityResult finishes this activity too.
         */
        fun sealFinishIntent(): Intent {
            return Intent().apply {
                putExtra(RESULT_FINISH_SELF, true)
            }
        }
    }

    override val tag = TAG

    /**
     * Intents and comparisons here use ordinal, not value, so the declaration order is the
     * contract with the launch functions: ONLINE=0, OFFLINE=1, READY_TO_CONNECT=2.
     */
    enum class EnumViewStyle constructor(val value: Int) {
        ONLINE(0),
        OFFLINE(1),
        READY_TO_CONNECT(2)
    }

    private val _miniPlayerItems = MutableLiveData<List<AbsPlayerItem>>()
    /**
     * Each read calls distinctUntilChanged again and so returns a new derived LiveData instance.
     */
    val miniPlayerItems: LiveData<List<AbsPlayerItem>>
        get() = _miniPlayerItems.distinctUntilChanged()

    /**
     * Replaced with a fresh adapter each time showInMusicServiceMiniPlayer runs.
     */
    private val _miniPlayersAdapter = MutableLiveData<MiniPlayersAdapter>()
    val miniPlayersAdapter: LiveData<MiniPlayersAdapter>
        get() = _miniPlayersAdapter

    /**
     * Set to true by showInMusicServiceMiniPlayer and to false by hideInMusicServiceMiniPlayer;
     * nothing else writes it.
     */
    private val _showMiniPlayer = MutableLiveData<Boolean>()
    val showMiniPlayer: LiveData<Boolean>
        get() = _showMiniPlayer

    /**
     * Set by buildViewModels only when mapPlayerViewModel returns one. It also backs
     * baseControlDevice and is detached from the lifecycle in onDestroy.
     */
    private var playerViewModel: PlayerViewModel<*>? = null

    /**
     * Created only for OneDevice in buildViewModels.
     */
    private var momentViewModel: MomentViewModel? = null
    /**
     * Created only in initAsOnline, so in the offline and ready-to-connect styles it stays null
     * and every mini-player callback and volume update here does nothing.
     */
    var miniPlayersViewModel: MiniPlayersViewModel? = null

    /**
     * Non-null only for the One view-model types. While it is null, onGattConnectStatusChanged has
     * no event stream to forward to.
     */
    private var oneUiController: HybridOneUiController? = null

    /**
     * The view model currently driving the page, replaced by bindObservers on every init path.
     * onCustomEvent, onActivityResult(ActivityResult) and the PartyBox disconnect check all read
     * it.
     */
    var hybridViewModel: IHybridViewModel<*, *, *, *, *, *, *>? = null
    /**
     * The device being shown; checkUiConnectStatus ignores observer events for any device not
     * equal to this one.
     */
    var device: BaseDevice<*, *, *, *, *, *>? = null
    /**
     * Null until an init path sets it; for the offline style it is set only after the asynchronous
     * cache load finishes.
     */
    var enumViewStyle: EnumViewStyle? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Logger.d(TAG, "IF_SCREEN_CHANGED >>> onCreate")
        // An absent extra yields -1 and a null intent yields null; neither matches an ordinal, so
        // the activity finishes.
        val type = getViewStyle()
        if (type == EnumViewStyle.ONLINE.ordinal) {
            initAsOnline()
        } else if (type == EnumViewStyle.OFFLINE.ordinal) {
            initAsOffline()
        } else if (type == EnumViewStyle.READY_TO_CONNECT.ordinal) {
            initAsReadyToConnect()
        } else {
            Logger.e(TAG, "onCreate() >>> unsupported view style currently [$type]")
            finish()
        }

        // This collector is launched even when the style was invalid and finish() was just called.
        lifecycleScope.launch(DISPATCHER_FAST_MAIN) {
            // flowWithLifecycle stops collecting below STARTED. sample(200) passes on only the
            // newest seek in each 200 ms window: seeks at 10, 60 and 150 ms give a single
            // setVolume with the 150 ms value.
            volumeSetterStream.flowWithLifecycle(lifecycle).sample(200).collect {
                Logger.d(TAG, "volumeSetterStream() >>> item[${it.item.device.uuid}] volume[${it.volume}]")
                miniPlayersViewModel?.setVolume(it.item, it.volume)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        Logger.d(TAG, "IF_SCREEN_CHANGED >>> onResume")
        // Registered here and removed in onPause, so status changes are tracked only while the
        // page is in the foreground and are not replayed afterwards.
        DeviceScanner.registerObserver(deviceScanner)
        // Without this, a mini player left on from the music-service screen would stay shown after
        // that fragment is no longer visible.
        if(!isMusicServiceFragmentVisible()){
            hideInMusicServiceMiniPlayer()
        }
    }

    /**
     * False both when the container holds no fragment and when it holds one that is not visible.
     */
    fun isMusicServiceFragmentVisible(): Boolean {
        val fragment =  supportFragmentManager.findFragmentById(R.id.music_service_container)
        val result = fragment != null && fragment.isVisible
        Logger.d(TAG, "isMusicServiceFragmentVisible fragment = $fragment result = $result")
        return result
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Logger.d(TAG, "IF_SCREEN_CHANGED >>> onConfigurationChanged: $newConfig, hybridViewModel=$hybridViewModel")
    }

    override fun onPause() {
        super.onPause()
        Logger.d(TAG, "IF_SCREEN_CHANGED >>> onPause")
        DeviceScanner.unregisterObserver(deviceScanner)
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.d(TAG, "IF_SCREEN_CHANGED >>> onDestroy")
        // Removes the lifecycle observers added by bindObservers and buildViewModels. The
        // view-model fields still point to the objects from the last init.
        hybridViewModel?.also { lifecycle.removeObserver(it) }
        momentViewModel?.also { lifecycle.removeObserver(it) }
        playerViewModel?.also { lifecycle.removeObserver(it) }

        // Clears the app-wide current device for any view style, including styles where
        // initAsOnline never set it.
        ZentaliaApplication.me.CurrentDevice = null
    }

    private fun getViewStyle(): Int? {
        // Reads the activity's current intent, so after onNewIntent it sees new extras only if
        // setIntent has been called.
        return intent?.getIntExtra("Bundle_View_Style", -1)
    }

    /**
     * The parameters default to the intent extras, but checkUiConnectStatus passes the device's
     * uuid and a newly built dashboard URL instead. The function finishes the activity when uuid
     * is blank or DeviceStore has no match. ViewModelProvider returns the instance it already
     * holds for a class, so a second call on the same activity reuses the earlier view models
     * instead of running their factories again.
     */
    fun initAsOnline(uuid: String? = intent?.getStringExtra("Bundle_UUID"),
                      url: String? = intent?.getStringExtra("Bundle_Url"),
    ) {
        Logger.d(TAG, "initAsOnline() >>> uuid[$uuid] url:$url")
        if (uuid.isNullOrBlank()) {
            Logger.e(TAG, "initAsOnline() >>> invalid input value. uuid[$uuid]")
            finish()
            return
        }
        Logger.i(TAG, "initAsOnline() >>> input uuid[$uuid]")
        val device = DeviceStore.find(uuid)
        if (device == null) {
            Logger.e(TAG, "initAsOnline() >>> cant find device by uuid[$uuid]")
            finish()
            return
        }
        Logger.i(TAG, "initAsOnline() >>> UUID[${device.uuid}],hashCode[${device.hashCode()}]")

        // Set before the view models are built, so any status check that runs later compares
        // against ONLINE.
        enumViewStyle = EnumViewStyle.ONLINE

        // url may be null here; it is passed to the superclass unchecked.
        super.loadUrl(url)

        this.device = device

        // This sets the app-wide current device, and onDestroy clears
        // ZentaliaApplication.me.CurrentDevice.
        Tools.updateDeviceItemInApplication(device)

        //check rate us
        device.pid?.let {
            // Only devices with a pid go through the rating check.
            tryRateUs(it)
        }

        buildViewModels(device)
        // The what's-new page opens only for a OneDevice that has what's-new data and local hybrid
        // files, and only when the bound view model is a OneHybridViewModel, so commander groups
        // never get it.
        if (device is OneDevice && com.quavorio.discover.util.Tools.hasWhatsNew(device)
            && com.ralteto.one.configuration.impl.Tools.hasLocalOneDeviceWhatsNewHybridFilesUrl(this)) {
            val viewModel = hybridViewModel
            if(viewModel is OneHybridViewModel) {
                // Launched as a coroutine, so the activity starts after initAsOnline has returned.
                lifecycleScope.launch(DISPATCHER_FAST_MAIN) {
                    WhatIsNewHybridActivity.launchActivity(this@DeviceControlHybridActivity, device)
                }
            }

        }
        Logger.i(TAG, "initAsOnline() >>> url:$url")
        // Created after buildViewModels, so it exists by the time bottomPlayerVisibility first
        // delivers a value.
        miniPlayersViewModel = ViewModelProvider(this, MiniPlayersViewModelFactory())[MiniPlayersViewModel::class.java]
        (hybridViewModel as? OneHybridViewModel)?.let {
            // The page-side visibility flag alone decides whether the mini player shows for this
            // device.
            it.bottomPlayerVisibility.observe(this) {  showBottomPlayer ->
                Logger.i(TAG, "show bottom player in music service showBottomPlayer :$showBottomPlayer")
                if(showBottomPlayer){
                    showInMusicServiceMiniPlayer()
                }else{
                    hideInMusicServiceMiniPlayer()
                }
            }
        }
    }

    private fun showInMusicServiceMiniPlayer() {
        // Limits the mini-player view model to the shown device; when device is null the previous
        // device list stays.
        device?.let {
            miniPlayersViewModel?.updateDevices(listOf(it))
        }

        getBinding()?.setActivity(this)
        getBinding()?.setLifecycleOwner(this)
        _showMiniPlayer.value = true
        // The adapter starts from the items available right now; later lists reach it through the
        // observer below, which writes _miniPlayerItems.
        _miniPlayersAdapter.value = MiniPlayersAdapter(miniPlayerItems.value.orEmpty(), this, this)
        miniPlayersViewModel?.getMiniPlayerItems()?.observe(this) {
            _miniPlayerItems.value = it
        }
    }

    private fun hideInMusicServiceMiniPlayer(){
        // An empty device list leaves no player items for this page while the mini player is
        // hidden.
        miniPlayersViewModel?.updateDevices(emptyList())
        getBinding()?.setActivity(this)
        getBinding()?.setLifecycleOwner(this)
        _showMiniPlayer.value = false
    }

    /**
     * Unlike the other init paths, the device comes from the local cache on the IO dispatcher. The
     * URL load and the view-model setup wait for that load, so until then device and enumViewStyle
     * keep their previous values.
     */
    private fun initAsOffline(uuid: String? = intent?.getStringExtra("Bundle_UUID"),
                              url: String? = intent.getStringExtra("Bundle_Url"),
    ) {
        if (uuid.isNullOrBlank()) {
            Logger.e(TAG, "initAsOffline() >>> invalid input value. uuid[$uuid]")
            finish()
        } else {

            lifecycleScope.launch(DISPATCHER_FAST_MAIN) {
                //parsing from DB data
                val deviceDummy =
                    withContext(DISPATCHER_IO) {
                        LocalCacheAdapter.getOfflineDevice(this@DeviceControlHybridActivity, uuid)
                    }

                // A missing cache entry ends the activity.
                if (deviceDummy == null) {
                    Logger.e(TAG, "initAsOffline() >>> fail to restore dummy from DB. uuid[$uuid]")
                    finish()
                    return@launch
                }
                Logger.i(TAG, "initAsOffline() >>> UUID[${device?.uuid}],hashCode[${device?.hashCode() ?: 0}],url:$url")

                device = deviceDummy
                enumViewStyle = EnumViewStyle.OFFLINE

                // The URL loads only after a device was restored, so the page is never shown for a
                // uuid missing from the cache.
                super.loadUrl(url)

                val viewModel = ViewModelProvider(
                    this@DeviceControlHybridActivity,
                    OfflineViewModelFactory(deviceDummy)
                ).get(OfflineViewModel::class.java)
                // bindObservers already stores the view model in hybridViewModel.
                bindObservers(viewModel)

                hybridViewModel = viewModel
            }
        }
    }

    /**
     * Every init path calls this. It replaces the active view model, adds it as a lifecycle
     * observer and hands it function references to this activity's status handlers, so the view
     * model reports connection changes back here.
     */
    fun bindObservers(viewModel: IHybridViewModel<*, *, *, *, *, *, *>) {
        this.hybridViewModel = viewModel
        lifecycle.addObserver(viewModel)
        viewModel.notificationInvoker = this
        viewModel.gattConnectStatusListener = ::onGattConnectStatusChanged
        viewModel.brEdrConnectStatusListener = ::onBrEdrConnectStatusChanged
    }

    /**
     * Builds the optional moment and player view models first, because mapOnlineViewModel passes
     * both into the One factories. It then binds the online view model and picks a UI helper from
     * that view model's concrete class.
     */
    private fun buildViewModels(device: BaseDevice<*, *, *, *, *, *>) {

        // Only OneDevice gets a MomentViewModel; for other types null is passed on to
        // mapOnlineViewModel.
        val momentViewModel: MomentViewModel? = if (device is OneDevice) {
            ViewModelProvider(
                this,
                MomentViewModelFactory(device)
            ).get(MomentViewModel::class.java).also {
                // bindObservers(it) don't need to bind
                lifecycle.addObserver(it)
                this.momentViewModel = it
            }
        } else {
            null
        }

        // May return null, in which case baseControlDevice is null as well.
        val playerViewModel: PlayerViewModel<*>? = mapPlayerViewModel(device, this)
        if (playerViewModel != null) {
            // bindObservers(it) don't need to bind
            this.playerViewModel = playerViewModel
            lifecycle.addObserver(playerViewModel)
        }

        val onlineViewModel: IHybridViewModel<*, *, *, *, *, *, *> =
            mapOnlineViewModel(device, momentViewModel, playerViewModel)
        bindObservers(onlineViewModel)

        Logger.i(TAG, "buildViewModels() >>> target device:\n$device")
        oneUiController =
            when (onlineViewModel) {

                is OneHybridViewModel -> {
                    HybridOneUiController(
                        this,
                        device as OneDevice,
                        onlineViewModel.eventStream,
                        this,
                        launcher,
                        onlineViewModel.loginHelper
                    )
                }

                is OneCommanderGroupHybridViewModel -> {
                    HybridOneUiController(
                        this,
                        device as OneDevice,
                        onlineViewModel.eventStream,
                        this,
                        launcher
                    )
                }

                is OneDeviceReadyToConnectViewModel -> {
                    HybridOneUiController(
                        this,
                        device as OneDevice,
                        onlineViewModel.eventStream,
                        this,
                        launcher
                    )
                }

                else -> null
            }


        // The controllers below are created, but this activity keeps no reference to them.
        if (onlineViewModel is PartyLightHybridViewModel) {
            HybridPartyLightUiController(this, onlineViewModel)
        }

        if(onlineViewModel is PartyBandHybridViewModel) {
            HybridPartyBandUiController(this, onlineViewModel)
        }

    }

    /**
     * The ready-to-connect page uses DeviceStore.findOne, so it only shows OneDevice entries. It
     * builds a single view model and controller, with no moment, player or mini-player view
     * models.
     */
    fun initAsReadyToConnect(uuid: String? = intent?.getStringExtra("Bundle_UUID"),
                              url: String? = intent.getStringExtra("Bundle_Url"),
    ) {
        if (uuid.isNullOrBlank()) {
            Logger.e(TAG, "initAsReadyToConnect() >>> invalid input value. uuid[$uuid]")
            finish()
            return
        }

        val device = DeviceStore.findOne(uuid)
        if (device == null) {
            Logger.e(TAG, "initAsReadyToConnect() >>> cant find one device by uuid[$uuid]")
            finish()
            return
        }
        Logger.i(TAG, "initAsReadyToConnect() >>> UUID[${device.uuid}],hashCode[${device.hashCode()}],url:$url")

        this.device = device

        enumViewStyle = EnumViewStyle.READY_TO_CONNECT
        super.loadUrl(url)

        val viewModel = ViewModelProvider(
            this@DeviceControlHybridActivity,
            OneDeviceReadyToConnectViewModelFactory(device)
        ).get(OneDeviceReadyToConnectViewModel::class.java)
        bindObservers(viewModel)

        // Replaces any controller left from an earlier style, so GATT events now go to this view
        // model's event stream.
        oneUiController = HybridOneUiController(
            this,
            device,
            viewModel.eventStream,
            this,
            launcher
        )
    }

    /**
     * Unlike onCreate, an unknown style only logs a warning and keeps the current page.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Logger.i(TAG, "onNewIntent() >>>")
        val type = getViewStyle()
        if (type == EnumViewStyle.ONLINE.ordinal) {
            initAsOnline()
        } else if (type == EnumViewStyle.OFFLINE.ordinal) {
            initAsOffline()
        } else if (type == EnumViewStyle.READY_TO_CONNECT.ordinal) {
            initAsReadyToConnect()
        } else {
            Logger.w(TAG, "onNewIntent() >>> unsupported view style currently [$type]")
        }
    }

    /**
     * Picks the view model by device type; OneDevice is split further by isOneCommanderGroup. Any
     * other device type throws, and the exception propagates out of initAsOnline.
     */
    private fun mapOnlineViewModel(
        device: BaseDevice<*, *, *, *, *, *>,
        momentViewModel: MomentViewModel?,
        playerViewModel: PlayerViewModel<*>?
    ): IHybridViewModel<*, *, *, *, *, *, *> {
        return if (device is OneDevice) {
            if (device.isOneCommanderGroup()) {
                ViewModelProvider(
                    this@DeviceControlHybridActivity,
                    OneCommanderGroupHybridViewModelFactory(
                        device,
                        launcher,
                        momentViewModel,
                        playerViewModel
                    )
                ).get(OneCommanderGroupHybridViewModel::class.java)
            } else {
                ViewModelProvider(
                    this@DeviceControlHybridActivity,
                    OneHybridViewModelFactory(
                        device,
                        launcher,
                        momentViewModel,
                        playerViewModel
                    )
                ).get(OneHybridViewModel::class.java)
            }
        } else if (device is PartyBoxDevice) {
            // The PartyBox view model is requested under its abstract class key, and the factory
            // decides the concrete instance.
            ViewModelProvider(this, PBProtocolHybridViewModelFactory(device, this, launcher))[AbsPBProtocolHybridViewModel::class.java]
        } else if (device is PartyLightDevice) {
            ViewModelProvider(this, PartyLightHybridViewModelFactory(device))[PartyLightHybridViewModel::class.java]
        } else if(device is V5Device){
            ViewModelProvider(this, PartyBandHybridViewFactory(device))[PartyBandHybridViewModel::class.java]
        }else {
            throw IllegalArgumentException("Un support device type currently:" + device.productLine)
        }
    }

    override fun onCustomEvent(
        eventName: String?,
        data: JsonObject?,
        callback: (code: String?, message: String?, jsonObject: JSONObject?) -> Unit
    ) {
        // Runs on the main dispatcher. If the view model's handler does not finish within 15000
        // ms, the page gets code "-1" with no message or data.
        lifecycleScope.launch(DISPATCHER_FAST_MAIN) {
            com.quavorio.discover.util.Tools.repeatWithTimeout(
                repeatTimes = 0,
                timeoutMills = 15000L,
                onBlock = {
                    hybridViewModel?.onCustomEvent(this@DeviceControlHybridActivity, eventName, data, callback)
                },
                onTimeout = {
                    callback("-1", null, null)
                }
            )
        }
    }

    override fun onNavigate(
        pageTitle: String?,
        pageName: String?,
        isPush: String?,
        data: JsonObject?,
        callback: (code: String?, message: String?, jsonObject: JSONObject?) -> Unit
    ) {
        // Acknowledges every navigation request with "0" without navigating.
        callback("0", null, null)
    }

    override fun onPopPage(callback: (code: String?, message: String?) -> Unit) {
        // The page is acknowledged before finish(), so the callback still reaches a live activity.
        callback("0", "pop page")
        finish()
    }

    /**
     * First forwards the status to the One UI controller, if any, then checks the disconnect rules
     * in order; only the first match returns to the dashboard. PartyLight and V5 sessions are
     * exempt while their own OTA runs.
     */
    fun onGattConnectStatusChanged(
        status: EnumConnectionStatus,
        session: BaseGattSession<*, *, *>
    ) {
        (oneUiController?.eventStream)?.tryEmit(OHVMEvent.GattConnectStatusChanged(status, session))

        if (isPartyBoxRealDisconnected(status)) {
            Logger.w(TAG, "onGattConnectStatusChanged() >>> PartyBox device gatt disconnected")
            HomePagesActivity.resumeDashboardWithoutRecreate(this)
        } else if (status.isDisconnected
            && session is PartyLightGattSession
            && !isPlOtaProcessing
        ) {
            Logger.w(TAG, "onGattConnectStatusChanged() >>> PartyLight device gatt disconnected")
            HomePagesActivity.resumeDashboardWithoutRecreate(this)
        } else if(status.isDisconnected
            && session is V5DeviceGattSession
            && !isBbOtaProcessing) {
            Logger.w(TAG, "onGattConnectStatusChanged() >>> PartyBand device gatt disconnected")
            HomePagesActivity.resumeDashboardWithoutRecreate(this)
        }
    }

    fun onBrEdrConnectStatusChanged(
        status: EnumConnectionStatus,
        session: BaseBrEdrSession<*, *, *>
    ) {
        // Over BR/EDR only the PartyBox rule applies; other device types stay on the page.
        if (isPartyBoxRealDisconnected(status)) {
            Logger.w(TAG, "onBrEdrConnectStatusChanged() >>> PartyBox device gatt disconnected")
            HomePagesActivity.resumeDashboardWithoutRecreate(this)
        }
    }

    /**
     * True only when the active view model is a PartyBox one, the status is disconnected, no
     * PartyBox OTA is running, and the view model is neither in ambient-sound transfer nor in
     * standby. A disconnect during standby therefore keeps the page open.
     */
    private fun isPartyBoxRealDisconnected(status: EnumConnectionStatus): Boolean {
        val hybridVM = hybridViewModel as? AbsPBProtocolHybridViewModel
        return hybridVM != null && status.isDisconnected && !isPbOtaProcessing() && !hybridVM.isAmbientSoundTransfer && !hybridVM.isStandbyMode()
    }

    /**
     * Finishes only when all three match: RESULT_OK, REQUEST_CODE and the RESULT_FINISH_SELF flag
     * set to true.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE && isFinishSelf(data)) {
            finish()
        }
    }

    private fun isFinishSelf(data: Intent?): Boolean {
        return data != null && data.getBooleanExtra(RESULT_FINISH_SELF, false)
    }

    private fun tryRateUs(pid: String) {
        // The guide type is read before this dashboard visit is logged as a trigger event.
        val ratingGuideType = RatingInAppMgr.getInstance()
            .getGuideType(pid)
        RatingInAppMgr.getInstance()
            .logTriggerEvent(pid, "dashboard")
        Logger.d(TAG, "ratingGuideType: $ratingGuideType")
        // Any type other than RATING_NONE asks Google Play for a review flow; if that request
        // fails, nothing is shown or logged.
        if (ratingGuideType != RatingGuideType.RATING_NONE) {
            val manager = ReviewManagerFactory.create(this)
            val request = manager.requestReviewFlow()
            request.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val reviewInfo = task.result
                    // The Play review flow completes without telling whether the user actually
                    // rated, so ACTION_RATE_US is logged on every completion.
                    manager.launchReviewFlow(this, reviewInfo)
                        .addOnCompleteListener {
                            RatingInAppMgr.getInstance()
                                .logUserAction(UserAction.ACTION_RATE_US)
                        }
                }
            }
        }
    }


    override fun onRootLayoutClick(item: AbsPlayerItem) {
        Logger.d(TAG, "onRootLayoutClick() >>> [${item.device}]")
        this.portalActivity(FullPlayerActivity::class.java, item.device)
    }

    override fun onPlayPauseBtnClick(item: AbsPlayerItem) {
        Logger.d(TAG, "onPlayPauseBtnClick() >>> [${item.device}]")
        miniPlayersViewModel?.playOrPause(item)
    }

    override fun onStopMomentClick(item: AbsPlayerItem) {
        Logger.d(TAG, "onStopMomentClick() >>> [${item.device}]")
        miniPlayersViewModel?.cancelSoundScapeV2(item)
    }

    override fun onVolumeBarSeek(item: AbsPlayerItem, progress: Int) {
        Logger.d(TAG, "onVolumeBarSeek() >>> [${item.device}] vol[$progress]")
        // Goes through the sampled stream instead of calling the view model directly, so a drag of
        // the seek bar cannot flood the device with volume commands.
        volumeSetterStream.tryEmit(SetVolumeEvent(item, progress))
    }

    private data class SetVolumeEvent(
        val item: AbsPlayerItem, val volume: Int
    )

    /**
     * Zero replay, one buffer slot and DROP_OLDEST mean tryEmit never fails, and only the newest
     * waiting seek is kept. Property initializers run during construction, so this stream exists
     * before onCreate starts collecting it.
     */
    private val volumeSetterStream = MutableSharedFlow<SetVolumeEvent>(0, 1, BufferOverflow.DROP_OLDEST)
    /**
     * Comes from the player view model, so it is null for the offline and ready-to-connect styles
     * and for devices without a player view model.
     */
    override val baseControlDevice: BaseDevice<*, *, *, *, *, *>?
        get() = playerViewModel?.device

    //观察设备上线离线
    private val deviceScanner = object : IHmDeviceObserver {
        override fun onDeviceOnlineOrUpdate(device: BaseDevice<*, *, *, *, *, *>) {
            checkUiConnectStatus(device)
        }

        override fun onDeviceOffline(device: BaseDevice<*, *, *, *, *, *>) {
            checkUiConnectStatus(device)
        }
    }

    /**
     * Maps the device's current status to a view style and switches pages when it differs from the
     * shown one. Example: shown OFFLINE, status BLE_CONNECTED maps to ONLINE, so initAsOnline runs
     * with a new dashboard URL and the web history is cleared.
     */
    private fun checkUiConnectStatus(device: BaseDevice<*, *, *, *, *, *>) {
        Logger.w(TAG, "checkUiConnectStatus() >>>")
        if (device != this.device) {
            return
        }
        // Updates arriving within the 500 ms window of ClickHelper.isFastClick are dropped, not
        // retried.
        if (ClickHelper.isFastClick(500)) {
            Logger.w(TAG, "checkUiConnectStatus() >>> reload again")
            return
        }

        val newStatus =
            if (device.isVisibleDevice()) toEnumViewStyle(device.uiConnectStatus()) else EnumViewStyle.OFFLINE
        // A ready-to-connect page never falls back to the offline page.
        if (EnumViewStyle.READY_TO_CONNECT == enumViewStyle && EnumViewStyle.OFFLINE == newStatus) {
            Logger.w(TAG, "checkUiConnectStatus() >>> ignore offline status when in ready to connect mode")
            return
        }
        if (enumViewStyle != newStatus) {
            Logger.d(TAG, "checkUiConnectStatus() >>> UUID[${device.uuid}] ViewStyle[$enumViewStyle] => [$newStatus] newUiConnectStatus[${device.uiConnectStatus()}]")

            lifecycleScope.launch(DISPATCHER_FAST_MAIN) {
                when (newStatus) {
                    EnumViewStyle.ONLINE -> {
                        // Read inside the coroutine, so this is the style at the moment the
                        // coroutine runs. An offline group that is not single stays on its offline
                        // page.
                        if (EnumViewStyle.OFFLINE == enumViewStyle) {
                            val oneDevice = device as? OneDevice
                            val groupInfo = oneDevice?.groupInfoExt?.groupInfo
                            if ((groupInfo != null) && !groupInfo.isSingle()) {
                                Logger.d(TAG, "checkUiConnectStatus() >>> don't refresh offline group")
                                return@launch
                            }
                        }

                        initAsOnline(device.uuid, HybridTools.getDashboardUrl(this@DeviceControlHybridActivity, device.pid))
                        // The wait gives the newly loaded page time to start before the history is
                        // cleared, so back navigation cannot return to the offline page.
                        delay(200)
                        clearWebviewHistory()
                    }

                    // Moving to OFFLINE changes nothing; the current page stays until the activity
                    // is closed or the status changes again.
                    EnumViewStyle.OFFLINE -> {
                    }

                    EnumViewStyle.READY_TO_CONNECT -> {
                        initAsReadyToConnect(device.uuid, HybridTools.getDeviceAbnormalUrl(this@DeviceControlHybridActivity))
                    }
                }
            }
        }
    }

    private fun toEnumViewStyle(status: EnumUIConnectStatus): EnumViewStyle {
        // As an expression over the enum, this when must cover every EnumUIConnectStatus constant,
        // so a new constant fails to compile until it is mapped. STANDBY counts as online.
        return when (status) {
            EnumUIConnectStatus.WIFI_ONLINE,
            EnumUIConnectStatus.BLE_CONNECTED,
            EnumUIConnectStatus.BLUETOOTH_CONNECTED,
            EnumUIConnectStatus.STANDBY -> EnumViewStyle.ONLINE

            EnumUIConnectStatus.OFFLINE -> EnumViewStyle.OFFLINE
            EnumUIConnectStatus.READY_TO_CONNECT -> EnumViewStyle.READY_TO_CONNECT
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        super.onActivityResult(result)

        // Each launcher result goes to the active view model after the superclass has handled it;
        // with no view model bound yet it is dropped.
        hybridViewModel?.handleStartForResult(
            result
        )
    }


    fun notifyOTAUpToDate() {
        Logger.d(TAG, "FirstOTACheckFlow notifyOTAUpToDate")
        (hybridViewModel as? OneHybridViewModel)?.notifyOtaStatus(OTAStatus(false))
    }

    override fun onGpsBluetoothChanged() {
        // Offline or Wi-Fi-online devices skip the superclass handling; with a null device both
        // checks are false and the superclass runs.
        if (device?.isOffline() == true || device?.isWiFiOnline() == true) {
            return
        }
        super.onGpsBluetoothChanged()
    }

    override fun onNetworkUnavailable() {
        // The explicit cast is needed because device is a mutable property and cannot be
        // smart-cast. Only a Wi-Fi-online OneDevice closes the page, and the superclass is not
        // called in any case.
        if (device is OneDevice && (device as OneDevice).isWiFiOnline()) {
            finish()
        }
    }
}
