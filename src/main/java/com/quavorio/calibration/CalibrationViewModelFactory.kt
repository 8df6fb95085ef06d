/*
 * Builds CalibrationViewModel instances that carry a device, a command error threshold and an
 * optional port.
 */
package com.quavorio.calibration

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.quavorio.discover.bean.OneDevice

class CalibrationViewModelFactory(
    private val device: OneDevice,
    private val caliCmdErrorThreshold: Int,
    private val port: String? = null,
) : ViewModelProvider.Factory {

    /**
     * Ignores modelClass and always returns a CalibrationViewModel, cast to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return CalibrationViewModel(
            device,
            caliCmdErrorThreshold,
            port
        ) as T
    }
}
