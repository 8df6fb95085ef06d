/*
 * Runs a two-pass rear speaker calibration screen as a small state machine held in _uiState, with
 * each state rendered through childView. Button clicks move between placement steps and start
 * calibration on the view model. Device reports come back through viewModel.calibrationState into
 * onCalibrationChanged, which drops repeats, arms a timeout on CALIBRATING and sends terminal
 * states to onTerminalState. onTerminalState then advances, reverts or shows a dialog. dataBinding
 * must run first, because it subscribes to calibrationState and sets the initial state. Each
 * dialog kind lives in one field, so only one instance of each is open at a time.
 */
package com.quavorio.calibration

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import com.quavorio.command.one.bean.Calibration
import com.quavorio.command.one.bean.EnumCalibrationState
import com.quavorio.command.one.bean.EnumCalibrationState.Companion.success
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.supportRearSpeaker
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

open class CalibrationSODActivity : CalibrationBaseActivity() {
    companion object {
        private const val TAG = "CalibrationActivity_SOD"
        /**
         * 3 * 60 * 1000 = 180000 ms, which is three minutes; when it elapses the UI moves to the
         * next state even if no terminal report has arrived.
         */
        private const val CALIBRATING_WAIT_TIME_MILLS = 3 * 60 * 1000L
    }

    private val _uiState = MutableLiveData<IState?>()
    /**
     * distinctUntilChanged stops a new view from being built when the same state is set again;
     * each view is generated with the device value current at that moment.
     */
    override val childView: LiveData<View?> =
        _uiState.distinctUntilChanged().map { state ->
            state?.genRootView(this, layoutInflater, device.value)
        }
    /**
     * Last calibration enum handled, kept so repeated reports of the same state are ignored.
     */
    private val _enumState = MutableLiveData<EnumCalibrationState?>()
    private var calibratingTimeoutJob: Job? = null
    private var disconnectDuringTuningDialog: DisconnectDuringTuningDialog? = null
    private var rearSpeakersSwappedDialog: RearSpeakersSwappedDialog? = null
    private var undockTheRearSpeakersDialog: UndockTheRearSpeakersDialog? = null

    /**
     * True only in the two tuning states, so the loading flag follows each tuning pass.
     */
    val loading = _uiState.map { listOf(SodFirstTuning, SodSecondTuning).contains(it) }
    /**
     * Starts with the tuning animation file name; lottieRes exposes it with duplicates removed.
     */
    private val _lottieRes = MediatorLiveData("calibration_tuning.json")
    val lottieRes: LiveData<String>
        get() = _lottieRes.distinctUntilChanged()

    override fun dataBinding(device: OneDevice, viewModel: CalibrationViewModel) {
        super.dataBinding(device, viewModel)

        viewModel.calibrationState.observe(this) { calibration ->
            onCalibrationChanged(calibration)
        }

        // The flow always begins at the first placement step once the observer is attached.
        _uiState.value = SodFirstPlacementStepOne
    }

    override fun onBackBtnClick() {
        // In a calibrating UI state, back is handled by the base class; otherwise the screen just
        // closes.
        if (_uiState.value?.calibrating == true) {
            super.onBackBtnClick()
        } else {
            finish()
        }
    }

    override fun onBackPressed() {
        onBackBtnClick()
    }

    override fun onDestroy() {
        super.onDestroy()

        rearSpeakersSwappedDialog?.dismiss()
        disconnectDuringTuningDialog?.dismiss()
        undockTheRearSpeakersDialog?.dismiss()
    }

    override val caliCmdErrorThreshold = 10;

    private fun onCalibrationChanged(calibration: Calibration?) {
        if (calibration == null) return
        // Null reports and reports with no enum mapping are skipped; the check below drops
        // repeats, so repeated CALIBRATING polls don't restart the timeout.
        val newState = calibration.toEnum() ?: return
        if (_enumState.value == newState) return

        Logger.i(TAG, "onCalibrationChanged() >>> [${calibration.state}] feedback[${calibration.feedback}]")

        _enumState.value = newState

        when (newState) {
            EnumCalibrationState.CALIBRATING -> {
                // The timeout target depends on the pass: from SodFirstTuning it is
                // SodSecondPlacement, and from any other state, such as SodSecondTuning, it is
                // Complete.
                val nextUiState = if (_uiState.value == SodFirstTuning) {
                    SodSecondPlacement
                } else {
                    Complete
                }
                startCalibratingTimeoutJob(nextUiState)
            }

            EnumCalibrationState.DONE,
            EnumCalibrationState.DONE2,
            EnumCalibrationState.FAILED,
            EnumCalibrationState.FAILED2,
            EnumCalibrationState.CANCEL,
            EnumCalibrationState.UNDOCK_REAR_SPKR,
            EnumCalibrationState.CALIBRATION_UNAVAILABLE,
            EnumCalibrationState.OFFLINE -> {
                // Keeps only the error codes that count as SOD-fatal; stays null when the report
                // carries no error codes.
                val fatalIssues =
                    calibration.getErrorCodes()?.filter { EnumAbnormalIssue.isSodFatalIssue(it) }
                onTerminalState(newState, fatalIssues)
            }

            else -> { /* do nothing */
            }
        }
    }

    /**
     * The checks run in order, and the first match wins: success with no fatal issues, then
     * UNDOCK_REAR_SPKR, then a generic failure, then the specific issues. For example, DONE with a
     * SOD_DISCONNECT code resets to SodFirstPlacementStepOne and shows the disconnect dialog.
     */
    private fun onTerminalState(state: EnumCalibrationState, fatalIssues: List<Int>?) {
        val issues = fatalIssues?.let { Tools.printList(it) }
        Logger.i(TAG, "onTerminalState() >>> state[$state] issues: $issues")

        // dismiss quit confirm dialog
        quitConfirmDialog?.dismiss()

        // cancel job
        calibratingTimeoutJob?.cancel()

        // stop calibration observation
        viewModel?.stopLoopCalibrationObservation()

        // stop device listener
        viewModel?.unbindDeviceListener()

        // Polling and the device listener were stopped above before any branch, so retry paths
        // must rebind; the dialog positive buttons call bindDeviceListener.
        if (state.success() && (fatalIssues.isNullOrEmpty())) {
            Logger.i(TAG, "onTerminalState() >>> portal next step")
            headToNextUiState(state)
            return
        }

        if (state == EnumCalibrationState.UNDOCK_REAR_SPKR) {
            Logger.w(TAG, "onTerminalState() >>> UNDOCK_REAR_SPKR")
            _uiState.value = SodFirstPlacementStepTwo
            showUnDockTheRearSpeakersDialog()
            return
        }

        if (fatalIssues.isNullOrEmpty()) {
            if (state == EnumCalibrationState.OFFLINE) {
                Logger.w(TAG, "onTerminalState() >>> offline")
                showCalibrationFailDialog()
            } else {
                Logger.w(TAG, "onTerminalState() >>> common fatal issue")
                showCalibrationFailDialog()
            }
            return
        }

        // Among the fatal issues, swap takes priority over disconnect, and disconnect over docked.
        if (fatalIssues.any { it == EnumAbnormalIssue.SOD_CERTAIN_SWAP.id }) {
            Logger.w(TAG, "onTerminalState() >>> SOD_MAY_SWAP")
            revertToPreviousUiState(state)
            showSodSwappedDialog()
        } else if (fatalIssues.any { it == EnumAbnormalIssue.SOD_DISCONNECT.id }) {
            Logger.w(TAG, "onTerminalState() >>> SOD_DISCONNECT")
            _uiState.value = SodFirstPlacementStepOne
            showSodDisconnectDialog()
        } else if (fatalIssues.any { it == EnumAbnormalIssue.SOD_DOCKED.id }) {
            Logger.w(TAG, "onTerminalState() >>> SOD_DOCKED")
            _uiState.value = SodFirstPlacementStepTwo
            showUnDockTheRearSpeakersDialog()
        }
    }

    /**
     * DONE ends the first pass and leads to second placement; DONE2 ends the second pass and leads
     * to Complete.
     */
    private fun headToNextUiState(state: EnumCalibrationState) {
        when (state) {
            EnumCalibrationState.DONE -> {
                Logger.i(TAG, "headToNextUiState() >>> UI state to SodSecondPlacement")
                _uiState.value = SodSecondPlacement
            }

            EnumCalibrationState.DONE2 -> {
                Logger.i(TAG, "headToNextUiState() >>> UI state to Complete")
                _uiState.value = Complete
            }

            else -> { /* do nothing */
            }
        }
    }

    /**
     * DONE returns to the first placement step and DONE2 to the second placement; other states
     * leave the UI unchanged.
     */
    private fun revertToPreviousUiState(state: EnumCalibrationState) {
        /**
         * revert the ui state to the state before tuning.
         */
        when (state) {
            EnumCalibrationState.DONE -> {
                Logger.i(TAG, "revertToPreviousUiState() >>> revert to SodFirstPlacementStepOne")
                _uiState.value = SodFirstPlacementStepOne
            }

            EnumCalibrationState.DONE2 -> {
                Logger.i(TAG, "revertToPreviousUiState() >>> revert to SodSecondPlacement")
                _uiState.value = SodSecondPlacement
            }

            else -> { /* do nothing */
            }
        }
    }

    private fun showSodDisconnectDialog() {
        // Dismisses any earlier instance before replacing it; if device.value is null, the method
        // returns and nothing new is shown.
        disconnectDuringTuningDialog?.dismiss()
        disconnectDuringTuningDialog = DisconnectDuringTuningDialog(
            this,
            device.value ?: return,
            disconnectDuringTuningListener
        ).apply {
            show()
        }
    }

    private fun showSodSwappedDialog() {
        rearSpeakersSwappedDialog?.dismiss()
        rearSpeakersSwappedDialog = RearSpeakersSwappedDialog(
            this,
            device.value ?: return,
            rearSpeakersSwappedListener,
        ).apply {
            show()
        }
    }

    /************ click event start ************/
    fun onFirstPlacementStepOneBtnClick() {
        // Entering step two starts rear speaker volume polling, whose isAttached value the confirm
        // button checks later.
        _uiState.value = SodFirstPlacementStepTwo
        viewModel?.startLoopRearSpeakerVolume()
    }

    fun onFirstPlacementStepTwoPrevBtnClick() {
        _uiState.value = SodFirstPlacementStepOne
    }

    fun onFirstPlacementStepTwoConfirmBtnClick() {
        val targetDevice = device.value
        if (targetDevice != null) {
            Logger.i(
                TAG,
                "onFirstPlacementStepTwoConfirmBtnClick() >>> device rearSpeakerStatus:${targetDevice.getRears()}"
            )
            // Checks before starting run in order: any offline rear speaker shows the disconnect
            // dialog, any docked one shows the undock dialog, and an attached volume report also
            // shows the undock dialog.
            if (targetDevice.supportRearSpeaker() && targetDevice.getRears()?.any { it.isOffline } == true) {
                showSodDisconnectDialog()
                return
            }

            if (targetDevice.supportRearSpeaker() && targetDevice.getRears()?.any { it.docked } == true) {
                showUnDockTheRearSpeakersDialog()
                return
            }

            if (viewModel?.rearSpeakerVolume?.value?.isAttached == true) {
                showUnDockTheRearSpeakersDialog()
                return
            }
        }

        // Reached only when every check passes or no device is known; volume polling stops before
        // the first pass begins.
        viewModel?.stopLoopRearSpeakerVolume()
        viewModel?.startCalibration()
        _uiState.value = SodFirstTuning
    }

    fun onSecondPlacementBtnClick() {
        // Starts the second pass; its CALIBRATING report sets the timeout target to Complete.
        _uiState.value = SodSecondTuning
        viewModel?.startCalibration()
    }

    /************ click event end ************/

    private fun startCalibratingTimeoutJob(nextUiState: IState) {
        // Cancels any pending timer so at most one is armed; the job runs in lifecycleScope and
        // onTerminalState also cancels it.
        calibratingTimeoutJob?.cancel()
        calibratingTimeoutJob = lifecycleScope.launch(DISPATCHER_FAST_MAIN) {
            delay(CALIBRATING_WAIT_TIME_MILLS)
            Logger.i(TAG, "startCalibratingTimeoutJob() >>> trigger")
            _uiState.value = nextUiState
        }
        Logger.i(TAG, "startCalibratingTimeoutJob() >>> start. next[$nextUiState]")
    }

    private fun showUnDockTheRearSpeakersDialog() {
        undockTheRearSpeakersDialog?.dismiss()
        undockTheRearSpeakersDialog = UndockTheRearSpeakersDialog(
            this,
            device.value ?: return,
            IUndockTheRearSpeakersListener { viewModel?.startLoopRearSpeakerVolume() },
        ).apply {
            show()
        }
    }

    /************ event listener start ************/
    private val disconnectDuringTuningListener: IDisconnectDuringTuningListener = object :
        IDisconnectDuringTuningListener {
        // Retry rebinds the device listener that onTerminalState unbound; the negative button
        // cancels calibration.
        override fun onPositiveBtnClick() {
            viewModel?.bindDeviceListener()
        }

        override fun onNegativeBtnClick() {
            cancelCalibration()
        }
    }

    private val rearSpeakersSwappedListener: IRearSpeakersSwappedListener = object :
        IRearSpeakersSwappedListener {
        // Same retry and cancel choices as the disconnect dialog.
        override fun onPositiveBtnClick() {
            viewModel?.bindDeviceListener()
        }

        override fun onNegativeBtnClick() {
            cancelCalibration()
        }
    }
    /************ event listener end ************/
}
