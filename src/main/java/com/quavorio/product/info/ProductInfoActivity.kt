/*
 * Shows a product information screen for one device, looked up by a UUID intent extra, with
 * firmware text for the device, its microphones and an EasySing microphone, plus links to support
 * pages, the quick start guide and OTA update pages. onCreate resolves the device (live store
 * first, then the offline cache), builds a ProductInfoViewModel for it, wires data binding and
 * fetches OTA status only if the device can accept commands. The activity's LiveData fields mirror
 * or combine the view model's LiveData into strings and flags that the layout binds to. OTA pages
 * report back through onActivityResult. A successful result resets OTA availability, refetches
 * status, refreshes the firmware text and is passed on to the caller when the user goes back.
 */
package com.quavorio.product.info

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ClickUtils
import com.quavorio.EventUtils
import com.quavorio.FirebaseEventManager
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ActivityProductInfoBinding
import com.quavorio.colorId
import com.quavorio.defaultFullName
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.V5BaseDevice
import com.quavorio.discover.bean.V5Device
import com.quavorio.discover.bean.bt.PartyBoxDevFeat
import com.quavorio.discover.util.Tools
import com.quavorio.isSoundBar1300MK2
import com.quavorio.isTrue
import com.quavorio.log.Logger
import com.quavorio.oobe.wifi.LocalCacheAdapter
import com.quavorio.ota.PartyOtaChecker
import com.quavorio.ota.PartyOtaCheckerParams
import com.quavorio.ota.one.IViewStyleListener
import com.quavorio.ota.one.OneOtaActivity
import com.quavorio.ota.one.ViewStyle
import com.quavorio.ota.partybox.PartyBoxOtaActivity
import com.quavorio.home.HomePagesActivity
import com.quavorio.partyband.ota.PartyBandOtaActivity
import com.quavorio.safeAddNonNullSources
import com.quavorio.safeAddSources
import com.quavorio.service.CredentialManager
import com.quavorio.smartmic.EasySingMicOTAActivity
import com.quavorio.thread.DISPATCHER_API
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.quavorio.thread.DISPATCHER_IO
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5FirmwareVersion
import com.quavorio.v5protocol.bean.devinfofeat.v5ClzDevInfoFeatIDMap
import com.quavorio.v5protocol.command.V5GetDeviceInfoCommand
import com.quavorio.v5protocol.command.v5DeviceInfoParser
import com.quavorio.widget.AppCompatBaseActivity
import com.ralteto.one.configuration.AppConfigurationUtils
import com.ralteto.one.configuration.OneAppContentRemoteConfigUtils
import com.galsaza.view.pagesdevcenter.devicesetting.QuickStartGuideWebActivity
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ProductInfoActivity : AppCompatBaseActivity(),
    IViewStyleListener {
    companion object {
        private const val TAG = "ProductInfoActivity"
        /**
         * Intent extra key for the device UUID, read back by parseBundle.
         */
        private const val BUNDLE_UUID = "Bundle_UUID"
        /**
         * Boolean result extra set by onBackPressed after a successful OTA and read by
         * isOtaSuccess, both here and by whoever launched this page.
         */
        const val BUNDLE_OTA_RESULT = "Bundle_Ota_Result"

        /**
         * Reports an analytics event only for online devices, then starts the page with
         * startActivity, so the caller gets no result back.
         */
        fun launchProductInfoPage(
            activity: Activity,
            device: BaseDevice<*, *, *, *, *, *>
        ) {
            if (!device.isOffline()) {
                FirebaseEventManager.report(
                    "event_action",
                    device, mapOf<String, Any?>(
                        "di_action_type" to EventUtils.Dimension.EnumDiActionType.ACTION_MAIN_SCREEN.value,
                        "di_action_item" to EventUtils.Dimension.EnumMainScreenActionItem.PRODUCT_INFO.value,
                    )
                )
            }
            val intent = Intent(activity, ProductInfoActivity::class.java)
            intent.putExtra(BUNDLE_UUID, device.uuid)
            activity.startActivity(intent)
        }

        /**
         * Sends no analytics event; when a launcher is given the caller receives the OTA result
         * through it, otherwise it falls back to a plain startActivity.
         */
        fun launchProductInfoPage(
            activity: Activity,
            device: BaseDevice<*, *, *, *, *, *>,
            launcher: ActivityResultLauncher<Intent>?,
        ) {
            val intent = Intent(activity, ProductInfoActivity::class.java)
            intent.putExtra(BUNDLE_UUID, device.uuid)
            launcher?.launch(intent) ?: activity.startActivity(intent)
        }

        /**
         * A null result, missing data or a missing extra all give false; only an explicit true
         * extra gives true.
         */
        fun isOtaSuccess(result: ActivityResult?) =
            true == result?.data?.getBooleanExtra(BUNDLE_OTA_RESULT, false)
    }

    override val tag = "ProductInfoActivity"

    /**
     * Set only by findDeviceByUUID; everything that reads the current device, including
     * baseControlDevice, goes through this.
     */
    private val _device = MutableLiveData<BaseDevice<*, *, *, *, *, *>?>()
    val device: LiveData<BaseDevice<*, *, *, *, *, *>?>
        get() = _device

    private val _hasProductSupportUrl = MutableLiveData<Boolean?>()
    val hasProductSupportUrl: LiveData<Boolean?>
        get() = _hasProductSupportUrl

    private var mOnlineDiagnosisDialog: OnlineDiagnosisDialog? = null
    /**
     * Fed in dataBinding from the device and the OTA flag, and overwritten directly by
     * refreshFwDesc after an OTA.
     */
    internal val _deviceFwDesc = MediatorLiveData<String?>()

    private val _showMacAddress = MutableLiveData<Boolean?>()
    val showMacAddress: LiveData<Boolean?>
        get() = _showMacAddress

    val deviceFwDesc: LiveData<String?>
        get() = _deviceFwDesc

    private val _isSupportProductUsage = MutableLiveData<Boolean?>()
    val isSupportProductUsage: LiveData<Boolean?>
        get() = _isSupportProductUsage

    private val _isSupportMic = MutableLiveData<Boolean?>()
    val isSupportMic: LiveData<Boolean?>
        get() = _isSupportMic

    private val _micFwDesc = MediatorLiveData<String?>()
    val micFwDesc: LiveData<String?>
        get() = _micFwDesc

    private val _isMicOtaAvailable = MediatorLiveData<Boolean?>()
    val isMicOtaAvailable: LiveData<Boolean?>
        get() = _isMicOtaAvailable

    /**
     * Stays false until an OTA result succeeds. onBackPressed forwards a success result whenever
     * this is not false, and onDestroy sets it to null.
     */
    private var _isOTASuccess: Boolean? = false

    private val _isEasySingDongleConnected = MutableLiveData<Boolean?>()
    val isEasySingDongleConnected: LiveData<Boolean?>
        get() = _isEasySingDongleConnected

    private val _easySingMicFwDesc = MediatorLiveData<String?>()
    val easySingMicFwDesc: LiveData<String?>
        get() = _easySingMicFwDesc

    private val _isEasySingMicOtaAvailable = MediatorLiveData<Boolean?>()
    val isEasySingMicOtaAvailable: LiveData<Boolean?>
        get() = _isEasySingMicOtaAvailable

    private val binding: ActivityProductInfoBinding by lazy {
        ActivityProductInfoBinding.inflate(layoutInflater)
    }

    /**
     * Null until the onCreate coroutine has resolved the device, so every caller uses safe calls.
     */
    internal var viewModel: ProductInfoViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Runs in a coroutine because parseBundle may read the offline cache on the IO dispatcher
        // before the view model can be built.
        lifecycleScope.launch(DISPATCHER_FAST_MAIN) {
            val device = parseBundle(intent)
            // Without a resolvable device there is nothing to show, so the page closes.
            if (null == device) {
                finish()
                return@launch
            }
            val viewModel =
                ViewModelProvider(
                    this@ProductInfoActivity,
                    factory = ProductInfoViewModelFactory(device)
                )[ProductInfoViewModel::class.java]
            this@ProductInfoActivity.viewModel = viewModel
            // The view model observes this activity's lifecycle; the observer is removed again in
            // onDestroy.
            lifecycle.addObserver(viewModel)
            binding.viewModel = viewModel
            binding.activity = this@ProductInfoActivity
            binding.lifecycleOwner = this@ProductInfoActivity
            // findDeviceByUUID has already stored the device in _device during parseBundle, so
            // this is the same device.
            binding.device = _device.value
            // A run of seven taps with a 666 ms click interval on the software row opens the
            // online diagnosis dialog through MultiClickListener.
            binding.layoutSoftware.setOnClickListener(MultiClickListener(7, 666L))

            dataBinding(viewModel, device)
            // True only if the pid, its model config and a non-blank support URL all exist; any
            // missing step gives false.
            _hasProductSupportUrl.value = device.pid?.run {
                AppConfigurationUtils.getModelConfig(this)?.run {
                    urls?.urlSupport
                }?.isNotBlank() ?: false
            } ?: false
            // Called after the observers are attached, so the status it fetches reaches the bound
            // views.
            fetchOtaStatus(device, viewModel)
        }
    }

    private fun dataBinding(viewModel: ProductInfoViewModel, device: BaseDevice<*, *, *, *, *, *>) {
        viewModel.isDeviceOtaAvailable.observe(this) {
            binding.itemSoftware.showImage(it.isTrue)
        }
        // The MAC address row is shown only for a OneDevice with a non-blank MAC.
        _showMacAddress.value =
            device is OneDevice && !(device.macAddress.isNullOrBlank())
        // Each change of the device or the OTA flag starts its own coroutine that runs mapFwDesc
        // on DISPATCHER_API and writes the result on the main dispatcher. The last coroutine to
        // finish sets the text.
        _deviceFwDesc.safeAddNonNullSources(_device, viewModel.isDeviceOtaAvailable) { device, it ->
            lifecycleScope.launch(DISPATCHER_FAST_MAIN) {
                _deviceFwDesc.value = withContext(DISPATCHER_API) {
                    mapFwDesc(device, it)
                }
            }
        }

        // Product-usage support is checked asynchronously from the app version, the API key list,
        // the package name as model id and the device's full name. A null versionName is passed as
        // "".
        lifecycleScope.launch(DISPATCHER_FAST_MAIN) {
            val appVer = packageManager.getPackageInfo(packageName, 0).versionName
            val applyList = CredentialManager().supportListApiKey()
            val modelId = packageName
            val modelName = (device).defaultFullName()
            val isSupportProductUsage =
                OneAppContentRemoteConfigUtils.isSupportProductUsage(
                    applyList,
                    modelId,
                    appVer ?: "",
                    modelName
                )
            Logger.d(
                "OneAppContentRemoteConfigUtils",
                "appVer[$appVer],modelName[${(device).defaultFullName()}],supportUsage[$isSupportProductUsage]"
            )
            _isSupportProductUsage.value = isSupportProductUsage
        }
        viewModel.isSupportMic.observe(this) {
            _isSupportMic.value = it.isTrue
        }
        // Joins both microphone versions with a tab when both are set, for example a="1.0" and
        // b="2.0" give the A and B formats separated by "\t". Only one is shown when the other is
        // blank, and an empty string when both are blank.
        _micFwDesc.safeAddSources(viewModel.micOneVersion,
            viewModel.micTwoVersion,
            viewModel.isMicOtaAvailable
        ) { a, b, c ->
            val verA =
                if (!a.isNullOrBlank() && !b.isNullOrBlank()) {
                    String.format(resources.getString(R.string.mic_a_version_format), a) +
                            "\t" +
                            String.format(resources.getString(R.string.mic_b_version_format), b)
                } else if (!a.isNullOrBlank()) {
                    String.format(resources.getString(R.string.mic_a_version_format), a)
                } else if (!b.isNullOrBlank()) {
                    String.format(resources.getString(R.string.mic_b_version_format), b)
                } else ""
            // A null OTA flag counts as not available, so the up-to-date line is added then as
            // well.
            val isUpToDate = if (!c.isTrue) {
                "\n" + resources.getString(R.string.jbl_Software_is_up_to_date)
            } else ""
            _micFwDesc.value = "${verA}$isUpToDate"
        }
        // The mic OTA icon shows only when the device itself has no OTA. Device true with mic true
        // gives false, so a device update takes precedence.
        _isMicOtaAvailable.safeAddSources(viewModel.isDeviceOtaAvailable, viewModel.isMicOtaAvailable
        ) { device, mic ->
            _isMicOtaAvailable.value = !device.isTrue && mic.isTrue
        }

        viewModel.isEasySingDongleConnected.observe(this) {
            _isEasySingDongleConnected.value = it.isTrue
        }
        viewModel.isEasySingMicOtaAvailable.observe(this) {
            _isEasySingMicOtaAvailable.value = it.isTrue
        }
        // Same pattern as the microphone text: a formatted dongle version, or "", followed by the
        // up-to-date line unless mic OTA is available.
        _easySingMicFwDesc.safeAddSources(viewModel.easySingDongleVersion, viewModel.isEasySingMicOtaAvailable
        ) { version, isOtaAvailable ->
            val verA = if (!version.isNullOrBlank()) {
                String.format(resources.getString(R.string.format_version), version)
            } else ""
            val isUpToDate = if (!isOtaAvailable.isTrue) {
                "\n" + resources.getString(R.string.jbl_Software_is_up_to_date)
            } else ""
            _easySingMicFwDesc.value = "${verA}$isUpToDate"
        }
    }

    /**
     * Skips the fetch for a missing device or one that cannot send commands, so no status request
     * goes out to an unreachable device.
     */
    private fun fetchOtaStatus(
        device: BaseDevice<*, *, *, *, *, *>?,
        viewModel: ProductInfoViewModel?
    ) {
        if (null != device && device.getAbleSendCmd()) {
            viewModel?.fetchOtaStatus(this)
        } else {
            Logger.d(TAG, "unable to send cmd, skip fetchOtaStatus")
        }
    }

    /**
     * Only a PartyBoxDevice with microphone info opens the EasySing OTA page; other device types
     * are ignored.
     */
    fun onEasyMicOtaIconClick() {
        val device = device.value ?: return
        if (device is PartyBoxDevice) {
            val easySingMicInfo = device.generalMicInfo
            if (easySingMicInfo == null) {
                Logger.w(TAG, "handleEasySingEnterOTA() >>> missing easySingMicInfo")
                return
            }
            EasySingMicOTAActivity.enterEasySingMicOTAActivity(easySingMicInfo)
        }
    }


    /**
     * Builds the firmware text by device type; any other type yields "". A OneDevice with OneOS
     * version "3" and firmware "1.2" formats "OneOS 3 (1.2)" into version_with_num. With no
     * firmware it gives "OneOS 3 " with a trailing space, and with no OneOS version it gives the
     * raw firmware, unformatted. The up-to-date line is added unless isOtaAvaliable is exactly
     * true.
     */
    internal suspend fun mapFwDesc(device: BaseDevice<*, *, *, *, *, *>?, isOtaAvaliable: Boolean?): String {
        var version = ""
        when (device) {
            is OneDevice -> {
                val oneOsVer = device.getOneOsVer()
                if (null != oneOsVer) {
                    val dfuVer = if (null == device.getFirmware()) "" else "(" + device.getFirmware() + ")"
                    version =
                        String.format(
                            getString(R.string.version_with_num),
                            "OneOS $oneOsVer $dfuVer"
                        )
                } else {
                    version = device.getFirmware() ?: ""
                }
            }

            is PartyBoxDevice -> {
                version = device.firmwareVersion ?: ""
                version = getString(R.string.format_version, version)
            }

            is V5Device -> {
                // When GATT is connected the firmware version is requested live with a blocking
                // command that asks only for the V5FirmwareVersion feature.
                if (device.isGattConnected()) {
                    version = (device as? V5BaseDevice?)?.gattSession?.run {
                        try {
                            val targetJsonClazz = V5FirmwareVersion::class
                            val command = V5GetDeviceInfoCommand(
                                listOf(
                                    v5ClzDevInfoFeatIDMap[targetJsonClazz]!!
                                )
                            )
                            // An empty response list makes first() throw inside the try, so it
                            // lands in the catch and yields null, like any other exception.
                            syncSendCommand(command, v5DeviceInfoParser).run {
                                this@run.resp as List<IV5Payload?>?
                            }?.run {
                                this.first() as? V5FirmwareVersion
                            }
                        } catch (e: Exception) {
                            Logger.e(
                                "V5GattSession",
                                "parse device info feature data exception ${V5FirmwareVersion::class},${e.stackTraceToString()}"
                            )
                            null
                        }
                    }?.run {
                        // A missing session, a failed request or a null version leaves version as
                        // "" before formatting.
                        this.version ?: ""
                    } ?: version
                } else {
                    // Without a GATT connection the cached firmware version of the device is used.
                    version = device.firmwareVersion
                }
                version = getString(R.string.format_version, version)
            }
        }
        // A null flag counts as not available, so the up-to-date line is added.
        if (true != isOtaAvaliable) {
            version += "\n" + getString(R.string.jbl_Software_is_up_to_date)
        }
        return version
    }

    /**
     * Returns without any feedback if the device, pid, model config or support URL is missing.
     * Opens the URL in an external browser.
     */
    fun launchProductSupport() {

        val device = device.value ?: return
        val pid = device.pid ?: return
        val urls =
            AppConfigurationUtils.getModelConfig(pid)?.urls ?: return
        val urlSupport = urls.urlSupport ?: return
        Logger.d(
            TAG,
            "launchProductSupport pid:${device.pid}, cid:${device.cid}, colorId:${device.colorId()}, urls:${urlSupport}"
        )
        // A 1300 MK2 soundbar with cid "21" gets its support URL rewritten by Tools; every other
        // device uses the configured URL unchanged.
        val url = when {
            device is OneDevice
                    && device.isSoundBar1300MK2
                    && device.cid == "21" -> {
                Tools.replaceBar1300XMK2FAQParam(urlSupport)
            }

            else -> {
                urlSupport
            }
        }
        loadingUrlInBrowser(url)
    }

    /**
     * Resolves the quick start guide URL the same way as launchProductSupport but opens it in the
     * in-app web view.
     */
    fun launchQsg() {
        val device = device.value ?: return
        val pid = device.pid ?: return
        val urls =
            AppConfigurationUtils.getModelConfig(pid)?.urls ?: return
        val rawUrlQsg = urls.urlQsg ?: return
        Logger.d(
            TAG,
            "launchQsg pid:${device.pid}, cid:${device.cid}, colorId:${device.colorId()}, urls:${rawUrlQsg}"
        )
        val urlQsg = when {
            // Horizon3 PartyBox devices get a radio-specific page: FMDAB support appends "-dab",
            // anything else, including an unknown feature, appends "-fm".
            Tools.isHorizon3(pid) && device is PartyBoxDevice -> {
                "$rawUrlQsg${if (device.deviceFeature?.getSupportRadio() == PartyBoxDevFeat.SupportRadio.FMDAB) "-dab" else "-fm"}"
            }

            device is OneDevice
                    && device.isSoundBar1300MK2
                    && device.cid == "21" -> {
                Tools.replaceBar1300XMK2QSGParam(rawUrlQsg)
            }

            else -> {
                rawUrlQsg
            }
        }
        loadingUrlInAppWebView(urlQsg, getString(R.string.raltator_jbl_Quick_Start_Guide))
    }

    /**
     * Only a OneDevice gets the dialog; the reference is kept so onDestroy can dismiss it.
     */
    fun showOnlineDiagnosisDialog() {
        val device = _device.value
        if (device is OneDevice) {
            mOnlineDiagnosisDialog = OnlineDiagnosisDialog(device, this)
            mOnlineDiagnosisDialog?.show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mOnlineDiagnosisDialog?.dismiss()
        _isOTASuccess = null
        viewModel?.run {
            lifecycle.removeObserver(this)
        }
    }

    /**
     * Picks the OTA flow by device type. OneDevice and PartyBoxDevice open OTA pages through the
     * result launcher, and V5 band boxes run the flow inline.
     */
    fun onDeviceOtaIconClick() {
        val device = device.value
        when (device) {
            is OneDevice -> {
                // The One OTA page needs the firmware check response from the view model; if it
                // has not arrived yet, the tap only logs.
                val checkFwRsp = viewModel?.checkFwRsp?.value
                if (null != checkFwRsp) {
                    Logger.d(TAG, "onOtaIconClick() >>> CheckFwRsp: $checkFwRsp")
                    OneOtaActivity.launchOtaPage(this, launcher, device, checkFwRsp)
                } else {
                    Logger.e(TAG, "onOtaIconClick() >>> checkFwRsp not available")
                }
            }

            is PartyBoxDevice -> {
                portalPartyBoxOtaPage()
            }

            is V5Device -> {//only band box support party ota
                if (device.isBandBox) {
                    val dev: V5Device = device
                    lifecycleScope.launch {
                        // Checks for an update with a timeout argument of 100. A null firmware
                        // ends the flow without opening the OTA page.
                        val firmware = PartyOtaChecker.hasUpdateWithTimeout(
                            PartyOtaCheckerParams(
                                dev.pid!!,
                                dev.firmwareVersion
                            ), 100
                        ) ?: return@launch
                        // Suspends until the band OTA page reports back. Success resets the OTA
                        // flag and refreshes the firmware text.
                        val dfuResult = PartyBandOtaActivity.launch(
                            this@ProductInfoActivity,
                            dev.uuid!!,
                            firmware
                        )
                        if (true == dfuResult) {
                            viewModel?.resetIsOtaAvailableAfterOtaSuccess()
                            refreshFwDesc()
                        } else {
                            // After a failed or cancelled update, the app goes back to the
                            // dashboard if the device is no longer found GATT-connected.
                            val back = DeviceStore.find(dev.uuid ?: "")?.isGattConnected() ?: false
                            if (!back) {
                                HomePagesActivity.resumeDashboardWithoutRecreate(this@ProductInfoActivity)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Microphone updates use the same PartyBox OTA page as the device.
     */
    fun onMicOtaIconClick() {
        portalPartyBoxOtaPage()
    }

    /**
     * @see [getLauncher]
     * @see [handleStartForResult]
     */
    private fun portalPartyBoxOtaPage() {
        val device = device.value
        if (null == device) {
            Logger.e(TAG, "portalPartyBoxOtaPage() >>> missing device instance")
            return
        }
        // Prefers the device's update model and falls back to the microphone's; hasMic tells the
        // OTA page whether mic OTA is available.
        val remoteUpdateModel =
            viewModel?.deviceRemoteUpdateModel?.value
                ?: viewModel?.micRemoteUpdateModel?.value
        if (null == remoteUpdateModel) {
            Logger.w(TAG, "portalPartyBoxOtaPage() >>> remoteUpdateModel not available")
            return
        }

        Logger.d(TAG, "portalPartyBoxOtaPage() >>> RemoteUpdateModel: $remoteUpdateModel")
        val hasMic = viewModel?.isMicOtaAvailable?.value.isTrue
        PartyBoxOtaActivity.launchOtaPage(this, launcher, device, remoteUpdateModel, hasMic)
    }

    /**
     * A null intent or a missing UUID extra gives null, which makes onCreate finish the page.
     */
    private suspend fun parseBundle(intent: Intent?): BaseDevice<*, *, *, *, *, *>? =
        if (null == intent) null
        else findDeviceByUUID(intent.getStringExtra(BUNDLE_UUID))

    /**
     * Looks up the live device store first and only then the offline cache on the IO dispatcher.
     * On success it also writes _device, which refreshFwDesc relies on to pick up fresh firmware
     * data.
     */
    private suspend fun findDeviceByUUID(uuid: String?): BaseDevice<*, *, *, *, *, *>? {
        if (uuid.isNullOrBlank()) {
            Logger.e(TAG, "findDeviceByUUID() >>> invalid UUID")
            return null
        }
        val targetDevice =
            DeviceStore.find(uuid) ?: withContext(DISPATCHER_IO) {
                LocalCacheAdapter.getOfflineDevice(this@ProductInfoActivity, uuid)
            }
        if (null == targetDevice) {
            Logger.e(TAG, "findDeviceByUUID() >>> fail to get dummy from online or DB [$uuid]")
            return null
        }
        Logger.w(TAG, "findDeviceByUUID() >>> targetDevice: $targetDevice")
        _device.value = targetDevice
        return targetDevice
    }


    private fun loadingUrlInAppWebView(linkUrl: String, title: String) {
        Logger.d(TAG, "loadingUrlInAppWebView Url: ${linkUrl}")
        QuickStartGuideWebActivity.launchQuickStartGuideWebActivity(
            this,
            linkUrl,
            title
        )
    }

    /**
     * Failures such as having no app to handle the URL are caught and logged instead of crashing
     * the page.
     */
    private fun loadingUrlInBrowser(linkUrl: String) {
        Logger.d(TAG, "loadingUrlInBrowser Url: ${linkUrl}")
        runCatching {
            Intent().apply {
                action = Intent.ACTION_VIEW
                data = Uri.parse(linkUrl)
                startActivity(this)
            }
        }.onFailure {
            Logger.e(TAG, "", it)
        }
    }

    override fun onChange(viewStyle: ViewStyle) {
    }

    /**
     * Exposes the current device to the base activity; it is null until the device has been
     * resolved.
     */
    override val baseControlDevice: BaseDevice<*, *, *, *, *, *>? get() = this.device.value

    /**
     * Passes an OTA success result back to the caller whenever _isOTASuccess is not false, so a
     * launcher-based caller can react through isOtaSuccess.
     */
    override fun onBackPressed() {
        if (_isOTASuccess == false) {
            super.onBackPressed()
            return
        }
        Logger.d(
            tag, "onBackPressed handleStartForResult() >>> isOTASuccess:$_isOTASuccess"
        )
        val intent = Intent()
        intent.putExtra(BUNDLE_OTA_RESULT, true)
        setResult(RESULT_OK, intent)
        super.onBackPressed()
    }

    /**
     * Results from the OTA pages started through the base activity's launcher arrive here.
     */
    override fun onActivityResult(result: ActivityResult) {
        super.onActivityResult(result)
        handleStartForResult(result)
    }

    /**
     * @see [getLauncher]
     * @see [portalPartyBoxOtaPage]
     */
    private fun handleStartForResult(result: ActivityResult) {
        Logger.d(tag, "handleStartForResult() >>> $result")
        if (RESULT_OK == result.resultCode && isOtaSuccess(result)) {
            Logger.d(tag, "handleStartForResult() >>> update fwDesc")
            lifecycleScope.launch(DISPATCHER_FAST_MAIN) {
                viewModel?.resetIsOtaAvailableAfterOtaSuccess()
                _isOTASuccess = true
                fetchOtaStatus(_device.value, viewModel)
                refreshFwDesc()
            }
        }
    }

    /**
     * Looks the device up again to get current firmware values and falls back to the held device
     * if the lookup fails. It passes false so the text always ends with the up-to-date line.
     */
    internal suspend fun refreshFwDesc() {
        val device = findDeviceByUUID(_device.value?.uuid) ?: _device.value
        when (device) {
            is OneDevice -> {
                Logger.d(
                    TAG,
                    "refreshFwDesc() >>> device[${device.uuid}] fwVersion[${device.getFirmware()}] oneOsVer[${device.getOneOsVer()}]"
                )
            }

            is PartyBoxDevice -> {
                Logger.d(
                    TAG,
                    "refreshFwDesc() >>> device[${device.uuid}] fwVersion[${device.firmwareVersion}]"
                )
            }
        }
        _deviceFwDesc.value = withContext(DISPATCHER_API) {
            mapFwDesc(device, false)
        }
    }

    /**
     * The diagnosis dialog opens only when the triggering view is the software row.
     */
    inner class MultiClickListener(triggerClickCount: Int, clickInterval: Long) :
        ClickUtils.OnMultiClickListener(triggerClickCount, clickInterval) {
        override fun onTriggerClick(v: View?) {
            Logger.d(TAG, "onTriggerClick")
            if (v?.id == R.id.layout_software) {
                showOnlineDiagnosisDialog()
            }
        }

        /**
         * Called for each tap before the trigger count is reached; it only logs the count.
         */
        override fun onBeforeTriggerClick(v: View?, count: Int) {
            Logger.d(TAG, "onBeforeTriggerClick count=$count")
        }
    }
}
