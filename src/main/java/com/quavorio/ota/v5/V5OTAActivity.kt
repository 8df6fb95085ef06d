/*
 * Runs the firmware-update screen for one device: a caller suspends in route until a boolean
 * result comes back, and the screen draws whatever state the view model emits. The uuid, firmware
 * and offline path travel as intent extras. They are read lazily and passed to the view-model
 * factory, and onCreate finishes at once if the uuid is blank or unknown to DeviceStore. Each
 * emitted OtaUiState runs a fixed series of update functions, and each function owns one group of
 * views. A second collector on the same flow resets the view model after preparation errors and
 * records success, which finish then passes to ViewVisibility.sendRouteResult.
 */
package com.quavorio.ota.v5

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.quavorio.UiHelper
import com.quavorio.discover.DeviceStore
import com.quavorio.home.HomePagesActivity
import com.quavorio.log.Logger2
import com.quavorio.ota.WhatsNewDialog
import com.quavorio.ota.v5.BaseV5OTAViewModel.OtaUiState
import com.quavorio.ota.v5.BaseV5OTAViewModel.ProcessPercentage
import com.quavorio.partylight.util.SyncPushReceiver
import com.quavorio.webview.GuideDialog
import com.quavorio.widget.AppCompatBaseActivity
import com.ralteto.one.configuration.model.Firmware
import com.quavorio.bar.app.databinding.ActivityOtaReleaseBinding
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import com.quavorio.bar.app.R
import com.quavorio.util.ViewVisibility

/**
 * OTA Activity — 视图层，持有 [ActivityOtaReleaseBinding]，负责标题栏、
 * 设备 / 进度 UI 更新，并把生命周期注册给 [BaseV5OTAViewModel]。
 *
 * Screen states（内部 UI 分支，基于 [OtaUiState]）：
 * - Initialized                    → 显示开始按钮，隐藏进度区域
 * - AuracastOn / LowPower          → 按钮不可用，显示对应提示
 * - NoWifiConfirming               → 保持当前 UI
 * - OnStateChangedWithoutIdle(各状态) → 准备阶段按钮 type5，耗时阶段显示进度条并隐藏主按钮
 * - Failed(error)                  → 错误文字 + 对应按钮显隐
 * - Success                        → 完成文字 + 关闭按钮
 */
class V5OTAActivity : AppCompatBaseActivity() {

    /**
     * Read on first use; a missing extra becomes an empty string, which onCreate treats as blank
     * and finishes.
     */
    private val uuid: String by lazy {
        intent.getStringExtra("uuid") ?: ""
    }

    companion object Launcher {

        /**
         * Starts the screen and suspends until the CompletableDeferred given to SyncPushReceiver
         * completes, then returns its value. The receiver is registered on an action built from
         * the class name before startActivity, so it is listening before the screen can send
         * anything. The finally block unregisters it even if the waiting coroutine is cancelled.
         */
        suspend fun route(
            act: Activity, uuid: String, firmware: Firmware?, offlinePath: String? = null
        ): Boolean {
            // firmware goes in as a Parcelable and is read back with
            // IntentCompat.getParcelableExtra; null arguments become null extras.
            val args = bundleOf(
                "uuid" to uuid,
                "firmware" to firmware,
                "offlinePath" to offlinePath,
            )
            val result = CompletableDeferred<Boolean>()
            val action = V5OTAActivity::class.java.name + ".routeResultAction"
            val key = V5OTAActivity::class.java.name + ".routeResult"
            val receiver = SyncPushReceiver(action, act, result, key)
            LocalBroadcastManager.getInstance(act).registerReceiver(receiver, IntentFilter(action))
            // 启动 activity，并传递 args
            val intent = Intent(act, V5OTAActivity::class.java)
            intent.putExtras(args)
            act.startActivity(intent)
            try {
                return result.await()
            } finally {
                LocalBroadcastManager.getInstance(act).unregisterReceiver(receiver)
            }
        }

    }

    // ==================== ViewModel & Binding ====================
    private val viewModel: BaseV5OTAViewModel by viewModels {
        // The extras are read only when viewModel is first touched, and onCreate reaches that
        // point only after the uuid check has passed.
        ViewModelFactory(
            uuid,
            IntentCompat.getParcelableExtra(intent, "firmware", Firmware::class.java),
            intent.getStringExtra("offlinePath")
        )
    }

    private val binding: ActivityOtaReleaseBinding by lazy { ActivityOtaReleaseBinding.inflate(layoutInflater) }

    private var guideDialog: GuideDialog? = null

    /**
     * Set only when the second collector sees Success; finish reports it, so leaving the screen at
     * any earlier point reports false.
     */
    private var otaCompleted = false

    // ==================== 生命周期 ====================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // uuid 为空或者没有在 DeviceStore 中找到设备则不能启动 OTA
        if (uuid.isBlank() || DeviceStore.findDevice(uuid) == null) {
            Logger2.error("V5OTAActivity") { "onCreate() >>> skip OTA, device missing in DeviceStore, uuid=[$uuid]" }
            finish()
            return
        }
        // Keeps the screen awake for the whole update; onDestroy clears the flag again.
        window.decorView.keepScreenOn = true
        setContentView(binding.root)
        // The view model is added as a lifecycle observer before observeModel starts collecting,
        // so it receives this activity's lifecycle callbacks from onCreate on.
        lifecycle.addObserver(viewModel)
        setupViews()
        observeModel()
    }

    override fun onDestroy() {
        // Dismissing and dropping the guide dialog here keeps it from holding on to a destroyed
        // activity.
        guideDialog?.dismiss()
        guideDialog = null
        window.decorView.keepScreenOn = false
        super.onDestroy()
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish on every path, including the early finish in onCreate, where
        // otaCompleted is still false.
        ViewVisibility.sendRouteResult(this, otaCompleted)
    }

    override fun onBackPressed() {
        // Back is ignored whenever updateLeadingIcon has hidden the title-bar back icon, so the
        // system back action follows the same rule as that icon.
        if (binding.titleBar.ivLeading.isVisible) {
            super.onBackPressed()
        }
    }

    private fun setupViews() {
        binding.titleBar.tvTitle.setText(getString(R.string.ota))
        binding.titleBar.ivLeading.setOnClickListener { finish() }
        // The button starts disabled; only the Initialized state enables it and gives it the start
        // action.
        binding.btnPrimary.setBtnEnabled(false)
    }

    // ==================== Model 观察 ====================

    private fun observeModel() {

        lifecycleScope.launch {
            // distinctUntilChanged skips repeated equal states, so views and click listeners are
            // not rebuilt for no change. The order matters: updateStatusText clears tvStatus
            // first, and updateProgressBar then sets the visibility that updateProgressPercent
            // checks before it writes the remaining time.
            viewModel.uiStateFlow.distinctUntilChanged().collect { res ->
                updateLeadingIcon(res)
                updateDeviceImageAlpha(res)
                updateNewVersionUi(res)
                updateDescriptionText(res)
                updateStatusText(res)
                updateProgressLayout(res)
                updatePrimaryButton(res)
                updateSecondaryButton(res)
                updateProgressBar(res)
            }
        }

        //双耳模式,双耳样式
        viewModel.busy.observe(this) {
            Logger2.debug("V5OTAActivity") { "observe showStereoLayout: $it" }
            // busy switches between the two-speaker layout and the single device image, so exactly
            // one of them is visible.
            binding.deviceLayout.twoSpeakerLayout.isVisible = it
            binding.deviceLayout.imgDevice.isVisible = !it
        }

        viewModel.deviceName.observe(this) { imgUrl ->
            Logger2.debug("V5OTAActivity") { "observe imgUrl: $imgUrl" }
            // The observed value is passed straight to loadImage as the single device image
            // source.
            UiHelper.loadImage(binding.deviceLayout.imgDevice, imgUrl)
        }
        // 观察 双耳 OTA 信息label
        viewModel.otaInfo.observe(this) { stereoImageBean ->
            Logger2.debug("V5OTAActivity") { "observe stereoImageBean: $stereoImageBean" }
            UiHelper.loadImage(binding.deviceLayout.imgLeft, stereoImageBean.leftImgUrl)
            UiHelper.loadImage(binding.deviceLayout.imgRight, stereoImageBean.rightImgUrl)
            // The margin is truncated with toInt before it is set, e.g. 12.7 becomes 12. The left
            // speaker gets an end margin and the right speaker gets a start margin.
            updateMargin(binding.deviceLayout.leftSpeaker) {
                it.marginEnd = stereoImageBean.margin.toInt()
            }
            updateMargin(binding.deviceLayout.rightSpeaker) {
                it.marginStart = stereoImageBean.margin.toInt()
            }
        }
        // 观察 进度条百分比和剩余时间
        viewModel.processPercentage.observe(this) {
            // Percent updates reach the UI only while the progress bar is visible.
            updateProgressPercent(it)
        }

        lifecycleScope.launch {
            // This collector does not filter repeats, so every Failed or Success emission it
            // receives is handled, even one equal to the state before it.
            viewModel.uiStateFlow.collect { res ->
                when (res) {
                    is OtaUiState.Failed -> handleError(res.error)
                    is OtaUiState.Success -> { otaCompleted = true }
                    else -> Unit
                }
            }
        }
    }

    // ==================== UI 更新函数 ====================

    private fun updateLeadingIcon(state: OtaUiState) {
        val imgLeadingIcon = binding.titleBar.ivLeading
        when (state) {
            // The back icon is shown in the initial, blocked, Wi-Fi confirmation and preparation
            // states, and is hidden once the long-running phases start.
            OtaUiState.Initialized, OtaUiState.LowPower, OtaUiState.AuracastOn, is OtaUiState.NoWifiConfirming ->
                ViewVisibility.visible(imgLeadingIcon)

            is OtaUiState.OnStateChangedWithoutIdle -> when (state.state) {
                V5OtaState.ModeSwitching, V5OtaState.USBPreparing, V5OtaState.BleConnChecking, V5OtaState.NetWorkChecking ->
                    ViewVisibility.visible(imgLeadingIcon)

                V5OtaState.Downloading, V5OtaState.Transferring, V5OtaState.Installing, V5OtaState.Verifying ->
                    ViewVisibility.invisible(imgLeadingIcon)

                // Idle leaves the icon as the previous state set it.
                V5OtaState.Idle -> Unit
            }

            OtaUiState.Success ->
                ViewVisibility.invisible(imgLeadingIcon)

            is OtaUiState.Failed -> when (state.error) {
                // For these four failures the back icon stays hidden, so the primary or cancel
                // button is the way off the screen; any other error shows the icon again.
                V5OtaError.DownloadFail, V5OtaError.TransferFail, V5OtaError.InstallFail, V5OtaError.VerifyFail ->
                    ViewVisibility.invisible(imgLeadingIcon)
                else ->
                    ViewVisibility.visible(imgLeadingIcon)
            }
        }
    }

    private fun updateDeviceImageAlpha(state: OtaUiState) {
        binding.deviceLayout.imgDevice.alpha = when (state) {
            is OtaUiState.Failed -> when (state.error) {
                // Example: Failed(TransferFail) gives 0.5, which is below 1.0, so the overlay is
                // shown. Every other state gives 1.0 and removes the overlay from the layout.
                V5OtaError.DownloadFail, V5OtaError.TransferFail, V5OtaError.InstallFail, V5OtaError.VerifyFail -> 0.5f
                else -> 1.0f
            }
            else -> 1.0f
        }
        // The overlay follows the device image alpha assigned just above.
        if (binding.deviceLayout.imgDevice.alpha < 1.0f) {
            ViewVisibility.visible(binding.ivOverlay)
        } else {
            ViewVisibility.gone(binding.ivOverlay)
        }
    }

    private fun updateNewVersionUi(state: OtaUiState) {
        // The new-version group, version and release notes appear only in Initialized, AuracastOn
        // and LowPower; every other state removes the group.
        val isNewVersionShown = state == OtaUiState.Initialized || state == OtaUiState.AuracastOn || state == OtaUiState.LowPower
        Logger2.debug("V5OTAActivity") { "buildNewVersion isNewVersionShown= $isNewVersionShown" }
        if (isNewVersionShown) {
            ViewVisibility.visible(binding.groupNewVersion)
        } else {
            ViewVisibility.gone(binding.groupNewVersion)
        }
        if (isNewVersionShown) {
            binding.tvNewVersion.let { UiHelper.showVersion(it, viewModel.firmware?.version) }
            binding.tvWhatsNew.text = viewModel.whatsNew
        }
        binding.tvShowMore.let { tv_show_more ->
            if (isNewVersionShown) {
                // lineCount is valid only after layout, so the check is posted to run once the new
                // text has been measured. For example, with maxLines of 3, notes that wrap to 3 or
                // more lines show "show more" and give it the dialog action.
                binding.tvWhatsNew.post {
                    if (binding.tvWhatsNew.lineCount >= binding.tvWhatsNew.maxLines) {
                        ViewVisibility.visible(tv_show_more)
                        binding.tvShowMore.setOnClickListener {
                            val text = viewModel.whatsNew
                            // The dialog's name falls back to otaInfo's right image URL when
                            // deviceName has no value.
                            val deviceName = viewModel.deviceName.value
                                ?: viewModel.otaInfo.value?.rightImgUrl
                            val version = viewModel.firmware?.version
                            WhatsNewDialog(this@V5OTAActivity, text, deviceName, version).show()
                        }
                    } else {
                        // invisible rather than gone keeps the space the view takes up.
                        ViewVisibility.invisible(tv_show_more)
                    }
                }
            } else ViewVisibility.invisible(tv_show_more)
        }
    }

    private fun updateProgressPercent(percentage: ProcessPercentage) {
        val progressBar = binding.progressBar
        // Percentages that arrive while the bar is GONE leave the status text as the state set it.
        if (progressBar.visibility == View.VISIBLE) {
            UiHelper.updateProgress(progressBar, percentage.percentage)
            // A null remainingMinutes falls back to 10, so an update at 42% with no estimate shows
            // the remaining-time string formatted with 10.
            binding.tvStatus.text = String.format(getString(R.string.ota_release_notes_remaining), percentage.remainingMinutes ?: 10)
        }
    }

    /**
     * 进度条显隐（与 [updateProgressLayout] 的视觉阶段对齐）：
     * - **进度阶段**（downloading / transferring / installing / verifying）→ 显示
     * - **全部其它阶段**（prepare / Success / Failed / AuracastOn / LowPower / NoWifiConfirming）→ 隐藏
     */
    private fun updateProgressBar(state: OtaUiState) {
        val progressBar = binding.progressBar
        // Only the four progress phases show the bar. Setting it GONE in every other state makes
        // updateProgressPercent ignore percentages that arrive late.
        val show = state is OtaUiState.OnStateChangedWithoutIdle &&
            when (state.state) {
                V5OtaState.Downloading, V5OtaState.Transferring, V5OtaState.Installing, V5OtaState.Verifying -> true
                else -> false
            }
        if (show) {
            ViewVisibility.visible(progressBar)
        } else {
            ViewVisibility.gone(progressBar)
        }
    }

    private fun updateProgressLayout(state: OtaUiState) {
        val progressLayout = binding.layoutProgress
        when (state) {
            // NoWifiConfirming and the preparation phases leave the layout as the previous state
            // set it. The tip text changes with the reason the layout is shown.
            OtaUiState.Initialized -> ViewVisibility.gone(progressLayout)
            OtaUiState.AuracastOn -> {
                ViewVisibility.visible(progressLayout)
                binding.tvProgressTip.text = getString(R.string.ota_msg_exit_audio_share)
            }
            OtaUiState.LowPower -> {
                ViewVisibility.visible(progressLayout)
                binding.tvProgressTip.text = getString(R.string.ota_msg_battery_under_threshold)
            }
            is OtaUiState.NoWifiConfirming -> Unit
            is OtaUiState.OnStateChangedWithoutIdle -> when (state.state) {
                V5OtaState.Downloading, V5OtaState.Transferring, V5OtaState.Installing, V5OtaState.Verifying -> {
                    ViewVisibility.visible(progressLayout)
                    binding.tvProgressTip.text = getString(R.string.ota_msg_do_not_power_off)
                }
                else -> {} // 准备各阶段保持布局不变
            }
            is OtaUiState.Failed -> ViewVisibility.gone(progressLayout)
            OtaUiState.Success -> ViewVisibility.gone(progressLayout)
        }
    }

    private fun updatePrimaryButton(state: OtaUiState) {
        val primaryActionButton = binding.btnPrimary
        when (state) {
            OtaUiState.Initialized -> {
                primaryActionButton.setBtnText(getString(R.string.ota_update))
                primaryActionButton.setBtnEnabled(true)
                ViewVisibility.visible(primaryActionButton)
                primaryActionButton.setOnClickListener {
                    // Tapping start shows the Bluetooth guide when the view model says a
                    // connection is needed; otherwise it starts the update flow with this
                    // activity.
                    val needBt = viewModel.shouldGuideBtConnection()
                    if (needBt) {
                        showBtConnectGuide(this)
                    } else {
                        viewModel.startOtaFlow(this)
                    }
                }
            }
            OtaUiState.AuracastOn, OtaUiState.LowPower -> {
                // Blocked states disable the button and drop its listener, and keep whatever
                // visibility and text it had before.
                primaryActionButton.setBtnEnabled(false)
                primaryActionButton.setOnClickListener(null)
            }
            is OtaUiState.NoWifiConfirming -> Unit // 按钮不变
            is OtaUiState.OnStateChangedWithoutIdle -> when (state.state) {
                V5OtaState.ModeSwitching, V5OtaState.USBPreparing, V5OtaState.BleConnChecking, V5OtaState.NetWorkChecking -> {
                    // Preparation phases keep the button enabled with type 5; the progress phases
                    // remove it from the layout.
                    primaryActionButton.setBtnEnabled(true)
                    primaryActionButton.setBtnType(5)
                }
                else -> {
                    ViewVisibility.gone(primaryActionButton)
                }
            }
            is OtaUiState.Failed -> {
                // A failure brings the button back with type 0, undoing the type 5 and GONE set in
                // earlier phases.
                ViewVisibility.visible(primaryActionButton)
                primaryActionButton.setBtnType(0)
                when (state.error) {
                    V5OtaError.DownloadFail, V5OtaError.VerifyFail ->
                        primaryActionButton.setBtnText(getString(R.string.ota_retry))
                    V5OtaError.TransferFail, V5OtaError.InstallFail ->
                        primaryActionButton.setBtnText(getString(R.string.ota_fail_confirm))
                    else -> {}
                }
                when (state.error) {
                    // TransferFail goes to the home screen through launchHome, InstallFail through
                    // relaunchHome, and VerifyFail resets the view-model state so the update can
                    // be tried again.
                    V5OtaError.TransferFail -> primaryActionButton.setOnClickListener { HomePagesActivity.launchHome(this) }
                    V5OtaError.InstallFail -> primaryActionButton.setOnClickListener { HomePagesActivity.relaunchHome(this) }
                    V5OtaError.VerifyFail -> primaryActionButton.setOnClickListener { viewModel.resetState() }
                    else -> {}
                }
            }
            OtaUiState.Success -> {
                ViewVisibility.visible(primaryActionButton)
                primaryActionButton.setBtnType(0)
                primaryActionButton.setBtnText(getString(R.string.ota_done))
                // By the time Done is tapped, the second collector has already set otaCompleted
                // for this Success, so finish reports true.
                primaryActionButton.setOnClickListener { finish() }
            }
        }
    }

    /**
     * 次级按钮：文件下载失败 / 校验失败时显示，点击关闭页面，其余隐藏。
     */
    private fun updateSecondaryButton(state: OtaUiState) {
        val cancelBtn = binding.btnCancel
        when (state) {
            is OtaUiState.Failed -> when (state.error) {
                // Only download and verify failures offer cancel, which finishes the screen with
                // otaCompleted still false.
                V5OtaError.DownloadFail, V5OtaError.VerifyFail -> {
                    ViewVisibility.visible(cancelBtn)
                    cancelBtn.setBtnText(getString(R.string.ota_cancel))
                    cancelBtn.setOnClickListener { finish() }
                }
                else -> ViewVisibility.gone(cancelBtn)
            }
            else -> ViewVisibility.gone(cancelBtn)
        }
    }

    private fun updateStatusText(state: OtaUiState) {
        // Status text is cleared in every state except the listed failures and Success. During the
        // progress phases, updateProgressPercent fills it in afterwards.
        binding.tvStatus.text = when (state) {
            is OtaUiState.Failed -> when (state.error) {
                V5OtaError.TransferFail, V5OtaError.InstallFail -> getString(R.string.ota_transfer_fail_tip)
                V5OtaError.VerifyFail -> getString(R.string.verify_fail_for_text)
                else -> ""
            }
            OtaUiState.Success ->
                String.format(getString(R.string.ota_update_complete_version), viewModel.firmware?.version)
            else -> ""
        }
    }

    private fun updateDescriptionText(state: OtaUiState) {
        val text = binding.tvDescription
        // Blocked and preparation states clear the description, and Installing and Verifying share
        // one message.
        text.text = when {
            state == OtaUiState.Initialized -> ""
            state == OtaUiState.AuracastOn -> ""
            state == OtaUiState.LowPower -> ""
            state is OtaUiState.NoWifiConfirming -> ""
            state is OtaUiState.OnStateChangedWithoutIdle -> when (state.state) {
                V5OtaState.Downloading -> getString(R.string.ota_downloading)
                V5OtaState.Transferring -> getString(R.string.ota_transferring)
                V5OtaState.Installing, V5OtaState.Verifying -> getString(R.string.ota_installing)
                else -> ""
            }
            state == OtaUiState.Success -> getString(R.string.ota_update_complete)
            state is OtaUiState.Failed -> when (state.error) {
                V5OtaError.DownloadFail -> getString(R.string.ota_download_fail)
                V5OtaError.TransferFail, V5OtaError.InstallFail -> getString(R.string.ota_update_fail)
                V5OtaError.VerifyFail -> getString(R.string.ota_verify_fail)
                else -> ""
            }
            else -> ""
        }
    }

    // ==================== 错误处理 ====================
    /**
     * 准备阶段（BLE / 路径 / USB / 网络）失败时重置状态。
     */
    private fun handleError(error: V5OtaError) {
        when (error) {
            // Only these preparation failures reset the view-model state on their own. The other
            // failures stay on screen with the buttons set for them.
            V5OtaError.BleConnctFail,
            V5OtaError.PrepareOtaPathFail,
            V5OtaError.NoUsbPermission,
            V5OtaError.OpenUsbDeviceFail,
            V5OtaError.ConfirmNetworkFail ->  viewModel.resetState()
            else -> Unit
        }
    }

    // ==================== 弹窗 & 工具方法 ====================

    private fun updateMargin(
        view: View?,
        marginSetter: (ConstraintLayout.LayoutParams) -> Unit
    ) {
        // A null view is skipped with a warning. A view whose params are not ConstraintLayout
        // params logs an error and is left unchanged.
        if (view == null) {
            Logger2.warn("V5OTAActivity") { "Target view is null, skip margin update" }
            return
        }
        // Get and validate LayoutParams type (ConstraintLayout.LayoutParams)
        val layoutParams = view.layoutParams as? ConstraintLayout.LayoutParams
            ?: run {
                Logger2.error("V5OTAActivity") { "View layoutParams is not ConstraintLayout.LayoutParams" }
                return
            }
        // Invoke margin setter and apply layout params
        marginSetter(layoutParams)
        // Assigning the params back makes the view request a new layout, so the changed margin is
        // applied.
        view.layoutParams = layoutParams
    }

    private fun showBtConnectGuide(activity: AppCompatActivity) {
        Logger2.debug("V5OTAActivity") { "showBTConnectGuideDialog" }
        // Returns early when the activity is finishing or destroyed, so no dialog is shown for a
        // window that is going away.
        if (activity.isFinishing || activity.isDestroyed) {
            Logger2.debug("V5OTAActivity") { "showBTConnectGuideDialog on isFinishing or isDestroyed" }
            return
        }
        // Any earlier guide dialog is dismissed first, so at most one is open and tracked for
        // onDestroy to dismiss.
        guideDialog?.dismiss()
        guideDialog = null
        guideDialog = GuideDialog(
            activity,
            getString(R.string.ota_bt_connect_guide),
            ContextCompat.getDrawable(this, R.drawable.ic_bt_connect_guide)
        ) {
            Logger2.debug("V5OTAActivity") { "showBTConnectGuideDialog on cancel" }
        }
        guideDialog?.show()
    }

}
