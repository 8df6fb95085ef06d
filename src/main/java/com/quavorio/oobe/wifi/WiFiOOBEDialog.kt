/*
 * Runs a device's setup flow inside one dialog: Wi-Fi setup, the first software-update check,
 * sound tuning and the Google Cast opt-in. onCreate fetches a view model scoped to the activity,
 * inflates the binding and wires in the dialog, adapters and view models, initialises the view
 * model, and only then calls dataBinding to connect its sources. The view model moves the flow by
 * writing the state LiveData fields here (often through interface methods such as
 * updateSetupWifiUIStatus). Mapped LiveData turn each state into the texts, images and visibility
 * flags the layout binds to. dismissDialog is the exit path: it unregisters listeners, notifies
 * the listener and clears the device's inOobe flag.
 */
package com.quavorio.oobe.wifi

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map

import com.quavorio.EventUtils
import com.quavorio.FirebaseEventManager
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.DialogWifiOobeBinding
import com.quavorio.command.one.bean.BatteryStatusResponse
import com.quavorio.command.one.bean.ChromeCastOpt
import com.quavorio.command.one.bean.EnumC4aPermissionStatus
import com.quavorio.command.one.bean.EnumOtaStatus
import com.quavorio.command.one.bean.Member
import com.quavorio.discover.bean.OneDevice
import com.quavorio.log.Logger
import com.quavorio.oobe.AuthUIState
import com.quavorio.oobe.BaseOOBEDialog
import com.quavorio.oobe.FoundNewProductUIState
import com.quavorio.oobe.IOOBEDialogEventListener
import com.quavorio.oobe.wifi.flow.ChromeCastUIState
import com.quavorio.oobe.wifi.flow.FirstOTAUIState
import com.quavorio.oobe.wifi.flow.SelfTuningUIState
import com.quavorio.oobe.wifi.flow.SetupWifiUIState
import com.quavorio.streaming.google.IGoogleCastDialog
import com.quavorio.isOneCommander
import com.quavorio.isHKOneApp
import com.quavorio.portalUrl
import com.quavorio.safeAddNonNullSources
import com.ralteto.one.configuration.AppConfigurationUtils
import com.galsaza.model.APViewModel
import com.galsaza.utils.AssetsProjectConfigParse

import java.util.Calendar

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 连接网络
 */
class WiFiOOBEDialog(
    activity: FragmentActivity,
    override val device: OneDevice,
    override val deviceName: String,
    private val mode: EnumMode,
    private val listener: IOOBEDialogEventListener? = null,
    private val oobeType: EventUtils.Dimension.EnumOOBEType
) : BaseOOBEDialog(activity), IOOBEDialog, IGoogleCastDialog {

    /**
     * Null until onCreate inflates the layout; later code dereferences it with !!, so it must not
     * be used before onCreate.
     */
    private var binding: DialogWifiOobeBinding? = null

    /**
     * Assigned in onCreate from the activity's ViewModelProvider, so the instance outlives this
     * dialog and is shared with anything else asking the same activity for it.
     */
    private var viewModel: WiFiOOBEViewModel? = null

    override val closeBtnVisible: Boolean = false

    /**
     * Lazy because it needs viewModel!!; its first access is in onCreate's binding block, after
     * viewModel is assigned.
     */
    private val apListAdapter by lazy {
        APListAdapter(this, viewModel!!)
    }

    private val securityAdapter by lazy {
        SecurityAdapter(this, viewModel!!)
    }

    /**
     * Its item count decides in onCreate whether the update tutorial pager starts on its second
     * page.
     */
    val adapter by lazy {
        OOBEOtaTutorialAdapter()
    }

    /**
     * Called once at the end of onCreate, after viewModel.init. The two mediators recompute the
     * update state and progress from the view model's sources, and the observers are bound to this
     * dialog's lifecycle.
     */
    private fun dataBinding(viewModel: WiFiOOBEViewModel) {
        viewModel.apply {
            // The lambda's parameters come in source order (battery, then status) and are swapped
            // into updateFirstOtaUIStatus's (status, battery) order.
            firstOtaUIStatus.safeAddNonNullSources(batteryStatus, otaStatus) { resp, st ->
                firstOtaUIStatus.value = updateFirstOtaUIStatus(st, resp)
            }
            // Null download or burning progress counts as 0 before mapping, so a missing value
            // gives a bar at the start of that half.
            _otaProgress.safeAddNonNullSources(otaStatus, downloadProgress, burningProgress) { otaStatus, download, burning ->
                _otaProgress.value = mapOtaProgress(
                    otaStatus = otaStatus,
                    downloadProgress = download ?: 0,
                    burningProgress = burning ?: 0
                )
            }

            // Native设置页，实时监听输入框内容
            password.observe(this@WiFiOOBEDialog) {
                // Re-evaluated on every keystroke; an empty field counts as valid so no error
                // shows before typing.
                _isSetupWiFiPwdValid.value = it.isSetupWiFiPwdValid()
            }
            // Each emitted member pops the group tips dialog; a null member shows nothing.
            gcMember.observe(this@WiFiOOBEDialog) { member ->
                Logger.d(TAG, "dataBinding gcMember:$member")
                showGroupDevicesOtaTipsDialog(member)
            }
        }
    }

    /**
     * Written only through updateSetupWifiUIStatus in this class, which also starts or stops
     * access-point polling.
     */
    override val setupWifiUIStatus = MutableLiveData<SetupWifiUIState>()

    /**
     * Fed by the mediator set up in dataBinding; every derived update field below maps from it.
     */
    override val firstOtaUIStatus = MediatorLiveData<FirstOTAUIState>()
    /**
     * True for both failure states, so one error view covers retry and no-retry cases.
     */
    val isFirstOtaFail: LiveData<Boolean> = firstOtaUIStatus.map { st ->
        st == FirstOTAUIState.FAIL_WITH_RETRY || st == FirstOTAUIState.FAIL_WITHOUT_RETRY
    }
    val otaLoading: LiveData<Boolean> = firstOtaUIStatus.map { st -> FirstOTAUIState.LOADING == st }
    /**
     * Any state not listed, such as a null value, maps to an empty title.
     */
    val otaTitleTxt: LiveData<String> = firstOtaUIStatus.map { st ->
        when (st) {
            FirstOTAUIState.FAIL_WITH_RETRY,
            FirstOTAUIState.FAIL_WITHOUT_RETRY -> context.resources.getString(R.string.jbl_Sorry__there_was_a_problem_updating_your_product__No_changes_were_made_)
            FirstOTAUIState.LOADING -> context.resources.getString(R.string.checking_the_latest_software)
            FirstOTAUIState.UP_TO_DATE -> context.resources.getString(R.string.raltator_jbl_Your_product_is_up_to_date_)
            FirstOTAUIState.PERCENTAGE -> context.resources.getString(R.string.jbl_product_will_be_updated_to_a_latest_software_to_ensure_better_user_experience)
            FirstOTAUIState.BATTERY_TIPS -> context.resources.getString(R.string.plug_in_power_to_continue_update)
            else -> ""
        }
    }

    override val icUpToDateVisible = MutableLiveData<Boolean>(true)

    /**
     * With progress inputs of 0 to 100, values run 0 to 50 while downloading and 50 to 100 while
     * burning, so one bar spans both phases.
     */
    private val _otaProgress = MediatorLiveData<Int>()
    val otaProgress: LiveData<Int>
        get() = _otaProgress

    /**
     * Evaluated once when the dialog is constructed and not recomputed.
     */
    val oneCommanderTextVisible = MutableLiveData<Boolean>(device.isOneCommander())

    private val _isSetupWiFiPwdValid = MutableLiveData<Boolean>()
    val isSetupWiFiPwdValid: LiveData<Boolean>
        get() = _isSetupWiFiPwdValid

    /**
     * Only a gain of focus (true) runs the check, for example when the user returns from the
     * system Wi-Fi settings opened by portalSettingsPage.
     */
    private val focusChangeListener = ViewTreeObserver.OnWindowFocusChangeListener {
        if (it) {
            checkSSIDOnWindowFocusChanged()
        }
    }

    /**
     * Holds the shown tips dialog so the next member dismisses and replaces it instead of stacking
     * dialogs.
     */
    var sGroupDevicesOtaTipsDialog: GroupDevicesOtaTipsDialog? = null

    companion object {
        private const val TAG = "WiFiOOBEDialog"

        /**
         * Blank or null passes; otherwise the length must be 8 to 63, so "abc" fails, 8 characters
         * pass and 64 fail.
         */
        private fun String?.isSetupWiFiPwdValid(): Boolean {
            if (isNullOrBlank()) {
                // 密码输入框内容为空
                return true
            }
            return length in 8..63
        }
    }

    init {
        Logger.i(TAG, "() >>> UUID[${device.uuid}] displayedName[$deviceName]")
    }

    /**
     * Order matters: the view model must exist before the binding block touches the lazy adapters,
     * the binding must be set before the pager is moved, and init must run before dataBinding.
     * setCancelable(false) means back or outside taps cannot close it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        viewModel = ViewModelProvider(activity, WiFiOOBEViewModelFactory(activity, mode)).get(WiFiOOBEViewModel::class.java)
        // The view model observes both this dialog's lifecycle and the activity's (added below);
        // onStop removes only this dialog registration.
        lifecycle.addObserver(viewModel!!)
        binding = DialogWifiOobeBinding.inflate(LayoutInflater.from(context)).apply {
            dialog = this@WiFiOOBEDialog
            viewModel = this@WiFiOOBEDialog.viewModel
            apListAdapter = this@WiFiOOBEDialog.apListAdapter
            securityAdapter = this@WiFiOOBEDialog.securityAdapter
            securityViewModel = this@WiFiOOBEDialog.securityViewModel
            lifecycleOwner = this@WiFiOOBEDialog
            pageChangeCallback = createOOBEOtaTutorialPageCallback(this)
        }
        setContentView(binding!!.root)

        // 切换到第二页
        if (adapter.itemCount > 1) {
            // Jumps straight to the second tutorial page without animation when there is more than
            // one page.
            binding!!.includeLayoutOobeFirstOta.includeLayoutOobeOtaPercenting.vpViewpager.setCurrentItem(1, false)
        }

        viewModel!!.init(this, device, mode)
        // Lets an activity destroy close the double-confirm dialog; removed again in
        // dismissDialog.
        activity.lifecycle.addObserver(activityLifecycleObserver)
        activity.lifecycle.addObserver(viewModel!!)
        dataBinding(viewModel!!)

        // Removed in dismissDialog; re-checks the network each time the window regains focus.
        window?.decorView?.viewTreeObserver?.addOnWindowFocusChangeListener(focusChangeListener)
    }

    /**
     * Re-checks only while the flow shows one of the two different-network states; any other state
     * ignores focus changes.
     */
    private fun checkSSIDOnWindowFocusChanged() {
        Logger.d(TAG, "checkSSIDOnFocusChanged state:${setupWifiUIStatus.value}")
        if (setupWifiUIStatus.value == SetupWifiUIState.DIFFERENT_SSID
            || setupWifiUIStatus.value == SetupWifiUIState.DIFFERENT_SSID_SETTING
        ) {
            viewModel?.checkSSIDOnWindowFocusChanged()
        }
    }

    /**
     * Stops the view model's running work whenever the dialog stops and detaches it from this
     * dialog's lifecycle; the activity-lifecycle registration from onCreate stays.
     */
    override fun onStop() {
        super.onStop()
        viewModel?.stopAllBusinesses()
        viewModel?.let {
            lifecycle.removeObserver(it)
        }
    }

    /**
     * Uses the activity scope with the default factory; first built when onCreate's binding block
     * reads it.
     */
    private val securityViewModel: APViewModel by lazy {
        ViewModelProvider(activity).get(APViewModel::class.java)
    }

    /**
     * Tears down in order: focus listener, activity observer, this dialog's observers on the
     * update status, then the listener callback with the interrupt flag, clearing device.inOobe,
     * and finally the actual dismiss.
     */
    override fun dismissDialog(isInterrupt: Boolean) {
        window?.decorView?.viewTreeObserver?.removeOnWindowFocusChangeListener(focusChangeListener)
        activity.lifecycle.removeObserver(activityLifecycleObserver)

        viewModel?.otaStatus?.let {
            Logger.d(TAG, "dismissDialog:removeObservers")
            it.removeObservers(this)
        }
        listener?.onOOBEFlowEnd(device, isInterrupt)
        device.inOobe.set(false)
        dismiss()
    }

    override fun portalUrl(url: String) {
        activity.portalUrl(url)
    }

    override fun portalHelpLink() {
        // Only a null configured URL falls back to a built-in link, chosen by isHKOneApp; a blank
        // configured value is used as returned.
        val url = AppConfigurationUtils.getWiFiSetupFailUrl() ?: if (isHKOneApp()) {
            "https://help.example/wifi-setup-hk"
        } else {
            "https://help.example/wifi-setup"
        }
        Logger.i(TAG, "portalHelpLink() >>> url:$url")
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.parse(url)
        activity.startActivity(intent)
    }

    override fun portalSettingsPage() {
        // Opens the system Wi-Fi settings; coming back refocuses the window and triggers the
        // network re-check.
        activity.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
    }

    override fun hideInputMethod() {
        // Returns quietly if the service is not an InputMethodManager or no input method is
        // active.
        val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        if (!inputMethodManager.isActive) {
            return
        }
        inputMethodManager.hideSoftInputFromWindow(binding?.root?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    override fun notifyOTAUPTODate() {
        Logger.d("WiFiOOBEDialog", "FirstOTACheckFlow notifyOTAUpToDate")
        listener?.onNotifyOTAUPTODate()
    }

    /**
     * @return Title: Your product is up to date  Loading: Checking the latest software Percentage  Battery Tips: Plug in power to continue update
     */
    private fun updateFirstOtaUIStatus(otaStatus: EnumOtaStatus?, response: BatteryStatusResponse?): FirstOTAUIState {
        // The battery tip wins only while an update is in progress and a battery response says
        // updating is not available; a null response falls through to mapToUiState. For example
        // DOWNLOADING with an unavailable battery gives BATTERY_TIPS, while BURNING_SUCCESS with
        // the same battery gives PERCENTAGE.
        Logger.d(
            TAG,
            "updateFirstOtaUIStatus() >>> " +
                    "ota[$otaStatus][${otaStatus?.desc}] " +
                    "battery[$response][${response?.isOtaAvailable()}]" +
                    "device.isWiFiOnline()[${device.isWiFiOnline()}]"
        )
        return if (isOtaProcessing(otaStatus) && response != null && !response.isOtaAvailable()) {
            FirstOTAUIState.BATTERY_TIPS
        } else {
            val uiState = mapToUiState(otaStatus)
            Logger.d(TAG, "updateFirstOtaUIStatus() >>> ota:$uiState")
            return uiState
        }
    }

    private fun mapToUiState(otaStatus: EnumOtaStatus?): FirstOTAUIState {
        // Null and unlisted statuses fall to LOADING, so the spinner shows until a known status
        // arrives.
        return when (otaStatus) {
            EnumOtaStatus.BURNING_START,
            EnumOtaStatus.BURNING_SUCCESS,
            EnumOtaStatus.DOWNLOADING -> FirstOTAUIState.PERCENTAGE
            EnumOtaStatus.NOT_START,
            EnumOtaStatus.NEW_VERSION,
            EnumOtaStatus.UNKNOWN,
            EnumOtaStatus.CHECKING -> FirstOTAUIState.LOADING
            EnumOtaStatus.SUCCESS,
            EnumOtaStatus.UPDATE_TO_DATE -> FirstOTAUIState.UP_TO_DATE
            EnumOtaStatus.BURNING_FAIL,
            EnumOtaStatus.FAIL -> FirstOTAUIState.FAIL_WITH_RETRY
            else -> FirstOTAUIState.LOADING
        }
    }

    private fun isOtaProcessing(otaStatus: EnumOtaStatus?): Boolean {
        // BURNING_SUCCESS is not in this list, so the battery tip cannot replace the bar once
        // burning has succeeded.
        return when (otaStatus) {
            EnumOtaStatus.NEW_VERSION,
            EnumOtaStatus.NOT_START,
            EnumOtaStatus.DOWNLOADING,
            EnumOtaStatus.BURNING_START -> true
            else -> false
        }
    }

    private fun mapOtaProgress(otaStatus: EnumOtaStatus?, downloadProgress: Int, burningProgress: Int): Int {
        // Integer halving: download 61 gives 30; burning 41 gives 50 + 20 = 70; any other status
        // resets the bar to 0.
        return if (EnumOtaStatus.DOWNLOADING == otaStatus) {
            (downloadProgress / 2)
        } else if (EnumOtaStatus.BURNING_START == otaStatus || EnumOtaStatus.BURNING_SUCCESS == otaStatus) {
            (50 + (burningProgress / 2))
        } else {
            0
        }
    }

    fun onPositiveButtonClick() {
        viewModel?.onConnectBLE()
    }

    fun onNegativeButtonClick() {
        viewModel?.onLater()
    }

    fun onDebugCloseAllClick() {
        listener?.onDebugCloseAllClick()
    }

    /**
     * Binds the observer to this dialog as owner, so it stops receiving values with the dialog's
     * lifecycle.
     */
    override fun <T> observe(target: LiveData<T>, observer: Observer<T>) {
        target.observe(this, observer)
    }

    override val foundNewProductUIStatus = MutableLiveData(FoundNewProductUIState.FOUND_NEW_PRODUCT)

    override val authUIStatus = MutableLiveData(AuthUIState.READY)

    override val calibrationUIStatus = MutableLiveData<SelfTuningUIState>(SelfTuningUIState.READY)

    override val isPwdVisible = MutableLiveData(false)

    /**
     * READY formats the device name into the prompt; unlisted states give an empty title.
     */
    val calibrationTitle: LiveData<String> = calibrationUIStatus.map { st ->
        when (st) {
            SelfTuningUIState.READY -> {
                String.format(
                    context.resources.getString(R.string.tune_device_for_optimized_sound_performance), device.deviceName
                )
            }
            SelfTuningUIState.DOING -> context.resources.getString(R.string.text_tuning)
            SelfTuningUIState.DONE -> context.resources.getString(R.string.your_product_has_been_tuned_tips)
            else -> ""
        }
    }

    val calibrationBtnTxt: LiveData<String> = calibrationUIStatus.map { st ->
        when (st) {
            SelfTuningUIState.READY -> {
                context.resources.getString(R.string.raltator_jbl_START)
            }
            SelfTuningUIState.DONE -> context.resources.getString(R.string.raltator_jbl_DONE)
            else -> ""
        }
    }

    /**
     * The button shows only in READY and DONE, so during DOING the loading indicator below shows
     * instead.
     */
    val calibrationBtnVisible: LiveData<Boolean> = calibrationUIStatus.map { st ->
        when (st) {
            SelfTuningUIState.READY,
            SelfTuningUIState.DONE -> true
            else -> false
        }
    }

    /**
     * Always the inverse of the button flag, so exactly one of the two is visible.
     */
    val calibrationLoadingVisible: LiveData<Boolean> = calibrationBtnVisible.map { !it }

    override fun onGooglePrivacyPolicyClick() {
        // Opens the page only when the project config has a non-blank value for the key; otherwise
        // the tap does nothing.
        val gUrl = AssetsProjectConfigParse.getInstance().getValueByKey("raltator_google_privacy_url")
        if (!gUrl.isNullOrBlank()) {
            portalUrl(gUrl)
        }
    }

    override fun onGoogleTOSClick() {
        val gUrl = AssetsProjectConfigParse.getInstance().getValueByKey("raltator_google_terms_url")
        if (!gUrl.isNullOrBlank()) {
            portalUrl(gUrl)
        }
    }

    /**
     * Lazy, so doubleConfirmListener, declared below, is already initialised when the dialog is
     * first built.
     */
    private val doubleConfirmDialog by lazy { DoubleConfirmDialog(activity, doubleConfirmListener) }

    private val doubleConfirmListener = object : IDoubleConfirmListener {
        override fun onResult(doSkip: Boolean) {
            // Forwards the user's skip choice to the view model, which decides the next step.
            viewModel?.onDoubleConfirmResult(doSkip)
        }
    }

    /**
     * 设置页面的loading文字
     */
    val setupWiFiLoadingText: LiveData<String> = setupWifiUIStatus.map { st ->
        if (st == SetupWifiUIState.LOADING) {
            // In LOADING it shows the device name, falling back to the generic connecting text
            // when the name is null.
            device.deviceName ?: context.resources.getString(R.string.connecting_please_wait)
        } else {
            context.resources.getString(R.string.connecting_please_wait)
        }
    }

    /**
     * Both settings states count as loading alongside LOADING.
     */
    val isPageInLoading: LiveData<Boolean> = setupWifiUIStatus.map { st ->
        when (st) {
            SetupWifiUIState.DIFFERENT_SSID_SETTING,
            SetupWifiUIState.NETWORK_SETTING,
            SetupWifiUIState.LOADING -> true
            else -> false
        }
    }

    /**
     * Moves AVAILABLE, then HELP_IMPROVE after the enable tap, then YOU_ARE_READY_TO_START_CASTING
     * after the opt choice.
     */
    override val chromeCastUIStatus = MutableLiveData<ChromeCastUIState>(ChromeCastUIState.AVAILABLE)
    /**
     * Holds the current reminder dialog so a repeated later tap dismisses it before showing a new
     * one.
     */
    private var dialog: GoogleCastReminderDialog? = null

    override val chromecastTitle: LiveData<String> = chromeCastUIStatus.map { st ->
        when (st) {
            ChromeCastUIState.AVAILABLE -> context.resources.getString(R.string.google_cast_available)
            ChromeCastUIState.HELP_IMPROVE -> context.getString(R.string.help_improve_google_cast)
            ChromeCastUIState.YOU_ARE_READY_TO_START_CASTING -> context.getString(R.string.you_are_ready_to_start_casting)
            else -> ""
        }
    }

    override val chromecastImgRes: LiveData<Int> = chromeCastUIStatus.map { st ->
        when (st) {
            // Only the final ready state switches to the works-with-home image; every other state
            // keeps the cast logo.
            ChromeCastUIState.YOU_ARE_READY_TO_START_CASTING -> R.drawable.ic_works_with_google_home
            else -> R.drawable.ic_google_cast_with_text_fg_primary
        }
    }

    override val enableLaterVisible: Boolean = true

    override val enableBtnTextRes: Int = R.string.raltator_jbl_ENABLE_SERVICE

    override fun onEnableServiceClick() {
        // Records the permission as on before advancing the view to the help-improve step.
        viewModel?.setC4aPermissionStatus(EnumC4aPermissionStatus.ON)
        chromeCastUIStatus.value = ChromeCastUIState.HELP_IMPROVE
    }

    override fun onGoogleCastLater() {
        dialog?.dismiss()
        // Closing the reminder through its callback ends the whole flow as not interrupted.
        dialog = GoogleCastReminderDialog(activity) { dismissDialog(false) }
        dialog?.show()
    }

    override fun onLearnMoreClick() {
        val gUrl = AssetsProjectConfigParse.getInstance().getValueByKey("raltator_learn_more_url")
        if (!gUrl.isNullOrBlank()) {
            portalUrl(gUrl)
        }
    }

    override val dialogBackgroundRes: Int = R.drawable.radius_large_bg_card

    override fun onChromeCastOpt(optIn: Boolean) {
        // Either answer records the opt choice and advances to the ready state.
        viewModel?.setChromeCastOptIn(if (optIn) ChromeCastOpt.ON else ChromeCastOpt.OFF)
        chromeCastUIStatus.value = ChromeCastUIState.YOU_ARE_READY_TO_START_CASTING
    }

    override fun onGoToGoogleHomeAppClick() {
        val packageName = "com.google.android.apps.chromecast.app"
        // A null launch intent means the home app is not installed, so the store page is opened
        // instead, using the configured URL and a link built from the package name.
        val launchIntent: Intent? = activity.packageManager.getLaunchIntentForPackage(packageName)
        if (launchIntent != null) {
            activity.startActivity(launchIntent)
        } else {
            activity.portalUrl(
                AppConfigurationUtils.getGPGoogleHomeUrl(),
                "https://play.google.com/store/apps/details?id=$packageName"
            )
        }
    }

    override fun onReadyToStartDoneClick() {
        dismissDialog(false)
    }

    override fun onCloseBtnClick() {
        // The qualifier selects IGoogleCastDialog's implementation of this method among the
        // supertypes.
        super<IGoogleCastDialog>.onCloseBtnClick()
    }

    override fun onSetupWiFiSuccess() {
        listener?.onSetupWiFiSuccess()
    }

    override fun showDoubleConfirmDialog() {
        doubleConfirmDialog.show()
    }

    /**
     * Computed on first report and then fixed, so every event of this dialog's flow carries the
     * same id.
     */
    private val reportOOBEUid: String by lazy { device.macAddressCRC() + "_" + getCurrentTimeString() }

    fun reportEventActionOOBE(dimensions: MutableMap<String, Any?>) {
        // Only FULL mode reports; note that the caller's map is changed in place with the two
        // added keys.
        if (EnumMode.FULL != mode) {
            return
        }
        FirebaseEventManager.report("event_action_oobe", device, dimensions.apply {
            put("di_oobe_uid", reportOOBEUid)
            put("di_oobe_type", oobeType.value)
        })
    }

    private fun getCurrentTimeString(): String {
        val cal = Calendar.getInstance()
        val year = cal.get(Calendar.YEAR)
        // Calendar.MONTH counts from 0, hence the +1.
        val month = cal.get(Calendar.MONTH) + 1
        val day = cal.get(Calendar.DAY_OF_MONTH)
        val hour = cal.get(Calendar.HOUR_OF_DAY)
        val minute = cal.get(Calendar.MINUTE)
        val second = cal.get(Calendar.SECOND)
        // Zero-padded to 14 digits of local time; for example 9:05:07 ends the string with 090507.
        return String.format("%04d%02d%02d%02d%02d%02d", year, month, day, hour, minute, second)
    }

    /**
     * Closing the double-confirm dialog when the activity is destroyed keeps it from outliving its
     * window.
     */
    private val activityLifecycleObserver = object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            doubleConfirmDialog.dismiss()
        }
    }

    fun showGroupDevicesOtaTipsDialog(member: Member?): Job {
        // Runs on the activity's lifecycleScope, so it is cancelled with the activity; the
        // returned Job lets callers cancel it sooner.
        return activity.lifecycleScope.launch(DISPATCHER_FAST_MAIN) {
            member?.let {
                sGroupDevicesOtaTipsDialog?.dismiss()
                sGroupDevicesOtaTipsDialog = GroupDevicesOtaTipsDialog(
                    activity,
                    it.deviceName,
                    it.friendlyName,
                    it.getColorIdHex()
                )
                sGroupDevicesOtaTipsDialog?.show()
                Logger.i(TAG, "handleGroupOtaStatus() >>> pop[${device.uuid}]")
            }
        }
    }

    /**
     * Ties the tutorial pager and its indicator to this dialog's lifecycleScope, not the
     * activity's.
     */
    private fun createOOBEOtaTutorialPageCallback(binding: DialogWifiOobeBinding): OOBEOtaPageChangeCallback {
        return OOBEOtaPageChangeCallback(
            lifecycleScope,
            binding.includeLayoutOobeFirstOta.includeLayoutOobeOtaPercenting.vpViewpager,
            binding.includeLayoutOobeFirstOta.includeLayoutOobeOtaPercenting.pagerIndicator
        )
    }

    override fun updateSetupWifiUIStatus(state: SetupWifiUIState) {
        Logger.d(TAG, "updateSetupWifiUIStatus() >>> [$state]")
        // The state is set before polling changes, so observers see the new state first; each
        // state's scanAPList flag switches access-point list polling on or off.
        setupWifiUIStatus.value = state
        if (state.scanAPList) {
            viewModel?.startLoopGetAPList()
        } else {
            viewModel?.stopLoopGetAPList()
        }
    }
}
