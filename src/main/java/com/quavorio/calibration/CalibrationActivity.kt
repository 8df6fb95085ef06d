/*
 * Drives a calibration screen from the view model's calibration state. dataBinding observes that
 * state, shows SETUP and starts calibration. Each new state is turned into an enum in _enumState,
 * and the child view and loading flag are derived from it. Entering CALIBRATING starts a 60-second
 * timer that forces DONE. DONE, CANCEL and OFFLINE close the quit dialog, stop loop observation
 * and cancel the timer, and CANCEL and OFFLINE also show the fail dialog.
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
import com.quavorio.discover.bean.OneDevice
import com.quavorio.log.Logger
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CalibrationActivity : CalibrationBaseActivity() {

    companion object {
        private const val TAG = "CalibrationActivity_NonSOD"
        private const val CALIBRATING_WAIT_TIME_MILLS = 60000L
    }

    private var calibratingTimeoutJob: Job? = null
    private val _enumState = MutableLiveData<EnumCalibrationState>()
    /**
     * SETUP and CALIBRATING both map to Setup, so going from one to the other keeps the same UI
     * state. Any other state except DONE maps to null.
     */
    private val _uiState = _enumState.distinctUntilChanged().map {
        when (it) {
            EnumCalibrationState.SETUP, EnumCalibrationState.CALIBRATING -> Setup
            EnumCalibrationState.DONE -> Complete
            else -> {
                null
            }
        }

    }
    /**
     * The second distinctUntilChanged means a view is built only when the UI state object changes.
     * A null state gives a null child view.
     */
    override val childView: LiveData<View?> = _uiState.distinctUntilChanged().map {
        it?.genRootView(this, layoutInflater, device.value as OneDevice?)
    }

    private val _lottieRes = MediatorLiveData<String>("calibration_tuning.json")
    val lottieRes get() = _lottieRes.distinctUntilChanged()

    /**
     * This is true for every state except DONE, including CANCEL and OFFLINE.
     */
    val loading = _enumState.map { it != EnumCalibrationState.DONE }

    override val caliCmdErrorThreshold: Int = 5

    override fun dataBinding(device: OneDevice, viewModel: CalibrationViewModel) {
        super.dataBinding(device, viewModel)
        viewModel.calibrationState.observe(this@CalibrationActivity) {
            onCalibrationChanged(it)
        }
        // SETUP is set before calibration starts, so the setup view is shown before the first
        // state arrives.
        _enumState.value = EnumCalibrationState.SETUP
        viewModel.startCalibration()
    }

    override fun onBackBtnClick() {
        // If no UI state exists yet, the null check fails and the screen just closes.
        if (_uiState.value?.calibrating == true) {
            super.onBackBtnClick()
        } else {
            finish()
        }
    }

    private fun onCalibrationChanged(state: Calibration?) {
        state?.let { it ->
            it.toEnum()?.let { state ->
                if (_enumState.value == state) return
                Logger.i(TAG, "onCalibrationChanged() >>> [${it.state}] feedback[${it.feedback}]")
                _enumState.value = state

                when (state) {
                    EnumCalibrationState.CALIBRATING -> {
                        startCalibratingTimeoutJob()
                    }
                    EnumCalibrationState.DONE -> {
                        quitConfirmDialog?.dismiss()
                        viewModel?.stopLoopCalibrationObservation()
                        calibratingTimeoutJob?.cancel()
                    }
                    EnumCalibrationState.CANCEL,
                    EnumCalibrationState.OFFLINE -> {
                        quitConfirmDialog?.dismiss()
                        viewModel?.stopLoopCalibrationObservation()
                        calibratingTimeoutJob?.cancel()
                        super.showCalibrationFailDialog()
                    }
                    else -> {}
                }
            }
        }
    }

    // Forces the DONE state if calibrating has not finished within the wait time.
    private fun startCalibratingTimeoutJob() {
        // Any earlier timer is cancelled first, so only one timeout is pending at a time.
        calibratingTimeoutJob?.cancel()
        calibratingTimeoutJob = lifecycleScope.launch(DISPATCHER_FAST_MAIN) {
            delay(CALIBRATING_WAIT_TIME_MILLS)
            Logger.i(TAG, "startCalibratingTimeoutJob() >>> trigger")
            // This writes the enum directly rather than going through onCalibrationChanged.
            _enumState.value = EnumCalibrationState.DONE
        }
        Logger.i(TAG, "startCalibratingTimeoutJob() >>> start")
    }

    override fun onBackPressed() {
        // The system back button follows the same rules as the on-screen back button.
        onBackBtnClick()
    }
}
