/*
 * Runs the screen that pairs a second party speaker with a device looked up by UUID, and the same
 * screen that switches channels afterwards. One MediatorLiveData of ViewStyle holds the current
 * step: checking, ready to pair, pair tips, pairing, error, channel selection and group name.
 * Derived LiveData such as loading, the Next button, the title, switch-channel visibility and the
 * can't-find flag are computed from that step and from view-model sources, for the bound layout.
 * User actions call public methods, which launch coroutines on lifecycleScope, wait for view-model
 * results and then move the step. onCreate must parse the intent before binding; if that fails,
 * the activity finishes.
 */
package com.quavorio.partybox

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import com.blankj.utilcode.util.StringUtils
import com.quavorio.CustomToast
import com.quavorio.StereoSwitchAnimationHelper
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ActivityPartyboxTwsBinding
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.info.AudioChannel
import com.quavorio.discover.info.PartyConnectStatus
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.safeAddNonNullSources
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.quavorio.widget.AppCompatBaseActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * TWS 页面:
 * - 创建流程、TWS切换声道的共用Activity
 */
class PartyBoxTwsActivity : AppCompatBaseActivity() {

    companion object {
        private const val TAG = "PartyBoxTwsActivity"
        private const val BUNDLE_UUID = "Bundle_UUID"
        private const val BUNDLE_MODE = "Bundle_Mode"
        const val PAIRING_MAX_TIME_SEC = 30
        /**
         * Ten seconds of an empty scan list before the can't-find step is shown.
         */
        private const val CANT_FIND_SPEAKER_TO_PAIR_DELAY_MILLS = 10 * 1000L

        /**
         * The device must be findable in DeviceStore by its uuid when onCreate runs, and the mode
         * must convert back through EnumTwsMode.valueOf, or the page finishes at once.
         */
        fun launchTwsPage(
            activity: Activity,
            device: PartyBoxDevice,
            mode: EnumTwsMode
        ) {
            activity.startActivity(Intent(activity, PartyBoxTwsActivity::class.java).apply {
                putExtra(BUNDLE_UUID, device.uuid)
                // The mode travels as an Int; parseBundle treats a null result from
                // EnumTwsMode.valueOf as a failed launch.
                putExtra(BUNDLE_MODE, mode.ordinal)
            })
        }
    }

    /**
     * Null until onCreate binds after a successful parse, so the text watcher reaches views only
     * through safe calls.
     */
    private var viewBinding: ActivityPartyboxTwsBinding? = null

    /**
     * First touched in parseBundle, so the view model already holds the device and mode before the
     * layout binds it.
     */
    private val viewModel: PartyBoxTwsViewModel by lazy {
        ViewModelProvider(this, PartyBoxTwsViewModelFactory(this))
            .get(PartyBoxTwsViewModel::class.java)
    }

    /**
     * Lazy, so the dismiss in onDestroy builds the dialog even if it was never shown.
     */
    private val pairingFailDialog: PairingFailDialog by lazy {
        PairingFailDialog(this, pairingFailDialogEventsListener)
    }

    private val cantFindTheOtherSpkDialog: CantFindTheOtherSpkDialog by lazy {
        CantFindTheOtherSpkDialog(this)
    }

    private var viewStyleListener: IViewStyleListener? = null

    /**
     * Current step, starting at CHECKING_COMPATIBLE_SPEAKER; the public view passes only changes,
     * so setting the same step twice does not reach observers again.
     */
    private val _viewStyle = MediatorLiveData(ViewStyle.CHECKING_COMPATIBLE_SPEAKER)
    val viewStyle: LiveData<ViewStyle>
        get() = _viewStyle.distinctUntilChanged()

    /**
     * True only in CHECKING_COMPATIBLE_SPEAKER.
     */
    val checkLoading = viewStyle.map { ViewStyle.CHECKING_COMPATIBLE_SPEAKER == it }

    /**
     * Becomes true exactly when viewModel.selectedDevice is non-null, once bindingViewModel adds
     * the source.
     */
    private val _nextBtnEnable = MediatorLiveData(false)
    val nextBtnEnable: LiveData<Boolean> = _nextBtnEnable

    /**
     * Maps the raw _viewStyle, so it is true for the whole time launchPairing holds PAIRING.
     */
    val isGrouping = _viewStyle.map { ViewStyle.PAIRING == it }

    private val defaultGroupName = StringUtils.getString(R.string.stereo)
    /**
     * Last group name text that fit in 26 UTF-8 bytes; the text watcher restores it when an edit
     * goes over.
     */
    private var lastGroupName = defaultGroupName

    /**
     * True when the view model's groupName is neither null nor blank.
     */
    private val _setGroupNameEnable = MediatorLiveData<Boolean>()

    val setGroupNameEnable: LiveData<Boolean> = _setGroupNameEnable

    private val _titleBarText = MediatorLiveData<String>()

    val titleBarText: LiveData<String> = _titleBarText

    private val _twsSwitchChannelUIVisible = MediatorLiveData<Boolean>()

    val twsSwitchChannelUIVisible: LiveData<Boolean> = _twsSwitchChannelUIVisible

    private var nearbyDevicesAdapter: NearbyDevicesAdapter? = null

    private var animationHelper: StereoSwitchAnimationHelper? = null

    /**
     * Channel or mode switch in progress; while it is active, debounce drops further clicks.
     */
    private var channelDebounceJob: Job? = null

    /**
     * Set after pairing succeeds on the TWS step, and after switchChannelMode reports success.
     */
    internal val _twsChannelMode = MutableLiveData<EnumChannelMode>()

    val twsChannelMode: LiveData<EnumChannelMode> = _twsChannelMode

    /**
     * Pending can't-find check; launchCantFindSpeakerToPairDelayJob keeps at most one active.
     */
    private var cantFindSpeakerToPairDelayJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Parsing pushes the device and mode into the view model, so it has to come before
        // binding.
        if (!parseBundle(intent)) {
            finish()
            return
        }
        viewBinding = genBinding().apply {
            animationHelper = StereoSwitchAnimationHelper(ivLeftDeviceImage, ivRightDeviceImage)
            setContentView(root)
            bindingViewModel()
        }
    }

    override fun onResume() {
        super.onResume()
        nearbyDevicesAdapter?.notifyDataSetChanged()
        // The scan restarts only when the current step asks for BLE scanning through the
        // companion's needBleScan; onPause always stops it.
        if (true == viewStyle.value?.run { with(PartyBoxTwsViewModel) { needBleScan() } }) {
            viewModel.startScan()
        }
    }

    override fun onPause() {
        super.onPause()
        viewModel.stopScan()
    }

    override fun onDestroy() {
        super.onDestroy()
        pairingFailDialog.dismiss()
        cantFindTheOtherSpkDialog.dismiss()
        // Returns the main device to its normal light effect; removeObserver undoes the
        // addObserver in bindingViewModel.
        viewModel.lightMainDeviceNormally()
        lifecycle.removeObserver(viewModel)
    }

    override fun onBackPressed() {
        // From PAIR_TIPS, Back returns to checking and clears the selection instead of closing.
        // Other steps close only when isBackVisible is true, and otherwise Back is ignored.
        if (ViewStyle.PAIR_TIPS == viewStyle.value) {
            _viewStyle.value = ViewStyle.CHECKING_COMPATIBLE_SPEAKER
            viewModel.onDeviceSelected(null)
        } else if(viewStyle.value?.isBackVisible == true) {
            super.onBackPressed()
        }
    }

    //region # 蓝牙选项获取

    fun onDeviceSelected(device: PartyBoxDevice?) {
        // The selection feeds viewModel.selectedDevice, which in turn enables Next.
        viewModel.onDeviceSelected(device)
    }

    fun onNextButton() {
        // Cancels the can't-find timer so its later check cannot replace the tips step.
        if (nextBtnEnable.value == true) {
            cancelCantFindSpeakerToPairDelayJob()
            _viewStyle.value = ViewStyle.PAIR_TIPS
        }
    }

    //endregion

    //region # PairTips 布局

    fun onIvPlacedItClick() {
        launchPairing()
    }

    //endregion

    //region # 音频选项

    fun onChannelSelected(channel: AudioChannel) {
        Logger.d("PartyBoxTwsActivity",
            "onChannelSelected() >>> [${channel.channelName}]")
        // target device重新点亮(需要回到创建前的灯效)
        if (AudioChannel.STEREO_LEFT != channel) {
            lifecycleScope.launch(DISPATCHER_FAST_MAIN) {
                val result = viewModel.switchStereoChannel()
                Logger.d(TAG, "onChannelSelected() >>> result[$result]")
                viewModel.lightMainDeviceNormally()
                _viewStyle.value = ViewStyle.SET_GROUP_NAME
            }
        } else {
            viewModel.lightMainDeviceNormally()
            _viewStyle.value = ViewStyle.SET_GROUP_NAME
        }
    }

    //endregion

    //region # setGroupName 布局

    fun onGroupNameConfirmed() {
        // Finishes only when syncSetGroupName returns true; otherwise the page stays open.
        lifecycleScope.launch(DISPATCHER_FAST_MAIN) {
            if (viewModel.syncSetGroupName(defaultGroupName)) {
                finish()
            }
        }
    }

    private val groupNameTextWatcher: TextWatcher = object : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(editable: Editable?) {
            val str = editable?.toString() ?: ""
            // The limit counts bytes, not characters: nine 3-byte characters make 27 bytes and are
            // rejected, while 26 ASCII characters pass. setText fires this watcher again with
            // lastGroupName, which fits, so it only stores that value again.
            if (str.toByteArray(Charsets.UTF_8).size > 26) {
                viewBinding?.layoutPartyboxTwsSetGroupName?.etGroupName?.setText(lastGroupName)
            } else {
                lastGroupName = str
            }
        }
    }

    fun getGroupNameTextWatcher(): TextWatcher = groupNameTextWatcher

    /**
     * Caps input at 26 characters; the watcher adds the 26-byte check for multi-byte text.
     */
    val etFilters: Array<InputFilter> = arrayOf(InputFilter.LengthFilter(26))

    //endregion

    //region # 退出

    fun onQuitClick() {
        finish()
    }

    //endregion

    //region # 手机屏闪

    fun onFlashLightClick(primary: Boolean) {
        // Flashing is ignored while the other speaker cannot be found.
        if (true == _cantFindOtherSpeaker.value) {
            return
        }
        viewModel.flashLight(primary)
    }

    //endregion

    //region # TWS PartyBox channel 切换，单点播放/双点播放

    private fun debounce(block: () -> Job) {
        // While Tools.isActive reports the previous job, the block is not run at all, so the click
        // is dropped rather than queued.
        if (Tools.isActive(channelDebounceJob)) {
            return
        }
        channelDebounceJob = block()
    }

    fun onTwsSwitchChannelClick() {
        // Switching is ignored while the other speaker cannot be found.
        if (true == _cantFindOtherSpeaker.value) {
            return
        }
        debounce {
            lifecycleScope.launch(DISPATCHER_FAST_MAIN) {
                if (viewModel.switchChannel()) {
                    animationHelper?.startSwitchAnim()
                    // Keeps the job active for one second after the animation starts, so debounce
                    // rejects clicks during that time.
                    delay(1000)
                }
            }
        }
    }

    fun onTwsChannelModeSwitcherClick(mode: EnumChannelMode) {
        // Reselecting the current mode does nothing; the stored mode changes only after
        // switchChannelMode returns true.
        if (twsChannelMode.value == mode) {
            return
        }
        debounce {
            lifecycleScope.launch(DISPATCHER_FAST_MAIN) {
                if (viewModel.switchChannelMode(mode)) {
                    _twsChannelMode.value = mode
                }
            }
        }
    }

    //endregion

    //region # 状态处理

    private fun launchPairing() {
        lifecycleScope.launch(DISPATCHER_FAST_MAIN) {
            Logger.i(TAG, "launchPairing() >>> start pairing")
            // PAIRING is set before the call, so isGrouping is true while startPair is pending.
            _viewStyle.value = ViewStyle.PAIRING
            if (viewModel.startPair()) {
                Logger.i(TAG, "launchPairing() >>> pairing success")
                onPairingSuccess()
            } else {
                Logger.e(TAG, "launchPairing() >>> pairing fail")
                _viewStyle.value = ViewStyle.PAIRING_ERROR
                // The dialog's try-again button reruns launchPairing; its cancel button finishes
                // the activity.
                pairingFailDialog.show()
            }
        }
    }


    private fun onPairingSuccess() {

        CustomToast.showSuccess(textRes = R.string.connect_success)

        // The view model picks the next step; a null result leaves the screen on PAIRING.
        val style = viewModel.viewAfterPairSuccess()
        when (style) {
            ViewStyle.STEREO_SELECT_CHANNEL -> {
                viewModel.lightMainDeviceRepeatedly()
            }
            ViewStyle.TWS_SELECT_CHANNEL -> {
                // STEREO_LEFT or STEREO_RIGHT on the selected device starts in STEREO mode; any
                // other channel, or a null device, starts in PARTY mode.
                _twsChannelMode.value =
                    if (isPrimaryDeviceStereoMode()) EnumChannelMode.STEREO else EnumChannelMode.PARTY
                Logger.d(TAG,
                    "onPairingSuccess() >>> init tws channel[${_twsChannelMode.value?.name}]")
            }
            else -> {}
        }

        if (style != null) {
            _viewStyle.value = style
        }
    }

    private fun isPrimaryDeviceStereoMode(): Boolean {
        val channel = viewModel.selectedDevice.value?.audioChannel
        return channel == AudioChannel.STEREO_LEFT || channel == AudioChannel.STEREO_RIGHT
    }

    //endregion


    //region # 绑定

    private fun bindingViewModel() {
        lifecycle.addObserver(viewModel)

        // Each nearbyDevices update is handled by onDevicesUpdate, which sets _viewStyle itself.
        _viewStyle.addSource(viewModel.nearbyDevices) { devices ->
            onDevicesUpdate(devices)
        }

        _nextBtnEnable.addSource(viewModel.selectedDevice) { device ->
            _nextBtnEnable.value = null != device
        }

        // The view model receives each distinct step change through IViewStyleListener.
        viewStyleListener = viewModel

        viewStyle.observe(this) { style ->
            viewStyleListener?.onChange(style)
        }

        // The default name is set before the source is added, so the confirm button starts
        // enabled.
        viewModel.groupName.value = defaultGroupName
        _setGroupNameEnable.addSource(viewModel.groupName) { groupName ->
            _setGroupNameEnable.value = !groupName.isNullOrBlank()
        }

        _titleBarText.addSource(viewModel.twsMode) { twsMode ->
            _titleBarText.value = when (twsMode) {
                // GEN2 and GEN2_GEN3_MIX share a title; modes not listed get an empty string.
                EnumTwsMode.GEN2, EnumTwsMode.GEN2_GEN3_MIX -> StringUtils.getString(R.string.create_tws_pair)
                EnumTwsMode.GEN3 -> StringUtils.getString(R.string.Create_a_Stereo_Pair)
                else -> ""
            }
        }

        // Recomputed from the step and both devices whenever any of the three sources changes.
        _twsSwitchChannelUIVisible.safeAddNonNullSources(
            viewStyle, viewModel.sourceDevice, viewModel.selectedDevice
        ) { style, sourceDevice, selectedDevice ->
            _twsSwitchChannelUIVisible.value =
                mapTwsSwitchChannelUIVisible(style, sourceDevice, selectedDevice)
        }

        _cantFindOtherSpeaker.safeAddNonNullSources(
            viewStyle, viewModel.sourcePartyConnectStatus
        ) { style, status ->
            _cantFindOtherSpeaker.value = mapCantFindOtherSpeaker(style, status)
        }
    }

    private fun mapTwsSwitchChannelUIVisible(
        style: ViewStyle?,
        sourceDevice: PartyBoxDevice?,
        selectedDevice: PartyBoxDevice?
    ) = when {
        // Visible only on TWS_SELECT_CHANNEL when both devices are known and share a pid; for
        // example, differing pids hide the switch UI.
        ViewStyle.TWS_SELECT_CHANNEL != style -> false
        sourceDevice == null -> false
        selectedDevice == null -> false
        sourceDevice.pid != selectedDevice.pid -> false
        else -> true
    }

    /**
     * Property initializers run at construction, before onCreate, so this exists when
     * bindingViewModel adds its sources even though it is declared later.
     */
    private val _cantFindOtherSpeaker = MediatorLiveData<Boolean>()

    val cantFindOtherSpeaker: LiveData<Boolean> = _cantFindOtherSpeaker

    private fun mapCantFindOtherSpeaker(
        style: ViewStyle?,
        status: PartyConnectStatus?
    ) = when {
        // True only on TWS_SELECT_CHANNEL while the connect status is wireless-connecting or off;
        // this gates the flash and channel-switch clicks.
        ViewStyle.TWS_SELECT_CHANNEL != style -> false
        status == PartyConnectStatus.PARTY_CONNECT_WIRELESS_CONNECTING -> true
        status == PartyConnectStatus.PARTY_CONNECT_OFF -> true
        else -> false
    }

    private fun onDevicesUpdate(devices: List<PartyBoxDevice>?) {
        // Updates are ignored when the step is unset or is not a scanning state.
        val oldStyle = _viewStyle.value ?: return
        if (!oldStyle.isScanningState) return

        when {
            // If the list empties at time t and stays empty, the step shows checking until t+10s
            // and then CANT_FIND_SPEAKER_TO_PAIR. If a device appears at t+4s, the step becomes
            // READY_TO_PAIR and the timer is cancelled.
            devices.isNullOrEmpty() -> {
                if (ViewStyle.CANT_FIND_SPEAKER_TO_PAIR != oldStyle) {
                    launchCantFindSpeakerToPairDelayJob()
                    _viewStyle.value = ViewStyle.CHECKING_COMPATIBLE_SPEAKER
                }
            }
            else -> {
                _viewStyle.value = ViewStyle.READY_TO_PAIR

                cancelCantFindSpeakerToPairDelayJob()
            }
        }
    }

    private fun launchCantFindSpeakerToPairDelayJob() {
        Logger.d(TAG, "launchCantFindSpeakerToPairDelayJob() >>> ")
        val job = cantFindSpeakerToPairDelayJob
        // An active job is kept, so repeated empty updates do not restart the ten seconds.
        if (null == job || true != job.isActive) {
            cantFindSpeakerToPairDelayJob = lifecycleScope.launch(DISPATCHER_FAST_MAIN) {
                delay(CANT_FIND_SPEAKER_TO_PAIR_DELAY_MILLS)
                // Checks again at expiry, because the list may have filled without the job being
                // cancelled.
                if (viewModel.nearbyDevices.value.isNullOrEmpty()) {
                    _viewStyle.value = ViewStyle.CANT_FIND_SPEAKER_TO_PAIR
                }
            }
        }
    }

    private fun cancelCantFindSpeakerToPairDelayJob() {
        Logger.d(TAG, "cancelCantFindSpeakerToPairDelayJob() >>> ")
        cantFindSpeakerToPairDelayJob?.cancel()
        cantFindSpeakerToPairDelayJob = null
    }

    //endregion

    //region # 配置

    private fun genBinding() = ActivityPartyboxTwsBinding.inflate(layoutInflater).apply {
        // Layout variables read by the binding expressions; lifecycleOwner lets the layout observe
        // the LiveData above.
        viewModel = this@PartyBoxTwsActivity.viewModel
        activity = this@PartyBoxTwsActivity
        lifecycleOwner = this@PartyBoxTwsActivity
        // The adapter is kept so onResume can refresh it.
        nearbyDevicesAdapter = NearbyDevicesAdapter(this@PartyBoxTwsActivity, this@PartyBoxTwsActivity.viewModel).apply {
            adapter = this
        }
    }

    /**
     * @return true if success, otherwise return false
     */
    private fun parseBundle(intent: Intent?): Boolean {
        intent ?: return false
        val uuid = intent.getStringExtra(BUNDLE_UUID)
        if (null == uuid) {
            Logger.e(TAG, "parseBundle() >>> missing UUID")
            return false
        }
        val device = DeviceStore.findPartyBox(uuid)
        if (null == device) {
            Logger.e(TAG, "parseBundle() >>> can't find device based on UUID[$uuid]")
            return false
        }

        // Defaults to -1 when the extra is missing, and that value is passed to
        // EnumTwsMode.valueOf like any other.
        val value = intent.getIntExtra(BUNDLE_MODE, -1)
        val mode = EnumTwsMode.valueOf(value)
        if (null == mode) {
            Logger.e(TAG, "parseBundle() >>> can't find matching tws mode from value[${value}]")
            return false
        }

        // The view model is updated only after the UUID, device and mode checks all pass.
        viewModel.updatePartyBoxDevice(device)
        viewModel.updateTwsMode(mode)
        return true
    }

    //endregion

    private val pairingFailDialogEventsListener = object : IPairingFailDialogEvents {
        override fun onTryAgainClick() {
            Logger.d(TAG, "onTryAgainClick() >>> ")
            pairingFailDialog.dismiss()
            launchPairing()
        }

        override fun onCancelGroupingClick() {
            Logger.d(TAG, "onCancelGroupingClick() >>> ")
            pairingFailDialog.dismiss()
            finish()
        }
    }

    fun onCantFindTheOtherSpeakerClick() {
        // Dismissing first, then showing, reopens the same dialog instance.
        cantFindTheOtherSpkDialog.dismiss()
        cantFindTheOtherSpkDialog.show()
    }

}
