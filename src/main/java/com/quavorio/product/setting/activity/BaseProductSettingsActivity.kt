/*
 * Shows a device's product settings as a grouped card list and routes taps on its rows to other
 * screens or to view-model actions. The companion portal reports an analytics event and then opens
 * a concrete subclass chosen from the device type. Subclasses build the raw groups in
 * getWiFiGroups and getBTGroups and can use the streaming and reset decorators defined here.
 * onCreate reads the device and inflates the layout. dataBinding then creates the view model and
 * the first adapter, and wires the LiveData mirrors that the layout binds to. Later rebuilds go
 * through updateGroups, which turns groups into row beans with mapToUI.
 */
package com.quavorio.product.setting.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import com.blankj.utilcode.util.ClickUtils
import com.quavorio.EventUtils
import com.quavorio.FirebaseEventManager
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ActivityProductSettingsBinding
import com.quavorio.command.one.bean.AuraCastSqModelResponse
import com.quavorio.command.one.bean.FeatureSupport
import com.quavorio.command.one.bean.GroupMode
import com.quavorio.connect.syncGetAuraCastSqModeWithTimeout
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.V5BaseDevice
import com.quavorio.discover.bean.V5Device
import com.quavorio.discover.info.OneRole
import com.quavorio.discover.util.Tools
import com.quavorio.isCN
import com.quavorio.isHomeSeries
import com.quavorio.isNonePlayableDevice
import com.quavorio.isOneCommanderGroup
import com.quavorio.isPartyBox
import com.quavorio.isSoundBar
import com.quavorio.isAuraCastQualitySupport
import com.quavorio.log.Logger
import com.quavorio.parseAsAnyDevice
import com.quavorio.portalActivity
import com.quavorio.product.reconnect.BluetoothReconnectionActivity
import com.quavorio.product.rename.RenameDeviceActivity
import com.quavorio.product.setting.BaseViewHolderBean
import com.quavorio.product.setting.Content
import com.quavorio.product.setting.Divider
import com.quavorio.product.setting.EnumListItem
import com.quavorio.product.setting.EnumListItemType
import com.quavorio.product.setting.IRestoreFactoryConfirm
import com.quavorio.product.setting.ProductSettingAdapter
import com.quavorio.product.setting.ProductSettingGroup
import com.quavorio.product.setting.ProductSettingViewModel
import com.quavorio.product.setting.ProductSettingViewModelFactory
import com.quavorio.product.setting.RestoreFactoryConfirmDialog
import com.quavorio.product.setting.SettingsRecyclerViewDecoration
import com.quavorio.product.setting.WiFiStreamingContent
import com.quavorio.product.setting.horizon.BtDeviceProductSettingsActivity
import com.quavorio.streaming.AirPlayActivity
import com.quavorio.streaming.QobuzActivity
import com.quavorio.streaming.SpotifyActivity
import com.quavorio.streaming.TidalConnectActivity
import com.quavorio.streaming.amazon.AmazonAlexaActivity
import com.quavorio.streaming.google.GooglePortalHelper
import com.quavorio.streaming.roon.RoonReadyActivity
import com.quavorio.thread.DISPATCHER_DEFAULT
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.quavorio.v5protocol.bean.devinfofeat.V5AuracastStandardQuality
import com.quavorio.v5protocol.bean.devinfofeat.v5ClzDevInfoFeatIDMap
import com.quavorio.v5protocol.command.V5GetDeviceInfoCommand
import com.quavorio.v5protocol.command.v5DeviceInfoParser
import com.quavorio.va.refactor.VAPortalHelper
import com.quavorio.webview.DeviceControlHybridActivity
import com.quavorio.widget.AppCompatBaseActivity
import com.quavorio.discover.bean.deviceSupportAirPlay
import com.quavorio.discover.bean.deviceSupportAlexa
import com.quavorio.discover.bean.deviceSupportAlexaVA
import com.quavorio.discover.bean.deviceSupportChromeCast
import com.quavorio.discover.bean.deviceSupportGoogleVA
import com.quavorio.discover.bean.deviceSupportQobuz
import com.quavorio.discover.bean.deviceSupportRoonReady
import com.quavorio.discover.bean.deviceSupportSpotify
import com.quavorio.discover.bean.deviceSupportTidal
import com.zalsabex.SkinResourcesUtils
import com.galsaza.view.custom_view.scrollpicker.util.ScreenUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Subclasses must implement getWiFiGroups and getBTGroups. They can override onFeatureSupport,
 * genViewModel, the click handlers and decoWiFiStreamingItems.
 */
abstract class BaseProductSettingsActivity : AppCompatBaseActivity() {
    override val tag = "BaseProductSettingsActivity"

    companion object {
        private const val TAG = "BaseProductSettingsActivity"
        /**
         * Returns whether a settings screen was launched. The analytics event is reported first,
         * so it is sent even when the result is false.
         */
        fun portal(activity: Activity, device: BaseDevice<*, *, *, *, *, *>, requestCode: Int): Boolean {
            FirebaseEventManager.report(
                "event_action",
                device,
                mapOf(
                    "di_action_type" to EventUtils.Dimension.EnumDiActionType.ACTION_MAIN_SCREEN.value,
                    "di_action_item" to EventUtils.Dimension.EnumMainScreenActionItem.PRODUCT_SETTINGS.value
                )
            )
            // Stays false when the device is none of OneDevice, V5Device or PartyBoxDevice, so
            // portal returns false without launching anything.
            var p = false
            when (device) {
                is OneDevice -> {
                    // The first matching check wins. A device for which both isSoundBar and
                    // isPartyBox hold is routed as a sound bar and needs WiFi.
                    when {
                        device.isSoundBar() -> {
                            // Sound bars have no Bluetooth-only settings screen here. When the
                            // device is not WiFi-online, portal logs a warning and returns false
                            // before launching.
                            p = if (device.isWiFiOnline()) {
                                activity.portalActivity(
                                    OneBarProductSettingsActivity::class.java,
                                    device,
                                    requestCode,
                                )
                            } else {
                                Logger.w(TAG, "portal() >>> bar series didn't support BT style")
                                return false
                            }
                        }
                        // Commander groups follow the same rule as sound bars: WiFi-online is
                        // required, otherwise portal returns false.
                        device.isOneCommanderGroup() -> {
                            p = if (device.isWiFiOnline()) {
                                activity.portalActivity(OneCommanderGroupProductSettingsActivity::class.java, device, requestCode)
                            } else {
                                Logger.w(TAG, "portal() >>> One commander group didn't support BT style")
                                return false
                            }
                        }
                        device.isPartyBox() -> {
                            p = activity.portalActivity(
                                OnePartyBoxProductSettingsActivity::class.java,
                                device,
                                requestCode,
                            )
                        }
                        device.isHomeSeries() -> {
                            p = activity.portalActivity(
                                OneHomeSeriesProductSettingsActivity::class.java,
                                device,
                                requestCode,
                            )
                        }
                        device.isNonePlayableDevice() -> {
                            p = activity.portalActivity(
                                OneSubProductSettingsActivity::class.java,
                                device,
                                requestCode,
                            )
                        }
                        else -> {
                            // A OneDevice that fails every earlier check opens the portable
                            // settings screen.
                            p = activity.portalActivity(
                                OnePortableProductSettingsActivity::class.java,
                                device,
                                requestCode,
                            )
                        }
                    }
                }
                is V5Device -> {
                    p = activity.portalActivity(PartyBandProductSettingsActivity::class.java, device, requestCode)
                }
                is PartyBoxDevice->{
                    // Unlike the other branches, this launch passes no request code.
                    p = activity.portalActivity(BtDeviceProductSettingsActivity::class.java, device)

                }
            }
            return p
        }
    }

    /**
     * Null until uiBinding runs, and stays null if onCreate finishes early, so every use is
     * null-safe.
     */
    private var binding: ActivityProductSettingsBinding? = null

    /**
     * Assigned in dataBinding. It stays null if onCreate closed the activity because no device was
     * parsed.
     */
    protected var viewModel: ProductSettingViewModel? = null

    /**
     * Holds the device parsed in onCreate. onItemClick and baseControlDevice read it back.
     */
    private val _device = MutableLiveData<BaseDevice<*, *, *, *, *, *>>()

    val device: LiveData<BaseDevice<*, *, *, *, *, *>> get() = _device

    private val _adapter = MutableLiveData<ProductSettingAdapter>()

    val adapter: LiveData<ProductSettingAdapter> get() = _adapter

    private val _isVAGoogleEnable = MutableLiveData<Boolean>()

    open val isVAGoogleEnable: LiveData<Boolean> get() = _isVAGoogleEnable

    private val _isVAAlexaEnable = MutableLiveData<Boolean>()

    val isVAAlexaEnable: LiveData<Boolean> get() = _isVAAlexaEnable

    private val _deepSleepOn = MutableLiveData<Boolean>()

    val deepSleepOn: LiveData<Boolean> get() = _deepSleepOn

    private val _feedbackToneOn = MutableLiveData<Boolean>()

    val feedbackToneOn: LiveData<Boolean> get() = _feedbackToneOn

    private val _smartModeOn = MutableLiveData<Boolean>()

    val smartModeOn: LiveData<Boolean> get() = _smartModeOn

    /**
     * Derived from adapter, so a new decoration is built each time _adapter gets a value. It has
     * no value until the adapter is set.
     */
    val recyclerViewDecoration: LiveData<SettingsRecyclerViewDecoration> =
        adapter.map { SettingsRecyclerViewDecoration(it) }

    /**
     * Written only by updateGroups. The first list built in dataBinding goes straight into the
     * adapter's constructor instead.
     */
    private val _listBeans = MutableLiveData<List<BaseViewHolderBean>>()

    val listBeans: LiveData<List<BaseViewHolderBean>> get() = _listBeans

    /**
     * Set to true while a factory reset is running. It is cleared only on failure, because on
     * success the activity finishes.
     */
    private val _fullscreenLoading = MutableLiveData<Boolean>()

    val fullscreenLoading: LiveData<Boolean> get() = _fullscreenLoading

    /**
     * Created on the first restore-factory tap. Both uses check isInitialized first, since reading
     * an unassigned lateinit throws.
     */
    private lateinit var restoreFactoryConfirmDialog: RestoreFactoryConfirmDialog

    /**
     * Protected so that subclasses can assign it. This class only exposes it.
     */
    protected val _autoPowerOffText = MutableLiveData<String>()

    val autoPowerOffText: LiveData<String> get() = _autoPowerOffText

    protected val _batterySavingOn = MutableLiveData<Boolean>()

    val batterySavingOn: LiveData<Boolean> get() = _batterySavingOn

    private val _backwardScreenOn = MutableLiveData<Boolean>()

    val backwardScreenOn: LiveData<Boolean> get() = _backwardScreenOn

    private val _topPanelLockOn = MutableLiveData<Boolean>()

    val topPanelLockOn: LiveData<Boolean> get() = _topPanelLockOn

    private val _wifiName = MutableLiveData<String>()

    val wifiName: LiveData<String> get() = _wifiName

    private val _wifiStrength = MutableLiveData<String>()

    val wifiStrength: LiveData<String> get() = _wifiStrength

    private val _pageTitle = MutableLiveData<String>()

    val pageTitle: LiveData<String> get() = _pageTitle

    /**
     * Starts false. Only MultiClickListener sets it to true, and it then rebuilds the list through
     * getGroups.
     */
    var showAuraCastQuality = false

    /**
     * Filled from a background coroutine in onCreate, only for a OneDevice that supports Auracast
     * quality. Otherwise it stays null.
     */
    private var sqModelResponse: AuraCastSqModelResponse? = null

    /**
     * The order matters: the device must exist before anything else, and uiBinding must create the
     * binding before dataBinding and the title listener use it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If no device can be parsed, the activity closes at once. No binding, view model or
        // observers are created.
        val device = parseAsAnyDevice()
        if (device == null) {
            finish()
            return
        }
        if (device is OneDevice) {
            if (device.isAuraCastQualitySupport()){
                // This request runs in its own scope on DISPATCHER_DEFAULT, so the UI setup below
                // does not wait for it.
                CoroutineScope(DISPATCHER_DEFAULT).launch {
                    sqModelResponse = device.syncGetAuraCastSqModeWithTimeout("BaseProductSettingsActivity")
                }
            }
        }
        uiBinding()
        dataBinding(device)
        // Only a single-role OneDevice gets the hidden title gesture. The listener passes 7 as the
        // trigger count and 666 as the click interval to the multi-click base class.
        if (OneRole.SINGLE == (device as? OneDevice)?.role) {
            binding?.tvTitle?.setOnClickListener(MultiClickListener(7, 666))
        }

        // Every V5Device gets the same title gesture, whatever its role.
        if (device is V5Device) {
            binding?.tvTitle?.setOnClickListener(MultiClickListener(7, 666))
        }
    }

    /**
     * Setting the lifecycle owner lets the layout's LiveData expressions update. The activity
     * variable gives the layout access to this class's LiveData and click handlers.
     */
    private fun uiBinding() {
        binding = ActivityProductSettingsBinding.inflate(layoutInflater).apply {
            this.lifecycleOwner = this@BaseProductSettingsActivity
            this.activity = this@BaseProductSettingsActivity
        }
        setContentView(binding?.root)
    }

    /**
     * ViewModelProvider returns the existing view model stored for this activity if there is one,
     * so the factory and its device are used only when none exists yet. Subclasses can override
     * this to supply a different instance.
     */
    open fun genViewModel(device: BaseDevice<*, *, *, *, *, *>): ProductSettingViewModel {
        return ViewModelProvider(
            this,
            ProductSettingViewModelFactory(device, null)
        ).get(ProductSettingViewModel::class.java)
    }

    /**
     * Builds all device-dependent state. It must run once, after uiBinding, because it creates the
     * observers tied to this activity.
     */
    private fun dataBinding(device: BaseDevice<*, *, *, *, *, *>) {
        _device.value = device

        val viewModel = genViewModel(device)
        this.viewModel = viewModel
        // The view model is registered as a lifecycle observer here and removed again in
        // onDestroy.
        lifecycle.addObserver(viewModel)
        val groups = getGroups(device)
        val beans = mapToUI(groups)
        // The first list is built synchronously from getGroups. Any later rebuild replaces it
        // through _listBeans instead of creating a new adapter.
        _adapter.value = ProductSettingAdapter(beans, this)
        // Each of these three refresh calls registers its observer before asking the view model to
        // reload, so the reloaded value reaches the LiveData mirror.
        refreshFeatureSupportIfNecessary(device)
        refreshFeedbackToneConfig(viewModel)
        refreshDeepSleepConfig(viewModel)
        refreshTopPanelLockStatus(viewModel)
        // Only a OneDevice can be in group mode. In group mode the title becomes other_settings;
        // every other device, including V5 and PartyBox devices, gets the product settings title.
        val groupMode = if (device is OneDevice) Tools.getGroupMode(device) else null
        _pageTitle.value = if (groupMode == GroupMode.GROUP) {
            SkinResourcesUtils.getString("other_settings")
        } else {
            SkinResourcesUtils.getString("raltator_product_settings")
        }

        viewModel.wifiName.observe(this) {
            _wifiName.value = it
        }

        // The percentage is exposed as text; for example, a value of 73 becomes "73%".
        viewModel.wifiStrengthPercentage.observe(this) {
            _wifiStrength.value = "${it}%"
        }

        viewModel.smartModeOn.observe(this) {
            _smartModeOn.value = it
        }

        viewModel.backwardScreenOn.observe(this) {
            _backwardScreenOn.value = it
        }

        viewModel.topPanelLockOn.observe((this)) {
            _topPanelLockOn.value = it
        }
    }

    /**
     * Feature support can add rows, so groups are rebuilt once it is known. A OneDevice uses
     * cached data when it has any, and otherwise asks the view model. A V5Device asks over its
     * GATT session.
     */
    private fun refreshFeatureSupportIfNecessary(device: BaseDevice<*, *, *, *, *, *>) {
        if (device is OneDevice) {
            // For a commander group the cached feature data is ignored, so it always takes the
            // asynchronous path below.
            val support    = if (!device.isOneCommanderGroup()) device.featSupportExt?.featSupport else null
            if (support != null) {
                // On the cached path only the hook runs. The groups built in dataBinding already
                // saw this data, so they are not rebuilt.
                onFeatureSupport(support)
                return
            }

            // If the fetch returns null, nothing changes and the hook is not called. On success
            // the list is rebuilt before the hook runs.
            lifecycleScope.launch(DISPATCHER_FAST_MAIN) {
                val support = viewModel?.syncGetFeatureSupport("BaseProductSettingsActivity")
                if (support != null) {
                    updateGroups(getGroups(device))
                    onFeatureSupport(support)
                }
            }
        } else if (device is V5Device){
            // Without a GATT session the result is null and nothing happens.
            lifecycleScope.launch {
                val dev = device as V5BaseDevice
                // Read the Auracast standard quality feature over GATT; null when unavailable or on error
                val featData = dev.gattSession?.let { session ->
                    try {
                        // A missing map entry makes `!!` throw inside the try block. The exception
                        // is logged and the result becomes null.
                        val id = v5ClzDevInfoFeatIDMap[V5AuracastStandardQuality::class]!!
                        val resp = session.syncSendCommand(V5GetDeviceInfoCommand(listOf(id)), v5DeviceInfoParser)
                        // An empty response list makes first() throw, which ends in the same catch
                        // and gives null. A response of another type also gives null, through the
                        // safe cast.
                        resp.resp?.first() as? V5AuracastStandardQuality
                    } catch (e: Exception) {
                        Logger.e(
                            "V5GattSession",
                            "parse device info feature data exception ${V5AuracastStandardQuality::class},${e.stackTraceToString()}"
                        )
                        null
                    }
                }
                // The quality data is used only as a signal to rebuild. The groups are recomputed
                // from the device, and featData itself is not passed on.
                if (featData != null)
                    updateGroups(getGroups(device))
            }
        }
    }

    /**
     * Get device property groups
     *
     * @param device device
     * @return groups
     */
    internal fun getGroups(device: BaseDevice<*, *, *, *, *, *>): List<ProductSettingGroup> {
        // WiFi groups need both a OneDevice and a live WiFi connection. An offline OneDevice and
        // every other device type get the Bluetooth groups.
        if (device is OneDevice && device.isWiFiOnline()) {
            return getWiFiGroups(device)
        }

        return getBTGroups(device)
    }

    /**
     * Both builders run in dataBinding and again on each rebuild, so they must be safe to call
     * more than once.
     */
    abstract fun getWiFiGroups(device: OneDevice): List<ProductSettingGroup>
    abstract fun getBTGroups(device: BaseDevice<*, *, *, *, *, *>): List<ProductSettingGroup>

    /**
     * Maps the view model's config to its on flag, then triggers a reload whose result arrives
     * through the observer.
     */
    private fun refreshFeedbackToneConfig(viewModel: ProductSettingViewModel) {
        viewModel.feedbackToneConfig.observe(this) {
            _feedbackToneOn.value = it.isOn()
        }

        viewModel.refreshFeedbackToneConfig()
    }

    private fun refreshDeepSleepConfig(viewModel: ProductSettingViewModel) {
        viewModel.deepSleepConfig.observe(this) {
            _deepSleepOn.value = it.isOn()
        }

        viewModel.refreshDeepSleepConfig()
    }

    /**
     * Registers another observer on topPanelLockOn; dataBinding already mirrors the same LiveData
     * into _topPanelLockOn.
     */
    private fun refreshTopPanelLockStatus(viewModel: ProductSettingViewModel) {
        viewModel.topPanelLockOn.observe(this) {
            _topPanelLockOn.value = it
        }
        viewModel.getTopPanelLockStatus()
    }

    /**
     * The assistant flags are re-read each time the activity comes back to the foreground, so
     * changes made on the voice assistant screens show up on return.
     */
    override fun onResume() {
        super.onResume()
        _isVAAlexaEnable.value = isAlexaVAEnabled()
        _isVAGoogleEnable.value = isGoogleVAEnabled()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Dismissing here keeps a restore dialog from outliving the activity.
        if (::restoreFactoryConfirmDialog.isInitialized) {
            restoreFactoryConfirmDialog.dismiss()
        }

        // This undoes the addObserver from dataBinding. It is skipped when onCreate finished early
        // and no view model exists.
        viewModel?.let {
            lifecycle.removeObserver(it)
        }
    }

    /**
     * Handle back button click event
     */
    open fun onBackBtnClick() {
        finish()
    }

    /**
     * Update the list with the given groups
     *
     * @param groups groups
     */
    internal fun updateGroups(groups: List<ProductSettingGroup>) {
        // Publishing a new bean list to _listBeans is the only way the list changes after the
        // first build.
        val beans = mapToUI(groups)
        _listBeans.value = beans
    }

    /**
     * Flattens the groups into one row list. Each group contributes an optional Divider header
     * followed by its rows, and each row's styling depends on its index within its own group.
     */
    private fun mapToUI(groups: List<ProductSettingGroup>): List<BaseViewHolderBean> {
        val beans = mutableListOf<BaseViewHolderBean>()
        groups.forEach {
            val titleBean = mutableListOf<BaseViewHolderBean>()
            // A group whose type has no title resource gets no header, and its rows follow the
            // previous group directly.
            it.type.titleStringRes?.let { titleResId ->
                titleBean.add(Divider(titleResId))
            }

            // An empty items list adds only the header, if there is one.
            val groupBeans = it.items.mapIndexed { index, item ->
                when (item) {
                    // The streaming rows carry a brand icon and name. reserved is true for every
                    // brand service here and false only for DLNA and QPlay.
                    EnumListItem.WS_AMAZON_ALEXA -> WiFiStreamingContent(
                        R.drawable.brand_icon_alexa_cast_fg_primary,
                        R.string.alexa_cast,
                        reserved = true,
                        itemType = item,
                        layoutId = item.layoutId,
                        background = toBackgroundResId(index, it.items.size),
                        bottomMarginPixel = toBottomMarginPixel(index, it.items.size),
                    )

                    EnumListItem.WS_GOOGLE_CAST -> WiFiStreamingContent(
                        R.drawable.ic_brand_google_cast,
                        R.string.google_cast,
                        reserved = true,
                        itemType = item,
                        layoutId = item.layoutId,
                        background = toBackgroundResId(index, it.items.size),
                        bottomMarginPixel = toBottomMarginPixel(index, it.items.size),
                    )

                    EnumListItem.WS_SPOTIFY_CONNECT -> WiFiStreamingContent(
                        R.drawable.ic_brand_spotify,
                        R.string.jbl_Spotify_Connect,
                        reserved = true,
                        itemType = item,
                        layoutId = item.layoutId,
                        background = toBackgroundResId(index, it.items.size),
                        bottomMarginPixel = toBottomMarginPixel(index, it.items.size),
                    )

                    EnumListItem.WS_ROON_READY -> WiFiStreamingContent(
                        R.drawable.ic_brand_roon_new,
                        R.string.roon_ready,
                        reserved = true,
                        itemType = item,
                        layoutId = item.layoutId,
                        background = toBackgroundResId(index, it.items.size),
                        bottomMarginPixel = toBottomMarginPixel(index, it.items.size),
                    )

                    EnumListItem.WS_TIDAL_CONNECT -> WiFiStreamingContent(
                        R.drawable.ic_brand_tidal,
                        R.string.tidal_connect,
                        reserved = true,
                        itemType = item,
                        layoutId = item.layoutId,
                        background = toBackgroundResId(index, it.items.size),
                        bottomMarginPixel = toBottomMarginPixel(index, it.items.size),
                    )

                    EnumListItem.WS_AIRPLAY -> WiFiStreamingContent(
                        R.drawable.component_svg_icon_air_play,
                        R.string.jbl_AirPlay,
                        reserved = true,
                        itemType = item,
                        layoutId = item.layoutId,
                        background = toBackgroundResId(index, it.items.size),
                        bottomMarginPixel = toBottomMarginPixel(index, it.items.size),
                    )

                    EnumListItem.WS_DLNA -> WiFiStreamingContent(
                        R.drawable.component_svg_icon_dlna,
                        R.string.jbl_DLNA,
                        reserved = false,
                        itemType = item,
                        layoutId = item.layoutId,
                        background = toBackgroundResId(index, it.items.size),
                        bottomMarginPixel = toBottomMarginPixel(index, it.items.size),
                    )

                    EnumListItem.WS_QPLAY -> WiFiStreamingContent(
                        R.drawable.component_svg_icon_qplay,
                        R.string.stream_service_qplay,
                        reserved = false,
                        itemType = item,
                        layoutId = item.layoutId,
                        background = toBackgroundResId(index, it.items.size),
                        bottomMarginPixel = toBottomMarginPixel(index, it.items.size),
                    )

                    EnumListItem.WS_QOBUZ -> WiFiStreamingContent(
                        R.drawable.icon_qobuz,
                        R.string.jbl_Qobuz_Connect,
                        reserved = true,
                        itemType = item,
                        layoutId = item.layoutId,
                        background = toBackgroundResId(index, it.items.size),
                        bottomMarginPixel = toBottomMarginPixel(index, it.items.size),
                    )

                    // The restore row has no card background and a fixed 46dp bottom margin,
                    // whatever its position in the group.
                    EnumListItem.R_RESTORE_FACTORY_SETTINGS -> {
                        Content(
                            item,
                            item.layoutId,
                            background = null,
                            bottomMarginPixel = ScreenUtil.dpToPx(46)
                        )
                    }

                    // The Auracast quality row has no card background but keeps the normal
                    // position-based margin.
                    EnumListItem.AURACAST_QUALITY -> {
                        Content(
                            item,
                            item.layoutId,
                            background = null,
                            bottomMarginPixel = toBottomMarginPixel(index, it.items.size)
                        )
                    }

                    else -> {
                        // Every other item is drawn as a card whose corners and bottom margin
                        // depend on its position in the group.
                        Logger.d(TAG, "item: $item, ${it.items.size}, $index")
                        Content(
                            item,
                            item.layoutId,
                            background = toBackgroundResId(index, it.items.size),
                            bottomMarginPixel = toBottomMarginPixel(index, it.items.size),
                        )
                    }
                }
            }

            // The header goes before the rows, and groups keep the order in which the builders
            // returned them.
            beans.addAll(titleBean + groupBeans)
        }

        return beans.toList()
    }

    /**
     * Picks the card shape from the row's position. A group of 3 gives index 0 the top-rounded
     * card, index 1 the plain card and index 2 the bottom-rounded card. A group of 1 gives the
     * fully rounded card.
     */
    private fun toBackgroundResId(indexInGroup: Int, groupSize: Int): Int {
        return if (groupSize <= 1) {
            R.drawable.radius_medium_bg_card
        } else {
            if (indexInGroup == 0) {
                R.drawable.radius_medium_top_bg_card
            } else {
                if (indexInGroup >= groupSize - 1) {
                    R.drawable.radius_medium_bottom_bg_card
                } else {
                    R.drawable.bg_card
                }
            }
        }
    }

    /**
     * Only the last row of a group gets 16dp, which separates groups. For a group of 3, indexes 0
     * and 1 get 0 and index 2 gets 16dp.
     */
    private fun toBottomMarginPixel(indexInGroup: Int, groupSize: Int): Int {
        return if (indexInGroup >= groupSize - 1) {
            ScreenUtil.dpToPx(16)
        } else {
            ScreenUtil.dpToPx(0)
        }
    }

    /**
     * Handle property clicks
     *
     * @param content content
     */
    open fun onItemClick(content: Content?) {
        Logger.d(TAG, "onItemClick() >>> itemType:${content?.itemType}")
        // A null content gives a null itemType, which falls into the else branch and does nothing.
        when (content?.itemType) {
            EnumListItem.WS_GOOGLE_CAST -> {
                // Every branch that needs the device returns early when none is set.
                val deviceValue = device.value ?: return
                // Google Cast needs a OneDevice; the cast throws ClassCastException for any other
                // device type. The portal call runs in a coroutine on DISPATCHER_FAST_MAIN.
                lifecycleScope.launch(DISPATCHER_FAST_MAIN) {
                    GooglePortalHelper.portalCast(
                        deviceValue as OneDevice,
                        this@BaseProductSettingsActivity,
                        "BaseProductSettingsActivity"
                    )
                }
            }

            EnumListItem.WS_AMAZON_ALEXA -> {
                val deviceValue = device.value ?: return
                // Alexa cast, and Roon Ready below, also cast the device to OneDevice.
                AmazonAlexaActivity.portal(this, deviceValue as OneDevice)
            }

            EnumListItem.WS_SPOTIFY_CONNECT -> {
                // Spotify and Tidal open their screens without a device argument.
                SpotifyActivity.portal(this)
            }

            EnumListItem.WS_ROON_READY -> {
                val deviceValue = device.value ?: return
                RoonReadyActivity.portal(this, deviceValue as OneDevice)
            }

            EnumListItem.WS_TIDAL_CONNECT -> {
                TidalConnectActivity.portal(this)
            }

            EnumListItem.WS_AIRPLAY -> {
                // AirPlay and Qobuz start their activities with a plain intent that carries no
                // device.
                startActivity(Intent(this, AirPlayActivity::class.java))
            }

            EnumListItem.WS_QOBUZ -> {
                startActivity(Intent(this, QobuzActivity::class.java))
            }

            EnumListItem.R_RESTORE_FACTORY_SETTINGS -> {
                onRestoreFactoryClick()
            }

            EnumListItem.AURACAST_QUALITY -> {
                val deviceValue = device.value ?: return
                // The Auracast quality screen gets the device of whatever type it is, with no
                // cast.
                AuraCastBroadcastQualityActivity.portal(this, deviceValue)
            }

            EnumListItem.GS_RENAME -> {
                val deviceValue = device.value ?: return
                RenameDeviceActivity.portal(this, deviceValue)
            }

            EnumListItem.GS_BLUETOOTH_RECONNECTION -> {
                val deviceValue = device.value ?: return
                portalActivity(BluetoothReconnectionActivity::class.java, deviceValue)
            }

            EnumListItem.GS_DEEP_SLEEP -> {
                // The toggle rows (deep sleep, feedback tones, smart mode, backward screen, top
                // panel lock) only ask the view model to switch. The new state comes back through
                // the LiveData mirrors.
                viewModel?.switchDeepSleepConfig()
            }

            EnumListItem.GS_FEEDBACK_TONES -> {
                viewModel?.switchFeedbackToneConfig()
            }

            EnumListItem.GS_SMART_MODE -> {
                viewModel?.switchSmartMode()
            }

            // `device.value ?: return` inside the argument list leaves onItemClick before the
            // portal is called when no device is set. The device must be a OneDevice.
            EnumListItem.VA_GOOGLE_ASSISTANT -> {
                VAPortalHelper.portalGVA(
                    this,
                    (device.value ?: return) as OneDevice,
                    EventUtils.Dimension.EnumCoulsonEntry.POST_OOBE_DEVICE_SETTING
                )
            }

            EnumListItem.VA_AMAZON_ALEXA -> {
                VAPortalHelper.portalAlexa(
                    this,
                    (device.value ?: return) as OneDevice,
                    EventUtils.Dimension.EnumCoulsonEntry.POST_OOBE_DEVICE_SETTING
                )
            }

            EnumListItem.GS_BACKWARD_SCREEN -> {
                viewModel?.switchBackwardScreen()
            }

            EnumListItem.GS_TOP_PANEL_LOCK -> {
                viewModel?.switchTopPanelLock()
            }

            else -> {
                // nothing
            }
        }
    }

    /**
     * Handle tips click event
     *
     * @param content content
     */
    open fun onTipsClick(content: Content?) {
        // The base implementation only logs; subclasses override it to react.
        Logger.d(TAG, "onTipsClick() >>> itemType:${content?.itemType}")
    }

    /**
     * Handle restore factory click event
     */
    private fun onRestoreFactoryClick() {
        // dismiss dialog just in case
        if (::restoreFactoryConfirmDialog.isInitialized) {
            restoreFactoryConfirmDialog.dismiss()
        }

        // Any earlier dialog was dismissed just above, so replacing the field does not leave an
        // older dialog on screen.
        restoreFactoryConfirmDialog = RestoreFactoryConfirmDialog(
            context = this,
            listener = object : IRestoreFactoryConfirm {
                // Confirming starts the reset. Cancelling only closes the dialog.
                override fun onRestoreClick() {
                    handleRestoreFactory()
                }

                override fun onCancelClick() {
                    // nothing
                }
            })

        restoreFactoryConfirmDialog.show()
    }

    /**
     * Handle restore factory process
     */
    private fun handleRestoreFactory() {
        // Shows the fullscreen loading state first, then waits for the view model's reset on
        // DISPATCHER_FAST_MAIN.
        lifecycleScope.launch(DISPATCHER_FAST_MAIN) {
            _fullscreenLoading.value = true

            viewModel?.let {
                val success = it.restoreFactory(baseContext)

                if (success) {
                    Logger.i(TAG, "handleRestoreFactory() >>> suc.")
                    // On success the activity returns RESULT_OK with the intent from
                    // sealFinishIntent and closes. The loading state is left on because the screen
                    // is going away.
                    setResult(Activity.RESULT_OK, DeviceControlHybridActivity.sealFinishIntent())
                    finish()
                } else {
                    Logger.w(TAG, "handleRestoreFactory() >>> fail")
                    // On failure the loading state is cleared and the screen stays open, so the
                    // user can try again.
                    _fullscreenLoading.value = false
                }
            } ?: run {
                // With no view model, the reset counts as failed and the loading state is cleared.
                Logger.w(TAG, "handleRestoreFactory() >>> fail")
                _fullscreenLoading.value = false
            }
        }
    }

    /**
     * Gives false when there is no view model, as isAlexaVAEnabled below does.
     */
    private fun isGoogleVAEnabled(): Boolean {
        return viewModel?.isGoogleVAEnabled() == true
    }

    private fun isAlexaVAEnabled(): Boolean = viewModel?.isAlexaVAEnabled() == true

    /**
     * Decorate WiFi streaming items to groups
     *
     * @param device device
     * @param groups groups
     */
    open fun decoWiFiStreamingItems(
        device: OneDevice,
        groups: MutableList<ProductSettingGroup>
    ) {
        // Logs every support flag so the log shows why each streaming row appears or is missing.
        Logger.d(
            TAG, "decoWiFiStreamingItems() >>> device[${device.uuid}] pid[${device.pid}] " +
                    "CN[${device.isCN}] " +
                    "AirPlay[${device.deviceSupportAirPlay()}] " +
                    "Roon[${device.deviceSupportRoonReady()}] " +
                    "Spotify[${device.deviceSupportSpotify()}] " +
                    "Qobuz[${device.deviceSupportQobuz()}] " +
                    "Tidal[${device.deviceSupportTidal()}] " +
                    "Alexa[${device.deviceSupportAlexa()}] " +
                    "AlexaVA[${device.deviceSupportAlexaVA()}] " +
                    "ChromeCast[${device.deviceSupportChromeCast()}] " +
                    "GoogleVA[${device.deviceSupportGoogleVA()}]"
        )

        // Devices with isCN set get a fixed China service set with no voice assistants. All others
        // get the support-driven set.
        if (device.isCN) {
            decoCNWiFiStreaming(device, groups)
        } else {
            decoNonCNWiFiStreaming(device, groups)
        }
    }

    /**
     * Decorate reset item to groups
     *
     * @param device device
     * @param groups groups
     */
    protected fun decoResetItem(
        device: OneDevice,
        groups: MutableList<ProductSettingGroup>
    ) {
        // Devices in group mode get no reset group.
        if (Tools.getGroupMode(device) == GroupMode.GROUP) {
            return
        }

        // The reset group always holds exactly one row, which mapToUI draws without a card and
        // with a 46dp margin.
        groups.add(
            ProductSettingGroup(
                type = EnumListItemType.RESET,
                items = listOf(
                    EnumListItem.R_RESTORE_FACTORY_SETTINGS
                )
            )
        )
    }

    /**
     * Appends up to two groups: a voice assistant group, only when it has rows, and then a
     * streaming group that always has at least DLNA.
     */
    private fun decoNonCNWiFiStreaming(device: OneDevice, groups: MutableList<ProductSettingGroup>) {
        val vaItems = mutableListOf<EnumListItem>()
        val streamingItems = mutableListOf<EnumListItem>()

        if (device.deviceSupportAirPlay()) {
            streamingItems.add(EnumListItem.WS_AIRPLAY)
        }

        // Voice assistant support takes precedence. An Alexa VA device gets the assistant row
        // instead of the Alexa cast row, and Google works the same way with Chromecast. For
        // example, AirPlay, Alexa VA, Chromecast and Spotify support give VA [VA_AMAZON_ALEXA] and
        // streaming [WS_AIRPLAY, WS_GOOGLE_CAST, WS_SPOTIFY_CONNECT, WS_DLNA].
        if (device.deviceSupportAlexaVA()) {
            vaItems.add(EnumListItem.VA_AMAZON_ALEXA)
        } else if (device.deviceSupportAlexa()) {
            streamingItems.add(EnumListItem.WS_AMAZON_ALEXA)
        }

        if (device.deviceSupportGoogleVA()) {
            vaItems.add(EnumListItem.VA_GOOGLE_ASSISTANT)
        } else if (device.deviceSupportChromeCast()) {
            streamingItems.add(EnumListItem.WS_GOOGLE_CAST)
        }

        if (device.deviceSupportQobuz()) {
            streamingItems.add(EnumListItem.WS_QOBUZ)
        }

        if (device.deviceSupportRoonReady()) {
            streamingItems.add(EnumListItem.WS_ROON_READY)
        }

        if (device.deviceSupportSpotify()) {
            streamingItems.add(EnumListItem.WS_SPOTIFY_CONNECT)
        }

        if (device.deviceSupportTidal()) {
            streamingItems.add(EnumListItem.WS_TIDAL_CONNECT)
        }

        // DLNA is always added, and always last.
        streamingItems.add(EnumListItem.WS_DLNA)

        // The voice assistant group goes before the streaming group.
        if (vaItems.isNotEmpty()) {
            groups.add(
                ProductSettingGroup(
                    type = EnumListItemType.VOICE_ASSISTANT,
                    items = vaItems
                )
            )
        }

        groups.add(
            ProductSettingGroup(
                type = EnumListItemType.WIFI_STREAMING,
                items = streamingItems
            )
        )
    }

    /**
     * Builds the China streaming group, which always contains AirPlay, DLNA and QPlay. For
     * example, a device that supports only Qobuz gets [WS_AIRPLAY, WS_QOBUZ, WS_DLNA, WS_QPLAY].
     */
    private fun decoCNWiFiStreaming(
        device: OneDevice,
        groups: MutableList<ProductSettingGroup>
    ) {
        val streamingItems = mutableListOf<EnumListItem>()

        // AirPlay is added here without checking deviceSupportAirPlay.
        streamingItems.add(EnumListItem.WS_AIRPLAY)

        if (device.deviceSupportQobuz()) {
            streamingItems.add(EnumListItem.WS_QOBUZ)
        }

        if (device.deviceSupportRoonReady()) {
            streamingItems.add(EnumListItem.WS_ROON_READY)
        }

        streamingItems.add(EnumListItem.WS_DLNA)

        streamingItems.add(EnumListItem.WS_QPLAY)

        // The group gets a read-only copy of the mutable list.
        groups.add(
            ProductSettingGroup(
                type = EnumListItemType.WIFI_STREAMING,
                items = streamingItems.toList()
            )
        )
    }

    /**
     * Hook for subclasses; the base does nothing. It is called only for a OneDevice: at once when
     * cached data exists, or after the list is rebuilt from fetched data.
     */
    protected open fun onFeatureSupport(feat: FeatureSupport) {}

    /**
     * Gives null before dataBinding runs, and also when onCreate finished early.
     */
    override val baseControlDevice: BaseDevice<*, *, *, *, *, *>? get() {
        return this._device.value
    }

    /**
     * Inner class, so it can read binding and update showAuraCastQuality and the list of the
     * enclosing activity.
     */
    inner class MultiClickListener constructor(
        triggerClickCount: Int,
        clickInterval: Long
    ) : ClickUtils.OnMultiClickListener(triggerClickCount, clickInterval) {
        override fun onTriggerClick(v: View?) {
            // Acts only when the triggering view is the page title and has a non-null id.
            if (v?.id == binding?.tvTitle?.id && v?.id != null) {
                // The log shows the value from before this trigger, which is false the first time.
                Logger.d(TAG, "showAuraCastQuality: $showAuraCastQuality")
                // Setting the flag and then rebuilding from the current device lets the group
                // builders produce the list with the Auracast quality state applied.
                showAuraCastQuality = true
                device.value?.let {
                    updateGroups(getGroups(it))
                }
            }
            // The listener removes itself after any trigger, so the gesture works at most once per
            // activity instance.
            binding?.tvTitle?.setOnClickListener(null)
        }

        /**
         * Called for each counted tap before the trigger count is reached; here it only logs the
         * count.
         */
        override fun onBeforeTriggerClick(v: View?, count: Int) {
            Logger.d(TAG, "onBeforeTriggerClick count=$count")
        }
    }
}
