/*
 * Runs the firmware-update screen for a portable device and hands a success flag back to a
 * suspended caller. routeForResult starts this activity with the device uuid, firmware and
 * optional offline path, then suspends until a local broadcast carries a Boolean result. Each
 * OtaEvent from the view model's stateFlow passes through a fixed chain of update methods, each
 * setting one part of the UI, while the progress LiveData separately fills the progress bar and
 * percent text. A second collector resets the view model on setup errors and records completion in
 * resultOk, which finish reports through ViewVisibility.sendRouteResult.
 */
package com.quavorio.ota.v5portable

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.quavorio.UiHelper
import com.quavorio.discover.bean.PortableV5Device
import com.quavorio.displayName
import com.quavorio.home.HomePagesActivity
import com.quavorio.isTrue
import com.quavorio.log.Logger2
import com.quavorio.ota.WhatsNewDialog
import com.quavorio.task.v5Portable.V5PortableOtaError
import com.quavorio.task.v5Portable.V5PortableOtaState
import com.quavorio.v5protocol.discover.PartyInfo
import com.quavorio.widget.AppCompatBaseActivity
import com.ralteto.one.configuration.model.Firmware
import com.ralteto.one.configuration.model.ProductFeature
import com.ralteto.one.configuration.ProductCatalog
import com.quavorio.bar.app.databinding.ActivityBinding2
import com.quavorio.ota.v5portable.DeviceStateHelper
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import com.quavorio.bar.app.R.string as StringRes
import com.quavorio.util.ViewVisibility

class V5PortableOtaActivity : AppCompatBaseActivity() {

    companion object {

        /**
         * Suspends the calling coroutine until a broadcast with the result action arrives. A
         * broadcast without the Boolean extra counts as false. bundleOf throws
         * IllegalArgumentException if Firmware is not a type a Bundle can hold.
         */
        suspend fun routeForResult(
            act: Activity,
            uuid: String,
            firmware: Firmware,
            offlinePath: String? = null
        ): Boolean {
            // The keys uuid, firmware and offlinePath are the extra names the screen is started
            // with; offlinePath may be null, and bundleOf stores the null as is.
            val bundle = bundleOf(
                "uuid" to uuid,
                "firmware" to firmware,
                "offlinePath" to offlinePath
            )
            // Bridges the callback-style receiver to the suspend return value; complete on an
            // already completed deferred does nothing, so a second broadcast cannot change the
            // result.
            val deferred = CompletableDeferred<Boolean>()
            // Both names are built from the class name, so the action and extra key stay unique to
            // this screen.
            val actionStr = V5PortableOtaActivity::class.java.name + ".routeResultAction"
            val intentExtraStr = V5PortableOtaActivity::class.java.name + ".routeResult"
            // Completes the pending result once the activity broadcasts it back
            val rec = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    if (intent?.action != actionStr) return
                    // Unregistering inside onReceive means only the first matching broadcast is
                    // handled and the receiver does not outlive the request.
                    LocalBroadcastManager.getInstance(act).unregisterReceiver(this)
                    deferred.complete(intent.getBooleanExtra(intentExtraStr, false))
                }
            }

            // The receiver is registered before startActivity, so a result broadcast cannot arrive
            // before anyone is listening.
            LocalBroadcastManager.getInstance(act).registerReceiver(
                rec,
                IntentFilter(actionStr)
            )

            Intent(act, V5PortableOtaActivity::class.java).also {
                it.putExtras(bundle)
                act.startActivity(it)
            }

            return deferred.await()
        }

    }

    /**
     * Obtained through viewModels(), so the same instance and its stateFlow survive configuration
     * changes of this activity.
     */
    private val viewModel: V5PortableOtaViewModel by viewModels()

    /**
     * Becomes true once a Completed event is collected and is never set back to false, so a later
     * error or close still reports success.
     */
    private var resultOk = false

    private fun inflateBinding(): ActivityBinding2 {
        return ActivityBinding2.inflate(layoutInflater)
    }

    /**
     * Inflated on first access, which is setContentView in onCreate; every update method relies on
     * this single instance.
     */
    private val binding: ActivityBinding2 by lazy { inflateBinding() }

    private fun setupHeader() {
        binding.toolbar.tvTitle.text = getString(StringRes.ota_page_title)
        binding.toolbar.ivLeading.setOnClickListener { finish() }
        // The action button stays disabled until an Idle event enables it in updateActionButton.
        binding.btnAction.setBtnEnabled(false)
    }

    /**
     * Shows the new-version block only before the update starts and hides it once downloading
     * begins; other states leave its visibility as it was.
     */
    private fun updateNewVersion(state: OtaEvent) {
        val newVersion = binding.gNewVersion
        if (state is OtaEvent.Idle || state is OtaEvent.Checking || state is OtaEvent.UpToDate) ViewVisibility.visible(newVersion)
        else if (state is OtaEvent.Progress && state.state == V5PortableOtaState.Downloading) ViewVisibility.gone(newVersion)
        if (newVersion.visibility == View.VISIBLE) {
            val icon = binding.tvNewVersion
            UiHelper.setVersionText(icon, viewModel.firmware?.version)

            binding.tvReleaseNotes.text = viewModel.firmwareNotes
        }

        val btn = binding.tvMore
        if (newVersion.visibility == View.VISIBLE) {
            // Posted so the check runs after layout, when lineCount reflects the notes; before
            // layout it would not.
            binding.tvReleaseNotes.post {
                // For example, with maxLines 4 and notes laid out to 4 or more lines, the More
                // link appears and opens the full notes in WhatsNewDialog; with 2 lines it is made
                // invisible, keeping its space.
                if (binding.tvReleaseNotes.lineCount >= binding.tvReleaseNotes.maxLines) {
                    ViewVisibility.visible(btn)

                    binding.tvMore.setOnClickListener {
                        WhatsNewDialog(
                            this,
                            viewModel.firmwareNotes,
                            viewModel.device.displayName(),
                            viewModel.firmware?.version
                        ).show()
                    }
                } else {
                    ViewVisibility.invisible(btn)
                }
            }
        } else {
            ViewVisibility.invisible(btn)
        }
    }

    /**
     * Called from the progress LiveData, independently of stateFlow; the bar value is written only
     * while updateProgressVisibility keeps the bar shown.
     */
    private fun updateProgress(state: OtaProgress) {
        binding.progressBar.also { progress ->
            if (progress.visibility == View.VISIBLE) {
                UiHelper.setProgressValue(progress, state.progress)
            }
        }

        // Writes the same tvStatus that updateStatusText sets on each state event, so whichever
        // update ran last is what the user sees; a null percent is shown as 0.
        binding.tvStatus.text = String.format(
            getString(StringRes.ota_percent_format),
            (state.percent ?: 0)
        )
    }

    /**
     * The bar is shown only while data is being downloaded, transferred, installed or verified;
     * every other event hides it with gone.
     */
    private fun updateProgressVisibility(state: OtaEvent) {
        val progress = binding.progressBar
        if (state is OtaEvent.Progress) {
            when (state.state) {
                V5PortableOtaState.Downloading, V5PortableOtaState.Transferring,
                V5PortableOtaState.Installing, V5PortableOtaState.Verifying ->{
                    ViewVisibility.visible(progress)
                }
                else -> {
                    ViewVisibility.gone(progress)
                }
            }
        } else {
            ViewVisibility.gone(progress)
        }
    }

    /**
     * Only transfer, install and verify failures and completion put text into tvStatus; every
     * other event clears it.
     */
    private fun updateStatusText(state: OtaEvent) {
        val statusText = binding.tvStatus
        statusText.text = if (state is OtaEvent.Error) {
            when (state.error) {
                V5PortableOtaError.DownloadFail -> ""
                V5PortableOtaError.TransferFail -> getString(StringRes.ota_transfer_fail_status)
                V5PortableOtaError.InstallFail ->getString(StringRes.ota_transfer_fail_status)
                V5PortableOtaError.VerifyFail -> getString(StringRes.ota_verify_fail_status)
                else -> ""
            }
        } else if (state is OtaEvent.Completed) {
            String.format(getString(StringRes.ota_completed_status_format), viewModel.firmware?.version)
        } else {
            ""
        }

    }

    private fun updateHintText(state: OtaEvent) {
        val hintText = binding.tvHint
        // No else branch here, so this when compiles only while these cases cover every OtaEvent
        // subtype, and the inner when only while it covers every V5PortableOtaState value; adding
        // either forces an update here.
        hintText.text = when(state) {
            is OtaEvent.Idle -> ""
            is OtaEvent.Checking, is OtaEvent.UpToDate, is OtaEvent.Skipped -> ""
            is OtaEvent.Progress -> {
                when (state.state) {
                    V5PortableOtaState.Idle -> ""
                    V5PortableOtaState.Downloading -> getString(StringRes.ota_downloading_hint)
                    V5PortableOtaState.Transferring -> getString(StringRes.ota_transferring_hint)
                    V5PortableOtaState.Installing, V5PortableOtaState.Verifying -> getString(StringRes.ota_installing_hint)
                    V5PortableOtaState.ModeSwitching, V5PortableOtaState.USBPreparing,
                    V5PortableOtaState.BleConnChecking, V5PortableOtaState.NetWorkChecking -> ""
                }
            }

            is OtaEvent.Completed -> getString((StringRes.ota_completed_hint))
            is OtaEvent.Error -> {
                when (state.error) {
                    V5PortableOtaError.DownloadFail -> getString(StringRes.ota_download_fail_hint)
                    V5PortableOtaError.TransferFail, V5PortableOtaError.InstallFail ->
                        getString(StringRes.ota_transfer_fail_hint)
                    V5PortableOtaError.VerifyFail -> getString(StringRes.ota_verify_fail_hint)
                    else -> ""
                }
            }
        }
    }

    /**
     * Set only in the stereo branch of updateDeviceLabels and read by the observer in observeModel
     * that spaces the two device labels.
     */
    private val _marginOffset = MutableLiveData<Float>()
    val marginOffset: LiveData<Float> get() = _marginOffset
    /**
     * The public observable fields are reachable from the binding, which receives this activity
     * through setActivity in onCreate.
     */
    val deviceName = ObservableField<String>("")
    val rightText = ObservableField<String>("")
    val leftText = ObservableField<String>("")
    private val imgUrl = MediatorLiveData<String>()
    private val leftLabel = MutableLiveData<String>()
    private val rightLabel = MutableLiveData<String>()
    private val stereoMode = MutableLiveData(false)
    val stereoEnabled = ObservableField<Boolean>(false)

    /**
     * Setup-stage failures (connection, path, USB and network) reset the view model at once;
     * data-stage failures are left in place so their error buttons stay on screen.
     */
    private fun handleError(error: V5PortableOtaError) {
        when (error) {
            V5PortableOtaError.BleConnctFail,
            V5PortableOtaError.PrepareOtaPathFail,
            V5PortableOtaError.NoUsbPermission,
            V5PortableOtaError.OpenUsbDeviceFail,
            V5PortableOtaError.ConfirmNetworkFail -> { viewModel.resetState() }
            else -> {}
        }
    }

    /**
     * A null or blank productId, or a product without a catalog entry, never reaches the GroupOTA
     * check; the nullable chain result is turned into a Boolean by isTrue.
     */
    fun PortableV5Device.supportsGroupOta(): Boolean {
        val id = productId
        if (id.isNullOrBlank()) return false
        return ProductCatalog.findProductConfig(id)?.capability?.contains(ProductFeature.GroupOTA).isTrue
    }

    /**
     * Both collectors run in lifecycleScope, so they keep running while the activity is stopped
     * and are cancelled when it is destroyed.
     */
    private fun observeModel() {
        lifecycleScope.launch {
            // The order matters: updateLeadingIcon decides the leading icon visibility that
            // onBackPressed reads, and updateProgressVisibility runs last so updateProgress sees
            // the bar state for this event.
            viewModel.stateFlow.asSharedFlow().collect { state ->
                updateLeadingIcon(state)
                updateDeviceLabels(state)
                updateNewVersion(state)
                updateHintText(state)
                updateStatusText(state)
                updateHintLayout(state)
                updateActionButton(state)
                updateRetryButton(state)
                updateProgressVisibility(state)
            }
        }

        viewModel.progress.observe(this) { state ->
            updateProgress(state)
        }

        lifecycleScope.launch {
            // A separate collector from the UI one, so the two receive each value independently
            // with no fixed order between them.
            viewModel.stateFlow.collect { state ->
                if (state is OtaEvent.Error) {
                    handleError(state.error)
                } else if (state is OtaEvent.Completed) {
                    resultOk = true
                }
            }
        }

        // The Float offset is truncated, e.g. 12.7 becomes 12, and null becomes 0; the same value
        // pushes the left label away from its end and the right label away from its start.
        marginOffset.observe(this) {
            val offsetInt = it?.toInt() ?: 0
            Logger2.debug("V5PortableOtaActivity") { "dataBinding: offsetInt:$offsetInt"}
            applyMargin(binding.layoutDevice.leftMarginTarget, { params -> params.marginEnd = offsetInt })
            applyMargin(binding.layoutDevice.rightMarginTarget, { params -> params.marginStart = offsetInt })
        }
    }

    /**
     * Does nothing, apart from logging, when the view is missing or not inside a ConstraintLayout.
     * Reassigning layoutParams is what requests a new layout; changing the fields alone does not.
     */
    fun applyMargin(
        view: View?,
        marginSetter: (ConstraintLayout.LayoutParams) -> Unit
    ) {
        // 1. 检查View是否存在
        if (view == null) {
            Logger2.warn("V5PortableOtaActivity") { "Target view is null, skip margin update" }
            return
        }

        // 2. 安全转换布局参数
        val layoutParams = view.layoutParams as? ConstraintLayout.LayoutParams
        if (layoutParams == null) {
            Logger2.error("V5PortableOtaActivity") { "View layoutParams is not ConstraintLayout.LayoutParams" }
            return
        }

        // 3. 执行外部传入的margin设置操作
        marginSetter(layoutParams)

        // 4. 重新赋值回View
        view.layoutParams = layoutParams
    }

    /**
     * Hiding the leading icon also blocks the back key, because onBackPressed checks its
     * visibility. A Progress event in the Idle state leaves the icon unchanged.
     */
    private fun updateLeadingIcon(state: OtaEvent) {
        val leading = binding.toolbar.ivLeading
        if (state is OtaEvent.Idle || state is OtaEvent.UpToDate || state is OtaEvent.Checking || state is OtaEvent.Skipped) {
            ViewVisibility.visible(leading)
        } else if (state is OtaEvent.Progress) {
            when(state.state) {
                V5PortableOtaState.Idle -> {
                }
                V5PortableOtaState.ModeSwitching,
                V5PortableOtaState.USBPreparing, V5PortableOtaState.BleConnChecking,
                V5PortableOtaState.NetWorkChecking
                    -> {
                    ViewVisibility.visible(leading)
                }
                V5PortableOtaState.Downloading, V5PortableOtaState.Transferring,
                V5PortableOtaState.Installing, V5PortableOtaState.Verifying
                    -> ViewVisibility.invisible(leading)
            }
        } else if (state is OtaEvent.Completed) {
            ViewVisibility.invisible(leading)
        } else if (state is OtaEvent.Error) {
            when (state.error) {
                V5PortableOtaError.DownloadFail, V5PortableOtaError.TransferFail,
                V5PortableOtaError.InstallFail, V5PortableOtaError.VerifyFail ->
                    ViewVisibility.invisible(leading)
                else ->
                    ViewVisibility.visible(leading)
            }
        }
    }

    /**
     * Each branch sets only some of text, enabled state, type, visibility and listener, so values
     * from an earlier event carry over; for example the setup states enable the button without
     * changing its visibility.
     */
    private fun updateActionButton(state: OtaEvent) {
        val button = binding.btnAction
        if (state is OtaEvent.Idle) {
            button.setBtnText(getString(StringRes.ota_start_button))
            button.setBtnEnabled(true)
            ViewVisibility.visible(button)
            button.setOnClickListener { viewModel.startOtaFlow(this) }
        } else if (state is OtaEvent.Checking || state is OtaEvent.UpToDate) {
            button.setBtnEnabled(false)
            button.setOnClickListener(null)
        } else if (state is OtaEvent.Skipped) {
        }
        else if (state is OtaEvent.Progress) {
            when(state.state) {
                V5PortableOtaState.Idle, V5PortableOtaState.Downloading,
                V5PortableOtaState.Transferring, V5PortableOtaState.Installing,
                V5PortableOtaState.Verifying
                    -> ViewVisibility.gone(button)
                V5PortableOtaState.ModeSwitching, V5PortableOtaState.USBPreparing,
                V5PortableOtaState.BleConnChecking, V5PortableOtaState.NetWorkChecking
                    -> {
                    button.setBtnEnabled(true)
                    // The Int passed to setBtnType selects the button style; setup states use 5,
                    // while the error and completed states use 0.
                    button.setBtnType(5)
                }
            }
        } else if (state is OtaEvent.Error) {
            ViewVisibility.visible(button)
            button.setBtnType(0)
            when (state.error) {
                V5PortableOtaError.DownloadFail, V5PortableOtaError.VerifyFail ->
                    button.setBtnText(getString(StringRes.ota_download_fail_button))
                V5PortableOtaError.TransferFail,
                V5PortableOtaError.InstallFail -> button.setBtnText(getString(StringRes.ota_transfer_fail_button))
                else -> {}
            }

            // DownloadFail attaches no listener here, so the button keeps whichever listener it
            // already had.
            when(state.error) {
                V5PortableOtaError.TransferFail -> {
                    button.setOnClickListener {
                        HomePagesActivity.navigateHome(this)
                    }
                }
                V5PortableOtaError.InstallFail -> {
                    button.setOnClickListener {
                        HomePagesActivity.navigateHomeAndReset(this)
                    }
                }
                V5PortableOtaError.VerifyFail -> {
                    button.setOnClickListener {
                        viewModel.resetState()
                    }
                }
                else -> {}
            }
        } else {
            // Among the OtaEvent cases handled in updateHintText, only Completed reaches this
            // branch; tapping finishes and so reports resultOk.
            ViewVisibility.visible(button)
            button.setBtnType(0)
            button.setBtnText(getString(StringRes.ota_completed_button))

            button.setOnClickListener { finish() }
        }
    }

    /**
     * The secondary close button appears only after download or verify failures, next to the
     * action button.
     */
    private fun updateRetryButton(state: OtaEvent) {
        val button = binding.btnSecondary
        if (state is OtaEvent.Error) {
            when(state.error) {
                V5PortableOtaError.DownloadFail, V5PortableOtaError.VerifyFail -> {
                    ViewVisibility.visible(button)
                    button.setBtnText(getString(StringRes.ota_close_button))
                    button.setOnClickListener { finish() }
                }
                else -> {
                    ViewVisibility.gone(button)
                }
            }
        } else {
            ViewVisibility.gone(button)
        }
    }

    /**
     * Skipped events and the setup-stage Progress states leave the hint layout as it was;
     * Completed and Error hide it.
     */
    private fun updateHintLayout(state: OtaEvent) {
        val hintLayout = binding.llHint
        if (state is OtaEvent.Idle) {
            ViewVisibility.gone(hintLayout)

        } else if (state is OtaEvent.Checking) {
            ViewVisibility.visible(hintLayout)
            binding.tvHintMessage.text = getString(StringRes.ota_checking_message)
        } else if (state is OtaEvent.UpToDate) {
            ViewVisibility.visible(hintLayout)
            binding.tvHintMessage.text = getString(StringRes.ota_up_to_date_message)
        } else if (state is OtaEvent.Skipped) {
        }
        else if (state is OtaEvent.Progress) {
            when(state.state) {
                V5PortableOtaState.Downloading, V5PortableOtaState.Transferring,
                V5PortableOtaState.Installing, V5PortableOtaState.Verifying
                    -> {
                    ViewVisibility.visible(hintLayout)
                    binding.tvHintMessage.text = getString(StringRes.ota_in_progress_message)
                }
                else -> {}
            }
        } else {
            ViewVisibility.gone(hintLayout)
        }
    }

    private fun updateDeviceLabels(state: OtaEvent) {
        // Without a device nothing is updated, not even the alpha or the warning icon.
        val device = viewModel.device ?: return
        // Any device that lacks group OTA support or is not in a Stereo group takes the
        // single-device path, then returns.
        if (!device.supportsGroupOta() || device.groupType != PartyInfo.GroupType.Stereo) {
            imgUrl.value = device.displayName()
            stereoMode.value = false
            deviceName.set(device.displayName())
            stereoEnabled.set(false)

            Logger2.debug("V5PortableOtaActivity") { "_imgUrl.value = ${imgUrl.value}" }

            binding.layoutDevice.singleDevice.apply {
                if (state is OtaEvent.Error) {
                    when (state.error) {
                        V5PortableOtaError.DownloadFail, V5PortableOtaError.TransferFail,
                        V5PortableOtaError.InstallFail, V5PortableOtaError.VerifyFail ->
                            alpha = 0.5f
                        else ->
                            alpha = 1.0f
                    }
                } else alpha = 1.0f
            }
            val hintSingle = binding.ivWarning
            // The warning icon follows the dimmed state: for example TransferFail sets alpha 0.5,
            // so the icon shows; BleConnctFail keeps 1.0, so it is gone.
            if (binding.layoutDevice.singleDevice.alpha < 1.0f)
                ViewVisibility.visible(hintSingle) else ViewVisibility.gone(hintSingle)

            return
        }
        stereoMode.value = true
        stereoEnabled.set(true)
        // DeviceStateHelper provides the left and right names and the label offset; setting
        // _marginOffset here triggers the margin observer.
        val helper = DeviceStateHelper(device)
        leftLabel.value = helper.leftName()
        rightLabel.value = helper.rightName()
        _marginOffset.value = helper.labelOffset()
        rightText.set(rightLabel.value)
        leftText.set(leftLabel.value)

        binding.layoutDevice.leftDevice.apply {
            if (state is OtaEvent.Error) {
                when (state.error) {
                    V5PortableOtaError.DownloadFail, V5PortableOtaError.TransferFail,
                    V5PortableOtaError.InstallFail, V5PortableOtaError.VerifyFail ->
                        alpha = 0.5f
                    else ->
                        alpha = 1.0f
                }
            } else alpha = 1.0f
        }
        binding.layoutDevice.rightDevice.apply {
            if (state is OtaEvent.Error) {
                when (state.error) {
                    V5PortableOtaError.DownloadFail, V5PortableOtaError.TransferFail,
                    V5PortableOtaError.InstallFail, V5PortableOtaError.VerifyFail ->
                        alpha = 0.5f
                    else ->
                        alpha = 1.0f
                }
            } else alpha = 1.0f
        }

        val hintStereo = binding.ivWarning
        // Only the left device is checked, since both devices always receive the same alpha above.
        if (binding.layoutDevice.leftDevice.alpha < 1.0f)
            ViewVisibility.visible(hintStereo) else ViewVisibility.gone(hintStereo)
    }

    /**
     * super.finish runs first, then the result is sent; the back key also normally ends in finish,
     * so closing by any path reports resultOk.
     */
    override fun finish() {
        super.finish()
        ViewVisibility.sendRouteResult(this, resultOk)
    }

    override fun onBackPressed() {
        // While the leading icon is hidden (data transfer, completion and data-stage errors) the
        // back key is ignored.
        if (binding.toolbar.ivLeading.visibility == View.VISIBLE) super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the display on for the whole screen, since the update can take a long time;
        // onDestroy clears it.
        window.decorView.keepScreenOn = true
        setContentView(binding.root)
        setupHeader()
        observeModel()
        // setLifecycleOwner lets LiveData used by the layout update the views; setActivity passes
        // this activity to the binding.
        binding.setLifecycleOwner(this)
        binding.setActivity(this)

    }



    override fun onDestroy() {
        window.decorView.keepScreenOn = false
        super.onDestroy()
    }
}
