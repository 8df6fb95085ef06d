/*
 * Calibration activity for the one-commander group: it keeps every behaviour of
 * CalibrationSODActivity and swaps only the view model, which is built with the bar port that
 * Tools.getBarPort gives for the device.
 */
package com.quavorio.calibration

import androidx.lifecycle.ViewModelProvider
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.util.Tools

class OneCommanderGroupCalibrationActivity : CalibrationSODActivity() {
    override fun genViewModel(
        device: OneDevice,
        aliCmdErrorThreshold: Int
    ): CalibrationViewModel {
        val viewModel: OneCommanderGroupCalibrationViewModel =
            ViewModelProvider(
                this,
                OneCommanderGroupCalibrationViewModelFactory(
                    device,
                    aliCmdErrorThreshold,
                    Tools.getBarPort(device)
                )
            ).get(OneCommanderGroupCalibrationViewModel::class.java)
        // Stores the instance on the inherited viewModel field as well as returning it.
        this.viewModel = viewModel
        return viewModel
    }
}
