/*
 * Supplies ViewModelProvider with a OneCommanderGroupCalibrationViewModel built from the device,
 * error threshold and port held at construction.
 */
package com.quavorio.calibration

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.quavorio.discover.bean.OneDevice

class OneCommanderGroupCalibrationViewModelFactory(
    private val device: OneDevice,
    private val caliCmdErrorThreshold: Int,
    private val port: String? = null
) : ViewModelProvider.Factory {
    /**
     * Ignores modelClass, always builds this one type and returns it cast to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return OneCommanderGroupCalibrationViewModel(
            device,
            caliCmdErrorThreshold,
            port
        ) as T
    }
}
