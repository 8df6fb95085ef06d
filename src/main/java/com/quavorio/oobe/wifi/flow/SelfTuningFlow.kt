/*
 * Drives the device calibration step before the cast setup. init puts the dialog's calibration
 * state into READY and observes it. Pressing the tuning button in READY sets DOING, which makes
 * the observer start calibration on the device and force DONE after six seconds. Pressing it in
 * DONE moves to GoogleCastFlow, or dismisses the dialog if the device cannot enter that flow. init
 * must run first so the observer exists to react to DOING.
 */
package com.quavorio.oobe.wifi.flow

import androidx.lifecycle.viewModelScope
import com.quavorio.ableEnterGoogleCastFlow
import com.quavorio.connect.session.OneBusiness
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.OneDevice
import com.quavorio.log.Logger
import com.quavorio.oobe.wifi.IOOBEDialog
import com.quavorio.oobe.wifi.WiFiOOBEViewModel
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SelfTuningFlow(dialog: IOOBEDialog, vm: WiFiOOBEViewModel) : IOOBEFlow(dialog, vm) {
    companion object {
        private const val TAG = "SelfTuningFlow"
    }

    /**
     * Prefers the DeviceStore entry for the dialog device's uuid. Falls back to the dialog's own
     * device when the uuid is null, blank or not found.
     */
    private fun getDevice(): OneDevice {
        val uuid = dialog.device.uuid
        return if (uuid.isNullOrBlank()) {
            dialog.device
        } else {
            DeviceStore.findOne(uuid) ?: dialog.device
        }
    }

    fun init() {
        dialog.calibrationUIStatus.setValue(SelfTuningUIState.READY)

        dialog.observe(dialog.calibrationUIStatus) { state ->
            when (state) {
                // Each call re-fetches the device and casts it to OneBusiness. A device that is
                // not a OneBusiness throws ClassCastException here.
                SelfTuningUIState.DOING -> {
                    Logger.d(TAG, "init() >>> set calibration and get state")
                    (getDevice() as OneBusiness).setCalibration()
                    (getDevice() as OneBusiness).getCalibrationState()
                    // No calibration result is awaited. DONE is set after a fixed 3000 ms × 2 =
                    // 6000 ms whatever the device reports.
                    vm.viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                        delay(3000L * 2)
                        Logger.i(TAG, "init() >>> done calibration by timeout")
                        dialog.calibrationUIStatus.value = SelfTuningUIState.DONE
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Acts on the passed state, not on calibrationUIStatus. DOING and null do nothing, so clicks
     * during calibration are ignored.
     */
    override fun onTuningBtnClick(state: SelfTuningUIState?) {
        Logger.d(TAG, "onTuningBtnClick() >>> state[$state]")

        when (state) {
            SelfTuningUIState.READY -> {
                dialog.calibrationUIStatus.value = SelfTuningUIState.DOING
            }

            SelfTuningUIState.DONE -> {
                onNextStep()
            }

            else -> {}
        }
    }

    /**
     * Passes this flow to switch_ as the source of the transition.
     */
    private fun onNextStep() {
        if (!getDevice().ableEnterGoogleCastFlow(TAG)) {
            dialog.dismissDialog(false)
            return
        }
        Logger.d(TAG, "onNextStep() >>> portal google cast flow")
        vm.switch_(GoogleCastFlow::class, this)
    }
}
