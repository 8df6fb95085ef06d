/*
 * Shows the settings screen for one Bluetooth device, found in DeviceStore by the UUID passed in
 * the launching Intent. onCreate resolves the device, builds the app bar and the switch listeners,
 * starts observing the ViewModel and then wires the remaining rows. The ViewModel's screenData
 * stream drives visibility and switch states through updateScreen. Every switch listener ignores
 * changes not made by a press, so state pushed from the ViewModel is not sent back as a new event.
 * Dialogs are kept in fields, dismissed before being replaced, and dismissed again in onDestroy.
 */
package com.quavorio.product.setting.horizon

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothStatusCodes
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ActivityPartyboxBtProductsettingBinding
import com.quavorio.command.partybox.bean.AutoStandbyInfo
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.discover.info.InstantPairStatus
import com.quavorio.discover.info.LeAudioStatus
import com.quavorio.discover.info.LockTopPanelStatus
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.partyband.guitarpreset.LeAudioConfirmDialog
import com.quavorio.product.deep.sleep.SingleButtonTipsDialog
import com.quavorio.product.rename.RenameDeviceActivity
import com.quavorio.product.setting.AutoStandbyDialog
import com.quavorio.product.setting.IOnSelectListener
import com.quavorio.product.setting.IRestoreFactoryConfirm
import com.quavorio.product.setting.RestoreFactoryConfirmDialog
import com.quavorio.product.setting.activity.AuraCastBroadcastQualityActivity
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.quavorio.webview.DeviceControlHybridActivity
import com.quavorio.widget.AppCompatBaseActivity
import com.galsaza.utils.ClickHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BtDeviceProductSettingsActivity : AppCompatBaseActivity() {

    companion object {
        const val TAG = "BtDeviceProductSettingsActivity"

        /**
         * Intent extra key read by parseBundle; the launcher must put the device UUID string under
         * it, or the screen opens with no device.
         */
        const val BUNDLE_UUID = "UUID"

    }

    private var autoStandbyDialog: AutoStandbyDialog? = null
    private var restoreConfirmDialog: RestoreFactoryConfirmDialog? = null
    private var singleButtonTipsDialog : SingleButtonTipsDialog? = null
    /**
     * Timer that clears clickCount once the title has gone 2000 ms without a tap; it is replaced
     * on every tap.
     */
    private var clickCountJob: Job? = null
    private var clickCount = 0
    /**
     * Assigned at the start of onCreate and used by the click listeners and dialogs, so it must
     * not be read before onCreate runs.
     */
    private lateinit var act: Activity
    private val binding: ActivityPartyboxBtProductsettingBinding by lazy {
        ActivityPartyboxBtProductsettingBinding.inflate(
            layoutInflater
        )
    }

    internal val vm: BtDeviceProductSettingsViewModel by viewModels()

    /**
     * Stays null when the extra is missing or DeviceStore has no match; the row listeners then do
     * nothing because they go through device?.let.
     */
    private var device: BaseDevice<*, *, *, *, *, *>? = null

    /**
     * Show/hide fullscreen loading.
     */
    private val _fullscreenLoading = MutableLiveData<Boolean>()
    /**
     * Becomes true when a factory reset starts and false again only if the reset fails; on success
     * the activity finishes instead.
     */
    val fullscreenLoading: LiveData<Boolean>
        get() = _fullscreenLoading

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        act = this

        // Get target device from Intent
        device = parseBundle(intent)
        buildAppbar()

        // Time & Date and product language are only shown for Horizon 3
        val pid: String? = device?.pid
        // Comparing with true treats a null result from isHorizon3 as false, so a missing pid or
        // unknown result hides both rows.
        if (pid != null && true == Tools.isHorizon3(pid)) {
            binding.itemTimeDate.visibility = View.VISIBLE
            binding.itemProductLan.visibility = View.VISIBLE
        } else {
            binding.itemTimeDate.visibility = View.GONE
            binding.itemProductLan.visibility = View.GONE
        }


        // These listeners are registered before observeUiState, so the first screenData emission
        // already meets the isPressed filters.
        buildFeedbackTone()
        buildTopPanelLock()
        buildInstantPair()
        observeUiState()

        listenerItem()//监听用户的点击操作
    }


    /**
     * Returns null in three cases: no Intent, no UUID extra, or no device stored under that UUID;
     * the last two are logged as errors.
     */
    private fun parseBundle(intent: Intent?): BaseDevice<*, *, *, *, *, *>? {
        if (intent == null) {
            return null
        }
        val uuid = intent.getStringExtra(BUNDLE_UUID)
        if (uuid == null) {
            Logger.e(TAG, "parseBundle() >>> missing ${BUNDLE_UUID}")
            return null
        }

        val target = DeviceStore.find(uuid)

        if (target == null) {
            Logger.e(TAG, "parseBundle() >>> fail to get dummy from online or DB [$uuid]")
            return null
        }
        Logger.w(TAG, "parseBundle() >>> targetDevice: $target")

        return target
    }
    /**
     * Null and any device that is not a PartyBoxDevice count as not stereo, since the is-check
     * fails for both.
     */
    fun isStereo(dev: BaseDevice<*, *, *, *, *, *>?): Boolean {
        return if (dev !is PartyBoxDevice) {
            false
        } else
            Tools.isStereoConnectedState(dev)
    }

    private fun buildAppbar() {
        // A stereo-connected device gets the other_settings title; anything else gets the product
        // settings title.
        binding.appbar.tvTitle.text = getString(
            if (isStereo(device))
                R.string.other_settings else
                R.string.raltator_product_settings
        )

        binding.appbar.ivLeading.setOnClickListener { finish() }
        binding.appbar.tvTitle.setOnClickListener {
            Logger.i(TAG, "tvTitle.setOnClickListener vm.supportAuracastSq.value=${vm.supportAuracastSq.value}")
            // Hidden gesture that only counts when the ViewModel reports Auracast quality support;
            // taps on unsupported devices are logged and dropped.
            if (vm.supportAuracastSq.value != true) {
                Logger.d(TAG, "stereo  feature not support sq")
                return@setOnClickListener
            }
            // Each tap restarts the 2000 ms reset timer, so seven taps must each follow the
            // previous one within two seconds; at the seventh the count returns to 0 and
            // AddSqCardEvent is sent. A pause of more than two seconds at, say, the fifth tap
            // starts the count over.
            clickCount++
            if (clickCount >= 7) {
                clickCount = 0
                vm.handEvent(BtDeviceProductSettingsViewModel.Event.AddSqCardEvent)
            }

            clickCountJob?.cancel()
            clickCountJob = lifecycleScope.launch {
                delay(2000)
                clickCount = 0
            }
        }
        // Show auto standby entry only if the device supports it
        val hasAutoStandbyFeature = ((device?.bleDevice as? PartyBoxBTDevice)
            ?.deviceFeature?.getSupportAutoStandby() == true)
        binding.layoutAutoStandby.visibility =
            (if (hasAutoStandbyFeature) View.VISIBLE else View.GONE)
        binding.layoutAutoStandby.setOnClickListener {
            // A tap that ClickHelper reports as too fast is skipped, so a double tap cannot stack
            // two dialogs.
            if (ClickHelper.isFastClick()) {
                Logger.d(TAG, "tvAutoPowerOffTimer.setOnClickListener isFastClick")
                return@setOnClickListener
            }
            onShowAutoStandbyDialog()
        }
    }

    private fun onShowAutoStandbyDialog() {
        // Any open dialog is dismissed first so only one auto-standby dialog is ever referenced.
        autoStandbyDialog?.apply {
            dismiss()
        }
        autoStandbyDialog = null
        autoStandbyDialog = AutoStandbyDialog(this, object : IOnSelectListener {
            override fun onSelected(value: Int, text: String) {
                Logger.d(TAG, "onShowAutoStandbyDialog onSelected[${value}],text[$text]")
                vm.setAutoStandbyTimer(value)
            }

            // Cancelling leaves the timer unchanged; only onSelected writes a value through the
            // ViewModel.
            override fun onCancel() {

            }
        })
        // The dialog opens with the ViewModel's current auto power-off seconds preselected.
        autoStandbyDialog!!.show(vm.getAutoPowerOffSelectedSeconds())
    }

    private fun buildFeedbackTone() {

        // isPressed is true only for a user touch, so isChecked writes from updateScreen return
        // early here.
        binding.switchFeedbackTone.setOnCheckedChangeListener { _, isChecked ->
            if (binding.switchFeedbackTone.isPressed.not())
                // Programmatically set by vm data
                return@setOnCheckedChangeListener

            vm.handEvent(
                BtDeviceProductSettingsViewModel.Event.SwitchFeedbackTone(
                    isChecked
                )
            )
        }
    }

    private fun buildTopPanelLock() {

        binding.switchTopPanelLock.setOnCheckedChangeListener { view, isChecked ->
            if (view.isPressed.not())
                // Programmatically set by vm data
                return@setOnCheckedChangeListener

            // The checked state maps to LockTopPanelStatus.ON or OFF before it reaches the
            // ViewModel.
            vm.handEvent(
                BtDeviceProductSettingsViewModel.Event.SwitchLockTopPanel(
                    if (isChecked) LockTopPanelStatus.ON else LockTopPanelStatus.OFF
                )
            )
        }
    }

    private fun buildInstantPair(){
        binding.switchInstantPair.setOnCheckedChangeListener { view, isChecked ->
            if (view.isPressed.not())
                // Programmatically set by vm data
                return@setOnCheckedChangeListener
            // The checked state maps to InstantPairStatus.ON or OFF, under the same pressed-only
            // rule as the other switches.
            vm.handEvent(
                BtDeviceProductSettingsViewModel.Event.SwitchInstantPair(
                    if (isChecked) InstantPairStatus.ON else InstantPairStatus.OFF
                )
            )
        }
        binding.ivTips.setOnClickListener {
            if (ClickHelper.isFastClick()) {
                Logger.d(TAG, "ivTips.setOnClickListener isFastClick")
                return@setOnClickListener
            }
            showInstallPairTipsDialog()
        }
    }
    private fun showInstallPairTipsDialog(){
        // Dismisses the previous tips dialog so repeated taps replace it rather than stacking.
        singleButtonTipsDialog?.dismiss()
        val dialog = SingleButtonTipsDialog(
            this,
            getString(R.string.raltator_jbl_GOT_IT),
            getString(R.string.air_touch_tips)
        )
        dialog.show()
        singleButtonTipsDialog = dialog
    }
    /**
     * Ask the user to confirm a factory reset.
     */
    private fun showRestoreDialog() {
        restoreConfirmDialog?.dismiss()
        restoreConfirmDialog = null
        // Built on the act reference; restoring dismisses the dialog before starting the reset,
        // while cancelling only cancels the dialog and sends nothing to the device.
        restoreConfirmDialog = RestoreFactoryConfirmDialog(act,
            object : IRestoreFactoryConfirm {
                override fun onRestoreClick() {
                    restoreConfirmDialog?.dismiss()
                    handleRestoreFactory()
                }

                /**
                 * 点击了取消按钮
                 */
                override fun onCancelClick() {
                    restoreConfirmDialog?.cancel()
                }
            })
        restoreConfirmDialog?.show()
    }

    private fun handleRestoreFactory() {
        // Runs on DISPATCHER_FAST_MAIN so the LiveData value can be set directly. A null result
        // from restoreFactory counts as failure through the comparison with true.
        lifecycleScope.launch(DISPATCHER_FAST_MAIN) {
            // Show full screen loading
            _fullscreenLoading.value = true
            if (true == vm.restoreFactory(baseContext)) {
                Logger.i(TAG, "handleRestoreFactory() >>> suc.")
                // Close the page directly
                setResult(RESULT_OK, DeviceControlHybridActivity.sealFinishIntent())
                finish()
            } else {
                Logger.w(TAG, "handleRestoreFactory() >>> fail")
                // Hide full screen loading
                _fullscreenLoading.value = false
            }
        }
    }

    /**监听用户的操作*/
    private fun listenerItem() {
        //重命名
        binding.itemRename.setOnClickListener {
            Logger.i(TAG,"device="+device?.deviceName)
            device?.let {
                RenameDeviceActivity.portal(act, it)
            }
        }
        binding.itemTimeDate.setOnClickListener {
            Logger.i(TAG,"device="+device?.uuid)
            // Launching requires a non-null device uuid; the !! throws if it is null.
            device?.let { TimeDateActivity.launch(act, it.uuid!!) }
        }
        //恢复出厂设置
        binding.layoutRestore.visibility = if (isStereo(device)) View.GONE else View.VISIBLE
        binding.layoutRestore.setOnClickListener {
            showRestoreDialog()
        }

//产品语言
        binding.itemProductLan.setOnClickListener {
            Logger.i(TAG,"device="+device?.uuid)
            device?.let { ProductLanguageActivity.launch(act, it.uuid!!) }
        }
        binding.itemSq.setOnClickListener {
            Logger.i(TAG,"device="+device?.uuid)
                device?.let { AuraCastBroadcastQualityActivity.portal(act, it) }
        }

        binding.switchAudioConnection.setOnClickListener {
            // The field is copied into a local so the PartyBoxDevice smart cast holds inside the
            // dialog callback.
            val device = this.device
            if (device !is PartyBoxDevice) { // 防止device被改变。
                Logger.e(TAG, "le audio clicked with invalid device=${device}")
                return@setOnClickListener
            }
            // Keep the current state until the user confirms in the dialog
            binding.switchAudioConnection.isChecked = vm.leAudio.value!!
            val dialog = LeAudioConfirmDialog(device, object : LeAudioConfirmDialog.Listener {
                override fun onConfirm() {
                    // The requested state is the inverse of device.isLeAudioOn read at confirm
                    // time; if the user closes the dialog another way, nothing is sent and the
                    // switch keeps its old state.
                    vm.handEvent(
                        BtDeviceProductSettingsViewModel.Event.SwitchLeAudio(
                            with(LeAudioStatus) { device.isLeAudioOn.not().toLeAudioStatus() }
                        )
                    )
                }
            })
            dialog.show(supportFragmentManager, null)
        }
    }

    /**
     * Observe view state.
     */
    private fun observeUiState() {
        // Observe view data
        lifecycleScope.launch {
            // Loading changes nothing, so the views keep their previous state until a Success
            // arrives.
            vm.screenData.collect { screenData ->
                Logger.i(TAG, "screenData=$screenData")
                when (screenData) {
                    is BtDeviceProductSettingsViewModel.ScreenData.Loading -> {
                    }

                    is BtDeviceProductSettingsViewModel.ScreenData.Success -> updateScreen(
                        screenData
                    )
                }
            }
        }

        vm.autoStandbyInfoLiveData.observe(this) {
            Logger.d(TAG, "autoStandbyTimerLiveData: ${it}")
            binding.tvAutoPowerOffTimer.text = getFormatAutoPowerOffText(it)
        }
    }

    private fun getFormatAutoPowerOffText(info:AutoStandbyInfo?):String{
        // A null info or timer falls back to 0 seconds before being formatted.
        val seconds = info?.timerSetting ?: 0
        Logger.d(TAG,"autoStandbyTimerLiveData getFormatAutoPowerOffText seconds: ${seconds}")
        return AutoStandbyDialog.getAutoStandbyText(seconds)
    }

    /**
     * Update view data.
     */
    private fun updateScreen(screenData: BtDeviceProductSettingsViewModel.ScreenData.Success) {
        binding.itemFeedbackTone.visibility =
            if (screenData.supportFeedbackTone) View.VISIBLE else View.GONE
        // Setting isChecked here fires the checked listener, which drops the change because the
        // switch is not pressed.
        binding.switchFeedbackTone.isChecked = screenData.feedbackTone

        binding.itemSq.visibility =
            if (screenData.addSqCard) View.VISIBLE else View.GONE

        binding.switchTopPanelLock.isChecked = screenData.lockTopPanel
        binding.itemTopPanelLock.visibility =
            if (screenData.supportLockTopPanel) View.VISIBLE else View.GONE

        binding.layoutInstantPair.visibility =
            if (screenData.supportInstantPair) View.VISIBLE else View.GONE
        binding.switchInstantPair.isChecked = screenData.instantPair
        // The LE Audio row needs both the phone and the device to support it; otherwise the row is
        // hidden and its switch is not updated.
        if (isPhoneSupportLEAudio() && screenData.supportLeAudio) {
            binding.layoutLeAudioConnection.visibility = View.VISIBLE
            binding.switchAudioConnection.isChecked = screenData.leAudio
        } else {
            binding.layoutLeAudioConnection.visibility = View.GONE
        }
    }

    private fun isPhoneSupportLEAudio(): Boolean {
        // isLeAudioSupported needs API 33 (TIRAMISU), so older phones report no support.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return false
        }
        val defaultAdapter = BluetoothAdapter.getDefaultAdapter()
        val isLeAudioSupported = defaultAdapter?.isLeAudioSupported()
        // A phone without a Bluetooth adapter returns false, as does any status other than
        // FEATURE_SUPPORTED.
        return defaultAdapter != null && isLeAudioSupported == BluetoothStatusCodes.FEATURE_SUPPORTED
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses every dialog still showing and cancels the tap-reset timer so none outlives
        // the activity window.
        restoreConfirmDialog?.dismiss()
        restoreConfirmDialog = null
        autoStandbyDialog?.dismiss()
        autoStandbyDialog = null
        clickCountJob?.cancel()
        singleButtonTipsDialog?.dismiss()
        singleButtonTipsDialog = null
    }
}
