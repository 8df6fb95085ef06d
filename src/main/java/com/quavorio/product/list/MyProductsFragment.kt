/*
 * Shows the home tab's list of the user's speakers and keeps it in step with permissions,
 * Bluetooth, GPS, network and device state, switching among the ViewStyle states. onCreate takes
 * the MyProductsViewModel and MiniPlayersViewModel scoped to the activity, registers them as
 * lifecycle observers and listens for Bluetooth and location broadcasts that recompute the style.
 * onCreateView builds the adapters and the binding. dataBinding then wires MediatorLiveData fields
 * so that device, group, rear and connecting-device changes trigger a rebuild of the product
 * cards, while mini player items and the style drive the mini player and redirect layout. A card
 * click is dispatched by UI bean type to a handler that connects over GATT, secure GATT or BR/EDR
 * before opening device control. bleConnectingDevices is shared by all these paths: it marks cards
 * as connecting and blocks repeated clicks.
 */
package com.quavorio.product.list

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import com.quavorio.CustomToast
import com.quavorio.EventUtils
import com.quavorio.FirebaseEventManager
import com.quavorio.MainTabBaseFragment
import com.quavorio.auracast.AuraCastActivity
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.FragmentMyProductsBinding
import com.quavorio.calibration.IAudioCalibrationDialogEvent
import com.quavorio.command.one.bean.GetGroupInfo
import com.quavorio.command.one.bean.GroupType
import com.quavorio.connect.disconnectGatt
import com.quavorio.connect.isOnyx
import com.quavorio.connect.secureBleGattConnect
import com.quavorio.connect.syncBrEdrConnectWithTimeout
import com.quavorio.discover.DeviceScanner
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.PartyLightDevice
import com.quavorio.discover.bean.V5Device
import com.quavorio.discover.info.GeneralRole
import com.quavorio.discover.util.Tools
import com.quavorio.discover.util.Tools.addIfAbsent
import com.quavorio.discover.util.Tools.contains
import com.quavorio.discover.util.Tools.remove
import com.quavorio.discover.util.bleConnectable
import com.quavorio.displayShortDeviceName
import com.quavorio.getBLEProtocol
import com.quavorio.hkone.ScreenUtil
import com.quavorio.home.HomePagesActivity
import com.quavorio.isOneCommanderGroup
import com.quavorio.isRemoteConfigAutoGattConnect
import com.quavorio.log.LogToastUtil
import com.quavorio.log.Logger
import com.quavorio.multichannel.repository.CacheRepository
import com.quavorio.music.mini.AbsPlayerItem
import com.quavorio.music.mini.IMiniPlayerEventListener
import com.quavorio.music.mini.MiniPlayersAdapter
import com.quavorio.music.mini.MiniPlayersGroupDecoration
import com.quavorio.music.mini.MiniPlayersViewModel
import com.quavorio.music.mini.MiniPlayersViewModelFactory
import com.quavorio.music.mini.MomentPlayerItem
import com.quavorio.music.mini.MusicPlayerItem
import com.quavorio.music.mini.RadioPlayerItem
import com.quavorio.music.player.FullPlayerActivity
import com.quavorio.oobe.IOOBEDialogEventListener
import com.quavorio.oobe.SecureBlePairingDialog
import com.quavorio.oobe.ble.BLEOOBEDialog
import com.quavorio.oobe.wifi.EnumMode
import com.quavorio.oobe.wifi.LocalCacheAdapter
import com.quavorio.oobe.wifi.WiFiOOBEDialogHelper
import com.quavorio.permission.UniversalDeviceObserver
import com.quavorio.portalActivity
import com.quavorio.product.list.bean.BaseProductUIBean
import com.quavorio.product.list.bean.GeneralProductUIBean
import com.quavorio.product.list.bean.OneHarmanCastMultiChannelUIBean
import com.quavorio.product.list.bean.OneHarmanCastStereoUIBean
import com.quavorio.product.list.bean.OneProductUIBean
import com.quavorio.product.list.bean.PartyBandUIBean
import com.quavorio.product.list.bean.PartyBoxStereoUIBean
import com.quavorio.product.list.bean.PartyLightGroupUIBean
import com.quavorio.radio.RadioActivity
import com.quavorio.safeAddSources
import com.quavorio.shortName
import com.quavorio.shouldBlockGattConnect
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.quavorio.thread.DISPATCHER_IO
import com.quavorio.webview.AddNewProductHybridActivity
import com.quavorio.webview.DeviceControlHybridActivity
import com.quavorio.webview.MBUtils
import com.ralteto.one.configuration.AppConfigurationUtils
import com.ralteto.one.configuration.impl.Utils
import com.ralteto.one.configuration.model.CombinationItem
import com.galsaza.action.AppFirstTimeSessions
import com.galsaza.app.WAApplication
import com.galsaza.utils.AppPermissionUtils
import com.galsaza.view.pagesmsccontent.showToast
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Passes itself to MiniPlayersAdapter as the IMiniPlayerEventListener, so the mini player
 * callbacks near the end of the class arrive from those list items.
 */
class MyProductsFragment : MainTabBaseFragment(), IMiniPlayerEventListener {

    /**
     * Only one tips dialog is kept. handleGattConnect dismisses the previous one before it creates
     * and shows a new one.
     */
    private var auracastTipsDialog: AuracastTipsDialog? = null
    /**
     * Set in onCreateView. It stays null before that, so every lambda that runs early reaches the
     * views through safe calls.
     */
    private var binding: FragmentMyProductsBinding? = null
    /**
     * Both ViewModels come from the activity's ViewModelProvider, so they outlive this fragment's
     * views. If onCreate finds no activity they stay null, and dataBinding returns early without
     * wiring anything.
     */
    private var myProductsViewModel: MyProductsViewModel? = null
    private var miniPlayersViewModel: MiniPlayersViewModel? = null
    /**
     * The adapters and decorations are exposed as LiveData because the layout reaches them through
     * binding.fragment. onCreateView replaces all four on every view creation.
     */
    private val _myProductsAdapter: MutableLiveData<MyProductsAdapter> = MutableLiveData()
    private val _myProductsDecoration: MutableLiveData<MyProductsDecoration> = MutableLiveData()
    private val _miniPlayersAdapter: MutableLiveData<MiniPlayersAdapter> = MutableLiveData()
    private val _miniPlayerDecoration: MutableLiveData<MiniPlayersGroupDecoration> = MutableLiveData()
    private var bleOOBEDialog: BLEOOBEDialog? = null
    private var wifiOOBEDialogHelper: WiFiOOBEDialogHelper? = null
    private var groupAutoPopupDialog: GroupAutoPopupDialog? = null
    /**
     * Holds the pending timer that reveals the can't-find-product entry.
     * handleCantFindProductDisplayJob starts and cancels it.
     */
    private var cantFindProductDisplayJob: Job? = null

    val myProductsAdapter: LiveData<MyProductsAdapter>
        get() = _myProductsAdapter
    val myProductsDecoration: LiveData<MyProductsDecoration>
        get() = _myProductsDecoration
    val miniPlayersAdapter: LiveData<MiniPlayersAdapter>
        get() = _miniPlayersAdapter
    val miniPlayerDecoration: LiveData<MiniPlayersGroupDecoration>
        get() = _miniPlayerDecoration

    /**
     * getAndSet makes sure the scan-failed dialog is attempted at most once per fragment instance,
     * even when the failure LiveData emits repeatedly.
     */
    private val showedBluetoothScanFailedDlg = AtomicBoolean(false)

    /**
     * dataBinding feeds the sources of this mediator, and updateProductBeans is triggered when
     * they change. Each read of productBeans wraps it in a new distinctUntilChanged LiveData, so
     * an observer should keep the instance it received.
     */
    internal val _productBeans: MediatorLiveData<List<BaseProductUIBean<*>>> = MediatorLiveData()
    val productBeans: LiveData<List<BaseProductUIBean<*>>>
        get() = _productBeans.distinctUntilChanged()

    private val _miniPlayerItems: MutableLiveData<List<AbsPlayerItem>> = MutableLiveData()
    val miniPlayerItems: LiveData<List<AbsPlayerItem>>
        get() = _miniPlayerItems

    /**
     * Yields the first mini player item, or null when the list is null or empty. The three typed
     * views below all derive from it.
     */
    private val singleMiniItem = _miniPlayerItems.map {
        it?.getOrNull(0)
    }

    /**
     * Each of these three casts is null unless the first item has that exact item type. For any
     * given first item, at most one of them is non-null.
     */
    val singleMiniPlayerItem = singleMiniItem.map {
        it as? MusicPlayerItem
    }
    val singleMiniMomentItem = singleMiniItem.map {
        it as? MomentPlayerItem
    }

    val singleMiniRadioItem = singleMiniItem.map {
        it as? RadioPlayerItem
    }

    private val _viewStyle: MutableLiveData<ViewStyle> = MutableLiveData()
    val viewStyle: LiveData<ViewStyle>
        get() = _viewStyle

    /**
     * Derived from the style alone: true for DISCOVERING or PRODUCTS. distinctUntilChanged keeps a
     * switch between those two styles from re-registering the scanner observer in dataBinding.
     */
    private val permissionGranted: LiveData<Boolean> = _viewStyle.map {
        ViewStyle.DISCOVERING == it || ViewStyle.PRODUCTS == it
    }.distinctUntilChanged()

    /**
     * Recomputed in dataBinding from both the style and the device list. Read through
     * distinctUntilChanged so that equal values don't re-trigger bindings.
     */
    private val _isAuraCastEntranceVisible = MediatorLiveData<Boolean>()
    val isAuraCastEntranceVisible: LiveData<Boolean>
        get() = _isAuraCastEntranceVisible.distinctUntilChanged()

    /**
     * The mini player height, horizontal padding and cover height all start at 0. They are only
     * written together, by updateMiniPlayerHeight.
     */
    private val _miniPlayersLayoutHeight: MutableLiveData<Int> = MutableLiveData(0)
    val miniPlayersLayoutHeight: LiveData<Int>
        get() = _miniPlayersLayoutHeight

    private val _miniPlayersLayoutHorizontalPadding: MutableLiveData<Int> =
        MutableLiveData(0)
    val miniPlayersLayoutHorizontalPadding: LiveData<Int>
        get() = _miniPlayersLayoutHorizontalPadding

    private val _miniPlayerListPanelCoverHeight: MutableLiveData<Int> =
        MutableLiveData(0)
    val miniPlayerListPanelCoverHeight: LiveData<Int>
        get() = _miniPlayerListPanelCoverHeight

    /**
     * Starts at 0. Once dataBinding adds its sources, it holds the pixel margin that keeps the
     * redirect banner clear of the mini players.
     */
    private val _redirectMarginBottom: MediatorLiveData<Int> = MediatorLiveData(0)
    val redirectMarginBottom: LiveData<Int>
        get() = _redirectMarginBottom

    private val _isMiniPlayersLayoutVisible: MediatorLiveData<Boolean> =
        MediatorLiveData()
    val isMiniPlayersLayoutVisible: LiveData<Boolean>
        get() = _isMiniPlayersLayoutVisible

    /**
     * Handed to the drag listener together with the mini player height and items, which the
     * listener reads while a drag is in progress.
     */
    val speakersLayoutHeight = MutableLiveData<Int>()
    /**
     * Built during field initialisation, so it exists before onCreate. The first callback forwards
     * the listener's two values to updateMiniPlayerHeight as height and showing percent. The
     * trailing callback scrolls the mini player list back to position 0 when the listener reports
     * the UP direction.
     */
    val miniPlayersDragTouchListener: MiniPlayersDragTouchListener =
        MiniPlayersDragTouchListener(
            context,
            { max, min ->
                updateMiniPlayerHeight(max, min)
            },
            miniPlayersLayoutHeight,
            speakersLayoutHeight,
            miniPlayerItems,
            lifecycleScope
        ) {
            if (EnumMoveDirection.UP == it) {
                binding?.layoutMiniPlayerContainer?.recyclerViewMinis?.smoothScrollToPosition(
                    0
                )
            }
        }

    private val _isRedirectionLayoutVisible: MediatorLiveData<Boolean> =
        MediatorLiveData()
    val isRedirectionLayoutVisible: LiveData<Boolean>
        get() = _isRedirectionLayoutVisible

    /**
     * Stays non-null while a redirect banner is pending. processRedirection takes no further
     * device until onRedirect clears it.
     */
    private val _currentRedirectDevice: MediatorLiveData<BaseDevice<*, *, *, *, *, *>?> =
        MediatorLiveData()
    val currentRedirectDevice: LiveData<BaseDevice<*, *, *, *, *, *>?>
        get() = _currentRedirectDevice

    private val _redirectDeviceImgUrl: MediatorLiveData<String> =
        MediatorLiveData()
    val redirectDeviceImgUrl: LiveData<String>
        get() = _redirectDeviceImgUrl

    /**
     * The drag handle is shown only when there are at least two mini players. For a null list or
     * one item it stays hidden.
     */
    val draggerVisible = _miniPlayerItems.map {
        it != null && it.size > 1
    }

    private val _showCantFindProduct = MutableLiveData<Boolean>()
    val showCantFindProduct: LiveData<Boolean>
        get() = _showCantFindProduct

    /**
     * True when the layout is at or below the listener's minimum height, which is the collapsed
     * state. foldMiniPlayer sets exactly that height.
     */
    val isSingleMiniPlayerVisible = miniPlayersLayoutHeight.map {
        it <= miniPlayersDragTouchListener.minHeight
    }

    private val _runAnim = MutableLiveData<Boolean>()
    val runAnim: LiveData<Boolean>
        get() = _runAnim

    /**
     * Devices currently being connected by a click handler. They are added before a connect
     * attempt and removed once it returns. The list is also a source of _productBeans, so cards
     * show a connecting state, and onDeviceItemClick ignores taps on devices in it.
     */
    internal val bleConnectingDevices = MutableLiveData<List<BaseDevice<*, *, *, *, *, *>>>()

    /**
     * There is no replay and one extra slot with DROP_OLDEST, so tryEmit from the seek bar never
     * suspends or fails. If seeks to 10, 20 and 30 arrive while the collector is busy, only 30
     * stays buffered.
     */
    internal val volumeSetterStream: MutableSharedFlow<SetVolumeEvent> =
        MutableSharedFlow(
            replay = 0, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST
        )

    /**
     * Bluetooth on/off and location provider changes both lead mReceiver to recompute the view
     * style.
     */
    private val intentFilters: IntentFilter = IntentFilter().apply {
        addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        addAction(LocationManager.PROVIDERS_CHANGED_ACTION)
    }

    private val oobeDialogEvents: IOOBEDialogEventListener =
        object : IOOBEDialogEventListener {
            // A V5 device is marked authorised when its flow ends, unless the dialog closed
            // because the device lost power.
            override fun onOOBEFlowEnd(
                dev: V5Device,
                dialogDismissAsInterruptedBySignalPowerOff: Boolean,
            ) {
                if (!dialogDismissAsInterruptedBySignalPowerOff) {
                    myProductsViewModel?.authed(dev)
                }
            }

            // For a One device the flow's end only closes the GATT link. Authorisation comes from
            // the callback passed in showWiFiOOBEDialog.
            override fun onOOBEFlowEnd(
                dev: OneDevice,
                dialogDismissAsInterruptedBySignalPowerOff: Boolean,
            ) {
                dev.disconnectGatt()
            }

            override fun onDebugCloseAllClick() {
                // A static flag, so ableDisplayOOBEDialog refuses every later OOBE dialog in the
                // process. Dismissing the dialog still runs its dismiss listener.
                MyProductsViewModel.banAuth = true
                bleOOBEDialog?.dismiss()
            }
        }

    /**
     * The ViewModels must exist before they are added as lifecycle observers, and before
     * dataBinding runs in onCreateView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity =
            activity ?: run {
                Logger.e(TAG, "onCreate() >>> missing owner activity")
                return
            }
        val miniPlayersViewModel =
            ViewModelProvider(
                activity,
                MiniPlayersViewModelFactory()
            )[MiniPlayersViewModel::class.java]
        this.miniPlayersViewModel = miniPlayersViewModel
        val myProductsViewModel =
            ViewModelProvider(
                activity,
                MyProductsViewModelFactory()
            )[MyProductsViewModel::class.java]
        this.myProductsViewModel = myProductsViewModel
        // The first run starts on GRANT_PERMISSION. Later runs start on DISCOVERING until
        // updateViewStyle computes the real state.
        if (AppFirstTimeSessions.getAppRunFirstStatus()) {
            _viewStyle.value = ViewStyle.GRANT_PERMISSION
        } else {
            _viewStyle.value = ViewStyle.DISCOVERING
        }
        // Lets both ViewModels follow this fragment's lifecycle. onDestroy removes them again.
        lifecycle.addObserver(myProductsViewModel)
        lifecycle.addObserver(miniPlayersViewModel)
        listenSysBroadcast()
    }

    /**
     * Both broadcasts recompute the style. A Bluetooth change also clears sessions when Bluetooth
     * was turned off. An intent without an action is ignored.
     */
    private val mReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            when (intent.action ?: return) {
                LocationManager.PROVIDERS_CHANGED_ACTION -> {
                    updateViewStyle()
                }

                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    updateViewStyle()
                    handleBluetoothStateChanged()
                }
            }
        }
    }

    /**
     * Returns silently if there is no context yet, in which case no broadcast updates the style.
     * From TIRAMISU on, the receiver is registered with the not-exported flag; older versions take
     * no flag.
     */
    private fun listenSysBroadcast() {
        val context = context ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(
                mReceiver,
                intentFilters,
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            context.registerReceiver(
                mReceiver,
                intentFilters
            )
        }
    }

    /**
     * Adapters and decorations are created before the binding is inflated, so the layout finds
     * them when binding.fragment is assigned. The mini player adapter starts from the current
     * items, or an empty list.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _myProductsAdapter.value = MyProductsAdapter(this)
        _myProductsDecoration.value = MyProductsDecoration(isMiniPlayersLayoutVisible)
        val miniPlayersAdapter = MiniPlayersAdapter(
            miniPlayerItems.value.orEmpty(),
            this,
            this
        )
        _miniPlayersAdapter.value = miniPlayersAdapter
        _miniPlayerDecoration.value =
            MiniPlayersGroupDecoration(miniPlayersAdapter)
        val binding = FragmentMyProductsBinding.inflate(
            inflater, container, false
        )
        binding.fragment = this
        // Binding to the view lifecycle stops the layout's LiveData observers when the view is
        // destroyed, even though the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        this.binding = binding
        dataBinding(binding)
        return binding.root
    }

    /**
     * On every resume a coroutine waits 3 seconds on the IO dispatcher and then runs
     * applyFirstRunStyle on the fast main dispatcher. It is tied to lifecycleScope, so pausing
     * does not cancel it, but destroying the fragment does.
     */
    override fun onResume() {
        super.onResume()
        lifecycleScope.launch(DISPATCHER_IO) {
            delay(3 * DateUtils.SECOND_IN_MILLIS)
            lifecycleScope.launch(DISPATCHER_FAST_MAIN) {
                applyFirstRunStyle()
            }
        }
        // Resuming also offers the next pending redirect and forces a full card refresh, because
        // product bean rebuilds are skipped while the fragment is not resumed.
        processRedirection()
        myProductsAdapter.value?.notifyDataSetChanged()
    }

    /**
     * Dismisses every dialog this fragment holds and detaches the ViewModels. Clearing the
     * first-run flag makes the next onCreate and updateViewStyle take the non-first-run path.
     */
    override fun onDestroy() {
        super.onDestroy()
        groupAutoPopupDialog?.dismiss()
        context?.unregisterReceiver(mReceiver)
        stopDiscoveryAnimation(binding)
        bleOOBEDialog?.dismiss()
        permissionGrantDialog?.dismiss()
        permissionRationaleDialog?.dismiss()
        myProductsViewModel?.let {
            lifecycle.removeObserver(it)
        }
        miniPlayersViewModel?.let {
            lifecycle.removeObserver(it)
        }
        stereoGuideAutoPopupDialogs.forEach {
            it.dismiss()
        }
        AppFirstTimeSessions.saveAppRunFirstStatus(false)
    }

    /**
     * The first-run flag picks which priority order applies. The can't-find timer is adjusted
     * before the new style is published to observers.
     */
    internal fun updateViewStyle() {
        if (AppFirstTimeSessions.getAppRunFirstStatus()) {
            getViewStyleFirstOpenApp()
        } else {
            getViewStyleNoneFirstOpenApp()
        }.let {
            handleCantFindProductDisplayJob(it)
            _viewStyle.value = it
        }
    }

    /**
     * Checks run in a fixed priority and the first failing one wins. For example, with permissions
     * granted but Bluetooth and GPS both off, the result is TURN_ON_BLUETOOTH.
     */
    private fun getViewStyleFirstOpenApp(): ViewStyle {
        return if (!AppPermissionUtils.isAllPermissionGranted(context)) {
            ViewStyle.GRANT_PERMISSION
        } else if (!AppPermissionUtils.isBluetoothEnabled()) {
            ViewStyle.TURN_ON_BLUETOOTH
        } else if (!AppPermissionUtils.isGpsEnabled(context)) {
            ViewStyle.TURN_ON_GPS
        } else if (!Utils.isNetworkConnected(context)) {
            ViewStyle.NO_NETWORK
        } else if (!hasSpeakers()) {
            ViewStyle.DISCOVERING
        } else {
            // 此处把设备放在最后判断
            ViewStyle.PRODUCTS
        }
    }

    /**
     * Known devices give PRODUCTS even with Bluetooth off. A missing supported-model configuration
     * gives DISCOVERING before any permission check. For example, with no devices, the
     * configuration loaded, permissions granted and GPS off, the result is TURN_ON_GPS.
     */
    private fun getViewStyleNoneFirstOpenApp(): ViewStyle {
        return if (hasSpeakers()) {
            ViewStyle.PRODUCTS
        } else if (AppConfigurationUtils.getSupportModelList() == null || AppConfigurationUtils.getSupportModelList()?.modelList == null) {
            ViewStyle.DISCOVERING
        } else if (!AppPermissionUtils.isAllPermissionGranted(context)) {
            ViewStyle.GRANT_PERMISSION
        } else if (!AppPermissionUtils.isBluetoothEnabled()) {
            ViewStyle.TURN_ON_BLUETOOTH
        } else if (!AppPermissionUtils.isGpsEnabled(context)) {
            ViewStyle.TURN_ON_GPS
        } else if (!Utils.isNetworkConnected(context)) {
            ViewStyle.NO_NETWORK
        } else if (!hasSpeakers()) {
            ViewStyle.DISCOVERING
        } else {
            // 此处把设备放在最后判断
            ViewStyle.PRODUCTS
        }
    }

    /**
     * False when the ViewModel, its device LiveData value or the list is null, and also when the
     * list is empty.
     */
    private fun hasSpeakers() =
        myProductsViewModel?.devices?.value.let {
            it != null && it.size > 0
        }

    /**
     * Entering DISCOVERING starts a one-shot timer of CANT_FIND_PRODUCT_DISPLAY_JOB_MILLS that
     * reveals the can't-find entry. Repeated DISCOVERING calls while the timer runs, or after the
     * entry is shown, do nothing. For example, DISCOVERING at 0 s and again at 4 s still shows the
     * entry at 10 s. Any other style hides the entry and cancels the timer.
     */
    private fun handleCantFindProductDisplayJob(viewStyle: ViewStyle?) {
        if (ViewStyle.DISCOVERING == viewStyle) {
            val show = _showCantFindProduct.value

            if (show != true && cantFindProductDisplayJob?.isActive != true) {
                _showCantFindProduct.value = false
                cantFindProductDisplayJob?.cancel()
                cantFindProductDisplayJob =
                    lifecycleScope.launch(DISPATCHER_FAST_MAIN) {
                        delay(CANT_FIND_PRODUCT_DISPLAY_JOB_MILLS)
                        _showCantFindProduct.value = true
                    }
            }
        } else {
            _showCantFindProduct.value = false
            cantFindProductDisplayJob?.cancel()
        }
    }

    /**
     * Publishes the start through runAnim. The binding argument is not read.
     */
    private fun startDiscoveryAnimation(binding: FragmentMyProductsBinding?) {
        _runAnim.value = true
    }

    private fun stopDiscoveryAnimation(binding: FragmentMyProductsBinding?) {
        _runAnim.value = false
    }

    /**
     * dataBinding runs once per onCreateView and observes with viewLifecycleOwner, so its
     * observers end with the view.
     */
    private fun dataBinding(binding: FragmentMyProductsBinding) {
        (activity as? HomePagesActivity)?.run {
            // Switching to tab 0 re-offers any pending OOBE dialog. Switching to any other tab
            // collapses the mini players.
            tab?.observe(viewLifecycleOwner) {
                if (isMyProductPageShowing(it)) {
                    checkOOBEDialog()
                } else {
                    foldMiniPlayer()
                }
            }
        }

        // A missing ViewModel leaves all of the wiring below undone, so the page stays on its
        // initial style.
        val myProductsViewModel = myProductsViewModel ?: run {
            Logger.e(TAG, "dataBinding() >>> missing myProductsViewModel instance")
            return
        }

        val miniPlayersViewModel = miniPlayersViewModel ?: run {
            Logger.e(TAG, "dataBinding() >>> missing miniPlayersViewModel instance")
            return
        }

        // Each change in the list of unauthorised devices re-evaluates whether the top device gets
        // an OOBE dialog.
        myProductsViewModel.getUnAuthDevices().observe(viewLifecycleOwner) {
            checkOOBEDialog()
        }

        myProductsViewModel.getBluetoothScanFailed().observe(viewLifecycleOwner) {
            showBluetoothScanFailedDialog()
        }

        // The permission-type styles close any open BLE OOBE dialog. PRODUCTS also redraws every
        // card.
        viewStyle.observe(viewLifecycleOwner) {
            Logger.d(TAG, "dataBinding viewStyle:${it}")
            when (it) {
                ViewStyle.DISCOVERING -> {
                    startDiscoveryAnimation(binding)
                }

                ViewStyle.TURN_ON_BLUETOOTH, ViewStyle.TURN_ON_GPS, ViewStyle.GRANT_PERMISSION -> {
                    this.bleOOBEDialog?.dismiss()
                    stopDiscoveryAnimation(binding)
                }

                ViewStyle.PRODUCTS -> {
                    stopDiscoveryAnimation(binding)
                    myProductsAdapter.value?.notifyDataSetChanged()
                }

                else -> {
                    stopDiscoveryAnimation(binding)
                }
            }
        }

        // Each addSource call here passes a fresh lambda. MediatorLiveData throws when a source is
        // added again with a different observer, so the previous registration from an earlier view
        // is removed first.
        _isAuraCastEntranceVisible.removeSource(viewStyle)
        _isAuraCastEntranceVisible.removeSource(myProductsViewModel.devices)
        _isAuraCastEntranceVisible.addSource(viewStyle) {
            _isAuraCastEntranceVisible.value = mapAuraCastEntranceVisible(
                it,
                myProductsViewModel.devices.value
            )
        }
        _isAuraCastEntranceVisible.addSource(myProductsViewModel.devices) {
            _isAuraCastEntranceVisible.value = mapAuraCastEntranceVisible(
                viewStyle.value,
                it
            )
        }

        // The universal device observer stays registered with DeviceScanner only while the style
        // is DISCOVERING or PRODUCTS.
        permissionGranted.observe(viewLifecycleOwner, Observer {
            if (it) {
                DeviceScanner.registerObserver(UniversalDeviceObserver)
            } else {
                DeviceScanner.unregisterObserver(UniversalDeviceObserver)
            }
        })

        // Mirrors the ViewModel's items into the fragment's own LiveData, which feeds the adapter,
        // the single-item views and the drag handle.
        miniPlayersViewModel.getMiniPlayerItems().observe(viewLifecycleOwner) {
            _miniPlayerItems.value = it
        }

        // Every emitted combination item opens a new group auto popup dialog.
        myProductsViewModel.getGroupAutoPopupItem().observe(viewLifecycleOwner) {
            showAutoPopupIsDialog(it!!)
        }

        // safeAddSources recomputes visibility from the latest items and style whenever either one
        // changes.
        _isMiniPlayersLayoutVisible.safeAddSources(miniPlayersViewModel.getMiniPlayerItems(), viewStyle) { players, style ->
            _isMiniPlayersLayoutVisible.value = mapIsMiniPlayersLayoutVisible(
                players,
                style
            )
        }

        // The rear wrappers and connecting devices are accepted only as triggers: their values are
        // ignored, but their changes cause a rebuild. Changes that arrive while the fragment is
        // not resumed are dropped, not queued.
        _productBeans.safeAddSources(
            myProductsViewModel.devices,
            myProductsViewModel.getGroupInfos(),
            myProductsViewModel.getRearsWrappers(),
            bleConnectingDevices
        ) { devices, groupInfos, _, _ ->
            if (!isResumed) {
                return@safeAddSources
            }
            // The card rebuild is launched separately. The mini player devices update
            // synchronously with the raw list, and then the next redirect is offered.
            lifecycleScope.launch(DISPATCHER_FAST_MAIN) {
                updateProductBeans(
                    devices,
                    groupInfos
                )
            }
            miniPlayersViewModel.updateDevices(devices)
            processRedirection()
        }

        // With the mini players visible, the margin is the layout height plus 16dp, capped at
        // 142dp. At density 3 a height of 300px gives min(348, 426) = 348px, and 500px gives
        // 426px. When hidden, it is 16dp (48px).
        _redirectMarginBottom.safeAddSources(
            _miniPlayersLayoutHeight,
            _isMiniPlayersLayoutVisible
        ) { height, visible ->
            _redirectMarginBottom.value = if (true == visible && null != height) {
                Math.min(
                    height + ScreenUtil.dip2px(
                        context, 16f
                    ), ScreenUtil.dip2px(
                        context, 142f
                    )
                )
            } else {
                ScreenUtil.dip2px(context, 16f)
            }
        }

        dataBindingSingleMiniPlayer(binding)

        // Both collectors run as concurrent children of one coroutine in lifecycleScope, so both
        // stop when the fragment is destroyed.
        lifecycleScope.launch(DISPATCHER_FAST_MAIN) {
            async { collectVolumeSetter(miniPlayersViewModel) }
            async { collectStereoGuideDevices(myProductsViewModel) }
        }
    }

    /**
     * Each typed single item binds its own sub-layout. The two sub-layouts whose type does not
     * match receive null.
     */
    private fun dataBindingSingleMiniPlayer(binding: FragmentMyProductsBinding) {
        singleMiniPlayerItem.observe(viewLifecycleOwner) {
            MiniPlayersAdapter.decoItemMiniPlayerBinding(
                binding.layoutMiniPlayerContainer.singleMiniPlayer.layoutMiniPlayer,
                it,
                this,
                viewLifecycleOwner
            )
        }

        singleMiniMomentItem.observe(viewLifecycleOwner) {
            MiniPlayersAdapter.decoItemMiniMomentBinding(
                binding.layoutMiniPlayerContainer.singleMiniPlayer.layoutMiniMoment,
                it,
                this,
                viewLifecycleOwner
            )
        }

        singleMiniRadioItem.observe(viewLifecycleOwner) {
            MiniPlayersAdapter.decoItemMiniRadioBinding(
                binding.layoutMiniPlayerContainer.singleMiniPlayer.layoutMiniRadio,
                it,
                this,
                viewLifecycleOwner
            )
        }
    }

    /**
     * Only the most recently shown dialog is kept, and that is the one onDestroy dismisses.
     * Nothing is shown without an activity.
     */
    fun showAutoPopupIsDialog(combinationItem: CombinationItem) {
        activity?.let {
            GroupAutoPopupDialog(
                combinationItem,
                it
            ).also {
                it.show()
                groupAutoPopupDialog = it
            }
        }
    }

    /**
     * The when subject is the PRODUCTS constant and the branch is the argument, so the first
     * branch matches only when viewStyle equals PRODUCTS. The layout shows only then, and only
     * with at least one item.
     */
    private fun mapIsMiniPlayersLayoutVisible(
        players: List<AbsPlayerItem?>?,
        viewStyle: ViewStyle?,
    ) = when (ViewStyle.PRODUCTS) {
        viewStyle -> {
            players?.isNotEmpty() == true
        }
        else -> {
            false
        }
    }

    /**
     * The entry shows only on the product list with at least one device.
     */
    private fun mapAuraCastEntranceVisible(
        viewStyle: ViewStyle?,
        devices: List<BaseDevice<*, *, *, *, *, *>>?,
    ): Boolean {
        return when (viewStyle) {
            ViewStyle.PRODUCTS -> {
                !devices.isNullOrEmpty()
            }
            else -> {
                false
            }
        }
    }

    /**
     * Only the first unauthorised device is considered. Any previous dialog references are cleared
     * before the flow for this device type is started. Device types other than One, PartyBox and
     * V5 get no dialog.
     */
    private fun checkOOBEDialog() {
        val activity = activity ?: run {
            Logger.w(TAG, "checkOOBEDialog() >>> missing activity")
            return
        }
        val dev = myProductsViewModel?.getUnAuthDevices()?.value?.getOrNull(0)
        if (!ableDisplayOOBEDialog(dev)) {
            return
        }
        bleOOBEDialog?.dismiss()
        bleOOBEDialog = null
        wifiOOBEDialogHelper?.dismissAllDialogs()
        wifiOOBEDialogHelper = null
        when (dev) {
            is OneDevice -> {
                showWiFiOOBEDialog(activity, dev)
            }
            is PartyBoxDevice, is V5Device -> {
                showBLEOOBEDialog(activity, dev!!)
            }
            else -> {
            }
        }
    }

    /**
     * All five conditions must hold: the device is BLE-online, no BLE or Wi-Fi OOBE dialog is
     * showing, authorisation is not banned, and tab 0 is visible.
     */
    private fun ableDisplayOOBEDialog(dev: BaseDevice<*, *, *, *, *, *>?): Boolean {
        val devUuid = dev?.uuid
        val devIsBleOnline = dev?.isBLEOnline()
        val isOtherOOBEShowing = bleOOBEDialog?.isShowing

        val isWifiOOBEShowing = wifiOOBEDialogHelper?.isAnyDialogShowing()
        val banAuth = MyProductsViewModel.banAuth
        val myProductPageShowing = isMyProductPageShowing()
        Logger.d(
            TAG, "ableDisplayOOBEDialog() >>> top unAuth device[$devUuid]"
                    + " isBLEOnline[${devIsBleOnline}]"
                    + "other oobe showing[${isOtherOOBEShowing}]"
                    + " wifi oobe dialog showing[${isWifiOOBEShowing}]"
                    + " banAuth[${banAuth}]"
                    + " isMyProductPageShowing[${myProductPageShowing}]"
        )
        // The second, third and fifth checks are re-read here rather than taken from the logged
        // values, so they reflect the state at evaluation time.
        val able = (dev?.isBLEOnline() ?: false)
                && bleOOBEDialog?.isShowing != true
                && wifiOOBEDialogHelper?.isAnyDialogShowing() != true
                && !MyProductsViewModel.banAuth
                && isMyProductPageShowing()
        // A top device which is no longer BLE online is dropped from the unauthorized list
        if (dev?.isBLEOnline() != true) {
            myProductsViewModel?.removeUnAuthDevice(dev)
        }
        return able
    }

    /**
     * The helper gets the authorisation callback and the shared OOBE listener. Both the
     * calibration Later button and the helper's trailing callback re-run checkOOBEDialog, so the
     * next pending device can be offered.
     */
    private fun showWiFiOOBEDialog(
        activity: FragmentActivity,
        device: OneDevice,
    ) {
        Logger.i(TAG, "showWiFiOOBEDialog() >>> show [" + device.uuid + "]")
        wifiOOBEDialogHelper =
            WiFiOOBEDialogHelper(
                TAG,
                activity,
                device,
                EnumMode.FULL,
                EventUtils.Dimension.EnumOOBEType.AUTO,
                {
                    myProductsViewModel?.authed(device)
                },
                oobeDialogEvents,
                object : IAudioCalibrationDialogEvent {
                    override fun onLaterBtnClick() {
                        Logger.i(TAG, "CalibrationGuideDialog.onLaterBtnClick() >>> check OOBE again")
                        checkOOBEDialog()
                    }
                }
            ) {
                checkOOBEDialog()
            }.run()
    }

    /**
     * The dialog is shown first and its dismiss listener attached afterwards. The reference is
     * kept so later checks can see that it is showing.
     */
    private fun showBLEOOBEDialog(
        activity: FragmentActivity,
        dev: BaseDevice<*, *, *, *, *, *>,
    ) {
        Logger.i(TAG, "showBLEOOBEDialog() >>> show [" + dev.uuid + "]")
        bleOOBEDialog =
            BLEOOBEDialog(
                activity,
                dev,
                dev.displayShortDeviceName(),
                oobeDialogEvents
            ).also { it1 ->
                it1.show()
                // A dismissal, including the debug close, marks the device authed unless Bluetooth
                // is off or the fragment is being destroyed.
                it1.setOnDismissListener {
                    if (AppPermissionUtils.isBluetoothEnabled()
                        && lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)
                    ) {
                        myProductsViewModel?.authed(dev)
                    }
                }
            }
    }

    /**
     * Fast clicks and taps on a device that is already connecting return before any dispatch.
     * Every dispatched click, and a click on an unknown bean type, collapses the mini players
     * afterwards.
     */
    fun onDeviceItemClick(bean: BaseProductUIBean<*>?) {
        if (MBUtils.isFastClick()) {
            return
        }

        bean?.dataSource?.let { it as? BaseDevice<*, *, *, *, *, *> }?.let {
            if (bleConnectingDevices.contains(it)) {
                Logger.d(TAG, "onDeviceItemClick() >>> device[${it.uuid}] is connecting")
                return
            }
        }

        when (bean) {
            is GeneralProductUIBean, is PartyBoxStereoUIBean, is OneProductUIBean, is OneHarmanCastStereoUIBean, is PartyBandUIBean, is OneHarmanCastMultiChannelUIBean -> onGeneralProductClick(
                bean
            )

            is PartyLightGroupUIBean -> onPartyLightClick(bean)
            else -> {
            }
        }
        foldMiniPlayer()
    }

    /**
     * A bean whose dataSource is not a device is ignored. The type-specific handling runs as a
     * coroutine on the fast main dispatcher.
     */
    private fun onGeneralProductClick(bean: BaseProductUIBean<*>?) {
        bean ?: return
        val dev = (bean.dataSource as? BaseDevice<*, *, *, *, *, *>) ?: return
        Logger.d(
            TAG,
            "onGeneralProductClick() >>> UUID[${dev.uuid}] uiStatus[${bean.uiConnectStatus}]"
        )
        lifecycleScope.launch(DISPATCHER_FAST_MAIN) {
            handleGeneralProductClick(
                dev,
                bean
            )
        }
    }

    /**
     * An offline card opens the offline page and reports that event. Otherwise a successful GATT
     * connect opens control, using the device's isSolo flag as the single-device flag. Failure
     * messages come from handleGattConnect.
     */
    internal suspend fun onV5DeviceClick(
        bean: BaseProductUIBean<*>,
        device: V5Device,
    ) {
        if (EnumUIConnectStatus.OFFLINE == bean.uiConnectStatus) {
            DeviceControlHybridActivity.portalAsOffline(
                requireActivity(),
                device
            )
            reportEventOfflineDeviceMainScreen(
                device,
                isSingle(bean)
            )
        } else if (handleGattConnect(device)) {
            enterDeviceControl(
                device,
                device.isSolo
            )
        }
    }

    /**
     * An offline card opens the offline page. Otherwise the link the device needs is set up, and a
     * failure shows a connect-failed toast here, unless there is no context.
     */
    internal suspend fun onPartyBoxClick(
        bean: BaseProductUIBean<*>,
        device: PartyBoxDevice,
    ) {
        if (EnumUIConnectStatus.OFFLINE == bean.uiConnectStatus) {
            DeviceControlHybridActivity.portalAsOffline(
                requireActivity(),
                device
            )
            reportEventOfflineDeviceMainScreen(
                device,
                isSingle(bean)
            )
        } else {
            val rst = handlePartyBoxBleConnect(bean, device)
            if (rst) {
                enterDeviceControl(
                    device,
                    isSingle(bean)
                )
            } else {
                CustomToast.showError(
                    context ?: return,
                    R.string.jbl_Connect_Failed
                )
            }
        }
    }

    private suspend fun handlePartyBoxBleConnect(
        bean: BaseProductUIBean<*>,
        device: PartyBoxDevice,
    ): Boolean {
        // Protocol 1 connects over BR/EDR, protocol 2 over GATT
        return when (if (EnumUIConnectStatus.STANDBY == bean.uiConnectStatus) 2 else device.getBLEProtocol()) {
            // Reached only when the card is not STANDBY and the device reports protocol 1. An
            // existing BR/EDR link returns true without reconnecting.
            1 -> {
                if (!device.isBrEdrConnected()) {
                    return handleBREDRConnection(device)
                }
                true
            }

            // Also taken for every STANDBY card, whatever protocol the device reports. An existing
            // GATT link returns true directly.
            2 -> {
                if (!device.isGattConnected()) {
                    return handleGattConnect(device)
                }
                true
            }

            else -> {
                // Any other protocol value counts as a failure, so the caller shows its
                // connect-failed toast.
                false
            }
        }
    }

    /**
     * Handles each listed UI status. Other status values fall through the when with no action.
     */
    internal suspend fun onOneDeviceClick(
        bean: BaseProductUIBean<*>,
        device: OneDevice,
    ) {
        val status = bean.uiConnectStatus
        val uuid = device.uuid
        val secureBleSupport = device.isSecureBleSupport()
        Logger.d(
            TAG,
            "onOneDeviceClick() >>> device[${uuid}] status[${status}]， $secureBleSupport"
        )
        when (status) {
            EnumUIConnectStatus.OFFLINE -> {
                DeviceControlHybridActivity.portalAsOffline(
                    requireActivity(),
                    device
                )
                reportEventOfflineDeviceMainScreen(
                    device,
                    isSingle(bean)
                )
            }

            // The device is not connected yet, so the ready-to-connect page is opened and the
            // regular main screen event is reported.
            EnumUIConnectStatus.READY_TO_CONNECT -> {
                DeviceControlHybridActivity.portalAsReadyToConnect(
                    requireActivity(),
                    device
                )
                reportEventDeviceMainScreen(
                    device,
                    isSingle(bean)
                )
            }

            EnumUIConnectStatus.WIFI_ONLINE -> {
                enterDeviceControl(
                    device,
                    isSingle(bean)
                )
            }

            // For connected or standby cards, Wi-Fi is preferred, then secure BLE, then a plain
            // GATT connect, which must succeed before control opens.
            EnumUIConnectStatus.BLUETOOTH_CONNECTED, EnumUIConnectStatus.BLE_CONNECTED, EnumUIConnectStatus.STANDBY -> {
                if (device.isWiFiOnline()) {
                    enterDeviceControl(
                        device,
                        isSingle(bean)
                    )
                } else if (device.isSecureBleSupport()) {
                    handleSecureGattConnect(
                        device,
                        bean
                    )
                } else {
                    if (handleGattConnect(device)) {
                        enterDeviceControl(
                            device,
                            isSingle(bean)
                        )
                    }
                }
            }
        }
    }

    /**
     * Runs on lifecycleScope's default main dispatcher, so it is cancelled when the fragment is
     * destroyed.
     */
    private fun onPartyLightClick(bean: PartyLightGroupUIBean) {
        lifecycleScope.launch {
            handlePartyLightClick(bean)
        }
    }

    /**
     * Fire and forget: the caller does not wait for control to open. Several handlers call this
     * from within their own coroutines.
     */
    internal fun enterDeviceControl(
        dev: BaseDevice<*, *, *, *, *, *>,
        isSingleDev: Boolean,
    ) {
        lifecycleScope.launch {
            enterDeviceControlAction(dev, isSingleDev)
        }
    }

    fun onGrantClick() {
        showPermissionDialog()
    }

    /**
     * Opens the GPS prompt only while GPS is off. The second argument is handed to
     * AppPermissionUtils as given.
     */
    fun turnOnGps() {
        val activity = activity ?: return
        if (!AppPermissionUtils.isGpsEnabled(
                activity.applicationContext
            )
        ) {
            AppPermissionUtils.enableGps(activity, 30001)
        }
    }

    fun turnOnBluetooth() {
        val activity = activity ?: return
        if (!AppPermissionUtils.isBluetoothEnabled()) {
            AppPermissionUtils.enableBluetooth(activity)
        }
    }

    /**
     * The pid is saved before launch, so this device is not redirected again. The banner state is
     * cleared afterwards, which lets processRedirection take the next pending device.
     */
    fun onRedirect() {
        currentRedirectDevice.value?.pid?.let {
            myProductsViewModel?.saveRedirectedPid(it)
        }

        context?.let { ctx ->
            currentRedirectDevice.value?.let { dev ->
                dev.pid?.let { pid ->
                    RedirectAppActivity.launchRedirectAppActivity(
                        ctx,
                        activity,
                        pid,
                        currentRedirectDevice.value?.deviceName
                    )
                }
            }
        }

        // This scope is not tied to the fragment lifecycle, so the reset still runs if the
        // fragment is destroyed right after the click.
        CoroutineScope(DISPATCHER_FAST_MAIN).launch {
            _currentRedirectDevice.value = null
            _isRedirectionLayoutVisible.value = false
        }
    }

    /**
     * Returns without navigating when the Bluetooth/GPS permission check fails. On success it also
     * collapses the mini players.
     */
    fun onAuraCastEntranceClick() {
        val activity = activity ?: return
        if (!checkPermissionsBTGpsEnable(activity)) {
            return
        }
        AuraCastActivity.portal(activity)
        foldMiniPlayer()
    }

    /**
     * Adds a card only for a non-null primary in a STEREO or MULTICHANNEL group. Any other or
     * missing group type adds nothing.
     */
    private fun addBean(
        groupInfoItem: GetGroupInfo?,
        primary: OneDevice?,
        output: MutableList<BaseProductUIBean<*>>,
    ) {
        primary ?: return

        if (groupInfoItem?.groupInfo?.groupType == GroupType.STEREO) {
            output.add(
                OneHarmanCastStereoUIBean(
                    primary,
                    groupInfoItem
                )
            )
        } else if (groupInfoItem?.groupInfo?.groupType == GroupType.MULTICHANNEL) {
            output.add(
                OneHarmanCastMultiChannelUIBean(
                    primary,
                    groupInfoItem
                )
            )
        }
    }

    /**
     * A null or empty device list returns an empty list without leaving the caller's dispatcher.
     * Otherwise the beans are built on the IO dispatcher, with null group infos treated as empty.
     */
    internal suspend fun mapToProductBeans(
        devices: List<BaseDevice<*, *, *, *, *, *>>?,
        groupInfos: List<GetGroupInfo>? = null,
    ): List<BaseProductUIBean<*>> {
        if (!devices.isNullOrEmpty()) {
            return withContext(DISPATCHER_IO) {
                buildProductBeans(devices, groupInfos.orEmpty())
            }
        }
        return emptyList()
    }

    /**
     * Each V5Device becomes its own card, marked as connecting if it is in bleConnectingDevices.
     */
    internal fun mapPartyBand(
        devices: List<BaseDevice<*, *, *, *, *, *>>,
        output: MutableList<BaseProductUIBean<*>>,
    ) {
        devices.filterIsInstance<V5Device>().forEach { dev ->
            output.add(
                PartyBandUIBean(
                    dataSource = dev,
                    isUiConnecting = bleConnectingDevices.contains(dev)
                )
            )
        }
    }

    /**
     * PartyBox devices are grouped by groupID. Devices with an invalid id each get their own card.
     * A valid group yields one card built from its chosen primary, as a stereo card when that
     * primary forms a stereo pair.
     */
    internal fun mapPartyBox(
        devices: List<BaseDevice<*, *, *, *, *, *>>,
        output: MutableList<BaseProductUIBean<*>>,
    ) {
        devices.filterIsInstance<PartyBoxDevice>()
            .groupBy { it.groupID }
            .forEach { (groupId, group) ->
                // GroupID 非法的(单品)不分组
                if (!Tools.isValidGroupId(groupId)) {
                    group.forEach {
                        output.add(
                            GeneralProductUIBean(
                                it, bleConnectingDevices.contains(it)
                            )
                        )
                    }
                    return@forEach
                }
                val primary = if (group.size == 1) {
                    // 只有一个设备的分组，该设备就是主
                    group[0]
                } else if (group[0].isOnyx) {
                    // 大于 1 单设备的分组，需要根据通讯方式区分
                    group.firstOrNull { (it.isGattConnected() || it.isBrEdrConnected()) } ?: group[0]
                } else {
                    // The fallback runs in order: any connected member, then a member whose role
                    // is PRIMARY or TWS_MASTER, then the first member. For example, in a group of
                    // three where nobody is connected and the second member's role is PRIMARY, the
                    // second member is chosen.
                    group.firstOrNull { (it.isGattConnected() || it.isBrEdrConnected() || it.isBTConnected()) }
                        ?: group.firstOrNull { it.role == GeneralRole.PRIMARY || it.role == GeneralRole.TWS_MASTER } ?: group[0]
                }
                if (Tools.isStereoPair(primary)) {
                    output.add(
                        PartyBoxStereoUIBean(
                            primary, bleConnectingDevices.contains(primary)
                        )
                    )
                } else {
                    output.add(
                        GeneralProductUIBean(
                            primary, bleConnectingDevices.contains(primary)
                        )
                    )
                }
            }
        // Logs the whole output list, including cards added before this method ran.
        Logger.d("MyProductsFragment", "mapPartyBox result list: $output")
    }

    /**
     * Each of the two pid values collects all matching party lights into one card, carrying the
     * count and a fixed title. The card is marked connecting if any member is connecting. A pid
     * with no devices adds no card.
     */
    internal fun mapPartyLight(
        devices: List<BaseDevice<*, *, *, *, *, *>>,
        output: MutableList<BaseProductUIBean<*>>,
    ) {
        val partyLightsStick =
            devices.filterIsInstance<PartyLightDevice>()
                .filter { it.pid == "2109" }
        if (partyLightsStick.isNotEmpty()) {
            output.add(
                PartyLightGroupUIBean(
                    partyLightsStick,
                    partyLightsStick.size,
                    "JBL PartyLight Stick",
                    partyLightsStick.any { bleConnectingDevices.contains(it) }
                )
            )
        }

        val partyLightsBeam = devices.filterIsInstance<PartyLightDevice>()
            .filter { it.pid == "2108" }
        if (partyLightsBeam.isNotEmpty()) {
            output.add(
                PartyLightGroupUIBean(
                    partyLightsBeam,
                    partyLightsBeam.size,
                    "JBL PartyLight Beam",
                    partyLightsBeam.any { bleConnectingDevices.contains(it) }
                )
            )
        }
    }

    /**
     * Resolves in three steps: the group owner's own group info, then the first entry of
     * groupInfos that lists this uuid as a member and is a group, then the device's own group
     * info. A null device returns null.
     */
    private fun getOnlineGroupInfo(
        device: OneDevice?,
        groupInfos: List<GetGroupInfo>?,
    ): GetGroupInfo? {
        // The group info held by the group owner takes precedence
        val go = device?.let { Tools.findGo(it) }
        val groupInfo = go?.groupInfoExt?.groupInfo

        if (groupInfo != null) {
            Logger.d(
                TAG,
                "============= mapOne uuid = ${device?.uuid}  go groupInfo = ${groupInfo}"
            )
            return groupInfo
        }

        // Otherwise look for an online group which lists this device as a member
        val groupInfo1 = groupInfos?.firstOrNull { groupInfo ->
            groupInfo.groupInfo?.members?.firstOrNull {
                it.crc == device?.uuid
            } != null && groupInfo.isGroup()
        }
        if (groupInfo1 != null) {
            Logger.d(
                TAG,
                "============= mapOne uuid = ${device?.uuid}  groupInfo = ${groupInfo1}"
            )
            return groupInfo1
        }
        Logger.d(
            TAG,
            "1.0.1 ============= mapOne uuid = ${device?.uuid}  groupInfo = ${groupInfo1}"
        )

        return device?.groupInfoExt?.groupInfo
    }

    /**
     * For each cached group, finds the online One device whose uuid equals the group owner crc. An
     * online active group produces a card. An online single drops the cached group for that
     * device. Any other case only logs and adds no card.
     */
    private suspend fun addOneGroupCard(
        devices: List<BaseDevice<*, *, *, *, *, *>>,
        groupInfos: List<GetGroupInfo>?,
        output: MutableList<BaseProductUIBean<*>>,
        allGroupInfoOffline: List<GetGroupInfo>?,
    ) {
        Logger.d(TAG, "0 mapOne after distinct size = ${allGroupInfoOffline?.size} allGroupInfoOffline ${allGroupInfoOffline} ")
        Logger.d(TAG, "0 mapOne after distinct  onlineGroupInfos $groupInfos ")

        allGroupInfoOffline?.forEach { groupInfoItem ->

            val onlineGo = devices.filterIsInstance<OneDevice>()
                .firstOrNull { it?.uuid == groupInfoItem.getGoCrc() }

            val groupInfoOnline = getOnlineGroupInfo(onlineGo, groupInfos)
            Logger.d(TAG, "1.1  mapOne uuid = ${onlineGo?.uuid} groupInfoItem= ${groupInfoItem} ")

            if (groupInfoOnline != null && groupInfoOnline.isGroup()) {
                Logger.d(TAG, "1.2 online group mapOne uuid = ${onlineGo?.uuid} ")
                addBean(groupInfoOnline, onlineGo, output)

            } else if (groupInfoOnline != null && groupInfoOnline.isSingle()) {
                // 将本地的组队信息删除 用在线的
                Logger.d(TAG, "1.2.1 remove offline group by online go mapOne uuid = ${onlineGo?.uuid} ")
                CacheRepository.getInstance().removeGroupCache(onlineGo?.uuid)

            } else {
                Logger.d(TAG, "1.3 mapOne uuid = ${onlineGo?.uuid} ")

                val device1 = onlineGo

                if (device1 != null && LocalCacheAdapter.getOfflineDevice(WAApplication.me, device1.uuid) is OneDevice) {
                    Logger.d(TAG, "1.3.1 offline group mapOne uuid = ${device1.uuid} ")
                }
            }
        }
    }

    /**
     * Offline devices get a card unless an online group lists their colon-less wlan0 MAC and is
     * not single. Online devices get a card unless their resolved group is a settled group (not
     * single, before-group or grouping), because addOneGroupCard covers that group.
     */
    private fun addOneSingleCard(
        devices: List<BaseDevice<*, *, *, *, *, *>>,
        groupInfos: List<GetGroupInfo>?,
        output: MutableList<BaseProductUIBean<*>>,
        allGroupInfoOffline: List<GetGroupInfo>?,
    ) {

        devices.filterIsInstance<OneDevice>()
            .forEach { device ->
                Logger.d(TAG, "isRealTimeOffline() >>> device[${device.uuid}] offline[${device.isOffline()}] isRealTimeOffline[${device.isRealTimeOffline()}] in DeviceStore")
                if (device.isRealTimeOffline()) {
                    // 2. 单品，设备离线
                    Logger.d(TAG, "2. mapOne uuid = ${device.uuid}  ")
                    val groupInfo = allGroupInfoOffline?.firstOrNull { groupInfo ->
                        groupInfo.groupInfo?.members?.firstOrNull {
                            it.crc == device.uuid
                        } != null
                    }

                    val onlineGroupInfo = groupInfos?.firstOrNull { groupInfo ->
                        groupInfo.onlineDevices?.contains(Tools.wlan0MacWithoutColon(device)) == true
                    }
                    Logger.d(TAG, "3. offline single mapOne uuid = ${device.uuid} groupInfo = $onlineGroupInfo groupInfo.isSingle() = ${onlineGroupInfo?.isSingle()}")
                    if (onlineGroupInfo == null || onlineGroupInfo.isSingle()) {
                        output.add(OneProductUIBean(device, isBLEConnecting = bleConnectingDevices.contains(device)))
                    }

                } else {
                    // 单品，设备在线
                    val groupInfo = getOnlineGroupInfo(device, groupInfos)
                    Logger.d(TAG, "4. online single mapOne uuid = ${device.uuid} role = ${device.role.roleName} groupInfoOnline = ${groupInfo} ")
                    if (groupInfo != null && !groupInfo.isSingle() && !groupInfo.isBeforeGroup() && !groupInfo.isGrouping()) {
                        Logger.d(TAG, "7. online  group case 1.3.1 mapOne uuid = ${device.uuid} role = ${device.role.roleName} groupInfoOnline = ${groupInfo} ")

                    } else {
                        Logger.d(TAG, "5. online single mapOne uuid = ${device.uuid} groupInfoOnline = ${groupInfo} ")

                        output.add(OneProductUIBean(device, isBLEConnecting = bleConnectingDevices.contains(device)))

                    }

                }
            }
    }

    /**
     * Group cards are always added before single cards. Both steps share the same de-duplicated
     * cache list.
     */
    internal suspend fun mapOne(
        devices: List<BaseDevice<*, *, *, *, *, *>>,
        groupInfos: List<GetGroupInfo>?,
        output: MutableList<BaseProductUIBean<*>>,
    ) {
        // Group infos cached locally, made distinct by id and then by group id
        val allGroupInfoOffline = CacheRepository.getInstance().getAllGroupInfo()
        // Two passes keep the first entry per group id, then the first per groupId. For example,
        // entries (A,1), (A,2), (B,1) become (A,1), (B,1), and then (A,1).
        val allGroupInfoOfflineL = allGroupInfoOffline?.distinctBy { it.groupInfo?.group?.id }

        Logger.d(TAG, "0 mapOne size = ${allGroupInfoOfflineL?.size} allGroupInfoOffline ${allGroupInfoOfflineL} ")

        val groupInfoFinal = allGroupInfoOfflineL?.distinctBy { it.groupInfo?.group?.groupId }

        addOneGroupCard(devices, groupInfos, output, groupInfoFinal)
        addOneSingleCard(devices, groupInfos, output, groupInfoFinal)

    }

    /**
     * A radio item opens the radio page, with a PartyBox device or null. A One commander group
     * returns without navigating or collapsing. Any other item opens the full player.
     */
    override fun onRootLayoutClick(item: AbsPlayerItem) {
        Logger.d(TAG, "onRootLayoutClick() >>> [" + item.device + "]")
        if (item is RadioPlayerItem) {
            RadioActivity.portal(
                activity ?: return,
                item.device as? PartyBoxDevice
            )
        } else if (item.device is OneDevice && ((item.device) as OneDevice).isOneCommanderGroup()) {
            return
        } else {
            activity?.portalActivity(
                FullPlayerActivity::class.java,
                item.device
            )
        }
        foldMiniPlayer()
    }

    /**
     * Taps are ignored while the item is transitioning, so a second toggle is not sent mid-change.
     */
    override fun onPlayPauseBtnClick(item: AbsPlayerItem) {
        Logger.d(TAG, "onPlayPauseBtnClick() >>> [" + item.device + "]")
        if (item.isTransitioning()) {
            Logger.i(
                TAG,
                "onPlayPauseBtnClick() >>> device[${item.device.uuid}] block control cause is transitioning"
            )
            return
        }
        miniPlayersViewModel?.playOrPause(item)
    }

    override fun onStopMomentClick(item: AbsPlayerItem) {
        Logger.d(TAG, "onStopMomentClick() >>> [" + item.device + "]")
        miniPlayersViewModel?.cancelSoundScapeV2(item)
    }

    override fun onVolumeBarSeek(item: AbsPlayerItem, progress: Int) {
        Logger.d(
            TAG,
            "onVolumeBarSeek() >>> ["
                    + item.device
                    + "] vol["
                    + progress
                    + "]"
        )
        // tryEmit never blocks here. With the one-slot DROP_OLDEST buffer, a burst of seeks keeps
        // only the newest pending volume.
        volumeSetterStream.tryEmit(SetVolumeEvent(item, progress))
    }

    /**
     * Shows at most one redirect at a time. Each call takes the first pending device off the list
     * and saves its pid straight away. The banner shows only when both the render path and the
     * short name are non-empty.
     */
    private fun processRedirection() {
        if (_currentRedirectDevice.value != null) {
            return
        }

        val dev = myProductsViewModel?.redirectingDevices?.firstOrNull()
        dev?.pid?.let {
            myProductsViewModel?.saveRedirectedPid(it)
        }

        myProductsViewModel?.redirectingDevices?.remove(dev)
        if (dev != null) {
            _currentRedirectDevice.value = dev
            _redirectDeviceImgUrl.value = dev.pid?.let {
                AppConfigurationUtils.getModelRenderPath(
                    it,
                    dev.cid
                )
            } ?: ""
            if (_redirectDeviceImgUrl.value?.isNotEmpty() == true && dev.shortName(
                    requireContext()
                )?.isNotEmpty() == true
            ) {
                _isRedirectionLayoutVisible.value = true
            } else {
                _isRedirectionLayoutVisible.value = false
            }
        } else {
            _isRedirectionLayoutVisible.value = false
        }
    }

    /**
     * The once-only flag is set before the Bluetooth check, so a failure reported while Bluetooth
     * is off uses up the single chance without showing anything.
     */
    private fun showBluetoothScanFailedDialog() {
        val vm = myProductsViewModel ?: return
        @Suppress("SENSELESS_COMPARISON") if (vm.getBluetoothScanFailed() != null && vm.getBluetoothScanFailed().value == true && !showedBluetoothScanFailedDlg.getAndSet(
                true
            )
        ) {
            if (AppPermissionUtils.isBluetoothEnabled()) {
                activity?.let {
                    val builder: AlertDialog.Builder =
                        AlertDialog.Builder(it)
                    builder.setMessage(mContext.getString(R.string.please_restart_your_mobile_device_to_connect_with_product))
                    builder.setPositiveButton(R.string.jbl_OK) { dialog, which -> dialog.dismiss() }
                    builder.show()
                }
            }
        }
    }

    /**
     * If the add-product page cannot launch, loading of the required file starts and a toast asks
     * the user to try again later.
     */
    fun onCantFindProductClick() {
        if (!AddNewProductHybridActivity.launchAddProduct(activity)) {
            AppConfigurationUtils.loadAddProductZipFile()
            showToast(getString(R.string.function_is_initializing_please_enter_later))
        }
    }

    /**
     * Tab index 0 is treated as this page. A null tab counts as not showing.
     */
    private fun isMyProductPageShowing(tab: Int?) = tab != null && tab == 0

    private fun isMyProductPageShowing() = isMyProductPageShowing(
        (activity as? HomePagesActivity)?.tab?.value
    )

    /**
     * Minimum height with 0 percent also sets the padding and cover height to 0.
     */
    private fun foldMiniPlayer() {
        updateMiniPlayerHeight(
            miniPlayersDragTouchListener.minHeight,
            0
        )
    }

    /**
     * Padding and cover scale with the showing percent, using integer arithmetic. At density 3 and
     * 50 percent, 8dp (24px) gives 12px and 20dp (60px) gives 30px. At 33 percent the padding is
     * 24*33/100 = 7px. Without a context, both are 0.
     */
    private fun updateMiniPlayerHeight(
        height: Int,
        verticalShowingPercent: Int,
    ) {
        _miniPlayersLayoutHeight.value = height

        _miniPlayersLayoutHorizontalPadding.value =
            (if (context != null) ScreenUtil.dip2px(
                context,
                8f
            ) else 0) * verticalShowingPercent / 100

        _miniPlayerListPanelCoverHeight.value =
            verticalShowingPercent * (if (context != null) ScreenUtil.dip2px(context, 20f) else 0) / 100
    }

    /**
     * An existing BR/EDR link returns true without touching the connecting list. Otherwise the
     * device is marked connecting, all cards are refreshed, the call waits for the timed connect,
     * and the mark is removed. No toast is shown here.
     */
    suspend fun handleBREDRConnection(dev: BaseDevice<*, *, *, *, *, *>): Boolean {
        Logger.d(
            TAG,
            "handleBREDRConnection() >>> device[${dev.uuid}] pid[${dev.pid}] " + "need to quit AuraCast first." + " isRemoteConfigAutoGattConnect[${dev.isRemoteConfigAutoGattConnect()}] isConnectable[${dev.bleConnectable()}]" + " isBrEdrConnected[${dev.isBrEdrConnected()}]" + " isGattConnecting[${dev.isGattConnecting()}]" + " deviceObj[${System.identityHashCode(dev)}]" + ", isAuraCastOn[${dev.isAuraCastOn()}]"
        )
        if (dev.isBrEdrConnected()) {
            Logger.i(
                TAG, "handleBREDRConnection() >>> [${dev.uuid}] already in gatt connected state."
            )
            return true
        }
        bleConnectingDevices.addIfAbsent(dev)
        myProductsAdapter.value?.let {
            Logger.d(
                TAG, "handleBREDRConnection() >>> manual update "
            )
            it.notifyDataSetChanged()
        }

        val rst = dev.syncBrEdrConnectWithTimeout(context)

        bleConnectingDevices.remove(dev)

        Logger.i(
            TAG, "handleBREDRConnection() >>> [${dev.uuid}] rst[${rst}]"
        )
        return rst
    }

    /**
     * The gates run in order: the AuraCast tips dialog for Horizon3 devices with AuraCast on, the
     * block dialog, a missing ViewModel, and an existing GATT link. Only after those does the
     * timed insecure connect run.
     */
    private suspend fun handleGattConnect(dev: BaseDevice<*, *, *, *, *, *>): Boolean {
        Logger.d(
            TAG,
            "handleGattConnect() >>> device[${dev.uuid}] pid[${dev.pid}] " +
                    "need to quit AuraCast first." +
                    " isRemoteConfigAutoGattConnect[${dev.isRemoteConfigAutoGattConnect()}] isConnectable[${dev.bleConnectable()}]" +
                    " isGattConnected[${dev.isGattConnected()}]" +
                    " isGattConnecting[${dev.isGattConnecting()}]" +
                    " deviceObj[${System.identityHashCode(dev)}]" +
                    ", isAuraCastOn[${dev.isAuraCastOn()}]"
        )

        if (dev.pid?.let {
                Tools.isHorizon3(it) && dev.isAuraCastOn()
            } == true) {
            auracastTipsDialog?.dismiss()
            auracastTipsDialog = AuracastTipsDialog(
                activity ?: return false,
                R.string.please_disable_partytogether_on_your_product_to_continue
            )
            auracastTipsDialog?.show()
            return false
        }

        if (dev.shouldBlockGattConnect()) {
            auracastTipsDialog?.dismiss()
            auracastTipsDialog = AuracastTipsDialog(
                activity ?: return false,
                R.string.restart_the_product_make_sure_it_s_not_connected_to_othermobile_devices
            )
            auracastTipsDialog?.show()
            return false
        }

        val vm = myProductsViewModel ?: return false

        if (dev.isGattConnected()) {
            Logger.i(
                TAG,
                "handleGattConnect() >>> [${dev.uuid}] already in gatt connected state."
            )
            return true
        }

        bleConnectingDevices.addIfAbsent(dev)
        myProductsAdapter.value?.let {
            Logger.d(TAG, "handleSecureGattConnect() >>> manual update ")
            it.notifyDataSetChanged()
        }

        val rst = vm.syncInsecureGattConnectWithTimeout(dev)

        bleConnectingDevices.remove(dev)

        Logger.i(
            TAG,
            "handleGattConnect() >>> [${dev.uuid}] rst[${rst}]"
        )

        // The failure toast shows only while resumed, and only when the device is neither still
        // connecting nor already connected.
        if (!rst && isResumed && dev.isGattConnecting() != true && dev.isGattConnected() != true) {
            CustomToast.showError(textRes = R.string.jbl_Connect_Failed, duration = Toast.LENGTH_LONG)
        }

        return rst
    }

    /**
     * If any light is already connected, returns true without opening control. Otherwise the
     * lights are tried one by one. The first success opens control for that light and stops, and
     * only a full round of failures shows the toast.
     */
    internal suspend fun handlePartyLightsGattConnect(devs: List<PartyLightDevice>): Boolean {
        val vm = myProductsViewModel ?: return false
        val already = devs.any { it.isGattConnected() }
        if (already) {
            return true
        }
        devs.forEach {
            bleConnectingDevices.addIfAbsent(it)
            val rst = vm.syncInsecureGattConnectWithTimeout(it)
            bleConnectingDevices.remove(it)
            if (rst) {
                enterDeviceControl(
                    it,
                    false
                )
                return true
            }
        }
        LogToastUtil.ToastLong(context, "Fail to connect Gatt")
        return false
    }

    fun onNoInternetClick() {
        updateViewStyle()
    }

    /**
     * Already securely connected opens control at once. Connecting or pairing returns without
     * action. Otherwise the device is marked connecting, only its card is refreshed, and the
     * secure connect runs on a separate IO scope.
     */
    private fun handleSecureGattConnect(
        dev: OneDevice,
        bean: BaseProductUIBean<*>,
    ) {
        if (dev.isGattConnected() && dev.isSecureConnect()) {
            Logger.d(
                TAG, "handleSecureGattConnect() >>> [${dev.uuid}] already in connected state."
            )
            enterDeviceControl(
                dev,
                isSingle(bean)
            )
            return
        } else if (dev.isGattConnecting() || dev.isPairing()) {
            Logger.d(
                TAG, "handleSecureGattConnect() >>> [${dev.uuid}] already in connecting state."
            )
            return
        }

        val uiConnectDevice = dev.bleDevice

        Logger.d(
            TAG,
            "handleSecureGattConnect() >>> start to connect gatt with ${uiConnectDevice?.bleAddress}"
        )

        bleConnectingDevices.addIfAbsent(dev)
        myProductsAdapter.value?.let {
            _productBeans.value?.let { list ->
                val pos = list.indexOf(bean)
                Logger.d(
                    TAG, "handleSecureGattConnect() >>> manual update $pos"
                )
                it.notifyItemChanged(pos)
            } ?: Logger.d(
                TAG, "handleSecureGattConnect() >>> cannot find position"
            )
        }

        val dialog = SecureBlePairingDialog(requireActivity(), dev)
        // This scope is not tied to the fragment. Each terminal callback cancels it, dismisses the
        // pairing dialog and removes the connecting mark.
        CoroutineScope(DISPATCHER_IO).launch {
            val scope = this
            dev.secureBleGattConnect(
                requireContext(),
                TAG,
                {
                    // forceAuth
                    Logger.w(
                        TAG, "handleSecureGattConnect() >>> auth PAIRING"
                    )
                    // The pairing dialog is shown on the UI thread when the device asks for forced
                    // authentication.
                    activity?.runOnUiThread {
                        dialog.show()
                    }
                },
                {
                    // disconnect
                    Logger.w(
                        TAG, "handleSecureGattConnect() >>> fail to connect gatt"
                    )
                    scope.cancel()
                    dialog.dismiss()
                    bleConnectingDevices.remove(dev)
                    if (isResumed) {
                        CustomToast.showError(textRes = R.string.jbl_Connect_Failed, duration = Toast.LENGTH_LONG)
                    }
                },
                {
                    // failedBlock
                    Logger.w(
                        TAG, "handleSecureGattConnect() >>> auth PAIRED_FAILED"
                    )
                    scope.cancel()
                    dialog.dismiss()
                    bleConnectingDevices.remove(dev)
                    if (isResumed) {
                        CustomToast.showError(textRes = R.string.jbl_Connect_Failed, duration = Toast.LENGTH_LONG)
                    }
                },
                {
                    // successBlock
                    Logger.i(
                        TAG, "handleSecureGattConnect() >>> PAIRED or CONNECTED"
                    )
                    scope.cancel()
                    dialog.dismiss()
                    bleConnectingDevices.remove(dev)
                    enterDeviceControl(
                        dev,
                        isSingle(bean)
                    )
                },
                null
            )
        }
        Logger.d(TAG, "doConnectSecureBle() >>> end")
        return
    }

    /**
     * Stereo and multichannel group cards count as grouped. Every other bean counts as a single
     * device.
     */
    private fun isSingle(bean: BaseProductUIBean<*>) =
        bean !is PartyBoxStereoUIBean && bean !is OneHarmanCastStereoUIBean && bean !is OneHarmanCastMultiChannelUIBean

    /**
     * The protocol is picked in order: Wi-Fi, then BR/EDR, then BLE. Party lights leave out the
     * single-device dimension.
     */
    internal fun reportEventDeviceMainScreen(
        dev: BaseDevice<*, *, *, *, *, *>,
        isSingleDev: Boolean,
    ) {
        val protocolVal = when {
            dev.isWiFiOnline() -> EventUtils.Dimension.EnumDiConnectProtocol.WIFI.value
            dev.isBrEdrConnected() -> EventUtils.Dimension.EnumDiConnectProtocol.BR_EDR.value
            else -> EventUtils.Dimension.EnumDiConnectProtocol.BLE.value
        }
        mutableMapOf(
            "di_connect_protocol" to protocolVal
        ).apply {
            if (dev !is PartyLightDevice) {
                this["di_is_single_device"] = isSingleDev.toString()
            }
        }.let {
            FirebaseEventManager.report(
                "event_device_main_screen",
                dev,
                it
            )
        }
    }

    private fun reportEventOfflineDeviceMainScreen(
        dev: BaseDevice<*, *, *, *, *, *>,
        isSingleDev: Boolean,
    ) {
        // Party lights report the offline event with no parameters.
        val params = if (dev !is PartyLightDevice) {
            mapOf("di_is_single_device" to isSingleDev.toString())
        } else {
            emptyMap()
        }
        FirebaseEventManager.report(
            "event_offline_device_main_screen",
            dev,
            params
        )
    }

    /**
     * Prefers the offline state of the same device in [DeviceStore], falling back to the device's own state.
     */
    private fun OneDevice.isRealTimeOffline(): Boolean {
        // Without a uuid the store cannot be searched, so the device's own state is used.
        val uuid = uuid ?: return isOffline()
        val inStore = DeviceStore.findOne(uuid)
        if (inStore != null) {
            Logger.d(
                TAG, "isRealTimeOffline() >>> device[${this.uuid}] offline[${inStore.isOffline()}] in DeviceStore"
            )
            return inStore.isOffline()
        }

        return isOffline()
    }

    /**
     * Acts only when Bluetooth is off: sessions are cleared, BLE-only devices are dropped from the
     * store, and the remaining devices are pushed to the mini players. Turning Bluetooth on only
     * recomputes the style in mReceiver.
     */
    private fun handleBluetoothStateChanged() {
        if (!AppPermissionUtils.isBluetoothEnabled()) {
            Logger.d(TAG, "handleBluetoothStateChanged() >>> bt disabled")
            myProductsViewModel?.clearAllBtSessions()

            DeviceStore.clearBLEOnly()
            miniPlayersViewModel?.updateDevices(DeviceStore.baseDevices)
        }
    }

    /**
     * Holds at most one open guide dialog per pid. An entry is removed when its dialog is
     * dismissed, and onDestroy dismisses all that remain.
     */
    private val stereoGuideAutoPopupDialogs = arrayListOf<StereoGuideAutoPopupDialog>()
    /**
     * A second request for a pid that already has an open dialog is logged and ignored, even when
     * it comes from a different device.
     */
    internal fun showStereoGuideAutoPopupDialog(dev: PartyBoxDevice) {
        val ctx = activity ?: return

        stereoGuideAutoPopupDialogs.forEach {
            if (it.pid == dev.pid) {
                Logger.d(
                    TAG,
                    "showStereoGuideAutoPopupDialog() >>> block [${dev.pid}] [${dev.uuid}]"
                )
                return
            }
        }

        StereoGuideAutoPopupDialog(
            ctx,
            dev,
            MyProductsFragmentStereoGuideListener(ctx)
        ).also { dlg ->
            dlg.setOnDismissListener {
                stereoGuideAutoPopupDialogs.remove(dlg)
            }
            stereoGuideAutoPopupDialogs.add(dlg)
            dlg.show()
            Logger.d(
                TAG,
                "showStereoGuideAutoPopupDialog() >>> show [${dev.pid}] [${dev.uuid}]"
            )
        }
    }

    override fun getLogTag(): String {
        return TAG
    }

    /**
     * Carries one seek from a mini player item through volumeSetterStream to its collector.
     */
    internal data class SetVolumeEvent(val item: AbsPlayerItem, val volume: Int)

    fun onDeviceItemLongClick(bean: BaseProductUIBean<*>?) {
    }

    companion object {
        private const val TAG = "MyProductsFragment"
        /**
         * The delay, 10 seconds, before the can't-find-product entry appears during discovery.
         */
        private const val CANT_FIND_PRODUCT_DISPLAY_JOB_MILLS = 10 * DateUtils.SECOND_IN_MILLIS
    }
}
