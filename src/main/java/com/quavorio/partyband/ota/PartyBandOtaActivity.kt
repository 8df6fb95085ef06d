/*
 * Drives a firmware update screen by turning each event from the view model's `eventStream` into
 * view state: app bar icon, device image, release notes, titles, tip, buttons and progress bar.
 * Two coroutines collect the same stream. One skips consecutive equal events and redraws the
 * views; the other reacts to failures, the no-Wi-Fi confirmation and success. A separate
 * `currentProcessPercentage` LiveData fills in progress and remaining time, but only while the
 * progress bar is visible. The companion `launch` suspends its caller until a local broadcast on
 * its action arrives; `finish` hands `otaSuccess` to `popResult`.
 */
package com.quavorio.partyband.ota

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ActivityPartybandOtaBinding
import com.quavorio.deviceImgForce
import com.quavorio.deviceImgPath
import com.quavorio.formatProgress
import com.quavorio.home.HomePagesActivity
import com.quavorio.ota.WhatsNewDialog
import com.quavorio.partylight.util.gone
import com.quavorio.partylight.util.invisible
import com.quavorio.partylight.util.popResult
import com.quavorio.partylight.util.visible
import com.quavorio.task.partyband.PartyBandOtaError
import com.quavorio.task.partyband.PartyBandOtaState
import com.quavorio.whatsNewTitle
import com.quavorio.widget.AppCompatBaseActivity
import com.quavorio.widget.ComponentGuideDialog
import com.ralteto.one.configuration.model.Firmware
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class PartyBandOtaActivity : AppCompatBaseActivity() {

    /**
     * Obtained through `viewModels()`, so the same view model and its running flow outlive a
     * configuration change of this activity.
     */
    private val vm:PartyBandOtaViewModel by viewModels()

    /**
     * Inflated on first access, which is the `setContentView` call in `onCreate`.
     */
    private val binding: ActivityPartybandOtaBinding by lazy {
        ActivityPartybandOtaBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the display on while this window is shown, so the screen does not time out during
        // a long update.
        window.decorView.keepScreenOn = true
        setContentView(binding.root)

        // Runs before any event is observed, so the main button starts disabled until the first
        // `Initialized` event enables it.
        buildInitView()
        observeModel()
    }

    /**
     * Back is honoured only while the leading app bar icon is visible.
     * `buildAppbarLeadingVisibility` hides it during download, transfer, install and verify, on
     * success, and after those stages fail, so back presses are ignored in those phases.
     */
    override fun onBackPressed() {
        if(binding.appbar.ivLeading.visibility == View.VISIBLE) {
            super.onBackPressed()
        }
    }

    /**
     * Set to true only by a `Success` event in the second collector of `observeModel`; it stays
     * false for every other way out.
     */
    var otaSuccess: Boolean = false
    /**
     * Every close path in this class ends here: the leading icon, Done, and Update later. Each one
     * hands the current `otaSuccess` to `popResult`.
     */
    override fun finish() {
        super.finish()
        this@PartyBandOtaActivity.popResult(otaSuccess)
    }

    private fun observeModel(){
        // Because of `distinctUntilChanged`, an event equal to the previous one is not redrawn.
        // The call order matters in three places. `buildImgDeviceArea` sets alpha before it reads
        // alpha for the alert icon. `buildNewVersion` sets the group visibility before it reads
        // it. `buildProgressVisible` sets the bar visibility that `buildProgressAndRemainingText`
        // checks.
        lifecycleScope.launch {
            vm.eventStream.distinctUntilChanged().collect {
                buildAppbarLeadingVisibility(it)
                buildImgDeviceArea(it)
                buildNewVersion(it)
                buildTvMainTitle(it)
                buildTvMainDesc(it)
                buildControlTip(it)
                buildBtnMain(it)
                buildBtnSecond(it)
                buildProgressVisible(it)
            }
        }
        // Tied to this activity's lifecycle, so percentage updates arrive only while the activity
        // is at least started.
        vm.currentProcessPercentage.observe(this){
            buildProgressAndRemainingText(it)
        }
        // Has no `distinctUntilChanged`, so a repeated failure event is handled again.
        // `handleNoWifiEvent` suspends, so this collector takes no further events until the dialog
        // is answered.
        lifecycleScope.launch {
            vm.eventStream.collect {
                when (it) {
                    is PBOVMEvent.Failed -> {
                        handleErrorEvent(it.error)
                    }
                    is PBOVMEvent.NoWifiConfirming -> {
                        handleNoWifiEvent(it)
                    }
                    is PBOVMEvent.Success -> {
                        otaSuccess = true
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Shows the Wi-Fi warning and suspends until it is dismissed. A null result counts as
     * declining, so `onConfirm` always receives a definite true or false.
     */
    suspend fun handleNoWifiEvent(noWifiEvent: PBOVMEvent.NoWifiConfirming){
        val isContinue = ComponentGuideDialog(
            this@PartyBandOtaActivity,
            getString(R.string.continue_update),
            getString(R.string.current_wifi_connection),
            null,
            getString(R.string.jbl_CONTINUE)
        ).syncShow()
        noWifiEvent.onConfirm(isContinue ?: false)
    }

    /**
     * Handles the side effects of a failure. `CanNotFindUsbDevice` shows a plug-in guide in its
     * own coroutine and resets the view model only after the guide is dismissed, whatever the
     * answer. The five setup errors reset at once. Download, transfer, install and verify failures
     * are left on screen for the buttons that `buildBtnMain` and `buildBtnSecond` wire up.
     */
    fun handleErrorEvent(error: PartyBandOtaError){
        when (error) {
            PartyBandOtaError.CanNotFindUsbDevice -> {
                lifecycleScope.launch {
                     ComponentGuideDialog(
                        this@PartyBandOtaActivity,
                        getString(R.string.plug_in_to_start_updating),
                        getString(R.string.plug_one_side_of2),
                        getDrawable(R.drawable.pic_plug_usb_cable),
                        getString(R.string.jbl_CONTINUE)
                    ).syncShow()
                    // Runs whatever the guide dialog returned, so the flow goes back to its reset
                    // state either way.
                    vm.resetState()
                }
            }

            PartyBandOtaError.BleConnctFail,
            PartyBandOtaError.PrepareOtaPathFail,
            PartyBandOtaError.NoUsbPermission,
            PartyBandOtaError.OpenUsbDeviceFail,
            PartyBandOtaError.ConfirmNetworkFail
            -> {
                // Resets as soon as the event is seen, so the failure layout that the first
                // collector draws for these errors gives way to whatever state the reset produces.
                vm.resetState()
            }

            else -> {

            }
        }
    }


    /**
     * The leading icon is shown during setup stages and setup failures, and hidden while firmware
     * is being moved or applied. Its visibility is also the gate that `onBackPressed` checks.
     */
    fun buildAppbarLeadingVisibility(event: PBOVMEvent) {
        with(binding.appbar.ivLeading) {
            when (event) {
                is PBOVMEvent.Initialized, //初始界面
                is PBOVMEvent.LowPower     //低电量
                ,is PBOVMEvent.NoWifiConfirming
                    -> {
                    visible()
                }
                is PBOVMEvent.OnStateChangedWithoutIdle -> {
                    when (event.state) {
                        PartyBandOtaState.ModeSwitching,
                        PartyBandOtaState.USBPreparing,
                        PartyBandOtaState.BleConnChecking,
                        PartyBandOtaState.NetWorkChecking
                            ->
                            visible()
                        PartyBandOtaState.Downloading,
                        PartyBandOtaState.Transferring,
                        PartyBandOtaState.Installing,
                        PartyBandOtaState.Verifying
                            ->
                            invisible()
                        // `Idle` leaves the icon as it was.
                        PartyBandOtaState.Idle -> {
                            //nothing to do~
                        }
                    }
                }
                PBOVMEvent.Success
                    ->
                    invisible()
                is PBOVMEvent.Failed -> {
                    when (event.error) {
                        PartyBandOtaError.DownloadFail,
                        PartyBandOtaError.TransferFail,
                        PartyBandOtaError.InstallFail,
                        PartyBandOtaError.VerifyFail
                            ->
                            invisible()
                        else ->
                            visible()
                    }
                }
            }
        }
    }
    /**
     * The bar is shown only in the four active stages; any other event, including failures and
     * success, hides it.
     */
    fun buildProgressVisible(event: PBOVMEvent) {
        with(binding.pb) {
            when (event) {
                is PBOVMEvent.OnStateChangedWithoutIdle -> {
                    when (event.state) {
                        PartyBandOtaState.Downloading,
                        PartyBandOtaState.Transferring,
                        PartyBandOtaState.Installing,
                        PartyBandOtaState.Verifying
                            -> {
                            visible()
                        }
                        else ->{
                            gone()
                        }
                    }
                }
                else -> {
                    gone()
                }
            }
        }
    }

    /**
     * Example: at 40 percent with `remainingMinutes` 3, the bar gets 40 and the text is
     * `min_remaining` formatted with 3. Updates that arrive while the bar is hidden change
     * nothing.
     */
    private fun buildProgressAndRemainingText(percentage: ProcessPercentage) {
        if (binding.pb.visibility == View.VISIBLE) {
            binding.pb.formatProgress( percentage.percentage)
            // With no estimate, 10 minutes is shown. This view is also written by buildTvMainDesc;
            // the remaining time is written only while the bar is shown.
            binding.tvMainDesc.text = String.format(getString(R.string.min_remaining), percentage.remainingMinutes?:10)
        }
    }

    /**
     * Empty for every event except stage failures and success. During active stages it is cleared
     * here, and `buildProgressAndRemainingText` fills it on the next percentage update.
     */
    fun buildTvMainDesc(event: PBOVMEvent){
        binding.tvMainDesc.text =
            when(event){
                is PBOVMEvent.Failed -> {
                    when (event.error) {
                        PartyBandOtaError.TransferFail ->
                            getString(R.string.please_use_an_usb)
                        PartyBandOtaError.InstallFail ->
                            getString(R.string.the_product_is_currently_offline_please_reconnect_the_product_and_try_again)
                        PartyBandOtaError.VerifyFail ->
                            getString(R.string.sorry_the_update_was_not_complete_no_changes_were_made_2)
                        else ->
                            ""
                    }
                }
                PBOVMEvent.Success ->{
                    // Takes the version from the view model's `firmware`, not from the event.
                    String.format(getString(R.string.raltator_jbl_Current_version___), vm.firmware?.version)
                }
                else -> {
                    ""
                }
            }
    }

    /**
     * The secondary button appears only after a download or verify failure. Its Update later
     * action finishes with `otaSuccess` still false.
     */
    fun buildBtnSecond(event: PBOVMEvent) {
        with(binding.btnSecond) {
            when (event) {
                is PBOVMEvent.Failed -> {
                    when (event.error) {
                        PartyBandOtaError.DownloadFail,
                        PartyBandOtaError.VerifyFail -> {
                            visible()
                            setBtnText(getString(R.string.jbl_UPDATE_LATER))
                            setOnClickListener {
                                finish()
                            }
                        }
                        else ->
                            gone()
                    }
                }
                else ->
                    gone()
            }
        }
    }

    /**
     * `LowPower` disables the button and drops its listener but keeps its text and visibility.
     * `NoWifiConfirming` leaves it untouched. Setup stages keep it enabled with type 5, and active
     * stages hide it. On failure, the first `when` picks the text and the second picks the action.
     */
    fun buildBtnMain(event: PBOVMEvent) {
        with(binding.btnMain) {
            when (event) {
                PBOVMEvent.Initialized -> {
                    setBtnText(getString(R.string.jbl_UPDATE))
                    setBtnEnabled(true)
                    visible()
                    setOnClickListener {
                        // The only place in this class that starts the update; it is reachable
                        // only after an `Initialized` event.
                        vm.startOtaFlow()
                    }
                }
                PBOVMEvent.LowPower -> {
                    setBtnEnabled(false)
                    setOnClickListener(null)
                }
                is PBOVMEvent.NoWifiConfirming -> {

                }
                is PBOVMEvent.OnStateChangedWithoutIdle -> {
                    when (event.state) {
                        PartyBandOtaState.ModeSwitching,
                        PartyBandOtaState.USBPreparing,
                        PartyBandOtaState.BleConnChecking,
                        PartyBandOtaState.NetWorkChecking
                        -> {
                            setBtnEnabled(true)
                            setBtnType(5)
                        }
                        else ->{
                            gone()
                        }
                    }
                }
                is PBOVMEvent.Failed -> {
                    visible()
                    setBtnType(0)
                    when (event.error) {
                        PartyBandOtaError.DownloadFail,
                        PartyBandOtaError.VerifyFail ->  {
                            setBtnText(getString(R.string.jbl_TRY_AGAIN))
                        }
                        PartyBandOtaError.TransferFail,
                        PartyBandOtaError.InstallFail -> {
                            setBtnText(getString(R.string.go_back_to_dashboard_2))
                        }
                        else ->{
                            //nothing to do~
                        }
                    }
                    when (event.error) {
                        PartyBandOtaError.TransferFail,
                        PartyBandOtaError.InstallFail -> {
                            setOnClickListener{
                                // Leaves the update screen and returns to the dashboard without
                                // calling `finish` here.
                                HomePagesActivity.resumeDashboardWithoutRecreate(this@PartyBandOtaActivity);
                            }
                        }
                        PartyBandOtaError.VerifyFail -> {
                            setOnClickListener{
                                // Sends the flow back through reset, so the screen is rebuilt from
                                // the state the view model then emits.
                                vm.resetState()
                            }
                        }
                        else ->{
                            //nothing to do~
                        }
                    }
                }
                // By the time Done can be tapped, the second collector has already set
                // `otaSuccess`, so `finish` reports true.
                PBOVMEvent.Success -> {
                    visible()
                    setBtnType(0)
                    setBtnText(getString(R.string.raltator_jbl_DONE))
                    setOnClickListener{
                        finish()
                    }
                }
            }
        }
    }

    /**
     * The tip row carries guidance before and during the update. Failure and success hide it, and
     * the other events not listed leave it as it was.
     */
    fun buildControlTip(event: PBOVMEvent) {
        with(binding.llControlTip) {
            when (event) {
                is PBOVMEvent.Initialized -> {
                    visible()
                    binding.tvControlTip.text = getString(R.string.please_use_an_usb)
                }
                is PBOVMEvent.LowPower ->{
                    visible()
                    // A device with `isSolo` true gets a battery-level message filled with "50%".
                    // Any other device, or a null device, is told to plug in power.
                    binding.tvControlTip.text = if(vm.device?.isSolo == true) {
                        getString(R.string.you_need_to_have, "50%")
                    }else{
                        getString(R.string.raltator_jbl_Plug_in_power_to_continue)
                    }
                }
                is PBOVMEvent.NoWifiConfirming ->{

                }
                is PBOVMEvent.OnStateChangedWithoutIdle -> {
                    when (event.state) {
                        PartyBandOtaState.Downloading,
                        PartyBandOtaState.Transferring,
                        PartyBandOtaState.Installing,
                        PartyBandOtaState.Verifying
                            -> {
                            visible()
                            binding.tvControlTip.text = getString(R.string.do_not_turn_off_the_product_unplug_the_power_cable_or_leave_the_app)
                        }
                        else ->{

                        }
                    }
                }
                is PBOVMEvent.Failed, PBOVMEvent.Success ->
                    gone()
            }
        }
    }

    /**
     * The device image is reapplied on every event. It is dimmed to half alpha only for download,
     * transfer, install and verify failures.
     */
    fun buildImgDeviceArea(event: PBOVMEvent) {
        with(binding.imgDevice) {
            deviceImgForce(vm.device)
            alpha = when (event) {
                is PBOVMEvent.Failed -> {
                    when (event.error) {
                        PartyBandOtaError.DownloadFail,
                        PartyBandOtaError.TransferFail,
                        PartyBandOtaError.InstallFail,
                        PartyBandOtaError.VerifyFail ->{
                            .5f
                        }
                        else ->{
                            1f
                        }
                    }
                }
                else ->
                    1f
            }
        }
        with(binding.ivAlert){
            // The alert icon follows the alpha set just above: for example, alpha 0.5 shows it and
            // alpha 1 hides it.
            if (binding.imgDevice.alpha < 1f){
                visible()
            }else{
                gone()
            }
        }
    }

    /**
     * The release notes group is shown before the update starts, hidden once downloading begins,
     * and otherwise left as it was. Its title and text are refreshed whenever it is visible.
     */
    fun buildNewVersion(event: PBOVMEvent) {
        with(binding.gNewVersion) {
            when (event) {
                is PBOVMEvent.Initialized,
                is PBOVMEvent.LowPower
                    ->{
                    visible()
                }
                is PBOVMEvent.OnStateChangedWithoutIdle ->
                    when (event.state) {
                        PartyBandOtaState.Downloading ->{
                            gone()
                        }
                        else ->{
                            //nothing to do~
                        }
                    }
                else -> {}
            }
            if (visibility == View.VISIBLE) {
                binding.tvNewVersion.apply {
                    whatsNewTitle(vm.firmware?.version)
                }
                binding.tvNewVersionDesc.apply {
                    text = vm.whatsNewText
                }
            }
        }

        with(binding.tvNewVersionDescLearnMore) {
            if (binding.gNewVersion.visibility == View.VISIBLE) {

                // Posted so `lineCount` is read after the text has been laid out. If the text
                // fills `maxLines`, Learn more appears and opens the full notes in
                // `WhatsNewDialog`.
                binding.tvNewVersionDesc.post {
                    if (binding.tvNewVersionDesc.lineCount >= binding.tvNewVersionDesc.maxLines) {
                        visible()
                        binding.tvNewVersionDescLearnMore.setOnClickListener {
                            WhatsNewDialog(
                                this@PartyBandOtaActivity,
                                vm.whatsNewText,
                                vm.device.deviceImgPath(),
                                vm.firmware?.version
                            ).show()
                        }
                    }else{
                        invisible()
                    }
                }
            }else{
                invisible()
            }
        }
    }

    /**
     * Titles are empty for pre-update events and setup stages. Installing and verifying share the
     * same title.
     */
    fun buildTvMainTitle(event: PBOVMEvent){
        binding.tvMainTitle.text =
            when(event){
                is PBOVMEvent.Failed -> {
                    when (event.error) {
                        PartyBandOtaError.DownloadFail -> {
                            getString(R.string.jbl_Download_Unsuccessful)
                        }
                        PartyBandOtaError.TransferFail -> {
                            getString(R.string.transfer_unsuccessful)
                        }
                        PartyBandOtaError.InstallFail -> {
                            getString(R.string.reconnect_to_continue)
                        }
                        PartyBandOtaError.VerifyFail -> {
                            getString(R.string.update_unsuccessful)
                        }
                        else ->{
                            ""
                        }
                    }
                }
                PBOVMEvent.Success -> {
                    getString(R.string.jbl_You_Are_All_Set)
                }
                is PBOVMEvent.Initialized,
                is PBOVMEvent.LowPower,
                is PBOVMEvent.NoWifiConfirming ->{
                    ""
                }
                is PBOVMEvent.OnStateChangedWithoutIdle ->
                    when (event.state) {
                        PartyBandOtaState.Downloading ->{
                            getString(R.string.jbl_Downloading)
                        }
                        PartyBandOtaState.Transferring ->{
                            getString(R.string.jbl_transferring)
                        }
                        PartyBandOtaState.Installing,
                        PartyBandOtaState.Verifying -> {
                            getString(R.string.jbl_Installing)
                        }
                        else ->
                            ""
                    }
            }
    }

    /**
     * Sets up the parts of the screen that do not depend on events. The leading icon always closes
     * through `finish`, so the result is reported.
     */
    private fun buildInitView() {
        binding.appbar.tvTitle.setText(R.string.jbl_Software_Update)
        binding.appbar.ivLeading.setOnClickListener {
            this.finish()
        }
        binding.btnMain.setBtnEnabled(false)
    }



    companion object{


        /**
         * Puts `uuid`, `firmware` and `offlinePath` into the start intent, then suspends until the
         * result broadcast arrives. A missing or non-Boolean extra resolves to false.
         */
        suspend fun launch(act: Activity,uuid: String, firmware: Firmware, offlinePath: String? = null):Boolean {
            val bundle = bundleOf(
                "uuid" to uuid,
                "firmware" to firmware,
                "offlinePath" to offlinePath
            )
            val deferred = CompletableDeferred<Boolean>()
            // The action and the extra key are both built from this class's name.
            val action = PartyBandOtaActivity::class.java.name+".routeResultAction"
            val key = PartyBandOtaActivity::class.java.name+".routeResult"
            // Waits for the result broadcast sent when the activity finishes
            val broadcastReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    // Ignores any other action. The first matching broadcast unregisters the
                    // receiver, so the deferred is completed once.
                    if (intent?.action != action) return
                    LocalBroadcastManager.getInstance(act).unregisterReceiver(this)
                    deferred.complete(intent.getSerializableExtra(key) as? Boolean ?: false)
                }
            }
            // Registered before `startActivity`, so a result sent while the activity finishes
            // cannot be missed.
            LocalBroadcastManager.getInstance(act)
                .registerReceiver(broadcastReceiver, IntentFilter(action))
            val intent = Intent(act, PartyBandOtaActivity::class.java)
            intent.putExtras(bundle)
            act.startActivity(intent)
            return deferred.await()
        }

        private const val TAG = "PartyBandOtaActivity"
    }

}
