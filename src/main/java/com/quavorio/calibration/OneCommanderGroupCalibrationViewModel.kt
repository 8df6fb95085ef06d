/*
 * Subclass of CalibrationViewModel that adds no behaviour; it passes the device, error threshold
 * and optional port straight to the parent.
 */
package com.quavorio.calibration

import com.quavorio.discover.bean.OneDevice

class OneCommanderGroupCalibrationViewModel(
    device: OneDevice,
    caliCmdErrorThreshold: Int,
    port: String? = null
) : CalibrationViewModel(device, caliCmdErrorThreshold, port) {
    companion object {
        private const val TAG = "OneCommanderGroupCalibrationViewModel"
    }
}
